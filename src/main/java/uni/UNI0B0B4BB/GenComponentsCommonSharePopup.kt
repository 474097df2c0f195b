/*
 * Renders a bottom-sheet share popup whose visibility comes from the visity prop and whose content
 * comes from shareData and chatList. Small reader functions turn loosely typed prop values into
 * display strings, and they fall back to defaults whenever a cast fails. Tapping a share method
 * goes from onShareKey to onShare. That runs a toast or a clipboard copy, then emits a generic
 * "share" event plus a key-specific one. Tapping a friend emits "share-to-chat" and asks to close.
 * Closing never changes visity here: it emits "update:visity" with false, so the parent must apply
 * that event for the popup to hide.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Props are read through `$props` delegation: visity decides whether anything renders, shareData
 * feeds the link and text fields, and chatList supplies the friends that can be shared to.
 */
open class GenComponentsCommonSharePopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var visity: Boolean by `$props`
    open var shareData: Any by `$props`
    open var chatList: UTSArray<Any> by `$props`
    companion object {
        /**
         * popup is the props object handed to setup; the helper functions read shareData and
         * chatList from it each time they are called, not once when setup runs.
         */
        var setup: (__props: GenComponentsCommonSharePopup) -> Any? = fun(popup): Any? {
            val __ins = getCurrentInstance()!!
            val `$props` = __ins.proxy as GenComponentsCommonSharePopup
            val `$data` = __ins.renderCache
            // Fixed share methods, rendered in this order by their keys: wechat, wechat_moments,
            // copy, qrcode. Each entry's key is what onShareKey passes on to onShare.
            val shareOptions = ref<UTSArray<UTSJSONObject>>(_uA(
                ShareOptionWechat(),
                ShareOptionMoments(),
                ShareOptionCopy(),
                ShareOptionQrcode()
            ))
            // Reads one field of shareData as a string. A missing field, an unknown key or a
            // shareData that is no UTSJSONObject all give "", so callers only need to test for empty.
            val shareField = fun(key: String): String {
                // Only a null shareData returns early; any non-null value goes on to the cast
                // below.
                val info = popup.shareData ?: return ""
                try {
                    // The cast throws when shareData is not a UTSJSONObject, and the catch at the
                    // end turns that into "".
                    val data = ShareDataInfoJson(info as UTSJSONObject)
                    var value: String = ""
                    // Each key is tested on its own; an unknown key matches none of them and keeps
                    // the empty initial value.
                    if (key == "link") {
                        value = (data.link ?: "")
                    }
                    if (key == "url") {
                        value = (data.url ?: "")
                    }
                    if (key == "userId") {
                        value = (data.userId ?: "")
                    }
                    if (key == "desc") {
                        value = (data.desc ?: "")
                    }
                    if (key == "summary") {
                        value = (data.summary ?: "")
                    }
                    if (key == "title") {
                        value = (data.title ?: "")
                    }
                    if (key == "imageUrl") {
                        value = (data.imageUrl ?: "")
                    }
                    if (key == "referrerShortKid") {
                        value = (data.referrerShortKid ?: "")
                    }
                    if (key == "guideKid") {
                        value = (data.guideKid ?: "")
                    }
                    if (key == "guideName") {
                        value = (data.guideName ?: "")
                    }
                    if (key == "guideAvatar") {
                        value = (data.guideAvatar ?: "")
                    }
                    if (key == "servicePrice") {
                        // Numeric fields are printed in base 10, so a servicePrice of 199 gives
                        // "199"; a null number gives "".
                        value = (data.servicePrice?.toString(10) ?: "")
                    }
                    if (key == "commissionRate") {
                        value = (data.commissionRate?.toString(10) ?: "")
                    }
                    return value
                }
                 catch (_e: Throwable) {
                    return ""
                }
            }
            // Tries avatar first, then targetUserAvatar. Null, non-object items, empty values and
            // items that are no UTSJSONObject all fall back to the bundled default image.
            val avatarOf = fun(item: Any?): String {
                // The typeof test turns away values that are not objects, such as strings or
                // numbers, before the cast is attempted.
                if (item == null || UTSAndroid.`typeof`(item) != "object") {
                    return "/static/iconimages/default_avatar.png"
                }
                try {
                    // Throws for objects that are not UTSJSONObject; the catch returns the default
                    // image.
                    val info = ChatItemInfoJson(item as UTSJSONObject)
                    if (info.avatar != null && info.avatar != "") {
                        return info.avatar!!.toString()
                    }
                    if (info.targetUserAvatar != null && info.targetUserAvatar != "") {
                        return info.targetUserAvatar!!.toString()
                    }
                    return "/static/iconimages/default_avatar.png"
                }
                 catch (_e: Throwable) {
                    return "/static/iconimages/default_avatar.png"
                }
            }
            val chatNameOf = fun(item: Any?): String {
                // A missing item, an empty targetUserName or a non-JSON item all show the generic
                // "用户" label.
                if (item == null) {
                    return "用户"
                }
                try {
                    // A failing cast is swallowed below, so the label still falls back to the
                    // generic one.
                    val info = ChatItemInfoJson(item as UTSJSONObject)
                    if (info.targetUserName != null && info.targetUserName != "") {
                        return info.targetUserName!!.toString()
                    }
                }
                 catch (_e: Throwable) {}
                return "用户"
            }
            // Gives the icon path used as the image src of one share option. A null option, an
            // empty iconUrl or an item that does not cast to ShareOptionInfo all give "".
            val iconUrlOf = fun(option: Any?): String {
                if (option == null) {
                    return ""
                }
                try {
                    val opt = option as ShareOptionInfo
                    if (opt.iconUrl != null && opt.iconUrl != "") {
                        return opt.iconUrl!!.toString()
                    }
                    return ""
                }
                 catch (_e: Throwable) {
                    return ""
                }
            }
            // Same fallback rules as iconUrlOf, but for the option's display name under its icon.
            val nameOf = fun(option: Any?): String {
                if (option == null) {
                    return ""
                }
                try {
                    val opt = option as ShareOptionInfo
                    if (opt.name != null && opt.name != "") {
                        return opt.name!!.toString()
                    }
                    return ""
                }
                 catch (_e: Throwable) {
                    return ""
                }
            }
            // Appends referrerShortKid as a ref query parameter, choosing "?" or "&" by whether
            // the string already holds a "?". With referrer K, ".../a" becomes ".../a?ref=K" and
            // ".../index?kid=G" becomes ".../index?kid=G&ref=K". The test looks at the whole
            // string, so a "?" after a "#" route also counts. An empty referrer returns the URL
            // unchanged.
            val appendRef = fun(baseUrl: String): String {
                val referrer = shareField("referrerShortKid")
                if (referrer == null || referrer == "") {
                    return baseUrl
                }
                if (baseUrl.indexOf("?") >= 0) {
                    return baseUrl + "&ref=" + referrer
                }
                return baseUrl + "?ref=" + referrer
            }
            // Uses the first non-empty source in the order link, url, guideKid, userId. The
            // guideKid and userId cases build a page URL that already has a query, so appendRef
            // adds "&ref=". Example: shareData with only guideKid "G" and referrerShortKid "K"
            // gives the guide page URL ending "?kid=G&ref=K". When all four are empty, the fixed
            // page URL is returned without appendRef, so no ref is attached.
            val shareLink = computed<String>(fun(): String {
                val link = shareField("link")
                if (link != null && link != "") {
                    return appendRef(link.toString())
                }
                val pageUrl = shareField("url")
                if (pageUrl != null && pageUrl != "") {
                    return appendRef(pageUrl.toString())
                }
                val guideKid = shareField("guideKid")
                if (guideKid != null && guideKid != "") {
                    return appendRef(("https://m.app.example/#/packageB/guideDetail/index?kid=" + guideKid))
                }
                val userId = shareField("userId")
                if (userId != null && userId != "") {
                    return appendRef(("https://m.app.example/#/packageA/persionInfo/index?id=" + userId))
                }
                return "https://m.app.example/#/packageA/persionInfo/index"
            }
            )
            // desc wins over summary. When both are empty, the fixed text equals the desc that
            // ShareDataDefault sets.
            val shareDesc = computed<String>(fun(): String {
                val desc = shareField("desc")
                val summary = shareField("summary")
                if (desc != null && desc != "") {
                    return desc.toString()
                }
                if (summary != null && summary != "") {
                    return summary.toString()
                }
                return "发现专业向导，定制专属行程"
            }
            )
            // Called for the wechat and wechat_moments keys; it only shows a toast and shares
            // nothing itself.
            val toastWechatOnly = fun() {
                showToast(ShowToastOptions(
                    title = "请在微信小程序中使用",
                    icon = "none"
                ))
            }
            // Called for the qq and weibo keys; none of the four shareOptions entries carries
            // either key.
            val toastAppOnly = fun() {
                showToast(ShowToastOptions(
                    title = "请在App中使用",
                    icon = "none"
                ))
            }
            // Copies the current shareLink value, so the priority and referrer rules above decide
            // the copied text; only the success callback shows a toast.
            val copyLink = fun() {
                setClipboardData(SetClipboardDataOptions(
                    data = shareLink.value,
                    success = fun(_res: SetClipboardDataSuccess) {
                        showToast(ShowToastOptions(
                            title = "链接已复制",
                            icon = "success"
                        ))
                    }
                ))
            }
            // Called for the qrcode key: it only shows a toast, and the "show-qrcode" event
            // emitted afterwards by onShare is what reaches the parent.
            val qrcodeToast = fun() {
                showToast(ShowToastOptions(
                    title = "二维码功能开发中",
                    icon = "none"
                ))
            }
            // Asks the parent to set visity to false through the update event; the popup stays
            // visible if the parent does not apply it.
            val closePopup = fun() {
                __ins.emit("update:visity", false)
            }
            // Runs the key's action first, then emits "share" with the key and a second event that
            // carries shareData. A null or empty key returns before any event is emitted. The
            // popup stays open afterwards, since nothing here calls closePopup.
            val onShare = fun(platform: String?) {
                val s = (platform?.toString() ?: "")
                if (s == "") {
                    return
                }
                // An unknown key only logs a warning, then still reaches both emits below.
                when (s) {
                    "wechat" -> 
                        toastWechatOnly()
                    "wechat_moments" -> 
                        toastWechatOnly()
                    "qq" -> 
                        toastAppOnly()
                    "weibo" -> 
                        toastAppOnly()
                    "copy" -> 
                        copyLink()
                    "qrcode" -> 
                        qrcodeToast()
                    else -> 
                        console.warn("不支持的分享平台:", s)
                }
                __ins.emit("share", s)
                // Maps the key to a parent-facing event name. "copy" emits "copy-link" right after
                // the clipboard call is made, without waiting for its success callback. qq, weibo
                // and any other key all emit "share-other".
                __ins.emit(when (s) { "wechat" -> "wechat-share"; "wechat_moments" -> "moments-share"; "copy" -> "copy-link"; "qrcode" -> "show-qrcode"; else -> "share-other" }, popup.shareData)
            }
            // Sends the chosen chat item and the current shareData together in one object, then
            // requests closing.
            val onShareToChat = fun(chatItem: Any?) {
                __ins.emit("share-to-chat", _uO(
                    "chatItem" to chatItem,
                    "shareData" to popup.shareData
                ))
                closePopup()
            }
            // Links a rendered option to onShare. A null option, an item that does not cast to
            // ShareOptionInfo, or a null key does nothing.
            val onShareKey = fun(option: Any?) {
                if (option == null) {
                    return
                }
                try {
                    val opt = option as ShareOptionInfo
                    if (opt.key != null) {
                        onShare(opt.key!!.toString())
                    }
                }
                 catch (_e: Throwable) {}
            }
            // When visity is false, only a v-if placeholder comment is produced. The overlay, the
            // close icon and the cancel button all call closePopup.
            return fun(): Any? {
                return if (`$props`.visity) {
                    _cE("view", _uM("key" to 0, "class" to "share-popup-container"), _uA(
                        _cE("view", _uM("class" to "modal-overlay", "onClick" to closePopup)),
                        _cE("view", _uM("class" to "share-popup-modal"), _uA(
                            _cE("view", _uM("class" to "close-btn", "onClick" to closePopup), _uA(
                                _cE("text", _uM("class" to "close-icon"), "✕")
                            )),
                            _cE("view", _uM("class" to "modal-header"), _uA(
                                _cE("text", _uM("class" to "modal-title"), "分享")
                            )),
                            _cE("view", _uM("class" to "modal-content"), _uA(
                                if (isTrue(if (popup.chatList != null && UTSArray.isArray(popup.chatList)) {
                                        // The friend section, title included, appears only when
                                        // chatList is an array with at least one item, so the
                                        // empty default list hides it.
                                        popup.chatList.length.compareTo(0) > 0
                                    } else {
                                        false
                                    })) {
                                    _cE("view", _uM("key" to 0, "class" to "share-chat-section"), _uA(
                                        _cE("text", _uM("class" to "section-title"), "分享给好友"),
                                        _cE("scroll-view", _uM("scroll-x" to "true", "class" to "share-chat-list", "show-scrollbar" to false), _uA(
                                            _cE("view", _uM("class" to "share-chat-list-container"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(popup.chatList, fun(item, index, __index, _cached): Any {
                                                    // Friends are keyed by index. avatarOf and
                                                    // chatNameOf give fallbacks, so malformed items
                                                    // still render with the default avatar and the
                                                    // generic name.
                                                    return _cE("view", _uM("class" to "share-chat-item", "key" to index, "onClick" to fun(){
                                                        onShareToChat(item)
                                                    }
                                                    ), _uA(
                                                        _cE("view", _uM("class" to "chat-avatar-box"), _uA(
                                                            _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarOf(item), "customSize" to 96, "clickMode" to "none"), null, 8, _uA(
                                                                "url"
                                                            ))
                                                        )),
                                                        _cE("text", _uM("class" to "chat-name u-line-1"), _tD(chatNameOf(item)), 1)
                                                    ), 8, _uA(
                                                        "onClick"
                                                    ))
                                                }), 128)
                                            ))
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "share-methods-section"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "分享方式"),
                                    _cE("view", _uM("class" to "share-options"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(shareOptions.value, fun(item, index, __index, _cached): Any {
                                            // Options are keyed by index, and a tap goes through
                                            // onShareKey, so only entries with a non-null key
                                            // trigger anything.
                                            return _cE("view", _uM("key" to index, "class" to "share-option", "onClick" to fun(){
                                                onShareKey(item)
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "option-icon"), _uA(
                                                    _cE("image", _uM("class" to "option-icon-image", "src" to iconUrlOf(item), "mode" to "aspectFit"), null, 8, _uA(
                                                        "src"
                                                    ))
                                                )),
                                                _cE("text", _uM("class" to "option-text"), _tD(nameOf(item)), 1)
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }), 128)
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "modal-footer"), _uA(
                                _cE("view", _uM("class" to "cancel-btn", "onClick" to closePopup), _uA(
                                    _cE("text", _uM("class" to "cancel-text"), "取消")
                                ))
                            ))
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Class styles in rpx units. The container is fixed full-screen with zIndex 9999 so it
         * covers the page, the overlay dims it, and the modal is pinned to the bottom with rounded
         * top corners.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "share-popup-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 9999)),
                    "modal-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")),
                    "share-popup-modal" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "48rpx", "paddingLeft" to "32rpx", "maxHeight" to "800rpx")),
                    "close-btn" to _pS(_uM("position" to "absolute", "top" to "24rpx", "right" to "24rpx", "width" to "48rpx", "height" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)),
                    "modal-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx")),
                    "modal-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "normal", "color" to "#333333")),
                    "close-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")),
                    "modal-content" to _pS(_uM("maxHeight" to "600rpx")),
                    "section-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "fontWeight" to "normal", "marginBottom" to "24rpx")),
                    "share-chat-section" to _pS(_uM("marginBottom" to "48rpx")),
                    "share-chat-list" to _pS(_uM("width" to "100%", "whiteSpace" to "nowrap")),
                    "share-chat-list-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start")),
                    "share-chat-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "marginRight" to "40rpx", "marginRight:last-child" to 0)),
                    "chat-avatar-box" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "marginBottom" to "16rpx")),
                    "chat-name" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "maxWidth" to "120rpx")),
                    "share-methods-section" to _pS(_uM("marginBottom" to "32rpx")),
                    "share-options" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "justifyContent" to "flex-start")),
                    "share-option" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")),
                    "option-icon" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "marginBottom" to "16rpx")),
                    "option-icon-image" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "option-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333")),
                    "modal-footer" to _pS(_uM("marginTop" to "32rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx")),
                    "cancel-btn" to _pS(_uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EEEEEE", "borderRightColor" to "#EEEEEE", "borderBottomColor" to "#EEEEEE", "borderLeftColor" to "#EEEEEE", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#FFFFFF")),
                    "cancel-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")),
                    "u-line-1" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Events the parent can listen to; "update:visity" carries the false value used to close.
         */
        var emits: Map<String, Any?> = _uM("update:visity" to null, "share" to null, "share-to-chat" to null, "wechat-share" to null, "moments-share" to null, "copy-link" to null, "show-qrcode" to null)
        /**
         * shareData and chatList defaults are factory functions, so each instance gets its own new
         * ShareDataDefault and its own empty array instead of a shared object.
         */
        var props = _nP(_uM("visity" to _uM("type" to "Boolean", "default" to false), "shareData" to _uM("default" to fun(): UTSJSONObject {
            return ShareDataDefault()
        }
        ), "chatList" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        )))
        var propsNeedCastKeys = _uA(
            "visity",
            "shareData",
            "chatList"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
