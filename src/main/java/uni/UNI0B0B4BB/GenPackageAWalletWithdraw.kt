/*
 * Runs a wallet withdrawal page: a logged-in user picks payout method 10 or 20, binds an account
 * for it behind a six-digit pay password, and submits a cash-out that carries a percentage fee.
 * Setup keeps all state in refs that its closures share. Mount waits for login, fills userKid,
 * then starts the balance and bind-status loads. Computed values turn the typed amount into fee,
 * net amount, button state and hint text. One password dialog serves both binding and withdrawal,
 * chosen by isBindingAccount when the sixth digit lands, while crossMerchant can take over
 * submission and lifts the balance ceiling.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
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
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class itself only forwards its instance and renderer to Page; all behaviour and state come
 * from the companion's setup, styles and option fields.
 */
open class GenPackageAWalletWithdraw : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance. It creates the refs, computed values and handler
         * closures, registers onLoad, onMounted and onUnmounted, and returns the function that
         * draws the page, so every handler below shares the same refs for the page's lifetime.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageAWalletWithdraw) -> Any? = fun(__props): Any? {
            // The non-null assertion makes setup throw if it is called while no component instance
            // is current, since the proxy cast on the next line needs that instance.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPackageAWalletWithdraw;
            val __cache = __ins.renderCache;
            // ========== 状态管理 ==========
            val balance = ref("0.00");
            // 提现相关：0-未选择, 10-微信, 20-支付宝
            val selectedMethod = ref<Number>(0);
            // Kept as the raw string from the input, and every computed value re-parses it. ""
            // stands for no amount: hasAmount, calculatedFee and actual treat it as zero, and
            // canWithdraw rejects it because parseFloat of "" is NaN.
            val withdrawAmount = ref("");
            // 手续费百分比
            val feeRate = ref<Number>(2);
            // 绑定状态
            val wechatBound = ref(false);
            // Both bound flags start false. Only loadBindStatus, from the server reply, or
            // doBindAccount, after a successful bind, changes them. canSubmitMethod reads them to
            // decide whether the selected method may be used.
            val alipayBound = ref(false);
            // True only while doBindAccount or doWithdraw waits on the server. For that span
            // canWithdraw returns false and submitHint shows its processing text, and each
            // request's finally block resets the flag.
            val isLoading = ref(false);
            // Set true in loadBindStatus's finally block, so it flips once a bind-status attempt
            // ends, whether that attempt succeeded or threw.
            val bindStatusLoaded = ref(false);
            // 绑定弹窗状态
            val showBindModal = ref(false);
            // 所选方式已绑定时为换绑
            val isRebind = ref(false);
            // 绑定账户表单
            val alipayAccount = ref("");
            // Filled from the bind modal's inputs together with alipayAccount and sent as-is in
            // the bind request. openBindModal and closeBindModal clear both, and handleWithdraw
            // requires both to be non-empty only for method 20.
            val realName = ref("");
            // 密码弹窗状态
            val showPasswordModal = ref(false);
            // Holds the digits typed on the on-screen keypad, never more than six. The password
            // dialog lights its six dot slots from its length, and it is emptied whenever a
            // password dialog opens or closes.
            val payPassword = ref("");
            // 用户ID
            val userKid = ref("");
            // 密码弹窗用于绑定账户（true）还是提现（false）
            val isBindingAccount = ref(false);
            // 跨商户佣金提现（从佣金明细页打开时）
            val crossMerchant = WithdrawCrossMerchant();
            // The helper receives the load options along with the withdrawAmount ref itself rather
            // than its current value, so anything it writes through that ref shows up in the
            // amount field and in every computed value that parses it.
            io.dcloud.uniapp.framework.onLoad(fun(options: io.dcloud.uniapp.framework.OnLoadOptions){ crossMerchant.load(options, withdrawAmount) });
            // 从 store 获取用户ID
            val getStoreUserId = fun(): String {
                // Fallback source for the user id, used by initUserInfo only when
                // getCurrentUserIdReliable returns "".
                return getUserId();
            }
            // 安全 parseFloat（避免 NaN）
            val safeParseFloat = fun(v: String?): Number {
                // Null and "" map to 0 before parsing, and a parse that yields NaN also maps to 0.
                // So "abc" gives 0 while "12.5" gives 12.5. loadAccountBalance relies on this to
                // get a number it can format with toFixed(2).
                if (v == null || v == "") return 0;
                val n = parseFloat(v);
                return if (isNaN(n)) 0 else n;
            }
            // 判断所选提现方式是否已绑定账户
            val canSubmitMethod = fun(): Boolean {
                // 微信
                if (numberEquals(selectedMethod.value, 10)) return wechatBound.value;
                // 支付宝
                return numberEquals(selectedMethod.value, 20) && alipayBound.value;
            }
            // 默认提现方式的本地存储键
            val defaultMethodKey = "defaultWithdrawMethod";
            // 保存用户选择的提现方式到本地存储
            val saveDefaultMethod = fun(userKid: String?, method: Number){
                // A null or empty user id skips saving, because the stored record pairs the method
                // with userKid and loadBindStatus restores it only when that id matches the
                // current user.
                if (userKid == null || userKid == "") return;
                try {
                    // Only one record is kept under defaultMethodKey, so saving for one user
                    // replaces whatever was stored for another. A storage failure is logged and
                    // swallowed, so the caller's success path still runs.
                    val data = _uO("userKid" to userKid, "method" to method);
                    uni_setStorageSync(defaultMethodKey, data);
                    console.log("默认提现方式已保存:", data);
                } catch (error: Throwable) {
                    console.error("保存默认提现方式失败:", error);
                }
            }
            // ========== 计算属性 ==========
            // 微信绑定状态显示
            val statusText = computed<String>(fun(): String {
                // Label beside method 10's row. The same flag also toggles the status-bound class
                // on that text.
                return if (wechatBound.value) "已绑定" else "未绑定";
            });
            // 支付宝绑定状态显示
            val alipayStatus = computed<String>(fun(): String {
                // Label beside method 20's row, driven by alipayBound in the same way as the
                // method 10 label.
                return if (alipayBound.value) "已绑定" else "未绑定";
            });
            // 绑定弹窗标题（微信/支付宝 + 绑定/换绑）
            val bindText = computed<String>(fun(): String {
                // Any method other than 10, including 0, yields the method-20 name. For example,
                // method 20 with isRebind true gives the method-20 name followed by the rebind
                // word. openBindModal sets selectedMethod before the modal shows, so the title
                // matches the row that was tapped.
                try {
                    val methodText = if (numberEquals(selectedMethod.value, 10)) "微信" else "支付宝";
                    val actionText = if (isRebind.value) "换绑" else "绑定";
                    return methodText + actionText;
                } catch (error: Throwable) {
                    return "绑定";
                }
            });
            // 确认绑定按钮文案（确定绑定/确定换绑）
            val confirmText = computed<String>(fun(): String {
                // The label follows isRebind only. For example, isRebind false yields "确定绑定", the
                // same text the catch branch falls back to.
                try {
                    val actionText = if (isRebind.value) "换绑" else "绑定";
                    return "确定" + actionText;
                } catch (error: Throwable) {
                    return "确定绑定";
                }
            });
            // 是否有有效提现金额
            val hasAmount = computed<Boolean>(fun(): Boolean {
                // Decides whether the breakdown block is drawn. "", unparseable text, "0" and
                // negative numbers give false. "0.5" gives true even though canWithdraw rejects
                // anything under 1.
                try {
                    if (withdrawAmount.value != "") {
                        val amount = parseFloat(withdrawAmount.value);
                        if (!isNaN(amount) && amount > 0) {
                            return true;
                        }
                    }
                } catch (error: Throwable) {}
                return false;
            });
            // 手续费（按 feeRate 百分比）
            val calculatedFee = computed<String>(fun(): String {
                // The fee is the amount times feeRate percent, rounded to two decimals as a
                // string. For example, "100" at rate 2 gives 100 × 0.02 = 2, shown as "2.00", and
                // "0.2" at rate 2 gives 0.004, shown as "0.00". Any non-positive or unparseable
                // amount gives "0.00".
                try {
                    if (withdrawAmount.value != "") {
                        val amount = parseFloat(withdrawAmount.value);
                        if (!isNaN(amount) && amount > 0) {
                            val feeValue = amount * (feeRate.value / 100);
                            return feeValue.toFixed(2);
                        }
                    }
                } catch (error: Throwable) {}
                return "0.00";
            });
            // 实际到账金额（提现金额 - 手续费）
            val actual = computed<String>(fun(): String {
                // Subtracts the already-rounded fee string, so the displayed figures add up: "100"
                // at rate 2 gives 100 − 2.00 = "98.00". A rounded fee that reaches or passes the
                // amount yields "0.00" instead of a negative figure.
                try {
                    if (withdrawAmount.value != "") {
                        val amount = parseFloat(withdrawAmount.value);
                        if (!isNaN(amount) && amount > 0) {
                            val actualValue = amount - parseFloat(calculatedFee.value);
                            return (if (actualValue <= 0) 0 else actualValue).toFixed(2);
                        }
                    }
                } catch (error: Throwable) {}
                return "0.00";
            });
            // 是否可提现
            val canWithdraw = computed<Boolean>(fun(): Boolean {
                // The checks run in a fixed order and the first failure wins: busy, nothing
                // selected, unparseable amount (including ""), under 1, over balance, then
                // binding. For example, balance "50.00" with "80" fails at the balance step. When
                // crossMerchant.enabled is true that step is skipped and only the binding check
                // remains.
                try {
                    // 1. 加载中不可提现
                    if (isLoading.value) return false;
                    // 2. 未选提现方式
                    if (numberEquals(selectedMethod.value, 0)) return false;
                    // 3. 提现金额无效
                    val amount = parseFloat(withdrawAmount.value);
                    // NaN has to be rejected here because every comparison with NaN is false, so
                    // it would pass both range checks below.
                    if (isNaN(amount)) return false;
                    // 最低1元
                    if (amount < 1) return false;
                    // 不能超过余额
                    if (!crossMerchant.enabled.value && amount > parseFloat(balance.value)) return false;
                    // 4. 所选提现方式需已绑定账户
                    return canSubmitMethod();
                } catch (error: Throwable) {
                    // Any exception thrown during the checks yields false, so the button takes its
                    // disabled style instead of the error escaping into the render.
                    return false;
                }
            });
            // 是否禁用提现按钮
            val cannotWithdraw = computed<Boolean>(fun(): Boolean {
                // Only feeds the submit-btn-disabled class. The button's click still reaches
                // openPasswordModal, which repeats the canWithdraw check itself.
                return !canWithdraw.value;
            });
            // 提示信息（给用户引导）
            val submitHint = computed<String>(fun(): String {
                // The label covers the same conditions as canWithdraw but tests binding before the
                // amount. An unbound method shows the bind prompt whatever was typed, and an empty
                // amount shows the enter-amount prompt. With a bound method, "0.5" gives the
                // minimum message, and "80" against a "50.00" balance gives the
                // insufficient-balance message unless crossMerchant is enabled.
                try {
                    if (isLoading.value) return "处理中...";
                    if (numberEquals(selectedMethod.value, 0)) return "请选择提现方式";
                    if (!canSubmitMethod()) return "请先绑定账户";
                    if (withdrawAmount.value != "") {
                        val amount = parseFloat(withdrawAmount.value);
                        if (isNaN(amount) || amount <= 0) {
                            return "请输入有效金额";
                        }
                        if (amount < 1) return "最低提现金额为1元";
                        if (!crossMerchant.enabled.value && amount > parseFloat(balance.value)) return "余额不足";
                        return "确认提现";
                    }
                    return "请输入提现金额";
                } catch (error: Throwable) {
                    // An exception here yields the confirm label. The button's enabled style still
                    // comes separately from canWithdraw.
                    return "确认提现";
                }
            });
            // ========== 方法 ==========
            // 加载账户余额
            val loadAccountBalance = fun(): UTSPromise<Unit> {
                // With no userKid the load returns without a request. From the reply's data
                // object, balance passes through safeParseFloat and toFixed(2), so a missing value
                // shows "0.00" and 12.5 shows "12.50". feeRate is replaced only when present, so
                // the default 2 survives an omitted field. Failures are logged and leave the
                // previous values.
                return wrapUTSPromise(suspend w@{
                    if (userKid.value == "") {
                        return@w;
                    }
                    try {
                        val res = await(getUserAccountInfo(_uO("userKid" to userKid.value)));
                        // Serialising and then parsing turns whatever the API promise resolves to
                        // into a UTSJSONObject that the typed getters can read. The cast throws if
                        // the result is not an object, and the catch below logs that.
                        val result = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                        val data = result.getJSON("data");
                        if (data != null) {
                            balance.value = safeParseFloat(data.getString("balance")).toFixed(2);
                            val rate = data.getNumber("feeRate");
                            if (rate != null) {
                                feeRate.value = rate;
                            }
                        }
                    } catch (error: Throwable) {
                        console.error("加载账户余额失败:", error);
                    }
                });
            }
            // 加载绑定状态，并恢复该用户保存的默认提现方式
            val loadBindStatus = fun(): UTSPromise<Unit> {
                // Each bound flag becomes true only when the reply holds a literal true; missing
                // or non-boolean values give false. The saved default method is then read and
                // applied only when its userKid equals the current one, so a choice stored for
                // another user on the same device is ignored.
                return wrapUTSPromise(suspend w@{
                    if (userKid.value == "") {
                        return@w;
                    }
                    try {
                        val res = await(getUserBindInfo(_uO("userKid" to userKid.value)));
                        val result = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                        val data = result.getJSON("data");
                        if (data != null) {
                            wechatBound.value = data.getBoolean("wechatBound") == true;
                            alipayBound.value = data.getBoolean("alipayBound") == true;
                        }
                        // This read sits in the same try block after the request. When the
                        // bind-status request throws, the saved default is not restored and
                        // selectedMethod keeps its current value.
                        val saved = uni_getStorageSync(defaultMethodKey);
                        if (saved != null) {
                            val savedObj = JSON.parse(JSON.stringify(saved)) as UTSJSONObject;
                            if (savedObj.getString("userKid") == userKid.value) {
                                val method = savedObj.getNumber("method");
                                if (method != null) {
                                    selectedMethod.value = method;
                                }
                            }
                        }
                    } catch (error: Throwable) {
                        console.error("加载绑定状态失败:", error);
                    } finally {
                        // Runs whether the try block completed or threw. It does not run on the
                        // empty-userKid return above, because that return exits before the try.
                        bindStatusLoaded.value = true;
                    }
                });
            }
            // 登录状态监听回调
            val onLoginChanged = fun(loginStatusData: Any?) {
                // Only a login with a non-empty id acts: it overwrites userKid and restarts both
                // loads without awaiting them. A logout event leaves userKid, balance and the
                // bound flags untouched.
                val statusData = parseLoginStatusData(loginStatusData);
                val isLogin = getIsLoginFromData(statusData);
                val userIdRef = getUserIdFromData(statusData);
                console.log("🔄 [withdraw] 登录状态变化:", isLogin, userIdRef);
                // 刷新用户信息
                if (isLogin && userIdRef != "") {
                    userKid.value = userIdRef;
                    loadAccountBalance();
                    loadBindStatus();
                }
            };
            // 取消登录监听
            var offLogin: (() -> Unit)? = null;
            // 初始化用户信息
            val initUserInfo = fun(){
                // Tries getCurrentUserIdReliable first and getStoreUserId second. The first
                // non-empty id becomes userKid and starts both loads side by side, waiting for
                // neither. If neither source gives an id, a login toast shows and the page
                // navigates back after 1500 ms.
                console.log("初始化用户信息");
                // 优先使用 loginHelper
                val currentUserId = getCurrentUserIdReliable();
                if (currentUserId != "") {
                    userKid.value = currentUserId;
                    console.log("从 loginHelper 获取用户ID:", userKid.value);
                    loadAccountBalance();
                    loadBindStatus();
                } else {
                    // 降级：尝试从 store 获取
                    val userId = getStoreUserId();
                    if (userId != "") {
                        userKid.value = userId;
                        console.log("从store获取用户ID:", userKid.value);
                        loadAccountBalance();
                        loadBindStatus();
                    } else {
                        console.log("用户未登录，跳转到登录页面");
                        uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                        setTimeout(fun(){
                            uni_navigateBack(null);
                        }, 1500);
                    }
                }
            }
            // waitForLoginStatus is called with 2000, and its result picks the path. Only status 1
            // runs initUserInfo; any other value shows the login toast and navigates back after
            // 1500 ms. The login listener is registered straight away, whatever that result is, so
            // a later login event can also set userKid and start the loads, possibly alongside
            // initUserInfo's own.
            onMounted(fun(){
                waitForLoginStatus(2000).then(fun(status: Number){
                    console.log("🔑 [withdraw] 登录状态检查结果:", status);
                    if (numberEquals(status, 1)) {
                        initUserInfo();
                    } else {
                        uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                        setTimeout(fun(){
                            uni_navigateBack(null);
                        }, 1500);
                    }
                });
                // 注册登录监听
                onLoginStatusChange(onLoginChanged);
                // The closure captures the same onLoginChanged reference that was passed to
                // onLoginStatusChange, so offLoginStatusChange receives the identical function.
                offLogin = fun(){
                    offLoginStatusChange(onLoginChanged);
                };
            });
            // Invoking offLogin and then nulling it means the unsubscribe runs at most once per
            // registration.
            onUnmounted(fun(){
                // 清理登录监听
                if (offLogin != null) {
                    offLogin?.invoke();
                    offLogin = null;
                }
            });
            // 选择提现方式
            val onMethodChange = fun(e: Number){
                // The selection changes even for an unbound method. The toast only warns, and
                // canWithdraw and submitHint then block submission. The choice is not saved as the
                // default here; only a successful bind saves it.
                selectedMethod.value = e;
                if (!canSubmitMethod()) {
                    uni_showToast(ShowToastOptions(
                        title = "请先绑定账户",
                        icon = "none"
                    ));
                }
            }
            // 金额输入：只保留数字和一个小数点，最多两位小数，且不超过余额
            val onAmountChange = fun(e: Any?) {
                // The event is round-tripped through JSON to reach detail.value. A null event,
                // detail or value returns early and leaves withdrawAmount unchanged.
                if (e == null) return;
                val eventData = JSON.parse(JSON.stringify(e)) as UTSJSONObject;
                val detail = eventData.get("detail");
                if (detail == null) return;
                val detailObj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject;
                val rawValue = detailObj.get("value");
                if (rawValue == null) return;
                val inputValue = rawValue.toString(10);
                var dotIndex = -1;
                var filtered = "";
                var hasDot = false;
                // Keeps digits and the first dot only, dropping every other character, including
                // minus signs and later dots. For example, "12.3.45a6" keeps 1, 2, the first dot,
                // 3, 4, 5 and 6, giving "12.3456".
                for(i in 0 until inputValue.length){
                    val char = inputValue.charAt(i);
                    if (char == ".") {
                        if (!hasDot) {
                            // The dot's index is taken in filtered, not in the input, because
                            // dropped characters shift positions and would misplace the
                            // two-decimal cut below.
                            dotIndex = filtered.length;
                            filtered += char;
                            hasDot = true;
                        }
                    } else if (char >= "0" && char <= "9") {
                        filtered += char;
                    }
                }
                // 如果有小数点，最多保留两位小数
                if (hasDot && dotIndex >= 0 && (filtered.length - dotIndex - 1) > 2) {
                    filtered = filtered.substring(0, dotIndex + 3);
                }
                val numValue = parseFloat(filtered);
                val balanceValue = parseFloat(balance.value);
                // A value above the parsed balance is replaced by the balance's own number text,
                // which drops trailing zeros: balance "50.00" with input "80" becomes "50". This
                // cap does not consult crossMerchant.enabled.
                if (!isNaN(numValue) && numValue > balanceValue) {
                    filtered = balanceValue.toString(10);
                    uni_showToast(ShowToastOptions(
                        title = "提现金额不能超过余额",
                        icon = "none",
                        duration = 1500
                    ));
                }
                // This handler comes second in the input's onInput list, so this write replaces
                // the raw text that the first handler stored.
                withdrawAmount.value = filtered;
            }
            // 快速选择金额
            val quickAmount = fun(amount: Number) {
                // Uses the same balance ceiling as onAmountChange. With balance "150.00", tapping
                // 200 sets "150" and shows the adjustment toast, while tapping 100 sets "100".
                val balanceValue = parseFloat(balance.value);
                if (amount > balanceValue) {
                    withdrawAmount.value = balanceValue.toString(10);
                    uni_showToast(ShowToastOptions(title = "已调整为最大可提现金额", icon = "none"));
                } else {
                    withdrawAmount.value = amount.toString(10);
                }
            }
            // 全部提现
            val fillAll = fun() {
                // Copies the balance string verbatim, so the field shows "150.00" rather than
                // "150", with no toast. A "0.00" balance leaves hasAmount false, and canWithdraw
                // rejects it as under 1.
                withdrawAmount.value = balance.value;
            }
            // 打开绑定弹窗（已绑定时为换绑）
            val openBindModal = fun(method: Number) {
                // Opening the modal also selects the method, without the unbound-method toast that
                // onMethodChange shows. isRebind mirrors the chosen method's bound flag; a method
                // other than 10 or 20 leaves isRebind as it was. Both form fields start empty each
                // time.
                selectedMethod.value = method;
                if (numberEquals(method, 10)) {
                    isRebind.value = wechatBound.value;
                } else if (numberEquals(method, 20)) {
                    isRebind.value = alipayBound.value;
                }
                alipayAccount.value = "";
                realName.value = "";
                showBindModal.value = true;
            }
            // 关闭绑定弹窗
            val closeBindModal = fun() {
                // Clears the form but leaves isRebind and selectedMethod as openBindModal set
                // them.
                showBindModal.value = false;
                alipayAccount.value = "";
                realName.value = "";
            }
            // 关闭密码弹窗
            val closePasswordDialog = fun() {
                // Also resets isBindingAccount, so a dialog opened afterwards by openPasswordModal
                // runs in withdraw mode.
                showPasswordModal.value = false;
                payPassword.value = "";
                isBindingAccount.value = false;
            }
            // 绑定账户（需支付密码）
            val doBindAccount = fun(payPassword: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (userKid.value == "") {
                        uni_showToast(ShowToastOptions(title = "用户信息异常", icon = "none"));
                        return@w;
                    }
                    isLoading.value = true;
                    // The loading overlay is hidden both on the normal path and in the catch,
                    // because the request can throw before hideLoading is reached. isLoading is
                    // cleared in finally either way.
                    uni_showLoading(ShowLoadingOptions(title = "绑定中...", mask = true));
                    try {
                        val params = _uO("userKid" to userKid.value, "accountType" to selectedMethod.value, "account" to alipayAccount.value, "realName" to realName.value, "payPwd" to payPassword);
                        val res = await(userBindAccount(params));
                        uni_hideLoading();
                        val result = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                        val code = result.get("code");
                        // Comparing the code's text form means a numeric 200 and the string "200"
                        // both count as success; anything else, including a missing code, is a
                        // failure.
                        if (code != null && code.toString(10) == "200") {
                            if (numberEquals(selectedMethod.value, 10)) {
                                wechatBound.value = true;
                            } else if (numberEquals(selectedMethod.value, 20)) {
                                alipayBound.value = true;
                            }
                            // Storing the just-bound method for this user lets loadBindStatus
                            // preselect it on a later visit.
                            saveDefaultMethod(userKid.value, selectedMethod.value);
                            closePasswordDialog();
                            closeBindModal();
                            uni_showToast(ShowToastOptions(title = "绑定成功", icon = "success"));
                        } else {
                            val msg = result.get("msg");
                            val message = if (msg != null && msg.toString(10) != "") msg.toString(10) else "绑定失败";
                            uni_showToast(ShowToastOptions(title = message, icon = "none"));
                        }
                    } catch (error: Throwable) {
                        uni_hideLoading();
                        console.error("绑定失败:", error);
                        uni_showToast(ShowToastOptions(title = "绑定失败", icon = "none"));
                    } finally {
                        isLoading.value = false;
                    }
                });
            }
            // 执行提现（需支付密码）
            val doWithdraw = fun(payPassword: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (userKid.value == "") {
                        uni_showToast(ShowToastOptions(title = "用户信息异常", icon = "none"));
                        return@w;
                    }
                    isLoading.value = true;
                    uni_showLoading(ShowLoadingOptions(title = "提现中...", mask = true));
                    try {
                        val amount = parseFloat(withdrawAmount.value);
                        val feeValue = parseFloat(calculatedFee.value);
                        val actualMoney = amount - feeValue;
                        val params = _uO("userKid" to userKid.value, "cashoutType" to selectedMethod.value, "cashoutMoney" to amount, "actualMoney" to actualMoney, "serviceFee" to feeValue, "feeRate" to feeRate.value, "payPwd" to payPassword);
                        val res = await(userCashout(params));
                        console.log("提现API响应:", res);
                        uni_hideLoading();
                        val result = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                        val code = result.get("code");
                        // On success the password dialog closes and a modal with only a confirm
                        // button appears; the page navigates back only when its confirm flag is
                        // true. On a rejected code the dialog stays open and payPassword keeps its
                        // six digits, so the keypad accepts nothing but delete until some digits
                        // are removed.
                        if (code != null && code.toString(10) == "200") {
                            closePasswordDialog();
                            uni_showModal(ShowModalOptions(
                                title = "提现成功",
                                content = "提现申请已提交，预计实时到账",
                                showCancel = false,
                                success = fun(modalResult: UniShowModalResult){
                                    if (modalResult.confirm) {
                                        uni_navigateBack(null);
                                    }
                                }
                            ));
                        } else {
                            val msg = result.get("msg");
                            val message = if (msg != null && msg.toString(10) != "") msg.toString(10) else "提现失败";
                            uni_showToast(ShowToastOptions(title = message, icon = "none"));
                        }
                    } catch (error: Throwable) {
                        uni_hideLoading();
                        console.error("提现失败:", error);
                        // The exception's own message is toasted when it is non-empty; otherwise
                        // the generic failure text is shown.
                        val message = if (error.message != null && error.message != "") error.message.toString() else "提现失败";
                        uni_showToast(ShowToastOptions(title = message, icon = "none"));
                    } finally {
                        isLoading.value = false;
                    }
                });
            }
            // 确认绑定（输入密码后）
            val confirmBind = fun(){
                // Only a password of exactly six characters proceeds. Anything shorter, such as
                // the "" left by closePasswordDialog, gets a toast and sends no request.
                if (payPassword.value.length != 6) {
                    uni_showToast(ShowToastOptions(
                        title = "请输入6位支付密码",
                        icon = "none"
                    ));
                    return;
                }
                doBindAccount(payPassword.value);
            }
            // 确认提现（输入密码后）
            val confirmWithdraw = fun(){
                // Applies the same six-character gate as confirmBind before doWithdraw runs.
                if (payPassword.value.length != 6) {
                    uni_showToast(ShowToastOptions(
                        title = "请输入6位支付密码",
                        icon = "none"
                    ));
                    return;
                }
                doWithdraw(payPassword.value);
            }
            // 密码键盘输入
            val inputPassword = fun(key: String){
                // "delete" removes the last character and does nothing when the password is empty.
                // Other keys are appended only while fewer than six characters are held, so a
                // seventh tap is ignored.
                if (key == "delete") {
                    if (payPassword.value.length > 0) {
                        payPassword.value = payPassword.value.substring(0, payPassword.value.length - 1);
                    }
                    return;
                }
                // 限制最多6位
                if (payPassword.value.length < 6) {
                    payPassword.value += key;
                    // 输入满6位自动提交
                    if (payPassword.value.length == 6) {
                        setTimeout(fun(){
                            if (isBindingAccount.value) {
                                confirmBind();
                            } else {
                                confirmWithdraw();
                            }
                        }, 200);
                    }
                }
            }
            // 打开密码弹窗（提现时调用）
            val openPasswordModal = fun() {
                // crossMerchant.submit is consulted first, with the selectedMethod and userKid
                // refs and canSubmitMethod. A true result means it handled the tap, and the normal
                // path stops. Otherwise canWithdraw is rechecked, because the disabled style does
                // not block clicks, and the dialog opens in withdraw mode with an empty password.
                if (crossMerchant.submit(selectedMethod, canSubmitMethod, userKid)) return;
                if (!canWithdraw.value) return;
                isBindingAccount.value = false;
                payPassword.value = "";
                showPasswordModal.value = true;
            }
            // 确认绑定：校验表单后打开密码弹窗
            val handleWithdraw = fun(){
                // This handles the bind form's confirm: method 20 needs both account and real
                // name, and method 10 needs neither. It hides the bind modal by its flag alone
                // instead of calling closeBindModal, because closeBindModal would clear the
                // account and name that doBindAccount later sends.
                if (numberEquals(selectedMethod.value, 20)) {
                    if (alipayAccount.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入支付宝账号", icon = "none"));
                        return;
                    }
                    if (realName.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入真实姓名", icon = "none"));
                        return;
                    }
                }
                isBindingAccount.value = true;
                payPassword.value = "";
                showBindModal.value = false;
                showPasswordModal.value = true;
            }
            // The returned function draws the page. It reads refs and computed values directly, so
            // a change to any of them is reflected in the next drawing.
            return fun(): Any? {
                // Sections in order: method selection, amount entry, a breakdown drawn only when
                // hasAmount is true, fixed tips, and the footer with balance and submit button.
                // The bind and password overlays come last and are drawn only while their flags
                // are set.
                return _cE("view", _uM("class" to "withdraw-page"), _uA(
                    _cE("view", _uM("class" to "withdraw-method"), _uA(
                        _cE("view", _uM("class" to "section-title"), "选择提现方式"),
                        _cE("view", _uM("class" to "method-list"), _uA(
                            _cE("view", _uM("class" to _nC(_uA("method-item", _uM("method-item-active" to numberEquals(selectedMethod.value, 10)))), "onClick" to fun(){
                                onMethodChange(10);
                            }), _uA(
                                _cE("view", _uM("class" to "method-info"), _uA(
                                    _cE("image", _uM("src" to "/static/iconimages/pay_order_wechat.png", "class" to "method-icon", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "method-name"), "微信")
                                )),
                                _cE("view", _uM("class" to "method-status", "onClick" to withModifiers(fun(){
                                    openBindModal(10);
                                }, _uA("stop"))), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("status-text", _uM("status-bound" to wechatBound.value)))), _tD(statusText.value), 3),
                                    _cE("text", _uM("class" to "arrow-icon"), "›")
                                ), 8, _uA("onClick"))
                            ), 10, _uA("onClick")),
                            _cE("view", _uM("class" to _nC(_uA("method-item", _uM("method-item-active" to numberEquals(selectedMethod.value, 20)))), "onClick" to fun(){
                                onMethodChange(20);
                            }), _uA(
                                _cE("view", _uM("class" to "method-info"), _uA(
                                    _cE("image", _uM("src" to "/static/iconimages/pay_order_zfb.png", "class" to "method-icon", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "method-name"), "支付宝")
                                )),
                                _cE("view", _uM("class" to "method-status", "onClick" to withModifiers(fun(){
                                    openBindModal(20);
                                }, _uA("stop"))), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("status-text", _uM("status-bound" to alipayBound.value)))), _tD(alipayStatus.value), 3),
                                    _cE("text", _uM("class" to "arrow-icon"), "›")
                                ), 8, _uA("onClick"))
                            ), 10, _uA("onClick"))
                        ))
                    )),
                    _cE("view", _uM("class" to "amount-section"), _uA(
                        _cE("view", _uM("class" to "section-title"), "提现金额"),
                        _cE("view", _uM("class" to "amount-input"), _uA(
                            _cE("text", _uM("class" to "currency-symbol"), "¥"),
                            _cE("input", _uM("type" to "digit", "modelValue" to withdrawAmount.value, "onInput" to _uA(fun(event: UniInputEvent){
                                withdrawAmount.value = event.detail.value;
                            }, onAmountChange), "placeholder" to "请输入提现金额", "class" to "amount-field"), null, 40, _uA("modelValue", "onInput"))
                        )),
                        _cE("view", _uM("class" to "amount-tips"), _uA(
                            _cE("text", _uM("class" to "tip-item"), "最低提现金额：¥1.00"),
                            _cE("text", _uM("class" to "tip-item"), "手续费：" + _tD(feeRate.value) + "%", 1)
                        )),
                        _cE("view", _uM("class" to "amount-grid"), _uA(
                            _cE("text", _uM("class" to "quick-btn", "onClick" to fun(){
                                quickAmount(100);
                            }), "¥100", 8, _uA("onClick")),
                            _cE("text", _uM("class" to "quick-btn", "onClick" to fun(){
                                quickAmount(200);
                            }), "¥200", 8, _uA("onClick")),
                            _cE("text", _uM("class" to "quick-btn", "onClick" to fun(){
                                quickAmount(500);
                            }), "¥500", 8, _uA("onClick")),
                            _cE("text", _uM("class" to "quick-btn", "onClick" to fillAll), "全部")
                        ))
                    )),
                    if (isTrue(hasAmount.value)) {
                        _cE("view", _uM("key" to 0, "class" to "withdraw-detail"), _uA(
                            _cE("view", _uM("class" to "detail-row"), _uA(
                                _cE("text", _uM("class" to "detail-label"), "提现金额"),
                                _cE("text", _uM("class" to "detail-value"), "¥" + _tD(withdrawAmount.value), 1)
                            )),
                            _cE("view", _uM("class" to "detail-row"), _uA(
                                _cE("text", _uM("class" to "detail-label"), "手续费"),
                                _cE("text", _uM("class" to "detail-value detail-fee"), "-¥" + _tD(calculatedFee.value), 1)
                            )),
                            _cE("view", _uM("class" to "detail-row detail-total"), _uA(
                                _cE("text", _uM("class" to "detail-label"), "实际到账"),
                                _cE("text", _uM("class" to "detail-value detail-highlight"), "¥" + _tD(actual.value), 1)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "security-tips"), _uA(
                        _cE("view", _uM("class" to "tips-title"), _uA(
                            _cE("text", _uM("class" to "tips-icon"), "ℹ️"),
                            _cE("text", _uM("class" to "tips-title-text"), "温馨提示")
                        )),
                        _cE("view", _uM("class" to "tips-content"), _uA(
                            _cE("text", _uM("class" to "tip-text"), "• 提现将收取" + _tD(feeRate.value) + "%的手续费", 1),
                            _cE("text", _uM("class" to "tip-text"), "• 资金将实时到账"),
                            _cE("text", _uM("class" to "tip-text"), "• 请确保绑定账户信息准确无误"),
                            _cE("text", _uM("class" to "tip-text"), "• 提现申请提交后无法撤销"),
                            _cE("text", _uM("class" to "tip-text"), "• 如遇问题请及时联系客服")
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-box"), _uA(
                        _cE("view", _uM("class" to "balance-info"), _uA(
                            _cE("text", _uM("class" to "balance-label"), "余额: "),
                            _cE("text", _uM("class" to "balance-value"), "¥" + _tD(balance.value), 1)
                        )),
                        _cE("view", _uM("class" to _nC(_uA("submit-btn", _uM("submit-btn-disabled" to cannotWithdraw.value))), "onClick" to openPasswordModal), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(submitHint.value), 1)
                        ), 2)
                    )),
                    if (isTrue(showBindModal.value)) {
                        _cE("view", _uM("key" to 1, "class" to "modal-mask", "onClick" to closeBindModal), _uA(
                            _cE("view", _uM("class" to "modal-content", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "modal-header"), _uA(
                                    _cE("text", _uM("class" to "modal-title"), _tD(bindText.value), 1),
                                    _cE("text", _uM("class" to "modal-close", "onClick" to closeBindModal), "✕")
                                )),
                                _cE("view", _uM("class" to "bind-form"), _uA(
                                    if (numberEquals(selectedMethod.value, 20)) {
                                        _cE("view", _uM("key" to 0, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label"), "支付宝账号"),
                                            _cE("input", _uM("modelValue" to alipayAccount.value, "onInput" to fun(event: UniInputEvent){
                                                alipayAccount.value = event.detail.value;
                                            }, "placeholder" to "请输入支付宝账号", "class" to "form-input"), null, 40, _uA("modelValue", "onInput"))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (numberEquals(selectedMethod.value, 20)) {
                                        _cE("view", _uM("key" to 1, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label"), "真实姓名"),
                                            _cE("input", _uM("modelValue" to realName.value, "onInput" to fun(event: UniInputEvent){
                                                realName.value = event.detail.value;
                                            }, "placeholder" to "请输入支付宝认证的真实姓名", "class" to "form-input"), null, 40, _uA("modelValue", "onInput"))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (numberEquals(selectedMethod.value, 10)) {
                                        _cE("view", _uM("key" to 2, "class" to "wechat-bind-tip"), _uA(
                                            _cE("text", _uM("class" to "wechat-tip-text"), "将使用当前微信账号进行绑定")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                )),
                                _cE("view", _uM("class" to "modal-footer"), _uA(
                                    _cE("view", _uM("class" to "modal-btn modal-btn-cancel", "onClick" to closeBindModal), _uA(
                                        _cE("text", _uM("class" to "modal-btn-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "modal-btn modal-btn-confirm", "onClick" to handleWithdraw), _uA(
                                        _cE("text", _uM("class" to "modal-btn-text"), _tD(confirmText.value), 1)
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showPasswordModal.value)) {
                        _cE("view", _uM("key" to 2, "class" to "modal-mask", "onClick" to closePasswordDialog), _uA(
                            _cE("view", _uM("class" to "password-modal", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "password-header"), _uA(
                                    _cE("text", _uM("class" to "password-title"), "请输入支付密码"),
                                    _cE("text", _uM("class" to "password-close", "onClick" to closePasswordDialog), "✕")
                                )),
                                _cE("view", _uM("class" to "password-input-box"), _uA(
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 0))))), _uA(
                                        if (payPassword.value.length > 0) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 1))))), _uA(
                                        if (payPassword.value.length > 1) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 2))))), _uA(
                                        if (payPassword.value.length > 2) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 3))))), _uA(
                                        if (payPassword.value.length > 3) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 4))))), _uA(
                                        if (payPassword.value.length > 4) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("password-dot", _uM("password-dot-filled" to (payPassword.value.length > 5))))), _uA(
                                        if (payPassword.value.length > 5) _cE("text", _uM("key" to 0, "class" to "dot"), "●") else _cC("v-if", true)
                                    ), 2)
                                )),
                                _cE("view", _uM("class" to "keyboard"), _uA(
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("1");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "1")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("2");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "2")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("3");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "3")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("4");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "4")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("5");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "5")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("6");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "6")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("7");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "7")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("8");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "8")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("9");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "9")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key key-empty")),
                                    _cE("view", _uM("class" to "key", "onClick" to fun(){
                                        inputPassword("0");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "0")
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to "key key-delete", "onClick" to fun(){
                                        inputPassword("delete");
                                    }), _uA(
                                        _cE("text", _uM("class" to "key-text"), "⌫")
                                    ), 8, _uA("onClick"))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ));
            }
        }
        ;
        /**
         * Built lazily on first access from this page's getStyles0 table and GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(getStyles0()), _uA(GenApp.styles)) }
        /**
         * These component options start empty: the page declares no props, events, injections or
         * child components here.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var emits: Map<String, Any?> = _uM();
        /**
         * Maps each class name used in the drawing to its style properties, with sizes in rpx.
         * Conditional classes such as method-item-active, status-bound, submit-btn-disabled and
         * password-dot-filled carry only the properties they change on top of their base class.
         */
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            // footer-box is fixed to the bottom edge, and the page's 200rpx bottom padding leaves
            // room beneath the last section. modal-mask covers the whole screen with a
            // half-transparent layer and centres its card.
            return _uM(
                "withdraw-page" to _pS(_uM("backgroundColor" to "#f5f5f5", "minHeight" to "2000rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "200rpx", "paddingLeft" to "20rpx")),
                "withdraw-method" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "marginBottom" to "20rpx")),
                "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "20rpx")),
                "method-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                "method-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "25rpx", "paddingRight" to "20rpx", "paddingBottom" to "25rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f8f8f8", "marginBottom" to "15rpx")),
                "method-item-active" to _pS(_uM("backgroundColor" to "rgba(46,174,242,0.1)", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")),
                "method-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                "method-icon" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "marginRight" to "20rpx")),
                "method-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
                "method-status" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                "status-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginRight" to "10rpx")),
                "status-bound" to _pS(_uM("color" to "#52c41a")),
                "arrow-icon" to _pS(_uM("fontSize" to "30rpx", "color" to "#cccccc")),
                "amount-section" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "marginBottom" to "20rpx")),
                "amount-input" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "paddingBottom" to "20rpx", "marginBottom" to "20rpx")),
                "currency-symbol" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#333333", "marginRight" to "10rpx")),
                "amount-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#333333")),
                "amount-tips" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to "20rpx")),
                "tip-item" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                "amount-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")),
                "quick-btn" to _pS(_uM("width" to "160rpx", "height" to "70rpx", "lineHeight" to "70rpx", "textAlign" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "15rpx")),
                "withdraw-detail" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "marginBottom" to "20rpx")),
                "detail-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "15rpx", "paddingRight" to 0, "paddingBottom" to "15rpx", "paddingLeft" to 0)),
                "detail-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                "detail-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                "detail-fee" to _pS(_uM("color" to "#ff4d4f")),
                "detail-total" to _pS(_uM("borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0", "marginTop" to "10rpx", "paddingTop" to "20rpx")),
                "detail-highlight" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#2EAEF2")),
                "security-tips" to _pS(_uM("backgroundColor" to "#fffbe6", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "marginBottom" to "20rpx")),
                "tips-title" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "15rpx")),
                "tips-icon" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "10rpx")),
                "tips-title-text" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#faad14")),
                "tips-content" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                "tip-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "40rpx")),
                "footer-box" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#ffffff", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                "balance-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                "balance-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")),
                "balance-value" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                "submit-btn" to _pS(_uM("backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "25rpx", "paddingRight" to "80rpx", "paddingBottom" to "25rpx", "paddingLeft" to "80rpx")),
                "submit-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")),
                "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                "modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "modal-content" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden")),
                "modal-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                "modal-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                "modal-close" to _pS(_uM("fontSize" to "36rpx", "color" to "#999999")),
                "bind-form" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")),
                "form-item" to _pS(_uM("marginBottom" to "25rpx")),
                "form-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginBottom" to "10rpx")),
                "form-input" to _pS(_uM("width" to "540rpx", "height" to "80rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "fontSize" to "28rpx")),
                "wechat-bind-tip" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to 0, "paddingBottom" to "40rpx", "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "wechat-tip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                "modal-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")),
                "modal-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "modal-btn-cancel" to _pS(_uM("borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")),
                "modal-btn-confirm" to _pS(_uM("backgroundColor" to "#2EAEF2")),
                "modal-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
                "password-modal" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden")),
                "password-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                "password-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                "password-close" to _pS(_uM("fontSize" to "36rpx", "color" to "#999999")),
                "password-input-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")),
                "password-dot" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "marginTop" to 0, "marginRight" to "8rpx", "marginBottom" to 0, "marginLeft" to "8rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                "password-dot-filled" to _pS(_uM("borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")),
                "dot" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333")),
                "keyboard" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "backgroundColor" to "#f5f5f5", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")),
                "key" to _pS(_uM("width" to "193rpx", "height" to "100rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#ffffff", "marginTop" to "5rpx", "marginRight" to "5rpx", "marginBottom" to "5rpx", "marginLeft" to "5rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
                "key-text" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333")),
                "key-empty" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")),
                "key-delete" to _pS(_uM("backgroundColor" to "#e0e0e0"))
            )
        }
    }
}
