/*
 * Renders a chat page header with a status-bar spacer, a navigation row (back, title, more) and
 * two action buttons, and turns each tap into a named event for the parent component. setup runs
 * once per instance: it creates the reactive spacer height and the tap handlers, registers a mount
 * hook that replaces the height, and returns a render function that reads those values on every
 * render. The title shown comes from the userName prop. The companion object also holds the style
 * map, the declared events and the prop definition that the component is built from.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.plus

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsChatChatHeader : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    /**
     * Delegates to the props map, so each read returns the current value passed by the parent
     * rather than a copy taken at construction.
     */
    open var userName: String by `$props`

    /**
     * Everything here is defined once for the type and shared by every instance of the header.
     */
    companion object {
        /**
         * Runs once per mounted instance; the returned closure is the render function, and the
         * values it captures (navBarHeight, handlers) live as long as that instance.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsChatChatHeader) -> Any? = fun(__props: GenComponentsChatChatHeader): Any? {
            // The !! makes setup throw if it is called without an active component instance, so it
            // must only run through the component setup path.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatChatHeader
            val _cache = __ins.renderCache
            // Forwards to the instance emitter; the event names passed in should be ones declared
            // in emits below.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Status bar height in px; replaced with the real value once mounted
            val navBarHeight = ref<Number>(44)
            // Falls back to the same text as the prop default, so an explicitly passed empty
            // string still shows a title: userName "" gives "聊天", while "Li" gives "Li".
            val getTitle = fun(): String {
                val name = __props.userName
                if (name != "" && name.length > 0) {
                    return name
                }
                return "聊天"
            }
            // Each handler emits its event with no arguments and does nothing else; going back,
            // opening a profile and so on are left entirely to the listener.
            val goBack = fun() {
                emit("back")
            }
            val viewProfile = fun() {
                emit("viewProfile")
            }
            val handleMore = fun() {
                emit("more")
            }
            val onReserve = fun() {
                emit("reserve")
            }
            val onContact = fun() {
                emit("contact")
            }
            // Runs after the first render, so the spacer is first drawn at 44px; assigning the ref
            // then triggers a re-render with the value from getStatusBarHeight.
            onMounted(fun() {
                val sysInfo = getStatusBarHeight()
                navBarHeight.value = sysInfo
            })
            // Reading navBarHeight.value and calling getTitle inside this closure is what lets
            // later changes to the height or to userName re-render the header. For example, a
            // height of 44 becomes the style string "44px".
            return fun(): Any? {
                return _cE("view", _uM("class" to "chat-header"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (navBarHeight.value + "px")))), null, 4),
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("view", _uM("class" to "nav-left", "onClick" to goBack), _uA(
                            _cE("view", _uM("class" to "css-icon-back"))
                        )),
                        _cE("view", _uM("class" to "nav-center", "onClick" to viewProfile), _uA(
                            _cE("text", _uM("class" to "title"), _tD(getTitle()), 1)
                        )),
                        _cE("view", _uM("class" to "nav-right", "onClick" to handleMore), _uA(
                            _cE("view", _uM("class" to "css-icon-more"), _uA(
                                _cE("view", _uM("class" to "dot")),
                                _cE("view", _uM("class" to "dot")),
                                _cE("view", _uM("class" to "dot"))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "action-buttons"), _uA(
                        _cE("view", _uM("class" to "btn bg-light-blue", "onClick" to onReserve), _uA(
                            _cE("image", _uM("class" to "btn-icon", "src" to "https://assets.example/iconimages/n_icon_subscribe.png", "mode" to "aspectFit")),
                            _cE("text", _uM("class" to "btn-text light-blue"), "立即预定")
                        )),
                        _cE("view", _uM("class" to "btn chat", "onClick" to onContact), _uA(
                            _cE("image", _uM("class" to "btn-icon", "src" to "https://assets.example/iconimages/n_icon_chat.png", "mode" to "aspectFit")),
                            _cE("text", _uM("class" to "btn-text white"), "联系方式")
                        ))
                    ))
                ))
            }
        }
        /**
         * Computed on first access and then cached, because the styles0 getter builds a fresh map
         * every time it is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(styles0)
            )
        }
        /**
         * Keys are the class names used in the render tree; the buttons combine the shared "btn"
         * entry with either "bg-light-blue" or "chat" for their background.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "chat-header" to _pS(_uM("backgroundColor" to "#f7f8fa", "borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000", "flexDirection" to "column")),
                    "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")),
                    "nav-bar" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingLeft" to "10rpx", "paddingRight" to "10rpx", "backgroundColor" to "#ffffff")),
                    "nav-left" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "nav-right" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "css-icon-back" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "borderLeftWidth" to "4rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "#333333", "borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#333333", "transform" to "rotate(45deg)", "marginLeft" to "10rpx")),
                    "css-icon-more" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "dot" to _pS(_uM("width" to "8rpx", "height" to "8rpx", "backgroundColor" to "#333333", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginLeft" to "6rpx")),
                    "nav-center" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "action-buttons" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "backgroundColor" to "#f7f8fa")),
                    "btn" to _pS(_uM("width" to "320rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "bg-light-blue" to _pS(_uM("backgroundColor" to "rgba(46,174,242,0.1)")),
                    "chat" to _pS(_uM("backgroundColor" to "#2EAEF2")),
                    "btn-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginRight" to "12rpx")),
                    "btn-text" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold")),
                    "white" to _pS(_uM("color" to "#FFFFFF"))
                )
            }

        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the five event names that the handlers in setup emit; a new emit call should
         * also get an entry here.
         */
        var emits: Map<String, Any?> = _uM("back" to null, "viewProfile" to null, "more" to null, "reserve" to null, "contact" to null)
        /**
         * userName is typed as a String and given the same default text as getTitle's fallback, so
         * an omitted prop and an empty one display alike.
         */
        var props = _nP(
            _uM(
                "userName" to _uM(
                    "type" to "String",
                    "default" to "聊天"
                )
            )
        )
        /**
         * Lists userName as a prop key that needs casting, matching the single entry declared in
         * props.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "userName"
        )
        /**
         * The render tree uses only built-in view, text and image elements, so no child components
         * are registered.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
