/*
 * Shows a full-screen privacy-consent popup when the boolean prop visible is true; otherwise the
 * render function takes its else branch and builds none of the popup markup. The setup function
 * defines local click handlers and returns a render closure that reads visible through the
 * component proxy on each render. The two inline links open the in-app webview page with an
 * encoded document address and title. The two buttons report the user's choice to the parent
 * through the agree and disagree events. None of the handlers change visible, so hiding the popup
 * is left to the parent.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.encodeURIComponent

open class GenComponentsCommonPrivacyPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var visible: Boolean by `$props`
    companion object {
        /**
         * Lazily initialised, so the styles0 getter is evaluated for it only on first access;
         * later reads reuse the stored result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Maps each class name used in the render function to its style properties. The mask is
         * fixed to all four edges with zIndex 9999 so it covers the page. Both buttons use
         * flexGrow 1 with flexBasis 0%, so they split the row equally, and their 20rpx inner
         * margins leave a 40rpx gap between them.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("privacy-popup-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 9999)), "privacy-popup-container" to _pS(_uM("width" to "620rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")), "privacy-popup-title" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "marginBottom" to "24rpx")), "title-text" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "700", "color" to "#333333")), "privacy-popup-content" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "20rpx")), "content-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "44rpx")), "link-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "lineHeight" to "44rpx")), "privacy-info-section" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#F8F8F8", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginBottom" to "30rpx")), "info-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "fontWeight" to "700", "marginBottom" to "12rpx")), "info-item" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "38rpx")), "info-hint" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "12rpx")), "privacy-popup-buttons" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between")), "btn-disagree" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")), "btn-text-disagree" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "btn-agree" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "20rpx")), "btn-text-agree" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * A null value declares the event with no payload validator, so agree and disagree are
         * forwarded with whatever arguments emit passes, here none.
         */
        var emits: Map<String, Any?> = _uM("agree" to null, "disagree" to null)
        /**
         * visible defaults to false, so a parent that omits the prop never sees the popup.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA(
            "visible"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        var setup = fun(__props: GenComponentsCommonPrivacyPopup): Any {
            // The non-null assertion throws if setup runs outside component setup, where no
            // current instance exists.
            val __ins = getCurrentInstance()!!;
            // The render closure reads visible from this proxy rather than from a captured value,
            // so a prop change shows up on the next render.
            var _ctx = __ins.proxy as GenComponentsCommonPrivacyPopup;
            val _cache = __ins.renderCache;
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            /**
             * 跳转到服务协议页面
             */
            fun onTermsClick() {
                val url = "https://docs.example/doc/treaty.html";
                val title = "用户协议";
                // Both parts are percent-encoded so the slashes, colon and non-ASCII title cannot
                // break the query string; for example, "a b" would become "a%20b".
                val webUrl = "/pagesTrade/webview/webview/index?url=" + encodeURIComponent(url) + "&title=" + encodeURIComponent(title);
                // navigateTo pushes a new page instead of replacing this one, so the user can
                // return to the popup after reading.
                navigateTo(NavigateToOptions(url = webUrl));
            }
            /**
             * 跳转到隐私政策页面
             */
            fun onPrivacyClick() {
                val url = "https://docs.example/doc/secret.html";
                val title = "隐私政策";
                // This is the same query format as the terms link; a change to the webview page's
                // parameters must be made in both handlers.
                val webUrl = "/pagesTrade/webview/webview/index?url=" + encodeURIComponent(url) + "&title=" + encodeURIComponent(title);
                navigateTo(NavigateToOptions(url = webUrl));
            }
            /**
             * 点击"同意"按钮
             */
            fun onAgreeClick() {
                // setPrivacyAgreed runs before the event is emitted, so any parent handler for
                // agree executes after that call has returned.
                setPrivacyAgreed()
                emit("agree");
            }
            /**
             * 点击"不同意"按钮
             */
            fun onDisagreeClick() {
                // Nothing is recorded here; how to react to a refusal is left to the parent.
                emit("disagree");
            }
            // Called on every render; visible is the only prop it reads.
            return fun(): Any? {
                return if (_ctx.visible) {
                    // Key 0 on the outer mask view sets this branch apart from the else branch
                    // when visible toggles.
                    _cE("view", _uM("key" to 0, "class" to "privacy-popup-mask"), _uA(
                        _cE("view", _uM("class" to "privacy-popup-container"), _uA(_cE("view", _uM("class" to "privacy-popup-title"), _uA(_cE("text", _uM("class" to "title-text"), "用户协议和隐私政策"))), _cE("view", _uM("class" to "privacy-popup-content"), _uA(
                            _cE("text", _uM("class" to "content-text"), "欢迎使用网约向导！在使用我们的服务前，请您仔细阅读并同意"),
                            _cE("text", _uM("class" to "link-text", "onClick" to fun() {
                                // The handler is wrapped in a lambda so it runs at click time, not
                                // while the tree is being built.
                                onTermsClick()
                            }), "《用户协议》"),
                            _cE("text", _uM("class" to "content-text"), "和"),
                            _cE("text", _uM("class" to "link-text", "onClick" to fun() {
                                // Opens the privacy document through the same webview route as the
                                // terms link.
                                onPrivacyClick()
                            }), "《隐私政策》"),
                            _cE("text", _uM("class" to "content-text"), "。")
                        )), _cE("view", _uM("class" to "privacy-info-section"), _uA(
                            _cE("text", _uM("class" to "info-title"), "我们将收集以下信息："),
                            _cE("text", _uM("class" to "info-item"), "• 设备信息（设备型号、操作系统、设备标识符）"),
                            _cE("text", _uM("class" to "info-item"), "• 网络信息（网络类型、WiFi名称（SSID）、WiFi标识（BSSID）、IP地址），用于辅助定位和网络优化"),
                            _cE("text", _uM("class" to "info-item"), "• 位置信息（通过GPS/基站定位获取，用于推荐附近服务）"),
                            _cE("text", _uM("class" to "info-hint"), "以上信息用于保障账号安全、优化服务体验")
                        )), _cE("view", _uM("class" to "privacy-popup-buttons"), _uA(_cE("view", _uM("class" to "btn-disagree", "onClick" to fun() {
                            // The label says "do not continue", and it only triggers the disagree
                            // event.
                            onDisagreeClick()
                        }), _uA(_cE("text", _uM("class" to "btn-text-disagree"), "不继续"))), _cE("view", _uM("class" to "btn-agree", "onClick" to fun() {
                            // The label says "continue"; it leads to setPrivacyAgreed and then the
                            // agree event.
                            onAgreeClick()
                        }), _uA(_cE("text", _uM("class" to "btn-text-agree"), "继续"))))))
                    )))
                } else {
                    // Reached while visible is false; no mask, text or buttons are built in this
                    // case.
                    _cC("v-if", true)
                }
            }
        }
    }
}
