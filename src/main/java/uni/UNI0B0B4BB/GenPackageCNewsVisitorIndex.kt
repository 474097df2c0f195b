/*
 * Shows the signed-in user's profile visitors as a paged, pull-to-refresh list of cards, fetched
 * from the server in pages of 20. The setup closure holds all reactive state (page, total, the
 * visitor array, loading and refreshing flags) plus helper closures that every load path shares.
 * On mount it calls initPageLayout, sends the mark-all-read request and fetches page 1.
 * Pull-to-refresh resets to page 1 and empties the list, and scrolling to the bottom advances the
 * page. Each response is normalised through JSON round-trips into VisitorData rows appended to the
 * array, which the render function shows as a skeleton, an empty state or cards.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page component whose behaviour lives entirely in the companion's setup closure and style maps;
 * the constructor only forwards the framework instance and renderer to Page.
 */
open class GenPackageCNewsVisitorIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * One row of the list, filled field by field in fetchVisitors. A key missing from the server
     * object leaves the string fields as "" and count as 0, so the display helpers treat "" as
     * absent rather than testing for null.
     */
    open class VisitorData {
        var visitorKid: String = ""
        var nickname: String = ""
        var avatar: String = ""
        var count: Number = 0
        var lastVisitTime: String = ""
        var time: String = ""
    }

    companion object {
        /**
         * Runs once per page instance. Its locals act as private state captured by every closure
         * below, so two pages never share a list, page counter or sequence number.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageCNewsVisitorIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs outside component creation, when no
            // current instance exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCNewsVisitorIndex
            val _cache = __ins.renderCache
            // page is 1-based and advanced before each further request. size is fixed at 20. total
            // is overwritten from every successful response and stays 0 until the server reports
            // one.
            val page = ref<Number>(1)
            val size = ref<Number>(20)
            val total = ref<Number>(0)
            val visitors = ref<UTSArray<VisitorData>>(UTSArray<VisitorData>())
            val loading = ref<Boolean>(false)
            val refreshing = ref<Boolean>(false)
            val loadMoreText = ref<String>("上拉加载更多")
            // A plain counter, not a ref, because it only orders concurrent fetches and never
            // feeds the template.
            var fetchSeq: Number = 0
            // Turns any value into a UTSJSONObject by stringifying and reparsing it, so later code
            // can read keys the same way whatever the response type was. A null input gives null,
            // and so does any stringify, parse or cast that throws, for example when the value
            // serialises to an array or a bare number.
            val toJsonObj = fun(value: Any?): UTSJSONObject? {
                if (value == null) {
                    return null
                }
                try {
                    return JSON.parse(JSON.stringify(value)) as UTSJSONObject
                } catch (e: Throwable) {
                    return null
                }
            }
            // Reads a key as text. Numbers come back in base 10 (a count of 7 gives "7"), and a
            // null object or missing key gives "".
            val getObjString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val v = obj[key]
                if (v != null && v.toString(10) != "") {
                    return v.toString(10)
                }
                return ""
            }
            // Reads a key as an integer by passing its text form through parseInt. "12" gives 12,
            // "12.7" gives 12, and "abc", a missing key or a null object give 0. A response
            // lacking "code" therefore reads as 0 and never passes the 200 check.
            val getObjNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val v = obj[key]
                if (v != null) {
                    val n = parseInt(v.toString(10))
                    if (!isNaN(n)) {
                        return n
                    }
                    return 0
                }
                return 0
            }
            // Any exception from getCurrentUserIdReliable is swallowed. Callers only need "" to
            // mean not signed in and return early on it.
            val getUserKid = fun(): String {
                try {
                    val kid = getCurrentUserIdReliable()
                    if (kid != "") {
                        return kid
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // All four index helpers bounds-check against the current array, so a render during a
            // refresh that has just replaced the list cannot index past its end.
            val avatarAt = fun(idx: Number): String {
                if (idx >= 0 && idx < visitors.value.length) {
                    val a = visitors.value[idx].avatar
                    if (a != null && a != "") {
                        return a
                    }
                }
                return "/static/iconimages/default_avatar.png"
            }
            val kidAt = fun(idx: Number): String {
                if (idx >= 0 && idx < visitors.value.length) {
                    return visitors.value[idx].visitorKid
                }
                return ""
            }
            // Picks the display name by precedence: kid "0" is always the anonymous label, then a
            // non-empty nickname, then "访客" plus the kid's last four characters. A kid of
            // "100234567" with no nickname gives "访客4567". A kid shorter than four characters, or
            // an out-of-range index, falls through to a bare "访客".
            val nameAt = fun(idx: Number): String {
                if (idx >= 0 && idx < visitors.value.length) {
                    val v = visitors.value[idx]
                    if (v.visitorKid == "0") {
                        return "匿名访客"
                    }
                    if (v.nickname != null && v.nickname != "") {
                        return v.nickname
                    }
                    if (v.visitorKid != null && v.visitorKid != "" && v.visitorKid.length >= 4) {
                        return "访客" + v.visitorKid.substring(v.visitorKid.length - 4)
                    }
                }
                return "访客"
            }
            // A count of 0 or below still reads as 1 visit. lastVisitTime wins over time when
            // non-empty, so a row with count 3 and lastVisitTime T renders as "Ta 查看了你的主页3次 · T".
            val descAt = fun(idx: Number): String {
                if (idx >= 0 && idx < visitors.value.length) {
                    val v = visitors.value[idx]
                    val cnt: Number = if (v.count != null && v.count > 0) v.count else 1
                    val t = if (v.lastVisitTime != null && v.lastVisitTime != "") v.lastVisitTime else v.time
                    return "Ta 查看了你的主页" + cnt.toString(10) + "次 · " + t
                }
                return ""
            }
            // The exhausted check comes first, so once the loaded count reaches a positive total
            // the footer says no more even while a request is still running. With total 45 and 40
            // rows loaded it falls through to the loading or idle text.
            val updateLoadMoreText = fun() {
                if (visitors.value.length >= total.value && total.value > 0) {
                    loadMoreText.value = "没有更多了"
                } else if (loading.value) {
                    loadMoreText.value = "加载中..."
                } else {
                    loadMoreText.value = "上拉加载更多"
                }
            }
            // Failures are logged and never rejected, so callers can fire it without handling
            // errors. With no signed-in user no request is sent.
            val clearUnread = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val userKid = getUserKid()
                        if (userKid == "") {
                            return@w
                        }
                        await(markAllRead__1(_uO("userKid" to userKid)))
                    } catch (e: Throwable) {
                        console.error("标记已读失败:", e)
                    }
                })
            }
            // Fire and forget: the returned promise is dropped and the visitor list is not
            // reloaded afterwards.
            val markAllReadAction = fun() {
                clearUnread()
            }
            // Appends the current page to visitors. It does not clear them, so refresh must empty
            // the array first. The loading flag is raised before the await so that loadMore's
            // guard blocks a second page while this one is in flight.
            val fetchVisitors = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "") {
                        console.log("用户未登录")
                        return@w
                    }
                    loading.value = true
                    updateLoadMoreText()
                    // Every call takes a new sequence number. Only the call whose number is still
                    // the latest may write results or reset loading, so a slow older response
                    // cannot land after a refresh.
                    fetchSeq = fetchSeq + 1
                    val seq = fetchSeq
                    var ok = false
                    try {
                        val res = await(getVisitors(_uO("userKid" to userKid, "page" to page.value, "size" to size.value)))
                        // A superseded response is dropped here. The finally block still runs but
                        // skips its work, because seq no longer matches.
                        if (!numberEquals(seq, fetchSeq)) {
                            return@w
                        }
                        val resObj = toJsonObj(res)
                        // Only code 200 marks the call successful. Any other code leaves the list
                        // untouched and, through ok staying false, rolls the page back in finally.
                        if (numberEquals(getObjNumber(resObj, "code"), 200)) {
                            ok = true
                            val data = toJsonObj(resObj?.get("data"))
                            if (data != null) {
                                // the entries come either under "items" or under "list"
                                val list = data["items"] ?: data["list"]
                                total.value = getObjNumber(data, "total")
                                // When the payload holds no array under either key, nothing is
                                // appended, yet the call still counts as a success and the page
                                // stays advanced.
                                if (list != null && UTSArray.isArray(list)) {
                                    val arr = list as UTSArray<Any?>
                                    var i: Number = 0
                                    while (i < arr.length) {
                                        val vo = toJsonObj(arr[i])
                                        if (vo != null) {
                                            val item = VisitorData()
                                            item.visitorKid = getObjString(vo, "visitorKid")
                                            item.nickname = getObjString(vo, "nickname")
                                            item.avatar = getObjString(vo, "avatar")
                                            item.count = getObjNumber(vo, "count")
                                            item.lastVisitTime = getObjString(vo, "lastVisitTime")
                                            item.time = getObjString(vo, "time")
                                            // Rows are appended with no check for duplicates, so
                                            // refetching a page without clearing the list would
                                            // show its visitors twice.
                                            visitors.value.push(item)
                                        }
                                        i = i + 1
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        console.error("获取访客列表失败:", e)
                        // The toast reports the failure to the user, and the page rollback in
                        // finally lets the next scroll retry the same page.
                        uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                    } finally {
                        // This runs on success, on a non-200 code, and on an exception, so the
                        // footer text and the skeleton never stay stuck in the loading state. A
                        // superseded request leaves this to the newer one.
                        if (numberEquals(seq, fetchSeq)) {
                            // Example: loadMore moves page from 2 to 3 and the request fails, so
                            // page returns to 2 and the next scroll asks for page 3 again. Page 1
                            // is never rolled back below 1.
                            if (!ok && page.value > 1) {
                                page.value = page.value - 1
                            }
                            loading.value = false
                            updateLoadMoreText()
                        }
                    }
                })
            }
            // The array is replaced before the fetch, so while page 1 loads the list is empty and
            // loading is true, which makes the template show the skeleton.
            val refresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    page.value = 1
                    visitors.value = UTSArray<VisitorData>()
                    await(fetchVisitors())
                })
            }
            // refreshing drives the scroll-view's refresher-triggered binding. It is cleared
            // whether the refresh resolves or rejects, so the pull indicator cannot stay open.
            val onRefresh = fun() {
                refreshing.value = true
                refresh().then(fun() {
                    refreshing.value = false
                }).`catch`(fun(err: Any?) {
                    refreshing.value = false
                })
            }
            val loadMore = fun() {
                // Blocks overlapping pages. Without this guard, repeated scroll-to-bottom events
                // would each advance page and skip pages whose responses had not arrived yet.
                if (loading.value) {
                    return
                }
                // A total of 0 never counts as exhausted, so scrolling to the bottom keeps
                // requesting further pages until the server reports a positive total. The page
                // number is advanced before the request and is rolled back if the request
                // fails.
                if (visitors.value.length >= total.value && total.value > 0) {
                    return
                }
                page.value = page.value + 1
                fetchVisitors()
            }
            // An empty kid or "0" marks an anonymous visitor with no profile to open. Any other
            // kid is passed unencoded as the id query parameter of the profile page.
            val openVisitor = fun(index: Number) {
                if (index < 0 || index >= visitors.value.length) {
                    return
                }
                val target = visitors.value[index]
                if (target.visitorKid == "" || target.visitorKid == "0") {
                    uni_showToast(ShowToastOptions(title = "匿名访客无法查看", icon = "none"))
                    return
                }
                uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + target.visitorKid))
            }
            val goBack = fun() {
                uni_navigateBack(null)
            }
            // initPageLayout runs first. clearUnread and fetchVisitors are started without
            // awaiting, so the read request and the first page load run at the same time.
            onMounted(fun() {
                initPageLayout()
                clearUnread()
                fetchVisitors()
            })
            // The render function re-runs whenever any ref it reads changes, including loading,
            // the visitor array and loadMoreText.
            return fun(): Any? {
                return _cE("view", _uM("class" to "visitor-page"), _uA(
                    _cE("view", _uM("class" to "header-bg", "style" to _nS(_uM("height" to (unref(pageStatusBarHeight) + 90 + "px")))), null, 4),
                    _cE("view", _uM("class" to "header-box", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "header-content"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cE("view", _uM("class" to "back-arrow"))
                            )),
                            _cE("text", _uM("class" to "header-title"), "访客"),
                            _cE("view", _uM("class" to "read-all-btn", "onClick" to markAllReadAction), _uA(
                                _cE("text", _uM("class" to "btn-text"), "全部已读")
                            ))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to loadMore), _uA(
                        if (isTrue(loading.value && numberEquals(visitors.value.length, 0))) {
                            // The skeleton shows only while loading with an empty list. Later
                            // pages load with the existing cards still visible.
                            _cE("view", _uM("key" to 0, "class" to "skeleton-list"), _uA(
                                _cE("view", _uM("class" to "skeleton-item"), _uA(
                                    _cE("view", _uM("class" to "skeleton-avatar")),
                                    _cE("view", _uM("class" to "skeleton-content"), _uA(
                                        _cE("view", _uM("class" to "skeleton-title")),
                                        _cE("view", _uM("class" to "skeleton-text"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "skeleton-item"), _uA(
                                    _cE("view", _uM("class" to "skeleton-avatar")),
                                    _cE("view", _uM("class" to "skeleton-content"), _uA(
                                        _cE("view", _uM("class" to "skeleton-title")),
                                        _cE("view", _uM("class" to "skeleton-text"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "skeleton-item"), _uA(
                                    _cE("view", _uM("class" to "skeleton-avatar")),
                                    _cE("view", _uM("class" to "skeleton-content"), _uA(
                                        _cE("view", _uM("class" to "skeleton-title")),
                                        _cE("view", _uM("class" to "skeleton-text"))
                                    ))
                                ))
                            ))
                        } else if (numberEquals(visitors.value.length, 0)) {
                            // The empty state appears whenever the list is empty and nothing is
                            // loading, which includes a failed first load and a signed-out user.
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "最近还没有人来访"))
                        } else {
                            // Cards are keyed by array index. Since rows are only appended or the
                            // whole array is replaced, existing indexes keep pointing at the same
                            // visitor.
                            _cE("view", _uM("key" to 2, "class" to "visitor-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(visitors.value, fun(item, index, __index, _cached): Any {
                                    return _cE("view", _uM("key" to index, "class" to "visitor-card", "onClick" to fun() {
                                        openVisitor(index)
                                    }), _uA(
                                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarAt(index), "userId" to kidAt(index), "customSize" to 96, "clickMode" to "none"), null, 8, _uA(
                                            "url",
                                            "userId"
                                        )),
                                        _cE("view", _uM("class" to "visitor-info"), _uA(
                                            _cE("text", _uM("class" to "visitor-name"), _tD(nameAt(index)), 1),
                                            _cE("text", _uM("class" to "visitor-desc"), _tD(descAt(index)), 1)
                                        )),
                                        _cE("text", _uM("class" to "arrow-icon"), "›")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            ))
                        },
                        if (visitors.value.length >= 5) {
                            // The footer only appears once at least five visitors are loaded, so a
                            // short list shows no load-more text at all.
                            _cE("view", _uM("key" to 3, "class" to "load-more"), _uA(
                                _cE("text", _uM("class" to "load-text"), _tD(loadMoreText.value), 1)
                            ))
                        } else {
                            // Renders a placeholder comment node in place of the hidden footer.
                            _cC("v-if", true)
                        }
                    ), 40, _uA(
                        "refresher-triggered"
                    ))
                ))
            }
        }
        /**
         * Built once on first access, combining this page's class rules with the application-wide
         * styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map. It is read only while the lazy styles value
         * above is being built.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "visitor-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")),
                    "header-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#667eea")),
                    "header-box" to _pS(_uM("backgroundColor" to "#667eea", "flexDirection" to "column")),
                    "header-content" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")),
                    "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "back-arrow" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderLeftWidth" to "4rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "#ffffff", "borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#ffffff", "transform" to "rotate(45deg)")),
                    "header-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "read-all-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginLeft" to "200rpx")),
                    "btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "20rpx")),
                    "skeleton-list" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")),
                    "skeleton-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")),
                    "skeleton-avatar" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "backgroundColor" to "#f0f0f0")),
                    "skeleton-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx")),
                    "skeleton-title" to _pS(_uM("width" to "200rpx", "height" to "32rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginBottom" to "16rpx")),
                    "skeleton-text" to _pS(_uM("width" to "300rpx", "height" to "24rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")),
                    "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)),
                    "empty-icon" to _pS(_uM("fontSize" to "120rpx", "marginBottom" to "20rpx")),
                    "visitor-list" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")),
                    "visitor-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")),
                    "visitor-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column")),
                    "visitor-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "visitor-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")),
                    "arrow-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#999999")),
                    "load-more" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "flexDirection" to "row", "justifyContent" to "center")),
                    "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999"))
                )
            }
        /**
         * Standard component options: the page declares no injections, emits, props or local
         * components, and attributes fall through to the root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
