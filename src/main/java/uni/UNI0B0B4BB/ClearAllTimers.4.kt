package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.utsArrayOf

fun gen_clearAllTimers_fn(
    timerHandles: kotlin.jvm.internal.Ref.ObjectRef<UTSArray<Number>>
): Unit = run {
    // Cancels every stored handle, then swaps in an empty list so the same handles are never
    // cleared twice.
    val invoke: () -> Unit = { ->
        timerHandles.element.forEach(fun(handle){
            clearTimeout(handle)
        }
        )
        timerHandles.element = utsArrayOf()
    }
    invoke()
}
