/*
 * Adapts safeSetTimeout into a two-argument function object that always passes the same shared
 * timer-handle holder and returns its numeric result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class SafeSetTimeoutRef(
	@JvmField internal val timerHandles: Ref.ObjectRef<UTSArray<Number>>,
) : Function2<Function0<Unit>, Number, Number> {
	override fun invoke(callback: Function0<Unit>, delayMs: Number): Number {
		return GenPagesTradeOrderDetailsIndex.safeSetTimeout(timerHandles, callback, delayMs)
	}
}
