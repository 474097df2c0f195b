/*
 * Shows a home page with three swipeable tabs: guides (向导), 玩处 and 定制. Each tab is a paged,
 * pull-to-refresh list fetched for the chosen city and, for the first two, the device location.
 * setup builds reactive state for each tab, loaders that fetch one page and either replace or
 * append it, and a render function that ties the tab row, swiper and scroll views to that state.
 * Control starts in onMounted, which measures the layout and looks up the location; resetAll then
 * clears every list and loads the current tab. Per-list request ids make late responses from an
 * older request drop out after a refresh, reset or city change.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.minus
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page subclass whose constructor only passes the instance and renderer to Page. All behaviour
 * comes from the companion's setup function, style table and option fields.
 */
open class GenPackageBIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Holds what every instance of this page shares: the setup function, the merged style table
     * and the option maps for props, emits, inject and components.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBIndexIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance returns a value only while setup is running, which is why the
            // non-null assertion holds here.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPackageBIndexIndex
            val _cache = __ins.renderCache;
            // initLayout fills headerHeight and swiperHeight, which set the swiper's top margin
            // and the scroll views' heights. currentTab (0 guides, 1 玩处, 2 定制) is shared by the
            // tab row, the swiper binding and every handler that picks a list.
            val headerHeight = ref<Number>(0);
            val swiperHeight = ref<Number>(0);
            val currentTab = ref<Number>(0);
            // Starts as 中国, which getCityNameForApi turns into an empty city. getLocation or an
            // onCitySelected event may replace it.
            val cityName = ref<String>("中国");
            // Both stay 0 until getLocation reads real values. Guide and merchant requests send
            // them; route requests do not.
            val latitude = ref<Number>(0);
            val longitude = ref<Number>(0);
            // Each tab keeps the same six fields: the loaded items, the 1-based page number to
            // request next, the total reported by the server, a loading flag that blocks
            // overlapping page loads, a refreshing flag bound to the scroll view's
            // refresher-triggered, and hasMore, which chooses between the loadMore and noMore
            // footers.
            val guideList = ref<UTSArray<Any?>>(UTSArray());
            val guidePage = ref<Number>(1);
            val guideTotal = ref<Number>(0);
            val guideLoading = ref(false);
            val guideRefreshing = ref(false);
            val guideHasMore = ref(true);
            val merchantList = ref<UTSArray<Any?>>(UTSArray());
            val merchantPage = ref<Number>(1);
            val merchantTotal = ref<Number>(0);
            val merchantLoading = ref(false);
            val merchantRefreshing = ref(false);
            val merchantHasMore = ref(true);
            val routeList = ref<UTSArray<Any?>>(UTSArray());
            val routePage = ref<Number>(1);
            val routeTotal = ref<Number>(0);
            val routeLoading = ref(false);
            val routeRefreshing = ref(false);
            val routeHasMore = ref(true);
            // Each list's current request id. A response whose id no longer matches is dropped.
            var guideReqId = 0;
            var merchantReqId = 0;
            var routeReqId = 0;
            // Each count falls back to 0 when the list is not an array or reading it throws. The
            // template and loadTabData can therefore compare against 0 without null checks.
            val guideCount = computed<Number>(fun(): Number {
                try {
                    val listVal = guideList.value;
                    if (listVal != null && UTSArray.isArray(listVal)) {
                        return listVal.length;
                    }
                }
                catch (e: Throwable) {}
                return 0;
            }
            );
            val merchantCount = computed<Number>(fun(): Number {
                try {
                    val listVal = merchantList.value;
                    if (listVal != null && UTSArray.isArray(listVal)) {
                        return listVal.length;
                    }
                }
                catch (e: Throwable) {}
                return 0;
            }
            );
            val routeCount = computed<Number>(fun(): Number {
                try {
                    val listVal = routeList.value;
                    if (listVal != null && UTSArray.isArray(listVal)) {
                        return listVal.length;
                    }
                }
                catch (e: Throwable) {}
                return 0;
            }
            );
            // Render keys for the card lists. Guides are keyed by their memberGuideKid field
            // through getItemKeyByField, while merchants and routes go through getItemKey; the row
            // index is passed along in both cases.
            val guideKey = fun(item: Any?, index: Number): String {
                return getItemKeyByField(item, index, "memberGuideKid");
            }
            ;
            val merchantKey = fun(item: Any?, index: Number): String {
                return getItemKey(item, index);
            }
            ;
            val routeKey = fun(item: Any?, index: Number): String {
                return getItemKey(item, index);
            }
            ;
            // "中国" and "全部" mean no city filter
            val getCityNameForApi = fun(): String {
                // For example, a selected city of 杭州 is sent unchanged, while the default 中国
                // becomes an empty string. openSubmitOrder reuses this same value.
                val city = cityName.value;
                if (city == "中国" || city == "全部") {
                    return "";
                }
                return city;
            }
            ;
            // 加载向导列表
            val loadGuiderList = fun(refresh: Boolean): UTSPromise<Unit> {
                // With refresh true, the page rewinds to 1, the list empties and the request id is
                // bumped before anything else, so any response still in flight for this list is
                // discarded when it arrives. With refresh false, the caller must already have set
                // guidePage to the wanted page, as onReachBottom does.
                return wrapUTSPromise(suspend w@{
                    if (refresh) {
                        guidePage.value = 1;
                        guideList.value = UTSArray();
                        guideReqId += 1;
                    }
                    // This check comes after the refresh reset, so a refresh always rewinds the
                    // page, empties the list and sends its own request. Paging sends no second
                    // request while one is already running.
                    if (guideLoading.value && !refresh) {
                        return@w;
                    }
                    // The id is captured before the await. Comparing it afterwards is how this
                    // call learns that a refresh, resetAll or city change started a newer request
                    // in the meantime.
                    val reqId = guideReqId;
                    // The flag is set after the guard, so this call holds it until its own finally
                    // clears it, unless a newer request has taken over the id.
                    guideLoading.value = true;
                    try {
                        // Parameters are read when the request is sent. A location or city that
                        // changes during the await only affects the next request.
                        val params = object : UTSJSONObject() {
                            var pageNum = guidePage.value
                            var lat = latitude.value
                            var lng = longitude.value
                            var city = getCityNameForApi()
                        };
                        // A throw here or while reading the response goes to the catch, which only
                        // logs it. The list, page and total stay as they were.
                        val res = getGuiderList(params).await();
                        // Example: a page-2 load holds id 3, and the user then pulls to refresh,
                        // which makes the id 4 and empties the list. When the page-2 response
                        // arrives, 3 is not 4, so it returns without appending. Its finally also
                        // skips the flags and leaves them for request 4 to clear.
                        if (reqId != guideReqId) {
                            return@w;
                        }
                        val code = getResponseCode(res);
                        val data = getResponseData(res);
                        // Only a code equal to 200 with data present changes anything. Any other
                        // code leaves the list, total and hasMore untouched and shows no message.
                        if (numberEquals(code, 200) && data != null) {
                            val list = getEntities(data);
                            val count = getDataCount(data);
                            // The total is stored before the list changes, so the hasMore check
                            // below compares against this response's count.
                            guideTotal.value = count;
                            if (refresh) {
                                guideList.value = list;
                            }
                            else {
                                // Items are pushed one at a time onto the existing array, which
                                // keeps the earlier pages and their order.
                                var i: Number = 0;
                                while (i < list.length) {
                                    guideList.value.push(list[i]);
                                    i = i + 1;
                                }
                            }
                            // Example: with a total of 25 and 10 items per page, the check gives
                            // 10 < 25 after page 1 and 20 < 25 after page 2. After page 3 it gives
                            // 25 < 25, which is false, so hasMore turns off and the noMore footer
                            // appears. If the server sends fewer items than it counts, hasMore
                            // stays true.
                            guideHasMore.value = guideList.value.length < guideTotal.value;
                        }
                    }
                    catch (e: Throwable) {
                        console.error(e);
                    } finally {
                        // Only the request that still owns the id clears the flags. A superseded
                        // request leaves them to the newer request, or to resetAll, which clears
                        // them itself.
                        if (reqId == guideReqId) {
                            guideLoading.value = false;
                            guideRefreshing.value = false;
                        }
                    }
                });
            }
            ;
            // 加载玩处列表
            val loadMerchantList = fun(refresh: Boolean): UTSPromise<Unit> {
                // Follows the same refresh reset, loading guard, stale-id check and
                // replace-or-append steps as loadGuiderList, using the merchant state and
                // getMerchantList.
                return wrapUTSPromise(suspend w@{
                    if (refresh) {
                        merchantPage.value = 1;
                        merchantList.value = UTSArray();
                        merchantReqId += 1;
                    }
                    if (merchantLoading.value && !refresh) {
                        return@w;
                    }
                    val reqId = merchantReqId;
                    merchantLoading.value = true;
                    try {
                        val params = object : UTSJSONObject() {
                            var pageNum = merchantPage.value
                            var lat = latitude.value
                            var lng = longitude.value
                            var city = getCityNameForApi()
                        };
                        val res = getMerchantList(params).await();
                        // A merchant response is dropped the same way when a refresh or resetAll
                        // has moved merchantReqId on during the await.
                        if (reqId != merchantReqId) {
                            return@w;
                        }
                        val code = getResponseCode(res);
                        val data = getResponseData(res);
                        if (numberEquals(code, 200) && data != null) {
                            val list = getEntities(data);
                            val count = getDataCount(data);
                            merchantTotal.value = count;
                            if (refresh) {
                                merchantList.value = list;
                            }
                            else {
                                var i: Number = 0;
                                while (i < list.length) {
                                    merchantList.value.push(list[i]);
                                    i = i + 1;
                                }
                            }
                            merchantHasMore.value = merchantList.value.length < merchantTotal.value;
                        }
                    }
                    catch (e: Throwable) {
                        // Unlike the guide and route loaders, a failure here also shows a 加载失败
                        // toast besides the log entry.
                        console.error("加载玩处列表失败:", e);
                        uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"));
                    } finally {
                        if (reqId == merchantReqId) {
                            merchantLoading.value = false;
                            merchantRefreshing.value = false;
                        }
                    }
                });
            }
            ;
            // 加载定制列表
            val loadRouteList = fun(refresh: Boolean): UTSPromise<Unit> {
                // Same steps as the other two loaders, but the route request carries only the page
                // number and the city, with no latitude or longitude.
                return wrapUTSPromise(suspend w@{
                    if (refresh) {
                        routePage.value = 1;
                        routeList.value = UTSArray();
                        routeReqId += 1;
                    }
                    if (routeLoading.value && !refresh) {
                        return@w;
                    }
                    val reqId = routeReqId;
                    routeLoading.value = true;
                    try {
                        val params = object : UTSJSONObject() {
                            var pageNum = routePage.value
                            var city = getCityNameForApi()
                        };
                        val res = getRouteList(params).await();
                        if (reqId != routeReqId) {
                            return@w;
                        }
                        val code = getResponseCode(res);
                        val data = getResponseData(res);
                        if (numberEquals(code, 200) && data != null) {
                            val list = getEntities(data);
                            val count = getDataCount(data);
                            routeTotal.value = count;
                            if (refresh) {
                                routeList.value = list;
                            }
                            else {
                                var i: Number = 0;
                                while (i < list.length) {
                                    routeList.value.push(list[i]);
                                    i = i + 1;
                                }
                            }
                            routeHasMore.value = routeList.value.length < routeTotal.value;
                        }
                    }
                    catch (e: Throwable) {
                        console.error(e);
                    } finally {
                        if (reqId == routeReqId) {
                            routeLoading.value = false;
                            routeRefreshing.value = false;
                        }
                    }
                });
            }
            ;
            // Loads a tab when forced or when its list is still empty
            val loadTabData = fun(tab: Number, refresh: Boolean): Unit {
                // Tab values other than 0, 1 and 2 load nothing. Example: switching to tab 1 with
                // 15 items already loaded sends no request. Switching to it while merchantCount is
                // 0 calls loadMerchantList(false) for whatever page merchantPage holds. An empty
                // server result therefore causes a new request on every later switch to that tab.
                if (numberEquals(tab, 0)) {
                    if (refresh || numberEquals(guideCount.value, 0)) {
                        loadGuiderList(refresh);
                    }
                }
                else if (numberEquals(tab, 1)) {
                    if (refresh || numberEquals(merchantCount.value, 0)) {
                        loadMerchantList(refresh);
                    }
                }
                else if (numberEquals(tab, 2)) {
                    if (refresh || numberEquals(routeCount.value, 0)) {
                        loadRouteList(refresh);
                    }
                }
            }
            ;
            // All three ids are bumped first, which makes every in-flight response stale. Those
            // stale requests will not clear their own flags, so the loading and refreshing flags
            // are reset here. Every list goes back to page 1 with hasMore true, but only the
            // current tab reloads now; the others reload through loadTabData the next time they
            // are shown with a count of 0.
            val resetAll = fun(): Unit {
                guideReqId += 1;
                merchantReqId += 1;
                routeReqId += 1;
                guideList.value = UTSArray();
                guidePage.value = 1;
                guideTotal.value = 0;
                guideLoading.value = false;
                guideRefreshing.value = false;
                guideHasMore.value = true;
                merchantList.value = UTSArray();
                merchantPage.value = 1;
                merchantTotal.value = 0;
                merchantLoading.value = false;
                merchantRefreshing.value = false;
                merchantHasMore.value = true;
                routeList.value = UTSArray();
                routePage.value = 1;
                routeTotal.value = 0;
                routeLoading.value = false;
                routeRefreshing.value = false;
                routeHasMore.value = true;
                // Because refresh is true, this bumps the current tab's id once more and requests
                // its first page.
                loadTabData(currentTab.value, true);
            }
            ;
            // Any failure from getCurrentLocation is swallowed, and resetAll runs either way, so
            // this is also the path that performs the page's first load. Missing coordinates
            // become 0, and a missing or empty city keeps the current cityName.
            val getLocation = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val location = getCurrentLocation().await();
                        if (location != null) {
                            // Example: a location with latitude 30.2 and no longitude sets
                            // latitude to 30.2 and longitude to 0.
                            latitude.value = location.getNumber("latitude") ?: 0;
                            longitude.value = location.getNumber("longitude") ?: 0;
                            val city = location.getString("city");
                            if (city != null && city != "") {
                                cityName.value = city;
                            }
                        }
                    }
                    catch (e: Throwable) {}
                    resetAll();
                });
            }
            ;
            // Measures the header and swiper heights, then starts the location lookup, which
            // performs the first data load through resetAll.
            val initLayout = fun(): Unit {
                initPageLayout();
                // initPageLayout has already run, so both page values are current here. Example: a
                // status bar of 24 gives a header of 111. A window of 800 then gives a swiper of
                // 689, while a window of 250 gives 139, which is under 200 and is replaced by 250
                // − 100 = 150.
                headerHeight.value = pageStatusBarHeight.value + 87;
                if (pageWindowHeight.value > 0) {
                    swiperHeight.value = pageWindowHeight.value - headerHeight.value;
                    if (swiperHeight.value < 200) {
                        swiperHeight.value = pageWindowHeight.value - 100;
                    }
                }
                console.log("状态栏高度:", pageStatusBarHeight.value, "头部高度:", headerHeight.value, "内容高度:", swiperHeight.value);
                // This is a last fallback. Example: a window of 80 with a 111 header gives −31,
                // the under-200 branch turns that into 80 − 100 = −20, and this check then uses
                // 600. A window of 0 skips the earlier branch, leaves the height at 0 and also
                // ends at 600.
                if (swiperHeight.value <= 0) {
                    swiperHeight.value = 600;
                }
                getLocation();
            }
            ;
            // A tab tap sets the tab, which also moves the swiper through its current binding,
            // then loads that list only if it is empty. Tapping the tab already shown still calls
            // loadTabData, which does nothing unless the list is empty.
            val onTabSelected = fun(index: Number): Unit {
                if (!numberEquals(currentTab.value, index)) {
                    currentTab.value = index;
                }
                loadTabData(index, false);
            }
            ;
            // Handles the swiper's change event. The event and then its detail are each
            // round-tripped through JSON so they can be read as UTSJSONObject. Any missing piece
            // returns early, and any parse error is swallowed. Example: detail.current 2 becomes
            // the text 2 and then the number 2, which selects the route tab and loads it if empty.
            val onPageChange = fun(event: Any?): Unit {
                if (event == null) {
                    return;
                }
                try {
                    val detailObj = JSON.parse(JSON.stringify(event)) as UTSJSONObject;
                    val detail = detailObj["detail"];
                    if (detail == null) {
                        return;
                    }
                    val detailParsed = JSON.parse(JSON.stringify(detail)) as UTSJSONObject;
                    val current = detailParsed["current"];
                    if (current == null) {
                        return;
                    }
                    val tab = parseInt(current.toString(10));
                    // A value that does not parse as a number leaves currentTab alone. It is still
                    // passed to loadTabData, where it matches none of 0, 1 or 2.
                    if (!isNaN(tab) && !numberEquals(currentTab.value, tab)) {
                        currentTab.value = tab;
                    }
                    loadTabData(tab, false);
                }
                catch (e: Throwable) {}
            }
            ;
            // Refreshes only the current tab. The refreshing flag is raised first so
            // refresher-triggered stays on until the loader's finally, or resetAll, clears it.
            // Awaiting the loader keeps this promise pending until the reload finishes.
            val onRefresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (numberEquals(currentTab.value, 0)) {
                        guideRefreshing.value = true;
                        loadGuiderList(true).await();
                    }
                    else if (numberEquals(currentTab.value, 1)) {
                        merchantRefreshing.value = true;
                        loadMerchantList(true).await();
                    }
                    else if (numberEquals(currentTab.value, 2)) {
                        routeRefreshing.value = true;
                        loadRouteList(true).await();
                    }
                });
            }
            ;
            // Every tab's scroll view calls this at the bottom, but only the current tab acts. The
            // page is advanced before the call because the loader reads it into the request. The
            // loading and hasMore checks stop it from stacking requests or going past the last
            // page. Example: guidePage 2, not loading, hasMore true, so guidePage becomes 3 and
            // page 3 is appended.
            val onReachBottom = fun(){
                if (numberEquals(currentTab.value, 0) && !guideLoading.value && guideHasMore.value) {
                    guidePage.value = guidePage.value + 1;
                    loadGuiderList(false);
                }
                else if (numberEquals(currentTab.value, 1) && !merchantLoading.value && merchantHasMore.value) {
                    merchantPage.value = merchantPage.value + 1;
                    loadMerchantList(false);
                }
                else if (numberEquals(currentTab.value, 2) && !routeLoading.value && routeHasMore.value) {
                    routePage.value = routePage.value + 1;
                    loadRouteList(false);
                }
            }
            ;
            // Opens the city picker with cityName URL-encoded into both query parameters. A chosen
            // city comes back through the onCitySelected event that this page listens for from
            // onMounted.
            val openCitySelect = fun(){
                val currentCity = cityName.value;
                val locationCity = cityName.value;
                uni_navigateTo(NavigateToOptions(url = "/packageB/citySelect/index?currentCity=" + encodeURIComponent(currentCity) + "&locationCity=" + encodeURIComponent(locationCity)));
            }
            ;
            // The payload can have any shape, so it is normalised through a JSON round trip before
            // city is read. Only a non-empty city updates cityName and calls resetAll, which
            // reloads the current tab for that city. A payload that fails to parse is logged and
            // otherwise ignored.
            val onCitySelected = fun(data: Any?){
                if (data != null) {
                    try {
                        val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val city = dataObj["city"]
                        if (city != null && city.toString(10) != "") {
                            cityName.value = city.toString(10)
                            resetAll()
                        }
                    } catch (error: Throwable) {
                        console.error("解析城市数据失败:", error)
                    }
                }
            }
            ;
            // The filter button only shows a 筛选功能开发中 toast and changes no state.
            val showFilterNotice = fun(){
                uni_showToast(ShowToastOptions(title = "筛选功能开发中", icon = "none"));
            }
            ;
            val openSearch = fun(){
                uni_navigateTo(NavigateToOptions(url = "/packageB/search/search"));
            }
            ;
            val openAddGuide = fun(){
                uni_navigateTo(NavigateToOptions(url = "/packageB/index/components/addGuide"));
            }
            ;
            val openSubmitOrder = fun(){
                // Sends the API form of the city, so the default 中国 or 全部 goes as an empty city
                // parameter.
                uni_navigateTo(NavigateToOptions(url = "/packageA/submitOrder/index?city=" + encodeURIComponent(getCityNameForApi())));
            }
            ;
            // Each card tap reads the item's id field with getStringProp and navigates only when
            // the id is non-empty. Guides use memberGuideKid, 玩处 and 定制 use kid, and the route
            // page receives its id as lineKid.
            val onGuideClick = fun(item: Any?){
                val kid = getStringProp(item, "memberGuideKid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid));
                }
            }
            ;
            val onMerchantClick = fun(item: Any?){
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/merchantDetail/index?id=" + kid));
                }
            }
            ;
            val onRouteClick = fun(item: Any?){
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageB/routeInfo/index?lineKid=" + kid));
                }
            }
            ;
            // The listeners are registered before initLayout starts the first load. onUnmounted
            // passes the same function values to off, which is what removes exactly these
            // listeners. A HOME_LIST_REFRESH_EVENT calls resetAll, which clears and reloads the
            // lists just as a city change does.
            onMounted(fun(){
                uni__on("onCitySelected", onCitySelected);
                uni__on(HOME_LIST_REFRESH_EVENT, resetAll);
                initLayout();
            }
            );
            onUnmounted(fun(){
                uni__off("onCitySelected", onCitySelected);
                uni__off(HOME_LIST_REFRESH_EVENT, resetAll);
            }
            );
            // 渲染
            return fun(): Any? {
                // The header is fixed in styles0, so the swiper is pushed down by a top margin of
                // headerHeight and given a height of swiperHeight. Its current follows currentTab,
                // and its change event calls onPageChange, which keeps taps and swipes in step.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("image", _uM("class" to "bg-index-header", "src" to "/static/iconimages/n_index_head.png", "mode" to "aspectFill")),
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "search-bar"), _uA(
                            _cE("view", _uM("class" to "location", "onClick" to openCitySelect), _uA(
                                _cE("image", _uM("class" to "location-icon", "src" to "/static/iconimages/n_index_location.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "location-text"), _tD(cityName.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "arrow"), "▼")
                            )),
                            _cE("view", _uM("class" to "search-input", "onClick" to openSearch), _uA(
                                _cE("image", _uM("class" to "search-icon", "src" to "/static/iconimages/n_index_search.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "search-placeholder"), "搜索昵称或定制")
                            )),
                            _cE("view", _uM("class" to "publish-btn", "onClick" to openAddGuide), _uA(
                                _cE("image", _uM("class" to "publish-icon", "src" to "/static/iconimages/n_index_send.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "publish-text"), "发布")
                            ))
                        )),
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                                // Each tab item marks its text active and shows the underline only
                                // while currentTab equals its own index.
                                onTabSelected(0);
                            }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to numberEquals(currentTab.value, 0))
                                ))), "向导", 2 /* CLASS */),
                                if (numberEquals(currentTab.value, 0)) {
                                    _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                                onTabSelected(1);
                            }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to numberEquals(currentTab.value, 1))
                                ))), "玩处", 2 /* CLASS */),
                                if (numberEquals(currentTab.value, 1)) {
                                    _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                                onTabSelected(2);
                            }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to numberEquals(currentTab.value, 2))
                                ))), "定制", 2 /* CLASS */),
                                if (numberEquals(currentTab.value, 2)) {
                                    _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "filter-btn", "onClick" to showFilterNotice), _uA(
                                _cE("image", _uM("class" to "filter-icon", "src" to "/static/iconimages/n_index_screen.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "filter-text"), "全部")
                            ))
                        ))
                    ), 4 /* STYLE */),
                    _cE("swiper", _uM("class" to "swiper-container", "style" to _nS(_uM("marginTop" to (headerHeight.value + "px"), "height" to (swiperHeight.value + "px"))), "current" to currentTab.value, "onChange" to onPageChange), _uA(
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("height" to (swiperHeight.value + "px"))), "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to guideRefreshing.value, "show-scrollbar" to false, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onReachBottom), _uA(
                                if (isTrue(guideLoading.value && numberEquals(guideCount.value, 0))) {
                                    // The body shows one of three states. The loading status
                                    // appears only while loading with no items, and the empty
                                    // status when there are no items and no load is running.
                                    // Otherwise the cards are shown, so a page load keeps them on
                                    // screen.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                                } else if (numberEquals(guideCount.value, 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无向导"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "guider-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(guideList.value, fun(item, index, __index, _cached): Any {
                                            // Cards are keyed by guideKey so the keyed fragment
                                            // can match rows across appends and refreshes. The
                                            // card's click is wired to onGuideClick.
                                            return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to guideKey(item, index), "data" to item, "onClick" to onGuideClick), null, 8 /* PROPS */, _uA(
                                                "data"
                                            ))
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                },
                                if (isTrue(guideHasMore.value && !guideLoading.value && guideCount.value > 0)) {
                                    // Both footers need at least one item. loadMore shows while
                                    // more pages remain and no load is running, and noMore shows
                                    // once hasMore is false. While a page load runs, neither
                                    // footer shows.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!guideHasMore.value && guideCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44 /* STYLE, PROPS, NEED_HYDRATION */, _uA(
                                "refresher-triggered"
                            ))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("height" to (swiperHeight.value + "px"))), "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to merchantRefreshing.value, "show-scrollbar" to false, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onReachBottom), _uA(
                                if (isTrue(merchantLoading.value && numberEquals(merchantCount.value, 0))) {
                                    // Same three-state body and footers as the guide tab, driven
                                    // by the merchant fields and merchant cards.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                                } else if (numberEquals(merchantCount.value, 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无玩处"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "merchant-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(merchantList.value, fun(item, index, __index, _cached): Any {
                                            return _cV(unref(GenComponentsMerchantCardIndexClass), _uM("key" to merchantKey(item, index), "data" to item, "onClick" to onMerchantClick), null, 8 /* PROPS */, _uA(
                                                "data"
                                            ))
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                },
                                if (isTrue(merchantHasMore.value && !merchantLoading.value && merchantCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!merchantHasMore.value && merchantCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44 /* STYLE, PROPS, NEED_HYDRATION */, _uA(
                                "refresher-triggered"
                            ))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to routeRefreshing.value, "show-scrollbar" to false, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onReachBottom), _uA(
                                if (isTrue(routeLoading.value && numberEquals(routeCount.value, 0))) {
                                    // Same states again for routes. This scroll view sets no
                                    // inline height, unlike the other two, and takes its size from
                                    // the scroll-view class.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                                } else if (numberEquals(routeCount.value, 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无定制"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "route-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(routeList.value, fun(item, index, __index, _cached): Any {
                                            return _cV(unref(GenComponentsRouteCardIndexClass), _uM("key" to routeKey(item, index), "data" to item, "onClick" to onRouteClick), null, 8 /* PROPS */, _uA(
                                                "data"
                                            ))
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                },
                                if (isTrue(routeHasMore.value && !routeLoading.value && routeCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(!routeHasMore.value && routeCount.value > 0)) {
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40 /* PROPS, NEED_HYDRATION */, _uA(
                                "refresher-triggered"
                            ))
                        ))
                    ), 44 /* STYLE, PROPS, NEED_HYDRATION */, _uA(
                        "current"
                    )),
                    if (numberEquals(currentTab.value, 0)) {
                        // Shown only on the guide tab. It opens the order page with the current
                        // API city.
                        _cE("view", _uM("key" to 0, "class" to "find-guide-btn", "onClick" to openSubmitOrder), _uA(
                            _cE("text", _uM("class" to "btn-text"), "找向导")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ));
            }
            ;
        }
        ;
        /**
         * Built once, on first access through lazy, from this page's styles0 together with
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every read builds the map anew. Its keys are the class names used by the
         * render function. header and find-guide-btn are fixed with zIndex 100 and 999, both above
         * the swiper's 10.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#FFFFFF")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "header" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "zIndex" to 100)), "search-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "84rpx")), "location" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to "16rpx")), "location-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "4rpx")), "location-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "arrow" to _pS(_uM("fontSize" to "20rpx", "color" to "#333333", "marginLeft" to "6rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "paddingLeft" to "26rpx", "paddingRight" to "26rpx", "paddingTop" to 0, "paddingBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "32rpx")), "search-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginRight" to "22rpx")), "search-placeholder" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "publish-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "publish-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginBottom" to "6rpx")), "publish-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")), "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")), "filter-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "60rpx", "marginLeft" to "auto")), "filter-icon" to _pS(_uM("width" to "28rpx", "height" to "28rpx", "marginRight" to "10rpx")), "filter-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")), "swiper-container" to _pS(_uM("width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 10)), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)")), "guider-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")), "merchant-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")), "route-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "width" to "750rpx", "paddingTop" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")), "find-guide-btn" to _pS(_uM("position" to "fixed", "bottom" to "180rpx", "right" to "32rpx", "width" to "168rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999)), "btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#FFFFFF", "fontWeight" to "bold")))
            }
        /**
         * This page declares no props, emits, injections or registered components. The card and
         * status components are referenced directly in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
