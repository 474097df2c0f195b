/*
 * Wraps a shared list of timer handles as a two-argument function, forwarding each callback and
 * delay together with that list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class SafeSetTimeoutReference(
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>,
) : (() -> Unit, Number) -> Number {
    override fun invoke(callback: () -> Unit, delay: Number): Number {
        return GenPagesUserPersionInfoSubmitOrder.`setup$lambda$46$gen_safeSetTimeout_fn`(timerHandles, callback, delay)
    }
}
