package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearTimeout
import kotlin.jvm.internal.Ref

/**
 * Returns a closure that cancels every stored timeout, then empties the shared array in place.
 */
internal fun clearAllTimers(timerHandles: Ref.ObjectRef<UTSArray<Number>>): () -> Unit = {
    timerHandles.element.forEach(fun(handle: Number) {
        clearTimeout(handle)
    })
    timerHandles.element.length = 0
}
