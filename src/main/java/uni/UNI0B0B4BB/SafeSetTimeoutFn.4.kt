package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * Binds the shared timer-handle list to gen_safeSetTimeout_fn as a two-argument callable.
 */
open class SafeSetTimeoutFn : Function2<Function0<Unit>, Number, Number> {
    private var timerHandles: Ref.ObjectRef<UTSArray<Number>>
    constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>) {
        this.timerHandles = timerHandles
    }
    override fun invoke(p1: Function0<Unit>, p2: Number): Number {
        // Returns the timer handle produced by gen_safeSetTimeout_fn.
        return GenPagesTradePaymentPayOrderIndex.gen_safeSetTimeout_fn(timerHandles, p1, p2)
    }
}
