/*
 * Renders a bottom action sheet over a dimmed full-screen mask and reports the user's choice to
 * the parent through events. The three props are read through the shared props map. The setup
 * function builds a guarded list, a text extractor and a render function. When show is false the
 * render yields only a placeholder comment. Tapping an item emits click with its index and then
 * update:show false. Tapping the mask or the cancel button emits update:show false and then
 * cancel, so closing always goes through the parent's show binding.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsBaseActionSheet : VueComponent {
    open var show: Boolean
        get() = showDelegate.get("show") as Boolean
        set(value) = run {
            showDelegate.set("show", value)
        }
    private val showDelegate: Map<String, Any?>
    open var list: UTSArray<Any>
        get() = listDelegate.get("list") as UTSArray<Any>
        set(value) = run {
            listDelegate.set("list", value)
        }
    private val listDelegate: Map<String, Any?>
    open var cancelBtn: Boolean
        get() = cancelBtnDelegate.get("cancelBtn") as Boolean
        set(value) = run {
            cancelBtnDelegate.set("cancelBtn", value)
        }
    private val cancelBtnDelegate: Map<String, Any?>
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // All three delegates hold the same props map, so each property reads and writes only its
        // own key there. The getters cast without checks, so a value of another type would throw
        // ClassCastException on read.
        this.showDelegate = `$props`
        this.listDelegate = `$props`
        this.cancelBtnDelegate = `$props`
    }
    companion object {
        var setup: (__props: GenComponentsBaseActionSheet) -> Any? = fun(__props: GenComponentsBaseActionSheet): Any? {
            val __ins = getCurrentInstance()!!
            val props = __ins.proxy as GenComponentsBaseActionSheet
            __ins.renderCache
            // Returns the prop's own array when it is an array; anything else, or a throw while
            // checking, gives a fresh empty array, so renderList always receives an array.
            val list = computed(fun(): UTSArray<Any> {
                try {
                    return if (UTSArray.isArray(__props.list)) {
                        __props.list
                    } else {
                        UTSArray<Any>()
                    }
                }
                catch (e: Throwable) {
                    return UTSArray<Any>()
                }
            })
            // Handler for a tap on the mask: close first, then cancel.
            val __emit_1 = fun(){
                __ins.emit("update:show", false)
                __ins.emit("cancel")
            }
            // Item handler: click carries the item's position in the list and is emitted before
            // the close request.
            val __emit_2 = fun(index: Number){
                __ins.emit("click", index)
                __ins.emit("update:show", false)
            }
            // Same two events in the same order as the mask handler, used by the cancel button.
            val __emit_3 = fun(){
                __ins.emit("update:show", false)
                __ins.emit("cancel")
            }
            // An item is either a plain string or an ActionItem
            val getText = fun(item: Any?): String {
                // An item that serializes to "", "{}" or "null" yields "" before any cast, e.g. a
                // null item stringifies to "null" and shows empty text.
                val jsonStr = JSON.stringify(item)
                if (jsonStr == "" || jsonStr == "{}" || jsonStr == "null") {
                    return ""
                }
                try {
                    // A string item is shown as is. Any other item is cast to ActionItem, and an
                    // item that is neither throws there and falls into the catch, giving "".
                    if (UTSAndroid.`typeof`(item) === "string") {
                        return (item as String)
                    }
                    val text = (item as ActionItem).text
                    // An ActionItem with empty text also gives "", the same as an unreadable item.
                    if (text != "") {
                        return text.toString()
                    }
                    return ""
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            return fun(): Any? {
                return if (props.show) {
                    // The popup's click handler is an empty function wrapped with the stop
                    // modifier. Taps inside the sheet therefore do not bubble to this mask and do
                    // not trigger the close-and-cancel handler.
                    _cE("view", _uM("key" to 0, "class" to "action-sheet-mask", "onClick" to __emit_1), _uA(
                        _cE("view", _uM("class" to "action-sheet-popup", "onClick" to withModifiers(fun(){}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "action-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(list), { item, index, _, _ ->
                                    _cE("view", _uM("key" to index, "class" to "action-item", "onClick" to fun(){
                                        // The index passed to renderList is the item's position in
                                        // the guarded list, e.g. the third entry emits click with
                                        // 2.
                                        __emit_2(index)
                                    }), _uA(
                                        _cE("text", _uM("class" to "action-text"), _tD(getText(item)), 1)
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            )),
                            if (props.cancelBtn) {
                                // Shown only while cancelBtn is true, which is its default from
                                // the props definition below.
                                _cE("view", _uM("key" to 0, "class" to "cancel-section"), _uA(
                                    _cE("view", _uM("class" to "cancel-btn", "onClick" to __emit_3), _uA(
                                        _cE("text", _uM("class" to "cancel-text"), "取消")
                                    ))
                                ))
                            } else {
                                // A comment node stands in for the absent cancel section.
                                _cC("v-if", true)
                            }
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    // With show false, the whole mask, popup and list are replaced by this single
                    // comment node.
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Defaults: show false, cancelBtn true, and list built by a factory function, so each
         * instance gets its own empty array.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "list" to _uM("type" to "Array", "default" to fun(): UTSArray<ActionItem> {
            return UTSArray<ActionItem>()
        }), "cancelBtn" to _uM("type" to "Boolean", "default" to true)))
        var propsNeedCastKeys = _uA(
            "show",
            "list",
            "cancelBtn"
        )
        /**
         * Declares exactly the three event names the setup emits.
         */
        var emits: Map<String, Any?> = _uM("update:show" to null, "click" to null, "cancel" to null)
        var components: Map<String, CreateVueComponent> = _uM()
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Computed once on first access from the single style sheet below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * The getter builds a new map on every access. In this class it is read only by the lazy
         * styles value.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The ":last-child" keys remove the bottom border of the final item, and the
                // ":active" keys give a pressed background. "@TRANSITION" repeats the 0.2s
                // backgroundColor transition for the two tappable classes, action-item and
                // cancel-btn.
                return _uM("action-sheet-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 999, "display" to "flex", "alignItems" to "flex-end")), "action-sheet-popup" to _pS(_uM("width" to "100%", "backgroundColor" to "#f7f7f7")), "action-list" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "overflow" to "hidden")), "action-item" to _pS(_uM("height" to "100rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "transitionProperty" to "backgroundColor", "transitionDuration" to "0.2s", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000", "backgroundColor:active" to "#f5f5f5")), "action-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "cancel-section" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)), "cancel-btn" to _pS(_uM("height" to "100rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0, "marginRight" to "16rpx", "marginBottom" to 0, "marginLeft" to "16rpx", "transitionProperty" to "backgroundColor", "transitionDuration" to "0.2s", "backgroundColor:active" to "#f5f5f5")), "cancel-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666", "fontWeight" to "bold")), "@TRANSITION" to _uM("action-item" to _uM("property" to "backgroundColor", "duration" to "0.2s"), "cancel-btn" to _uM("property" to "backgroundColor", "duration" to "0.2s")))
            }
    }
}
