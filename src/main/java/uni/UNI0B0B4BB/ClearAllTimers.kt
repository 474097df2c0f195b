package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

// Callable that clears every timer held in the captured handle list.
internal fun clearAllTimers(timerHandles: Ref.ObjectRef<UTSArray<Number>>): () -> Unit {
    // The shared holder is passed, not the list it holds right now.
    return { GenComponentsCommonSubmitOrder.genClearAllTimers(timerHandles) }
}
