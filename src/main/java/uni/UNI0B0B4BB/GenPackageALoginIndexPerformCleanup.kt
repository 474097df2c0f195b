/*
 * Function0 that captures a timer-clearing function and three refs at construction, then passes
 * all four to setupLambda24GenPerformCleanupFn on every call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

class GenPackageALoginIndexPerformCleanup(
    val clearAllTimers: KFunction<Unit>,
    val isWxLoginProcessing: Ref<Boolean>,
    val loading: Ref<Boolean>,
    val countdown: Ref<Number>
): Function0<Unit> {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.setupLambda24GenPerformCleanupFn(clearAllTimers, isWxLoginProcessing, loading, countdown)
    }
}
