package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Keeps the Ref box, not the array, so reassigning the shared handle list stays visible.
 */
internal class SafeSetTimeoutFunction(private val timerHandles: Ref.ObjectRef<UTSArray<Number>>): Function2<Function0<Unit>, Number, Number> {
    override fun invoke(handler: Function0<Unit>, timeout: Number): Number {
        return GenPagesUserPersionInfoIndex.genSafeSetTimeoutFn(timerHandles, handler, timeout)
    }
}
