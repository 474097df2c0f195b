/*
 * Packages a shared reference to an array of timer handles as a no-argument callback that passes
 * it to setupLambda70_gen_clearAllTimers_fn on each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class ClearAllTimersRef : Function0<Unit> {
	val timerHandles: Ref.ObjectRef<UTSArray<Number>>
	constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>){
		this.timerHandles = timerHandles
	}
	override fun invoke() {
		return GenPagesBusinessCommendIndex.setupLambda70_gen_clearAllTimers_fn(timerHandles)
	}
}
