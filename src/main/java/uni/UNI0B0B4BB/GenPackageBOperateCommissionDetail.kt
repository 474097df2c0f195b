/*
 * Shows the current user's commission records as a paged, pull-to-refresh list under two summary
 * totals, and opens the linked order when a row is tapped. All state lives in refs created by
 * setup: the raw rows, the page cursor, the loading, refreshing and more-available flags, and a
 * request counter so only the newest response is applied. Mounting waits for a login status, then
 * sizes the scroll area and loads page 1; showing the page again reloads only while the list is
 * empty. Each row's texts come from helpers that parse the raw item as JSON and fall back to fixed
 * text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.compareTo
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.substring
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives in the companion's setup function and whose look comes from
 * the companion's styles; the constructor only forwards the component instance and renderer.
 */
open class GenPackageBOperateCommissionDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: creates the reactive state and helper closures, registers
         * the mount and show hooks, and returns the render function that reads that state on every
         * re-render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBOperateCommissionDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBOperateCommissionDetail
            val _cache = __ins.renderCache
            // Turns any value into a UTSJSONObject by a stringify and parse round trip, so rows of
            // any shape can be read by key; gives null for null input, or when parsing or the cast
            // fails, e.g. for a value whose JSON is a number rather than an object.
            val toJson = fun(obj: Any?): UTSJSONObject? {
                if (obj == null) {
                    return null
                }
                try {
                    return JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                } catch (e: Throwable) {
                    return null
                }
            }
            // Returns the field as text, or an empty string when the object or field is null; most
            // callers treat the empty string as absent, so a field that holds an empty string
            // counts as missing.
            val getString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val value = obj[key]
                return if (value != null) value.toString(10) else ""
            }
            // Reads a field as a number through its text form, giving 0 for a null object, a
            // missing field or text that does not parse; e.g. "12.5" gives 12.5 and "abc" gives 0.
            val getNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val value = obj[key]
                if (value == null) {
                    return 0
                }
                val num = parseFloat(value.toString(10))
                return if (isNaN(num)) 0 else num
            }
            // Pixel height of the scroll view; 500 holds only until initPage computes the real
            // value.
            val scrollHeight = ref<Number>(500)
            // Rows loaded so far, kept as raw items and read only through the helpers below.
            val commissions = ref(UTSArray<Any?>())
            // 1-based page to request; onLoadMore raises it before loading and both failure paths
            // lower it again.
            val pageNum = ref<Number>(1)
            val pageSize = ref<Number>(10)
            val loading = ref(false)
            val refreshing = ref(false)
            // Cleared once a page returns fewer rows than pageSize or no entity array, which
            // blocks load-more until a reset.
            val hasMore = ref(true)
            // Totals are kept as two-decimal strings and change only when a successful response
            // carries a parseable value, so a response without them keeps the previous figures.
            val totalAmount = ref("0.00")
            val monthAmount = ref("0.00")
            // Raised by every request; each handler compares its captured value with this one, so
            // only the latest request's result or error touches the state.
            var loadSeq = 0
            // Row count used by the template and onShow; falls back to 0 if the list is not an
            // array or reading it throws.
            val count = computed(fun(): Number {
                try {
                    if (commissions.value != null && UTSArray.isArray(commissions.value)) {
                        return commissions.value.length
                    }
                    return 0
                }
                 catch (e: Throwable) {
                    return 0
                }
            }
            )
            // List key for a row: its kid when present, otherwise the row index, e.g. an item
            // without kid at index 3 gets "3".
            val formatKey = fun(item: Any?, index: Number): String {
                val o = toJson(item)
                if (o == null) {
                    return index.toString(10)
                }
                val kid = getString(o, "kid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }
            // Row title: guideName followed by a fixed suffix, or the fixed text alone when the
            // name is missing or the item cannot be parsed.
            val getTitle = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return "推广佣金"
                }
                val guideName = getString(o, "guideName")
                return if (guideName != "") guideName + " - 推广佣金" else "推广佣金"
            }
            // Prefers createTime, falls back to settleTime, and keeps at most the first 16
            // characters, so a value in yyyy-MM-dd HH:mm:ss form is cut to minutes.
            val getTime = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return ""
                }
                var t = getString(o, "createTime")
                if (t == "") {
                    t = getString(o, "settleTime")
                }
                return if (t != "" && t.length > 16) t.substring(0, 16) else t
            }
            // Shows orderNo, or orderKid when that is empty, cut to its last 10 characters; e.g.
            // "AB123456789012" becomes "3456789012", and a row with neither shows "-".
            val getOrderNo = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return "-"
                }
                var orderNo = getString(o, "orderNo")
                if (orderNo == "") {
                    orderNo = getString(o, "orderKid")
                }
                if (orderNo != "" && orderNo.length > 10) {
                    return orderNo.substring(orderNo.length - 10)
                }
                return if (orderNo != "") orderNo else "-"
            }
            // Commission amount with two decimals; a missing or unparsable amount shows "0.00",
            // and 12.5 shows "12.50".
            val getAmount = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return "0.00"
                }
                return getNumber(o, "commissionAmount").toFixed(2)
            }
            // Maps status 10, 20 and 30 to their label texts; any other value, including a missing
            // status read as 0, gives an empty label.
            val getStatusText = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return ""
                }
                val status = getNumber(o, "status")
                return if (numberEquals(status, 10)) "待结算" else if (numberEquals(status, 20)) "已结算" else if (numberEquals(status, 30)) "已取消" else ""
            }
            // Uses the same three status codes as getStatusText to pick a CSS class defined in
            // styles0; other values add no class.
            val getStatusClass = fun(item: Any?): String {
                val o = toJson(item)
                if (o == null) {
                    return ""
                }
                val status = getNumber(o, "status")
                return if (numberEquals(status, 10)) "status-pending" else if (numberEquals(status, 20)) "status-settled" else if (numberEquals(status, 30)) "status-cancelled" else ""
            }
            // Loads one page of commissions into the list. With reset it starts again from page 1.
            // Otherwise it appends the page that pageNum already points to, so callers must
            // advance pageNum first. A reset call always empties the list and sends a request,
            // and any response still pending from an earlier call is then ignored.
            val loadCommissionList = fun(reset: Boolean){
                // Without a confirmed login nothing is fetched: the refresh spinner is stopped and
                // requireLoginReliable is called with this page's path.
                if (!checkUserLoginReliable()) {
                    refreshing.value = false
                    requireLoginReliable(true, "/packageB/operate/commissionDetail")
                    return
                }
                // A reset clears the list and cursor before the guards below, so it goes ahead
                // even while a load-more request is in flight.
                if (reset) {
                    pageNum.value = 1
                    commissions.value = UTSArray()
                    hasMore.value = true
                }
                // Only one load-more request may be in flight. Every exit of the response and error
                // handlers below clears loading; if one path left it set, no later load could ever run.
                if (loading.value && !reset) {
                    return
                }
                // Once hasMore is false only a reset can load again.
                if (!hasMore.value && !reset) {
                    return
                }
                loading.value = true
                // CommissionParams copies pageNum and pageSize at this moment, so later changes to
                // the refs do not alter this request.
                val tutorKid = getCurrentUserIdReliable()
                val apiParams = CommissionParams(tutorKid, pageNum, pageSize)
                // Capture this request's number for the staleness checks in both handlers.
                loadSeq = loadSeq + 1
                val seq = loadSeq
                queryTutorCommission(apiParams).then(fun(res: Any?){
                    // A stale response returns without touching the flags; the newer request that
                    // replaced it sets and clears them itself.
                    if (seq != loadSeq) {
                        return
                    }
                    // A response that cannot be parsed, or that lacks data, ends the load without
                    // changing rows, totals or hasMore.
                    val result = toJson(res)
                    if (result == null) {
                        loading.value = false
                        refreshing.value = false
                        return
                    }
                    // The code is compared as text, so both a numeric 200 and the string "200"
                    // count as success.
                    val code = getString(result, "code")
                    if (code == "200") {
                        val data = result["data"]
                        if (data == null) {
                            loading.value = false
                            refreshing.value = false
                            return
                        }
                        val dataJson = toJson(data)
                        if (dataJson == null) {
                            loading.value = false
                            refreshing.value = false
                            return
                        }
                        // Totals are parsed from their text form, e.g. 1234.5 is shown as
                        // "1234.50"; a value that does not parse keeps the old figure.
                        val totalCommission = dataJson["totalCommission"]
                        if (totalCommission != null) {
                            val totalNum = totalCommission.toString(10)
                            val totalFloat = parseFloat(totalNum)
                            if (!isNaN(totalFloat)) {
                                totalAmount.value = totalFloat.toFixed(2)
                            }
                        }
                        val monthCommission = dataJson["monthCommission"]
                        if (monthCommission != null) {
                            val monthNum = monthCommission.toString(10)
                            val monthFloat = parseFloat(monthNum)
                            if (!isNaN(monthFloat)) {
                                monthAmount.value = monthFloat.toFixed(2)
                            }
                        }
                        val entities = dataJson["entities"]
                        if (entities != null && UTSArray.isArray(entities)) {
                            val list = entities as UTSArray<Any?>
                            // A reset replaces the list with this page; otherwise rows are pushed
                            // one by one onto the existing reactive array.
                            if (reset) {
                                commissions.value = list
                            } else {
                                var i: Number = 0
                                while (i < list.length) {
                                    commissions.value.push(list[i])
                                    i = i + 1
                                }
                            }
                            // A full page means more may exist: with pageSize 10, 10 rows keep
                            // hasMore true and 7 clear it; when the total is an exact multiple of
                            // the page size, one extra request returning 0 rows clears it.
                            hasMore.value = list.length >= (pageSize.value as Number)
                        } else {
                            hasMore.value = false
                        }
                        loading.value = false
                        refreshing.value = false
                    } else {
                        loading.value = false
                        refreshing.value = false
                        // Undo onLoadMore's increment so the next scroll asks for the same page
                        // again; e.g. a failed request for page 3 leaves pageNum at 2.
                        if (!reset) {
                            pageNum.value = pageNum.value - 1
                        }
                        showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                    }
                }
                ).`catch`(fun(err: Any?){
                    // Same staleness check as the success handler, so a failed stale request
                    // neither lowers pageNum nor shows a toast.
                    if (seq != loadSeq) {
                        return
                    }
                    loading.value = false
                    refreshing.value = false
                    if (!reset) {
                        pageNum.value = pageNum.value - 1
                    }
                    console.error("加载佣金明细失败:", err)
                    showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                }
                )
            }
            // Pull-to-refresh: set the flag the scroll view's refresher is bound to, then reset
            // the list; the response handlers clear the flag.
            val onRefresh = fun(){
                refreshing.value = true
                loadCommissionList(true)
            }
            // Called when the scroll view hits bottom; skipped while a load runs or after the last
            // page, so repeated bottom events during one request do not skip pages.
            val onLoadMore = fun(){
                if (hasMore.value && !loading.value) {
                    pageNum.value = pageNum.value + 1
                    loadCommissionList(false)
                }
            }
            // Opens the order detail page with the row's orderKid and type=2 in the query; rows
            // without orderKid do nothing on tap.
            val onItemClick = fun(item: Any?){
                val o = toJson(item)
                if (o == null) {
                    return
                }
                val orderKid = getString(o, "orderKid")
                if (orderKid != "") {
                    navigateTo(NavigateToOptions(url = "/packageC/orderDetails/index?orderKid=" + orderKid + "&type=2"))
                }
            }
            // Sizes the scroll view by subtracting the status bar and fixed amounts from the
            // window height, e.g. 800 − 24 − 44 − 90 − 40 − 20 = 582, then loads the first page.
            val initPage = fun(){
                val statusBarHeight = getStatusBarHeight()
                val windowHeight = getWindowHeight()
                scrollHeight.value = windowHeight - statusBarHeight - 44 - 90 - 40 - 20
                loadCommissionList(true)
            }
            // On mount, wait for a login status (passing 2000); status 0 calls
            // requireLoginReliable with this page's path, and any other status sets up the page.
            onMounted(fun(){
                waitForLoginStatus(2000).then(fun(loginStatus: Number){
                    if (numberEquals(loginStatus, 0)) {
                        requireLoginReliable(true, "/packageB/operate/commissionDetail")
                        return
                    }
                    initPage()
                }
                )
            }
            )
            // Each time the page is shown, reload only if logged in and nothing is loaded yet, so
            // coming back to a page that has rows keeps them.
            onShow(fun(){
                if (checkUserLoginReliable() && numberEquals(count.value, 0)) {
                    loadCommissionList(true)
                }
            }
            )
            // Render function: a summary card with both totals, then a scroll view bound to
            // refreshing, onRefresh and onLoadMore that holds the rows, an empty message and a
            // footer.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "stats-card"), _uA(
                        _cE("view", _uM("class" to "stats-item"), _uA(
                            _cE("text", _uM("class" to "stats-value"), "¥" + _tD(totalAmount.value), 1 /* TEXT */),
                            _cE("text", _uM("class" to "stats-label"), "累计佣金")
                        )),
                        _cE("view", _uM("class" to "stats-divider")),
                        _cE("view", _uM("class" to "stats-item"), _uA(
                            _cE("text", _uM("class" to "stats-value"), "¥" + _tD(monthAmount.value), 1 /* TEXT */),
                            _cE("text", _uM("class" to "stats-label"), "本月佣金")
                        ))
                    )),
                    _cE("view", _uM("class" to "list-container"), _uA(
                        _cE("view", _uM("class" to "list-header"), _uA(
                            _cE("text", _uM("class" to "list-title"), "佣金明细")
                        )),
                        _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("height" to scrollHeight.value + "px")), "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onLoadMore), _uA(
                            if (count.value as Number > 0) {
                                // Rows are keyed by formatKey, and a tap passes the raw item to
                                // onItemClick; every row text is recomputed through the helpers on
                                // each render.
                                _cE("view", _uM("key" to 0, "class" to "list-content"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(commissions.value, fun(item, index, __index, _cached): Any {
                                        return _cE("view", _uM("key" to formatKey(item, index), "class" to "commission-item", "onClick" to fun(){
                                            onItemClick(item)
                                        }
                                        ), _uA(
                                            _cE("view", _uM("class" to "item-left"), _uA(
                                                _cE("text", _uM("class" to "item-title"), _tD(getTitle(item)), 1 /* TEXT */),
                                                _cE("text", _uM("class" to "item-time"), _tD(getTime(item)), 1 /* TEXT */),
                                                _cE("text", _uM("class" to "item-order"), "订单号：" + _tD(getOrderNo(item)), 1 /* TEXT */)
                                            )),
                                            _cE("view", _uM("class" to "item-right"), _uA(
                                                _cE("text", _uM("class" to "item-amount"), "+¥" + _tD(getAmount(item)), 1 /* TEXT */),
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "item-status",
                                                    getStatusClass(item)
                                                ))), _tD(getStatusText(item)), 3 /* TEXT, CLASS */)
                                            ))
                                        ), 8 /* PROPS */, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128 /* KEYED_FRAGMENT */)
                                ))
                            } else {
                                // A false branch renders a v-if comment node in place of the
                                // element.
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(numberEquals(count.value, 0) && !(loading.value as Boolean))) {
                                _cE("view", _uM("key" to 1, "class" to "empty-wrapper"), _uA(
                                    _cE("text", _uM("class" to "empty-text"), "暂无佣金记录")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (count.value as Number > 0) {
                                // The footer appears only when rows exist: it shows the loading
                                // text while a page loads, the no-more text once hasMore is false,
                                // and nothing otherwise.
                                _cE("view", _uM("key" to 2, "class" to "load-status"), _uA(
                                    if (loading.value as Boolean) {
                                        _cE("text", _uM("key" to 0, "class" to "load-text"), "加载中...")
                                    } else if (!(hasMore.value as Boolean)) {
                                        _cE("text", _uM("key" to 1, "class" to "load-text"), "没有更多了")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 44, _uA(
                            "refresher-triggered"
                        ))
                    ))
                ))
            }
        }
        /**
         * Computed once on first use by merging this page's styles0 with the app-wide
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
         * Class-name to style map for this page; the getter builds a new map on each read, which
         * the lazy styles above reads only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")), "stats-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "paddingTop" to "40rpx", "paddingRight" to 0, "paddingBottom" to "40rpx", "paddingLeft" to 0, "backgroundColor" to "#2DCAC2", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "stats-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center")), "stats-value" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "700", "color" to "#ffffff")), "stats-label" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)", "marginTop" to "8rpx")), "stats-divider" to _pS(_uM("width" to "2rpx", "height" to "60rpx", "backgroundColor" to "rgba(255,255,255,0.3)")), "list-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to 0, "marginLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "list-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "list-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "list-content" to _pS(_uM("flexDirection" to "column", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "commission-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to 0, "paddingBottom" to "28rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "item-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "item-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "normal", "color" to "#333333")), "item-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "item-order" to _pS(_uM("fontSize" to "22rpx", "color" to "#bbbbbb", "marginTop" to "4rpx")), "item-right" to _pS(_uM("flexDirection" to "column", "alignItems" to "flex-end")), "item-amount" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FF6B35")), "item-status" to _pS(_uM("fontSize" to "22rpx", "marginTop" to "8rpx")), "status-pending" to _pS(_uM("color" to "#FF9500")), "status-settled" to _pS(_uM("color" to "#34C759")), "status-cancelled" to _pS(_uM("color" to "#999999")), "empty-wrapper" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "load-status" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0)), "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
            }
        /**
         * Component options: this page declares no injections, events, props or child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
