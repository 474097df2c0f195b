package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * Exposes clearing of the shared timer handles as a plain () -> Unit.
 */
internal class ClearAllTimers(
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
) : () -> Unit {
    override fun invoke() {
        gen_clearAllTimers_fn(this.timerHandles)
    }
}
