/*
 * Renders a chat input bar that switches between a text field and a press-and-hold voice button,
 * and turns user actions into emitted component events. The companion setup function creates the
 * shared reactive state (input text, focus, voice mode, pressed and cancel-area flags) and defines
 * the handlers that close over it. It publishes eight functions to parents through __expose and
 * returns a render function that reads the same state on every render. The class properties are
 * typed views: props are read from $props, and exposed functions from $exposed, so the function
 * getters only work after setup has run __expose. A voice gesture runs touchstart, then touchmove,
 * then touchend or touchcancel. The start Y recorded by voiceTouchStart is compared against each
 * move to decide whether release cancels or sends.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.parseFloat
import io.dcloud.uts.isNaN
import io.dcloud.uts.toString
import io.dcloud.uts.substring

/**
 * Component instance whose properties hold no state of their own; each one reads or writes a key
 * in a runtime-owned map.
 */
open class GenComponentsChatChatInput : VueComponent {
    /**
     * All five prop delegates are the same $props map, and each property uses a single key in it.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        this.placeholderDelegate = `$props`
        this.maxLengthDelegate = `$props`
        this.disabledDelegate = `$props`
        this.showEmojiIconDelegate = `$props`
        this.showKeyboardIconDelegate = `$props`
    }
    private val placeholderDelegate: Map<String, Any?>
    open var placeholder: String
        get() {
            // Unchecked cast: it fails if the key is missing or holds a non-String; props below
            // declares a default for this key.
            return placeholderDelegate["placeholder"] as String
        }
        set(value) {
            placeholderDelegate["placeholder"] = value
        }
    private val maxLengthDelegate: Map<String, Any?>
    open var maxLength: Number
        get() {
            // Passed straight to the input's maxlength attribute in render; props declares a
            // default of 500.
            return maxLengthDelegate["maxLength"] as Number
        }
        set(value) {
            maxLengthDelegate["maxLength"] = value
        }
    private val disabledDelegate: Map<String, Any?>
    open var disabled: Boolean
        get() {
            // Bound to the input's disabled attribute; it does not affect the voice button or the
            // icons.
            return disabledDelegate["disabled"] as Boolean
        }
        set(value) {
            disabledDelegate["disabled"] = value
        }
    private val showEmojiIconDelegate: Map<String, Any?>
    open var showEmojiIcon: Boolean
        get() {
            // Read in render together with voiceMode, so the emoji icon shows only in text mode
            // and when this is true.
            return showEmojiIconDelegate["showEmojiIcon"] as Boolean
        }
        set(value) {
            showEmojiIconDelegate["showEmojiIcon"] = value
        }
    private val showKeyboardIconDelegate: Map<String, Any?>
    open var showKeyboardIcon: Boolean
        get() {
            // Defaults to false in props, so the keyboard icon is hidden unless a parent passes
            // true.
            return showKeyboardIconDelegate["showKeyboardIcon"] as Boolean
        }
        set(value) {
            showKeyboardIconDelegate["showKeyboardIcon"] = value
        }
    open var insertEmoji: ((emoji:String) -> Unit)
        get() {
            // The getter unwraps a possible ref with unref and then casts, so reading it before
            // setup has exposed the key fails at the cast; the setter writes back through
            // setRefValue.
            return unref(this.`$exposed`["insertEmoji"]) as ((emoji:String) -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "insertEmoji", value)
        }
    open var deleteEmoji: (() -> Unit)
        get() {
            return unref(this.`$exposed`["deleteEmoji"]) as (() -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "deleteEmoji", value)
        }
    open var getValue: (() -> String)
        get() {
            return unref(this.`$exposed`["getValue"]) as (() -> String)
        }
        set(value) {
            setRefValue(this.`$exposed`, "getValue", value)
        }
    open var setValue: ((value:String) -> Unit)
        get() {
            return unref(this.`$exposed`["setValue"]) as ((value:String) -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "setValue", value)
        }
    open var clear: (() -> Unit)
        get() {
            return unref(this.`$exposed`["clear"]) as (() -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "clear", value)
        }
    open var setVoiceMode: ((mode:Boolean) -> Unit)
        get() {
            // The exposed setter changes voiceMode without emitting voiceModeChange, unlike the on
            // and off icon handlers.
            return unref(this.`$exposed`["setVoiceMode"]) as ((mode:Boolean) -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "setVoiceMode", value)
        }
    open var getVoiceMode: (() -> Boolean)
        get() {
            return unref(this.`$exposed`["getVoiceMode"]) as (() -> Boolean)
        }
        set(value) {
            setRefValue(this.`$exposed`, "getVoiceMode", value)
        }
    open var getIsCancelArea: (() -> Boolean)
        get() {
            // Published from the local isCancelArea under this different key, so the property name
            // and the setup name differ.
            return unref(this.`$exposed`["getIsCancelArea"]) as (() -> Boolean)
        }
        set(value) {
            setRefValue(this.`$exposed`, "getIsCancelArea", value)
        }
    companion object {
        /**
         * Runs once per instance; every handler and the returned render function close over the
         * same refs, so a change made by any of them is seen by all.
         */
        var setup: (__props: GenComponentsChatChatInput, __ctx: SetupContext) -> Any? = fun(__props: GenComponentsChatChatInput, __ctx: SetupContext): Any? {
            val __expose = __ctx.expose
            // Non-null assertion: there is a current instance only while setup is running, which
            // is also when this line executes.
            val __instance = getCurrentInstance()!!
            // The proxy is cast to this class so render can read props through the typed
            // properties.
            val _ctx = __instance.proxy as GenComponentsChatChatInput
            val _cache = __instance.renderCache
            // 响应式数据
            val inputText = ref("")
            val focused = ref(false)
            val voiceMode = ref(false)
            val voicePressed = ref(false)
            // 语音录制相关
            val touchStartY = ref<Number>(0)
            // Same units as clientY; it is compared with start minus current, so only upward
            // movement can reach it.
            val cancelThreshold: Number = 100 // 上滑超过此距离为取消区域
            val cancelArea = ref(false)
            // 安全区高度
            val safeAreaBottom = ref(getSafeAreaBottom())
            // 监听输入变化
            watch(inputText, fun(value: String) {
            })
            // 获得焦点
            val onFocus = fun() {
                focused.value = true
                // The flag is set before emitting, so a focus listener that reads state sees the
                // new value.
                emitEvent(__instance, "focus")
            }
            // 失去焦点
            val onBlur = fun() {
                focused.value = false
                emitEvent(__instance, "blur")
            }
            // 发送按钮（兼容键盘确认）
            val sendText = fun() {
                val text = inputText.value
                // Whitespace-only text is neither sent nor cleared; for example "   " trims to
                // length 0 and returns with the field unchanged.
                if (text == "" || text.trim().length == 0) return
                // The untrimmed text is emitted, and the field is cleared only after listeners
                // have run.
                emitEvent(__instance, "send", text)
                inputText.value = ""
            }
            // 发送（兼容键盘确认）
            val onConfirm = fun() {
                // Bound to the input's confirm event (confirm-type is send), so the keyboard key
                // and the send button take the same path.
                sendText()
            }
            // 显示更多
            val showMore = fun() {
                emitEvent(__instance, "showMore")
            }
            // 表情点击
            val emojiClick = fun() {
                emitEvent(__instance, "emoji")
            }
            // 键盘点击
            val keyboardClick = fun() {
                emitEvent(__instance, "keyboard")
            }
            // 切换到语音模式
            val voiceModeOn = fun() {
                voiceMode.value = true
                // The mode is set before emitting, so a listener calling getVoiceMode already gets
                // true.
                emitEvent(__instance, "voiceModeChange", true)
            }
            // 切换到键盘模式
            val voiceModeOff = fun() {
                voiceMode.value = false
                emitEvent(__instance, "voiceModeChange", false)
            }
            // + 图标（打开附加功能面板）
            val addClick = showMore
            // 获取触摸点的 clientY
            val getClientY = fun(e: Any?): Number {
                try {
                    // Round-tripping through JSON turns the event into a UTSJSONObject whose
                    // fields can be read by key, whatever its runtime type.
                    val eventObj = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                    val touches = eventObj["touches"]
                    // touches is checked first; changedTouches below is used only when touches is
                    // absent, empty, or has no usable clientY.
                    if (touches != null && UTSArray.isArray(touches)) {
                        val arr = touches as UTSArray<Any?>
                        if (arr.length > 0) {
                            val touch = JSON.parse(JSON.stringify(arr[0])) as UTSJSONObject
                            val clientY = touch["clientY"]
                            if (clientY != null) {
                                // toString(10) then parseFloat accepts clientY whether it arrived
                                // as a number or a string; for example 512.5 becomes "512.5" and
                                // then 512.5. A NaN result falls through to the next source.
                                val parsed = parseFloat(clientY.toString(10))
                                if (!isNaN(parsed))
                                    return parsed
                            }
                        }
                    }
                    val changedTouches = eventObj["changedTouches"]
                    if (changedTouches != null && UTSArray.isArray(changedTouches)) {
                        val arr = changedTouches as UTSArray<Any?>
                        if (arr.length > 0) {
                            val touch = JSON.parse(JSON.stringify(arr[0])) as UTSJSONObject
                            val clientY = touch["clientY"]
                            if (clientY != null) {
                                val parsed = parseFloat(clientY.toString(10))
                                if (!isNaN(parsed))
                                    return parsed
                            }
                        }
                    }
                }
                 catch (err: Throwable) {
                    // Any parse or cast failure is logged and the function returns 0 instead of
                    // throwing into the touch handler.
                    console.error("获取触摸坐标失败:", err)
                }
                // With no coordinate found, 0 is returned; if the start was also 0 the delta stays
                // 0, so the cancel area is never entered.
                return 0
            }
            // 语音（按住按钮）- 触摸开始
            val onVoiceTouchStart = fun(e: Any?){voiceTouchStart(touchStartY, getClientY, voicePressed, cancelArea, __instance, e)}
            // 语音（按住按钮）- 触摸移动
            val onVoiceTouchMove = fun(e: Any?) {
                val currentY = getClientY(e)
                // Example: start 600 and current 450 give 150, which is above 100, so the cancel
                // area is entered; moving back to 550 gives 50 and leaves it.
                val deltaY = touchStartY.value - currentY // 上滑为正数
                // 上滑超过阈值进入取消区域
                if (deltaY > cancelThreshold) {
                    // The flag changes and logs only on a crossing, not on every move event inside
                    // the area.
                    if (!cancelArea.value) {
                        cancelArea.value = true
                        console.log("🎤 [ChatInput] 进入取消区域")
                    }
                } else {
                    if (cancelArea.value) {
                        cancelArea.value = false
                        console.log("🎤 [ChatInput] 离开取消区域")
                    }
                }
            }
            // 语音（按住按钮）- 触摸结束
            val onVoiceTouchEnd = fun() {
                console.log("🎤 [ChatInput] touchend, isCancelArea:", cancelArea.value)
                // Guarded by voicePressed, so an end without a matching start, or a second end,
                // emits nothing.
                if (voicePressed.value) {
                    voicePressed.value = false
                    if (cancelArea.value) {
                        // 取消录音
                        cancelArea.value = false
                        emitEvent(__instance, "voiceCancel")
                    } else {
                        // 发送录音
                        emitEvent(__instance, "voiceEnd")
                    }
                }
            }
            // 语音（按住按钮）- 触摸取消
            val onVoiceTouchCancel = fun() {
                console.log("🎤 [ChatInput] touchcancel")
                // Unlike touchend this is unguarded, so voiceCancel is emitted even if no press
                // was active.
                voicePressed.value = false
                cancelArea.value = false
                emitEvent(__instance, "voiceCancel")
            }
            // 是否处于取消区域
            val isCancelArea = fun(): Boolean {
                return cancelArea.value
            }
            // 插入表情
            val insertEmoji = fun(emoji: String){
                // Always appends at the end of the text, not at a cursor position.
                inputText.value += emoji
            }
            // 删除表情
            val deleteEmoji = fun(){
                val text = inputText.value
                // Empty text returns early, so nothing is written.
                if (text == "" || text.length == 0) return
                var newText = ""
                if (text.length > 0) {
                    // One character is dropped from the end of the string, whatever was inserted
                    // last. A surrogate pair counts as one character.
                    var end = text.length - 1
                    // Example: "hi😀" has length 4, with the emoji at indices 2 and 3; end starts
                    // at 3, index 3 is low and index 2 is high, so end becomes 2.
                    if (end > 0 && text[end].isLowSurrogate() && text[end - 1].isHighSurrogate()) {
                        end -= 1
                    }
                    // The end index is exclusive, so substring(0, 2) of "hi😀" yields "hi".
                    newText = text.substring(0, end)
                }
                inputText.value = newText
            }
            // 获取输入值
            val getValue = fun(): String{
                return inputText.value
            }
            // 设置输入值
            val setValue = fun(value: String){
                inputText.value = value
            }
            // 清空输入
            val clear = fun(){
                inputText.value = ""
            }
            // 设置语音模式
            val setVoiceMode = fun(mode: Boolean){
                voiceMode.value = mode
            }
            // 获取语音模式
            val getVoiceMode = fun(): Boolean{
                return voiceMode.value
            }
            // The keys match the class properties that read $exposed; a missing key here would
            // make the matching getter fail for parents.
            __expose(_uM("insertEmoji" to insertEmoji, "deleteEmoji" to deleteEmoji, "getValue" to getValue, "setValue" to setValue, "clear" to clear, "setVoiceMode" to setVoiceMode, "getVoiceMode" to getVoiceMode, "getIsCancelArea" to isCancelArea))
            // The render function runs again whenever a ref it reads changes, rebuilding the tree
            // from the current state.
            return fun(): Any? {
                return _cE("view", _uM("class" to "chat-input-container"), _uA(
                    _cE("view", _uM("class" to "input-wrapper"), _uA(
                        _cE("view", _uM("class" to "input-left"), _uA(
                            if (!voiceMode.value) {
                                // The distinct keys 0 and 1 make the runtime swap the icon and its
                                // click handler when voiceMode flips.
                                _cE("image", _uM("key" to 0, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_vioce.png", "mode" to "aspectFit", "onClick" to voiceModeOn))
                            } else {
                                _cE("image", _uM("key" to 1, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_input.png", "mode" to "aspectFit", "onClick" to voiceModeOff))
                            }
                        )),
                        _cE("view", _uM("class" to "input-main"), _uA(
                            if (!voiceMode.value) {
                                // modelValue feeds inputText down and onInput writes
                                // e.detail.value back, which keeps the field and the ref in step
                                // in both directions.
                                _cE("input", _uM("key" to 0, "class" to "message-input", "modelValue" to inputText.value, "onInput" to fun(e: UniInputEvent){
                                    inputText.value = e.detail.value
                                }
                                , "placeholder" to _ctx.placeholder, "maxlength" to _ctx.maxLength, "disabled" to _ctx.disabled, "confirm-type" to "send", "onFocus" to onFocus, "onBlur" to onBlur, "onConfirm" to onConfirm), null, 40, _uA(
                                    "modelValue",
                                    "onInput",
                                    "placeholder",
                                    "maxlength",
                                    "disabled"
                                ))
                            } else {
                                // The class list adds voice-btn-active only while pressed; an
                                // empty string adds no class.
                                _cE("view", _uM("key" to 1, "class" to _nC(_uA(
                                    "voice-btn",
                                    if (voicePressed.value) {
                                        "voice-btn-active"
                                    } else {
                                        ""
                                    }
                                )), "onTouchstart" to onVoiceTouchStart, "onTouchmove" to onVoiceTouchMove, "onTouchend" to onVoiceTouchEnd, "onTouchcancel" to onVoiceTouchCancel), _uA(
                                    _cE("text", _uM("class" to "voice-btn-text"), _tD(if (voicePressed.value) {
                                        "松开发送"
                                    } else {
                                        "按住说话"
                                    }), 1)
                                ), 34)
                            }
                        )),
                        _cE("view", _uM("class" to "input-right"), _uA(
                            if (isTrue(_ctx.showKeyboardIcon && !voiceMode.value)) {
                                // Right-side order is keyboard, emoji, add-or-send, then the
                                // voice-mode add icon; each unrendered slot becomes a v-if comment
                                // node.
                                _cE("image", _uM("key" to 0, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_input.png", "mode" to "aspectFit", "onClick" to keyboardClick))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(_ctx.showEmojiIcon && !voiceMode.value)) {
                                _cE("image", _uM("key" to 1, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_face.png", "mode" to "aspectFit", "onClick" to emojiClick))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(inputText.value == "" && !voiceMode.value)) {
                                // An empty field shows the add icon, otherwise the send button.
                                // Whitespace such as " " still shows send, but sendText ignores
                                // it.
                                _cE("image", _uM("key" to 2, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_add.png", "mode" to "aspectFit", "onClick" to addClick))
                            } else {
                                if (!voiceMode.value) {
                                    _cE("view", _uM("key" to 3, "class" to "send-btn", "onClick" to sendText), _uA(
                                        _cE("text", _uM("class" to "send-text"), "发送")
                                    ))
                                } else {
                                    // In voice mode this slot is empty, and the add icon is
                                    // rendered by the key 4 slot below instead.
                                    _cC("v-if", true)
                                }
                            },
                            if (voiceMode.value) {
                                _cE("image", _uM("key" to 4, "class" to "input-icon", "src" to "https://cdn.example/iconimages/icon_news_add.png", "mode" to "aspectFit", "onClick" to addClick))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    if ((safeAreaBottom.value as Number) > 0) {
                        // The fill appears only when the stored height is positive; the number is
                        // given px units, for example 34 becomes "34px".
                        _cE("view", _uM("key" to 0, "class" to "safe-area-bottom-fill", "style" to _nS(_uM("height" to (safeAreaBottom.value as Number) + "px"))), null, 4)
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built once on first access by normalizing the single styles0 sheet.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter that builds a new map on each call; styles reads it once through lazy.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("chat-input-container" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "20rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "36rpx", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5")), "safe-area-bottom-fill" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")), "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "minHeight" to "80rpx")), "input-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "80rpx", "marginRight" to "20rpx")), "input-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "80rpx", "marginLeft" to "20rpx")), "input-icon" to _pS(_uM("width" to "52rpx", "height" to "52rpx", "marginLeft" to "24rpx")), "send-btn" to _pS(_uM("backgroundColor" to "#37B1F2", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "height" to "64rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "send-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")), "input-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "minHeight" to "80rpx", "alignItems" to "center", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e5e5e5", "borderRightColor" to "#e5e5e5", "borderBottomColor" to "#e5e5e5", "borderLeftColor" to "#e5e5e5")), "message-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "72rpx", "backgroundColor" to "rgba(0,0,0,0)", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "fontSize" to "32rpx", "color" to "#333333")), "voice-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "72rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "voice-btn-active" to _pS(_uM("backgroundColor" to "#e0e0e0")), "voice-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "normal")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The event names this component declares; handlers pass these names to emitEvent.
         */
        var emits: Map<String, Any?> = _uM("send" to null, "focus" to null, "blur" to null, "showMore" to null, "voice" to null, "emoji" to null, "keyboard" to null, "voiceStart" to null, "voiceEnd" to null, "voiceCancel" to null, "voiceModeChange" to null)
        /**
         * Defaults apply when a parent omits a prop: the placeholder text, 500, false, true and
         * false, in declaration order.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("placeholder" to _uM("type" to "String", "default" to "请输入消息..."), "maxLength" to _uM("type" to "Number", "default" to 500), "disabled" to _uM("type" to "Boolean", "default" to false), "showEmojiIcon" to _uM("type" to "Boolean", "default" to true), "showKeyboardIcon" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "placeholder",
            "maxLength",
            "disabled",
            "showEmojiIcon",
            "showKeyboardIcon"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
/**
 * Forwards any number of payload values by spreading the vararg into the instance's emit; the
 * deprecation warning on emit is suppressed here.
 */
private fun emitEvent(
    __instance: ComponentInternalInstance,
    name: String,
    vararg args: Any?
) {
    @Suppress("DEPRECATION")
    __instance.emit(name, *args)
}
/**
 * Resets cancelArea so that a flag left over from an earlier gesture cannot turn this press into a
 * cancel, and emits voiceStart only after the state is set.
 */
private fun voiceTouchStart(
    touchStartY: Ref<Number>,
    getClientY: ((e: Any?) -> Number),
    voicePressed: Ref<Boolean>,
    cancelArea: Ref<Boolean>,
    __instance: ComponentInternalInstance,
    e: Any?
) {
    console.log("🎤 [ChatInput] touchstart")
    // The start Y recorded here is the baseline that onVoiceTouchMove subtracts from; if
    // getClientY fails it falls back to 0.
    touchStartY.value = getClientY(e)
    voicePressed.value = true
    cancelArea.value = false
    emitEvent(__instance, "voiceStart")
}
