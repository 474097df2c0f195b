package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * Wraps the shared handle list so clearing all timers can be passed as a plain callback.
 */
internal class ClearAllTimers : () -> Unit {
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>;
    constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>) {
        this.timerHandles = timerHandles;
    }
    override fun invoke() {
        gen_clearAllTimers_fn(timerHandles);
    }
}
