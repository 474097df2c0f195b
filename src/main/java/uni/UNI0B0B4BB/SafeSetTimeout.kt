/*
 * Adapts gen_safeSetTimeout_fn to a two-argument function value, passing the shared timerHandles
 * array each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class SafeSetTimeout (private val timerHandles: Ref.ObjectRef<UTSArray<Number>>): Function2<() -> Unit, Number, Number> {
	override fun invoke(p0: () -> Unit, p1: Number): Number {
		return gen_safeSetTimeout_fn(
			timerHandles, p0,
			p1
		)
	}
}
