/*
 * Shows the detail of one buyer evaluation, built entirely from a URI-encoded JSON string that the
 * opening page passes in its launch options. On load, the options are read into reactive refs, the
 * `data` string is decoded, and `parseEvaluateData` fills the user, star rating, comment text,
 * relative time and picture list from it. The render function returned by `setup` reads those
 * refs, so any assignment to them re-renders the page. `hasFailed` decides whether the scroll area
 * shows the evaluation or a failure panel whose retry button runs the same parse again. Styles are
 * static and merged with the app-wide sheet.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

/**
 * Page component whose whole behaviour lives in the companion `setup` closure; the instance itself
 * holds no state of its own.
 */
open class GenPagesTradeAppraiseDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTradeAppraiseDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesTradeAppraiseDetail
            __ins.renderCache
            val orderId = ref("")
            val userName = ref("")
            val userAvatar = ref("")
            // Defaults to 5 so that, before parsing or when the payload gives no usable level, all
            // five stars show as filled.
            val rating = ref<Number>(5)
            val content = ref("")
            val images = ref(_uA<String>())
            val tags = ref(_uA<String>())
            val evaluateTime = ref("")
            val goodsName = ref("")
            val goodsCover = ref("")
            val orderTime = ref("")
            // Set to true on any parse failure; the render uses it to pick the failure panel (key
            // 0) instead of the content section (key 1).
            val hasFailed = ref(false)
            // Raw decoded JSON text from the launch options. It stays empty when no `data` option
            // arrived, and that empty value is what `parseEvaluateData` treats as failure.
            val evaluateData = ref("")
            // Fallback avatar address, used only when the payload's avatar field is missing or
            // empty.
            val defaultAvatar = "https://assets-" + COS_BUCKET_ID + ".cos.example/iconImages/default_avatar.png"
            // Goes back one page. If that fails, as when there is no earlier page to return to,
            // the fail callback switches to the index tab so the user is not left stranded.
            val handleBack = fun(){
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail) {
                    switchTab(SwitchTabOptions(url = "/pages/index/index"))
                }
                ))
            }
            // Returns the field as text, or "" when the object is null or the key is missing. A
            // present value is rendered through `toString(10)`, so a numeric field comes back as
            // its decimal text.
            val getUTSJSONString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val value = obj[key]
                return if (value != null && value.toString(10) != "") {
                    value.toString(10)
                } else {
                    ""
                }
            }
            // Reads the field's text and runs `parseInt` on it. A missing key, a null object, or
            // non-numeric text yields 0. For example, "4.5" gives 4 and "abc" gives NaN, which
            // becomes 0.
            val getUTSJSONNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val value = obj[key]
                if (value != null) {
                    val numStr = value.toString(10)
                    val num = parseInt(numStr)
                    if (!isNaN(num)) {
                        return num
                    }
                }
                return 0
            }
            // Turns a timestamp string into a relative label. Empty input returns "", and text
            // that `parseTimeString` cannot turn into a valid date is returned unchanged.
            val formatTime = fun(timeStr: String): String {
                if (timeStr == "") {
                    return ""
                }
                val date = parseTimeString(timeStr)
                if (date === null || isNaN(date.getTime())) {
                    return timeStr
                }
                val now = Date()
                // Milliseconds elapsed from the evaluation to now. A negative value, meaning a
                // future timestamp, falls into the same just-now label as anything under a minute.
                val diff = now.getTime() - date.getTime()
                return when {
                    diff < 0 -> "刚刚"
                    diff < 60 * 1000 -> "刚刚"
                    // Whole minutes, rounded down. For example, a diff of 150000 ms gives 150000 /
                    // 60000 = 2.5, floored to 2, followed by the minutes suffix.
                    diff < 60 * 60 * 1000 -> "" + Math.floor(diff / (60 * 1000)).toString(10) + "分钟前"
                    // Whole hours for anything under a day. For example, 10800000 ms / 3600000
                    // gives 3 and the hours suffix.
                    diff < 24 * 60 * 60 * 1000 -> "" + Math.floor(diff / (60 * 60 * 1000)).toString(10) + "小时前"
                    else -> {
                        // `getMonth` is zero-based, hence the +1. A date in March yields 3, then
                        // the month and day labels. The year is not shown.
                        val month = date.getMonth() + 1
                        val day = date.getDate()
                        "" + month.toString(10) + "月" + day.toString(10) + "日"
                    }
                }
            }
            // Rebuilds the displayed fields from `evaluateData`. It clears the failure flag first
            // so that a successful retry hides the failure panel. Only fields present in the
            // payload are written, and the picture list is replaced only when `picUrlList` is an
            // array; otherwise the previous pictures stay.
            val parseEvaluateData = fun(){
                hasFailed.value = false
                when {
                    evaluateData.value == "" -> {
                        hasFailed.value = true
                        return
                    }
                }
                try {
                    // A payload that parses to something other than an object, such as an array or
                    // a bare number, gives null here and is treated as a failure, just like
                    // unparseable text.
                    val evalObj = JSON.parse(evaluateData.value) as? UTSJSONObject
                    if (evalObj == null) {
                        hasFailed.value = true
                        return
                    }
                    val avatarStr = getUTSJSONString(evalObj, "evaluateUserImage")
                    userAvatar.value = if (avatarStr != "") avatarStr else defaultAvatar
                    userName.value = getUTSJSONString(evalObj, "evaluateUserNickName")
                    rating.value = getUTSJSONNumber(evalObj, "starLevel")
                    // A star level of 0, whether from a literal 0, a missing key or non-numeric
                    // text, is shown as 5 stars.
                    if (numberEquals(rating.value, 0)) {
                        rating.value = 5
                    }
                    content.value = getUTSJSONString(evalObj, "commentContent")
                    // The raw time field is formatted once here. The relative label is therefore
                    // fixed at parse time and does not advance while the page stays open.
                    evaluateTime.value = formatTime(getUTSJSONString(evalObj, "evaluateTime"))
                    val picListAny = evalObj["picUrlList"]
                    if (picListAny != null && UTSArray.isArray(picListAny)) {
                        val picList = picListAny as UTSArray<Any?>
                        // Only non-null, non-empty entries are kept, so the grid and the preview
                        // both work from the same filtered list and their indexes match.
                        var result = _uA<String>()
                        var i: Number = 0
                        while (i < picList.length) {
                            val item = picList[i] as String?
                            if (item != null) {
                                val itemStr = item.toString()
                                if (itemStr != "") {
                                    result.push(itemStr)
                                }
                            }
                            i = i + 1
                        }
                        images.value = result
                    }
                    hasFailed.value = false
                } catch (e: UTSError) {
                    handleSilentError(e, "解析评价详情数据")
                    hasFailed.value = true
                }
            }
            // Retries only the parse of the string already held in `evaluateData`; it does not
            // re-read the launch options.
            val retryLoad = fun(){
                parseEvaluateData()
            }
            // `initPageLayout` runs before anything else on load. The options are then copied into
            // a `UTSJSONObject` by a stringify-and-parse round trip so that the same string getter
            // can read `id` and `data`.
            onLoad(fun(options: OnLoadOptions?){
                initPageLayout()
                when {
                    options != null -> {
                        val optionsAny = JSON.parse(JSON.stringify(options))
                        val optionsObj = optionsAny as UTSJSONObject
                        val id = getUTSJSONString(optionsObj, "id")
                        if (id != "") {
                            orderId.value = id
                        }
                        val dataStr = getUTSJSONString(optionsObj, "data")
                        if (dataStr != "") {
                            // `data` arrives URI-encoded and must be decoded before `JSON.parse`.
                            // If decoding yields null, `evaluateData` stays empty and the parse
                            // below marks the page failed.
                            val decodedData = decodeURIComponent(dataStr)
                            if (decodedData !== null) {
                                evaluateData.value = decodedData
                            }
                        }
                    }
                }
                // Called even when no options arrived. The empty `evaluateData` then puts the page
                // straight into the failure state.
                parseEvaluateData()
            }
            )
            // Opens the full-screen previewer at the tapped picture's position, with every kept
            // picture available to swipe through.
            val previewImage = fun(index: Number){
                uni_previewImage(PreviewImageOptions(current = index, urls = images.value))
            }
            // Render closure. Reading `.value` on the refs here is what makes later assignments
            // re-render the page. The numeric last arguments are Vue patch flags: 4 means dynamic
            // style, 1 dynamic text, 8 the listed dynamic props, 64 a stable fragment and 128 a
            // keyed fragment.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM(
                        "class" to "nav-bar",
                        "style" to _nS(_uM(
                            "paddingTop" to (unref(pageStatusBarHeight) + "px")
                        ))
                    ), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM(
                                "class" to "nav-back",
                                "onClick" to handleBack
                            ), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM(
                                    "type" to "left",
                                    "size" to 22,
                                    "color" to "#333333"
                                ))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "评价详情"),
                            _cE("view", _uM("class" to "nav-action"))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM(
                        "class" to "scroll-view",
                        "style" to _nS(_uM(
                            "marginTop" to (unref(pageStatusBarHeight) + 44 + "px")
                        )),
                        "scroll-y" to "true"
                    ), _uA(
                        if (hasFailed.value) {
                            // Failure panel, shown while `hasFailed` is true. Its button re-runs
                            // the parse through `retryLoad`.
                            _cE("view", _uM(
                                "key" to 0,
                                "class" to "fail-container"
                            ), _uA(
                                _cE("text", _uM("class" to "fail-text"), "加载失败，请重试"),
                                _cE("view", _uM(
                                    "class" to "retry-btn",
                                    "onClick" to retryLoad
                                ), _uA(
                                    _cE("text", _uM("class" to "retry-text"), "重试")
                                ))
                            ))
                        } else {
                            // Content section. Its different key from the failure panel makes the
                            // two branches replace each other rather than patch one into the
                            // other.
                            _cE("view", _uM(
                                "key" to 1,
                                "class" to "section"
                            ), _uA(
                                _cE("view", _uM("class" to "user-info"), _uA(
                                    _cV(unref(GenComponentsBaseAvatarClass), _uM(
                                        "url" to userAvatar.value,
                                        "customSize" to 80,
                                        "clickMode" to "none"
                                    ), null, 8, _uA(
                                        "url"
                                    )),
                                    _cE("view", _uM("class" to "user-detail"), _uA(
                                        _cE("text", _uM("class" to "username"), _tD(userName.value), 1),
                                        _cE("view", _uM("class" to "rating-stars"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(i, __key, __index, _cached): Any {
                                                // As with a numeric `v-for`, `i` runs from 1 to 5. A
                                                // star is filled when `i` is at most the rating, so
                                                // a rating of 3 fills stars 1 to 3 and leaves 4 and
                                                // 5 hollow.
                                                return _cE("text", _uM(
                                                    "key" to i,
                                                    "class" to "star"
                                                ), _tD(if (i <= rating.value) "\u2B50" else "\u2606"), 1)
                                            }
                                            ), 64)
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "time"), _tD(evaluateTime.value), 1)
                                )),
                                _cE("text", _uM("class" to "content"), _tD(content.value), 1),
                                if (images.value.length > 0) {
                                    // The grid appears only when the filtered picture list is
                                    // non-empty. The other branch emits a `v-if` comment
                                    // placeholder so the sibling positions stay fixed.
                                    _cE("view", _uM(
                                        "key" to 0,
                                        "class" to "images-grid"
                                    ), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(images.value, fun(item, index, __index, _cached): Any {
                                            return _cE("image", _uM(
                                                "key" to index,
                                                "class" to "grid-image",
                                                "src" to item,
                                                "mode" to "aspectFill",
                                                "onClick" to fun(){
                                                    // Passes the list index, which matches the position
                                                    // in `images.value` handed to the previewer.
                                                    previewImage(index)
                                                }
                                            ), null, 8, _uA(
                                                "src",
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                } else {
                                    // Placeholder node for the empty-picture case. It keeps the
                                    // tag row's slot in the child list unchanged.
                                    _cC("v-if", true)
                                },
                                if (tags.value.length > 0) {
                                    // Rendered only when `tags` holds entries, with one chip per
                                    // tag keyed by its index.
                                    _cE("view", _uM(
                                        "key" to 1,
                                        "class" to "tags-row"
                                    ), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(tags.value, fun(item, index, __index, _cached): Any {
                                            return _cE("view", _uM(
                                                "key" to index,
                                                "class" to "tag-item"
                                            ), _uA(
                                                _cE("text", _uM("class" to "tag-text"), _tD(item), 1)
                                            ))
                                        }
                                        ), 128)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        },
                        _cE("view", _uM("class" to "safe-bottom"))
                    ), 4)
                ))
            }
        }
        /**
         * Built on first access and cached. It merges this page's sheet with the app-wide styles
         * through `_nCS`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter that builds a fresh map on each read. `styles` reads it only once, through the
         * lazy delegate.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM(
                        "flexDirection" to "column",
                        "width" to "750rpx",
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "backgroundColor" to "#F5F5F5",
                        "position" to "relative"
                    )),
                    "nav-bar" to _pS(_uM(
                        "position" to "fixed",
                        "top" to 0,
                        "left" to 0,
                        "right" to 0,
                        "width" to "750rpx",
                        "backgroundColor" to "#ffffff",
                        "borderBottomWidth" to "1rpx",
                        "borderBottomStyle" to "solid",
                        "borderBottomColor" to "#eeeeee",
                        "zIndex" to 1000,
                        "flexDirection" to "column"
                    )),
                    "nav-content" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "space-between",
                        "height" to "88rpx",
                        "paddingLeft" to "24rpx",
                        "paddingRight" to "24rpx"
                    )),
                    "nav-back" to _pS(_uM(
                        "width" to "88rpx",
                        "height" to "88rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "flex-start"
                    )),
                    "nav-title" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "fontSize" to "32rpx",
                        "fontWeight" to "bold",
                        "color" to "#333333",
                        "textAlign" to "center"
                    )),
                    "nav-action" to _pS(_uM(
                        "width" to "88rpx",
                        "height" to "88rpx"
                    )),
                    "scroll-view" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "flexDirection" to "column",
                        "backgroundColor" to "#F5F5F5",
                        "paddingLeft" to "24rpx",
                        "paddingRight" to "24rpx",
                        "width" to "750rpx"
                    )),
                    "section" to _pS(_uM(
                        "backgroundColor" to "#FFFFFF",
                        "borderTopLeftRadius" to "16rpx",
                        "borderTopRightRadius" to "16rpx",
                        "borderBottomRightRadius" to "16rpx",
                        "borderBottomLeftRadius" to "16rpx",
                        "paddingTop" to "24rpx",
                        "paddingBottom" to "24rpx",
                        "paddingLeft" to "24rpx",
                        "paddingRight" to "24rpx",
                        "marginTop" to "20rpx"
                    )),
                    "user-info" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "marginBottom" to "24rpx"
                    )),
                    "user-detail" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "marginLeft" to "16rpx"
                    )),
                    "username" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#333333",
                        "fontWeight" to "bold",
                        "marginBottom" to "8rpx"
                    )),
                    "rating-stars" to _pS(_uM(
                        "flexDirection" to "row"
                    )),
                    "star" to _pS(_uM(
                        "fontSize" to "24rpx"
                    )),
                    "time" to _pS(_uM(
                        "fontSize" to "22rpx",
                        "color" to "#999999"
                    )),
                    "content" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#333333",
                        "lineHeight" to 1.8,
                        "marginBottom" to "20rpx"
                    )),
                    "images-grid" to _pS(_uM(
                        "flexDirection" to "row",
                        "flexWrap" to "wrap",
                        "marginBottom" to "20rpx"
                    )),
                    "grid-image" to _pS(_uM(
                        "width" to "210rpx",
                        "height" to "210rpx",
                        "borderTopLeftRadius" to "8rpx",
                        "borderTopRightRadius" to "8rpx",
                        "borderBottomRightRadius" to "8rpx",
                        "borderBottomLeftRadius" to "8rpx",
                        "marginRight" to "12rpx",
                        "marginBottom" to "12rpx"
                    )),
                    "tags-row" to _pS(_uM(
                        "flexDirection" to "row",
                        "flexWrap" to "wrap"
                    )),
                    "tag-item" to _pS(_uM(
                        "paddingTop" to "6rpx",
                        "paddingBottom" to "6rpx",
                        "paddingLeft" to "16rpx",
                        "paddingRight" to "16rpx",
                        "backgroundColor" to "#E3F2FD",
                        "borderTopLeftRadius" to "20rpx",
                        "borderTopRightRadius" to "20rpx",
                        "borderBottomRightRadius" to "20rpx",
                        "borderBottomLeftRadius" to "20rpx",
                        "marginRight" to "12rpx",
                        "marginBottom" to "12rpx"
                    )),
                    "tag-text" to _pS(_uM(
                        "fontSize" to "22rpx",
                        "color" to "#37B1F2"
                    )),
                    "card-title" to _pS(_uM(
                        "fontSize" to "30rpx",
                        "color" to "#333333",
                        "fontWeight" to "bold",
                        "marginBottom" to "20rpx"
                    )),
                    "order-content" to _pS(_uM(
                        "flexDirection" to "row"
                    )),
                    "order-cover" to _pS(_uM(
                        "width" to "120rpx",
                        "height" to "120rpx",
                        "borderTopLeftRadius" to "8rpx",
                        "borderTopRightRadius" to "8rpx",
                        "borderBottomRightRadius" to "8rpx",
                        "borderBottomLeftRadius" to "8rpx",
                        "marginRight" to "20rpx"
                    )),
                    "order-info" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "flexDirection" to "column",
                        "justifyContent" to "center"
                    )),
                    "order-title" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#333333",
                        "marginBottom" to "12rpx"
                    )),
                    "order-time" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#999999"
                    )),
                    "safe-bottom" to _pS(_uM(
                        "height" to "60rpx"
                    )),
                    "fail-container" to _pS(_uM(
                        "flexDirection" to "column",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "paddingTop" to "200rpx"
                    )),
                    "fail-text" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#999999",
                        "marginBottom" to "32rpx"
                    )),
                    "retry-btn" to _pS(_uM(
                        "paddingTop" to "16rpx",
                        "paddingBottom" to "16rpx",
                        "paddingLeft" to "48rpx",
                        "paddingRight" to "48rpx",
                        "backgroundColor" to "#37B1F2",
                        "borderTopLeftRadius" to "40rpx",
                        "borderTopRightRadius" to "40rpx",
                        "borderBottomRightRadius" to "40rpx",
                        "borderBottomLeftRadius" to "40rpx"
                    )),
                    "retry-text" to _pS(_uM(
                        "fontSize" to "28rpx",
                        "color" to "#FFFFFF"
                    ))
                )
            }
        /**
         * Standard component options: the page declares no props, emits, injections or child
         * component registrations, and it lets inherited attributes fall through.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
