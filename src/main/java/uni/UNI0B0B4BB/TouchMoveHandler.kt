/*
 * Binds the swipe-back refs and threshold once in the constructor, so each touch-move event passed
 * to invoke reaches GenPagesBusinessVideoFeedIndex.setupGenOnTouchMoveFn with that same state; the
 * handler keeps no state of its own.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class TouchMoveHandler {
    private val _fn: (e: UTSJSONObject) -> Unit
    constructor(isSwipingBack: Ref<Boolean>, touchMoveX: Ref<Number>, touchStartX: Ref<Number>, touchStartY: Ref<Number>, swipeBackProgress: Ref<Number>, swipeBackThreshold: Number) : super() {
        this._fn = fun(e: UTSJSONObject){
            return GenPagesBusinessVideoFeedIndex.setupGenOnTouchMoveFn(isSwipingBack, touchMoveX, touchStartX, touchStartY, swipeBackProgress, swipeBackThreshold, e)
        }
    }
    fun invoke(e: UTSJSONObject) {
        return this._fn(e)
    }
}
