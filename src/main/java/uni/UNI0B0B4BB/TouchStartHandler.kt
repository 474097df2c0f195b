/*
 * Captures the touch-position and swipe-back refs plus edgeWidth, then forwards every touch-start
 * event given to invoke to GenPagesBusinessVideoFeedIndex.setupGenOnTouchStartFn along with them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class TouchStartHandler {
    private val _fn: (e: UTSJSONObject) -> Unit
    constructor(touchStartX: Ref<Number>, touchStartY: Ref<Number>, touchMoveX: Ref<Number>, edgeWidth: Number, isSwipingBack: Ref<Boolean>, swipeBackProgress: Ref<Number>) : super() {
        this._fn = fun(e: UTSJSONObject){
            return GenPagesBusinessVideoFeedIndex.setupGenOnTouchStartFn(touchStartX, touchStartY, touchMoveX, edgeWidth, isSwipingBack, swipeBackProgress, e)
        }
    }
    fun invoke(e: UTSJSONObject) {
        return this._fn(e)
    }
}
