/*
 * Packages the touch-move step of a swipe-back gesture as a function object. The constructor
 * stores the swipe flag, coordinate refs, progress ref and threshold, and each invocation forwards
 * them with the event to GenPackageBVideoFeedIndex.gen_onTouchMove_fn, which can update the refs
 * in place. Unlike the end handler, it takes no back action.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class OnTouchMove(isSwipingBack: Ref<Boolean>, touchMoveX: Ref<Number>, touchStartX: Ref<Number>, touchStartY: Ref<Number>, swipeBackProgress: Ref<Number>, swipeBackThreshold: Number): (Any) -> Unit {
    private val isSwipingBack: Ref<Boolean>
    private val touchMoveX: Ref<Number>
    private val touchStartX: Ref<Number>
    private val touchStartY: Ref<Number>
    private val swipeBackProgress: Ref<Number>
    /**
     * A plain Number, so it stays fixed for this handler's lifetime, while Ref values can change
     * between calls.
     */
    private val swipeBackThreshold: Number
    init{
        this.isSwipingBack = isSwipingBack
        this.touchMoveX = touchMoveX
        this.touchStartX = touchStartX
        this.touchStartY = touchStartY
        this.swipeBackProgress = swipeBackProgress
        this.swipeBackThreshold = swipeBackThreshold
    }
    override fun invoke(e: Any) {
        return GenPackageBVideoFeedIndex.gen_onTouchMove_fn(this.isSwipingBack, this.touchMoveX, this.touchStartX, this.touchStartY, this.swipeBackProgress, this.swipeBackThreshold, e)
    }
}
