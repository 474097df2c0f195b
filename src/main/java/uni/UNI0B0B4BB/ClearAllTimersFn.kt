/*
 * Adapts the page's clear-all-timers routine into a no-argument function that passes it the shared
 * holder of timer handles on each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

internal class ClearAllTimersFn : Function0<Unit> {
	private val timerHandles: Ref.ObjectRef<UTSArray<Number>>
	constructor(timerHandles: Ref.ObjectRef<UTSArray<Number>>) {
		this.timerHandles = timerHandles
	}
	override fun invoke() {
		GenPagesIndexComponentsAddTrends.`setup$lambda$39$gen_clearAllTimers_fn`(this.timerHandles)
	}
}
