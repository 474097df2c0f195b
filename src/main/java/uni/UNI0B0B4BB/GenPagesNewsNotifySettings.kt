/*
 * Builds a notification-settings page that keeps nine choices in reactive refs. The refs are
 * filled from local storage when the page mounts and written back only when the save button is
 * pressed. setup creates the refs, a loader and a saver for the "notification_settings" key, and
 * one change handler per switch or time picker that copies the widget's detail.value into its ref.
 * The returned render function reads those refs each time it runs, so a handler's assignment
 * appears on the next render without other calls. The master "enabled" ref disables every other
 * control, and the do-not-disturb time pickers exist only while dndEnabled is true.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour sits entirely in the companion object's setup and option fields;
 * instances add no fields of their own.
 */
open class GenPagesNewsNotifySettings : Page {
    /**
     * Passes the component instance and renderer straight to Page; nothing else is set up here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * Component options shared by every instance of this page: setup, inject, emits, props and
     * styles.
     */
    companion object {
        // setup runs once per page instance. The refs and closures it creates belong to that
        // instance and are captured by the render function it returns.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenPagesNewsNotifySettings) -> Any? = fun(__props): Any? {
            // The non-null assertion requires a current component instance while setup runs;
            // without one it throws before any state is created.
            val __ins = getCurrentInstance()!!
            // The proxy is cast to this page type, and the cast throws if the proxy is of another
            // type.
            val _ctx = __ins.proxy as GenPagesNewsNotifySettings
            val _cache = __ins.renderCache
            // 读取JSON对象的布尔字段
            fun readBoolean(obj: UTSJSONObject?, key: String): Boolean {
                // A null object reads as false instead of throwing, so callers may pass null.
                if (obj == null) {
                    return false
                }
                // A missing key yields null, which also falls through to false below.
                val value = obj[key]
                if (value != null) {
                    // The check compares text, not type, so a boolean true, the string "true" and
                    // a value whose text is "1" all give true, and anything else gives false.
                    // Example: {"dndEnabled":"0"} reads as false.
                    val str = (value).toString(10)
                    return str == "true" || str == "1"
                }
                return false
            }
            // 基础设置
            val enabled = ref(true)
            // These defaults show when nothing has been saved or when a key is missing from the
            // saved JSON. Loading replaces only the keys that are present.
            val orderNotify = ref(true)
            val systemNotify = ref(true)
            val interactNotify = ref(true)
            // 免打扰
            val dndEnabled = ref(false)
            // Times are kept as text in the same form as the defaults. Nothing here checks the
            // format, and the default start lies after the default end, so the range spans
            // midnight.
            val dndStart = ref("22:00")
            val dndEnd = ref("08:00")
            // 提醒方式
            val soundEnabled = ref(true)
            // Sound and vibration are saved with the other settings. This page does nothing else
            // with them.
            val vibrateEnabled = ref(true)
            // 返回
            val handleBack = fun(){
                // Goes back one page with default options. Changes not yet saved are lost with the
                // page's refs.
                uni_navigateBack(null)
            }
            // 加载设置
            val _loadSettings = fun(){
                // Any failure below, such as malformed JSON or a top-level value that is not an
                // object, is caught. The refs then keep the values they already had, which are
                // normally the defaults.
                try {
                    // This is the same key handleSave writes, so the two names must stay
                    // identical.
                    val stored = uni_getStorageSync("notification_settings")
                    // A missing entry (null) or an empty string skips parsing and leaves every
                    // default untouched.
                    if (stored != null && stored != "") {
                        // The stored value is turned into text before parsing, since handleSave
                        // stores the JSON string form.
                        val str = (stored).toString(10)
                        if (str != "") {
                            val parsed = JSON.parse(str)
                            // This cast throws when the JSON top level is an array or a primitive.
                            // The catch below then leaves the defaults in place.
                            val obj = parsed as UTSJSONObject
                            // Each boolean key is checked for presence first, so an absent key
                            // keeps its default instead of becoming false through readBoolean.
                            // Example: a saved {"enabled":false} leaves orderNotify at true.
                            if (obj["enabled"] != null) {
                                enabled.value = readBoolean(obj, "enabled")
                            }
                            if (obj["orderNotify"] != null) {
                                orderNotify.value = readBoolean(obj, "orderNotify")
                            }
                            if (obj["systemNotify"] != null) {
                                systemNotify.value = readBoolean(obj, "systemNotify")
                            }
                            if (obj["interactNotify"] != null) {
                                interactNotify.value = readBoolean(obj, "interactNotify")
                            }
                            if (obj["dndEnabled"] != null) {
                                dndEnabled.value = readBoolean(obj, "dndEnabled")
                            }
                            // Times are read as text. An empty value is ignored so the picker
                            // never receives an empty time.
                            val _dndStart = obj["dndStart"]
                            if (_dndStart != null && (_dndStart).toString(10) != "") {
                                dndStart.value = (_dndStart).toString(10)
                            }
                            val _dndEnd = obj["dndEnd"]
                            if (_dndEnd != null && (_dndEnd).toString(10) != "") {
                                dndEnd.value = (_dndEnd).toString(10)
                            }
                            if (obj["soundEnabled"] != null) {
                                soundEnabled.value = readBoolean(obj, "soundEnabled")
                            }
                            if (obj["vibrateEnabled"] != null) {
                                vibrateEnabled.value = readBoolean(obj, "vibrateEnabled")
                            }
                        }
                    }
                }
                catch (e: Throwable) {
                    // Errors are only logged. The user sees no message, and the page stays usable
                    // with the defaults.
                    console.error("加载设置失败:", e)
                }
            }
            // 事件处理
            val onEnabledChange = fun(e: UTSJSONObject?){
                // Every switch handler follows this shape: unwrap the event, read detail.value and
                // set the ref only when that value exists. A malformed event leaves the setting
                // unchanged.
                if (e != null) {
                    // toJsonObj is applied to both the event and its detail. A null result at
                    // either step ends the handler with no change.
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                // Only the exact text "true" turns the setting on, and any other
                                // non-null value, including "1", sets it off, which is stricter
                                // than readBoolean. On the next render this ref enables or
                                // disables every other control, but their stored values stay as
                                // they are.
                                enabled.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Same pattern as onEnabledChange, writing orderNotify. The change stays in memory
            // until handleSave runs.
            val onOrderNotifyChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                orderNotify.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Same pattern, writing systemNotify.
            val onSystemNotifyChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                systemNotify.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Same pattern, writing interactNotify.
            val onInteractNotifyChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                interactNotify.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Writes dndEnabled. Turning it on makes the render function add the start and end
            // pickers, and turning it off removes them while keeping dndStart and dndEnd
            // unchanged.
            val onDndChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                dndEnabled.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Same pattern, writing soundEnabled.
            val onSoundChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                soundEnabled.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // Same pattern, writing vibrateEnabled.
            val onVibrateChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null) {
                                vibrateEnabled.value = (_value).toString(10) == "true"
                            }
                        }
                    }
                }
            }
            // The picked time is kept as text. An empty value is ignored so the start time cannot
            // be blanked, and nothing compares the start with the end time, so any pair is
            // accepted.
            val onDndStartChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null && (_value).toString(10) != "") {
                                dndStart.value = (_value).toString(10)
                            }
                        }
                    }
                }
            }
            // Same as onDndStartChange, writing dndEnd.
            val onDndEndChange = fun(e: UTSJSONObject?){
                if (e != null) {
                    val eeObj = toJsonObj(e)
                    if (eeObj != null) {
                        val detailObj = toJsonObj(eeObj["detail"])
                        if (detailObj != null) {
                            val _value = detailObj["value"]
                            if (_value != null && (_value).toString(10) != "") {
                                dndEnd.value = (_value).toString(10)
                            }
                        }
                    }
                }
            }
            // 保存设置
            val handleSave = fun(){
                // Saving is the only path that writes storage. Toggles that are never saved are
                // not kept after the page is left.
                try {
                    // The snapshot copies each ref's value at the moment of the tap and does not
                    // follow later changes. Its property names match the keys _loadSettings looks
                    // up, so renaming one breaks the save-and-load round trip.
                    val settings = object : UTSJSONObject() {
                        var enabled = enabled.value
                        var orderNotify = orderNotify.value
                        var systemNotify = systemNotify.value
                        var interactNotify = interactNotify.value
                        var dndEnabled = dndEnabled.value
                        var dndStart = dndStart.value
                        var dndEnd = dndEnd.value
                        var soundEnabled = soundEnabled.value
                        var vibrateEnabled = vibrateEnabled.value
                    }
                    // The whole stored entry is replaced with the JSON text of the snapshot on
                    // every save, under the key that _loadSettings reads.
                    uni_setStorageSync("notification_settings", JSON.stringify(settings))
                    // The success toast appears only after the storage write returns without
                    // throwing.
                    uni_showToast(ShowToastOptions(title = "设置已保存", icon = "success"))
                }
                catch (e: Throwable) {
                    // On failure the error is logged and a plain toast is shown. The refs keep the
                    // unsaved values, so the user can press save again.
                    console.error("保存设置失败:", e)
                    uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                }
            }
            // Stored settings load after the page has mounted, so the first render uses the
            // defaults until _loadSettings replaces them.
            onMounted(fun(){
                _loadSettings()
            }
            )
            // The render function reads the refs on every call. Changes made by the handlers or by
            // loading are therefore reflected when the page re-renders.
            return fun(): Any? {
                // The built-in switch and picker components are looked up by name on each render.
                val _component_switch = resolveComponent("switch")
                val _component_picker = resolveComponent("picker")
                // The tree is a fixed navbar with a back button, then a scroll view holding four
                // sections and the save button. Every switch after the first gets disabled =
                // !enabled, and flag 8 with its name list marks the props that may change between
                // renders.
                return _cE("view", _uM("class" to "settings-page"), _uA(
                    _cE("view", _uM("class" to "custom-navbar"), _uA(
                        _cE("view", _uM("class" to "navbar-content"), _uA(
                            _cE("view", _uM("class" to "navbar-left", "onClick" to handleBack), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "class" to "back-icon-img"))
                            )),
                            _cE("text", _uM("class" to "navbar-title"), "通知设置"),
                            _cE("view", _uM("class" to "navbar-right"))
                        ))
                    )),
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "setting-section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "通知开关")
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "notification-filled", "size" to 36, "color" to "#FF9800")),
                                    _cE("text", _uM("class" to "item-label"), "接收通知")
                                )),
                                _cV(_component_switch, _uM("checked" to enabled.value, "onChange" to onEnabledChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "color"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "setting-section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "通知类型"),
                                _cE("text", _uM("class" to "section-desc"), "选择您想接收的通知类型")
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "shop", "size" to 36, "color" to unref(currentTheme).primaryColor), null, 8, _uA("color")),
                                    _cE("text", _uM("class" to "item-label"), "订单通知")
                                )),
                                _cV(_component_switch, _uM("checked" to orderNotify.value, "disabled" to !enabled.value, "onChange" to onOrderNotifyChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "notification-filled", "size" to 36, "color" to "#FF9800")),
                                    _cE("text", _uM("class" to "item-label"), "系统通知")
                                )),
                                _cV(_component_switch, _uM("checked" to systemNotify.value, "disabled" to !enabled.value, "onChange" to onSystemNotifyChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "chatbubble-filled", "size" to 36, "color" to unref(currentTheme).primaryColor), null, 8, _uA("color")),
                                    _cE("text", _uM("class" to "item-label"), "互动通知")
                                )),
                                _cV(_component_switch, _uM("checked" to interactNotify.value, "disabled" to !enabled.value, "onChange" to onInteractNotifyChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "setting-section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "免打扰时段"),
                                _cE("text", _uM("class" to "section-desc"), "在此时段内不会收到通知提醒")
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "🌙"),
                                    _cE("text", _uM("class" to "item-label"), "开启免打扰")
                                )),
                                _cV(_component_switch, _uM("checked" to dndEnabled.value, "disabled" to !enabled.value, "onChange" to onDndChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            )),
                            if (dndEnabled.value) {
                                // This group is built only while dndEnabled is true, and key 0
                                // identifies this branch of the condition. Its pickers are also
                                // disabled when the master switch is off.
                                _cE("view", _uM("key" to 0, "class" to "time-picker-group"), _uA(
                                    _cE("view", _uM("class" to "setting-item"), _uA(
                                        _cE("text", _uM("class" to "item-label"), "开始时间"),
                                        _cV(_component_picker, _uM("mode" to "time", "value" to dndStart.value, "disabled" to !enabled.value, "onChange" to onDndStartChange), _uM(
                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                // The default slot shows the current start time with
                                                // an arrow. Flag 1 marks the time text as dynamic,
                                                // so it updates when dndStart changes.
                                                return _uA(
                                                    _cE("view", _uM("class" to "picker-value"), _uA(
                                                        _cE("text", _uM("class" to "picker-text"), _tD(dndStart.value), 1),
                                                        _cE("text", _uM("class" to "arrow"), "›")
                                                    ))
                                                )
                                            }),
                                            "_" to 1
                                        ), 8, _uA("value", "disabled"))
                                    )),
                                    _cE("view", _uM("class" to "setting-item"), _uA(
                                        _cE("text", _uM("class" to "item-label"), "结束时间"),
                                        _cV(_component_picker, _uM("mode" to "time", "value" to dndEnd.value, "disabled" to !enabled.value, "onChange" to onDndEndChange), _uM(
                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                // Same slot shape for the end time, reading dndEnd.
                                                return _uA(
                                                    _cE("view", _uM("class" to "picker-value"), _uA(
                                                        _cE("text", _uM("class" to "picker-text"), _tD(dndEnd.value), 1),
                                                        _cE("text", _uM("class" to "arrow"), "›")
                                                    ))
                                                )
                                            }),
                                            "_" to 1
                                        ), 8, _uA("value", "disabled"))
                                    ))
                                ))
                            } else {
                                // A comment placeholder stands in for the picker group while
                                // do-not-disturb is off, so the section keeps the same number of
                                // children.
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "setting-section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "提醒方式")
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "🔊"),
                                    _cE("text", _uM("class" to "item-label"), "声音提醒")
                                )),
                                _cV(_component_switch, _uM("checked" to soundEnabled.value, "disabled" to !enabled.value, "onChange" to onSoundChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            )),
                            _cE("view", _uM("class" to "setting-item"), _uA(
                                _cE("view", _uM("class" to "item-left"), _uA(
                                    _cE("text", _uM("class" to "item-icon"), "📳"),
                                    _cE("text", _uM("class" to "item-label"), "震动提醒")
                                )),
                                _cV(_component_switch, _uM("checked" to vibrateEnabled.value, "disabled" to !enabled.value, "onChange" to onVibrateChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "disabled",
                                    "color"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "save-btn-wrapper"), _uA(
                            _cE("button", _uM("class" to "save-btn", "onClick" to handleSave), "保存设置")
                        ))
                    ))
                ))
            }
        }
        // Attributes passed to the page fall through to its root view.
        var inheritAttrs = true
        // No injections are declared.
        var inject: Map<String, Map<String, Any?>> = _uM()
        // The page declares no events.
        var emits: Map<String, Any?> = _uM()
        // Props are normalized from an empty map, so the page takes no props.
        var props = _nP(_uM())
        // The list is empty because there are no props to cast.
        var propsNeedCastKeys: UTSArray<String> = _uA()
        // No components are registered locally. switch and picker are resolved by name, and the
        // icon component is referenced directly in the render tree.
        var components: Map<String, CreateVueComponent> = _uM()
        // Built once, on first access, by combining this page's class table with the app-wide
        // table through _nCS.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // The getter builds a new map on every read. styles reads it only once through lazy.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class names here must match the "class" strings in the render tree, and sizes
                // are in rpx. The navbar is fixed at 88rpx high, and the scroll view's 88rpx top
                // padding keeps the first section from sitting underneath it.
                return _uM("settings-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5")), "custom-navbar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "zIndex" to 100)), "navbar-content" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "navbar-left" to _pS(_uM("width" to "80rpx")), "navbar-right" to _pS(_uM("width" to "80rpx")), "back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333", "fontWeight" to "bold")), "back-icon-img" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "navbar-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "scroll-view" to _pS(_uM("height" to "1334rpx", "paddingTop" to "88rpx")), "setting-section" to _pS(_uM("marginBottom" to "20rpx", "backgroundColor" to "#ffffff")), "section-header" to _pS(_uM("paddingTop" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx")), "section-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")), "section-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "setting-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "item-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "item-icon" to _pS(_uM("fontSize" to "40rpx", "marginRight" to "20rpx")), "item-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "time-picker-group" to _pS(_uM("backgroundColor" to "#f8f9fa", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "picker-value" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "picker-text" to _pS(_uM("color" to "#37B1F2", "fontSize" to "28rpx")), "arrow" to _pS(_uM("fontSize" to "40rpx", "marginLeft" to "8rpx", "color" to "#999999")), "save-btn-wrapper" to _pS(_uM("paddingTop" to "40rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "80rpx")), "save-btn" to _pS(_uM("width" to "694rpx", "height" to "88rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")))
            }
    }
}
