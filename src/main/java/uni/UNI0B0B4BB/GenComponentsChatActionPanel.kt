/*
 * Draws a bottom action sheet for a chat screen and turns each tap into events for the parent. The
 * setup function builds local handlers, then returns a render function that reads the show and
 * showGift props on every render. When show is false only a placeholder node is produced. Each
 * option handler emits its own event and then "close", so the parent gets the chosen action first
 * and then the request to hide the panel.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Carries no state of its own; visibility is controlled entirely by the parent through the show
 * prop.
 */
open class GenComponentsChatActionPanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    /**
     * Read on each render through the props delegate; when it is false the render function returns
     * only a placeholder.
     */
    open var show: Boolean by `$props`

    open var showGift: Boolean by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props_orig: GenComponentsChatActionPanel) -> Any? = fun(__props_orig: GenComponentsChatActionPanel): Any? {
            var __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatActionPanel
            var _cache = __ins.renderCache
            // Forwards the event name and arguments to the component instance by spreading the
            // vararg array.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Bound to the full-screen mask, so a tap on the dimmed area outside the panel only
            // asks the parent to hide it.
            fun _onClose() {
                emit("close")
            }
            // The order matters: the action event goes out before "close", so a listener that
            // hides the panel still receives the action first.
            fun _chooseImage() {
                emit("chooseImage")
                emit("close")
            }
            fun _chooseVideo() {
                emit("chooseVideo")
                emit("close")
            }
            fun _chooseVoice() {
                emit("voice")
                emit("close")
            }
            fun _sendGift() {
                emit("gift")
                emit("close")
            }
            return fun(): Any? {
                return if (isTrue(__props_orig.show)) {
                    // The inner panel's click handler is an empty function with the stop modifier,
                    // so taps on the panel or its background do not bubble up to the mask's close
                    // handler.
                    _cE("view", _uM("key" to 0, "class" to "action-panel-mask", "onClick" to ::_onClose), _uA(
                        _cE("view", _uM("class" to "action-panel", "onClick" to withModifiers({}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "action-grid"), _uA(
                                _cE("view", _uM("class" to "action-item", "onClick" to ::_chooseImage), _uA(
                                    _cE("view", _uM("class" to "action-icon-wrapper"), _uA(
                                        _cE("image", _uM("class" to "action-icon", "src" to "https://assets.example/iconimages/chat_pic.png", "mode" to "aspectFit"))
                                    )),
                                    _cE("text", _uM("class" to "action-label"), "图片")
                                )),
                                _cE("view", _uM("class" to "action-item", "onClick" to ::_chooseVideo), _uA(
                                    _cE("view", _uM("class" to "action-icon-wrapper"), _uA(
                                        _cE("image", _uM("class" to "action-icon", "src" to "https://assets.example/iconimages/chat_video.png", "mode" to "aspectFit"))
                                    )),
                                    _cE("text", _uM("class" to "action-label"), "视频")
                                )),
                                _cE("view", _uM("class" to "action-item", "onClick" to ::_chooseVoice), _uA(
                                    _cE("view", _uM("class" to "action-icon-wrapper"), _uA(
                                        _cE("image", _uM("class" to "action-icon", "src" to "https://assets.example/iconimages/chat_voice.png", "mode" to "aspectFit"))
                                    )),
                                    _cE("text", _uM("class" to "action-label"), "语音")
                                )),
                                if (__props_orig.showGift) {
                                    // Gift is the only optional item, and a tap on it emits "gift"
                                    // then "close"; with four items at 160rpx in the 710rpx grid,
                                    // space-around spreads the remaining 70rpx around them.
                                    _cE("view", _uM("key" to 0, "class" to "action-item", "onClick" to ::_sendGift), _uA(
                                        _cE("view", _uM("class" to "action-icon-wrapper"), _uA(
                                            _cE("image", _uM("class" to "action-icon", "src" to "https://assets.example/iconimages/gift.png", "mode" to "aspectFit"))
                                        )),
                                        _cE("text", _uM("class" to "action-label"), "礼物")
                                    ))
                                } else {
                                    // Keeps a node in the gift slot when showGift is false, so the
                                    // three fixed items keep their positions in the children
                                    // array.
                                    _cC("v-if", true)
                                }
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Built once, on first access, from the styles0 table and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The mask is fixed to all four edges, and its column layout with flex-end pushes
                // the panel to the bottom; its background is fully transparent. The panel's 750rpx
                // width is the grid's 710rpx plus 20rpx of padding on each side.
                return _uM("action-panel-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 1000, "flexDirection" to "column", "justifyContent" to "flex-end")), "action-panel" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "paddingTop" to "40rpx", "paddingBottom" to "80rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "action-grid" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "alignItems" to "flex-start", "width" to "710rpx")), "action-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "width" to "160rpx")), "action-icon-wrapper" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "backgroundColor" to "#f7f8fa", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "action-icon" to _pS(_uM("width" to "56rpx", "height" to "56rpx")), "action-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginTop" to "16rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Lists the event names that a parent can listen for on this component.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "chooseImage" to null, "chooseVideo" to null, "voice" to null, "location" to null, "gift" to null)
        /**
         * Both props are Boolean and default to false, so the panel starts hidden and without the
         * gift option unless the parent passes them.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "showGift" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA(
            "show",
            "showGift"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
