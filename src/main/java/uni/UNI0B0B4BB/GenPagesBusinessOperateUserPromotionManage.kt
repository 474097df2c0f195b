/*
 * Builds a page listing the users promoted by the current user: a header, a total count and a
 * scrolling list that can be pulled to refresh and loads further pages. The setup function holds
 * reactive state (list, page number, total, loading and refresh flags). fetchUserList fills that
 * state from getPushUserList responses, and the render function reads it. onLoad runs init, which
 * measures the status bar and window and requests page 1 with reset. Later pages come from
 * scrolling to the bottom or tapping the load-more text, while a pull refresh restarts paging. Row
 * helpers turn each raw JSON item into display values, and follow-button changes replace the
 * matching item in the list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.substring
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

/**
 * All of the page's behaviour lives in the companion's setup, styles and option fields; the
 * constructor only passes the instance and renderer on to Page.
 */
open class GenPagesBusinessOperateUserPromotionManage : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessOperateUserPromotionManage) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesBusinessOperateUserPromotionManage
            val __renderCache = __ins.renderCache
            // Holds this default until init stores the measured value; it sets the nav-bar top
            // padding and the stats section's top margin.
            val statusBarHeight = ref<Number>(44)
            val windowHeight = ref<Number>(600)
            val userList = ref(UTSArray<UTSJSONObject>())
            val pageNum = ref<Number>(1)
            val pageSize = ref<Number>(10)
            // Total reported by the server; compared with the list length, it decides hasMore.
            val total = ref<Number>(0)
            // Starts true so the first scroll or button load is allowed; it changes only after a
            // successful response.
            val hasMore = ref(true)
            val loading = ref(false)
            // Bound to the scroll-view's refresher-triggered. It is set by onRefresh and cleared
            // in the latest request's finally, or on the early return for a missing short id.
            val refreshing = ref(false)
            // Counts list requests so that only the latest one updates the list and the flags.
            var requestSeq = 0
            // Gives 0 when the value is not an array or reading it throws, so the render's
            // loading, empty and footer checks always get a number.
            val listLength = computed(fun(): Number {
                try {
                    val u = userList.value
                    if (u != null && UTSArray.isArray(u)) {
                        return u.length
                    }
                } catch (_: Throwable) {
                }
                return 0
            }
            )
            val getListItemKey = fun(item: UTSJSONObject, index: Number): String {
                return getItemKey(item, index)
            }
            // An empty avatar field falls back to the bundled default avatar.
            val getAvatarUrl = fun(item: UTSJSONObject): String {
                val avatar = getStringProp(item, "avatar")
                return if (avatar != "") {
                    avatar
                } else {
                    DEFAULT_AVATAR_LOCAL
                }
            }
            val getUserKid = fun(item: UTSJSONObject): String {
                return getStringProp(item, "userKid")
            }
            // An empty nickname shows fixed placeholder text instead.
            val getNickname = fun(item: UTSJSONObject): String {
                val nickname = getStringProp(item, "nickname")
                return if (nickname != "") {
                    nickname
                } else {
                    "用户"
                }
            }
            // Keeps only the first 10 characters before the bind suffix, so a 19-character value
            // is cut to 10. A shorter value, such as 8 characters, is kept whole, and an empty
            // value returns empty text with no suffix.
            val getExtendTimeText = fun(item: UTSJSONObject): String {
                val extendTime = getStringProp(item, "extendTime")
                if (extendTime == "") return ""
                return if (extendTime.length >= 10) {
                    extendTime.substring(0, 10) + " 绑定"
                } else {
                    extendTime + " 绑定"
                }
            }
            // Passed to the follow button as isFollow; onFollowChange writes 10 or 20 into this
            // same field.
            val getIsFollowNumber = fun(item: UTSJSONObject): Number {
                return getNumberProp(item, "isFollowed")
            }
            // Goes back one page; if navigateBack fails, switches to the tab at /pages/my/index
            // instead.
            val navigateBackOrSwitch = fun(){
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(error: NavigateBackFail){
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // Loads one page of promoted users. With reset, the list is emptied, paging returns
            // to page 1 and page 1 is requested even while another load runs; that older
            // response is then ignored. Without reset, the next page is appended.
            val fetchUserList = fun(reset: Boolean){
                val shortKid = getUserShortKid.invoke()
                // With no short id, no request is sent. Both flags are cleared so no spinner is
                // left showing, and the list keeps its contents because this return comes before
                // the reset.
                if (shortKid == "") {
                    console.warn("用户短号为空，无法获取推广用户列表")
                    loading.value = false
                    refreshing.value = false
                    return
                }
                // The reset runs before the loading check, so a refresh empties the list at once,
                // even while an older request is pending.
                if (reset) {
                    pageNum.value = 1
                    userList.value = UTSArray<UTSJSONObject>()
                }
                // a request is already running
                if (loading.value && !reset) return
                loading.value = true
                // Each call takes the next number, and seq captures it for the callbacks below.
                requestSeq = requestSeq + 1
                val seq = requestSeq
                getPushUserList(shortKid, getUserId(), pageNum.value, pageSize.value).then(fun(response: UTSJSONObject){
                    // a newer request has replaced this one
                    if (seq != requestSeq) return
                    val responseCode = getResponseCode(response)
                    val respData = getResponseData(response)
                    // A non-200 code or missing data leaves the list, total and pageNum as they
                    // were, so the next load asks for the same page again.
                    if (numberEquals(responseCode, 200) && respData != null) {
                        val newList = run {
                            // A missing or non-array list counts as an empty page.
                            val obj = respData["list"]
                            if (obj != null && UTSArray.isArray(obj)) {
                                return@run obj as UTSArray<UTSJSONObject>
                            }
                            return@run UTSArray<UTSJSONObject>()
                        }
                        // total is parsed from its base-10 string form. A missing or unparsable
                        // value gives 0, which then makes hasMore false.
                        total.value = run {
                            val obj = respData["total"]
                            if (obj != null) {
                                val num = parseInt(obj.toString(10))
                                if (!isNaN(num)) {
                                    return@run num
                                }
                            }
                            0
                        }
                        if (reset) {
                            userList.value = newList
                        } else {
                            var i: Number = 0
                            while(i < newList.length){
                                userList.value.push(newList[i])
                                i = i + 1
                            }
                        }
                        // Example with total 25 and page size 10: page 1 gives length 10, so
                        // pageNum becomes 2, and page 2 gives 20, so pageNum becomes 3. Page 3
                        // gives 25, which is not below 25, so hasMore turns false and pageNum
                        // stays 3.
                        hasMore.value = userList.value.length < total.value
                        if (hasMore.value) {
                            pageNum.value = pageNum.value + 1
                        }
                    }
                }
                ).`catch`(fun(error: Any?){
                    // The error is passed to handleSilentError with a label, and the list and
                    // paging stay unchanged. The finally below still runs and clears the flags.
                    handleSilentError(error as Any, "获取推广用户列表")
                }
                ).finally(fun(){
                    // Example: request 1 is pending when a refresh starts request 2. When request
                    // 1 settles, 1 differs from 2, so loading stays true until request 2 finishes
                    // and clears it.
                    if (seq != requestSeq) return
                    loading.value = false
                    refreshing.value = false
                }
                )
            }
            // Marks the refresher as active, then reloads from page 1 with the list emptied.
            val onRefresh = fun(){
                refreshing.value = true
                fetchUserList(true)
            }
            // Also the load-more button's handler. Together with the check inside fetchUserList,
            // it prevents a second page request while one is running.
            val onScrollToLower = fun(){
                if (hasMore.value && !loading.value) {
                    fetchUserList(false)
                }
            }
            val onUserClick = fun(item: UTSJSONObject){
                val userId = getUserKid.invoke(item)
                // Items whose userKid is empty do not navigate.
                if (userId != "") {
                    navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userId))
                }
            }
            // Only the first item with a matching userKid is replaced, and nothing changes if none
            // matches. For example, isFollow true writes 10 and false writes 20.
            val onFollowChange = fun(isFollow: Boolean, userKid: String){
                var i: Number = 0
                while(i < userList.value.length){
                    val item = userList.value[i]
                    if (getUserKid.invoke(item) == userKid) {
                        // replace with a copy so the list change is picked up
                        val newItem = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                        newItem.set("isFollowed", if (isFollow) {
                            10
                        } else {
                            20
                        }
                        )
                        userList.value[i] = newItem
                        break
                    }
                    i = i + 1
                }
            }
            val init = fun(){
                statusBarHeight.value = getStatusBarHeight.invoke()
                // Height left after the status bar, a 44 px nav bar and another 60 px. For
                // example, a window of 800 with a status bar of 44 gives 800 - (44 + 44 + 60) =
                // 652.
                windowHeight.value = getWindowHeight.invoke() - (statusBarHeight.value + 44 + 60)
                fetchUserList(true)
            }
            // The load options are not read; every load of the page starts from page 1 with a
            // reset.
            onLoad(fun(options: OnLoadOptions){
                init()
            }
            )
            // Re-runs whenever any state it reads changes, picking one of three list states plus
            // an optional footer.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter).invoke())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask).invoke())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to statusBarHeight.value + "px"))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBackOrSwitch), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "推广用户管理"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "stats-section", "style" to _nS(_uM("marginTop" to statusBarHeight.value + 44 + "px"))), _uA(
                        _cE("text", _uM("class" to "stats-text"), "推广用户总数：" + _tD(total.value), 1)
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "show-scrollbar" to false, "refresher-enabled" to "true", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onScrollToLower), _uA(
                        if (isTrue(loading.value && numberEquals(listLength.value, 0))) {
                            // Shown only while loading with no items, so when later pages load the
                            // rows stay and the footer shows the loading text instead.
                            _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ))
                        } else     
                        if (isTrue(numberEquals(listLength.value, 0) && !loading.value)) {
                            // Shown once loading has ended with no items, which includes a failed,
                            // skipped or non-200 first request.
                            _cE("view", _uM("key" to 1, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无推广用户")
                            ))
                        } else {
                            _cE("view", _uM("key" to 2, "class" to "user-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(userList.value, fun(item, index, __index, _cached): Any {
                                    return _cE("view", _uM("key" to getListItemKey.invoke(item, index), "class" to "user-item", "onClick" to fun(){
                                        onUserClick.invoke(item)
                                    }
                                    ), _uA(
                                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getAvatarUrl.invoke(item), "userId" to getUserKid.invoke(item), "size" to "large", "clickMode" to "none"), null, 8, _uA(
                                            "url",
                                            "userId"
                                        )),
                                        _cE("view", _uM("class" to "user-info"), _uA(
                                            _cE("text", _uM("class" to "user-nickname"), _tD(getNickname.invoke(item)), 1),
                                            _cE("text", _uM("class" to "user-time"), _tD(getExtendTimeText.invoke(item)), 1)
                                        )),
                                        _cV(unref(GenComponentsBaseFollowButtonClass), _uM("targetUserKid" to getUserKid.invoke(item), "isFollow" to getIsFollowNumber.invoke(item), "onChange" to onFollowChange), null, 8, _uA(
                                            "targetUserKid",
                                            "isFollow"
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ))
                        },
                        if (listLength.value > 0) {
                            // The footer appears only when there are rows. It shows loading text
                            // during a request, an end message when hasMore is false, and
                            // otherwise a tappable load-more line.
                            _cE("view", _uM("key" to 3, "class" to "load-status"), _uA(
                                if (loading.value) {
                                    _cE("text", _uM("key" to 0, "class" to "status-text"), "加载中...")
                                } else     
                                if (!hasMore.value) {
                                    _cE("text", _uM("key" to 1, "class" to "status-text"), "没有更多了")
                                } else {
                                    // Runs the same handler as scrolling to the bottom, so the
                                    // same hasMore and loading guards apply.
                                    _cE("view", _uM("key" to 2, "class" to "load-more-btn", "onClick" to onScrollToLower), _uA(
                                        _cE("text", _uM("class" to "status-text-more"), "点击加载更多")
                                    ))
                                }
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 40, _uA(
                        "refresher-triggered"
                    ))
                ))
            }
        }
        /**
         * Combined once, on first access, from this page's styles0 and the app-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Builds a new map on each access. Its keys are the class names used in the render
         * function, each mapped to its style properties.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "stats-section" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff", "marginTop" to "20rpx", "marginBottom" to "20rpx", "position" to "relative", "zIndex" to 1)),
                    "stats-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "position" to "relative", "zIndex" to 1)),
                    "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")),
                    "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")),
                    "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "user-list" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "user-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginBottom" to "16rpx")),
                    "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx", "flexDirection" to "column")),
                    "user-nickname" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "user-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")),
                    "load-status" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingBottom" to "40rpx")),
                    "status-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "load-more-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
                    "status-text-more" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2"))
                )
            }
        /**
         * The page declares no props, emits, injects or local components; inheritAttrs is left
         * true.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
