/*
 * Renders a narrow vertical column of like, comment and share buttons for a video, each made of a
 * uni-icons icon above a text label. Taps only emit "like", "comment" or "share"; the panel never
 * changes its own state, so the parent must update the props for the display to change. The setup
 * function builds computed values that take the liked flag and the counts from the props first,
 * then fall back to numeric fields read from the item prop by key. Counts pass through a formatter
 * that shortens large values. The hideLike and hideComment props remove their buttons, while share
 * is always shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times
import io.dcloud.uts.toString

open class GenComponentsBusinessVideoInteractionPanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Declared without a type and marked required; it is only read through getNumberProp with a
     * field name.
     */
    open var item: Any by `$props`
    open var isLiked: Boolean by `$props`
    open var likeCount: Number by `$props`
    open var commentCount: Number by `$props`
    open var isFollowed: Boolean by `$props`
    open var hideLike: Boolean by `$props`
    open var hideComment: Boolean by `$props`

    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("like" to null, "comment" to null, "share" to null)
        var props = _nP(_uM("item" to _uM("required" to true), "isLiked" to _uM("type" to "Boolean", "default" to false), "likeCount" to _uM("type" to "Number", "default" to 0), "commentCount" to _uM("type" to "Number", "default" to 0), "isFollowed" to _uM("type" to "Boolean", "default" to false), "hideLike" to _uM("type" to "Boolean", "default" to false), "hideComment" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists every typed prop; item, which has no type, is left out.
         */
        var propsNeedCastKeys = _uA(
            "isLiked",
            "likeCount",
            "commentCount",
            "isFollowed",
            "hideLike",
            "hideComment"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Setup returns a render closure that captures the computed values and tap handlers
         * defined here, so every re-render reads the same instances.
         */
        var setup: (props: GenComponentsBusinessVideoInteractionPanel) -> Any? = fun(props: GenComponentsBusinessVideoInteractionPanel): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBusinessVideoInteractionPanel
            val _cache = __ins.renderCache
            fun emit(event: String, vararg do_not_transform_spread: Any?) {
                __ins.emit(event, *do_not_transform_spread)
            }
            val _getNumberProp = fun(key: String): Number {
                return getNumberProp(props.item, key)
            }
            // Counts of 10000 and more are shown in units of ten thousand with a "w" suffix
            val _formatNumber = fun(value: Number): String {
                // Zero and negative values both print as "0".
                if (value <= 0) {
                    return "0"
                }
                if (value < 10000) {
                    return value.toString(10)
                }
                // From 10000 up, one decimal is kept by truncating, not rounding: 12345 gives
                // 1.2345, floor(12.345) / 10 = 1.2, so "1.2w", and 19999 gives "1.9w".
                val wan = value / 10000
                if (wan < 10) {
                    return (Math.floor(wan * 10) / 10).toString(10) + "w"
                }
                // From 100000 up only whole units remain, so 123456 gives wan 12.3456 and prints
                // "12w".
                return Math.floor(wan).toString(10) + "w"
            }
            // A true isLiked prop wins. Otherwise the item's isLike field must equal 10 exactly;
            // any other value, including 1, reads as not liked.
            val liked = computed(fun(): Boolean {
                return if (props.isLiked) {
                    true
                } else {
                    numberEquals(_getNumberProp("isLike"), 10)
                }
            }
            )
            // The order is the likeCount prop if positive, then the item's likeNum if positive,
            // else the item's likeCount as it is. Because the prop defaults to 0, leaving it unset
            // falls through to the item.
            val displayLikeCount = computed(fun(): Number {
                if (props.likeCount > 0) {
                    return props.likeCount
                }
                val likeNum = _getNumberProp("likeNum")
                if (likeNum > 0) {
                    return likeNum
                }
                return _getNumberProp("likeCount")
            }
            )
            // Uses the same fallback order as the like count, with the item's commentNum and then
            // commentCount.
            val displayCommentCount = computed(fun(): Number {
                if (props.commentCount > 0) {
                    return props.commentCount
                }
                val commentNum = _getNumberProp("commentNum")
                if (commentNum > 0) {
                    return commentNum
                }
                return _getNumberProp("commentCount")
            }
            )
            // No payload is sent; listeners must take the video from their own copy of item.
            val onLikeTap = fun() {
                emit("like")
            }

            val onCommentTap = fun() {
                emit("comment")
            }

            val onShareTap = fun() {
                emit("share")
            }

            return fun(): Any? {
                // The icon component is resolved on each render, before any of the three buttons
                // is built.
                val _component__uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "interaction-panel"), _uA(
                    if (!_ctx.hideLike) {
                        // Keys 0 and 1 tell the two conditional buttons apart. The icon's type and
                        // color follow liked, switching to the filled heart in red when it is
                        // true.
                        _cE("view", _uM("key" to 0, "class" to "action-item", "onClick" to onLikeTap), _uA(
                            _cE("view", _uM("class" to "action-icon-box"), _uA(
                                _cV(_component__uni_icons, _uM("type" to if (liked.value) {
                                    "heart-filled"
                                } else {
                                    "heart"
                                }
                                , "size" to 32, "color" to if (liked.value) {
                                    "#FF4757"
                                } else {
                                    "#FFFFFF"
                                }
                                ), null, 8, _uA(
                                    "type",
                                    "color"
                                ))
                            )),
                            _cE("text", _uM("class" to "action-count"), _tD(_formatNumber(displayLikeCount.value)), 1)
                        ))
                    } else {
                        // A comment node takes the place of the hidden like button.
                        _cC("v-if", true)
                    }
                    ,
                    if (!_ctx.hideComment) {
                        _cE("view", _uM("key" to 1, "class" to "action-item", "onClick" to onCommentTap), _uA(
                            _cE("view", _uM("class" to "action-icon-box"), _uA(
                                _cV(_component__uni_icons, _uM("type" to "chatbubble", "size" to 32, "color" to "#FFFFFF"))
                            )),
                            _cE("text", _uM("class" to "action-count"), _tD(_formatNumber(displayCommentCount.value)), 1)
                        ))
                    } else {
                        // A comment node takes the place of the hidden comment button, so the
                        // share button stays third among the children.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "action-item", "onClick" to onShareTap), _uA(
                        _cE("view", _uM("class" to "action-icon-box"), _uA(
                            _cV(_component__uni_icons, _uM("type" to "redo", "size" to 32, "color" to "#FFFFFF"))
                        )),
                        _cE("text", _uM("class" to "action-count"), "分享")
                    ))
                ))
            }
        }


        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy{ _nCS(_uA(
            styles0
        )) }
        /**
         * The getter builds a new map each time it is read; only the lazy styles value caches the
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // All sizes are in rpx. The column is 100rpx wide with 64rpx square icon boxes,
                // and every label is centered white 24rpx text.
                return _uM("interaction-panel" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "width" to "100rpx")), "action-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "marginBottom" to "28rpx")), "action-icon-box" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "action-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#FFFFFF", "marginTop" to "8rpx", "textAlign" to "center")))
            }

    }
}
