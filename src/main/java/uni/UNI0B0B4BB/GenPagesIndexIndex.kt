/*
 * Builds the home page of a uni-app x app as a Vue-style setup function. Reactive refs hold two
 * paged lists (guiders on tab 0, routes on tab 1), the chosen city and coordinates, and the state
 * of two popups, and the returned render function draws a header, a two-page swiper and the popups
 * from them. On mount the page registers global event listeners and runs initPage, which sizes the
 * layout, loads the current tab, and either starts location lookup or waits for a privacy-agreed
 * event. Tab taps and swiper swipes both go through loadMoreTrigger, while city changes and the
 * list-refresh event go through resetLists, which clears both lists and reloads the visible one.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Page component whose behaviour lives in the companion: setup builds the state and returns the
 * render function, and styles supplies the class table the render function uses.
 */
open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance; every local below is captured by the closures and the
        // returned render function, so the page state lives in these locals rather than in
        // instance fields.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesIndexIndex
            __ins.renderCache
            //Define refs
            val refHeaderHeight = ref<Number>(0)
            // Pixel height of both swiper pages, set in initPage; together with refHeaderHeight it
            // is written into the swiper's marginTop and height styles on every render.
            val refContentHeight = ref<Number>(0)
            // Source of the search bar's right padding: when positive the bar pads inset + 6 px,
            // otherwise 28 px; for example 80 gives 86px and 0 gives 28px.
            val refSearchBarInset = ref<Number>(0)
            // Index of the visible tab, 0 for guiders and 1 for routes; it drives the swiper's
            // current page, the tab highlight, publishFn's target, the find-guide button and which
            // list onRefresh and onLoadMore touch.
            val refTab = ref<Number>(0)
            // Shown city name; the default "中国" and the value "全部" are turned into an empty query
            // string by currentCityGetter.
            val refCity = ref("中国")
            // Coordinates handed to fetchLocation and the guider fetch; onShow treats both being 0
            // as no position obtained yet.
            val refLatitude = ref<Number>(0)
            val refLongitude = ref<Number>(0)
            // Marketing popup state: fetchPopupFn sets data and visibility together, while
            // closePopup and popupButtonClick clear both.
            val refPopupVisible = ref(false)
            val refPopupData = ref<UTSJSONObject?>(null)
            // Set when initPage finds the privacy policy not yet agreed; cleared by
            // handlePrivacyAgree and onPrivacyAgreed.
            val refPrivacyVisible = ref(false)
            // 向导列表数据
            val refGuiderList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
            // Guider paging starts at page 1, is raised by onLoadMore before each next-page load
            // and is put back to 1 by resetLists; this ref and the loading, refreshing and hasMore
            // refs are passed to fetchGuiderList as refs, not values.
            val refPage = ref<Number>(1)
            val refGuiderTotal = ref<Number>(0)
            // Gates onLoadMore against overlapping loads and, with an empty list, selects the
            // loading placeholder in the render function.
            val refGuiderLoading = ref(false)
            val refRefreshing = ref(false)
            // Starts true; once false with a non-empty list, the noMore footer replaces the
            // loadMore footer and onLoadMore stops asking for pages.
            val refHasMore = ref(true)
            //旅游线路数据
            val refRouteList = ref<UTSArray<UTSJSONObject>>(_uA<UTSJSONObject>())
            // Route paging mirrors the guider refs one for one and is passed to fetchRouteList.
            val refRoutePage = ref<Number>(1)
            val refRouteTotal = ref<Number>(0)
            val refRouteLoading = ref(false)
            val refRouteRefreshing = ref(false)
            val refRouteHasMore = ref(true)
            // Length of the guider list, or 0 when the value is null, not an array, or reading it
            // throws; loadMoreTrigger and the render function read 0 as nothing loaded.
            val guiderCount = computed(fun(): Number {
                try {
                    val value = refGuiderList.value
                    if (value != null && UTSArray.isArray(value)) {
                        return value.length
                    }
                } catch (_: Throwable) {
                }
                return 0
            })
            // Same rule as guiderCount, applied to the route list.
            val routeCount = computed(fun(): Number {
                try {
                    val value = refRouteList.value
                    if (value != null && UTSArray.isArray(value)) {
                        return value.length
                    }
                } catch (_: Throwable) {
                }
                return 0
            })
            // Render key for a guider card, built by getItemKeyByField from the item's
            // memberGuideKid field with the index also passed.
            val guiderKeyFn = fun(item: UTSJSONObject, index: Number): String {
                // 向导列表的唯一key - 直接使用 memberGuideKid
                return getItemKeyByField(item as Any, index, "memberGuideKid")
            }
            // Render key for a route card, built by getItemKey from the item and its index.
            val routeKeyFn = fun(item: UTSJSONObject, index: Number): String {
                // 线路列表的唯一key
                return getItemKey(item as Any, index)
            }
            // Evaluated per card on each render, so a guider's online flag only changes on screen
            // when the guider list re-renders; an empty memberGuideKid counts as offline without
            // any lookup.
            val isGuiderOnline = fun(item: UTSJSONObject): Boolean {
                // 判断向导是否在线 - 直接使用 memberGuideKid 作为 userId
                val userId = getStringProp(item as Any, "memberGuideKid")
                if (userId == "") {
                    return false
                }
                // 从在线状态 manager 获取该用户的在线状态
                return getOnlineStatusDirect(userId)
            }
            // Handler for the online:statusChange event: stores the new status for the user, then
            // rebuilds refGuiderList so the cards re-render and isGuiderOnline is asked again.
            val onOnlineStatusChange = fun(data: UTSJSONObject) {
                // 收到在线状态变更事件，直接更新该向导的在线状态
                console.log("[Index] 收到在线状态变更事件:", data)
                try {
                    // A JSON round trip turns the payload into a plain UTSJSONObject that
                    // getString and getBoolean can read; a missing or non-true isOnline counts as
                    // offline.
                    val jsonData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                    val userId = jsonData.getString("userId")
                    val isOnline = jsonData.getBoolean("isOnline") == true
                    if (userId != null && userId != "") {
                        // 直接通过 setOnlineStatusDirect 更新该向导的在线状态
                        setOnlineStatusDirect(userId, isOnline)
                        // 强制 refGuiderList 触发响应（通过设置新值）
                        val currentList = refGuiderList.value as UTSArray<UTSJSONObject>
                        // Storing the status alone changes nothing the render function tracks;
                        // assigning a new empty array and pushing the same items back gives the
                        // ref a new value, so the list re-renders with the same item objects.
                        refGuiderList.value = _uA<UTSJSONObject>()
                        var idx: Number = 0
                        while (idx < currentList.length) {
                            refGuiderList.value.push(currentList[idx])
                            idx = idx + 1
                        }
                        console.log("[Index] 更新向导在线状态: userId=" + userId + ", isOnline=" + isOnline)
                    }
                } catch (e: Throwable) {
                    // Malformed payloads are logged and dropped, and the list is left as it was.
                    console.error("[Index] 处理在线状态变更事件失败:", e)
                }
            }
            /**
             * 获取当前城市名称（用于查询）
             */
            val currentCityGetter = fun(): String {
                // Query city: "中国" and "全部" become "", null also becomes "", and any other name
                // passes through unchanged.
                val cityVal = refCity.value
                return if (cityVal == "中国" || cityVal == "全部") "" else (cityVal ?: "")
            }
            /**
             * 加载向导列表
             */
            val loadGuiderList = fun(isReset: Boolean): UTSPromise<Unit> {
                // Wraps the suspend fetch in a UTSPromise so callers can either ignore it, as
                // loadMoreTrigger does, or await it, as onRefresh does.
                return wrapUTSPromise(suspend {
                    fetchGuiderList(isReset, refPage, refGuiderList, refGuiderLoading, refGuiderTotal, refHasMore, refRefreshing, refLatitude, refLongitude, currentCityGetter)
                })
            }
            /**
             * 加载线路列表
             */
            val loadRouteList = fun(isReset: Boolean): UTSPromise<Unit> {
                // Route counterpart of loadGuiderList; only the city getter is passed, no
                // coordinates.
                return wrapUTSPromise(suspend {
                    fetchRouteList(isReset, refRoutePage, refRouteList, refRouteLoading, refRouteTotal, refRouteHasMore, refRouteRefreshing, currentCityGetter)
                })
            }
            /**
             * 按 tab 加载对应列表（已有数据且不强制刷新时跳过）
             */
            val loadMoreTrigger = fun(newTab: Number, forceReset: Boolean) {
                // Example: switching to tab 1 with three routes loaded and forceReset false does
                // nothing, while with no routes it calls loadRouteList(false); tab values other
                // than 0 and 1 load nothing.
                if (numberEquals(newTab, 0)) {
                    // 向导 tab
                    if (forceReset || numberEquals(guiderCount.value, 0)) {
                        loadGuiderList(forceReset)
                    }
                } else if (numberEquals(newTab, 1)) {
                    // 线路 tab
                    if (forceReset || numberEquals(routeCount.value, 0)) {
                        loadRouteList(forceReset)
                    }
                }
            }
            // Shared by city selection, the list-refresh event and fetchLocation's callback:
            // returns both tabs to page 1, empty and hasMore true, then force-loads only the
            // visible tab; the other tab loads on its first visit because its count is then 0.
            val resetLists = fun() {
                refGuiderList.value = _uA<UTSJSONObject>()
                refPage.value = 1
                refGuiderTotal.value = 0
                refGuiderLoading.value = false
                refRefreshing.value = false
                refHasMore.value = true
                refRouteList.value = _uA<UTSJSONObject>()
                refRoutePage.value = 1
                refRouteTotal.value = 0
                refRouteLoading.value = false
                refRouteRefreshing.value = false
                refRouteHasMore.value = true
                // 城市更新后根据当前 tab 立即加载对应数据
                loadMoreTrigger(refTab.value, true)
            }
            // True while a location lookup runs; getLocation returns at once while it is set, and
            // onShow skips its retry.
            var locatedFlag = false
            val getLocation = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A second call during a lookup resolves immediately without starting another
                    // one.
                    if (locatedFlag) {
                        return@w
                    }
                    locatedFlag = true
                    try {
                        fetchLocation(refCity, refLatitude, refLongitude, resetLists)
                    } finally {
                        locatedFlag = false
                    }
                })
            }
            // Asks for the active popup of a trigger type and shows it only when shouldShowPopup
            // approves; failures are only logged and leave the current popup state untouched.
            val fetchPopupFn = fun(triggerType: String) {
                fetchActivePopup(triggerType).then(fun(popup: UTSJSONObject?) {
                    if (popup != null && shouldShowPopup(popup)) {
                        refPopupData.value = popup
                        refPopupVisible.value = true
                    }
                }).`catch`(fun(_error: Any?) {
                    console.error("检查营销弹窗失败:", _error)
                })
            }
            // Saves a close record for popups with a non-empty kid; this must happen before
            // refPopupData is cleared because the kid is read from it.
            val closePopup = fun() {
                refPopupVisible.value = false
                val popup = refPopupData.value
                if (popup != null) {
                    val kid = getStringProp(popup, "kid")
                    if (kid != "") {
                        saveDisplayRecord(kid, "close")
                    }
                }
                refPopupData.value = null
            }
            // Saves a click record, closes the popup, then navigates only when the button carries
            // a non-empty URL; the record is saved before refPopupData is cleared for the same
            // reason as in closePopup.
            val popupButtonClick = fun(buttonText: String, buttonUrl: String?) {
                val popup = refPopupData.value
                if (popup != null) {
                    val kid = getStringProp(popup, "kid")
                    if (kid != "") {
                        saveDisplayRecord(kid, "click")
                    }
                }
                refPopupVisible.value = false
                refPopupData.value = null
                if (buttonUrl != null && buttonUrl != "") {
                    navigateToUrl(buttonUrl)
                }
            }
            // Lets the privacy-agreed event start location at most once per page, even if the
            // event arrives again.
            var locatedOnce = false
            val onPrivacyAgreed = fun() {
                if (locatedOnce) {
                    return
                }
                locatedOnce = true
                console.log("📍 [Index] 收到隐私同意事件，开始定位")
                refPrivacyVisible.value = false
                getLocation()
            }
            // Hides the popup and broadcasts agreement; location then starts in onPrivacyAgreed if
            // the PRIVACY_AGREED_EVENT listener registered in initPage receives it.
            val handlePrivacyAgree = fun() {
                refPrivacyVisible.value = false
                broadcastPrivacyAgreed()
            }
            // Disagreeing with the privacy policy exits the app.
            val exitApp = fun() {
                uni_exit(null)
            }
            val initPage = fun() {
                // Runs before the shared status-bar and window heights are read below.
                initPageLayout()
                // Example: status bar 44 and window 800 give header 131 and content 669; window
                // 300 gives content 169, below 200, so it becomes 300 - 100 = 200; a window height
                // of 0 leaves content at 0, which the check below replaces with 600.
                refHeaderHeight.value = pageStatusBarHeight.value + 87
                if (pageWindowHeight.value > 0) {
                    refContentHeight.value = pageWindowHeight.value - refHeaderHeight.value
                    if (refContentHeight.value < 200) {
                        refContentHeight.value = pageWindowHeight.value - 100
                    }
                }
                console.log("状态栏高度:", pageStatusBarHeight.value, "头部高度:", refHeaderHeight.value, "内容高度:", refContentHeight.value)
                if (refContentHeight.value <= 0) {
                    refContentHeight.value = 600
                }
                // The first list load is requested before location, so it does not wait for the
                // lookup to finish.
                loadMoreTrigger(refTab.value, true)
                // With the policy already agreed, location starts now; otherwise the privacy popup
                // is shown and location waits for PRIVACY_AGREED_EVENT.
                if (isPrivacyAgreed()) {
                    console.log("📍 [Index] 用户已同意隐私政策，开始定位")
                    getLocation()
                } else {
                    console.log("📍 [Index] 用户未同意隐私政策，显示隐私弹窗，延迟定位")
                    refPrivacyVisible.value = true
                    uni__on(PRIVACY_AGREED_EVENT, onPrivacyAgreed)
                }
                // The page-load popup is checked on every initPage, whatever the privacy outcome.
                fetchPopupFn(TRIGGER_TYPE_PAGE_LOAD)
            }
            // Handler for MARKETING_POPUP_TRIGGER: reads triggerType from the payload, turns it
            // into a string and asks for a popup only when it is non-empty; a null payload is
            // ignored and parse errors are logged.
            val parseTriggerEvent = fun(data: UTSJSONObject?) {
                if (data != null) {
                    try {
                        val jsonData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val triggerTypeValue = jsonData["triggerType"]
                        if (triggerTypeValue != null) {
                            val triggerType = triggerTypeValue!!.toString(10)
                            if (triggerType != "") {
                                fetchPopupFn(triggerType)
                            }
                        }
                    } catch (_error: Throwable) {
                        console.error("解析弹窗触发数据失败:", _error)
                    }
                }
            }
            // Tab-tap handler: writes refTab only when it differs, which moves the swiper through
            // its current binding, then loads the tab if it is still empty.
            val onTabChanged = fun(tab: Number) {
                if (!numberEquals(refTab.value, tab)) {
                    refTab.value = tab
                }
                // 普通切换：如果未加载则加载
                loadMoreTrigger(tab, false)
            }
            // Swipe handler that does what onTabChanged does, using the swiper's current index;
            // the equality check skips a redundant refTab write, and errors reading the event are
            // swallowed.
            val onSwiperChange = fun(e: UniSwiperChangeEvent) {
                try {
                    val detail = e.detail
                    val tab = detail.current
                    if (!numberEquals(refTab.value, tab)) {
                        refTab.value = tab
                    }
                    // 普通切换：如果未加载则加载
                    loadMoreTrigger(tab, false)
                } catch (_: Throwable) {
                }
            }
            // Pull-to-refresh for the visible tab: sets that tab's refreshing ref, which its
            // scroll-view reads as refresher-triggered, awaits a reset load, then clears the ref.
            val onRefresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    if (numberEquals(refTab.value, 0)) {
                        refRefreshing.value = true
                        await(loadGuiderList(true))
                        refRefreshing.value = false
                    } else {
                        refRouteRefreshing.value = true
                        await(loadRouteList(true))
                        refRouteRefreshing.value = false
                    }
                })
            }
            // 滚动到底部时加载当前 tab 的下一页
            val onLoadMore = fun() {
                // Asks for the next page only when no load is running and more pages remain; the
                // page number is raised before the call. Example: after page 1 has loaded,
                // reaching the bottom sets page 2 and loads with isReset false.
                if (numberEquals(refTab.value, 0) && !refGuiderLoading.value && refHasMore.value) {
                    refPage.value = refPage.value + 1
                    loadGuiderList(false)
                } else if (numberEquals(refTab.value, 1) && !refRouteLoading.value && refRouteHasMore.value) {
                    refRoutePage.value = refRoutePage.value + 1
                    loadRouteList(false)
                }
            }
            // Opens the city picker with the current city URL-encoded into both query parameters;
            // the chosen city comes back through the onCitySelected event.
            val navigateToCitySelect = fun() {
                val currentCity = refCity.value ?: ""
                val locationCity = refCity.value ?: ""
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/citySelect/index?currentCity=" + encodeURIComponent(currentCity) + "&locationCity=" + encodeURIComponent(locationCity)))
            }
            // Handler for the onCitySelected event: a missing or empty city is ignored, otherwise
            // the city is stored and resetLists reloads the visible tab with it.
            val onCitySelected = fun(data: UTSJSONObject?) {
                if (data != null) {
                    try {
                        val jsonData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val cityValue = jsonData["city"]
                        if (cityValue != null) {
                            val selectedCity = cityValue!!.toString(10)
                            if (selectedCity != "") {
                                refCity.value = selectedCity
                                // 城市变化，重置所有列表数据，并立即根据当前 tab 加载对应数据
                                resetLists()
                            }
                        }
                    } catch (_error: Throwable) {
                        console.error("解析城市数据失败:", _error)
                    }
                }
            }
            val navigateToSearch = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/search/search"))
            }
            // Publish target follows the visible tab: 0 opens addGuide, any other value opens
            // addRoute.
            val publishFn = fun() {
                if (numberEquals(refTab.value, 0)) {
                    uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addGuide"))
                } else {
                    uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addRoute"))
                }
            }
            // Sends the query city, so "中国" and "全部" arrive as an empty city parameter.
            val navigateToSubmit = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/submitOrder/index?city=" + encodeURIComponent(currentCityGetter())))
            }
            // Opens the guider's profile by memberGuideKid; cards without it do nothing.
            val onGuiderClick = fun(guider: UTSJSONObject) {
                val userId = getStringProp(guider as Any, "memberGuideKid")
                if (userId != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userId))
                }
            }
            // Opens route details by the route's kid; cards without it do nothing.
            val onRouteClick = fun(route: UTSJSONObject) {
                val kid = getStringProp(route as Any, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/routeInfo/index?lineKid=" + kid))
                }
            }
            // Listeners are registered before initPage runs, so city, refresh, popup and online
            // events arriving during the first load are handled.
            onMounted(fun() {
                uni__on("onCitySelected", onCitySelected)
                uni__on(HOME_LIST_REFRESH_EVENT, resetLists)
                uni__on(MARKETING_POPUP_TRIGGER, parseTriggerEvent)
                uni__on("online:statusChange", onOnlineStatusChange)
                console.log("[Index] 已注册在线状态变更监听")
                initPage()
            })
            // Removes every listener this page may have added; the privacy listener is removed
            // even when initPage never registered it.
            onUnmounted(fun() {
                uni__off("onCitySelected", onCitySelected)
                uni__off(HOME_LIST_REFRESH_EVENT, resetLists)
                uni__off(MARKETING_POPUP_TRIGGER, parseTriggerEvent)
                uni__off("online:statusChange", onOnlineStatusChange)
                uni__off(PRIVACY_AGREED_EVENT, onPrivacyAgreed)
            })
            // Runs each time the page is shown, so location is retried on return to the page.
            onShow(fun() {
                console.log("📍 [Index] onShow - 页面显示，检查定位状态")
                // ⚠️ 关键：检查用户是否已同意隐私
                if (!isPrivacyAgreed()) {
                    console.log("📍 [Index] onShow - 用户未同意隐私政策，跳过定位")
                    return
                }
                // 坐标仍为 0 且未在定位中时，延迟重新定位
                if (numberEquals(refLatitude.value, 0) && numberEquals(refLongitude.value, 0) && !locatedFlag) {
                    console.log("📍 [Index] onShow - 检测到未获取定位，重新尝试")
                    setTimeout(fun() {
                        getLocation()
                    }, 500)
                }
            })
            // Return render function
            return fun(): Any? {
                // Re-runs whenever a ref it reads changes. The header is fixed over the swiper,
                // and the swiper's marginTop equals refHeaderHeight so its pages start below the
                // header.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "bg-index-header", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "bg-index-header-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "search-bar", "style" to _nS(_uM("paddingRight" to ((if (refSearchBarInset.value > 0) refSearchBarInset.value + 6 else 28) + "px")))), _uA(
                            _cE("view", _uM("class" to "location", "onClick" to navigateToCitySelect), _uA(
                                _cE("image", _uM("class" to "location-icon", "src" to "https://cdn.example/iconimages/n_index_location.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "location-text"), _tD(refCity.value), 1),
                                _cE("text", _uM("class" to "arrow"), "▼")
                            )),
                            _cE("view", _uM("class" to "search-input", "onClick" to navigateToSearch), _uA(
                                _cE("image", _uM("class" to "search-icon", "src" to "https://cdn.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "search-placeholder"), "搜索昵称或定制")
                            ))
                        ), 4),
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE("view", _uM("class" to "tabs-left"), _uA(
                                _cE("view", _uM("class" to "tab-item", "onClick" to fun() {
                                    // Tapping goes through onTabChanged rather than writing refTab
                                    // directly, so the empty-list load also happens.
                                    onTabChanged(0)
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "tab-text",
                                        _uM("tab-text-active" to numberEquals(refTab.value, 0))
                                    ))), "向导", 2),
                                    if (numberEquals(refTab.value, 0)) {
                                        // The underline renders only under the active tab;
                                        // otherwise a v-if comment placeholder takes its place.
                                        _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "tab-item", "onClick" to fun() {
                                    onTabChanged(1)
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "tab-text",
                                        _uM("tab-text-active" to numberEquals(refTab.value, 1))
                                    ))), "定制", 2),
                                    if (numberEquals(refTab.value, 1)) {
                                        _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "publish-btn", "onClick" to publishFn), _uA(
                                _cE("image", _uM("class" to "publish-icon", "src" to "https://cdn.example/iconimages/n_index_send.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "publish-text"), "发布")
                            ))
                        ))
                    ), 4),
                    _cE("swiper", _uM("class" to "swiper-container", "style" to _nS(_uM("marginTop" to (refHeaderHeight.value + "px"), "height" to (refContentHeight.value + "px"))), "current" to refTab.value, "onChange" to onSwiperChange), _uA(
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM(
                                "class" to "scroll-view",
                                "style" to _nS(_uM("height" to (refContentHeight.value + "px"))),
                                "scroll-y" to "true",
                                "refresher-enabled" to "true",
                                "refresher-triggered" to refRefreshing.value,
                                "show-scrollbar" to false,
                                "onRefresherrefresh" to onRefresh,
                                "onScrolltolower" to onLoadMore
                            ), _uA(
                                if (isTrue(refGuiderLoading.value && numberEquals(guiderCount.value, 0))) {
                                    // Placeholder order: loading only while the list is empty and
                                    // a load runs, the empty state when nothing was loaded,
                                    // otherwise the cards.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                                } else if (numberEquals(guiderCount.value, 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无向导"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "guider-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(refGuiderList.value, fun(guider, index, __index, _cached): Any {
                                            // Each card gets its online flag at render time from
                                            // isGuiderOnline; data and isOnline are listed as
                                            // dynamic props so they are patched when the list
                                            // re-renders.
                                            return _cV(unref(GenComponentsGuiderCardIndexClass), _uM(
                                                "key" to guiderKeyFn(guider, index),
                                                "data" to guider,
                                                "isOnline" to isGuiderOnline(guider),
                                                "onClick" to onGuiderClick
                                            ), null, 8, _uA(
                                                "data",
                                                "isOnline"
                                            ))
                                        }), 128)
                                    ))
                                },
                                if (isTrue(refHasMore.value && !refGuiderLoading.value && guiderCount.value > 0)) {
                                    // The loadMore footer shows while more pages exist and no load
                                    // runs, the noMore footer once hasMore is false; neither shows
                                    // on an empty list.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!refHasMore.value && guiderCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44, _uA(
                                "refresher-triggered"
                            ))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM(
                                "class" to "scroll-view",
                                "scroll-y" to "true",
                                "refresher-enabled" to "true",
                                "refresher-triggered" to refRouteRefreshing.value,
                                "show-scrollbar" to false,
                                "onRefresherrefresh" to onRefresh,
                                "onScrolltolower" to onLoadMore
                            ), _uA(
                                if (isTrue(refRouteLoading.value && numberEquals(routeCount.value, 0))) {
                                    // Same placeholder order as the guider page, with route texts.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                                } else if (numberEquals(routeCount.value, 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无定制"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "route-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(refRouteList.value, fun(route, index, __index, _cached): Any {
                                            return _cV(unref(GenComponentsRouteCardIndexClass), _uM(
                                                "key" to routeKeyFn(route, index),
                                                "data" to route,
                                                "onClick" to onRouteClick
                                            ), null, 8, _uA(
                                                "data"
                                            ))
                                        }), 128)
                                    ))
                                },
                                if (isTrue(refRouteHasMore.value && !refRouteLoading.value && routeCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!refRouteHasMore.value && routeCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA(
                                "refresher-triggered"
                            ))
                        ))
                    ), 44, _uA(
                        "current"
                    )),
                    if (numberEquals(refTab.value, 0)) {
                        // The find-guide button floats only over the guider tab and submits with
                        // the current query city.
                        _cE("view", _uM("key" to 0, "class" to "find-guide-btn", "onClick" to navigateToSubmit), _uA(
                            _cE("text", _uM("class" to "btn-text"), "找向导")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsCommonMarketingPopupClass), _uM(
                        "visible" to refPopupVisible.value,
                        "popupData" to refPopupData.value,
                        "onClose" to closePopup,
                        "onButtonClick" to popupButtonClick
                    ), null, 8, _uA(
                        "visible",
                        "popupData"
                    )),
                    _cV(unref(GenComponentsCommonPrivacyPopupClass), _uM(
                        "visible" to refPrivacyVisible.value,
                        "onAgree" to handlePrivacyAgree,
                        "onDisagree" to exitApp
                    ), null, 8, _uA(
                        "visible"
                    ))
                ))
            }
        }
        // Computed once on first access by merging this page's styles0 with the app-wide
        // GenApp.styles through _nCS.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Builds a new class-to-style map on every read; styles reads it once and keeps the merged
        // result.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes here are in rpx, while the render function adds px heights and paddings
                // inline; the fixed header's zIndex 100 sits above the swiper's 10, and the
                // find-guide button's 999 keeps it above both.
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#F5F5F5")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "bg-index-header-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "header" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "zIndex" to 100)), "search-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "100%", "height" to "84rpx")), "location" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to "16rpx")), "location-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "4rpx")), "location-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "arrow" to _pS(_uM("fontSize" to "20rpx", "color" to "#333333", "marginLeft" to "6rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "paddingLeft" to "26rpx", "paddingRight" to "26rpx", "paddingTop" to 0, "paddingBottom" to 0, "marginLeft" to "24rpx")), "search-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginRight" to "22rpx")), "search-placeholder" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "width" to "100%", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")), "tabs-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")), "publish-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "24rpx")), "publish-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginBottom" to "6rpx")), "publish-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")), "swiper-container" to _pS(_uM("width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 10)), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)")), "guider-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")), "route-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "width" to "750rpx", "paddingTop" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")), "find-guide-btn" to _pS(_uM("position" to "fixed", "bottom" to "180rpx", "right" to "32rpx", "width" to "168rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999)), "btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#FFFFFF", "fontWeight" to "bold")))
            }
        // Component options: the page declares no props, emits, injections or local components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
