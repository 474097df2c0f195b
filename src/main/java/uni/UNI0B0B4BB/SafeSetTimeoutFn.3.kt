package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * Holds the handle list by ObjectRef, so an array later assigned to the ref is still the one
 * passed on.
 */
internal class SafeSetTimeoutFn : Function2<() -> Unit, Number, Number> {
	private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
	constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>) {
		this.timerHandles = timerHandles
	}
	override fun invoke(callback: () -> Unit, delay: Number): Number {
		return GenPagesIndexComponentsAddTrends.`setup$lambda$39$gen_safeSetTimeout_fn`(this.timerHandles, callback, delay)
	}
}
