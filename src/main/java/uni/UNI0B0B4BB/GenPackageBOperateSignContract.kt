/*
 * Renders a page that lists guides the signed-in user can promote, with search, pull-to-refresh,
 * paged loading and a share popup. Setup keeps all state in refs, and loadGuidesList is the one
 * path that fetches a page, merges it into guidesList and updates totalCount, exclusiveCount,
 * hasMore and userShortKid. The search box, the refresher and scrolling to the bottom all reach it
 * through onSearch, onRefresh and onLoadMore. onLoad checks the login first and either redirects
 * or starts the first load. The render function reads the same refs, so each load redraws the
 * stats card, the list and the footer, while small getItem helpers read fields from untyped list
 * items without throwing.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives entirely in the companion's setup function; the constructor
 * only passes the instance and renderer on to Page.
 */
open class GenPackageBOperateSignContract : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per page instance: it creates the reactive state and handlers as locals shared
         * by closure, registers the lifecycle hooks, and returns the render function.
         */
        @Suppress("UNCHECKED_CAST")
        var setup: (__props: GenPackageBOperateSignContract) -> Any? = fun(__props: GenPackageBOperateSignContract): Any? {
            // getCurrentInstance is only non-null while a component's setup is running, so the !!
            // holds only when the framework calls this function during setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBOperateSignContract
            val _cache = __ins.renderCache
            // Reads one field as text from an item of unknown type by round-tripping it through
            // JSON into a UTSJSONObject; a null item, a failed parse or cast, a missing field or
            // an empty value all give "".
            fun getItemStr(item: Any?, key: String): String {
                if (item == null) {
                    return ""
                }
                try {
                    val obj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val value = obj[key]
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10)
                    }
                } catch (_e: Throwable) {}
                return ""
            }
            // Same round-trip as getItemStr, but the field's text goes through parseFloat: "12.5"
            // gives 12.5, while a missing field, "abc" (NaN) or any exception gives 0.
            fun getItemNum(item: Any?, key: String): Number {
                if (item == null) {
                    return 0
                }
                try {
                    val obj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val value = obj[key]
                    if (value != null) {
                        val numValue = parseFloat(value.toString(10))
                        if (!isNaN(numValue)) {
                            return numValue
                        }
                    }
                } catch (_e: Throwable) {}
                return 0
            }
            // True only when the field's text is exactly "true", so a boolean true or the string
            // "true" counts, while 1, "TRUE" or a missing field gives false.
            fun getItemBoolProp(item: Any?, key: String): Boolean {
                if (item == null) {
                    return false
                }
                try {
                    val obj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val value = obj[key]
                    if (value != null) {
                        return value.toString(10) == "true"
                    }
                } catch (_e: Throwable) {}
                return false
            }
            // State shared by the loader, the handlers and the render function; pageNumber and
            // pageSize go out with every request, starting at page 1 with 10 items.
            val searchKeyword = ref("")
            val loading = ref(false)
            val refreshing = ref(false)
            val hasMore = ref(true)
            val pageNumber = ref<Number>(1)
            val pageSize = ref<Number>(10)
            val totalCount = ref<Number>(0)
            val exclusiveCount = ref<Number>(0)
            val guidesList = ref<UTSArray<Any>>(UTSArray())
            // Filled from the shortKid of a list response and passed as referrerShortKid when a
            // guide is shared.
            val userShortKid = ref("")
            val popupVisible = ref(false)
            // Payload handed to the share popup; openShare rebuilds it before the popup is shown.
            val shareData = ref<Any>(UTSJSONObject())
            // Length of guidesList, or 0 if the value is not an array; the render function uses it
            // to choose between the loading box, the list and the empty state.
            val guidesCount = computed(fun(): Number {
                try {
                    val list = guidesList.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                } catch (_e: Throwable) {}
                return 0
            }
            )
            // Render key for a list row: kid, else memberGuideKid, else the row index as text, so
            // a row with neither id is keyed by its position.
            fun getGuideKey(item: Any?, index: Number): String {
                var kid = getItemStr(item, "kid")
                if (kid != "") {
                    return kid
                }
                kid = getItemStr(item, "memberGuideKid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }
            // An empty or missing avatar falls back to the bundled default image; the same result
            // is used both in the row and in the share payload.
            fun getGuideAvatar(item: Any?): String {
                var avatar = getItemStr(item, "avatar")
                if (avatar != "") {
                    return avatar
                }
                return "/static/iconimages/default_avatar.png"
            }
            fun getGuideName(item: Any?): String {
                var name = getItemStr(item, "nickname")
                if (name != "") {
                    return name
                }
                return "未知向导"
            }
            fun getGuidePrice(item: Any?): String {
                val price = getItemNum(item, "servicePrice")
                return price.toString(10)
            }
            fun getGuideRate(item: Any?): String {
                val rate = getItemNum(item, "operateRate")
                return rate.toString(10)
            }
            // A positive commissionAmount from the server wins; zero or below falls through to the
            // estimate. Example: servicePrice 300 and operateRate 15 give 300 * 15 / 100 = 45,
            // shown as "45.00".
            fun getGuideCommission(item: Any?): String {
                val amount = getItemNum(item, "commissionAmount")
                if (amount > 0) {
                    return amount.toFixed(2)
                }
                //  预估佣金 = (服务价格 * 佣金费率) / 100
                val price = getItemNum(item, "servicePrice")
                val rate = getItemNum(item, "operateRate")
                val commission = price * rate / 100
                return commission.toFixed(2)
            }
            fun isGuideExclusive(item: Any?): Boolean {
                return getItemBoolProp(item, "isExclusive")
            }
            // Raised by each loadGuidesList call that passes the busy check; each call keeps its
            // own number, so only the latest call may apply its response or clear the busy flags.
            var loadSeq = 0
            // A refresh resets the page to 1 and clears the list before the busy check. While a
            // load is running, further non-refresh calls return at once and are not queued; a
            // refresh starts anew and the older response is dropped.
            fun loadGuidesList(refresh: Boolean): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
                if (refresh) {
                    pageNumber.value = 1
                    guidesList.value = UTSArray()
                }
                if (loading.value && !refresh) {
                    return@w
                }
                // Marked busy before the sequence number is taken, so onLoadMore and other
                // non-refresh calls see the load in progress.
                loading.value = true
                loadSeq = loadSeq + 1
                val seq = loadSeq
                try {
                    // The user's kid comes from getCurrentUserIdReliable, called through a cast to
                    // a function with no arguments.
                    val tutorKid = (::getCurrentUserIdReliable as (() -> String))()
                    // The constructor reads the refs' current values, so the keyword and page
                    // number are fixed here even if the user keeps typing while the request runs.
                    val params = GuidesListParams(tutorKid = tutorKid, searchKeyword = searchKeyword, pageNumber = pageNumber, pageSize = pageSize)
                    val res = await((queryPromotableGuides as ((guideList: GuidesListParams) -> UTSPromise<Any?>))(params))
                    // A newer call started while this one was waiting (for example a search on the
                    // next keystroke), so this response is dropped and the newer call owns the
                    // state.
                    if (seq != loadSeq) {
                        return@w
                    }
                    if (res != null) {
                        // The response and its data field are each round-tripped through JSON so
                        // fields can be read by key; a null res or missing data leaves the list,
                        // counts and hasMore unchanged.
                        val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        val data = resData["data"]
                        if (data != null) {
                            val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                            val dataArr = dataObj["entities"]
                            val dataCount = dataObj["count"]
                            //  获取 shortKid
                            val dataShortKid = dataObj["shortKid"]
                            // Overwritten only by a non-empty value, so a page without shortKid
                            // keeps the one from an earlier response.
                            if (dataShortKid != null && dataShortKid.toString(10) != "") {
                                userShortKid.value = dataShortKid.toString(10)
                            }
                            //  确保是 UTSArray
                            var itemsArr: UTSArray<Any> = UTSArray()
                            // A missing or non-array entities field is treated as an empty page.
                            if (dataArr != null && UTSArray.isArray(dataArr)) {
                                itemsArr = dataArr as UTSArray<Any>
                            }
                            // count is the server's total: text such as "25" becomes 25, while a
                            // missing or unparsable value becomes 0, which also forces hasMore to
                            // false below.
                            var count: Number = 0
                            if (dataCount != null) {
                                val parsedCount = parseInt(dataCount.toString(10))
                                if (!isNaN(parsedCount)) {
                                    count = parsedCount
                                }
                            }
                            totalCount.value = count
                            // Page 1 sets the count; later pages add their items to it, so it
                            // covers the whole accumulated list.
                            var exclusive: Number = 0
                            var index: Number = 0
                            // Counts the items on this page whose isExclusive reads as true.
                            while (index < itemsArr.length) {
                                val item = itemsArr[index]
                                if (getItemBoolProp(item, "isExclusive") == true) {
                                    exclusive = exclusive + 1
                                }
                                index = index + 1
                            }
                            exclusiveCount.value = if (numberEquals(pageNumber.value, 1)) exclusive else exclusiveCount.value + exclusive
                            // Page 1 replaces the list; a later page is pushed onto the existing
                            // array, which is then assigned back to the ref.
                            if (numberEquals(pageNumber.value, 1)) {
                                guidesList.value = itemsArr
                            } else {
                                //  追加数据
                                val currentList = guidesList.value
                                var pos: Number = 0
                                while (pos < itemsArr.length) {
                                    val item = itemsArr[pos]
                                    currentList.push(item)
                                    pos = pos + 1
                                }
                                guidesList.value = currentList
                            }
                            val listLength = guidesList.value.length
                            // Paging goes on only while the last page was non-empty and fewer
                            // items are loaded than the total. With count 25 and pageSize 10,
                            // pages 1, 2 and 3 leave 10, 20 and 25 items, so hasMore is true,
                            // true, then false; an empty page also stops paging before the total
                            // is reached.
                            hasMore.value = itemsArr.length > 0 && listLength < count
                        }
                    }
                } catch (e: Throwable) {
                    console.error("加载向导列表失败:", e)
                    showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                    // A failed load-more that is still current steps pageNumber back, so the next
                    // scroll to the bottom asks for the same page again: a failed page 3 returns
                    // to 2, and onLoadMore raises it to 3 again.
                    if (!refresh && seq == loadSeq) {
                        pageNumber.value = pageNumber.value - 1
                    }
                } finally{
                    // Only the latest call clears the flags; a superseded call leaves them to the
                    // call that replaced it, so the spinner stays on until that call ends.
                    if (seq == loadSeq) {
                        loading.value = false
                        refreshing.value = false
                    }
                }
                Unit
            }
            )
            // Reloads from page 1 with whatever searchKeyword holds at call time.
            fun onSearch() {
                loadGuidesList(true)
            }
            fun onRefresh() {
                // Turns on the pull-down indicator, which is bound to refresher-triggered and
                // turned off in loadGuidesList's finally block.
                refreshing.value = true
                loadGuidesList(true)
            }
            fun onLoadMore() {
                // Stops at the end of the data or while a load is running; pageNumber is raised
                // before the call so the request asks for the next page, and a failed load rolls
                // it back.
                if (!hasMore.value || loading.value) {
                    return
                }
                pageNumber.value += 1
                loadGuidesList(false)
            }
            fun openShare(item: Any?) {
                // In the payload, guideKid falls back to memberGuideKid when kid is empty; price
                // and rate go in as numbers, while desc and summary embed the price as text.
                val guideKid = getItemStr(item, "kid")
                val memberGuideKid = getItemStr(item, "memberGuideKid")
                val guideName = getGuideName(item)
                val guideAvatar = getGuideAvatar(item)
                val servicePriceStr = getItemNum(item, "servicePrice")
                val rate = getItemNum(item, "operateRate")
                shareData.value = _uO("title" to "${guideName} - 专业向导服务", "desc" to "服务价格: ¥${servicePriceStr.toString(10)}/天", "summary" to "服务价格: ¥${servicePriceStr.toString(10)}/天", "imageUrl" to guideAvatar, "guideKid" to if (guideKid != "") {
                    guideKid
                } else {
                    memberGuideKid
                }
                , "guideName" to guideName, "guideAvatar" to guideAvatar, "servicePrice" to servicePriceStr, "commissionRate" to rate, "referrerShortKid" to userShortKid.value)
                // The popup opens only after shareData is replaced, so it shows the chosen guide.
                popupVisible.value = true
            }
            // Receives the channel picked in the share popup and only logs it.
            fun onShare(channel: String) {
                console.log("分享到:", channel)
            }
            onLoad(fun(_: OnLoadOptions) {
                // Without a login the page navigates to the login page and loads nothing;
                // otherwise it starts the first load as a refresh.
                val isLogin = (::checkUserLoginReliable as (() -> Boolean))()
                if (!isLogin) {
                    navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    return
                }
                loadGuidesList(true)
            }
            )
            onShow(fun() {}
            )
            // Render function; it reads the refs above, so it redraws after any of them change.
            return fun(): Any? {
                // Each input event first stores the new text in searchKeyword and then calls
                // onSearch, so every keystroke starts a new search from page 1 with the updated
                // keyword.
                return _cE("view", _uM("class" to "sign-contract-page"), _uA(_cE("view", _uM("class" to "search-container plr-24 mt-20"), _uA(_cE("view", _uM("class" to "search-box"), _uA(_cE("image", _uM("class" to "search-icon", "src" to "/static/iconimages/n_index_search.png", "mode" to "aspectFit")), _cE("input", _uM("class" to "search-input", "type" to "text", "placeholder" to "搜索向导", "placeholder-class" to "search-placeholder", "modelValue" to searchKeyword.value, "onInput" to _uA<Any>(fun(`$event`: UniInputEvent){
                    searchKeyword.value = `$event`.detail.value
                }
                , ::onSearch)), null, 40, _uA("modelValue", "onInput")))))), if (totalCount.value > 0) {
                    _cE("view", _uM("key" to 0, "class" to "stats-card"), _uA(_cE("view", _uM("class" to "stat-item"), _uA(_cE("text", _uM("class" to "stat-value primary-color"), _tD(totalCount.value), 1), _cE("text", _uM("class" to "stat-label"), "可推广向导"))), _cE("view", _uM("class" to "stat-item"), _uA(_cE("text", _uM("class" to "stat-value success-color"), _tD(exclusiveCount.value), 1), _cE("text", _uM("class" to "stat-label"), "独家签约")))))
                } else {
                    _cC("v-if", true)
                }
                , _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false, "onScrolltolower" to ::onLoadMore, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to ::onRefresh), _uA(if (isTrue(loading.value && numberEquals(guidesCount.value, 0))) {
                    _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(_cE("text", _uM("class" to "loading-text"), "加载中...")))
                } else if (guidesCount.value > 0) {
                    // Each row is keyed by getGuideKey and shows the badge, avatar, name, daily
                    // price, commission and rate through the helper getters.
                    _cE("view", _uM("key" to 1, "class" to "guide-list"), _uA(_cE(Fragment, null, RenderHelpers.renderList(guidesList.value, fun(item, index, __index, _cached): Any {
                        return _cE("view", _uM("key" to getGuideKey(item, index), "class" to "guide-item"), _uA(if (isGuideExclusive(item) == true) {
                            _cE("view", _uM("key" to 0, "class" to "exclusive-badge"), _uA(_cE("text", _uM("class" to "exclusive-text"), "独家")))
                        } else {
                            _cC("v-if", true)
                        }
                        , _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getGuideAvatar(item), "customSize" to 100, "clickMode" to "none"), null, 8, _uA("url")), _cE("view", _uM("class" to "guide-info"), _uA(_cE("view", _uM("class" to "guide-row"), _uA(_cE("text", _uM("class" to "guide-name"), _tD(getGuideName(item)), 1))), _cE("view", _uM("class" to "guide-price-row"), _uA(_cE("text", _uM("class" to "guide-price"), "¥" + _tD(getGuidePrice(item)) + "/天", 1), _cE("text", _uM("class" to "guide-commission"), "预计佣金: ¥" + _tD(getGuideCommission(item)), 1))), _cE("view", _uM("class" to "guide-rate-row"), _uA(_cE("text", _uM("class" to "guide-rate-label"), "佣金费率:"), _cE("text", _uM("class" to "guide-rate-value"), _tD(getGuideRate(item)) + "%", 1))))), _cE("view", _uM("class" to "guide-actions"), _uA(_cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "size" to "small", "onClick" to fun(){
                            openShare(item)
                        }
                        ), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(" 推荐 ")
                        }
                        ), "_" to 2), 1032, _uA("onClick"))))))
                    }
                    ), 128)))
                } else {
                    _cC("v-if", true)
                }
                , if (isTrue(numberEquals(guidesCount.value, 0) && !loading.value)) {
                    // The empty state shows only when nothing is listed and no load is running, so
                    // it does not flash during the first request.
                    _cV(unref(genComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无可推广向导"))
                } else {
                    _cC("v-if", true)
                }
                , if (guidesCount.value > 0) {
                    // The footer under a non-empty list reflects the loading and hasMore flags.
                    _cV(unref(genComponentsBaseListStatusClass), _uM("key" to 3, "loading" to loading.value, "hasMore" to hasMore.value), null, 8, _uA("loading", "hasMore"))
                } else {
                    _cC("v-if", true)
                }
                ), 40, _uA("refresher-triggered")), _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to popupVisible.value, "onUpdate:visity" to fun(visible: Boolean){
                    popupVisible.value = visible
                }
                , "shareData" to shareData.value, "onShare" to ::onShare), null, 8, _uA("visity", "onUpdate:visity", "shareData"))))
            }
            ;
        }
        ;
        /**
         * Built once on first access by combining this page's styles0 with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Maps each class name used by the render function to its style properties; a new map is
         * built on every read.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("sign-contract-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "search-container" to _pS(_uM("marginBottom" to "20rpx")), "search-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "100rpx", "borderTopRightRadius" to "100rpx", "borderBottomRightRadius" to "100rpx", "borderBottomLeftRadius" to "100rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "height" to "80rpx")), "search-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "marginRight" to "16rpx", "opacity" to .6)), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "fontSize" to "28rpx", "color" to "#333333")), "search-placeholder" to _pS(_uM("color" to "#999999", "fontSize" to "28rpx")), "search-filter-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to "60rpx", "height" to "60rpx", "marginLeft" to "16rpx")), "filter-icon-small" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "opacity" to .6)), "stats-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "stat-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "stat-value" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "700", "lineHeight" to 1.2)), "primary-color" to _pS(_uM("color" to "#2DCAC2")), "success-color" to _pS(_uM("color" to "#52C41A")), "stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginTop" to "8rpx")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "guide-list" to _pS(_uM("paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx")), "guide-item" to _pS(_uM("position" to "relative", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")), "exclusive-badge" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "backgroundColor" to "#FF6B35", "paddingTop" to "4rpx", "paddingRight" to "12rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "16rpx", "borderBottomRightRadius" to "16rpx")), "exclusive-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#FFFFFF")), "guide-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "16rpx")), "guide-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "guide-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold")), "guide-price-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "8rpx")), "guide-price" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "guide-commission" to _pS(_uM("fontSize" to "24rpx", "color" to "#2DCAC2", "marginLeft" to "16rpx")), "guide-rate-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "4rpx")), "guide-rate-label" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "guide-rate-value" to _pS(_uM("fontSize" to "22rpx", "color" to "#666666", "marginLeft" to "8rpx")), "guide-actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "16rpx")), "plr-24" to _pS(_uM("paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "mt-20" to _pS(_uM("marginTop" to "20rpx")));
            }
    }
}
