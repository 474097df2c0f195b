/*
 * Binds the countdown and navigation timer holders into a no-argument callable; each invoke hands
 * both boxes to GenPackageALoginIndex's clearAllTimers helper.
 */
package uni.UNI0B0B4BB

import kotlin.jvm.internal.Ref

class ClearAllTimersFunction : () -> Unit {
    /**
     * A mutable box, so writes made through it are seen by everyone holding the same ObjectRef.
     */
    val countdownTimerId: Ref.ObjectRef<Number>
    val navigationTimerId: Ref.ObjectRef<Number>
    constructor(countdownTimerId: Ref.ObjectRef<Number>, navigationTimerId: Ref.ObjectRef<Number>) {
        this.countdownTimerId = countdownTimerId
        this.navigationTimerId = navigationTimerId
    }
    override fun invoke(): Unit {
        GenPackageALoginIndex.`setup$lambda$24$gen_clearAllTimers_fn`(this.countdownTimerId, this.navigationTimerId)
    }
}
