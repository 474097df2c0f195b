/*
 * Cancels each pending timeout handle held in a shared array reference, then leaves that reference
 * holding no handles, offered as a lambda factory, a callable class and a plain function.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.utsArrayOf
import kotlin.jvm.internal.Ref

/**
 * Returns a lambda, so nothing is cancelled until the caller invokes it.
 */
internal fun clearAllTimers(timerHandles: Ref.ObjectRef<UTSArray<Number>>): () -> Unit = {
    timerHandles.element.forEach(fun(handle: Number) {
        clearTimeout(handle)
    })
    timerHandles.element.length = 0
}

internal fun CLEAR_ALL_TIMERS(timerHandles: Ref.ObjectRef<UTSArray<Number>>): () -> Unit = {
    GenPagesBusinessRouteInfoIndex.setupLambda59GenClearAllTimersFn(timerHandles)
}

internal class ClearAllTimers : () -> Unit {
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>;
    constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>) {
        this.timerHandles = timerHandles;
    }
    /**
     * Each call clears whatever handles the captured reference holds at that moment.
     */
    override fun invoke() {
        gen_clearAllTimers_fn(timerHandles);
    }
}

fun gen_clearAllTimers_fn(
    timerHandles: kotlin.jvm.internal.Ref.ObjectRef<UTSArray<Number>>
): Unit = run {
    val invoke: () -> Unit = { ->
        timerHandles.element.forEach(fun(handle){
            clearTimeout(handle)
        }
        )
        timerHandles.element = utsArrayOf()
    }
    invoke()
}
