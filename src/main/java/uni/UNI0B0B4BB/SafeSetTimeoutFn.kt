/*
 * Two wrappers pass a callback and a delay, together with a timer handle array, to a timer helper
 * and return its numeric id; the class gets its array through a shared reference holder.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

var safeSetTimeoutFn = fun(fn: () -> Unit, delay: Number): Number {
    val timerId = gen_safeSetTimeout_fn(timerHandles, fn, delay)
    return timerId
}

internal class SafeSetTimeoutFn(
	private val timerHandles: kotlin.jvm.internal.Ref.ObjectRef<UTSArray<Number>>
) : Function2<() -> Unit, Number, Number> {
	override fun invoke(handler: () -> Unit, timeout: Number): Number {
		return GenPagesBusinessRouteInfoIndex.`setup$lambda$59$gen_safeSetTimeout_fn`(timerHandles, handler, timeout)
	}
}
