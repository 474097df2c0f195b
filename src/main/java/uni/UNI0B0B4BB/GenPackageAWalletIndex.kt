/*
 * Builds the wallet page as a Vue-style setup that holds reactive refs for the balance, the paged
 * transactions, the active filter and the loading flags, and returns a render function that draws
 * a balance card, three filter tabs, the transaction rows and a load-more row. On mount the page
 * waits for the login status, then initUserInfo resolves a user id and loadWalletData starts the
 * balance load and the transaction load. Those loads run through helpers that receive the refs and
 * write into them. Pull-down refresh resets paging and reloads both, while reaching the bottom or
 * tapping load-more moves to the next page. Each row is read through accessors that first treat
 * the item as TransactionItemData and otherwise fall back to a JSON round-trip lookup by field
 * name.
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
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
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
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * Page subclass whose behaviour comes only from the companion's setup, styles and option fields;
 * the constructor just hands the instance and renderer to Page.
 */
open class GenPackageAWalletIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageAWalletIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is ever invoked outside an active component
            // instance.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPackageAWalletIndex;
            val _cache = __ins.renderCache;
            // Kept as a display string; it shows "0.00" until the balance callback in
            // loadAccountBalance writes a value.
            var balance = ref<String>("0.00");
            var transactions = ref<UTSArray<TransactionItemData>>(UTSArray());
            // Paging starts at page 1 with 10 items per page; pageNum and pageSize are passed as
            // refs so the list loader reads their current values.
            var pageNum = ref<Number>(1);
            var pageSize = ref<Number>(10);
            // Starts true so the first load-more is allowed; onRefresh sets it back to true.
            var hasMore = ref(true);
            var userId = ref("");
            // Set only inside initUserInfo once a non-empty id is found; onShow reads it together
            // with userId to decide whether to initialise again.
            var userInfoLoaded = ref(false);
            var balanceLoading = ref(false);
            // onLoadMore refuses to start a page while this is true, and showEmpty hides the empty
            // message while it is true.
            var transactionsLoading = ref(false);
            // Expected values are "all", "income" and "expense"; any other value makes
            // filteredTransactions show the full list.
            var filterType = ref("all");
            val getUserId = fun(): String {
                return getCurrentUserIdReliable();
            }
            val isLoggedIn = fun(): Boolean {
                return checkUserLoginReliable();
            }
            val isIncome = fun(type: Number): Boolean {
                return WalletUtils.isIncomeType(type)
            }
            // Serialises the item and parses it back so the field can be read by name from any
            // object shape, then converts the string form with parseInt. For example
            // {"detailType":"3"} gives 3, while a missing field, a non-numeric value or a parse
            // failure gives 0.
            val getItemDetailType = fun(item: Any?): Number {
                try {
                    var parsed = JSON.parse(JSON.stringify(item)) as UTSJSONObject;
                    var v = parsed.get("detailType");
                    if (v != null) {
                        var num = parseInt(v.toString(10));
                        if (!isNaN(num)) {
                            return num;
                        }
                    }
                } catch (e: Throwable) {
                    console.error("getItemDetailType 解析失败:", e);
                }
                return 0;
            }
            // Returns the field's string form; a missing, null or empty value gives "0" so the
            // amount text still shows a number.
            val getItemTradeMoney = fun(item: Any?): String {
                try {
                    var parsed = JSON.parse(JSON.stringify(item)) as UTSJSONObject;
                    var v = parsed.get("tradeMoney");
                    if (v != null && v.toString(10) != "") {
                        return v.toString(10);
                    }
                } catch (e: Throwable) {
                    console.error("getItemTradeMoney 解析失败:", e);
                }
                return "0";
            }
            // Same lookup for the trade time; a missing or empty value gives an empty string.
            val getItemTradeTime = fun(item: Any?): String {
                try {
                    var parsed = JSON.parse(JSON.stringify(item)) as UTSJSONObject;
                    var v = parsed.get("tradeTime");
                    if (v != null && v.toString(10) != "") {
                        return v.toString(10);
                    }
                } catch (e: Throwable) {
                    console.error("getItemTradeTime 解析失败:", e);
                }
                return "";
            }
            // Same lookup for the kid field; a missing or empty value gives an empty string.
            val getItemKid = fun(item: Any?): String {
                try {
                    var parsed = JSON.parse(JSON.stringify(item)) as UTSJSONObject;
                    var v = parsed.get("kid");
                    if (v != null && v.toString(10) != "") {
                        return v.toString(10);
                    }
                } catch (e: Throwable) {
                    console.error("getItemKid 解析失败:", e);
                }
                return "";
            }
            // Linear scan that keeps the original order and runs again each time
            // filteredTransactions is re-evaluated with the income filter.
            val getIncomeList = fun(): UTSArray<TransactionItemData> {
                var result: UTSArray<TransactionItemData> = UTSArray();
                val length = transactions.value.length;
                var i: Number = 0;
                while(i < length){
                    var item = transactions.value[i];
                    if (isIncome(item.detailType)) {
                        result.push(item);
                    }
                    i = i + 1;
                }
                return result;
            }
            // Keeps every item that is not income, so together with getIncomeList it splits the
            // loaded list into two disjoint parts.
            val getExpenseList = fun(): UTSArray<TransactionItemData> {
                var result: UTSArray<TransactionItemData> = UTSArray();
                val length = transactions.value.length;
                var i: Number = 0;
                while(i < length){
                    var item = transactions.value[i];
                    if (!isIncome(item.detailType)) {
                        result.push(item);
                    }
                    i = i + 1;
                }
                return result;
            }
            // Re-evaluated whenever filterType or transactions changes. For "all" it returns the
            // transactions array itself, not a copy; any exception yields an empty list.
            val filteredTransactions = computed<UTSArray<TransactionItemData>>(fun(): UTSArray<TransactionItemData> {
                try {
                    when (filterType.value) {
                        "all" -> 
                            return transactions.value
                        "income" -> 
                            return getIncomeList()
                        "expense" -> 
                            return getExpenseList()
                        else -> 
                            return transactions.value
                    }
                } catch (e: Throwable) {
                    return UTSArray();
                }
            });
            // True only when the filtered list is empty and no transaction load is running. For
            // example, the income filter over five expense-only items shows the empty message once
            // loading ends.
            val showEmpty = computed<Boolean>(fun(): Boolean {
                return numberEquals(filteredTransactions.value.length, 0) && !transactionsLoading.value;
            });
            // Chooses a message that matches the filter; "all" and unknown values fall through to
            // the general message.
            val emptyText = computed<String>(fun(): String {
                try {
                    when (filterType.value) {
                        "income" -> 
                            return "暂无收入记录"
                        "expense" -> 
                            return "暂无支出记录"
                    }
                } catch (e: Throwable) {
                }
                return "暂无交易记录";
            });
            // Checks the full loaded list, not the filtered one, so the load-more row stays hidden
            // while nothing has loaded even if hasMore is true.
            val hasMoreComputed = computed<Boolean>(fun(): Boolean {
                return hasMore.value && transactions.value.length > 0;
            });
            // Uses the typed field when the cast succeeds and detailType is non-zero. A zero
            // detailType, which is also the class default, or a failed cast goes through the JSON
            // lookup instead.
            val getItemType = fun(item: Any?): String {
                try {
                    var tx = item as TransactionItemData;
                    if (!numberEquals(tx.detailType, 0)) {
                        return WalletUtils.getTransactionTypeName(tx.detailType);
                    }
                } catch (e: Throwable) {
                }
                var type = getItemDetailType(item);
                return WalletUtils.getTransactionTypeName(type);
            }
            // Uses the typed tradeTime when it is non-empty; otherwise the JSON lookup supplies
            // the string that is formatted.
            val getItemTime = fun(item: Any?): String {
                try {
                    var tx = item as TransactionItemData;
                    if (tx.tradeTime != "") {
                        return WalletUtils.formatTransactionTime(tx.tradeTime);
                    }
                } catch (e: Throwable) {
                }
                var timeStr = getItemTradeTime(item);
                return WalletUtils.formatTransactionTime(timeStr);
            }
            // This and getItemIsExpense are negations of each other for the same item, so each row
            // gets exactly one of the "income" and "expense" classes.
            val getItemIsIncome = fun(item: Any?): Boolean {
                try {
                    var tx = item as TransactionItemData;
                    return isIncome(tx.detailType);
                } catch (e: Throwable) {
                    return isIncome(getItemDetailType(item));
                }
            }
            val getItemIsExpense = fun(item: Any?): Boolean {
                try {
                    var tx = item as TransactionItemData;
                    return !isIncome(tx.detailType);
                } catch (e: Throwable) {
                    return !isIncome(getItemDetailType(item));
                }
            }
            // Null or empty input gives 0. parseFloat turns "12.50" into 12.5, and input such as
            // "abc" yields NaN, which is also mapped to 0.
            val parseAmount = fun(money: String?): Number {
                if (money == null || money == "") {
                    return 0;
                }
                var num = parseFloat(money);
                if (isNaN(num)) {
                    return 0;
                }
                return num;
            }
            // Prefixes the raw tradeMoney string without numeric formatting. For example, an
            // income item with "12.5" shows "+¥12.5", and an expense item with "3" shows "-¥3".
            val getItemAmount = fun(item: Any?): String {
                try {
                    var tx = item as TransactionItemData;
                    var prefix = if (isIncome(tx.detailType)) {
                        "+";
                    } else {
                        "-";
                    }
                    return prefix + "¥" + tx.tradeMoney;
                } catch (e: Throwable) {
                    var detailType = getItemDetailType(item);
                    var tradeMoney = getItemTradeMoney(item);
                    var prefix = if (isIncome(detailType)) {
                        "+";
                    } else {
                        "-";
                    }
                    return prefix + "¥" + tradeMoney;
                }
            }
            // Returns the typed kid when it is non-empty and falls back to the JSON lookup
            // otherwise; it is handed to _viewTransactionDetail as the id accessor.
            val getItemKidFunc = fun(item: Any?): String {
                try {
                    var tx = item as TransactionItemData;
                    if (tx.kid != "") {
                        return tx.kid;
                    }
                } catch (e: Throwable) {
                }
                return getItemKid(item);
            }
            // Starts from the defaults 0, "0" and "" and overwrites them from the typed item; if
            // the cast throws, all three come from the JSON lookups. The money string is parsed to
            // a number before formatAmount, so unparsable money appears as the formatted value of
            // 0.
            val showDetail = fun(item: Any?){
                var detailType: Number = 0;
                var tradeMoney = "0";
                var tradeTime = "";
                try {
                    var tx = item as TransactionItemData;
                    if (tx.detailType != null) {
                        detailType = tx.detailType;
                    }
                    if (tx.tradeMoney != null) {
                        tradeMoney = tx.tradeMoney;
                    }
                    if (tx.tradeTime != null) {
                        tradeTime = tx.tradeTime;
                    }
                } catch (e: Throwable) {
                    detailType = getItemDetailType(item);
                    tradeMoney = getItemTradeMoney(item);
                    tradeTime = getItemTradeTime(item);
                }
                var amount = parseAmount(tradeMoney);
                var content = "";
                content += "交易类型：" + WalletUtils.getTransactionTypeName(detailType) + "\n";
                content += "交易金额：¥" + WalletUtils.formatAmount(amount) + "\n";
                content += "交易时间：" + WalletUtils.formatFullTime(tradeTime);
                // A single-button modal; it has no cancel button and no success handler, so
                // dismissing it only closes it.
                uni_showModal(ShowModalOptions(title = "交易详情", content = content, showCancel = false));
            }
            // Confirming opens the login page. Any other result, including cancel, navigates back,
            // so the wallet page is left either way.
            val promptLogin = fun(){
                uni_showModal(ShowModalOptions(title = "提示", content = "您尚未登录，请先登录后再使用钱包功能", confirmText = "去登录", cancelText = "取消", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"));
                    } else {
                        uni_navigateBack(null);
                    }
                }));
            }
            // Wraps the suspend helper in a UTSPromise that no caller awaits, so it returns at
            // once. The helper receives the user id, the balance loading flag, parseAmount and a
            // callback that is the only writer of balance.
            val loadAccountBalance = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    _loadAccountBalance(userId.value, balanceLoading, parseAmount, fun(b: String){
                        balance.value = b;
                    });
                });
            }
            // Passes the paging and list refs so the helper itself updates the loading flag,
            // hasMore, pageNum and transactions.
            val loadTransactionList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    _loadTransactionList(userId.value, transactionsLoading, hasMore, pageNum, transactions, pageSize);
                });
            }
            // An empty id logs and loads nothing. Otherwise both loads start back to back without
            // waiting for each other.
            val loadWalletData = fun(){
                if (userId.value == null || userId.value == "") {
                    console.log("用户ID为空，无法加载数据");
                    return;
                }
                console.log("开始加载钱包数据，用户ID:", userId.value);
                loadAccountBalance();
                loadTransactionList();
            }
            // Reaches promptLogin in two cases: not logged in, or logged in with an empty id.
            // userId is assigned before loadWalletData because both loaders read userId.value.
            val initUserInfo = fun(){
                console.log("[Wallet] 初始化用户信息");
                if (!isLoggedIn()) {
                    console.log("[Wallet] 用户未登录，跳转到登录页面");
                    promptLogin();
                    return;
                }
                var id = getUserId();
                if (id != "") {
                    userId.value = id;
                    console.log("[Wallet] 获取用户ID:", userId.value);
                    userInfoLoaded.value = true;
                    loadWalletData();
                } else {
                    console.log("[Wallet] 用户ID为空，跳转到登录页面");
                    promptLogin();
                }
            }
            // Resets to page 1 and re-enables hasMore, and clears both loading flags before
            // reloading so the onLoadMore guard does not skip the next page after a refresh.
            val onRefresh = fun(){
                console.log("刷新钱包数据");
                pageNum.value = 1;
                hasMore.value = true;
                balanceLoading.value = false;
                transactionsLoading.value = false;
                loadAccountBalance();
                loadTransactionList();
            }
            // Increments the page before loading so the loader fetches the next page; for example
            // pageNum 2 becomes 3. Nothing happens while hasMore is false or a transaction load is
            // running.
            val onLoadMore = fun(){
                if (hasMore.value && !transactionsLoading.value) {
                    console.log("加载更多交易记录");
                    pageNum.value = pageNum.value + 1;
                    loadTransactionList();
                } else {
                    console.log("跳过加载更多：hasMore=", hasMore.value, "isLoadingTransactions=", transactionsLoading.value);
                }
            }
            // Only changes the filter ref; filtering runs locally over the transactions already
            // loaded, with no reload.
            val switchFilter = fun(type: String){
                console.log("切换筛选条件:", type);
                filterType.value = type;
            }
            // Builds a title and a multi-line message naming the withdrawal destination and hands
            // both to _handleWithdraw.
            val handleWithdraw = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    var title = "提现功能";
                    var content = "此功能即将跳转到第三方平台进行账户提现。\n\n";
                    content += "点击确定，跳转到:\n";
                    content += "https://wallet.example/pages/login?index";
                    _handleWithdraw(title, content);
                });
            }
            // Passes the item together with the kid accessor, showDetail and parseAmount to
            // _viewTransactionDetail.
            val viewTransactionDetail = fun(item: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    _viewTransactionDetail(getItemKidFunc, item, showDetail, parseAmount);
                });
            }
            // Runs the layout and user-info setup first, then waits up to the 2000 value for the
            // login status. A page type of 0 is treated as logged out and sends this page's path
            // to requireLoginReliable; any other value runs initUserInfo.
            onMounted(fun(){
                console.log("[Wallet] 页面onMounted，开始初始化");
                initPageLayout();
                initUserInfoAction();
                waitForLoginStatus(2000).then(fun(pageType: Number){
                    if (numberEquals(pageType, 0)) {
                        console.log("[Wallet] 用户未登录，跳转到登录页面");
                        requireLoginReliable(true, "/packageA/wallet/index");
                    } else {
                        initUserInfo();
                    }
                });
            });
            // Returns without prompting when not logged in. Otherwise it initialises only if no
            // user id has been loaded yet, so simply returning to the page does not reload data;
            // pull-down refresh does that.
            onShow(fun(){
                if (!checkUserLoginReliable()) {
                    console.log("[Wallet] onShow - 用户未登录");
                    return;
                }
                if (!userInfoLoaded.value || userId.value == "") {
                    initUserInfo();
                }
            });
            // Pull-down refresh goes through the same path as onRefresh.
            onPullDownRefresh(fun(){
                console.log("触发下拉刷新");
                onRefresh();
            });
            // Reaching the bottom uses the same guarded path as tapping the load-more row.
            onReachBottom(fun(){
                console.log("触发上拉加载");
                onLoadMore();
            });
            // The render function runs again whenever a ref or computed value it reads changes:
            // balance, filterType, filteredTransactions, showEmpty and hasMoreComputed.
            return fun(): Any? {
                // Top padding is the status bar height plus 20 px; for example 24 gives "44px".
                // Patch flag 4 marks the style as dynamic.
                return _cE("view", _uM("class" to "wallet-container", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + 20 + "px"))), _uA(
                    _cE("view", _uM("class" to "balance-card"), _uA(
                        _cE("image", _uM("class" to "balance-card-bg", "src" to "/static/iconimages/icon_balance_background.png", "mode" to "aspectFill")),
                        _cE("view", _uM("class" to "balance-card-content"), _uA(
                            _cE("view", _uM("class" to "balance-header"), _uA(
                                _cE("text", _uM("class" to "balance-label"), "账户余额(元)")
                            )),
                            _cE("view", _uM("class" to "balance-row"), _uA(
                                _cE("view", _uM("class" to "balance-amount"), _uA(
                                    _cE("text", _uM("class" to "amount"), _tD(balance.value), 1)
                                )),
                                _cE("view", _uM("class" to "balance-actions"), _uA(
                                    _cE("text", _uM("class" to "action-btn", "onClick" to handleWithdraw), "提现")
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
                                    // Patch flag 10 marks the class and the listed onClick as
                                    // dynamic, because the active class depends on filterType and
                                    // a new closure is created on each render.
                                    switchFilter("all");
                                }), "全部", 10, _uA(
                                    "onClick"
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "filter-btn",
                                    _uM("filter-btn-active" to (filterType.value == "income"))
                                )), "onClick" to fun(){
                                    // Same pattern for the income tab; its active class depends on
                                    // filterType being "income".
                                    switchFilter("income");
                                }), "收入", 10, _uA(
                                    "onClick"
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "filter-btn",
                                    _uM("filter-btn-active" to (filterType.value == "expense"))
                                )), "onClick" to fun(){
                                    // Same pattern for the expense tab; its active class depends
                                    // on filterType being "expense".
                                    switchFilter("expense");
                                }), "支出", 10, _uA(
                                    "onClick"
                                ))
                            ))
                        )),
                        _cE(Fragment, null, RenderHelpers.renderList(filteredTransactions.value, fun(item, index, __index, _cached): Any {
                            // Rows are keyed by list position rather than kid, and tapping a row
                            // opens its detail through viewTransactionDetail.
                            return _cE("view", _uM("key" to index, "class" to "transaction-item", "onClick" to fun(){
                                viewTransactionDetail(item);
                            }), _uA(
                                _cE("view", _uM("class" to "transaction-info"), _uA(
                                    _cE("text", _uM("class" to "transaction-title"), _tD(getItemType(item)), 1),
                                    _cE("text", _uM("class" to "transaction-time"), _tD(getItemTime(item)), 1)
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "transaction-amount",
                                    _uM("income" to getItemIsIncome(item), "expense" to getItemIsExpense(item))
                                ))), _uA(
                                    _cE("text", null, _tD(getItemAmount(item)), 1)
                                ), 2)
                            ), 8, _uA(
                                "onClick"
                            ));
                        }), 128),
                        if (isTrue(showEmpty.value)) {
                            // Key 0 marks this v-if branch; the comment node in the else branch
                            // keeps the sibling positions stable.
                            _cE("view", _uM("key" to 0, "class" to "no-data"), _uA(
                                _cE("text", null, _tD(emptyText.value), 1)
                            ));
                        } else {
                            // Placeholder comment node used when showEmpty is false.
                            _cC("v-if", true);
                        }
                    )),
                    if (isTrue(hasMoreComputed.value)) {
                        // Tapping this row calls the same guarded onLoadMore as reaching the
                        // bottom.
                        _cE("view", _uM("key" to 0, "class" to "load-more"), _uA(
                            _cE("text", _uM("class" to "load-text", "onClick" to onLoadMore), "加载更多")
                        ));
                    } else {
                        // Placeholder comment node used when hasMoreComputed is false.
                        _cC("v-if", true);
                    }
                ), 4);
            }
            ;
        }
        ;
        /**
         * Built once on first access by combining this page's styles0 with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * The getter builds a new map on every access; its keys are the class names used by the
         * render function.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes use rpx. The "income" and "expense" entries colour the amount text green
                // and red, and "filter-btn-active" highlights the selected tab.
                return _uM("wallet-container" to _pS(_uM("backgroundColor" to "#f5f5f5", "minHeight" to "2000rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")), "balance-card" to _pS(_uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "marginBottom" to "20rpx", "position" to "relative", "overflow" to "hidden", "height" to "200rpx")), "balance-card-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "200rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "balance-card-content" to _pS(_uM("position" to "relative", "paddingTop" to "30rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "height" to "200rpx", "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-start")), "balance-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "30rpx")), "balance-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "balance-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "balance-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "action-btn" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.2)", "paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx", "fontSize" to "24rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "marginLeft" to "20rpx", "color" to "#ffffff")), "balance-amount" to _pS(_uM("marginTop" to "0rpx")), "amount" to _pS(_uM("fontSize" to "60rpx", "fontWeight" to "bold", "color" to "#ffffff")), "transaction-list" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "list-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "30rpx", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "filter-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "filter-btn" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#f5f5f5", "marginLeft" to "15rpx")), "filter-btn-active" to _pS(_uM("color" to "#2EAEF2", "backgroundColor" to "rgba(46,174,242,0.1)", "fontWeight" to "bold")), "transaction-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "25rpx", "paddingRight" to 0, "paddingBottom" to "25rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "transaction-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "transaction-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "transaction-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "transaction-amount" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold")), "income" to _pS(_uM("color" to "#52c41a")), "expense" to _pS(_uM("color" to "#ff4d4f")), "no-data" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "60rpx", "paddingRight" to 0, "paddingBottom" to "60rpx", "paddingLeft" to 0, "color" to "#999999", "fontSize" to "24rpx")), "load-more" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "load-text" to _pS(_uM("color" to "#2EAEF2", "fontSize" to "24rpx")));
            }
        /**
         * Component options: no props, emits, injections or child components are declared.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
    /**
     * Typed shape of one transaction row. Its defaults make missing data read as an empty string,
     * "0" or 0, and a zero detailType sends getItemType to the JSON lookup. Money and balance
     * values are kept as strings.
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
