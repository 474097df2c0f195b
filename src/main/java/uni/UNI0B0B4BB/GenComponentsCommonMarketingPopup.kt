/*
 * Shows a full-screen marketing popup from a visible flag and a loosely typed popupData object,
 * and reports what the user does to the parent through events. The setup function reads popupData
 * fields by key into computed values, filling in defaults. It combines them into showPopup and
 * returns a render function that builds the overlay, the content area and an optional button row
 * only while showPopup is true. Every click handler emits either close or buttonClick with a
 * source tag and a URL, so acting on the URL is left to the listener. The companion declares the
 * props, events and style classes that the render function refers to.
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Both props are delegated to `$props`, so the computed values in setup re-read them through
 * __props on each evaluation.
 */
open class GenComponentsCommonMarketingPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Setting this alone is not enough to show the popup, because showPopup also needs a non-empty
     * kid and some content in popupData.
     */
    open var visible: Boolean by `$props`
    /**
     * The object is only read by key through getStringProp and getBoolProp. A null value hides the
     * popup and makes every field read return its fallback.
     */
    open var popupData: Any? by `$props`
    companion object {
        var setup: (__props: GenComponentsCommonMarketingPopup) -> Any? = fun(__props): Any? {
            // The non-null assertion means setup has to run while a component instance is current,
            // or it throws a NullPointerException.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsCommonMarketingPopup
            val _cache = __ins.renderCache
            // Event names passed here should match the keys of the emits map in the companion,
            // which lists only close and buttonClick.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Reads a string field of popupData, "" when there is no data
            val getStr = fun(key: String): String {
                // The check comes before the non-null assertion on the next read, so a missing
                // popupData yields an empty string instead of an exception.
                if (__props.popupData == null) {
                    return ""
                }
                return getStringProp(__props.popupData!!, key)
            }
            // Reads a boolean field of popupData, false when there is no data
            val getBool = fun(key: String): Boolean {
                if (__props.popupData == null) {
                    return false
                }
                return getBoolProp(__props.popupData!!, key)
            }
            // An empty or missing contentType becomes image. HTML is rendered only when the field
            // is exactly html, so data holding only htmlContent and no contentType renders the
            // image branch with an empty src.
            val contentType = computed<String>(fun(): String {
                val ct = getStr("contentType")
                return if (ct != "") {
                    ct
                } else {
                    "image"
                }
            }
            )
            val imageUrl = computed<String>(fun(): String {
                return getStr("imageUrl")
            }
            )
            val htmlContent = computed<String>(fun(): String {
                return getStr("htmlContent")
            }
            )
            val imageClickUrl = computed<String>(fun(): String {
                return getStr("imageClickUrl")
            }
            )
            // Only single and double produce a button row. Any other non-empty value, for example
            // triple, renders an empty button-area, and an empty value becomes none, which renders
            // no button-area at all.
            val buttonType = computed<String>(fun(): String {
                val bt = getStr("buttonType")
                return if (bt != "") {
                    bt
                } else {
                    "none"
                }
            }
            )
            // The fixed default label is used whenever primaryButtonText is missing or empty. The
            // secondary text below follows the same rule.
            val primaryText = computed<String>(fun(): String {
                val pt = getStr("primaryButtonText")
                return if (pt != "") {
                    pt
                } else {
                    "立即参与"
                }
            }
            )
            // This may be empty, and handlePrimaryClick still emits it.
            val primaryUrl = computed<String>(fun(): String {
                return getStr("primaryButtonUrl")
            }
            )
            val secondaryText = computed<String>(fun(): String {
                val st = getStr("secondaryButtonText")
                return if (st != "") {
                    st
                } else {
                    "稍后再说"
                }
            }
            )
            val secondaryUrl = computed<String>(fun(): String {
                return getStr("secondaryButtonUrl")
            }
            )
            // This is false when the key is absent or there is no data, so by default a tap on the
            // overlay does nothing.
            val closeOnOverlay = computed<Boolean>(fun(): Boolean {
                return getBool("closeOnOverlay")
            }
            )
            // A popup is treated as real data only when its kid field is non-empty. An object with
            // content but an empty kid keeps the popup hidden.
            val hasData = computed<Boolean>(fun(): Boolean {
                if (__props.popupData == null) {
                    return false
                }
                return getStringProp(__props.popupData!!, "kid") != ""
            }
            )
            // Either field is enough, whatever contentType says. For example, contentType html
            // with only imageUrl set passes this check, yet it renders neither the image nor the
            // rich-text.
            val hasContent = computed<Boolean>(fun(): Boolean {
                if (__props.popupData == null) {
                    return false
                }
                return imageUrl.value != "" || htmlContent.value != ""
            }
            )
            // All three conditions must hold, and any of them turning false removes the whole tree
            // on the next render.
            val showPopup = computed<Boolean>(fun(): Boolean {
                return __props.visible && hasData.value && hasContent.value
            }
            )
            val handleClose = fun() {
                emit("close")
            }
            // This is wired to the overlay view behind the content, so only taps outside the
            // content box reach it.
            val handleOverlayClick = fun() {
                if (closeOnOverlay.value) {
                    emit("close")
                }
            }
            // With no click URL, a tap on the image is ignored and does not close the popup.
            val handleImageClick = fun() {
                val url = imageClickUrl.value
                if (url != "") {
                    emit("buttonClick", "image", url)
                }
            }
            // A failed image load asks the parent to close the popup instead of leaving an empty
            // box on screen.
            val handleImageError = fun() {
                emit("close")
            }
            // Unlike the secondary and image handlers, this emits even when primaryUrl is empty,
            // so the listener must handle an empty URL.
            val handlePrimaryClick = fun() {
                emit("buttonClick", "primary", primaryUrl.value)
            }
            // With no secondary URL the button just dismisses, which makes a default-labelled
            // secondary button with no link act as a close button.
            val handleSecondaryClick = fun() {
                val url = secondaryUrl.value
                if (url != "") {
                    emit("buttonClick", "secondary", url)
                } else {
                    emit("close")
                }
            }
            // The render function reads the computed values on each call. The key values 0 and 1
            // tell sibling conditional branches apart, so that switching between them replaces the
            // node instead of patching it.
            return fun(): Any? {
                return if (showPopup.value) {
                    _cE("view", _uM("key" to 0, "class" to "marketing-popup-container"), _uA(
                        _cE("view", _uM("class" to "popup-overlay", "onClick" to handleOverlayClick)),
                        _cE("view", _uM("class" to "popup-content"), _uA(
                            _cE("view", _uM("class" to "close-btn", "onClick" to handleClose), _uA(
                                _cE("text", _uM("class" to "close-icon"), "✕")
                            )),
                            _cE("view", _uM("class" to "content-area"), _uA(
                                if (contentType.value == "image") {
                                    // The close button is positioned at top -80rpx inside
                                    // popup-content, so it floats above the image rather than
                                    // covering it.
                                    _cE("image", _uM("key" to 0, "class" to "popup-image", "src" to imageUrl.value, "mode" to "widthFix", "onClick" to handleImageClick, "onError" to handleImageError), null, 40, _uA(
                                        "src"
                                    ))
                                } else {
                                    // The placeholder keeps the child position filled when this
                                    // branch is not rendered.
                                    _cC("v-if", true)
                                }
                                ,
                                if (contentType.value == "html") {
                                    _cE("rich-text", _uM("key" to 1, "nodes" to htmlContent.value, "class" to "popup-html"), null, 8, _uA(
                                        "nodes"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            if (buttonType.value != "none") {
                                // Single and double layouts are mutually exclusive, because each
                                // one checks buttonType for its own exact value.
                                _cE("view", _uM("key" to 0, "class" to "button-area"), _uA(
                                    if (buttonType.value == "single") {
                                        _cE("view", _uM("key" to 0, "class" to "single-btn", "onClick" to handlePrimaryClick), _uA(
                                            _cE("text", _uM("class" to "btn-text-primary"), _tD(primaryText.value), 1)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    if (buttonType.value == "double") {
                                        // Children are laid out in row order with space-between,
                                        // so the secondary button sits on the left and the primary
                                        // one on the right.
                                        _cE("view", _uM("key" to 1, "class" to "double-btn-row"), _uA(
                                            _cE("view", _uM("class" to "secondary-btn", "onClick" to handleSecondaryClick), _uA(
                                                _cE("text", _uM("class" to "btn-text-secondary"), _tD(secondaryText.value), 1)
                                            )),
                                            _cE("view", _uM("class" to "primary-btn", "onClick" to handlePrimaryClick), _uA(
                                                _cE("text", _uM("class" to "btn-text-primary"), _tD(primaryText.value), 1)
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * This is built lazily from styles0 once for the companion, so later reads reuse the same
         * normalized map.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * The getter builds a new map on every access, and the lazy styles above reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The sizes fit together like this: the content box and image are 600rpx wide, the
                // button rows are 520rpx wide, and two 240rpx buttons leave 520 − 480 = 40rpx
                // between them under space-between.
                return _uM("marketing-popup-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 9999, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "popup-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)")), "popup-content" to _pS(_uM("position" to "relative", "width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column", "alignItems" to "center", "paddingBottom" to "40rpx")), "close-btn" to _pS(_uM("position" to "absolute", "top" to "-80rpx", "right" to 0, "width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")), "close-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff")), "content-area" to _pS(_uM("width" to "100%", "flexDirection" to "column", "alignItems" to "center")), "popup-image" to _pS(_uM("width" to "600rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx")), "popup-html" to _pS(_uM("width" to "560rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")), "button-area" to _pS(_uM("width" to "100%", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "30rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx")), "single-btn" to _pS(_uM("width" to "520rpx", "height" to "88rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "double-btn-row" to _pS(_uM("width" to "520rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "primary-btn" to _pS(_uM("width" to "240rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "secondary-btn" to _pS(_uM("width" to "240rpx", "height" to "80rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "btn-text-primary" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "fontWeight" to "bold")), "btn-text-secondary" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * These two names are the only events that the handlers in setup emit.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "buttonClick" to null)
        /**
         * With visible defaulting to false and popupData to null, the popup stays hidden unless
         * the parent supplies both.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false), "popupData" to _uM("default" to null)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "visible",
            "popupData"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
