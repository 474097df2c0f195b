/*
 * Runs a search results page with four swipeable tabs: guides, users, custom routes and trends.
 * Each tab shows keyword search results above a paged list of recommendations. Typing only updates
 * the keyword. Confirming starts a 300 ms debounced submit, which records the keyword in a stored
 * history list and refreshes only the visible tab. Each tab has its own list, loading, refreshing,
 * has-more and page refs. Keyword results are cached in memory for one minute per keyword and
 * search type. onLoad can take the keyword from the page options before the first refresh runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose companion setup function declares all reactive state and handlers and
 * returns the render function. The class itself only passes the component instance and renderer on
 * to Page.
 */
open class GenPagesBusinessSearchSearchResult : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

  /**
   * One tab header: a label and a search type number. setup builds four of them, in the same order
   * as the swiper pages and the indices 0 to 3 that refreshCurrentTab checks. _renderTabItem reads
   * only the label.
   */
  open class TabItemData(
      label: String,
      searchType: Number
  ) {
      open var label: String = ""
      open var searchType: Number = 10
      init {
          this.label = label
          this.searchType = searchType
      }
  }

  /**
   * A cached result list plus the Date.now() millisecond time at which it was stored. cacheGet
   * compares that time against CACHE_DURATION to decide whether the entry is still fresh.
   */
  open class SearchCacheItem(
      data: Any?,
      timestamp: Number
  ) {
      open var data: Any? = null
      open var timestamp: Number = 0
      init {
          this.data = data
          this.timestamp = timestamp
      }
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    var setup: (GenPagesBusinessSearchSearchResult) -> Any? = fun(__props: GenPagesBusinessSearchSearchResult): Any? {
      val __ins = getCurrentInstance()!!
      val _ctx = __ins.proxy as GenPagesBusinessSearchSearchResult
      val _cache = __ins.renderCache
        // Search type for the guide tab. It is sent with the request and also used as the cache
        // key suffix, so guide results for a keyword are stored apart from the other tabs.
        val SEARCH_TYPE_GUIDE: Number = 10
        val searchKeyword = ref<String>("")
        // Index of the visible tab, from 0 to 3. It is bound to the swiper's current prop.
        // refreshCurrentTab reads it to choose what to load, and the tab headers read it to choose
        // which label to highlight.
        val currentTab = ref<Number>(0)
        val _scrollHeight = ref<Number>(600)
        val showShareDialog = ref<Boolean>(false)
        // Payload given to the share popup and to every share handler. Nothing in this page
        // reassigns it after creation.
        val shareData = ref<UTSJSONObject>(GenPagesBusinessSearchSearchResultShareData())
        // Passed to the share popup as its chatList prop, unwrapped with unref during render.
        val _chatListRef = chatListRef
        // Tab order here must match the order of the four swiper-item pages in the render
        // function. It must also match the index checks in refreshCurrentTab, because a tab is
        // identified only by its position.
        val tabs = _uA(
            TabItemData("向导", SEARCH_TYPE_GUIDE),
            TabItemData("用户", 20),
            TabItemData("定制", 40),
            TabItemData("动态", 50)
        )
        val tabItems = ref<UTSArray<TabItemData>>(tabs)
        // Passed to getChatList when openChatList runs; it is not otherwise read in this page.
        val isLogin = useUserStore()
        // Keyword search results for the guide tab. The other tabs keep their keyword results in
        // userList, customList and trendList.
        val searchResultsRef = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        // Guide tab state. guideList holds the paged recommendations and guideLoading blocks
        // overlapping recommendation loads. guideRefreshing drives the pull-to-refresh spinner,
        // while guideHasMore and guidePage control paging. The user, custom and trend groups below
        // follow the same pattern.
        val guideList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val guideLoading = ref<Boolean>(false)
        val guideRefreshing = ref<Boolean>(false)
        val guideHasMore = ref<Boolean>(true)
        val guidePage = ref<Number>(1)
        val userList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val recommendUsers = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val userLoading = ref<Boolean>(false)
        val userRefreshing = ref<Boolean>(false)
        val userHasMore = ref<Boolean>(true)
        val userPage = ref<Number>(1)
        val customList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val recommendRoutes = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val customLoading = ref<Boolean>(false)
        val customRefreshing = ref<Boolean>(false)
        val customHasMore = ref<Boolean>(true)
        val customPage = ref<Number>(1)
        val trendList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val recommendTrends = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
        val trendLoading = ref<Boolean>(false)
        val trendRefreshing = ref<Boolean>(false)
        val trendHasMore = ref<Boolean>(true)
        val trendPage = ref<Number>(1)
        // Past keywords, most recent first, mirrored in storage as a JSON array under the key
        // search_history.
        val historyList = ref<UTSArray<String>>(_uA<String>())
        // When false, only the first 10 history tags are rendered.
        val expandHistory = ref<Boolean>(false)
        // pending debounce timer id, 0 when none is scheduled
        var debounceTimer: Number = 0
        // Result cache keyed by keyOf(keyword, searchType). Entries are removed only when cacheGet
        // finds them stale, so the map grows with each distinct keyword and type for as long as
        // this page instance lives.
        val cacheMap = ref<Map<String, SearchCacheItem>>(Map<String, SearchCacheItem>())
        // search results are reused for one minute
        val CACHE_DURATION: Number = 60000
        // Builds a render key from memberGuideKid, or from the list position when the item has
        // none. The recommendation list passes index + 1000, so fallback keys such as guide_3 and
        // guide_1003 stay apart. userKey, routeKey and dynamicKey below do the same with the kid
        // field and their own prefixes.
        val guideKey = fun(item: UTSJSONObject, idx: Number): String {
            val g = getStringProp(item, "memberGuideKid")
            if (g != "") {
                return "guide_" + g
            }
            return "guide_" + idx.toString(10)
        }
        val userKey = fun(item: UTSJSONObject, idx: Number): String {
            val kid = getStringProp(item, "kid")
            if (kid != "") {
                return "user_" + kid
            }
            return "user_" + idx.toString(10)
        }
        val routeKey = fun(item: UTSJSONObject, idx: Number): String {
            val kid = getStringProp(item, "kid")
            if (kid != "") {
                return "route_" + kid
            }
            return "route_" + idx.toString(10)
        }
        val dynamicKey = fun(item: UTSJSONObject, idx: Number): String {
            val kid = getStringProp(item, "kid")
            if (kid != "") {
                return "dynamic_" + kid
            }
            return "dynamic_" + idx.toString(10)
        }
        // Loads search_history from storage into historyList. An absent or empty value, or an
        // empty array, returns early and leaves historyList unchanged. historyList is replaced
        // only after JSON.parse and the array cast succeed. A malformed value therefore keeps the
        // current list, and the failure goes to handleSilentError.
        val loadHistory = fun() {
            try {
                val raw = uni_getStorageSync("search_history")
                if (raw == null || raw == "") {
                    return
                }
                var str = ""
                // Storage may return the JSON text or a value it has already parsed. Non-strings
                // are turned back into JSON text so that one parse path handles both.
                if (UTSAndroid.`typeof`(raw) == "string") {
                    str = raw as String
                } else {
                    str = JSON.stringify(raw)
                }
                if (str == "" || str == "[]") {
                    return
                }
                val arr = JSON.parse(str) as UTSArray<Any?>
                historyList.value = _uA<String>()
                var i: Number = 0
                while (i < arr.length) {
                    val it = arr[i]
                    // Null elements and elements whose text is empty are skipped; any other
                    // element is kept as its toString() text.
                    if (it != null && it.toString() != "") {
                        historyList.value.push(it.toString())
                    }
                    i = i + 1
                }
            }
            catch (e: Throwable) {
                handleSilentError(e, "加载搜索历史")
            }
        }
        // puts the keyword first and keeps at most maxItems entries
        val saveHistory = fun(storageKey: String, maxItems: Number, key: String?) {
            if (key == null || key == "") {
                return
            }
            try {
                val newList = _uA<String>()
                newList.push(key)
                var i: Number = 0
                while (i < historyList.value.length) {
                    val item = historyList.value[i]
                    if (item != key && newList.length < maxItems) {
                        newList.push(item)
                    }
                    i = i + 1
                }
                // Memory is updated before the storage write, so the history panel reflects the
                // change even if the write throws.
                historyList.value = newList
                uni_setStorageSync(storageKey, JSON.stringify(newList))
            }
            catch (e: Throwable) {
                handleSilentError(e, "保存搜索历史")
            }
        }
        // Empties history both in memory and in storage, then shows a toast. expandHistory keeps
        // its current value.
        val clearHistory = fun() {
            historyList.value = _uA<String>()
            uni_removeStorageSync("search_history")
            uni_showToast(ShowToastOptions(title = "已清空搜索历史", icon = "none"))
        }
        val toggleExpand = fun() {
            expandHistory.value = !expandHistory.value
        }
        // Example: keyword beach with type 10 gives beach_10. The keyword is already trimmed by
        // every caller in this page.
        val keyOf = fun(keyword: String, searchType: Number): String {
            return keyword + "_" + searchType.toString(10)
        }
        // Returns the cached list only while it is younger than CACHE_DURATION. Example: for an
        // entry stored at time t, a read at t + 59999 ms hits. A read at t + 60000 misses, deletes
        // the entry and returns null, so the caller fetches again.
        val cacheGet = fun(keyword: String, searchType: Number): UTSArray<UTSJSONObject>? {
            val key = keyOf(keyword, searchType)
            val cache = cacheMap.value
            if (cache.has(key)) {
                val cacheItem = cache.get(key)
                if (cacheItem != null) {
                    if (Date.now() - cacheItem.timestamp < CACHE_DURATION) {
                        return cacheItem.data as UTSArray<UTSJSONObject>
                    }
                    cache.`delete`(key)
                }
            }
            return null
        }
        // Overwrites any entry for the same keyword and type and restarts its one-minute window.
        val cacheSet = fun(keyword: String, searchType: Number, data: UTSArray<UTSJSONObject>) {
            val key = keyOf(keyword, searchType)
            val cacheItem = SearchCacheItem(data, Date.now())
            cacheMap.value.set(key, cacheItem)
        }
        // Keyword search for the guide tab. A blank trimmed keyword clears the results without a
        // request. A fresh cache hit is shown without a request and without touching the loading
        // flags. Otherwise it asks for page 1 with 20 items and stores the returned entities when
        // the response code is 200.
        val runSearchTabs = fun() {
            val keyword = searchKeyword.value.trim()
            if (keyword == "") {
                searchResultsRef.value = _uA<UTSJSONObject>()
                return
            }
            val cache = cacheGet(keyword, SEARCH_TYPE_GUIDE)
            if (cache != null) {
                searchResultsRef.value = cache
                return
            }
            // guideLoading is shared with loadGuides: while it is set, loadGuides returns early
            // and the tab footer shows loading. Whichever of the two requests settles first clears
            // it in its finally block.
            guideLoading.value = true
            val p = SearchByTypeParams()
            p.keyword = keyword
            p.searchType = SEARCH_TYPE_GUIDE
            p.pageNumber = 1
            p.pageSize = 20
            // The response arrives untyped, so it is passed through JSON stringify and parse to
            // get a UTSJSONObject that getResponseCode and getResponseData can read. A non-200
            // code or missing data leaves the previous results on screen and caches nothing.
            searchByType(p).then(fun(data: Any?) {
                if (data != null) {
                    try {
                        val parsedTabData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val tabCodeNumber = getResponseCode(parsedTabData)
                        val tabDataObj = getResponseData(parsedTabData)
                        if (numberEquals(tabCodeNumber, 200) && tabDataObj != null) {
                            val entities = getEntities(tabDataObj) as UTSArray<UTSJSONObject>
                            searchResultsRef.value = entities
                            // Only successful results are cached, under the trimmed keyword
                            // captured before the request. A keyword edited during the request
                            // therefore does not change the cache key.
                            cacheSet(keyword, SEARCH_TYPE_GUIDE, entities)
                        }
                    }
                    catch (e: Throwable) {
                        // A failure while parsing or casting the response clears the results and
                        // reports the error to the page.
                        searchResultsRef.value = _uA<UTSJSONObject>()
                        handlePageError(e, "向导搜索", null)
                    }
                }
            }
            ).`catch`(fun(err: Any?) {
                // Request failures that isAuthError recognises are not reported here; every other
                // failure goes to handlePageError.
                if (!isAuthError(err as Any)) {
                    handlePageError(err, "向导搜索", null)
                }
            }
            ).`finally`(fun() {
                guideLoading.value = false
                guideRefreshing.value = false
            }
            )
        }
        // Loads one page of guide recommendations, 10 items per page. It returns at once while
        // guideLoading is set. With reset it restarts at page 1 and empties the list before
        // requesting; without reset it appends to the list. guideHasMore stays true while the list
        // is shorter than the server count: with a count of 25, pages bring the list to 10, 20 and
        // 25 items, and hasMore goes true, true, false.
        val loadGuides = fun(reset: Boolean) {
            if (guideLoading.value) {
                return
            }
            if (reset) {
                guidePage.value = 1
                guideList.value = _uA<UTSJSONObject>()
            }
            guideLoading.value = true
            val params = GetGuideListParams()
            params.pageNumber = guidePage.value
            params.pageSize = 10
            getGuideList(params).then(fun(resp: UTSJSONObject) {
                val code = getResponseCode(resp)
                val data = getResponseData(resp)
                if (numberEquals(code, 200) && data != null) {
                    val entities = getEntities(data)
                    val total = getDataCount(data)
                    if (reset) {
                        // A reset replaces the list with the new page, while paging appends item
                        // by item so earlier pages stay in place.
                        guideList.value = entities as UTSArray<UTSJSONObject>
                    } else {
                        var i: Number = 0
                        while (i < entities.length) {
                            guideList.value.push(entities[i] as UTSJSONObject)
                            i = i + 1
                        }
                    }
                    guideHasMore.value = guideList.value.length < total
                }
            }
            ).`catch`(fun(err: Any?) {
                // Recommendation failures are logged silently and show no error UI. The list and
                // hasMore keep their previous values.
                handleSilentError(err as Any, "向导推荐加载")
            }
            ).`finally`(fun() {
                guideLoading.value = false
                guideRefreshing.value = false
            }
            )
        }
        // Pull-to-refresh handler. It sets the spinner flag first so the scroll-view shows it is
        // refreshing. It then reloads recommendations from page 1 and reruns the keyword search;
        // whichever request settles first clears the flag.
        val refreshGuides = fun() {
            guideRefreshing.value = true
            loadGuides(true)
            runSearchTabs()
        }
        // Scroll-to-bottom handler. It acts only when more pages exist and nothing is loading, and
        // it advances guidePage before loadGuides reads it as the page number.
        val guideNext = fun() {
            if (guideHasMore.value && !guideLoading.value) {
                guidePage.value = guidePage.value + 1
                loadGuides(false)
            }
        }
        // Same flow as runSearchTabs for the user tab. SEARCH_TYPE_USER serves as both the request
        // type and the cache key suffix, and results go to userList under the user loading and
        // refreshing flags.
        val runSearchUsers = fun() {
            val keyword = searchKeyword.value.trim()
            if (keyword == "") {
                userList.value = _uA<UTSJSONObject>()
                return
            }
            val cache = cacheGet(keyword, SEARCH_TYPE_USER)
            if (cache != null) {
                userList.value = cache
                return
            }
            userLoading.value = true
            val p = SearchByTypeParams()
            p.keyword = keyword
            p.searchType = SEARCH_TYPE_USER
            p.pageNumber = 1
            p.pageSize = 20
            searchByType(p).then(fun(data: Any?) {
                if (data != null) {
                    try {
                        val parsedUserData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val userCodeNumber = getResponseCode(parsedUserData)
                        val userDataObj = getResponseData(parsedUserData)
                        if (numberEquals(userCodeNumber, 200) && userDataObj != null) {
                            val entities = getEntities(userDataObj) as UTSArray<UTSJSONObject>
                            userList.value = entities
                            cacheSet(keyword, SEARCH_TYPE_USER, entities)
                        }
                    }
                    catch (e: Throwable) {
                        userList.value = _uA<UTSJSONObject>()
                        handlePageError(e, "用户搜索", null)
                    }
                }
            }
            ).`catch`(fun(err: Any?) {
                // Non-auth failures are reported through handlePageError; auth errors are not
                // reported here.
                if (!isAuthError(err as Any)) {
                    handlePageError(err, "用户搜索", null)
                }
            }
            ).`finally`(fun() {
                userLoading.value = false
                userRefreshing.value = false
            }
            )
        }
        // Same paging rules as loadGuides, applied to getRecommendFollows with 10 per page.
        // Results fill recommendUsers, and userHasMore compares its length against the server
        // count.
        val loadRecommendUsers = fun(reset: Boolean) {
            if (userLoading.value) {
                return
            }
            if (reset) {
                userPage.value = 1
                recommendUsers.value = _uA<UTSJSONObject>()
            }
            userLoading.value = true
            val params = GetRecommendFollowsParams()
            params.pageNumber = userPage.value
            params.pageSize = 10
            getRecommendFollows(params).then(fun(resp: UTSJSONObject) {
                val code = getResponseCode(resp)
                val data = getResponseData(resp)
                if (numberEquals(code, 200) && data != null) {
                    val entities = getEntities(data)
                    val total = getDataCount(data)
                    if (reset) {
                        recommendUsers.value = entities as UTSArray<UTSJSONObject>
                    } else {
                        var i: Number = 0
                        while (i < entities.length) {
                            recommendUsers.value.push(entities[i] as UTSJSONObject)
                            i = i + 1
                        }
                    }
                    userHasMore.value = recommendUsers.value.length < total
                }
            }
            ).`catch`(fun(err: Any?) {
                handleSilentError(err as Any, "用户推荐加载")
            }
            ).`finally`(fun() {
                userLoading.value = false
                userRefreshing.value = false
            }
            )
        }
        // Pull-to-refresh for the user tab: shows the spinner, resets recommendations to page 1,
        // then reruns the user keyword search.
        val refreshUsers = fun() {
            userRefreshing.value = true
            loadRecommendUsers(true)
            runSearchUsers()
        }
        // Advances userPage only when more users remain and no user request is running, then
        // appends the next page.
        val userNext = fun() {
            if (userHasMore.value && !userLoading.value) {
                userPage.value = userPage.value + 1
                loadRecommendUsers(false)
            }
        }
        // Same flow as runSearchTabs for custom routes. SEARCH_TYPE_CUSTOM serves as the request
        // type and cache key suffix, and results go to customList.
        val runSearchCustom = fun() {
            val keyword = searchKeyword.value.trim()
            if (keyword == "") {
                customList.value = _uA<UTSJSONObject>()
                return
            }
            val cache = cacheGet(keyword, SEARCH_TYPE_CUSTOM)
            if (cache != null) {
                customList.value = cache
                return
            }
            customLoading.value = true
            val p = SearchByTypeParams()
            p.keyword = keyword
            p.searchType = SEARCH_TYPE_CUSTOM
            p.pageNumber = 1
            p.pageSize = 20
            searchByType(p).then(fun(data: Any?) {
                if (data != null) {
                    try {
                        val parsedCustomData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val customCodeNumber = getResponseCode(parsedCustomData)
                        val customDataObj = getResponseData(parsedCustomData)
                        if (numberEquals(customCodeNumber, 200) && customDataObj != null) {
                            val entities = getEntities(customDataObj) as UTSArray<UTSJSONObject>
                            customList.value = entities
                            cacheSet(keyword, SEARCH_TYPE_CUSTOM, entities)
                        }
                    }
                    catch (e: Throwable) {
                    }
                }
            }
            ).`catch`(fun(err: Any?) {
                if (!isAuthError(err as Any)) {
                    handlePageError(err, "定制搜索", null)
                }
            }
            ).`finally`(fun() {
                customLoading.value = false
                customRefreshing.value = false
            }
            )
        }
        // Same paging rules as loadGuides, applied to getTravelLineList with 10 per page. Results
        // fill recommendRoutes, and customHasMore is derived from the server count.
        val loadRecommendRoutes = fun(reset: Boolean) {
            if (customLoading.value) {
                return
            }
            if (reset) {
                customPage.value = 1
                recommendRoutes.value = _uA<UTSJSONObject>()
            }
            customLoading.value = true
            val params = GetTravelLineListParams()
            params.pageNumber = customPage.value
            params.pageSize = 10
            getTravelLineList(params).then(fun(resp: UTSJSONObject) {
                val code = getResponseCode(resp)
                val data = getResponseData(resp)
                if (numberEquals(code, 200) && data != null) {
                    val entities = getEntities(data)
                    val total = getDataCount(data)
                    if (reset) {
                        recommendRoutes.value = entities as UTSArray<UTSJSONObject>
                    } else {
                        var i: Number = 0
                        while (i < entities.length) {
                            recommendRoutes.value.push(entities[i] as UTSJSONObject)
                            i = i + 1
                        }
                    }
                    customHasMore.value = recommendRoutes.value.length < total
                }
            }
            ).`catch`(fun(err: Any?) {
                handleSilentError(err as Any, "定制推荐加载")
            }
            ).`finally`(fun() {
                customLoading.value = false
                customRefreshing.value = false
            }
            )
        }
        // Pull-to-refresh for the custom tab: shows the spinner, resets route recommendations to
        // page 1, then reruns the custom keyword search.
        val refreshCustom = fun() {
            customRefreshing.value = true
            loadRecommendRoutes(true)
            runSearchCustom()
        }
        // Advances customPage only when more routes remain and no custom request is running, then
        // appends the next page.
        val customNext = fun() {
            if (customHasMore.value && !customLoading.value) {
                customPage.value = customPage.value + 1
                loadRecommendRoutes(false)
            }
        }
        // Same flow as runSearchTabs for trends. SEARCH_TYPE_TREND serves as the request type and
        // cache key suffix, and results go to trendList.
        val runSearchTrend = fun() {
            val keyword = searchKeyword.value.trim()
            if (keyword == "") {
                trendList.value = _uA<UTSJSONObject>()
                return
            }
            val cache = cacheGet(keyword, SEARCH_TYPE_TREND)
            if (cache != null) {
                trendList.value = cache
                return
            }
            trendLoading.value = true
            val p = SearchByTypeParams()
            p.keyword = keyword
            p.searchType = SEARCH_TYPE_TREND
            p.pageNumber = 1
            p.pageSize = 20
            searchByType(p).then(fun(data: Any?) {
                if (data != null) {
                    try {
                        val parsedTrendData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val trendCodeNumber = getResponseCode(parsedTrendData)
                        val trendDataObj = getResponseData(parsedTrendData)
                        if (numberEquals(trendCodeNumber, 200) && trendDataObj != null) {
                            val entities = getEntities(trendDataObj) as UTSArray<UTSJSONObject>
                            trendList.value = entities
                            cacheSet(keyword, SEARCH_TYPE_TREND, entities)
                        }
                    }
                    catch (e: Throwable) {
                    }
                }
            }
            ).`catch`(fun(err: Any?) {
                if (!isAuthError(err as Any)) {
                    handlePageError(err, "动态搜索", null)
                }
            }
            ).`finally`(fun() {
                trendLoading.value = false
                trendRefreshing.value = false
            }
            )
        }
        // Same paging rules as loadGuides, applied to getAllTrends with 10 per page. Results fill
        // recommendTrends, and trendHasMore is derived from the server count.
        val loadAllTrends = fun(reset: Boolean) {
            if (trendLoading.value) {
                return
            }
            if (reset) {
                trendPage.value = 1
                recommendTrends.value = _uA<UTSJSONObject>()
            }
            trendLoading.value = true
            val params = GetAllTrendsParams()
            params.pageNumber = trendPage.value
            params.pageSize = 10
            getAllTrends(params).then(fun(resp: UTSJSONObject) {
                val code = getResponseCode(resp)
                val data = getResponseData(resp)
                if (numberEquals(code, 200) && data != null) {
                    val entities = getEntities(data)
                    val total = getDataCount(data)
                    if (reset) {
                        recommendTrends.value = entities as UTSArray<UTSJSONObject>
                    } else {
                        var i: Number = 0
                        while (i < entities.length) {
                            recommendTrends.value.push(entities[i] as UTSJSONObject)
                            i = i + 1
                        }
                    }
                    trendHasMore.value = recommendTrends.value.length < total
                }
            }
            ).`catch`(fun(err: Any?) {
                handleSilentError(err as Any, "动态推荐加载")
            }
            ).`finally`(fun() {
                trendLoading.value = false
                trendRefreshing.value = false
            }
            )
        }
        // Pull-to-refresh for the trend tab: shows the spinner, resets trend recommendations to
        // page 1, then reruns the trend keyword search.
        val refreshTrends = fun() {
            trendRefreshing.value = true
            loadAllTrends(true)
            runSearchTrend()
        }
        // Advances trendPage only when more trends remain and no trend request is running, then
        // appends the next page.
        val trendNext = fun() {
            if (trendHasMore.value && !trendLoading.value) {
                trendPage.value = trendPage.value + 1
                loadAllTrends(false)
            }
        }
        // Maps the visible tab index to its recommendation reset and keyword search: 0 for guides,
        // 1 for users, 2 for custom routes, 3 for trends. Any other index does nothing. The reset
        // load runs first, so it is the call that passes the loading guard; the keyword search
        // that follows does not check the flag.
        val refreshCurrentTab = fun() {
            val tab = currentTab.value
            if (numberEquals(tab, 0)) {
                loadGuides(true)
                runSearchTabs()
            } else if (numberEquals(tab, 1)) {
                loadRecommendUsers(true)
                runSearchUsers()
            } else if (numberEquals(tab, 2)) {
                loadRecommendRoutes(true)
                runSearchCustom()
            } else if (numberEquals(tab, 3)) {
                loadAllTrends(true)
                runSearchTrend()
            }
        }
        val goBack = fun() {
            uni_navigateBack(null)
        }
        // Ignores blank keywords. Otherwise it records the trimmed keyword in history, keeping up
        // to 20 entries, and refreshes only the visible tab. The other tabs pick up the new
        // keyword when switchTab later refreshes them.
        val submitSearch = fun() {
            val keyword = searchKeyword.value.trim()
            if (keyword == "") {
                return
            }
            saveHistory("search_history", 20, keyword)
            refreshCurrentTab()
        }
        // Used by history tags: sets the keyword and searches straight away, with no debounce.
        val onSearchInput = fun(value: String) {
            searchKeyword.value = value
            submitSearch()
        }
        // Keyboard confirm handler. A blank keyword shows a toast instead of searching. Any
        // pending timer is cancelled before a new one is started, so confirming twice within 300
        // ms runs submitSearch once. The timer resets debounceTimer to 0 after it fires, so the
        // next call has nothing to cancel.
        val onSearchWithDelay = fun() {
            if (searchKeyword.value.trim() == "") {
                uni_showToast(ShowToastOptions(title = "请输入搜索关键词", icon = "none"))
                return
            }
            if (!numberEquals(debounceTimer, 0)) {
                clearTimeout(debounceTimer)
                debounceTimer = 0
            }
            debounceTimer = setTimeout(fun() {
                submitSearch()
                debounceTimer = 0
            }, 300)
        }
        // Calls with the index already showing return early. This stops a swiper change event that
        // repeats the current index from reloading the tab. The new index is stored before
        // refreshCurrentTab runs, because that function reads it.
        val switchTab = fun(index: Number) {
            if (numberEquals(currentTab.value, index)) {
                return
            }
            currentTab.value = index
            refreshCurrentTab()
        }
        // Reads detail.current from the swiper change event, passing the loose event object
        // through JSON to get typed access. A null event, a missing detail or current, a value
        // parseInt cannot read, or any parse error leaves index at 0. In those cases the page
        // switches to the first tab.
        val onSwiperChange = fun(e: UTSJSONObject?) {
            var index: Number = 0
            if (e != null) {
                try {
                    val parsed = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                    val detailRaw = parsed.get("detail")
                    if (detailRaw != null) {
                        val detail = JSON.parse(JSON.stringify(detailRaw)) as UTSJSONObject
                        val currentRaw = detail.get("current")
                        if (currentRaw != null) {
                            val parsedIndex = parseInt(currentRaw.toString(10))
                            if (!isNaN(parsedIndex)) {
                                index = parsedIndex
                            }
                        }
                    }
                }
                catch (err: Throwable) {
                    index = 0
                }
            }
            switchTab(index)
        }
        // Each open handler reads an id field from the card data and navigates only when that
        // field is non-empty. Guides use memberGuideKid and pass it as kid; users and routes pass
        // kid as id.
        val openGuide = fun(item: UTSJSONObject) {
            val kid = getStringProp(item, "memberGuideKid")
            if (kid != "") {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/guideInfo/index?kid=" + kid))
            }
        }
        val openUser = fun(item: UTSJSONObject) {
            val kid = getStringProp(item, "kid")
            if (kid != "") {
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + kid))
            }
        }
        val openRoute = fun(item: UTSJSONObject) {
            val id = getStringProp(item, "kid")
            if (id != "") {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/routeInfo/index?id=" + id))
            }
        }
        // Trend cards hold their author's id in userKid, and it opens the same profile page as
        // openUser.
        val openTrendUser = fun(item: UTSJSONObject) {
            val userKid = getStringProp(item, "userKid")
            if (userKid != "") {
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
            }
        }
        // Opens a trend's detail page, passing its kid in the kid query parameter.
        val openDynamic = fun(item: UTSJSONObject) {
            val id = getStringProp(item, "kid")
            if (id != "") {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/dynamicDetail/index?kid=" + id))
            }
        }
        // Called from recalcHeight during onLoad; it passes the user store to getChatList.
        val openChatList = fun() {
            getChatList(isLogin)
        }
        // Opens the share popup. The popup closes itself by emitting onUpdate:visity, which the
        // render function writes back to showShareDialog.
        val showShare = fun() {
            showShareDialog.value = true
        }
        // Each share handler hands shareData, plus the chosen contact for chat, to the matching
        // shared helper.
        val shareToChat = fun(contact: UTSJSONObject) {
            handleShareToChat(contact, shareData.value)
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
        // Sets _scrollHeight to the window height minus the status bar height plus an estimated
        // header of 140. Example: a window of 800 with a status bar of 24 gives 800 - 164 = 636.
        // It also reloads history and opens the chat list, so onLoad relies on it for those steps
        // as well.
        val recalcHeight = fun() {
            val headerApprox = 140
            val headerHeight = getStatusBarHeight() + headerApprox
            _scrollHeight.value = getWindowHeight() - headerHeight
            loadHistory()
            openChatList()
        }
        // Takes the starting keyword from the key option, or from the keyword option when key is
        // absent or empty. With a keyword, history is loaded before saving, so the keyword is
        // merged into the stored entries instead of replacing them. recalcHeight and
        // refreshCurrentTab run either way. With no keyword, the guide search clears and only
        // guide recommendations load for tab 0.
        onLoad(fun(options: OnLoadOptions?) {
            var key: String? = null
            if (options != null) {
                // The options are passed through JSON so they can be read as a UTSJSONObject with
                // get.
                val parsed = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                val keyRaw = parsed.get("key")
                val keywordRaw = parsed.get("keyword")
                if (keyRaw != null && keyRaw.toString(10) != "") {
                    key = keyRaw.toString(10)
                } else if (keywordRaw != null && keywordRaw.toString(10) != "") {
                    key = keywordRaw.toString(10)
                }
            }
            if (key != null) {
                var keyword: String = key
                // If decodeURIComponent throws on a malformed escape, keyword keeps the raw option
                // value, because it is assigned only after the loop finishes.
                try {
                    // the keyword may arrive encoded several times
                    var i: Number = 0
                    var decoded: String = keyword
                    // Decodes at most three times and stops once a pass changes nothing. Example:
                    // a%2520b becomes a%20b, then a b. The third pass returns the same text, so
                    // the loop ends.
                    while (i < 3) {
                        val next = decodeURIComponent(decoded)
                        if (next == null || next == decoded) {
                            break
                        }
                        i = i + 1
                        decoded = next
                    }
                    // An empty decode result keeps the raw value instead.
                    if (decoded != "") {
                        keyword = decoded
                    }
                }
                catch (e: Throwable) {
                }
                searchKeyword.value = keyword
                // History must be loaded first, or saveHistory would build its list from an empty
                // historyList and overwrite the stored entries.
                loadHistory()
                if (keyword != "") {
                    saveHistory("search_history", 20, keyword)
                }
            }
            recalcHeight()
            refreshCurrentTab()
        })
        // Page layout setup is done by initPageLayout once the page is mounted.
        onMounted(fun() {
            initPageLayout()
        })
        // Render function, rerun when any ref it reads changes. From top to bottom it draws the
        // gradient header, a search row (back button, input, clear icon, share button), the tab
        // headers, the history panel, the four-page swiper and the share popup.
        return fun(): Any? {
            return _cE("view", _uM("class" to "search-result-page"), _uA(
                _cE("view", _uM("class" to "bg-index-header", "style" to _nS(unref(headerGradientOuter)())), _uA(
                    _cE("view", _uM("class" to "bg-index-header-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                ), 4),
                _cE("view", _uM("class" to "search-header", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                    _cE("view", _uM("class" to "search-row"), _uA(
                        _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "class" to "back-btn-img", "onClick" to goBack)),
                        _cE("view", _uM("class" to "search-bar"), _uA(
                            _cE("image", _uM("class" to "search-icon", "src" to "https://static.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                            _cE("input", _uM("class" to "search-input", "modelValue" to searchKeyword.value, "onInput" to fun(event: UniInputEvent) {
                                // Typing only updates the keyword. A search starts when the
                                // keyboard confirm goes through onSearchWithDelay or when a
                                // history tag is tapped.
                                searchKeyword.value = event.detail.value
                            }, "placeholder" to "搜索向导、用户、定制、动态", "confirm-type" to "search", "onConfirm" to onSearchWithDelay), null, 40, _uA("modelValue", "onInput")),
                            if (isTrue(searchKeyword.value != null && searchKeyword.value != "")) {
                                // Clearing empties the keyword but keeps the current results. The
                                // history panel shows again, because it is displayed only while
                                // the keyword is empty.
                                _cE("text", _uM("key" to 0, "class" to "clear-icon", "onClick" to fun() {
                                    searchKeyword.value = ""
                                }), "✕", 8, _uA("onClick"))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "share-btn", "onClick" to showShare), _uA(
                            _cE("image", _uM("src" to "https://static.example/iconimages/fenxiang.png", "mode" to "aspectFit", "class" to "share-icon"))
                        ))
                    )),
                    _cE("view", _uM("class" to "tabs-row"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(tabItems.value, fun(tab: TabItemData, index: Number, __index: Number, _cached: Any?): Any {
                            // Each header gets the currentTab ref itself and switchTab as its
                            // click handler.
                            return _renderTabItem(currentTab, switchTab, tab, index)
                        }), 128)
                    ))
                ), 4),
                if (isTrue(searchKeyword.value == "" && historyList.value.length > 0)) {
                    // Shown only while the keyword is empty and history has entries. Until
                    // expanded, only the first 10 tags render. With 14 entries the panel shows 10
                    // tags and the expand link; toggling shows all 14 and changes the link text.
                    _cE("view", _uM("key" to 0, "class" to "history-section"), _uA(
                        _cE("view", _uM("class" to "history-header"), _uA(
                            _cE("text", _uM("class" to "history-title"), "搜索历史"),
                            _cE("text", _uM("class" to "history-clear", "onClick" to clearHistory), "清空")
                        )),
                        _cE("view", _uM("class" to "history-tags"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(historyList.value, fun(item: String, index: Number, __index: Number, _cached: Any?): Any {
                                return _cE(Fragment, _uM("key" to index), _uA(
                                    if (isTrue(expandHistory.value || index < 10)) {
                                        _cE("view", _uM("key" to 0, "class" to "history-tag", "onClick" to fun() {
                                            // Tapping a tag searches that keyword at once and
                                            // moves it to the front of history.
                                            onSearchInput(item)
                                        }), _uA(
                                            _cE("text", _uM("class" to "history-tag-text"), _tD(item), 1)
                                        ), 8, _uA("onClick"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 64)
                            }), 128)
                        )),
                        if (historyList.value.length > 10) {
                            // The expand link exists only when there are more than 10 entries, so
                            // with 10 or fewer, expandHistory has no visible effect.
                            _cE("view", _uM("key" to 0, "class" to "history-expand", "onClick" to toggleExpand), _uA(
                                _cE("text", _uM("class" to "history-expand-text"), _tD(if (expandHistory.value) "收起" else "展开更多"), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                } else {
                    _cC("v-if", true)
                },
                _cE("swiper", _uM("class" to "swiper-container", "current" to currentTab.value, "onChange" to onSwiperChange), _uA(
                    _cE("swiper-item", null, _uA(
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to guideRefreshing.value, "onRefresherrefresh" to refreshGuides, "onScrolltolower" to guideNext), _uA(
                            if (searchResultsRef.value.length > 0) {
                                _cE("view", _uM("key" to 0), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                    _cE("view", _uM("class" to "list-container"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(searchResultsRef.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to guideKey(item, index), "data" to item, "onClick" to openGuide), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (guideList.value.length > 0) {
                                _cE("view", _uM("key" to 1), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐向导")),
                                    _cE("view", _uM("class" to "list-container"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(guideList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to guideKey(item, index + 1000), "data" to item, "onClick" to openGuide), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!guideLoading.value && numberEquals(searchResultsRef.value.length, 0) && numberEquals(guideList.value.length, 0))) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无向导"))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(searchResultsRef.value.length > 0 || guideList.value.length > 0)) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to guideLoading.value, "hasMore" to guideHasMore.value), null, 8, _uA("loading", "hasMore"))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 40, _uA("refresher-triggered"))
                    )),
                    _cE("swiper-item", null, _uA(
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to userRefreshing.value, "onRefresherrefresh" to refreshUsers, "onScrolltolower" to userNext), _uA(
                            if (userList.value.length > 0) {
                                _cE("view", _uM("key" to 0), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                    _cE("view", _uM("class" to "list-container"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(userList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsBusinessOnlineUserCardClass), _uM("key" to userKey(item, index), "data" to item, "onClick" to openUser), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (recommendUsers.value.length > 0) {
                                _cE("view", _uM("key" to 1), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐用户")),
                                    _cE("view", _uM("class" to "list-container"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(recommendUsers.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsBusinessOnlineUserCardClass), _uM("key" to userKey(item, index + 1000), "data" to item, "onClick" to openUser), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!userLoading.value && numberEquals(userList.value.length, 0) && numberEquals(recommendUsers.value.length, 0))) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无用户"))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(userList.value.length > 0 || recommendUsers.value.length > 0)) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to userLoading.value, "hasMore" to userHasMore.value), null, 8, _uA("loading", "hasMore"))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 40, _uA("refresher-triggered"))
                    )),
                    _cE("swiper-item", null, _uA(
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to customRefreshing.value, "onRefresherrefresh" to refreshCustom, "onScrolltolower" to customNext), _uA(
                            if (customList.value.length > 0) {
                                _cE("view", _uM("key" to 0), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                    _cE("view", _uM("class" to "route-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(customList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsRouteCardIndexClass), _uM("key" to routeKey(item, index), "data" to item, "onClick" to openRoute), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (recommendRoutes.value.length > 0) {
                                _cE("view", _uM("key" to 1), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐定制")),
                                    _cE("view", _uM("class" to "route-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(recommendRoutes.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsRouteCardIndexClass), _uM("key" to routeKey(item, index + 1000), "data" to item, "onClick" to openRoute), null, 8, _uA("data"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!customLoading.value && numberEquals(customList.value.length, 0) && numberEquals(recommendRoutes.value.length, 0))) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无定制"))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(customList.value.length > 0 || recommendRoutes.value.length > 0)) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to customLoading.value, "hasMore" to customHasMore.value), null, 8, _uA("loading", "hasMore"))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 40, _uA("refresher-triggered"))
                    )),
                    _cE("swiper-item", null, _uA(
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-triggered" to trendRefreshing.value, "onRefresherrefresh" to refreshTrends, "onScrolltolower" to trendNext), _uA(
                            if (trendList.value.length > 0) {
                                _cE("view", _uM("key" to 0), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "搜索结果")),
                                    _cE("view", _uM("class" to "dynamic-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(trendList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to dynamicKey(item, index), "item" to item, "onUserClick" to openTrendUser, "onContentClick" to openDynamic), null, 8, _uA("item"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (recommendTrends.value.length > 0) {
                                _cE("view", _uM("key" to 1), _uA(
                                    _cV(unref(GenComponentsBaseSectionTitleClass), _uM("title" to "推荐动态")),
                                    _cE("view", _uM("class" to "dynamic-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(recommendTrends.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to dynamicKey(item, index + 1000), "item" to item, "onUserClick" to openTrendUser, "onContentClick" to openDynamic), null, 8, _uA("item"))
                                        }), 128)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!trendLoading.value && numberEquals(trendList.value.length, 0) && numberEquals(recommendTrends.value.length, 0))) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无动态"))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(trendList.value.length > 0 || recommendTrends.value.length > 0)) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "loading" to trendLoading.value, "hasMore" to trendHasMore.value), null, 8, _uA("loading", "hasMore"))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 40, _uA("refresher-triggered"))
                    ))
                ), 40, _uA("current")),
                _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showShareDialog.value, "onUpdate:visity" to fun(value: Boolean) {
                    showShareDialog.value = value
                }, "shareData" to shareData.value, "chatList" to unref(_chatListRef), "onShareToChat" to shareToChat, "onWechatShare" to shareWechat, "onMomentsShare" to shareMoments, "onCopyLink" to copyLink, "onShowQrcode" to showQrcode), null, 8, _uA("visity", "onUpdate:visity", "shareData", "chatList"))
            ))
        }
    }

    /**
     * Built once on first access by merging this page's styles0 with the app-wide styles.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
        _nCS(_uA(styles0), _uA(GenApp.styles))
    }

    /**
     * Table mapping each class name to its style map for this page. The getter builds a new map on
     * every read; styles reads it once and keeps the result.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
        get() {
            return _uM("tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)", "justifyContent" to "space-around", "paddingTop" to "16rpx")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx", "paddingBottom" to "16rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "4rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx", "marginTop" to "8rpx")), "search-result-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "flexDirection" to "column")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "bg-index-header-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "search-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "paddingBottom" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "search-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "back-btn-img" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "16rpx")), "search-bar" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "height" to "64rpx")), "search-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginRight" to "22rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx")), "clear-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")), "share-btn" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "8rpx")), "share-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "swiper-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "list-container" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "dynamic-list" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "route-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "history-section" to _pS(_uM("position" to "relative", "zIndex" to 10, "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "marginTop" to "20rpx")), "history-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "20rpx")), "history-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "history-clear" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "history-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "history-tag" to _pS(_uM("backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")), "history-tag-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "history-expand" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "12rpx")), "history-expand-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#37B1F2")))
        }

    /**
     * Component options the framework reads for this page: no props, emits, injections or child
     * components are declared.
     */
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = _uM()
    var emits: Map<String, Any?> = _uM()
    var props = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = _uA()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}

/**
 * Renders one tab header. A click calls onSelect with the header's index. The label gets
 * tab-text-active, and an underline is added, only when currentTab equals that index. The ref is
 * passed instead of its value so that reading currentTab.value here makes the highlight follow tab
 * changes.
 */
private fun _renderTabItem(currentTab: Ref<Number>, onSelect: (idx: Number) -> Unit, data: GenPagesBusinessSearchSearchResult.TabItemData, idx: Number): Any {
    return _cE("view", _uM("key" to idx, "class" to "tab-item", "onClick" to fun() {
        onSelect(idx)
    }
    ), _uA(
        _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(currentTab.value, idx))))), _tD(data.label), 3),
        if (numberEquals(currentTab.value, idx)) {
            _cE("view", _uM("key" to 0, "class" to "tab-underline"))
        } else {
            _cC("v-if", true)
        }
    ), 8, _uA(
        "onClick"
    ))
}
