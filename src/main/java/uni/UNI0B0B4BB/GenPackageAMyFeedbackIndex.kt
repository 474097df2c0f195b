/*
 * Builds a contact-and-feedback page with a fixed top bar and back button, a list of contact
 * entries, an email box and a footer line. The companion's setup function keeps the contact data
 * in a ref, defines the click handlers and returns a render function. That render function draws
 * each entry by reading its icon, label and value through lookupField. A tap on an entry goes to
 * onContactClick, which reads the entry's type and either shows an action sheet or copies at once.
 * Copies go through copyText, and website opens go through openWebsite, which reads the entry's
 * url field. Styles are built lazily from styles0 together with GenApp.styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.makePhoneCall as uni_makePhoneCall
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showActionSheet as uni_showActionSheet
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.match
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class for the feedback screen; the page's behaviour and styling live in the companion
 * object rather than in instance members.
 */
open class GenPackageAMyFeedbackIndex : Page {
    /**
     * Passes the component instance and renderer name straight to Page without adding any state of
     * its own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Holds the setup function and the component options, such as styles, props, emits and
     * components, as shared static values.
     */
    companion object {
        /**
         * Runs once per page instance and returns the render function, so the handlers and the
         * contactList ref it defines are captured by that render function and stay alive as long
         * as the page.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageAMyFeedbackIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if there is no current instance, so setup has to run
            // while a component is being set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMyFeedbackIndex
            val _cache = __ins.renderCache
            // 返回上一页，失败时切换到“我的”页
            val navigateBackAction = fun(){
                // Going back one page is tried first; if that navigation reports failure, the user
                // is sent to the "my" tab route instead, so the back button always leads
                // somewhere.
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }))
            }
            // 联系方式列表
            val contactList = ref(_uA<UTSJSONObject>(
                object : UTSJSONObject() {
                    // Each entry's type picks its tap behaviour in onContactClick: "phone" and
                    // "website" open an action sheet, and any other type, such as "wechat", is
                    // copied at once.
                    var label = "微信公众号"
                    var value = "示例公众号"
                    var icon = "💬"
                    var type = "wechat"
                },
                object : UTSJSONObject() {
                    var label = "官方网址"
                    // Only website entries carry a url field; openWebsite reads it, while the copy
                    // action copies the shown value instead.
                    var value = "www.portal.example"
                    var icon = "🌐"
                    var type = "website"
                    var url = "https://www.portal.example"
                },
                object : UTSJSONObject() {
                    var label = "服务网址"
                    var value = "m.service.example"
                    var icon = "🏠"
                    var type = "website"
                    var url = "https://m.service.example"
                },
                object : UTSJSONObject() {
                    var label = "客服电话"
                    var value = "13800000000"
                    var icon = "📞"
                    var type = "phone"
                },
                object : UTSJSONObject() {
                    var label = "客服微信"
                    var value = "sample_service"
                    var icon = "💬"
                    var type = "wechat"
                }
            ))
            /**
             * 从JSON对象中按字段名获取字符串值
             */
            val lookupField = fun(item: Any?, field: String): String {
                try {
                    // Serialises the item so that any object shape can be searched as text; a null
                    // item becomes an empty string and ends the lookup.
                    val jsonStr = if (item != null) {
                        JSON.stringify(item)
                    } else {
                        ""
                    }
                    if (jsonStr == null || jsonStr == "") {
                        return ""
                    }
                    // 按字段名匹配 "字段名": "值"
                    val regex = UTSRegExp("\"" + field + "\"\\s*:\\s*\"([^\"]+)\"")
                    val matches = jsonStr.match(regex)
                    // Index 1 is the first capture group, that is, the text between the value's
                    // quotes.
                    if (matches != null && matches[1] != null) {
                        return matches[1].toString_number_nullable()
                    }
                    return ""
                }
                catch (e: Throwable) {
                    // Any failure, whether in serialising or in matching, is turned into an empty
                    // string, so callers and the render function never see an exception from a
                    // lookup.
                    return ""
                }
            }
            // 打开网站
            val openWebsite = fun(item: Any?){
                try {
                    val url = lookupField(item, "url")
                    val label = lookupField(item, "label")
                    val encodedUrl = encodeURIComponent(url)
                    val encodedTitle = encodeURIComponent(label)
                    // Opens the webview page with the encoded url and title in its query. A
                    // failure the navigation reports shows a toast that asks the user to retry,
                    // while an exception thrown at once is handled by the catch below with a
                    // shorter toast.
                    uni_navigateTo(NavigateToOptions(url = "/packageC/webview/webview/index?url=" + encodedUrl + "&title=" + encodedTitle, fail = fun(err){
                        console.error("打开网站失败:", err)
                        uni_showToast(ShowToastOptions(title = "打开失败，请稍后重试", icon = "none"))
                    }))
                }
                catch (e: Throwable) {
                    console.error("打开网站异常:", e)
                    uni_showToast(ShowToastOptions(title = "打开失败", icon = "none"))
                }
            }
            // 复制到剪贴板
            val copyText = fun(text: String, label: String){
                try {
                    uni_setClipboardData(SetClipboardDataOptions(data = text, success = fun(_){
                        // The success toast puts the entry's label in front of the copied-message
                        // text, so the user sees which field was copied.
                        uni_showToast(ShowToastOptions(title = label + "已复制到剪贴板", icon = "success"))
                    }, fail = fun(err){
                        console.error("复制失败:", err)
                        uni_showToast(ShowToastOptions(title = "复制失败，请手动复制", icon = "none"))
                    }))
                }
                catch (e: Throwable) {
                    // The fallback toast has its own catch, so an error while showing it is
                    // swallowed and never leaves copyText.
                    try { uni_showToast(ShowToastOptions(title = "复制失败", icon = "none")) } catch ( e1: Throwable) {}
                }
            }
            // 处理联系方式点击
            val onContactClick = fun(item: Any?){
                // All three fields come from lookupField, so a field that is missing or cannot be
                // read becomes an empty string and is passed on as-is to the dialer or the
                // clipboard.
                val type = lookupField(item, "type")
                val value = lookupField(item, "value")
                val label = lookupField(item, "label")
                if (type == "phone") {
                    // 电话号码：可以拨打或复制
                    uni_showActionSheet(ShowActionSheetOptions(itemList = _uA("拨打电话", "复制号码"), success = fun(res){
                        // Option 0 dials the number; any other tapped index copies it.
                        if (numberEquals(res.tapIndex, 0)) {
                            uni_makePhoneCall(MakePhoneCallOptions(phoneNumber = value))
                        } else {
                            copyText(value, label)
                        }
                    }))
                } else if (type == "website") {
                    // 网站类：可以打开或复制
                    uni_showActionSheet(ShowActionSheetOptions(itemList = _uA("打开网站", "复制网址"), success = fun(res){
                        // Unlike the phone branch, only indices 0 and 1 are handled here, so any
                        // other index does nothing.
                        if (numberEquals(res.tapIndex, 0)) {
                            // 打开网站
                            openWebsite(item)
                        } else if (numberEquals(res.tapIndex, 1)) {
                            // 复制网址
                            copyText(value, label)
                        }
                    }))
                } else {
                    // 微信等其他类型：直接复制
                    copyText(value, label)
                }
            }
            // 邮箱点击：复制邮箱地址，或复制后提示使用邮件客户端发送
            val onEmailClick = fun(){
                // Both options copy the same fixed address; the second one also shows a two-second
                // toast telling the user to send the mail with a mail client.
                uni_showActionSheet(ShowActionSheetOptions(itemList = _uA("复制邮箱地址", "发送邮件"), success = fun(res){
                    if (numberEquals(res.tapIndex, 0)) {
                        copyText("feedback@mail.example", "邮箱地址")
                    } else if (numberEquals(res.tapIndex, 1)) {
                        copyText("feedback@mail.example", "邮箱地址")
                        uni_showToast(ShowToastOptions(title = "请使用邮件客户端发送邮件", icon = "none", duration = 2000))
                    }
                }))
            }
            // ICP点击（无操作）
            val onIcpClick = fun(){}
            // initPageLayout is called after the page mounts; the top bar and content offsets
            // below read pageStatusBarHeight.
            onMounted(fun(){
                initPageLayout()
            })
            // The render function runs on every re-render and calls lookupField three times for
            // each contact entry, so each entry's text comes from a fresh serialisation each time.
            return fun(): Any? {
                // Resolves the uni-icons component used for the back arrow.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "feedback-page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBackAction), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "联系反馈"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "contact-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "联系方式"),
                            _cE("view", _uM("class" to "contact-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(contactList.value, fun(item, index, __index, _cached): Any? {
                                    // Rows are keyed by their list index, and each click closure
                                    // captures its own item, so a tap passes that row's object to
                                    // onContactClick.
                                    return _cE("view", _uM("key" to index, "class" to "contact-item", "onClick" to fun(){
                                        onContactClick(item)
                                    }), _uA(
                                        _cE("view", _uM("class" to "contact-info"), _uA(
                                            _cE("text", _uM("class" to "contact-icon"), _tD(lookupField(item, "icon")), 1),
                                            _cE("text", _uM("class" to "contact-label"), _tD(lookupField(item, "label")), 1)
                                        )),
                                        _cE("view", _uM("class" to "contact-detail"), _uA(
                                            _cE("text", _uM("class" to "contact-value"), _tD(lookupField(item, "value")), 1),
                                            _cE("text", _uM("class" to "arrow"), "›")
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            ))
                        )),
                        _cE("view", _uM("class" to "suggestion-section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "意见建议"),
                            _cE("view", _uM("class" to "suggestion-box"), _uA(
                                _cE("text", _uM("class" to "suggestion-text"), "如果您有意见或建议，可以通过发送邮件由我们为您解决。"),
                                _cE("view", _uM("class" to "email-box", "onClick" to onEmailClick), _uA(
                                    _cE("view", _uM("class" to "email-left"), _uA(
                                        _cE("text", _uM("class" to "email-icon"), "📧"),
                                        _cE("text", _uM("class" to "email-text"), "feedback@mail.example")
                                    )),
                                    _cE("text", _uM("class" to "copy-icon"), "📋")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "icp-container", "onClick" to onIcpClick), _uA(
                            _cE("text", _uM("class" to "icp-text"), "备案号：ICP备00000000号")
                        ))
                    ), 4)
                ))
            }
        }
        /**
         * Computed on first access and then reused; the page's own styles0 are combined with the
         * app-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Being a getter, each read builds a new map; the lazy styles property reads it once and
         * keeps the result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The nav-bar class is fixed to the top with zIndex 100, so it stays above the
                // scrolling content. On contact-item, the ":last-child" keys remove the bottom
                // border from the last row.
                return _uM("feedback-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "contact-section" to _pS(_uM("marginBottom" to "32rpx")), "suggestion-section" to _pS(_uM("marginBottom" to "32rpx")), "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#2EAEF2", "fontWeight" to "bold", "paddingTop" to "20rpx", "paddingRight" to "32rpx", "paddingBottom" to "20rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "display" to "flex")), "contact-list" to _pS(_uM("backgroundColor" to "#ffffff")), "contact-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "backgroundColor" to "#ffffff", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "contact-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "contact-icon" to _pS(_uM("fontSize" to "32rpx", "marginRight" to "16rpx")), "contact-detail" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "contact-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "marginBottom" to 0)), "contact-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "right")), "arrow" to _pS(_uM("fontSize" to "32rpx", "color" to "#cccccc", "marginLeft" to "12rpx")), "suggestion-box" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to 0, "marginLeft" to "24rpx")), "suggestion-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "lineHeight" to 1.6, "marginBottom" to "20rpx", "display" to "flex")), "email-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e8e8e8", "borderRightColor" to "#e8e8e8", "borderBottomColor" to "#e8e8e8", "borderLeftColor" to "#e8e8e8")), "email-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "email-icon" to _pS(_uM("fontSize" to "32rpx", "marginRight" to "12rpx")), "email-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#2EAEF2", "fontWeight" to "400")), "copy-icon" to _pS(_uM("fontSize" to "28rpx", "marginLeft" to "16rpx")), "tips-box" to _pS(_uM("marginTop" to "40rpx", "marginRight" to "24rpx", "marginBottom" to "32rpx", "marginLeft" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "tips-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "lineHeight" to 1.6, "textAlign" to "center", "display" to "flex")), "icp-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "60rpx", "marginBottom" to "40rpx")), "icp-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
            }
        /**
         * Attributes the page does not declare as props are passed on to its root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The page declares no props, so propsNeedCastKeys and components are empty as well.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
