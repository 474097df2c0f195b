package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

open class GenPackageAPersionInfoIndex : Page {
    open class TabItemData(label: String, value: Number) {
        open var label: String = ""
        /**
         * Number accepts both integer and fractional values, so comparisons between values should
         * not assume one numeric kind.
         */
        open var value: Number = 0

        init {
            // The initializers above are placeholders; init always replaces them with the
            // constructor arguments.
            this.label = label;
            this.value = value;
        }
    }

    open class PublishItemData(text: String, color: String, fontSize: Number) {
        open var text: String = ""
        open var color: String = ""
        /**
         * The default of 28 never survives construction, because init always assigns the required
         * fontSize argument.
         */
        open var fontSize: Number = 28

        init {
            this.text = text;
            this.color = color;
            this.fontSize = fontSize;
        }
    }
    companion object {
        val styles1: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys ending in ":last-child" override the plain entry for the last element, so
                // the final info-item has no right divider. The two "wy-button-standard" entries
                // are nested under ".publish-button " and apply only inside that class. Among the
                // fixed layers, footer-box (zIndex 999) sits above tabs-container (10) and
                // publish-btn-wrapper (3).
                return _uM("tag-empty-tip" to _pS(_uM("width" to "100%", "fontSize" to "24rpx", "color" to "#999999")), "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")), "text-blue" to _pS(_uM("color" to "#2EAEF2")), "bg-light-blue" to _pS(_uM("backgroundColor" to "#E3F2FD")), "white" to _pS(_uM("color" to "#ffffff")), "add-tag-tip" to _pS(_uM("display" to "flex", "alignItems" to "center")), "edit-tag-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "info-item" to _pS(_uM("paddingRight" to "16rpx", "marginRight" to "16rpx", "borderRightWidth" to "2rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0", "borderRightWidth:last-child" to "medium", "borderRightStyle:last-child" to "none", "borderRightColor:last-child" to "#000000")), "service-icon" to _pS(_uM("width" to "34rpx", "height" to "34rpx", "flexShrink" to 0)), "arrow-icon" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "flexShrink" to 0)), "special" to _pS(_uM("alignSelf" to "flex-start", "paddingTop" to "8rpx")), "border-line" to _pS(_uM("height" to "20rpx")), "tabs-container" to _pS(_uM("position" to "relative", "zIndex" to 10, "width" to "750rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "trends-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx")), "zoom-box" to _pS(_uM("height" to "200rpx", "width" to "750rpx")), "footer-box" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "height" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "zIndex" to 999)), "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "btn-subscribe" to _pS(_uM("backgroundColor" to "#E6F4FF", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "marginRight" to "16rpx")), "btn-chat" to _pS(_uM("backgroundColor" to "#2EAEF2", "marginLeft" to "16rpx")), "btn-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx")), "chat" to _pS(_uM("backgroundColor" to "#2EAEF2")), "chat-btn-text" to _pS(_uM("color" to "#ffffff")), "publish-btn-wrapper" to _pS(_uM("position" to "fixed", "zIndex" to 3, "bottom" to "40rpx", "left" to "32rpx", "right" to "32rpx", "width" to "686rpx")), "wy-button-standard--single" to _uM(".publish-button " to _uM("height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "boxShadow" to "0 4rpx 12rpx 0 rgba(1, 135, 245, 0.3)", "fontSize" to "32rpx", "color" to "#ffffff")), "wy-button-standard__text" to _uM(".publish-button " to _uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "publish-button-content" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "u-line-1" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")), "u-line-2" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "display" to "flex")), "bg-mask" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0.3)")))
            }
        /**
         * With inheritAttrs true, attributes that are not declared as props fall through to the
         * root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        /**
         * An empty props map means the page declares no props, which is why propsNeedCastKeys is
         * also empty.
         */
        var props: Map<String, Map<String, Any>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
