package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

// Function value for the page's safe timeout helper, bound to the shared timer handle list.
internal class GenPagesBusinessRouteInfoSubmitOrderSafeSetTimeout (
    private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
) : (() -> Unit, Number) -> Number {
    override operator fun invoke(fn: () -> Unit, delay: Number): Number {
        // Holding the Ref rather than the list means a list later assigned into it is still seen
        // here.
        return GenPagesBusinessRouteInfoSubmitOrder.gen_safeSetTimeout_fn(this.timerHandles, fn, delay)
    }
}
