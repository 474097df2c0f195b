/*
 * Callable that passes the shared, reassignable timer-handle array reference to
 * gen_clearAllTimers_fn each time it runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class ClearAllTimersAction(
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
) : Function0<Unit> {
    override fun invoke(): Unit = GenPagesTradePaymentPayOrderIndex.gen_clearAllTimers_fn(timerHandles)
}
