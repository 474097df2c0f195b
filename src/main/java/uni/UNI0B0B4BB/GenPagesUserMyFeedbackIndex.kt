/*
 * Builds the contact-and-feedback page: a fixed navigation bar over a gradient header, a list of
 * contact entries, an email row and an ICP record row. The setup function keeps the contact
 * entries in a reactive ref and returns a render function that draws one cell per entry, each
 * wired to onContactClick. A tap passes through readField, which pulls type, value and label out
 * of the entry's JSON text. It then shows an action sheet that places a call, opens a page through
 * the in-app webview route, or copies the value with a toast. Page styles are a per-page table
 * merged with the app-wide styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.makePhoneCall
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showActionSheet
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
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
 * Page component whose whole behaviour lives in the companion: setup builds state and handlers,
 * and the style and option fields describe the component to the framework.
 */
open class GenPagesUserMyFeedbackIndex : Page {
    /**
     * Passes the framework-supplied instance and renderer straight to Page; no state is created
     * here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Setup runs once per page instance, and every handler below is a closure over the values
        // created in this call.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenPagesUserMyFeedbackIndex) -> Any? = fun(__props): Any? {
            // Setup must run while a component instance is current; the non-null assertion throws
            // if it is called anywhere else.
            val _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenPagesUserMyFeedbackIndex
            val _cache = _instance.renderCache
            // Goes back one page, and falls back to the my tab when back navigation fails, so the
            // button still leads somewhere.
            val onBack = fun(){
                navigateBack(NavigateBackOptions(
                    delta = 1,
                    fail = fun(_){
                        switchTab(SwitchTabOptions(url = "/pages/my/index"))
                    }
                ))
            }
            // Each entry carries label, value and type, and website entries also carry url; the
            // list order is the display order, and the list index becomes each cell's key.
            val contactList = ref<UTSArray<UTSJSONObject>>(
                _uA(
                    object : UTSJSONObject() {
                        var label = "微信公众号"
                        var value = "示例公众号"
                        var type = "wechat"
                    },
                    object : UTSJSONObject() {
                        var label = "官方网址"
                        var value = "www.company.example"
                        var type = "website"
                        var url = "https://www.company.example"
                    },
                    object : UTSJSONObject() {
                        var label = "服务网址"
                        var value = "m.service.example"
                        var type = "website"
                        var url = "https://m.service.example"
                    },
                    object : UTSJSONObject() {
                        var label = "客服电话"
                        var value = "13800000000"
                        var type = "phone"
                    },
                    object : UTSJSONObject() {
                        var label = "客服微信"
                        var value = "example_service"
                        var type = "wechat"
                    }
                )
            )
            // Reads a string field by matching it in the item's JSON text
            val readField = fun(item: UTSJSONObject?, key: String): String {
                // Any exception in stringifying or matching makes the result "", so callers never
                // see a throw and treat a missing field as empty.
                try {
                    // Starts empty, so a null item or a failed stringify falls through to the
                    // empty-string return below.
                    var text: String? = ""
                    try {
                        if (item != null) {
                            text = JSON.stringify(item)
                        }
                    } catch (e: Throwable) {
                        text = ""
                    }
                    if (text == null) {
                        return ""
                    }
                    if (text == "") {
                        return ""
                    }
                    var value = text
                    // For key "type" the pattern is "type"\s*:\s*"([^"]+)", so text like
                    // {"label":"x","type":"phone"} yields phone; only non-empty values with no
                    // embedded quote are matched, and numbers or nested objects give "".
                    val pattern = "\"" + key + "\"\\s*:\\s*\"([^\"]+)\""
                    val regExp = UTSRegExp(pattern)
                    // Without a global flag the first occurrence wins, so if the key appears twice
                    // in the text, the earlier value is returned.
                    val matched = value.match(regExp)
                    if (matched == null) {
                        return ""
                    }
                    // Group 1 is the text between the value's quotes; group 0 would include the
                    // key and the quotes.
                    val captured = matched.get(1)
                    if (captured == null) {
                        return ""
                    }
                    return captured
                } catch (e: Throwable) {
                    return ""
                }
            }
            // Opens the entry's url in the webview page, with the entry's label as the title;
            // errors thrown while building the route go to handlePageError with the action name.
            val openWebsite = fun(item: UTSJSONObject){
                try {
                    val hrefTemp = readField(item, "url")
                    val encodedUrl = encodeURIComponent(hrefTemp)
                    val titleTemp = readField(item, "label")
                    val encodedTitle = encodeURIComponent(titleTemp)
                    // A rejected navigation only shows a "try again later" toast; the user stays
                    // on this page.
                    navigateTo(NavigateToOptions(
                        url = "/pagesTrade/webview/webview/index?url=" + encodedUrl + "&title=" + encodedTitle,
                        fail = fun(_){
                            showToast(ShowToastOptions(
                                title = "打开失败，请稍后重试",
                                icon = "none"
                            ))
                        }
                    ))
                } catch (e: Throwable) {
                    handlePageError(e, "打开网站", null)
                }
            }
            // Copies value and reports the result by toast, using label in the success message
            // such as "<label> copied to clipboard".
            val copyText = fun(value: String, label: String){
                try {
                    setClipboardData(SetClipboardDataOptions(
                        data = value,
                        success = fun(_){
                            showToast(ShowToastOptions(
                                title = label + "已复制到剪贴板",
                                icon = "success"
                            ))
                        },
                        fail = fun(_){
                            showToast(ShowToastOptions(
                                title = "复制失败，请手动复制",
                                icon = "none"
                            ))
                        }
                    ))
                } catch (e: Throwable) {
                    // If the clipboard call itself throws, it shows a short failure toast, and a
                    // throw from that toast is swallowed so copyText never propagates an
                    // exception.
                    try {
                        showToast(ShowToastOptions(
                            title = "复制失败",
                            icon = "none"
                        ))
                    } catch (__ignore: Throwable) {}
                }
            }
            // Chooses the action by the entry's type: phone and website open a two-option sheet,
            // and any other type, such as wechat, is copied at once.
            val onContactClick = fun(item: UTSJSONObject){
                // The fields are read before the sheet opens, and the success callbacks use these
                // captured strings.
                val typeTemp = readField(item, "type")
                val valueTemp = readField(item, "value")
                val labelTemp = readField(item, "label")
                if (typeTemp == "phone") {
                    showActionSheet(ShowActionSheetOptions(
                        itemList = _uA(
                            "拨打电话",
                            "复制号码"
                        ),
                        success = fun(res){
                            // Index 0 dials the number, and any other index copies it; a dismissed
                            // sheet does not reach success.
                            if (numberEquals(res.tapIndex, 0)) {
                                makePhoneCall(MakePhoneCallOptions(
                                    phoneNumber = valueTemp
                                ))
                            } else {
                                copyText(valueTemp, labelTemp)
                            }
                        }
                    ))
                    return
                }
                if (typeTemp == "website") {
                    showActionSheet(ShowActionSheetOptions(
                        itemList = _uA(
                            "打开网站",
                            "复制网址"
                        ),
                        success = fun(res){
                            // Unlike the phone branch, only index 1 copies here, so any other
                            // index does nothing.
                            if (numberEquals(res.tapIndex, 0)) {
                                // openWebsite receives the whole item because it reads url, a
                                // field the other branches never read.
                                openWebsite(item)
                            } else if (numberEquals(res.tapIndex, 1)) {
                                copyText(valueTemp, labelTemp)
                            }
                        }
                    ))
                    // The early returns keep the fallback copy below from running after a sheet
                    // has been shown.
                    return
                }
                // Types other than phone and website land here, so their value is copied with no
                // sheet.
                copyText(valueTemp, labelTemp)
            }
            // Both sheet options copy the same address; option 1 also shows a 2000 ms hint to send
            // the mail from a mail client.
            val onEmailClick = fun(){
                showActionSheet(ShowActionSheetOptions(
                    itemList = _uA(
                        "复制邮箱地址",
                        "发送邮件"
                    ),
                    success = fun(res){
                        if (numberEquals(res.tapIndex, 0)) {
                            copyText("feedback@mail.example", "邮箱地址")
                        } else if (numberEquals(res.tapIndex, 1)) {
                            // The hint toast is shown right after the copy is requested, so it can
                            // take the place of copyText's own success toast.
                            copyText("feedback@mail.example", "邮箱地址")
                            showToast(ShowToastOptions(
                                title = "请使用邮件客户端发送邮件",
                                icon = "none",
                                duration = 2000
                            ))
                        }
                    }
                ))
            }
            val onIcpClick = fun(){}
            // initPageLayout is called after mount, before the status-bar height and gradients are
            // read in later renders.
            onMounted(fun(){
                initPageLayout()
            })
            // The render function is rebuilt into a tree on every re-render, so readField runs
            // again for every cell each time.
            return fun(): Any? {
                // The icon component is resolved on every render and is used by the back button
                // and by each row's arrow.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The patch flag 4 on the header, nav bar and content views marks their style as
                // dynamic, because it depends on the status-bar height and on gradient values.
                return _cE("view", _uM("class" to "feedback-page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to onBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "联系反馈"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "联系方式")
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(contactList.value, fun(item, index, __index, _cached): Any {
                                // The key is the list index, so reordering contactList reuses
                                // cells by position; flag 8 with "onClick" marks the handler as a
                                // dynamic prop, and 128 marks the fragment as keyed.
                                return _cE("view", _uM("key" to index, "class" to "cell-item", "onClick" to fun(){
                                    onContactClick(item)
                                }), _uA(
                                    _cE("view", _uM("class" to "cell-left"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), _tD(readField(item, "label")), 1),
                                        _cE("text", _uM("class" to "cell-desc"), _tD(readField(item, "value")), 1)
                                    )),
                                    _cE("view", _uM("class" to "cell-arrow"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                    ))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }), 128),
                            _cE("view", _uM("class" to "cell-item", "onClick" to onEmailClick), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "邮箱反馈"),
                                    _cE("text", _uM("class" to "cell-desc"), "feedback@mail.example")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to onIcpClick), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "ICP备案号"),
                                    _cE("text", _uM("class" to "cell-desc"), _tD(unref(ICP_RECORD_NUMBER)), 1)
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            ))
                        ))
                    ), 4)
                ))
            }
        }
        // Built once on first access, from this page's table together with GenApp.styles, and then
        // reused for every instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    GenPagesUserMyFeedbackIndex.styles0
                ),
                _uA(
                    GenApp.styles
                )
            )
        }
        // A getter, so each read builds a fresh map; styles reads it only once, when styles is
        // first initialised.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "feedback-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "flexDirection" to "column")),
                    "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)),
                    "section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "flexDirection" to "column")),
                    "section-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "flexDirection" to "row")),
                    "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")),
                    "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "borderBottomWidth:last-child" to 0)),
                    "cell-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "cell-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
                    "cell-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")),
                    "cell-arrow" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"))
                )
            }
        // The component declares no props, emits, injections or local components, and it keeps
        // attribute inheritance on.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
