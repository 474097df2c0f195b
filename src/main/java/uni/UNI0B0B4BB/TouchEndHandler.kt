/*
 * Wraps the video feed's touch-end logic in an object whose invoke forwards each event, together
 * with the swipe-back refs and threshold captured at construction, to
 * GenPagesBusinessVideoFeedIndex.setupGenOnTouchEndFn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class TouchEndHandler {
    private val _fn: (e: UTSJSONObject) -> Unit
    constructor(isSwipingBack: Ref<Boolean>, touchMoveX: Ref<Number>, touchStartX: Ref<Number>, swipeBackThreshold: Number, goBack: () -> Unit, swipeBackProgress: Ref<Number>, touchStartY: Ref<Number>) : super() {
        this._fn = fun(e: UTSJSONObject){
            return GenPagesBusinessVideoFeedIndex.setupGenOnTouchEndFn(isSwipingBack, touchMoveX, touchStartX, swipeBackThreshold, goBack, swipeBackProgress, touchStartY, e)
        }
    }
    fun invoke(e: UTSJSONObject) {
        return this._fn(e)
    }
}
