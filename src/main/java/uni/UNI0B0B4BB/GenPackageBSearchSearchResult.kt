/*
 * Drives a five-tab search results page for the guide, user, merchant, route and dynamic tabs,
 * where each tab shows a keyword search list above a paged recommendation list. Everything lives
 * in refs and closures created inside setup. Per tab these are a results array, a recommendation
 * array, and loading, refreshing, has-more and page values; shared across tabs are the keyword,
 * the tab index, the search history and a result cache keyed by keyword and type. onLoad takes a
 * keyword from the page options, records it in history and calls loadCurrentTab. After that,
 * confirming the input, tapping a history tag, switching tabs, pulling to refresh or scrolling to
 * the bottom call the matching run…Search and load…Recommend closures. Search results are cached
 * for one minute per keyword and tab, and history is persisted under "search_history", newest
 * first, with at most 20 entries.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour is defined entirely by the companion setup closure and styles; the
 * constructor only forwards the instance and renderer to Page.
 */
open class GenPackageBSearchSearchResult : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Pairs a tab's visible label with a search type code; the tab's position in tabItems, not its
     * searchType, is what tabIndex, the swiper and loadCurrentTab go by.
     */
    open class TabItemData {
        open var label: String = ""
        /**
         * The default 10 equals guideType, but the constructor always overwrites it.
         */
        open var searchType: Number = 10
        constructor(label: String, searchType: Number) {
            this.label = label
            this.searchType = searchType
        }
    }

    /**
     * One search cache entry: data holds the entity list stored by putCached and timestamp the
     * Date.now() milliseconds at storage time, which getCached compares against cacheExpireTime.
     */
    open class SearchCacheItem {
        open var data: Any = ""
        open var timestamp: Number = 0
        constructor(data: Any, timestamp: Number) {
            this.data = data
            this.timestamp = timestamp
        }
    }

    companion object {
        /**
         * setup runs once per page instance: it creates all refs and closures, registers the
         * onLoad and onMounted hooks, and returns the render function, which reads the refs and is
         * re-run when they change.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBSearchSearchResult) -> Any? = fun(__props): Any? {
            // The non-null assertion makes setup throw if no current component instance exists, so
            // it must only run during component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBSearchSearchResult
            val _cache = __ins.renderCache
            // 各标签页对应的搜索类型
            val guideType: Number = 10
            // Each tab's type code is sent as searchType to searchByType and is also part of the
            // cache key, so results for the same keyword on different tabs never share an entry.
            val userType: Number = 20
            val merchantType: Number = 30
            val routeType: Number = 40
            val dynamicType: Number = 50
            // Holds the raw input text; every search path trims it before use, so leading and
            // trailing spaces never reach a request or the history.
            val keyword = ref("")
            // Zero-based tab position; 0 to 4 match the order of tabItems, the swiper-items and
            // the branches of loadCurrentTab.
            val tabIndex = ref<Number>(0)
            // Starts at 600 and is replaced by layoutScroll during onLoad.
            val scrollHeight = ref<Number>(600)
            // Bound two-way to the share popup: openShare sets it to true and the popup's
            // onUpdate:visity handler writes it back.
            val showSharePopup = ref(false)
            // The same shareData object is passed to the popup and to every share handler, which
            // read its current value at call time.
            val shareData = ref<UTSJSONObject>(GenPackageBSearchSearchResultShareData())
            val chatList = chatListRef
            // The order of these items must stay aligned with the swiper-items in the render
            // function and the index branches in loadCurrentTab, because all three are matched
            // only by position.
            val tabItems = ref(_uA(
                TabItemData("向导", guideType),
                TabItemData("用户", userType),
                TabItemData("玩处", merchantType),
                TabItemData("定制", routeType),
                TabItemData("动态", dynamicType)
            ))
            // userStore is only used by loadChatList, which passes it to getChatList.
            val userStore = useUserStore()
            // Guide tab state; the four groups after it repeat the same shape. Results is replaced
            // whole by each search, Recommend grows page by page, Loading is shared by the search
            // and the recommendation request, Refreshing drives the pull-to-refresh indicator,
            // HasMore gates scroll paging and Page is the 1-based recommendation page.
            val guideResults = ref(UTSArray<Any>())
            val guideRecommend = ref(UTSArray<Any>())
            val guideLoading = ref(false)
            val guideRefreshing = ref(false)
            val guideHasMore = ref(true)
            val guidePage = ref<Number>(1)
            val userResults = ref(UTSArray<Any>())
            val userRecommend = ref(UTSArray<Any>())
            val userLoading = ref(false)
            val userRefreshing = ref(false)
            val userHasMore = ref(true)
            val userPage = ref<Number>(1)
            val merchantResults = ref(UTSArray<Any>())
            val merchantRecommend = ref(UTSArray<Any>())
            val merchantLoading = ref(false)
            val merchantRefreshing = ref(false)
            val merchantHasMore = ref(true)
            val merchantPage = ref<Number>(1)
            val routeResults = ref(UTSArray<Any>())
            val routeRecommend = ref(UTSArray<Any>())
            val routeLoading = ref(false)
            val routeRefreshing = ref(false)
            val routeHasMore = ref(true)
            val routePage = ref<Number>(1)
            val dynamicResults = ref(UTSArray<Any>())
            val dynamicRecommend = ref(UTSArray<Any>())
            val dynamicLoading = ref(false)
            val dynamicRefreshing = ref(false)
            val dynamicHasMore = ref(true)
            val dynamicPage = ref<Number>(1)
            // The cap counts the newest keyword too, so saveHistory keeps at most 20 entries in
            // total.
            val maxHistoryCount: Number = 20
            // Newest keyword first; kept in the same order in storage as a JSON string.
            val history = ref(UTSArray<String>())
            // When false the render shows only the first 10 history tags; toggleHistoryExpand
            // flips it.
            val historyExpanded = ref(false)
            // 0 means no debounce timer is pending; otherwise it holds the id returned by
            // setTimeout. It is a plain variable because nothing renders it.
            var searchTimer: Number = 0
            // Milliseconds debouncedSubmit waits after the last confirm before calling
            // submitSearch.
            val debounceDelay: Number = 300
            // In-memory only and lost when the page is destroyed; entries are added by putCached
            // and removed only when getCached reads an expired one.
            val searchCache = ref(Map<String, SearchCacheItem>())
            // 60000 ms, so a cached search is reused for up to one minute after it was stored.
            val cacheExpireTime: Number = 60000
            // Builds the render key for a guide card from memberGuideKid, falling back to the list
            // index; an item at index 3 without that field gets "guide_3", one with memberGuideKid
            // "g9" gets "guide_g9".
            val getGuideKey = fun(item: Any, index: Number): String {
                val kid = getStringProp(item, "memberGuideKid")
                if (kid != "") {
                    return "guide_" + kid
                }
                return "guide_" + index.toString(10)
            }
            // The user, merchant, route and dynamic key builders all read "kid" instead, each with
            // its own prefix and the same index fallback.
            val getUserKey = fun(item: Any, index: Number): String {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    return "user_" + kid
                }
                return "user_" + index.toString(10)
            }
            val getMerchantKey = fun(item: Any, index: Number): String {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    return "merchant_" + kid
                }
                return "merchant_" + index.toString(10)
            }
            val getRouteKey = fun(item: Any, index: Number): String {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    return "route_" + kid
                }
                return "route_" + index.toString(10)
            }
            val getDynamicKey = fun(item: Any, index: Number): String {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    return "dynamic_" + kid
                }
                return "dynamic_" + index.toString(10)
            }
            // Replaces history with the list stored under "search_history", dropping null and
            // empty entries; a missing, empty or "[]" value leaves the current history untouched.
            val loadHistory = fun() {
                try {
                    val value = uni_getStorageSync("search_history")
                    if (value != null && value != "") {
                        // Storage may hand back a non-string value, so it is stringified first so
                        // that JSON.parse sees text in both cases.
                        val text = if (UTSAndroid.`typeof`(value) == "string") value as String else JSON.stringify(value)
                        if (text != "" && text != "[]") {
                            val list = JSON.parse(text) as UTSArray<Any?>
                            // History is cleared right before refilling, so calling loadHistory
                            // twice, as onLoad and layoutScroll do, never duplicates entries.
                            history.value = UTSArray()
                            var index: Number = 0
                            while (index < list.length) {
                                val item = list[index]
                                // toString(10) turns numeric entries into decimal strings, so a
                                // stored 42 becomes the tag "42".
                                if (item != null && item.toString(10) != "") {
                                    history.value.push(item.toString(10))
                                }
                                index = index + 1
                            }
                        }
                    }
                }
                catch (e: Throwable) {
                    console.error("加载搜索历史失败:", e)
                }
            }
            // Moves keyword to the front, drops its older copy and truncates to maxHistoryCount,
            // then persists. With history ["a","b","c"], saving "b" gives ["b","a","c"]; with 20
            // distinct entries, saving a new one keeps it plus the first 19 old ones.
            val saveHistory = fun(keyword: String) {
                if (keyword == "") {
                    return
                }
                try {
                    val list = UTSArray<String>()
                    list.push(keyword)
                    var index: Number = 0
                    while (index < history.value.length) {
                        val item = history.value[index]
                        // The length check stops adding once 20 entries are in the list, and the
                        // equality check removes every earlier copy of the keyword.
                        if (item != keyword && list.length < maxHistoryCount) {
                            list.push(item)
                        }
                        index = index + 1
                    }
                    history.value = list
                    // Stored as a JSON string, which loadHistory accepts directly since it parses
                    // string values as they are.
                    uni_setStorageSync("search_history", JSON.stringify(list))
                }
                catch (e: Throwable) {
                    console.error("保存搜索历史失败:", e)
                }
            }
            // Empties history in memory and storage; since the history section renders only when
            // history is non-empty, it disappears at once.
            val clearHistory = fun() {
                history.value = UTSArray()
                uni_removeStorageSync("search_history")
                uni_showToast(ShowToastOptions(title = "已清空搜索历史", icon = "none"))
            }
            val toggleHistoryExpand = fun() {
                historyExpanded.value = !historyExpanded.value
            }
            // ---- 本地缓存工具 ----
            val cacheKeyOf = fun(keyword: String, type: Number): String {
                // Joins keyword and type code with an underscore: keyword "beach" on the user tab
                // gives "beach_20".
                return keyword + "_" + type.toString(10)
            }
            // Returns the cached entity list if it is younger than cacheExpireTime, otherwise
            // null. An expired entry is deleted as a side effect, so the next call for that key
            // also misses until putCached stores a fresh one.
            val getCached = fun(keyword: String, type: Number): Any? {
                val key = cacheKeyOf(keyword, type)
                val map = searchCache.value
                if (map.has(key)) {
                    val item = map.get(key)
                    if (item != null) {
                        // Worked example: stored at timestamp 1000, a read at 60999 gives 59999 <
                        // 60000 and hits; a read at 61000 gives 60000, fails the test and deletes
                        // the entry.
                        if (Date.now() - item.timestamp < cacheExpireTime) {
                            return item.data
                        }
                        map.delete(key)
                    }
                }
                return null
            }
            // Overwrites any existing entry for the same keyword and type and restarts its
            // one-minute lifetime from now.
            val putCached = fun(keyword: String, type: Number, data: Any) {
                val key = cacheKeyOf(keyword, type)
                searchCache.value.set(key, SearchCacheItem(data, Date.now()))
            }
            // Fills guideResults for the trimmed keyword: an empty keyword clears the list, a
            // fresh cache entry is used directly, and otherwise one request for the first 20
            // matches is sent and its list is cached on success.
            val runGuideSearch = fun() {
                val kw = keyword.value.trim()
                // Clears the results without a request and without touching guideLoading, so an
                // empty keyword never shows the loading footer for the search part.
                if (kw == "") {
                    guideResults.value = UTSArray()
                    return
                }
                // A cache hit returns before guideLoading is set, so it neither shows loading nor
                // clears a loading flag owned by a concurrent recommendation request.
                val cached = getCached(kw, guideType)
                if (cached != null) {
                    guideResults.value = cached as UTSArray<Any>
                    return
                }
                guideLoading.value = true
                // Always asks for page 1 with 20 items; search results are not paged further, and
                // scrolling only pages the recommendation list.
                val params = object : UTSJSONObject() {
                    var keyword = kw
                    var searchType = guideType
                    var pageNumber: Number = 1
                    var pageSize: Number = 20
                }
                searchByType(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    // A response with another code or without data leaves the previous results in
                    // place and caches nothing, and no toast is shown because the promise still
                    // resolved.
                    if (numberEquals(code, 200) && data != null) {
                        val list = getEntities(data) as UTSArray<Any>
                        guideResults.value = list
                        putCached(kw, guideType, list)
                    }
                }).`catch`(fun(e) {
                    console.error("向导搜索失败:", e)
                    uni_showToast(ShowToastOptions(title = "搜索失败，请重试", icon = "none"))
                }).`finally`(fun() {
                    guideLoading.value = false
                    guideRefreshing.value = false
                })
            }
            // With reset, the page number and list are cleared and a request is always sent.
            // Responses of requests started before the reset are ignored.
            var guideRecommendSeq: Number = 0
            // Loads one page of guide recommendations into guideRecommend. A non-reset call
            // appends the page for guidePage, which loadGuideNext has already increased; a reset
            // starts over from page 1. Only the request whose captured seq still equals
            // guideRecommendSeq may apply data, undo the page step or clear guideLoading.
            val loadGuideRecommend = fun(reset: Boolean) {
                if (reset) {
                    guidePage.value = 1
                    guideRecommend.value = UTSArray()
                    guideRecommendSeq = guideRecommendSeq + 1
                }
                // A reset bypasses this guard on purpose, because the seq check makes the earlier
                // request's answer harmless; a plain page load is dropped while anything is
                // loading.
                if (guideLoading.value && !reset) {
                    return
                }
                guideLoading.value = true
                // Captured before the request so the callbacks can tell whether a reset happened
                // in between.
                val seq = guideRecommendSeq
                // Set only on a 200 response with data; a non-200 response therefore counts as a
                // failure for the page rollback just like a rejection.
                var ok = false
                val params = object : UTSJSONObject() {
                    var pageNumber = guidePage.value
                }
                getGuideList(params).then(fun(res) {
                    if (!numberEquals(seq, guideRecommendSeq)) {
                        return
                    }
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val entities = getEntities(data) as UTSArray<Any>
                        val total = getDataCount(data)
                        // A reset replaces the list with the first page; otherwise the page's
                        // entities are appended one by one to the existing array.
                        if (reset) {
                            guideRecommend.value = entities
                        } else {
                            var index: Number = 0
                            while (index < entities.length) {
                                guideRecommend.value.push(entities[index])
                                index = index + 1
                            }
                        }
                        // The total from the response decides further paging: 40 items loaded with
                        // a total of 45 leaves hasMore true, 45 of 45 sets it false and stops
                        // loadGuideNext.
                        guideHasMore.value = guideRecommend.value.length < total
                        ok = true
                    }
                }).`catch`(fun(e) {
                    console.error("向导推荐加载失败:", e)
                }).`finally`(fun() {
                    // A stale request neither clears guideLoading nor touches guidePage, because
                    // the newer request now owns both.
                    if (numberEquals(seq, guideRecommendSeq)) {
                        // Rolls back the increment made by loadGuideNext: a failed page 3 sets
                        // guidePage back to 2, so the next scroll asks for page 3 again. A reset
                        // has no increment to undo.
                        if (!ok && !reset) {
                            guidePage.value = guidePage.value - 1
                        }
                        guideLoading.value = false
                    }
                    // The refresher is released for stale requests too, so pull-to-refresh never
                    // stays spinning.
                    guideRefreshing.value = false
                })
            }
            // Sets the refreshing flag before the calls; each request clears it in its finally,
            // and a search answered from cache does not touch it.
            val refreshGuide = fun() {
                guideRefreshing.value = true
                loadGuideRecommend(true)
                runGuideSearch()
            }
            // Increments the page before calling, so the request reads the new number from
            // guidePage.value; the increment is undone in loadGuideRecommend if the page fails.
            val loadGuideNext = fun() {
                if (guideHasMore.value && !guideLoading.value) {
                    guidePage.value = guidePage.value + 1
                    loadGuideRecommend(false)
                }
            }
            // Same flow as runGuideSearch with userType, userResults and the user flags; it shares
            // the cache, keyed by the user type code.
            val runUserSearch = fun() {
                val kw = keyword.value.trim()
                if (kw == "") {
                    userResults.value = UTSArray()
                    return
                }
                val cached = getCached(kw, userType)
                if (cached != null) {
                    userResults.value = cached as UTSArray<Any>
                    return
                }
                userLoading.value = true
                val params = object : UTSJSONObject() {
                    var keyword = kw
                    var searchType = userType
                    var pageNumber: Number = 1
                    var pageSize: Number = 20
                }
                searchByType(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val list = getEntities(data) as UTSArray<Any>
                        userResults.value = list
                        putCached(kw, userType, list)
                    }
                }).`catch`(fun(e) {
                    console.error("用户搜索失败:", e)
                    uni_showToast(ShowToastOptions(title = "搜索失败，请重试", icon = "none"))
                }).`finally`(fun() {
                    userLoading.value = false
                    userRefreshing.value = false
                })
            }
            // Unlike the guide version, this returns whenever userLoading is set, even for a
            // reset, so a reset requested while a user search is in flight is skipped. There is no
            // sequence check, and the page is rolled back only when the request rejects, not on a
            // non-200 response.
            val loadUserRecommend = fun(reset: Boolean) {
                if (userLoading.value) {
                    return
                }
                // The reset happens only after the guard passes, so a skipped call leaves the old
                // list and page in place.
                if (reset) {
                    userPage.value = 1
                    userRecommend.value = UTSArray()
                }
                userLoading.value = true
                val params = object : UTSJSONObject() {
                    var pageNumber = userPage.value
                }
                // getRecommendFollows receives only pageNumber; the page size is whatever the
                // request layer uses.
                getRecommendFollows(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val entities = getEntities(data) as UTSArray<Any>
                        val total = getDataCount(data)
                        // A reset replaces the list; a later page is appended item by item.
                        if (reset) {
                            userRecommend.value = entities
                        } else {
                            var index: Number = 0
                            while (index < entities.length) {
                                userRecommend.value.push(entities[index])
                                index = index + 1
                            }
                        }
                        // Example: 20 loaded with a total of 20 sets userHasMore to false, and
                        // loadUserNext then stops paging.
                        userHasMore.value = userRecommend.value.length < total
                    }
                }).`catch`(fun(e) {
                    console.error("用户推荐加载失败:", e)
                    // Undoes loadUserNext's increment only for a non-reset load, so a failed page
                    // 2 leaves userPage at 1.
                    if (!reset) {
                        userPage.value = userPage.value - 1
                    }
                }).`finally`(fun() {
                    userLoading.value = false
                    userRefreshing.value = false
                })
            }
            // Pull-to-refresh for the user tab: marks refreshing, reloads recommendations from
            // page 1 and reruns the keyword search, which may be served from cache.
            val refreshUser = fun() {
                userRefreshing.value = true
                loadUserRecommend(true)
                runUserSearch()
            }
            // Ignores scroll-to-bottom while loading or once the last page is reached; otherwise
            // it advances userPage and loads it.
            val loadUserNext = fun() {
                if (userHasMore.value && !userLoading.value) {
                    userPage.value = userPage.value + 1
                    loadUserRecommend(false)
                }
            }
            // Same flow as runGuideSearch with merchantType and the merchant flags.
            val runMerchantSearch = fun() {
                val kw = keyword.value.trim()
                if (kw == "") {
                    merchantResults.value = UTSArray()
                    return
                }
                val cached = getCached(kw, merchantType)
                if (cached != null) {
                    merchantResults.value = cached as UTSArray<Any>
                    return
                }
                merchantLoading.value = true
                val params = object : UTSJSONObject() {
                    var keyword = kw
                    var searchType = merchantType
                    var pageNumber: Number = 1
                    var pageSize: Number = 20
                }
                searchByType(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val list = getEntities(data) as UTSArray<Any>
                        merchantResults.value = list
                        putCached(kw, merchantType, list)
                    }
                }).`catch`(fun(e) {
                    console.error("玩处搜索失败:", e)
                    uni_showToast(ShowToastOptions(title = "搜索失败，请重试", icon = "none"))
                }).`finally`(fun() {
                    merchantLoading.value = false
                    merchantRefreshing.value = false
                })
            }
            // Same paging rules as loadUserRecommend, using getMerchantList__1 and the merchant
            // state; a reset is skipped while merchantLoading is set.
            val loadMerchantRecommend = fun(reset: Boolean) {
                if (merchantLoading.value) {
                    return
                }
                if (reset) {
                    merchantPage.value = 1
                    merchantRecommend.value = UTSArray()
                }
                merchantLoading.value = true
                val params = object : UTSJSONObject() {
                    var pageNumber = merchantPage.value
                }
                getMerchantList__1(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val entities = getEntities(data) as UTSArray<Any>
                        val total = getDataCount(data)
                        if (reset) {
                            merchantRecommend.value = entities
                        } else {
                            var index: Number = 0
                            while (index < entities.length) {
                                merchantRecommend.value.push(entities[index])
                                index = index + 1
                            }
                        }
                        // hasMore compares the accumulated list length with the total reported by
                        // the response.
                        merchantHasMore.value = merchantRecommend.value.length < total
                    }
                }).`catch`(fun(e) {
                    console.error("玩处推荐加载失败:", e)
                    // Only a rejected page load undoes the page step taken by loadMerchantNext.
                    if (!reset) {
                        merchantPage.value = merchantPage.value - 1
                    }
                }).`finally`(fun() {
                    merchantLoading.value = false
                    merchantRefreshing.value = false
                })
            }
            // Pull-to-refresh for the merchant tab: resets recommendations and reruns the search.
            val refreshMerchant = fun() {
                merchantRefreshing.value = true
                loadMerchantRecommend(true)
                runMerchantSearch()
            }
            // Advances merchantPage and loads it only when more pages exist and no request is
            // running.
            val loadMerchantNext = fun() {
                if (merchantHasMore.value && !merchantLoading.value) {
                    merchantPage.value = merchantPage.value + 1
                    loadMerchantRecommend(false)
                }
            }
            // Same flow as runGuideSearch with routeType and the route flags.
            val runRouteSearch = fun() {
                val kw = keyword.value.trim()
                if (kw == "") {
                    routeResults.value = UTSArray()
                    return
                }
                val cached = getCached(kw, routeType)
                if (cached != null) {
                    routeResults.value = cached as UTSArray<Any>
                    return
                }
                routeLoading.value = true
                val params = object : UTSJSONObject() {
                    var keyword = kw
                    var searchType = routeType
                    var pageNumber: Number = 1
                    var pageSize: Number = 20
                }
                searchByType(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val list = getEntities(data) as UTSArray<Any>
                        routeResults.value = list
                        putCached(kw, routeType, list)
                    }
                }).`catch`(fun(e) {
                    console.error("定制搜索失败:", e)
                    uni_showToast(ShowToastOptions(title = "搜索失败，请重试", icon = "none"))
                }).`finally`(fun() {
                    routeLoading.value = false
                    routeRefreshing.value = false
                })
            }
            // Same paging rules as loadUserRecommend, using getTravelLineList and the route state.
            val loadRouteRecommend = fun(reset: Boolean) {
                if (routeLoading.value) {
                    return
                }
                if (reset) {
                    routePage.value = 1
                    routeRecommend.value = UTSArray()
                }
                routeLoading.value = true
                val params = object : UTSJSONObject() {
                    var pageNumber = routePage.value
                }
                getTravelLineList(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val entities = getEntities(data) as UTSArray<Any>
                        val total = getDataCount(data)
                        if (reset) {
                            routeRecommend.value = entities
                        } else {
                            var index: Number = 0
                            while (index < entities.length) {
                                routeRecommend.value.push(entities[index])
                                index = index + 1
                            }
                        }
                        // Stops paging once the accumulated route list reaches the reported total.
                        routeHasMore.value = routeRecommend.value.length < total
                    }
                }).`catch`(fun(e) {
                    console.error("定制推荐加载失败:", e)
                    // Undoes the page increment only when a non-reset request rejects.
                    if (!reset) {
                        routePage.value = routePage.value - 1
                    }
                }).`finally`(fun() {
                    routeLoading.value = false
                    routeRefreshing.value = false
                })
            }
            // Pull-to-refresh for the route tab: resets recommendations and reruns the search.
            val refreshRoute = fun() {
                routeRefreshing.value = true
                loadRouteRecommend(true)
                runRouteSearch()
            }
            // Advances routePage and loads it only when more pages exist and nothing is loading.
            val loadRouteNext = fun() {
                if (routeHasMore.value && !routeLoading.value) {
                    routePage.value = routePage.value + 1
                    loadRouteRecommend(false)
                }
            }
            // Same flow as runGuideSearch with dynamicType and the dynamic flags.
            val runDynamicSearch = fun() {
                val kw = keyword.value.trim()
                if (kw == "") {
                    dynamicResults.value = UTSArray()
                    return
                }
                val cached = getCached(kw, dynamicType)
                if (cached != null) {
                    dynamicResults.value = cached as UTSArray<Any>
                    return
                }
                dynamicLoading.value = true
                val params = object : UTSJSONObject() {
                    var keyword = kw
                    var searchType = dynamicType
                    var pageNumber: Number = 1
                    var pageSize: Number = 20
                }
                searchByType(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val list = getEntities(data) as UTSArray<Any>
                        dynamicResults.value = list
                        putCached(kw, dynamicType, list)
                    }
                }).`catch`(fun(e) {
                    console.error("动态搜索失败:", e)
                    uni_showToast(ShowToastOptions(title = "搜索失败，请重试", icon = "none"))
                }).`finally`(fun() {
                    dynamicLoading.value = false
                    dynamicRefreshing.value = false
                })
            }
            // Same paging rules as loadUserRecommend, using getAllTrends and the dynamic state.
            val loadDynamicRecommend = fun(reset: Boolean) {
                if (dynamicLoading.value) {
                    return
                }
                if (reset) {
                    dynamicPage.value = 1
                    dynamicRecommend.value = UTSArray()
                }
                dynamicLoading.value = true
                val params = object : UTSJSONObject() {
                    var pageNumber = dynamicPage.value
                }
                getAllTrends(params).then(fun(res) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        val entities = getEntities(data) as UTSArray<Any>
                        val total = getDataCount(data)
                        if (reset) {
                            dynamicRecommend.value = entities
                        } else {
                            var index: Number = 0
                            while (index < entities.length) {
                                dynamicRecommend.value.push(entities[index])
                                index = index + 1
                            }
                        }
                        // Stops paging once the accumulated dynamic list reaches the reported
                        // total.
                        dynamicHasMore.value = dynamicRecommend.value.length < total
                    }
                }).`catch`(fun(e) {
                    console.error("动态推荐加载失败:", e)
                    // Undoes the page increment only when a non-reset request rejects.
                    if (!reset) {
                        dynamicPage.value = dynamicPage.value - 1
                    }
                }).`finally`(fun() {
                    dynamicLoading.value = false
                    dynamicRefreshing.value = false
                })
            }
            // Pull-to-refresh for the dynamic tab: resets recommendations and reruns the search.
            val refreshDynamic = fun() {
                dynamicRefreshing.value = true
                loadDynamicRecommend(true)
                runDynamicSearch()
            }
            // Advances dynamicPage and loads it only when more pages exist and nothing is loading.
            val loadDynamicNext = fun() {
                if (dynamicHasMore.value && !dynamicLoading.value) {
                    dynamicPage.value = dynamicPage.value + 1
                    loadDynamicRecommend(false)
                }
            }
            // Reloads only the selected tab: recommendations from page 1 first, then the keyword
            // search. Because the recommendation call runs first, its loading guard sees the flag
            // before the search sets it; for tabs 1 to 4 the reset is still skipped if an earlier
            // request of that tab is in flight. Other tabs keep their old lists until selected.
            val loadCurrentTab = fun() {
                val index = tabIndex.value
                // Index 0 to 4 map to guide, user, merchant, route and dynamic in tabItems order;
                // any other index loads nothing.
                if (numberEquals(index, 0)) {
                    loadGuideRecommend(true)
                    runGuideSearch()
                } else if (numberEquals(index, 1)) {
                    loadUserRecommend(true)
                    runUserSearch()
                } else if (numberEquals(index, 2)) {
                    loadMerchantRecommend(true)
                    runMerchantSearch()
                } else if (numberEquals(index, 3)) {
                    loadRouteRecommend(true)
                    runRouteSearch()
                } else if (numberEquals(index, 4)) {
                    loadDynamicRecommend(true)
                    runDynamicSearch()
                }
            }
            // Returns to the previous page; passing null uses the default options.
            val goBack = fun() {
                uni_navigateBack(null)
            }
            // Ignores an empty trimmed keyword; otherwise it records the keyword in history before
            // loading the current tab with it.
            val submitSearch = fun() {
                val kw = keyword.value.trim()
                if (kw == "") {
                    return
                }
                saveHistory(kw)
                loadCurrentTab()
            }
            // Used when a history tag is tapped: it sets the keyword and searches at once, without
            // the debounce that the input's confirm goes through.
            val onKeywordChanged = fun(value: String) {
                keyword.value = value
                submitSearch()
            }
            // ---- 防抖函数 ----
            val debouncedSubmit = fun() {
                // An empty keyword shows a hint toast and starts no timer, so no search runs.
                if (keyword.value.trim() == "") {
                    uni_showToast(ShowToastOptions(title = "请输入搜索关键词", icon = "none"))
                    return
                }
                // 清除之前的定时器
                if (!numberEquals(searchTimer, 0)) {
                    // Cancelling the pending timer means only the last confirm counts: two
                    // confirms 100 ms apart give a single search 300 ms after the second.
                    clearTimeout(searchTimer)
                    searchTimer = 0
                }
                // The callback reads keyword.value when it fires, so edits made during the 300 ms
                // are included in the search.
                searchTimer = setTimeout(fun() {
                    submitSearch()
                    searchTimer = 0
                }, debounceDelay)
            }
            // Selecting the tab that is already active is ignored, so when the swiper reports an
            // index that was already set by a tab tap, the tab is not loaded twice.
            val onTabChanged = fun(index: Number) {
                if (numberEquals(tabIndex.value, index)) {
                    return
                }
                tabIndex.value = index
                loadCurrentTab()
            }
            // Reads detail.current from the swiper change event and switches to that tab; a null
            // event, a missing field, a non-numeric value or any error in the conversion all fall
            // back to tab 0.
            val onTabSelected = fun(event: Any?) {
                var index: Number = 0
                if (event != null) {
                    try {
                        // The JSON round trip turns the event of unknown type into a UTSJSONObject
                        // so the nested detail can be read by key.
                        val map = JSON.parse(JSON.stringify(event)) as UTSJSONObject
                        val detail = map["detail"]
                        if (detail != null) {
                            val detailMap = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                            val current = detailMap["current"]
                            if (current != null) {
                                // parseInt of the string form accepts "2" as well as 2; NaN keeps
                                // the fallback index.
                                val num = parseInt(current.toString(10))
                                if (!isNaN(num)) {
                                    index = num
                                }
                            }
                        }
                    }
                    catch (e: Throwable) {
                        index = 0
                    }
                }
                onTabChanged(index)
            }
            // Uses memberGuideKid, the same field getGuideKey uses, and does nothing for a guide
            // card that lacks it.
            val openGuide = fun(item: Any) {
                val kid = getStringProp(item, "memberGuideKid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/guideInfo/index?kid=" + kid))
                }
            }
            // Opens the person page with the user's kid passed as id; a missing kid means no
            // navigation.
            val openUser = fun(item: Any) {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid))
                }
            }
            // Opens the merchant detail page with the merchant's kid.
            val openMerchant = fun(item: Any) {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/merchantInfo/index?kid=" + kid))
                }
            }
            // Opens the route detail page, passing the kid under the id parameter.
            val openRoute = fun(item: Any) {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/routeInfo/index?id=" + kid))
                }
            }
            // Opens the author's person page from a dynamic item, using its userKid rather than
            // the item's own kid.
            val openDynamicUser = fun(item: Any) {
                val kid = getStringProp(item, "userKid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid))
                }
            }
            // Opens the dynamic detail page with the item's kid.
            val openDynamic = fun(item: Any) {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/dynamicDetail/index?kid=" + kid))
                }
            }
            // Passes the user store to getChatList; the list shown in the share popup is read from
            // chatListRef.
            val loadChatList = fun() {
                getChatList(userStore)
            }
            val openShare = fun() {
                showSharePopup.value = true
            }
            // ===== 分享功能 =====
            val shareToChat = fun(chat: Any) {
                // Each share action forwards the current shareData value to its shared handler and
                // does nothing else itself.
                handleShareToChat(chat, shareData.value)
            }
            val shareWechat = fun() {
                handleShareWechat(shareData.value)
            }
            val shareMoments = fun() {
                handleShareMoments(shareData.value)
            }
            val copyLink = fun() {
                handleCopyLink(shareData.value)
            }
            val showQrcode = fun() {
                handleShowQrcode(shareData.value)
            }
            // Sizes the scroll area as window height minus status bar plus 140: a window of 800
            // with a status bar of 24 gives 800 − 164 = 636. It also reloads history from storage
            // and loads the chat list, so it must run after any history save in onLoad.
            val layoutScroll = fun() {
                val headerHeight = getStatusBarHeight() + 140
                scrollHeight.value = getWindowHeight() - headerHeight
                loadHistory()
                loadChatList()
            }
            // Order matters here: the keyword is set and saved to history first, then layoutScroll
            // reloads history and the current tab is loaded, so the first search already uses the
            // keyword from the options.
            onLoad(fun(options: OnLoadOptions?) {
                var key: String? = null
                if (options != null) {
                    // The options are read through a JSON round trip so "key" and "keyword" can be
                    // looked up by name.
                    val map = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val keyValue = map["key"]
                    val keywordValue = map["keyword"]
                    // "key" wins over "keyword"; a value that is empty when stringified counts as
                    // absent.
                    if (keyValue != null && keyValue.toString(10) != "") {
                        key = keyValue.toString(10)
                    } else if (keywordValue != null && keywordValue.toString(10) != "") {
                        key = keywordValue.toString(10)
                    }
                }
                if (key != null) {
                    // text falls back to the raw option value whenever decoding fails or yields
                    // nothing.
                    var text: String = key
                    try {
                        // 参数可能被多次编码，最多解码三次
                        var times: Number = 0
                        var result: String = text
                        // Decodes at most three times and stops early once a pass changes nothing:
                        // "a%2520b" becomes "a%20b", then "a b", and the third pass returns the
                        // same string and breaks. If decodeURIComponent throws, the exception is
                        // swallowed and text keeps the raw value.
                        while (times < 3) {
                            val decoded = decodeURIComponent(result)
                            if (decoded == null || decoded == result) {
                                break
                            }
                            times = times + 1
                            result = decoded
                        }
                        // An empty decoded string is not used, so text stays as the raw value.
                        if (result != "") {
                            text = result
                        }
                    }
                    catch (e: Throwable) {}
                    keyword.value = text
                    // History is loaded before saving so the option keyword is merged into the
                    // stored list instead of replacing it.
                    if (text != "") {
                        loadHistory()
                        saveHistory(text)
                    }
                }
                layoutScroll()
                loadCurrentTab()
            })
            // initPageLayout runs only after the page is mounted, later than everything onLoad
            // does.
            onMounted(fun() {
                initPageLayout()
            })
            // Render function: a header with back button, search bar, share button and tab row,
            // then the history section, then a swiper with one scrollable list per tab, then the
            // share popup.
            return fun(): Any? {
                return _cE("view", _uM("class" to "search-result-page"), _uA(
                    _cE("image", _uM("class" to "bg-index-header", "src" to "/static/iconimages/n_index_head.png", "mode" to "aspectFill")),
                    _cE("view", _uM("class" to "search-header", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "search-row"), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "class" to "back-btn-img", "onClick" to goBack)),
                            _cE("view", _uM("class" to "search-bar"), _uA(
                                _cE("image", _uM("class" to "search-icon", "src" to "/static/iconimages/n_index_search.png", "mode" to "aspectFit")),
                                _cE("input", _uM("class" to "search-input", "modelValue" to keyword.value, "onInput" to fun(event: UniInputEvent) {
                                    // Typing only updates the keyword; a search starts on confirm
                                    // through debouncedSubmit.
                                    keyword.value = event.detail.value
                                }, "placeholder" to "搜索向导、用户、玩处、定制、动态", "confirm-type" to "search", "onConfirm" to debouncedSubmit), null, 40, _uA("modelValue", "onInput")),
                                if (isTrue(keyword.value != null && keyword.value != "")) {
                                    // Clearing empties the keyword, which brings back the history
                                    // section, but the tab lists keep their last results.
                                    _cE("text", _uM("key" to 0, "class" to "clear-icon", "onClick" to fun() {
                                        keyword.value = ""
                                    }), "✕", 8, _uA("onClick"))
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "share-btn", "onClick" to openShare), _uA(
                                _cE("image", _uM("src" to "/static/iconimages/fenxiang.png", "mode" to "aspectFit", "class" to "share-icon"))
                            ))
                        )),
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(tabItems.value, fun(tab, index, __index, _cached): Any {
                                // Tapping a tab calls onTabChanged directly; the swiper follows
                                // because its current is bound to tabIndex.
                                return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun() {
                                    onTabChanged(index)
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(tabIndex.value, index))))), _tD(tab.label), 3),
                                    if (numberEquals(tabIndex.value, index)) {
                                        // The underline and the active text style are both driven
                                        // by comparing tabIndex with this tab's index.
                                        _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 8, _uA("onClick"))
                            }), 128)
                        ))
                    ), 4),
                    if (isTrue(keyword.value == "" && history.value.length > 0)) {
                        // Rendered only when the keyword is exactly empty and history has entries;
                        // a keyword of only spaces hides it.
                        _cE("view", _uM("key" to 0, "class" to "history-section"), _uA(
                            _cE("view", _uM("class" to "history-header"), _uA(
                                _cE("text", _uM("class" to "history-title"), "搜索历史"),
                                _cE("text", _uM("class" to "history-clear", "onClick" to clearHistory), "清空")
                            )),
                            _cE("view", _uM("class" to "history-tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(history.value, fun(item, index, __index, _cached): Any {
                                    // Every history entry gets a keyed fragment, but its tag is
                                    // only rendered when the condition below holds.
                                    return _cE(Fragment, _uM("key" to index), _uA(
                                        // 未展开时只显示前 10 条
                                        if (isTrue(historyExpanded.value || index < 10)) {
                                            // Tapping a tag runs the search immediately through
                                            // onKeywordChanged.
                                            _cE("view", _uM("key" to 0, "class" to "history-tag", "onClick" to fun() {
                                                onKeywordChanged(item)
                                            }), _uA(
                                                _cE("text", _uM("class" to "history-tag-text"), _tD(item), 1)
                                            ), 8, _uA("onClick"))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 64)
                                }), 128)
                            )),
                            if (history.value.length > 10) {
                                // The expand control appears only when there are more than 10
                                // entries, the number shown while collapsed.
                                _cE("view", _uM("key" to 0, "class" to "history-expand", "onClick" to toggleHistoryExpand), _uA(
                                    _cE("text", _uM("class" to "history-expand-text"), _tD(if (historyExpanded.value) "收起" else "展开更多"), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("swiper", _uM("class" to "swiper-container", "current" to tabIndex.value, "onChange" to onTabSelected), _uA(
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to guideRefreshing.value, "onRefresherrefresh" to refreshGuide, "onScrolltolower" to loadGuideNext), _uA(
                                if (guideResults.value.length > 0) {
                                    // Each tab's scroll view has four optional blocks keyed 0 to
                                    // 3: search results, recommendations, an empty notice and a
                                    // loading/has-more footer.
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(guideResults.value, fun(item, index, __index, _cached): Any {
                                                // Result keys use the plain index; recommendation
                                                // keys add 1000 to it, so a guide without
                                                // memberGuideKid at index 2 gets "guide_2" in
                                                // results and "guide_1002" in recommendations.
                                                return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to getGuideKey(item, index), "data" to item, "onClick" to openGuide), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (guideRecommend.value.length > 0) {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐向导")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(guideRecommend.value, fun(item, index, __index, _cached): Any {
                                                // 推荐列表的 key 加偏移，避免与搜索结果重复
                                                return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to getGuideKey(item, index + 1000), "data" to item, "onClick" to openGuide), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!guideLoading.value && numberEquals(guideResults.value.length, 0) && numberEquals(guideRecommend.value.length, 0))) {
                                    // The empty notice appears only when nothing is loading and
                                    // both lists are empty, so it never flashes during the first
                                    // load.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无向导"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(guideResults.value.length > 0 || guideRecommend.value.length > 0)) {
                                    // The footer appears as soon as either list has items and
                                    // shows the shared loading and has-more flags.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to guideLoading.value, "hasMore" to guideHasMore.value), null, 8, _uA("loading", "hasMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA("refresher-triggered"))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to userRefreshing.value, "onRefresherrefresh" to refreshUser, "onScrolltolower" to loadUserNext), _uA(
                                if (userResults.value.length > 0) {
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(userResults.value, fun(item, index, __index, _cached): Any {
                                                // User cards open the person page through openUser.
                                                return _cV(unref(GenComponentsBusinessOnlineUserCardClass), _uM("key" to getUserKey(item, index), "data" to item, "onClick" to openUser), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (userRecommend.value.length > 0) {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐用户")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(userRecommend.value, fun(item, index, __index, _cached): Any {
                                                return _cV(unref(GenComponentsBusinessOnlineUserCardClass), _uM("key" to getUserKey(item, index + 1000), "data" to item, "onClick" to openUser), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!userLoading.value && numberEquals(userResults.value.length, 0) && numberEquals(userRecommend.value.length, 0))) {
                                    // Same empty rule as the guide tab, with the user flags.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无用户"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(userResults.value.length > 0 || userRecommend.value.length > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to userLoading.value, "hasMore" to userHasMore.value), null, 8, _uA("loading", "hasMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA("refresher-triggered"))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to merchantRefreshing.value, "onRefresherrefresh" to refreshMerchant, "onScrolltolower" to loadMerchantNext), _uA(
                                if (merchantResults.value.length > 0) {
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(merchantResults.value, fun(item, index, __index, _cached): Any {
                                                // Merchant cards open the merchant detail page
                                                // through openMerchant.
                                                return _cV(unref(GenComponentsCommonMerchantCardItemClass), _uM("key" to getMerchantKey(item, index), "data" to item, "onClick" to openMerchant), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (merchantRecommend.value.length > 0) {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐玩处")),
                                        _cE("view", _uM("class" to "list-container"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(merchantRecommend.value, fun(item, index, __index, _cached): Any {
                                                return _cV(unref(GenComponentsCommonMerchantCardItemClass), _uM("key" to getMerchantKey(item, index + 1000), "data" to item, "onClick" to openMerchant), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!merchantLoading.value && numberEquals(merchantResults.value.length, 0) && numberEquals(merchantRecommend.value.length, 0))) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无玩处"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(merchantResults.value.length > 0 || merchantRecommend.value.length > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to merchantLoading.value, "hasMore" to merchantHasMore.value), null, 8, _uA("loading", "hasMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA("refresher-triggered"))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to routeRefreshing.value, "onRefresherrefresh" to refreshRoute, "onScrolltolower" to loadRouteNext), _uA(
                                if (routeResults.value.length > 0) {
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                        _cE("view", _uM("class" to "route-grid"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(routeResults.value, fun(item, index, __index, _cached): Any {
                                                // Route results sit in the wrapping "route-grid" row
                                                // layout instead of the column list used by other
                                                // tabs.
                                                return _cV(unref(GenComponentsRouteCardIndexClass), _uM("key" to getRouteKey(item, index), "data" to item, "onClick" to openRoute), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (routeRecommend.value.length > 0) {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐定制")),
                                        _cE("view", _uM("class" to "route-grid"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(routeRecommend.value, fun(item, index, __index, _cached): Any {
                                                return _cV(unref(GenComponentsRouteCardIndexClass), _uM("key" to getRouteKey(item, index + 1000), "data" to item, "onClick" to openRoute), null, 8, _uA("data"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!routeLoading.value && numberEquals(routeResults.value.length, 0) && numberEquals(routeRecommend.value.length, 0))) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无定制"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(routeResults.value.length > 0 || routeRecommend.value.length > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to routeLoading.value, "hasMore" to routeHasMore.value), null, 8, _uA("loading", "hasMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA("refresher-triggered"))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to dynamicRefreshing.value, "onRefresherrefresh" to refreshDynamic, "onScrolltolower" to loadDynamicNext), _uA(
                                if (dynamicResults.value.length > 0) {
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                        _cE("view", _uM("class" to "dynamic-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(dynamicResults.value, fun(item, index, __index, _cached): Any {
                                                // Dynamic items emit two events: the user part opens
                                                // the author's page, the content part opens the
                                                // detail page.
                                                return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to getDynamicKey(item, index), "item" to item, "onUserClick" to openDynamicUser, "onContentClick" to openDynamic), null, 8, _uA("item"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (dynamicRecommend.value.length > 0) {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐动态")),
                                        _cE("view", _uM("class" to "dynamic-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(dynamicRecommend.value, fun(item, index, __index, _cached): Any {
                                                return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to getDynamicKey(item, index + 1000), "item" to item, "onUserClick" to openDynamicUser, "onContentClick" to openDynamic), null, 8, _uA("item"))
                                            }), 128)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!dynamicLoading.value && numberEquals(dynamicResults.value.length, 0) && numberEquals(dynamicRecommend.value.length, 0))) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无动态"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(dynamicResults.value.length > 0 || dynamicRecommend.value.length > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to dynamicLoading.value, "hasMore" to dynamicHasMore.value), null, 8, _uA("loading", "hasMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA("refresher-triggered"))
                        ))
                    ), 40, _uA("current")),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showSharePopup.value, "onUpdate:visity" to fun(value: Boolean) {
                        // Writes the popup's visibility changes back into showSharePopup so
                        // closing it from inside stays in sync.
                        showSharePopup.value = value
                    }, "shareData" to shareData.value, "chatList" to unref(chatList), "onShareToChat" to shareToChat, "onWechatShare" to shareWechat, "onMomentsShare" to shareMoments, "onCopyLink" to copyLink, "onShowQrcode" to showQrcode), null, 8, _uA("visity", "onUpdate:visity", "shareData", "chatList"))
                ))
            }
        }
        /**
         * Computed once on first access; styles0 is passed before GenApp.styles in the call to
         * _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter that rebuilds the style map on every access; styles holds the combined result,
         * so this getter normally runs once through it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The accent colour #2DCAC2 is shared by the active tab text, the tab underline
                // and the expand text.
                return _uM("tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)", "justifyContent" to "space-around", "paddingTop" to "16rpx")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx", "paddingBottom" to "16rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#2DCAC2", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "4rpx", "backgroundColor" to "#2DCAC2", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx", "marginTop" to "8rpx")), "search-result-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#FFFFFF", "flexDirection" to "column")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "search-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "paddingBottom" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "search-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "back-btn-img" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "16rpx")), "search-bar" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "height" to "64rpx")), "search-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginRight" to "22rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx")), "clear-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")), "share-btn" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "8rpx")), "share-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "swiper-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "list-container" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "dynamic-list" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "route-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "history-section" to _pS(_uM("position" to "relative", "zIndex" to 10, "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "marginTop" to "20rpx")), "history-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "20rpx")), "history-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "history-clear" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "history-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "history-tag" to _pS(_uM("backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")), "history-tag-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "history-expand" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "12rpx")), "history-expand-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#2DCAC2")))
            }
        /**
         * The page declares no injections, emits, props or local components; these empty values
         * are what the framework reads for it.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
