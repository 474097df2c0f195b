/*
 * Builds the agreements page: a fixed top bar with a back button, and a list of four agreement
 * entries where tapping one opens its document in the webview page. setup creates the list once as
 * reactive state, and the render function it returns draws one cell per entry, reading each icon
 * and label through iconTypeOf and labelOf. A tapped cell and a page load whose options carry a
 * known type both end in openAgreement. openAgreement pulls url and title out of the entry's JSON
 * text and passes them to the webview page as encoded query parameters. goBack falls back to
 * switching to the my tab when navigating back fails.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All behaviour sits in the companion: setup, the styles and the component options, which are left
 * empty.
 */
open class GenPackageAMyAgreementIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer){
    }
    companion object {
        /**
         * setup runs once per page instance. The helper functions close over agreementList, and
         * the lambda it returns is the render function.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageAMyAgreementIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMyAgreementIndex
            val _cache = __ins.renderCache
            // Goes back one page. If navigateBack reports failure, the fail callback switches to
            // the /pages/my/index tab, so the back button still leads somewhere.
            val goBack = fun(){
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // The four entries in display order. This order also decides the search order in
            // onLoad. Each entry is a UTSJSONObject subclass whose values are typed fields, so the
            // helpers below read them from a JSON round trip rather than by direct access.
            val agreementList = ref(_uA<UTSJSONObject>(
                AgreementPrivacyItem(),
                AgreementUserItem(),
                AgreementGuideItem(),
                AgreementLegalItem()
            ))
            // Serializes the item and parses the text back into a plain UTSJSONObject, then reads
            // the "iconType" key. A null item, a missing or empty value, or any exception all give
            // "list". For example, a privacy entry gives "locked".
            val iconTypeOf = fun(item: Any?): String {
                try {
                    val rawValue: String = if (item != null) {
                        JSON.stringify(item)
                    } else {
                        ""
                    }
                    val obj: UTSJSONObject? = if (rawValue != "") {
                        JSON.parse(rawValue) as UTSJSONObject
                    } else {
                        null
                    }
                    val v: Any? = obj?.get("iconType")
                    if (v != null && v != "") {
                        return v.toString(10)
                    }
                }
                 catch (_: Throwable) {
                }
                return "list"
            }
            // Uses the same round trip as iconTypeOf, but on "label". Its fallback is the empty
            // string, so such a cell shows blank text, and it can never equal a target label in
            // onLoad because those are non-empty.
            val labelOf = fun(item: Any?): String {
                try {
                    val rawValue: String = if (item != null) {
                        JSON.stringify(item)
                    } else {
                        ""
                    }
                    val obj: UTSJSONObject? = if (rawValue != "") {
                        JSON.parse(rawValue) as UTSJSONObject
                    } else {
                        null
                    }
                    val v: Any? = obj?.get("label")
                    if (v != null && v != "") {
                        return v.toString(10)
                    }
                }
                 catch (_: Throwable) {
                }
                return ""
            }
            // Works on the JSON text rather than a parsed object, so it accepts the entry objects
            // from the list as well as the plain copies handed over by onLoad.
            val openAgreement = fun(item: Any?){
                try {
                    val rawValue: String = if (item != null) {
                        JSON.stringify(item)
                    } else {
                        ""
                    }
                    var url: String = ""
                    var title: String = ""
                    // An extraction error is swallowed here, leaving url and title empty, and
                    // navigation still goes ahead with those empty values.
                    try {
                        if (rawValue != "") {
                            // Group 1 captures the first "url" value up to the next double quote.
                            // For example, {"url":"a/b.html"} gives a/b.html.
                            val urlMatch: RegExpMatchArray? = rawValue.match(UTSRegExp("\"url\"\\s*:\\s*\"([^\"]+)\"", ""))
                            val titleMatch: RegExpMatchArray? = rawValue.match(UTSRegExp("\"title\"\\s*:\\s*\"([^\"]+)\"", ""))
                            if (urlMatch != null && urlMatch.get(1) != null) {
                                url = urlMatch.get(1).toString()
                            }
                            if (titleMatch != null && titleMatch.get(1) != null) {
                                title = titleMatch.get(1).toString()
                            }
                        }
                    }
                     catch (_: Throwable) {
                    }
                    // Both values are percent-encoded, so slashes, colons, ampersands and
                    // non-ASCII titles stay inside their own query parameters. For example,
                    // a/b.html becomes a%2Fb.html.
                    uni_navigateTo(NavigateToOptions(url = "/packageC/webview/webview/index?url=" + encodeURIComponent(url) + "&title=" + encodeURIComponent(title)))
                }
                 catch (e: Throwable) {
                    console.error("跳转协议页面失败:", e)
                    uni_showToast(ShowToastOptions(title = "打开失败，请稍后重试", icon = "none"))
                }
            }
            onMounted(fun(){
                initPageLayout()
            }
            )
            // Opens the agreement whose "type" is given in the page options
            onLoad(fun(options: Any?){
                // type stays empty when options are null, have no "type" key, or stringify throws,
                // and the page then just shows the list.
                var type: String = ""
                try {
                    val rawOptions: String = if (options != null) {
                        JSON.stringify(options)
                    } else {
                        ""
                    }
                    if (rawOptions != "") {
                        // Matches the first "type" key anywhere in the serialized options. For
                        // example, {"type":"user"} gives "user".
                        val m: RegExpMatchArray? = rawOptions.match(UTSRegExp("\"type\"\\s*:\\s*\"([^\"]+)\"", ""))
                        if (m != null && m.get(1) != null) {
                            type = m.get(1).toString()
                        }
                    }
                }
                 catch (_: Throwable) {
                    type = ""
                }
                if (type == "") {
                    return
                }
                // Each known type maps to the label that one entry class sets. Any other value
                // gives an empty label, and the early return that follows ends the load.
                val targetLabel: String = if (type == "privacy") {
                    "隐私条款"
                } else if (type == "user") {
                    "用户协议"
                } else if (type == "guide") {
                    "向导规则"
                } else if (type == "legal") {
                    "法律声明"
                } else {
                    ""
                }
                if (targetLabel == "") {
                    return
                }
                // Stays an empty object if no entry's label matches.
                var target: Any = UTSJSONObject()
                try {
                    // Linear search that stops at the first entry whose label equals targetLabel.
                    // For type "guide" it passes the privacy and user entries and stops at index
                    // 2. An exception on one entry skips that entry only.
                    val list = agreementList.value as UTSArray<Any>
                    var i: Number = 0
                    while (i < list.length) {
                        try {
                            val entry = list[i]
                            val rawEntry: String = if (entry != null) {
                                JSON.stringify(entry)
                            } else {
                                ""
                            }
                            // The parsed copy is what gets opened. If the entry is null, the copy
                            // is null and an empty object is used instead.
                            val copy: Any? = if (rawEntry != "") {
                                JSON.parse(rawEntry) as Any
                            } else {
                                null
                            }
                            if (labelOf(entry) == targetLabel) {
                                target = if (copy != null) {
                                    copy
                                } else {
                                    UTSJSONObject()
                                }
                                break
                            }
                        }
                         catch (_: Throwable) {
                        }
                        i = i + 1
                    }
                }
                 catch (_: Throwable) {
                }
                if (target == "") {
                    return
                }
                openAgreement(target)
            }
            )
            // Render function. Its top bar is fixed, and the content area's top margin is the
            // status bar height plus 44px, so the list starts below the bar. For example, a 24px
            // status bar gives a 68px margin.
            return fun(): Any? {
                // Resolved on each render and used for the back arrow, each cell's icon and each
                // cell's chevron.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + "px"))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "协议声明"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to unref(pageStatusBarHeight) + 44 + "px"))), _uA(
                        _cE("view", _uM("class" to "cell-group"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(agreementList.value, fun(item, __key, __index, _cached): Any {
                                // One keyed cell per list entry. Its click closure captures that
                                // entry and passes it to openAgreement. The 8 flag with the prop
                                // list marks onClick, and type on the icon, as the only dynamic
                                // props.
                                return _cE("view", _uM("key" to __key, "class" to "cell-item", "onClick" to fun(){
                                    openAgreement(item)
                                }
                                ), _uA(
                                    _cE("view", _uM("class" to "cell-icon"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to iconTypeOf(item), "size" to 22, "color" to "#0187F5"), null, 8, _uA(
                                            "type"
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "cell-label"), _tD(labelOf(item)), 1),
                                    _cE("view", _uM("class" to "cell-arrow-box"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                    ))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128 /* KEYED_FRAGMENT */)
                        ))
                    ), 4 /* STYLE */)
                ))
            }
        }
        /**
         * Built once, on first access, from this page's styles0 together with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            )) }
        /**
         * A getter, so each read builds a fresh map. The lazy styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The :last-child keys on cell-item remove the bottom border from the final cell
                // only.
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "cell-group" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "position" to "relative", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "cell-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "cell-label" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "cell-arrow-box" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")))
            }
        
        /**
         * The page declares no injections, events, props or local components. uni-icons is
         * resolved by name inside the render function instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
