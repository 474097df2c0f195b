/*
 * Runs the wallet page: a setup function creates reactive state for the balance, a paged
 * transaction list, an income/expense filter and header sizes, hooks that state to page lifecycle
 * events, and returns a render closure that passes the state and callbacks to renderPage. On mount
 * it marks the page as mounted, sizes the header from the status bar height and starts loading
 * system settings. It then calls waitForLoginStatus(2000) and, unless that resolves to 0, calls
 * initUserInfo, which sets userId and starts the balance and transaction loads. Pull-down refresh
 * goes back to page 1 and reloads both; reaching the bottom loads the next page. Changing the
 * filter only changes which loaded items the computed values show.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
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
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * Page class for the wallet screen; the constructor only forwards the component instance and
 * renderer to Page, and the page's behaviour sits in the companion's setup, styles and renderPage.
 */
open class GenPagesUserWalletIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. Every ref below is local to this call, so the loaders, the
         * computed values and the lifecycle hooks all share one set of state. The returned lambda
         * is the render function and reads the refs each time it runs.
         */
        var setup = fun(__props: GenPagesUserWalletIndex): Any? {
            // The non-null assertion throws if setup runs outside component creation, because
            // there is then no current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserWalletIndex
            val _cache = __ins.renderCache
            // Balance is held as a display string and shown as-is, so whatever string
            // fetchAccountBalance writes appears unchanged on the card.
            var balance = ref("0.00")
            // Holds every loaded transaction under every filter; the filtered views are derived
            // from it and never written back.
            var transactions = ref<UTSArray<TransactionItemData>>(UTSArray<TransactionItemData>())
            // One-based page number. refreshData resets it to 1 and loadMore raises it by one
            // before each fetch, so fetchTransactionList receives the page it should request.
            var page = ref<Number>(1)
            var pageSize = ref<Number>(10)
            // Starts true so the first loadMore is allowed; the ref is passed to
            // fetchTransactionList, which can change it.
            var hasMore = ref(true)
            var userId = ref("")
            // Set to true only by initUserInfo once it has a non-empty id; onShow checks it to
            // decide whether initialization still has to run.
            var dataLoaded = ref(false)
            // Passed only to fetchAccountBalance and reset to false by refreshData; the load-more
            // link in the template is driven by canLoadMore, not by this ref.
            var showLoadMore = ref(false)
            // Guards loadMore against starting a second page fetch and keeps the empty-state text
            // hidden while a fetch is running.
            var isLoadingTransactions = ref(false)
            // Expected values are "all", "income" and "expense". Any other string shows the full
            // list in filteredTransactions and the generic text in emptyText.
            var filterType = ref("all")
            // Starts false, so the withdraw button stays hidden until a settings response
            // explicitly enables it.
            var showWithdrawButton = ref(false)
            // Lets the asynchronous settings callback skip its writes once the page has been
            // unmounted.
            var isMounted = ref(false)
            // The defaults 44, 88 and 20 hold only until onMounted replaces them. navBarHeight is
            // always statusBarHeight plus 44; for example, a 24 status bar gives 68.
            var statusBarHeight = ref<Number>(44)
            var navBarHeight = ref<Number>(88)
            var contentPadding = ref<Number>(20)
            val getUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            // Returns the value under key as a base-10 string. It gives "" for a null object, a
            // missing or null value, a value that prints as "", or any exception, which is
            // reported through handleSilentError. For example, {show_withdraw_button: 1} with that
            // key gives "1".
            val getObjString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                try {
                    // The stringify/parse round trip yields a fresh UTSJSONObject, so the lookup
                    // works on a copy rather than on the caller's object.
                    val parsed = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val value = parsed.get(key)
                    // A radix of 10 makes numeric values print in decimal; non-numeric values go
                    // through the same toString overload.
                    return if (value != null && value.toString(10) != "") {
                        value.toString(10)
                    } else {
                        ""
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "[getObjString] 获取属性: " + key)
                }
                return ""
            }
            val checkLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // The income/expense split depends only on detailType through
            // WalletUtils.isIncomeType. Every list, colour and sign below follows from this one
            // check.
            val isIncome = fun(type: Number): Boolean {
                return WalletUtils.isIncomeType(type)
            }
            // Scans transactions in order and keeps income items. The loop uses UTS compareTo and
            // plus because the index is a Number and not an Int.
            val incomeList = fun(): UTSArray<TransactionItemData> {
                val result = UTSArray<TransactionItemData>()
                var i: Number = 0
                while(compareTo(i, transactions.value.length) < 0){
                    val item = transactions.value[i]
                    if (isIncome(item.detailType)) {
                        result.push(item)
                    }
                    i = plus(i, 1)
                }
                return result
            }
            // Keeps exactly the items incomeList rejects, so each transaction falls into exactly
            // one of the two lists.
            val expenseList = fun(): UTSArray<TransactionItemData> {
                val result = UTSArray<TransactionItemData>()
                var i: Number = 0
                while(compareTo(i, transactions.value.length) < 0){
                    val item = transactions.value[i]
                    if (!isIncome(item.detailType)) {
                        result.push(item)
                    }
                    i = plus(i, 1)
                }
                return result
            }
            // Recomputes when filterType or transactions changes. "all" and unknown filters return
            // the same array instance rather than a copy. Any exception during filtering gives an
            // empty list instead of breaking the render.
            val filteredTransactions = computed<UTSArray<TransactionItemData>>(fun(): UTSArray<TransactionItemData> {
                try {
                    val ft = filterType.value
                    if (ft == "all") return transactions.value
                    if (ft == "income") return incomeList()
                    if (ft == "expense") return expenseList()
                    return transactions.value
                } catch (e: Throwable) {
                    return UTSArray<TransactionItemData>()
                }
            })
            // Both conditions must hold, so the no-data text stays hidden during a fetch. For
            // example, with the income filter, five expense items loaded and no fetch running,
            // this is true.
            val isEmpty = computed(fun(): Boolean {
                return numberEquals(filteredTransactions.value.length, 0) && !isLoadingTransactions.value
            })
            // Picks the empty-state message for the income and expense filters. Any other filter,
            // or an exception, falls through to the generic message.
            val emptyText = computed(fun(): String {
                try {
                    if (filterType.value == "income") {
                        return "暂无收入记录"
                    }
                    if (filterType.value == "expense") {
                        return "暂无支出记录"
                    }
                } catch (e: Throwable) {}
                return "暂无交易记录"
            })
            // Looks at the unfiltered list. The link therefore stays hidden until at least one
            // transaction has loaded, and it can still show when the current filter displays
            // nothing.
            val canLoadMore = computed(fun(): Boolean {
                return hasMore.value && compareTo(transactions.value.length, 0) > 0
            })
            // The item helpers that follow all accept null and return a neutral value ("" or
            // false), so template calls on a missing item do not throw.
            val getTypeName = fun(data: TransactionItemData?): String {
                return if (data == null) {
                    ""
                } else {
                    WalletUtils.getTransactionTypeName(data.detailType)
                }
            }
            val getTimeText = fun(data: TransactionItemData?): String {
                return if (data == null) {
                    ""
                } else {
                    WalletUtils.formatTransactionTime(data.tradeTime)
                }
            }
            val isIncomeItem = fun(data: TransactionItemData?): Boolean {
                return if (data == null) {
                    false
                } else {
                    isIncome(data.detailType)
                }
            }
            // Negates isIncome rather than checking a separate expense type, so a non-null item is
            // always exactly one of income or expense.
            val isExpenseItem = fun(data: TransactionItemData?): Boolean {
                return if (data == null) {
                    false
                } else {
                    !isIncome(data.detailType)
                }
            }
            // The sign comes from the income check and the amount is appended as the raw string.
            // For example, an income item with tradeMoney "12.50" gives "+¥12.50", and an expense
            // item gives "-¥12.50".
            val getAmountText = fun(data: TransactionItemData?): String {
                if (data == null) {
                    return ""
                }
                return (if (isIncome(data.detailType)) "+" else "-") + "¥" + data.tradeMoney
            }
            // Parses an amount string; empty or non-numeric input yields 0
            val parseAmount = fun(value: String?): Number {
                // A null or "" value and a non-numeric value such as "abc" all give 0; "12.50"
                // gives 12.5.
                if (value != null && value != "") {
                    val amount = parseFloat(value)
                    if (isNaN(amount)) {
                        return 0
                    }
                    return amount
                }
                return 0
            }
            // Confirming opens the login page. Cancelling navigates back instead, so the user does
            // not stay on the wallet page without a login.
            val showLoginPrompt = fun(){
                uni_showModal(ShowModalOptions(title = "提示", content = "您尚未登录，请先登录后再使用钱包功能", cancelText = "取消", confirmText = "去登录", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    } else {
                        uni_navigateBack(null)
                    }
                }
                ))
            }
            // Wraps the suspend balance fetch in a promise. Callers never wait on it, so the
            // balance and transaction loads start back to back and may finish in either order.
            val loadAccountBalance = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchAccountBalance(userId, showLoadMore, parseAmount, balance)
                }
                )
            }
            // Passes the refs themselves rather than their values, so fetchTransactionList can
            // update the loading flag, hasMore, page and the list in place.
            val loadTransactionList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    fetchTransactionList(userId, isLoadingTransactions, hasMore, page, pageSize, transactions)
                }
                )
            }
            // Starts both loads only when userId is non-empty; otherwise it only logs and loads
            // nothing.
            val loadWalletData = fun(){
                if (userId.value != null && userId.value != "") {
                    console.log("开始加载钱包数据，用户ID:", userId.value)
                    loadAccountBalance()
                    loadTransactionList()
                } else {
                    console.log("用户ID为空，无法加载数据")
                }
            }
            // Reads show_withdraw_button from the settings response. A non-200 code, missing data,
            // a parse exception, a rejected promise or a synchronous throw all set
            // showWithdrawButton to false, so any failure hides the button.
            val loadSystemSettings = fun(){
                try {
                    getSystemSettings().then(fun(result: UTSJSONObject?){
                        // Writing to refs after unmount would touch a page that is gone, so a late
                        // response is dropped here.
                        if (!isMounted.value) {
                            console.log("[Wallet] 组件已卸载,跳过配置加载")
                            return
                        }
                        try {
                            val code = getResponseCode(result)
                            val configData = getResponseData(result)
                            if (numberEquals(code, 200) && configData != null) {
                                val value = getObjString(configData, "show_withdraw_button")
                                // An empty string means the key was missing or empty; the current
                                // value is kept, which is false unless an earlier response set it.
                                if (value != "") {
                                    showWithdrawButton.value = parseBooleanConfig(value)
                                }
                                console.log("[Wallet] 提现按钮显示状态:", showWithdrawButton.value)
                            } else {
                                console.log("[Wallet] 系统配置响应码:", code)
                                showWithdrawButton.value = false
                            }
                        } catch (e: Throwable) {
                            handleSilentError(e, "[Wallet] 解析系统配置")
                            showWithdrawButton.value = false
                        }
                    }
                    ).`catch`(fun(err: Any?){
                        handleSilentError(err as Any, "[Wallet] 加载系统配置")
                        showWithdrawButton.value = false
                    }
                    )
                } catch (e: Throwable) {
                    handleSilentError(e, "[Wallet] loadSystemSettings 外层异常")
                    showWithdrawButton.value = false
                }
            }
            // Checks login first and the id second; either failure shows the login prompt instead
            // of loading. dataLoaded is set before loading starts, so a later onShow does not
            // initialize again.
            val initUserInfo = fun(){
                console.log("[Wallet] 初始化用户信息")
                if (!checkLogin()) {
                    console.log("[Wallet] 用户未登录，跳转到登录页面")
                    showLoginPrompt()
                    return
                }
                val id = getUserId()
                if (id != "") {
                    userId.value = id
                    console.log("[Wallet] 获取用户ID:", userId.value)
                    dataLoaded.value = true
                    loadWalletData()
                } else {
                    console.log("[Wallet] 用户ID为空，跳转到登录页面")
                    showLoginPrompt()
                }
            }
            // Resets paging before reloading so the transaction fetch asks for page 1 again.
            // isLoadingTransactions is forced to false, so loadMore's guard no longer treats an
            // earlier fetch as running. Existing transactions are not cleared here.
            val refreshData = fun(){
                console.log("刷新钱包数据")
                page.value = 1
                hasMore.value = true
                showLoadMore.value = false
                isLoadingTransactions.value = false
                loadAccountBalance()
                loadTransactionList()
            }
            // Loads only when more pages remain and no fetch is running. The page number rises
            // before the fetch; for example, page 2 becomes 3 and then page 3 is requested.
            val loadMore = fun(){
                if (hasMore.value && !isLoadingTransactions.value) {
                    console.log("加载更多交易记录")
                    page.value = plus(page.value, 1)
                    loadTransactionList()
                } else {
                    console.log("跳过加载更多：hasMore=", hasMore.value, "isLoadingTransactions=", isLoadingTransactions.value)
                }
            }
            // isMounted is set first so the settings callback sees the page as mounted. The header
            // sizes come from pageStatusBarHeight after initPageLayout has run; for example, 20
            // gives a navBarHeight of 64.
            onMounted(fun(){
                console.log("[Wallet] 页面onMounted，开始初始化")
                isMounted.value = true
                initPageLayout()
                statusBarHeight.value = pageStatusBarHeight.value
                navBarHeight.value = plus(statusBarHeight.value, 44)
                contentPadding.value = 20
                initUserInfoAction()
                try {
                    // This call is wrapped as well, so a throw while starting the settings load
                    // still hides the withdraw button and does not stop the login wait below.
                    loadSystemSettings()
                } catch (e: Throwable) {
                    handleSilentError(e, "[Wallet] 调用 loadSystemSettings")
                    showWithdrawButton.value = false
                }
                // A status of 0 sends the user to login with this page's path; any other status
                // goes on to initUserInfo. A rejection is only reported and leaves the page
                // uninitialized.
                waitForLoginStatus(2000).then(fun(status: Number){
                    if (numberEquals(status, 0)) {
                        console.log("[Wallet] 用户未登录，跳转到登录页面")
                        requireLoginReliable(true, "/pagesUser/wallet/index")
                    } else {
                        initUserInfo()
                    }
                }
                ).`catch`(fun(err: Any?){
                    handleSilentError(err as Any, "[Wallet] 等待登录状态")
                }
                )
            }
            )
            // Clearing the flag makes any settings response that arrives later skip its updates.
            onUnmounted(fun(){
                console.log("[Wallet] 页面卸载")
                isMounted.value = false
            }
            )
            // Runs each time the page is shown. If the user is logged in but no data has loaded or
            // userId is empty, for example after returning from the login page opened by
            // showLoginPrompt, it initializes again. A page that is already loaded is not
            // refetched here.
            onShow(fun(){
                if (!checkUserLoginReliable()) {
                    console.log("[Wallet] onShow - 用户未登录")
                    return
                }
                if (!dataLoaded.value || userId.value == "") {
                    initUserInfo()
                }
            }
            )
            // A pull-down refresh reloads the balance and transactions from page 1 through
            // refreshData.
            onPullDownRefresh(fun(){
                console.log("触发下拉刷新")
                refreshData()
            }
            )
            // Reaching the bottom of the page shares loadMore's guard, so repeated events during a
            // fetch do not stack requests.
            onReachBottom(fun(){
                console.log("触发上拉加载")
                loadMore()
            }
            )
            val navBack = fun(){
                uni_navigateBack(null)
            }
            // Only changes filterType and fetches nothing, so filtering works over the
            // transactions already loaded.
            val filterChange = fun(type: String){
                console.log("切换筛选条件:", type)
                filterType.value = type
            }
            // Wraps submitWithdraw in a promise so the template's click handler can call it.
            val handleWithdraw = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    submitWithdraw()
                }
                )
            }
            // Passes parseAmount along so showTransactionDetail can turn the item's string amounts
            // into numbers.
            val viewTransactionDetail = fun(item: TransactionItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    showTransactionDetail(item, parseAmount)
                }
                )
            }
            // The render closure reads the refs and computed values through renderPage on each
            // render. canLoadMore is passed in as renderPage's showLoadMore.
            return fun(): Any? {
                return renderPage(statusBarHeight, navBack, balance, showWithdrawButton, handleWithdraw, filterType, filteredTransactions, isEmpty, emptyText, canLoadMore, loadMore, filterChange, getTypeName, getTimeText, isIncomeItem, isExpenseItem, getAmountText, viewTransactionDetail)
            }
        }
        /**
         * Built once on first access, combining this page's styles0 with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each access builds a new map; the lazy styles above reads it only once. Its
         * keys are the class names used in renderPage.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "wallet-container" to _pS(_uM("minHeight" to "2000rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "position" to "relative", "zIndex" to 1)), "balance-card" to _pS(_uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "marginBottom" to "20rpx", "position" to "relative", "overflow" to "hidden", "height" to "200rpx")), "balance-card-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "200rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "balance-card-content" to _pS(_uM("position" to "relative", "paddingTop" to "30rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "height" to "200rpx", "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-start")), "balance-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "30rpx")), "balance-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "balance-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "balance-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "action-btn" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.2)", "paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx", "fontSize" to "24rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "marginLeft" to "20rpx", "color" to "#ffffff")), "balance-amount" to _pS(_uM("marginTop" to "0rpx")), "amount" to _pS(_uM("fontSize" to "60rpx", "fontWeight" to "bold", "color" to "#ffffff")), "transaction-list" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "list-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "30rpx", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "filter-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "filter-btn" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#f5f5f5", "marginLeft" to "15rpx")), "filter-btn-active" to _pS(_uM("color" to "#37B1F2", "backgroundColor" to "rgba(46,174,242,0.1)", "fontWeight" to "bold")), "transaction-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "25rpx", "paddingRight" to 0, "paddingBottom" to "25rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "transaction-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "transaction-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "transaction-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "transaction-amount" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold")), "income" to _pS(_uM("color" to "#52c41a")), "expense" to _pS(_uM("color" to "#ff4d4f")), "no-data" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "60rpx", "paddingRight" to 0, "paddingBottom" to "60rpx", "paddingLeft" to 0, "color" to "#999999", "fontSize" to "24rpx")), "load-more" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "load-text" to _pS(_uM("color" to "#37B1F2", "fontSize" to "24rpx")))
            }
        /**
         * The page declares no props, emits, injections or locally registered components; the icon
         * component is resolved by name inside renderPage.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Builds the view tree from the state and callbacks passed in rather than from setup's
         * locals. Reading .value here makes every passed ref part of the render.
         */
        private fun renderPage(
            statusBarHeight: Ref<Number>,
            onBack: () -> Unit,
            balance: Ref<String>,
            showWithdrawButton: Ref<Boolean>,
            onWithdraw: () -> UTSPromise<Unit>,
            filterType: Ref<String>,
            transactions: ComputedRef<UTSArray<TransactionItemData>>,
            isEmpty: ComputedRef<Boolean>,
            emptyText: ComputedRef<String>,
            showLoadMore: ComputedRef<Boolean>,
            onLoadMore: () -> Unit,
            onFilterChange: (type: String) -> Unit,
            typeName: (data: TransactionItemData?) -> String,
            formatTime: (data: TransactionItemData?) -> String,
            isIncome: (data: TransactionItemData?) -> Boolean,
            isExpense: (data: TransactionItemData?) -> Boolean,
            amountText: (data: TransactionItemData?) -> String,
            viewDetail: (item: TransactionItemData) -> UTSPromise<Unit>
        ): Any {
            // Resolves the icon component that draws the back arrow in the nav bar.
            val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
            // The tree has four parts: the background header, a fixed nav bar, the balance card,
            // and the transaction list with its filter buttons, empty state and load-more link.
            return _cE("view", _uM("class" to "page"), _uA(
                _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                    _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                ), 4),
                _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to plus(statusBarHeight.value, "px")))), _uA(
                    _cE("view", _uM("class" to "nav-content"), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to onBack), _uA(
                            _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), "我的钱包"),
                        _cE("view", _uM("class" to "nav-placeholder"))
                    ))
                ), 4),
                _cE("view", _uM("class" to "wallet-container", "style" to _nS(_uM("marginTop" to plus(plus(statusBarHeight.value, 44), "px")))), _uA(
                    _cE("view", _uM("class" to "balance-card"), _uA(
                        _cE("image", _uM("class" to "balance-card-bg", "src" to "https://assets.example/iconimages/icon_balance_background.png", "mode" to "aspectFill")),
                        _cE("view", _uM("class" to "balance-card-content"), _uA(
                            _cE("view", _uM("class" to "balance-header"), _uA(
                                _cE("text", _uM("class" to "balance-label"), "账户余额(元)")
                            )),
                            _cE("view", _uM("class" to "balance-row"), _uA(
                                _cE("view", _uM("class" to "balance-amount"), _uA(
                                    _cE("text", _uM("class" to "amount"), _tD(balance.value), 1)
                                )),
                                _cE("view", _uM("class" to "balance-actions"), _uA(
                                    if (showWithdrawButton.value) {
                                        // Present only while showWithdrawButton is true; the v-if
                                        // comment node in the else branch keeps a node in that
                                        // slot when the button is hidden.
                                        _cE("text", _uM("key" to 0, "class" to "action-btn", "onClick" to onWithdraw), "提现")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "transaction-list"), _uA(
                        _cE("view", _uM("class" to "list-header"), _uA(
                            _cE("text", _uM("class" to "header-title"), "最近交易"),
                            _cE("view", _uM("class" to "filter-actions"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "filter-btn",
                                    _uM("filter-btn-active" to (filterType.value == "all"))
                                )), "onClick" to fun(){
                                    onFilterChange("all")
                                }
                                ), "全部", 10, _uA(
                                    "onClick"
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "filter-btn",
                                    _uM("filter-btn-active" to (filterType.value == "income"))
                                )), "onClick" to fun(){
                                    onFilterChange("income")
                                }
                                ), "收入", 10, _uA(
                                    "onClick"
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "filter-btn",
                                    _uM("filter-btn-active" to (filterType.value == "expense"))
                                )), "onClick" to fun(){
                                    onFilterChange("expense")
                                }
                                ), "支出", 10, _uA(
                                    "onClick"
                                ))
                            ))
                        )),
                        _cE(Fragment, null, RenderHelpers.renderList(transactions.value, fun(item, index, __index, _cached): Any {
                            return _cE("view", _uM("key" to index, "class" to "transaction-item", "onClick" to fun(){
                                // The promise from viewDetail is not awaited, so the click returns
                                // at once.
                                viewDetail(item)
                            }
                            ), _uA(
                                _cE("view", _uM("class" to "transaction-info"), _uA(
                                    _cE("text", _uM("class" to "transaction-title"), _tD(typeName(item)), 1),
                                    _cE("text", _uM("class" to "transaction-time"), _tD(formatTime(item)), 1)
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "transaction-amount",
                                    _uM("income" to isIncome(item), "expense" to isExpense(item))
                                ))), _uA(
                                    _cE("text", null, _tD(amountText(item)), 1)
                                ), 2)
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                        ), 128),
                        if (isTrue(isEmpty.value)) {
                            _cE("view", _uM("key" to 0, "class" to "no-data"), _uA(
                                _cE("text", null, _tD(emptyText.value), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    if (isTrue(showLoadMore.value)) {
                        _cE("view", _uM("key" to 0, "class" to "load-more"), _uA(
                            _cE("text", _uM("class" to "load-text", "onClick" to onLoadMore), "加载更多")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            ))
        }
    }
    /**
     * One row of the transaction list. Money values are kept as strings and shown without
     * conversion, and detailType decides the sign, colour and income/expense filter.
     */
    open class TransactionItemData {
        open var kid: String = ""
        open var detailType: Number = 0
        open var tradeMoney: String = "0"
        open var tradeTime: String = ""
        open var tradeNumber: String = ""
        open var tradeRemark: String = ""
        open var accountBalance: String = "0"
    }
}
