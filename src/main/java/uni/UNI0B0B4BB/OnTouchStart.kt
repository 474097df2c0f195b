/*
 * Packages the touch-start step of a swipe-back gesture as a function object. The constructor
 * captures coordinate refs, the edge width, the swipe flag and progress, and each invocation
 * forwards them with the event to GenPackageBVideoFeedIndex.gen_onTouchStart_fn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class OnTouchStart(touchStartX: Ref<Number>, touchStartY: Ref<Number>, touchMoveX: Ref<Number>, edgeWidth: Number, isSwipingBack: Ref<Boolean>, swipeBackProgress: Ref<Number>): (Any) -> Unit {
    private val touchStartX: Ref<Number>
    private val touchStartY: Ref<Number>
    private val touchMoveX: Ref<Number>
    /**
     * Captured once as a plain Number, so later changes made by the caller are not seen here.
     */
    private val edgeWidth: Number
    private val isSwipingBack: Ref<Boolean>
    private val swipeBackProgress: Ref<Number>
    init{
        this.touchStartX = touchStartX
        this.touchStartY = touchStartY
        this.touchMoveX = touchMoveX
        this.edgeWidth = edgeWidth
        this.isSwipingBack = isSwipingBack
        this.swipeBackProgress = swipeBackProgress
    }
    /**
     * The refs are passed rather than their values, so the shared function can write new start
     * state into them.
     */
    override fun invoke(e: Any) {
        return GenPackageBVideoFeedIndex.gen_onTouchStart_fn(this.touchStartX, this.touchStartY, this.touchMoveX, this.edgeWidth, this.isSwipingBack, this.swipeBackProgress, e)
    }
}
