/*
 * Binds a function reference and three Ref values at construction, then forwards all four, in
 * constructor order, to GenPagesUserLoginIndex on each invoke.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

class PerformCleanupFunction(private val clearAllTimers: KFunction<Unit>, private val is_isWxLoginProcessing: Ref<Boolean>, private val is_loading: Ref<Boolean>, private val is_forgotCountdown: Ref<Number>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_performCleanup_fn(this.clearAllTimers, this.is_isWxLoginProcessing, this.is_loading, this.is_forgotCountdown)
    }
}
