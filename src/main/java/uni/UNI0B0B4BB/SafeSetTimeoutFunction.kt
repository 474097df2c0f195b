/*
 * Wraps setupSafeSetTimeout as a callable (callback, delay) -> Number, passing the shared
 * timerHandles ref on each call and returning its result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

// 安全的 setTimeout 函数
class SafeSetTimeoutFunction (
	private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
) : (() -> Unit, Number) -> Number {
	override operator fun invoke(callback: () -> Unit, delay: Number): Number {
		return GenPagesUserMyProveDetailsLottery.setupSafeSetTimeout(timerHandles, callback, delay)
	}
}
