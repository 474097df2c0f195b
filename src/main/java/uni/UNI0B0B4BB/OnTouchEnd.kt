/*
 * Packages the touch-end step of a swipe-back gesture as a function object. The constructor
 * captures the swipe flag, start and move coordinates, progress, threshold and back action, and
 * each invocation forwards them with the event to GenPackageBVideoFeedIndex.gen_onTouchEnd_fn.
 * Because state is held in Ref objects, that function can read values written by earlier touch
 * handlers and reset them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class OnTouchEnd(isSwipingBack: Ref<Boolean>, touchMoveX: Ref<Number>, touchStartX: Ref<Number>, swipeBackThreshold: Number, goBack: () -> Unit, swipeBackProgress: Ref<Number>, touchStartY: Ref<Number>): (Any) -> Unit {
    private val isSwipingBack: Ref<Boolean>
    private val touchMoveX: Ref<Number>
    private val touchStartX: Ref<Number>
    private val swipeBackThreshold: Number
    /**
     * The back action is handed through uncalled; whether it runs is decided by the shared
     * function.
     */
    private val goBack: () -> Unit
    private val swipeBackProgress: Ref<Number>
    private val touchStartY: Ref<Number>
    init{
        this.isSwipingBack = isSwipingBack
        this.touchMoveX = touchMoveX
        this.touchStartX = touchStartX
        this.swipeBackThreshold = swipeBackThreshold
        this.goBack = goBack
        this.swipeBackProgress = swipeBackProgress
        this.touchStartY = touchStartY
    }
    /**
     * The event is passed on untyped and unchecked.
     */
    override fun invoke(e: Any) {
        return GenPackageBVideoFeedIndex.gen_onTouchEnd_fn(this.isSwipingBack, this.touchMoveX, this.touchStartX, this.swipeBackThreshold, this.goBack, this.swipeBackProgress, this.touchStartY, e)
    }
}
