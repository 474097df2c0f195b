/*
 * Shows the commission detail page: a summary card with total and monthly commission, three filter
 * tabs and a paged, pull-to-refresh list of commission records fetched through
 * queryTutorCommission. All state lives in reactive refs created inside setup, and the returned
 * render function reads them on each render. Per-record helpers turn each raw UTSJSONObject into
 * display text through safeString and safeNumber, which turn missing or unparsable fields into
 * empty text or 0. All loading goes through loadCommissionList, which mount, show, tab change,
 * pull-down and scroll-to-bottom reach: a reset call restarts at page 1 and replaces the list,
 * while a non-reset call appends the next page, and a sequence counter lets only the newest
 * request change state. Cross-merchant records, marked in remainField5, get a tag, a status and a
 * withdraw button that opens the wallet withdraw page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose state and render output both come from the companion's setup; the
 * constructor only passes the component instance and renderer on to Page.
 */
open class GenPagesBusinessOperateCommissionDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance: it creates the refs and helper closures, registers the
        // mount and show hooks, and returns the render function, so every render of the instance
        // shares the same helpers and state.
        var setup: (__props: GenPagesBusinessOperateCommissionDetail) -> Any? = fun(__props: GenPagesBusinessOperateCommissionDetail): Any? {
            // getCurrentInstance is non-null only while setup is running, so the !! assertion
            // relies on the framework calling this function during component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessOperateCommissionDetail
            val _cache = __ins.renderCache

            // 收益类型：0-全部, 10-认证佣金, 20-订单佣金
            val PROFIT_TYPE_ALL: Number = 0
            // profitType values read from records and sent as the request filter; PROFIT_TYPE_ALL
            // is only used to decide that no profitType parameter is sent.
            val PROFIT_TYPE_CERT: Number = 10
            val PROFIT_TYPE_ORDER: Number = 20
            // 订单类型：10-旅线订单, 20-私导订单
            val ORDER_TYPE_LINE: Number = 10
            val ORDER_TYPE_PRIVATE: Number = 20

            // Returns the field as text, or an empty string when the object or the field is null;
            // callers treat empty text as absent, so a field that really holds empty text looks
            // the same as a missing one.
            val safeString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) return ""
                val value = obj[key]
                if (value == null) return ""
                return value.toString(10)
            }

            // Reads a field as a number by turning it into text and parsing it back, so numbers
            // and numeric strings both work; a null object, a null field or text that parses to
            // NaN all give 0, which callers such as formatCommissionAmount treat as no value.
            val safeNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) return 0
                val value = obj[key]
                if (value == null) return 0
                val parsed = parseFloat(value.toString(10))
                return (if (isNaN(parsed)) 0 else parsed)
            }

            // 按分取整后格式化为两位小数
            val formatCommissionText = fun(value: Number): String {
                // Works in whole cents so the output always has exactly two decimals; NaN input
                // gives 0.00 instead of passing NaN on.
                if (isNaN(value)) return "0.00"
                // Example: 8.456 times 100 is about 845.6, which rounds to 846 cents.
                val cents: Number = Math.round(value * 100)
                // The sign is split off so the floor and remainder below run on a non-negative
                // count, and it is put back at the end.
                val normalized = (if (cents < 0) -cents else cents)
                // Continuing the example, 846 cents gives yuan = floor(8.46) = 8.
                val yuan = Math.floor(normalized / 100)
                val decimal = normalized % 100
                // 846 % 100 = 46 is used as is; a remainder under 10 is padded, so 305 cents
                // prints 3.05 and not 3.5.
                val decimalText = (if (decimal < 10) ("0" + decimal.toString(10)) else decimal.toString(10))
                val text = yuan.toString(10) + "." + decimalText
                // A negative input such as -0.5 gives cents -50, text 0.50 and the result -0.50.
                return (if (cents < 0) "-$text" else text)
            }
            
            // ========== 页面状态 ==========
            // 导航栏安全区域高度
            val navBarPaddingTop = ref<Number>(44)
            // 滚动区域高度
            val scrollHeight = ref<Number>(500)
            // 佣金列表
            val commissionList = ref<UTSArray<UTSJSONObject>>(UTSArray())
            // 当前页码
            val currentPage = ref<Number>(1)
            // 每页数量
            val pageSize = ref<Number>(10)
            // 是否正在加载
            val loading = ref(false)
            // 是否刷新中
            val isRefreshing = ref(false)
            // 是否还有更多数据
            val hasMore = ref(true)
            // 累计佣金（API返回）
            val totalCommission = ref("0.00")
            // 本月佣金（API返回）
            val monthCommission = ref("0.00")
            
            // 筛选条件
            // 1-订单佣金, 2-认证佣金, 0-全部
            val filterType = ref<Number>(0)
            
            // 计算属性：佣金数量
            val commissionCount = computed(fun(): Number {
                // Any failure while reading the list, or a value that is not an array, counts as
                // zero items; the render function and onShow use this count to choose the loading,
                // empty or list view and to decide whether to reload.
                try {
                    val list = commissionList.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                } catch (e: Throwable) {
                }
                return 0
            })
            
            // ========== 返回按钮 ==========
            val goBack = fun() {
                // Pops one page; when navigateBack fails, the fail callback switches to the my tab
                // page instead.
                uni_navigateBack(NavigateBackOptions(
                    delta = 1,
                    fail = fun(err: NavigateBackFail) {
                        uni_switchTab(SwitchTabOptions(
                            url = "/pages/my/index"
                        ))
                    }
                ))
            }

            // 列表项 key：优先使用记录 kid，否则用下标
            val getCommissionKey = fun(item: UTSJSONObject?, index: Number): String {
                // Row keys should stay stable across renders so the keyed list can reuse rows; a
                // non-empty kid is used, and a record without one falls back to its position, so
                // index 3 gives key "3".
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return index.toString(10)
                }
                val kid = safeString(itemObj, "kid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }

            // 佣金标题
            val getCommissionTitle = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return "佣金收益"
                }
                // profitType 10 is split further by commissionType: 10 or any unknown value gives
                // the certification title and 20 gives the package title. profitType 20 gives the
                // order title, and anything else, including a missing field read as 0, gives the
                // generic title.
                val profitType = safeNumber(itemObj, "profitType")
                if (numberEquals(profitType, PROFIT_TYPE_CERT)) {
                    val commissionType = safeNumber(itemObj, "commissionType")
                    if (numberEquals(commissionType, 10)) {
                        return "认证佣金"
                    }
                    if (numberEquals(commissionType, 20)) {
                        return "套餐佣金"
                    }
                    return "认证佣金"
                }
                if (numberEquals(profitType, PROFIT_TYPE_ORDER)) {
                    return "订单佣金"
                }
                return "佣金收益"
            }
            
            // 格式化时间
            val formatCommissionTime = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // commissionTime is preferred; createTime is the fallback when commissionTime is
                // missing or empty.
                var time = safeString(itemObj, "commissionTime")
                if (time == "") {
                    time = safeString(itemObj, "createTime")
                }
                // Keeps the first 16 characters, so a value shaped like "YYYY-MM-DD HH:mm:ss" (19
                // characters) is shown down to the minute; shorter values are returned unchanged.
                if (time != "" && time.length > 16) {
                    return time.substring(0, 16)
                }
                return time
            }
            
            // 格式化订单类型
            val formatOrderType = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // 只有订单佣金才有订单类型
                if (!numberEquals(safeNumber(itemObj, "profitType"), PROFIT_TYPE_ORDER)) {
                    return ""
                }
                // An orderType other than 10 or 20 returns empty text, which makes the render
                // leave out the order line.
                val orderType = safeNumber(itemObj, "orderType")
                if (numberEquals(orderType, ORDER_TYPE_LINE)) {
                    return "旅线订单"
                } else if (numberEquals(orderType, ORDER_TYPE_PRIVATE)) {
                    return "私导订单"
                }
                return ""
            }
            
            // 格式化佣金金额
            val formatCommissionAmount = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return "0.00"
                }
                // commission is read first, and when it is 0 or missing commissionAmount is used.
                // Example: with no commission field and commissionAmount "8.5" the result is
                // "8.50". A commission that really is 0 also takes the fallback.
                val commission = safeNumber(itemObj, "commission")
                if (numberEquals(commission, 0)) {
                    return formatCommissionText(safeNumber(itemObj, "commissionAmount"))
                }
                return formatCommissionText(commission)
            }
            
            // 格式化买家昵称
            val formatBuyerNickname = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // Empty text makes the render leave out the buyer line.
                return safeString(itemObj, "buyerNickname")
            }

            val formatOrderAmount = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // Returned as the raw field text, not passed through formatCommissionText, so it
                // shows whatever precision the record holds; empty text hides the whole
                // amount-and-rate line.
                return safeString(itemObj, "orderAmount")
            }

            val formatCommissionRate = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // Also raw text; the render adds a percent sign after it and shows it only
                // together with a non-empty orderAmount.
                return safeString(itemObj, "commissionRate")
            }

            // ========== 跨商户佣金相关函数 ==========
            // 判断是否跨商户佣金
            val isCrossMerchant = fun(item: UTSJSONObject?): Boolean {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return false
                }
                // remainField5 holds the cross-merchant state: both the pending value and the
                // withdrawn value count as cross-merchant, and any other value does not.
                val remark = safeString(itemObj, "remainField5")
                return remark == "cross_merchant" || remark == "cross_merchant_withdrawn"
            }
            // 判断是否可提现（跨商户且待提现状态）
            val canWithdraw = fun(item: UTSJSONObject?): Boolean {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return false
                }
                val remark = safeString(itemObj, "remainField5")
                // Only the pending value allows withdrawal, so a withdrawn record keeps the
                // cross-merchant tag but shows no button.
                return remark == "cross_merchant"
            }
            // 获取状态文字
            val getStatusText = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return "已入余额"
                }
                // Mapping: the pending value gives the waiting-for-withdrawal text, the withdrawn
                // value gives the withdrawn text, and anything else, including a null item, gives
                // the credited-to-balance text.
                val remark = safeString(itemObj, "remainField5")
                if (remark == "cross_merchant") {
                    return "待提现"
                } else if (remark == "cross_merchant_withdrawn") {
                    return "已提现"
                }
                return "已入余额"
            }
            // 获取状态样式类
            val getStatusClass = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return "status-settled"
                }
                // Follows the same three cases as getStatusText, so the status text and its class
                // always change together; each returned class has an entry in styles0.
                val remark = safeString(itemObj, "remainField5")
                if (remark == "cross_merchant") {
                    return "status-pending"
                } else if (remark == "cross_merchant_withdrawn") {
                    return "status-withdrawn"
                }
                return "status-settled"
            }
            // 格式化来源商户名称
            val formatSourceMerchant = fun(item: UTSJSONObject?): String {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return ""
                }
                // remainField4 holds the source merchant name; an empty value becomes the
                // unknown-merchant placeholder, which is also what the withdraw URL carries.
                val merchantName = safeString(itemObj, "remainField4")
                return (if (merchantName == "") "未知商户" else merchantName)
            }
            // 跳转到跨商户提现页面
            val goToCrossMerchantWithdraw = fun(item: UTSJSONObject?) {
                val itemObj = toJsonObj(item)
                if (itemObj == null) {
                    return
                }
                // Without a kid the withdraw page has no record to refer to, so the tap ends with
                // a toast instead of navigating.
                val commissionKid = safeString(itemObj, "kid")
                if (commissionKid == "") {
                    uni_showToast(ShowToastOptions(title = "佣金记录异常", icon = "none"))
                    return
                }
                // The amount is the two-decimal text from formatCommissionAmount, so it follows
                // the same commission/commissionAmount fallback as the list row.
                val commissionAmount = formatCommissionAmount(item)
                val merchantName = formatSourceMerchant(item)
                // Only the merchant name goes through encodeURIComponent, since it is free text
                // that may hold spaces, non-ASCII or reserved URL characters; kid and the
                // formatted amount are inserted as they are.
                uni_navigateTo(NavigateToOptions(
                    url = "/pagesUser/wallet/withdraw?crossMerchant=true&commissionKid=${commissionKid}&amount=${commissionAmount}&sourceMerchant=${encodeURIComponent(merchantName)}"
                ))
            }

            val getFilterProfitType = fun(): Number {
                // Turns the tab index into a server profitType: tab 1 (order tab) gives 20, tab 2
                // (certification tab) gives 10, and tab 0 or any other value gives 0, which means
                // no filter.
                if (numberEquals(filterType.value, 1)) {
                    return PROFIT_TYPE_ORDER
                }
                if (numberEquals(filterType.value, 2)) {
                    return PROFIT_TYPE_CERT
                }
                return PROFIT_TYPE_ALL
            }
            
            // ========== API 调用 ==========
            var loadSeq: Number = 0
            // 加载佣金列表
            val loadCommissionList = fun(reset: Boolean){
                // The login check runs on every call, so tab changes, refreshes and paging all
                // redirect to login when the user is not logged in; isRefreshing is cleared first
                // so the pull-down indicator stops.
                if (!checkUserLoginReliable()) {
                    isRefreshing.value = false
                    requireLoginReliable(true, "/pagesBusiness/operate/commissionDetail")
                    return
                }

                // Reset runs before the loading guard, so page, list and hasMore are cleared even
                // when a request is already running. A reset then still sends a new request, and
                // the response of the earlier one is ignored.
                if (reset) {
                    currentPage.value = 1
                    commissionList.value = UTSArray<UTSJSONObject>()
                    hasMore.value = true
                }
                // A non-reset call is dropped while another request is running or after the last
                // page; reset calls skip both checks.
                if (loading.value && !reset) {
                    return
                }
                if (!hasMore.value && !reset) {
                    return
                }
                loading.value = true
                // Each request takes the next sequence number. Both callbacks compare it with
                // loadSeq and drop their result once a newer request has started, so a late
                // response for an old filter or page cannot overwrite newer data.
                loadSeq = loadSeq + 1
                val seq = loadSeq
                val currentUserKid = getCurrentUserIdReliable()
                val profitType = getFilterProfitType()

                // 构建请求参数
                val requestParams = UTSJSONObject()
                // userKid, page number and page size are always sent; profitType is added only
                // when a specific filter is chosen.
                requestParams["userKid"] = currentUserKid
                requestParams["pageNumber"] = currentPage.value
                requestParams["pageSize"] = pageSize.value

                if (!numberEquals(profitType, PROFIT_TYPE_ALL)) {
                    requestParams["profitType"] = profitType
                }
                
                // Every exit of this callback clears loading and isRefreshing except the
                // stale-response return, which leaves both flags to the newer request.
                queryTutorCommission(requestParams).then(fun(res: UTSJSONObject){
                    if (!numberEquals(seq, loadSeq)) {
                        return
                    }
                    // A null or non-object response ends loading without a toast and without
                    // rolling back the page number.
                    val resObj = toJsonObj(res)
                    if (resObj == null) {
                        loading.value = false
                        isRefreshing.value = false
                        return
                    }

                    // code is compared as text, so a numeric 200 and the string "200" both pass.
                    // When a paging call fails the page number is rolled back, because onLoadMore
                    // raised it before the call: page 3 failing goes back to 2, so the next scroll
                    // asks for page 3 again.
                    if (safeString(resObj, "code") != "200") {
                        loading.value = false
                        isRefreshing.value = false
                        uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                        if (!reset) {
                            currentPage.value = currentPage.value - 1
                        }
                        return
                    }

                    // A missing data field or non-object data leaves the list and totals untouched
                    // and only ends the loading state.
                    val dataValue = resObj["data"]
                    if (dataValue == null) {
                        loading.value = false
                        isRefreshing.value = false
                        return
                    }
                    val data = toJsonObj(dataValue)
                    if (data == null) {
                        loading.value = false
                        isRefreshing.value = false
                        return
                    }

                    // Totals are taken only from a reset load; a missing or non-numeric value
                    // keeps the totals already shown.
                    if (reset) {
                        val totalValue = data["totalCommission"]
                        if (totalValue != null) {
                            val parsedTotal = parseFloat(totalValue.toString(10))
                            if (!isNaN(parsedTotal)) {
                                totalCommission.value = formatCommissionText(parsedTotal)
                            }
                        }
                        val monthValue = data["monthCommission"]
                        if (monthValue != null) {
                            val parsedMonth = parseFloat(monthValue.toString(10))
                            if (!isNaN(parsedMonth)) {
                                monthCommission.value = formatCommissionText(parsedMonth)
                            }
                        }
                    }

                    val listValue = data["entities"]
                    if (listValue != null && UTSArray.isArray(listValue)) {
                        val list = listValue as UTSArray<Any?>
                        // A reset replaces the whole array; paging pushes each entry into the
                        // existing array, casting it to UTSJSONObject, so rows already shown stay
                        // in place.
                        if (reset) {
                            commissionList.value = list as UTSArray<UTSJSONObject>
                        } else {
                            var idx: Number = 0
                            while (idx < list.length) {
                                commissionList.value.push(list[idx] as UTSJSONObject)
                                idx = idx + 1
                            }
                        }
                        // A short page ends paging. With pageSize 10, a page of 7 sets hasMore to
                        // false; a page of exactly 10 keeps it true, and the next request, if it
                        // returns nothing, ends it.
                        hasMore.value = list.length >= pageSize.value
                    } else {
                        // A response without an entities array is treated as the end of the list.
                        hasMore.value = false
                    }
                    loading.value = false
                    isRefreshing.value = false
                }).`catch`(fun(error: Any?){
                    // Same stale-request check as the success path; the loading flags and the page
                    // rollback then match the failed-code branch.
                    if (!numberEquals(seq, loadSeq)) {
                        return
                    }
                    loading.value = false
                    isRefreshing.value = false
                    if (!reset) {
                        currentPage.value = currentPage.value - 1
                    }
                    // Authentication errors are not reported here; other errors go to
                    // handlePageError together with the loading ref.
                    if (!isAuthError(error as Any)) {
                        handlePageError(error, "加载佣金明细", loading)
                    }
                })
            }
            
            // ========== 事件处理 ==========
            // 切换筛选类型
            val changeFilterType: (type: Number)->Unit = fun(type: Number){
                // Tapping the active tab does nothing. Another tab sets filterType first, because
                // loadCommissionList reads it through getFilterProfitType, and then reloads from
                // page 1.
                if (numberEquals(filterType.value, type)) {
                    return
                }
                filterType.value = type
                loadCommissionList(true)
            }
            
            // 下拉刷新
            val onRefresh = fun(){
                // Turns the refresher on before loading; loadCommissionList turns it off when the
                // request finishes, fails or is stopped by the login check.
                isRefreshing.value = true
                loadCommissionList(true)
            }
            
            // 加载更多
            val onLoadMore = fun(){
                // The page number is raised here, before the request, and loadCommissionList rolls
                // it back on failure; the loading check keeps a second scroll-to-bottom event from
                // skipping a page.
                if (hasMore.value && !loading.value) {
                    currentPage.value = currentPage.value + 1
                    loadCommissionList(false)
                }
            }

            // 点击佣金记录
            val handleCommissionClick = fun(item: UTSJSONObject?) {
                // Only logs the record; the withdraw button stops its tap so it never reaches this
                // handler.
                console.log("点击佣金记录:", item)
            }

            // 初始化布局高度并加载首页数据
            val initPage = fun() {
                // Example: a status bar of 44 and a window of 800 give scrollHeight = 800 - (44 +
                // 44 + 120 + 50) = 542.
                navBarPaddingTop.value = getStatusBarHeight()
                scrollHeight.value = getWindowHeight() - (navBarPaddingTop.value + 44 + 120 + 50)
                loadCommissionList(true)
            }
            
            // ========== 生命周期 ==========
            onMounted(fun() {
                // Waits for the login state before the first load. A result of 0 sends the user to
                // login with this page as the return path; any other result sizes the layout and
                // loads page 1. A rejected wait is handled silently.
                waitForLoginStatus(2000).then(fun(result: Number){
                    if (numberEquals(result, 0)) {
                        requireLoginReliable(true, "/pagesBusiness/operate/commissionDetail")
                        return
                    }
                    initPage()
                }).`catch`(fun(error: Any?){
                    handleSilentError(error as Any, "等待登录状态初始化")
                })
            })

            onShow(fun() {
                // Reloads from page 1 when the page is shown while logged in with an empty list;
                // if this load and the mount load both start, the sequence counter lets only the
                // later one apply.
                if (checkUserLoginReliable() && numberEquals(commissionCount.value, 0)) {
                    loadCommissionList(true)
                }
            })
            
            // Render function; it runs again whenever a ref it reads changes, so all display text
            // is derived on each render.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4 /* STYLE */),
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (navBarPaddingTop.value + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333")),
                            )),
                            _cE("text", _uM("class" to "nav-title"), "佣金明细"),
                            _cE("view", _uM("class" to "nav-placeholder")),
                        )),
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (navBarPaddingTop.value + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "stats-card"), _uA(
                            _cE("view", _uM("class" to "stats-item"), _uA(
                                _cE("text", _uM("class" to "stats-value"), "¥" + _tD(totalCommission.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "stats-label"), "累计佣金"),
                            )),
                            _cE("view", _uM("class" to "stats-divider")),
                            _cE("view", _uM("class" to "stats-item"), _uA(
                                _cE("text", _uM("class" to "stats-value"), "¥" + _tD(monthCommission.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "stats-label"), "本月佣金"),
                            )),
                        )),
                        _cE("view", _uM("class" to "filter-tabs"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "tab-item",
                                if (numberEquals(filterType.value, 0)) {
                                    "tab-active"
                                } else {
                                    ""
                                }
                            )), "onClick" to fun(){ changeFilterType(0) }), _uA(
                                _cE("text", _uM("class" to _nC(if (numberEquals(filterType.value, 0)) {
                                    "tab-text-active"
                                } else {
                                    "tab-text"
                                })), "全部", 2 /* CLASS */),
                            ), 10, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to _nC(_uA(
                                "tab-item",
                                if (numberEquals(filterType.value, 1)) {
                                    "tab-active"
                                } else {
                                    ""
                                }
                            )), "onClick" to fun(){ changeFilterType(1) }), _uA(
                                _cE("text", _uM("class" to _nC(if (numberEquals(filterType.value, 1)) {
                                    "tab-text-active"
                                } else {
                                    "tab-text"
                                })), "订单佣金", 2 /* CLASS */),
                            ), 10, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to _nC(_uA(
                                "tab-item",
                                if (numberEquals(filterType.value, 2)) {
                                    "tab-active"
                                } else {
                                    ""
                                }
                            )), "onClick" to fun(){ changeFilterType(2) }), _uA(
                                _cE("text", _uM("class" to _nC(if (numberEquals(filterType.value, 2)) {
                                    "tab-text-active"
                                } else {
                                    "tab-text"
                                })), "认证佣金", 2 /* CLASS */),
                            ), 10, _uA(
                                "onClick"
                            )),
                        )),
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to isRefreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onLoadMore), _uA(
                            if (isTrue(loading.value && numberEquals(commissionCount.value, 0))) {
                                // The loading placeholder appears only while a load runs with no
                                // rows; once rows exist, paging shows the footer text instead.
                                _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), "加载中..."),
                                ))
                            } else {
                                // The empty state also needs loading to be false, so it does not
                                // show during the first request.
                                if (isTrue(numberEquals(commissionCount.value, 0) && !loading.value)) {
                                    _cE("view", _uM("key" to 1, "class" to "empty-wrapper"), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "暂无佣金记录"),
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "list-content"), _uA(
                                        _cE(
                                            Fragment,
                                            null,
                                            RenderHelpers.renderList(commissionList.value, fun(item, index, __index, _cached): Any {
                                                // Each row is keyed by getCommissionKey; each
                                                // optional line is a conditional child that
                                                // disappears when its helper returns empty text or
                                                // false.
                                                return _cE("view", _uM("key" to getCommissionKey(item, index), "class" to "commission-item", "onClick" to fun(){ handleCommissionClick(item) }), _uA(
                                                    _cE("view", _uM("class" to "item-left"), _uA(
                                                        _cE("view", _uM("class" to "item-title-row"), _uA(
                                                            _cE("text", _uM("class" to "item-title"), _tD(getCommissionTitle(item)), 1 /* TEXT */),
                                                            if (isTrue(isCrossMerchant(item))) {
                                                                _cE("text", _uM("key" to 0, "class" to "cross-merchant-tag"), "跨商户")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                        )),
                                                        _cE("text", _uM("class" to "item-time"), _tD(formatCommissionTime(item)), 1 /* TEXT */),
                                                        if (formatOrderType(item) != "") {
                                                            _cE("text", _uM("key" to 0, "class" to "item-order"), _tD(formatOrderType(item)), 1 /* TEXT */)
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (formatBuyerNickname(item) != "") {
                                                            _cE("text", _uM("key" to 1, "class" to "item-buyer"), "下单用户: " + _tD(formatBuyerNickname(item)), 1 /* TEXT */)
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (formatOrderAmount(item) != "") {
                                                            // Shown only when orderAmount is non-empty; amount
                                                            // and rate appear as stored in the record.
                                                            _cE("text", _uM("key" to 2, "class" to "item-detail"), "订单金额: ¥" + _tD(formatOrderAmount(item)) + " 费率: " + _tD(formatCommissionRate(item)) + "%", 1 /* TEXT */)
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (isTrue(isCrossMerchant(item))) {
                                                            _cE("text", _uM("key" to 3, "class" to "item-source-merchant"), "来源商户: " + _tD(formatSourceMerchant(item)), 1 /* TEXT */)
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                    )),
                                                    _cE("view", _uM("class" to "item-right"), _uA(
                                                        _cE("text", _uM("class" to "item-amount"), "+¥" + _tD(formatCommissionAmount(item)), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to _nC(getStatusClass(item))), _tD(getStatusText(item)), 3 /* TEXT, CLASS */),
                                                        if (isTrue(canWithdraw(item))) {
                                                            // The stop modifier keeps the withdraw tap from
                                                            // reaching the row's click handler.
                                                            _cE("view", _uM("key" to 0, "class" to "withdraw-btn", "onClick" to withModifiers(fun(){ goToCrossMerchantWithdraw(item) }, _uA(
                                                                "stop"
                                                            ))), _uA(
                                                                _cE("text", _uM("class" to "withdraw-btn-text"), "提现"),
                                                            ), 8, _uA(
                                                                "onClick"
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                    )),
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }),
                                            128 /* KEYED_FRAGMENT */
                                        ),
                                    ))
                                }
                            },
                            if (commissionCount.value > 0) {
                                // The footer appears once there is at least one row: it shows the
                                // loading text while a page loads, the no-more text after the last
                                // page, and nothing otherwise.
                                _cE("view", _uM("key" to 3, "class" to "load-status"), _uA(
                                    if (loading.value) {
                                        _cE("text", _uM("key" to 0, "class" to "load-text"), "加载中...")
                                    } else {
                                        if (!hasMore.value) {
                                            _cE("text", _uM("key" to 1, "class" to "load-text"), "没有更多了")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    },
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                        ), 40, _uA(
                            "refresher-triggered"
                        )),
                    ), 4 /* STYLE */),
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Computed once on first access by combining this page's styles0 with the app-wide
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Builds the page's class-to-style map on each access, including the status-settled,
        // status-pending and status-withdrawn classes that getStatusClass returns.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "position" to "relative", "zIndex" to 1)), "stats-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "24rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "24rpx", "paddingTop" to "40rpx", "paddingBottom" to "40rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "stats-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center")), "stats-value" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "700", "color" to "#ffffff")), "stats-label" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)", "marginTop" to "8rpx")), "stats-divider" to _pS(_uM("width" to "2rpx", "height" to "60rpx", "backgroundColor" to "rgba(255,255,255,0.3)")), "filter-tabs" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "marginLeft" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "20rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "tab-active" to _pS(_uM("backgroundColor" to "#E8F8F7", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "8rpx", "marginRight" to "8rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-text-active" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "fontWeight" to "bold")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "empty-wrapper" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "list-content" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "commission-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingBottom" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "item-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "item-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "normal", "color" to "#333333")), "item-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "item-order" to _pS(_uM("fontSize" to "22rpx", "color" to "#bbbbbb", "marginTop" to "4rpx")), "item-buyer" to _pS(_uM("fontSize" to "22rpx", "color" to "#666666", "marginTop" to "4rpx")), "item-detail" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "4rpx")), "item-right" to _pS(_uM("flexDirection" to "column", "alignItems" to "flex-end")), "item-amount" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FF6B35")), "load-status" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx")), "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "item-title-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "cross-merchant-tag" to _pS(_uM("fontSize" to "20rpx", "color" to "#ffffff", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx", "paddingTop" to "2rpx", "paddingBottom" to "2rpx", "marginLeft" to "12rpx")), "item-source-merchant" to _pS(_uM("fontSize" to "22rpx", "color" to "#FF6B35", "marginTop" to "4rpx")), "status-settled" to _pS(_uM("fontSize" to "22rpx", "color" to "#52C41A", "marginTop" to "8rpx")), "status-pending" to _pS(_uM("fontSize" to "22rpx", "color" to "#FF6B35", "marginTop" to "8rpx")), "status-withdrawn" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "8rpx")), "withdraw-btn" to _pS(_uM("marginTop" to "12rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "withdraw-btn-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#ffffff")))
            }
    }
}
