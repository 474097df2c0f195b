/*
 * Renders a labelled text input as a uni-app Vue component whose value is owned by the parent
 * through modelValue and update:modelValue. The props declared in the companion object become the
 * delegated properties on the class, and setup reads them through the instance proxy on every
 * render. The native input's events are turned into component events: input and confirm carry the
 * entered text as a string, while focus and blur pass the raw event through. The clear button and
 * error flag change both which nodes appear and which class-based styles from styles0 apply.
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
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Each property delegates to `$props`, so reads always reflect what the parent currently passes
 * and the defaults in the props map below.
 */
open class GenComponentsBaseInput : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var `modelValue`:String by `$props`
    open var `type`:String by `$props`
    open var `label`:String by `$props`
    open var `placeholder`:String by `$props`
    open var `disabled`:Boolean by `$props`
    open var `readonly`:Boolean by `$props`
    open var `clearable`:Boolean by `$props`
    open var `password`:Boolean by `$props`
    open var `required`:Boolean by `$props`
    /**
     * Passed unchanged to the native input's maxlength attribute; the default is 140.
     */
    open var `maxlength`:Number by `$props`
    open var `focus`:Boolean by `$props`
    open var `error`:Boolean by `$props`
    open var `errorMessage`:String by `$props`
    open var `prefixIcon`:String by `$props`
    open var `suffixIcon`:String by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var inheritAttrs = true
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the six events setup emits; update:modelValue is the one that lets a parent
         * bind the value with v-model.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "input" to null, "focus" to null, "blur" to null, "confirm" to null, "clear" to null)
        /**
         * The default for every String prop except type and placeholder is the empty string, and
         * the render function treats "" as "not set" for label, prefixIcon, suffixIcon and
         * errorMessage.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var props = _nP(_uM("modelValue" to _uM("type" to "String", "default" to ""), "type" to _uM("type" to "String", "default" to "text"), "label" to _uM("type" to "String", "default" to ""), "placeholder" to _uM("type" to "String", "default" to "请输入"), "disabled" to _uM("type" to "Boolean", "default" to false), "readonly" to _uM("type" to "Boolean", "default" to false), "clearable" to _uM("type" to "Boolean", "default" to true), "password" to _uM("type" to "Boolean", "default" to false), "required" to _uM("type" to "Boolean", "default" to false), "maxlength" to _uM("type" to "Number", "default" to 140), "focus" to _uM("type" to "Boolean", "default" to false), "error" to _uM("type" to "Boolean", "default" to false), "errorMessage" to _uM("type" to "String", "default" to ""), "prefixIcon" to _uM("type" to "String", "default" to ""), "suffixIcon" to _uM("type" to "String", "default" to "")))
        /**
         * Every one of the fifteen declared props appears here, matching the props map key for
         * key.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "modelValue",
            "type",
            "label",
            "placeholder",
            "disabled",
            "readonly",
            "clearable",
            "password",
            "required",
            "maxlength",
            "focus",
            "error",
            "errorMessage",
            "prefixIcon",
            "suffixIcon"
        )
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per instance: it builds the event handlers, then returns the render function,
         * which the framework calls again on each re-render.
         */
        var setup: (__props: GenComponentsBaseInput) -> Any? = fun(__props): Any? {
            // Fails with a null-pointer error if setup runs outside component creation, because
            // there is no current instance then.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsBaseInput
            val __renderCache = __ins.renderCache
            // The computed value never changes, so it evaluates once and is then served from cache
            // to the placeholder-style attribute.
            val placeholderStyle = computed(fun(): String {
                return "color: #999999; font-size: 28rpx;";
            }
            )
            // The text is not stored locally; the field shows it only after the parent writes it
            // back into modelValue.
            val onInput = fun(event: Any) {
                var value: String = ""
                try {
                    // If the event is not a WyInputEvent or reading its detail throws, the error
                    // is swallowed and value stays "", so both events below carry an empty string.
                    value = (event as WyInputEvent).detail.value.toString()
                } catch (e: Throwable) {}
                // update:modelValue is emitted before input, so a v-model parent has already
                // stored the new text when its input listener runs.
                __ins.emit("update:modelValue", value)
                __ins.emit("input", value)
            }
            val onFocus = fun(event: Any) {
                __ins.emit("focus", event)
            }
            val onBlur = fun(event: Any) {
                __ins.emit("blur", event)
            }
            // Uses the same cast-or-empty extraction as onInput but emits only confirm, leaving
            // modelValue untouched.
            val onConfirm = fun(event: Any) {
                var value: String = ""
                try {
                    value = (event as WyInputEvent).detail.value.toString()
                } catch (e: Throwable) {}
                __ins.emit("confirm", value)
            }
            // Clears by emitting "" as the new model value, followed by a payload-free clear
            // event; the field empties only if the parent applies the update.
            val onClear = fun() {
                __ins.emit("update:modelValue", "")
                __ins.emit("clear")
            }
            // Builds the tree each render: optional label row, wrapper with prefix, field, clear
            // button and suffix, then an optional error row.
            return fun(): Any? {
                // The root toggles wy-input--disabled and wy-input--error from the props; the
                // error class is what turns the wrapper border red through the descendant rule in
                // styles0.
                return _cE("view", _uM("class" to _nC(_uA("wy-input", _uM("wy-input--disabled" to __ctx.disabled, "wy-input--error" to __ctx.error)))), _uA(
                    if (__ctx.label != "") {
                        _cE("view", _uM("key" to 0, "class" to "wy-input__label"), _uA(
                            _cE("text", _uM("class" to "wy-input__label-text"), _tD(__ctx.label), 1),
                            if (__ctx.required) {
                                _cE("text", _uM("key" to 0, "class" to "wy-input__required"), "*")
                            } else {
                                // A hidden v-if branch renders a comment node here, so the label
                                // row and error row keep their positions among the root's
                                // children.
                                _cC("v-if", true)
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "wy-input__wrapper"), _uA(
                        if (__ctx.prefixIcon != "") {
                            // Keys 0, 1 and 2 separate the prefix, clear button and suffix, the
                            // optional siblings inside the wrapper.
                            _cE("view", _uM("key" to 0, "class" to "wy-input__prefix"), _uA(
                                _cE("text", _uM("class" to "wy-input__prefix-text"), _tD(__ctx.prefixIcon), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                        _cE("input", _uM("class" to "wy-input__field", "type" to __ctx.type, "value" to __ctx.modelValue, "placeholder" to __ctx.placeholder, "placeholder-style" to placeholderStyle.value, "disabled" to __ctx.disabled, "maxlength" to __ctx.maxlength, "password" to __ctx.password, "focus" to __ctx.focus, "onInput" to onInput, "onFocus" to onFocus, "onBlur" to onBlur, "onConfirm" to onConfirm), null, 40, _uA(
                            "type",
                            "value",
                            "placeholder",
                            "placeholder-style",
                            "disabled",
                            "maxlength",
                            "password",
                            "focus"
                        )),
                        if (isTrue(__ctx.clearable && __ctx.modelValue != "" && !__ctx.disabled)) {
                            // Shown only when clearable is true, modelValue is non-empty and the
                            // input is not disabled; for example, with clearable true and
                            // modelValue "ab", the button appears, and it disappears once the
                            // parent stores "".
                            _cE("view", _uM("key" to 1, "class" to "wy-input__clear", "onClick" to onClear), _uA(
                                _cE("text", _uM("class" to "wy-input__clear-text"), "✕")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                        if (__ctx.suffixIcon != "") {
                            _cE("view", _uM("key" to 2, "class" to "wy-input__suffix"), _uA(
                                _cE("text", _uM("class" to "wy-input__suffix-text"), _tD(__ctx.suffixIcon), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    if (isTrue(__ctx.error && __ctx.errorMessage != "")) {
                        // Needs both error true and a non-empty errorMessage; with error true and
                        // errorMessage "", the border still turns red but no text row is rendered.
                        _cE("view", _uM("key" to 1, "class" to "wy-input__error"), _uA(
                            _cE("text", _uM("class" to "wy-input__error-text"), _tD(__ctx.errorMessage), 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 2)
            }
            ;
        }
        ;
        /**
         * Built once on first access by normalizing styles0, so later reads share the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * The getter builds a fresh map on each call; styles reads it only once, inside its lazy
         * initializer.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The wrapper rule has two selectors: "" for its base look and ".wy-input--error "
                // for the red border. Its :focus-within keys switch the background to white and
                // the border to blue, and the @TRANSITION entry repeats its 0.3s transition on all
                // properties.
                return _uM("wy-input" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "wy-input--disabled" to _pS(_uM("opacity" to 0.6)), "wy-input__wrapper" to _uM(".wy-input--error " to _uM("borderTopColor" to "#F44336", "borderRightColor" to "#F44336", "borderBottomColor" to "#F44336", "borderLeftColor" to "#F44336"), "" to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "height" to "72rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "backgroundColor:focus-within" to "#ffffff", "borderTopColor:focus-within" to "#2EAEF2", "borderRightColor:focus-within" to "#2EAEF2", "borderBottomColor:focus-within" to "#2EAEF2", "borderLeftColor:focus-within" to "#2EAEF2")), "wy-input__label" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "16rpx")), "wy-input__label-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "wy-input__required" to _pS(_uM("color" to "#F44336", "marginLeft" to "4rpx")), "wy-input__prefix" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "12rpx")), "wy-input__suffix" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "12rpx")), "wy-input__prefix-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "wy-input__suffix-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "wy-input__field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "fontSize" to "28rpx", "color" to "#333333")), "wy-input__clear" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "width" to "40rpx", "height" to "40rpx", "marginLeft" to "12rpx")), "wy-input__clear-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "wy-input__error" to _pS(_uM("marginTop" to "8rpx")), "wy-input__error-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#F44336")), "@TRANSITION" to _uM("wy-input__wrapper" to _uM("property" to "all", "duration" to "0.3s")))
            }
    }
}
