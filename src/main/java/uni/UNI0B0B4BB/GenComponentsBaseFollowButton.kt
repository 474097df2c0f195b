/*
 * Renders a follow button for one target user and keeps its look in step with a follow state. The
 * isFollow prop is turned into a Boolean. When targetUserKid is set, that value is written through
 * setFollowStatus and the displayed state is read back from isFollowing. A click runs a chain of
 * guards (target present, not processing, logged in, not self), then awaits toggleFollow, emits
 * change with the result and target id, and shows a toast. The companion object holds the setup
 * function, the styles and the prop and emit declarations the framework reads.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsBaseFollowButton : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    /**
     * Defaults to an empty string, which both the computed state and the click handler treat as
     * having no target.
     */
    open var targetUserKid: String by `$props`

    /**
     * Declared as Boolean or Number with default false, and typed Any so either form arrives here
     * and is normalised by toBool.
     */
    open var isFollow: Any by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBaseFollowButton) -> Any? = fun(__props: GenComponentsBaseFollowButton): (() -> Any?) {
            var __ins = getCurrentInstance()!!
            var _ctx = __ins.proxy as GenComponentsBaseFollowButton
            var _cache = __ins.renderCache
            // Forwards to the instance, so a parent listening for change receives the same
            // arguments in order.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Treats true, 1 and 10 (as value or text) as "following"
            fun toBool(v: Any?): Boolean {
                if (UTSAndroid.`typeof`(v) == "boolean") {
                    return v as Boolean
                }
                // For example, 10 and 1 give true, while 0 or 2 give false.
                if (UTSAndroid.`typeof`(v) == "number") {
                    var n = v as Number
                    return numberEquals(n, 10) || numberEquals(n, 1)
                }
                // Any other value is compared as text, so "1" gives true and "yes" gives false.
                var s = v.toString(10)
                return s == "true" || s == "10" || s == "1"
            }
            // With a target user, the prop is pushed into the shared follow state and read back from it
            var isFollowing = computed(fun(): Boolean {
                val targetUserKid = __props.targetUserKid
                if (targetUserKid == "") {
                    return toBool(__props.isFollow)
                } else {
                    var v = toBool(__props.isFollow)
                    // The write sits inside the computed, so it repeats whenever the computed
                    // re-evaluates, including its first read during render.
                    setFollowStatus(targetUserKid, v)
                    return uni.UNI0B0B4BB.isFollowing(targetUserKid)
                }
            })
            // Each guard that fails returns early without calling toggleFollow and shows at most
            // one toast.
            fun handleClick(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val targetId: String = __props.targetUserKid
                    if (targetId == "") {
                        console.warn("FollowButton: targetUserKid 不能为空")
                        return@w
                    }
                    // While isProcessing reports true for this target, repeated taps are dropped
                    // instead of starting another toggle.
                    if (isProcessing(targetId)) {
                        return@w
                    }
                    var currentUserId = getUserId()
                    if (currentUserId == "") {
                        uni_showToast(ShowToastOptions(
                            title = "请先登录",
                            icon = "none"
                        ))
                        return@w
                    }
                    if (currentUserId == targetId) {
                        uni_showToast(ShowToastOptions(
                            title = "不能关注自己",
                            icon = "none"
                        ))
                        return@w
                    }
                    try {
                        // change is emitted only after the awaited toggle resolves, carrying the
                        // returned state and the target id. A rejection skips both the emit and
                        // the success toast.
                        var nowFollowing = await(toggleFollow(currentUserId, targetId))
                        emit("change", nowFollowing, targetId)
                        uni_showToast(ShowToastOptions(
                            title = if (nowFollowing) {
                                "关注成功"
                            } else {
                                "已取消关注"
                            },
                            icon = "success"
                        ))
                    }
                     catch (e: Throwable) {
                        var errorMsg = "操作失败"
                        // An exception whose message is null or empty keeps the default failure
                        // title.
                        if (e.message != null && e.message != "") {
                            errorMsg = e.message.toString()
                        }
                        uni_showToast(ShowToastOptions(
                            title = errorMsg,
                            icon = "none"
                        ))
                    }
                })
            }
            return fun(): Any? {
                // Both class lists are chosen from the same computed value, so background, border
                // and text colour switch together. The stop modifier keeps the tap from reaching
                // enclosing click handlers.
                return _cE("view", _uM("class" to _nC(_uA(
                    "follow-btn",
                    if (isFollowing.value) {
                        "follow-btn--followed"
                    } else {
                        "follow-btn--unfollow"
                    }
                )), "hover-class" to "follow-btn--active", "onClick" to withModifiers(::handleClick, _uA(
                    "stop"
                ))), _uA(
                    _cE("text", _uM("class" to _nC(_uA(
                        "follow-btn__text",
                        if (isFollowing.value) {
                            "follow-btn__text--followed"
                        } else {
                            "follow-btn__text--unfollow"
                        }
                    ))), _tD(if (isFollowing.value) {
                        "已关注"
                    } else {
                        "关注"
                    }), 3)
                ), 2)
            }
        }
        /**
         * Normalised once on first access. The styles0 getter below builds a new map each time it
         * is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Unfollowed is a blue fill with white text, and followed is white with a grey
                // border and grey text. The active class, applied through hover-class while
                // pressed, lowers opacity to 0.8.
                return _uM("follow-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx")), "follow-btn--unfollow" to _pS(_uM("backgroundColor" to "#37B1F2")), "follow-btn--followed" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc")), "follow-btn--active" to _pS(_uM("opacity" to 0.8)), "follow-btn__text" to _pS(_uM("fontSize" to "24rpx")), "follow-btn__text--unfollow" to _pS(_uM("color" to "#ffffff")), "follow-btn__text--followed" to _pS(_uM("color" to "#999999")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * change is the only declared event.
         */
        var emits: Map<String, Any?> = _uM("change" to null)
        var props = _nP(_uM("targetUserKid" to _uM("type" to "String", "default" to ""), "isFollow" to _uM("type" to _uA("Boolean", "Number"), "default" to false)))
        /**
         * Both props are listed for casting, which matches isFollow accepting two declared types.
         */
        var propsNeedCastKeys = _uA(
            "targetUserKid",
            "isFollow"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
