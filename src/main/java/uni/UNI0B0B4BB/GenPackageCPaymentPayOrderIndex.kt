/*
 * Drives an order-payment page: on load it takes the order id from the page options or from the
 * stored pendingOrderKid, fetches the order through the shared getOrderInfo helper and copies its
 * fields into the refs that the render function reads. The user picks a pay method by its index in
 * payMethodList. Index 0 opens the password keyboard and goes through handleBalancePay, index 1
 * starts WeChat Pay by platform, and index 2 only shows a toast. Balance, app and H5 successes end
 * in goToPaySuccess, which marks orders dirty in storage and redirects by order type. Failures are
 * classified by keyword and then retried, toasted or sent back to the order tab, while on the app
 * platform onShow and onUnload track a payment left pending by the WeChat SDK.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives in the companion setup closure; the constructor only forwards the
 * instance and renderer to Page.
 */
open class GenPackageCPaymentPayOrderIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // setup builds all page state as local refs and closures, registers the lifecycle hooks
        // and returns the render function. The closures share these refs, so a nullable var such
        // as retryWeChatPay must be assigned before any callback that invokes it runs.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
        var setup: (__props: GenPackageCPaymentPayOrderIndex) -> Any? = fun(_props: GenPackageCPaymentPayOrderIndex): Any? {
            // The !! throws if setup is ever invoked outside a component instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCPaymentPayOrderIndex
            val _cache = __ins.renderCache
            // Round-trips any value through JSON to get a UTSJSONObject. A null input, a value
            // that fails to stringify or parse, or a parsed result that is not an object (the cast
            // throws and is caught) all yield null instead of an exception.
            fun parseJsonOrNull(value: Any?): UTSJSONObject? {
                if (value == null) {
                    return null
                }
                try {
                    return JSON.parse(JSON.stringify(value)) as UTSJSONObject
                } catch (e: Throwable) {
                    return null
                }
            }
            // A null object, a missing or null field and an empty string all collapse to "", so
            // callers test for "" rather than null; non-string values come back as their
            // toString(10) text.
            fun getStringField(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val value = obj[key]
                if (value == null || value.toString(10) == "") {
                    return ""
                }
                return value.toString(10)
            }
            // Parses the field through its string form, so both 12.5 and "12.5" give 12.5. A null
            // object, a missing field or text that parses to NaN all give 0, so callers cannot
            // tell a missing amount from a real zero.
            fun getNumberField(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val value = obj[key]
                if (value == null) {
                    return 0
                }
                val parsed = parseFloat(value.toString(10))
                if (isNaN(parsed)) {
                    return 0
                }
                return parsed
            }
            // Promise that resolves after ms milliseconds with the timer id; the awaits in this
            // file use it only as a pause.
            fun delay(ms: Number): UTSPromise<Number> {
                var timerId: Number = 0
                return UTSPromise<Number>(fun(resolve, reject){
                    timerId = setTimeout(fun(){
                        resolve(timerId)
                    }
                    , ms)
                }
                )
            }
            // Removes both stored WeChat code keys; storage errors are swallowed so this cannot
            // interrupt the failure handling that calls it.
            fun clearWxCode() {
                try {
                    removeStorageSync("wxCode")
                    removeStorageSync("wxCode_used")
                } catch (e: Throwable) {}
            }
            // Classifies a raw payment error message into an error type
            fun mapErrorCode(message: String): String {
                // Lower-casing serves only the English keywords; Chinese keywords are matched
                // against the original text. Checks run in order and the first hit wins, so a
                // message containing both "cancel" and "network" is USER_CANCEL.
                val msgLower = message.toLowerCase()
                if (!numberEquals(message.indexOf("取消"), -1) || !numberEquals(msgLower.indexOf("cancel"), -1)) {
                    return "USER_CANCEL"
                }
                if (!numberEquals(message.indexOf("网络"), -1) || !numberEquals(msgLower.indexOf("network"), -1) || !numberEquals(msgLower.indexOf("timeout"), -1) || !numberEquals(message.indexOf("请求失败"), -1)) {
                    return "NETWORK_ERROR"
                }
                if (!numberEquals(message.indexOf("参数"), -1) || !numberEquals(msgLower.indexOf("param"), -1) || !numberEquals(message.indexOf("缺少"), -1) || !numberEquals(message.indexOf("无效"), -1)) {
                    return "PARAM_ERROR"
                }
                if (!numberEquals(message.indexOf("授权"), -1) || !numberEquals(msgLower.indexOf("code"), -1) || !numberEquals(message.indexOf("openid"), -1)) {
                    return "AUTH_ERROR"
                }
                if (!numberEquals(message.indexOf("服务"), -1) || !numberEquals(message.indexOf("系统"), -1)) {
                    return "BACKEND_ERROR"
                }
                return "UNKNOWN_ERROR"
            }
            // Turns a category from mapErrorCode into user text. For UNKNOWN_ERROR the raw message
            // is shown only when it is non-empty and under 30 characters: a 12-character message
            // passes through, a 30-character one becomes the generic retry text.
            fun mapPayErrorMessage(message: String, errorCode: String): String {
                if (errorCode == "USER_CANCEL") {
                    return "已取消支付"
                }
                if (errorCode == "NETWORK_ERROR") {
                    return "网络连接失败，请检查网络后重试"
                }
                if (errorCode == "PARAM_ERROR") {
                    return "支付参数错误，请重试"
                }
                if (errorCode == "AUTH_ERROR") {
                    return "微信授权失败，请重新授权"
                }
                if (errorCode == "BACKEND_ERROR") {
                    return "服务暂时不可用，请稍后重试"
                }
                if (message != "" && message.length < 30) {
                    return message
                }
                return "支付失败，请重试"
            }
            // Both helpers cast the results of the shared *Reliable functions; the as casts throw
            // if a value of another type comes back.
            fun getCurrentUserToken(): String {
                return getCurrentUserTokenReliable() as String
            }
            fun checkUserLogin(): Boolean {
                return checkUserLoginReliable() as Boolean
            }
            // isLoading drives the fullscreen loading component and also acts as a re-entry guard
            // in handleBalancePay.
            val isLoading = ref(false)
            // Until isOrderLoaded is true the render function returns only a placeholder comment
            // node, so the whole page stays blank.
            val isOrderLoaded = ref(false)
            val orderInfo = ref<Any?>(null)
            // payType is an index into payMethodList: 0 balance, 1 WeChat, 2 Alipay, matching the
            // list order and the branches in onPayClick.
            val payType = ref<Number>(0)
            val showKeyboard = ref(false)
            // Starts as the id the page was opened with; fillOrderInfo may replace it with the
            // server's orderKid or kid.
            val currentOrderId = ref("")
            // Blocks a second WeChat submit and tells onShow that a payment may be in flight.
            // Early-exit branches of handleWeChatPaySubmit reset it, while the app and
            // H5-with-code branches leave it set until a success or failure callback clears it.
            val isPaymentProcessing = ref(false)
            // Filled by handleKeyboardConfirm just before handleBalancePay passes this ref on.
            val payPassword = ref("")
            val isSubmittingOrder = ref(false)
            val formData = ref("")
            // Height in px of the top placeholder view, set once in onLoad.
            val statusBarHeight = ref<Number>(0)
            // Reads statusBarHeight from system info through a JSON round trip; parseInt
            // truncates, so 20.5 becomes 20. A missing or non-numeric value leaves the ref at 0,
            // and only a thrown exception sets 44.
            fun loadStatusBarHeight() {
                try {
                    val info = getSystemInfoSync()
                    if (info != null) {
                        val infoJson = JSON.parse(JSON.stringify(info)) as UTSJSONObject
                        val heightVal = infoJson["statusBarHeight"]
                        if (heightVal != null) {
                            val height = parseInt(heightVal.toString(10))
                            if (!isNaN(height)) statusBarHeight.value = height
                        }
                    }
                } catch (e: Throwable) {
                    statusBarHeight.value = 44
                }
            }
            val orderKidDisplay = ref("")
            // Two-decimal display form of totalMoneyNumber; it is also sent as payMoney to the
            // success page.
            val totalPriceText = ref("0.00")
            // Raw numeric amount used for the pay check, the keyboard's money prop and the WeChat
            // amount.
            val totalMoneyNumber = ref<Number>(0)
            val orderTitle = ref("")
            val orderType = ref<Number>(0)
            val guideName = ref("")
            val createTime = ref("")
            val shortKid = ref("")
            // Each entry's position is its payType value, so reordering this list changes which
            // branch onPayClick takes.
            val payMethodList = ref(_uA<PayMethodItem>(PayMethodItem(label = "余额", iconClass = "wallet", iconUrl = "/static/iconimages/pay_order_wallet.png"), PayMethodItem(label = "微信", iconClass = "wechat", iconUrl = "/static/iconimages/pay_order_wechat.png"), PayMethodItem(label = "支付宝", iconClass = "zfb", iconUrl = "/static/iconimages/pay_order_zfb.png")))
            fun getPayMethodIconUrl(item: PayMethodItem): String {
                return item.iconUrl
            }
            fun getPayMethodLabel(item: PayMethodItem): String {
                return item.label
            }
            // Called from each row's click with that row's index.
            fun setPayMethod(index: Number) {
                payType.value = index
            }
            // Cancel handler of the pay keyboard.
            val hideKeyboard = fun() {
                showKeyboard.value = false
            }
            // Handles the keyboard's onUpdate:show so the component can open or close itself
            // through showKeyboard.
            val setKeyboardShow = fun(show: Boolean) {
                showKeyboard.value = show
            }
            // Copies fields from a fetched order into the display refs; null data leaves every ref
            // unchanged.
            fun fillOrderInfo(data: UTSJSONObject?) {
                if (data == null) {
                    return
                }
                val resolvedShortKid = getStringField(data, "shortKid")
                val resolvedKid = getStringField(data, "kid")
                shortKid.value = resolvedShortKid
                // The displayed id prefers shortKid, then kid, then the id from onLoad; e.g. data
                // with kid "A1" and no shortKid shows "A1" and stores "" in shortKid.
                if (resolvedShortKid != "") {
                    orderKidDisplay.value = resolvedShortKid
                } else if (resolvedKid != "") {
                    orderKidDisplay.value = resolvedKid
                } else {
                    orderKidDisplay.value = currentOrderId.value
                }
                val totalMoney = getNumberField(data, "totalMoney")
                totalMoneyNumber.value = totalMoney
                // Only positive amounts are formatted, so 12.5 shows "12.50", while 0, a negative
                // or an unparseable amount shows "0.00"; totalMoneyNumber keeps the raw value,
                // which onPayClick rejects unless it is above 0.
                if (totalMoney > 0) {
                    totalPriceText.value = totalMoney.toFixed(2)
                } else {
                    totalPriceText.value = "0.00"
                }
                orderTitle.value = getStringField(data, "orderTitle")
                orderType.value = getNumberField(data, "orderType")
                guideName.value = getStringField(data, "guideName")
                createTime.value = getStringField(data, "createTime")
                // currentOrderId is overwritten by orderKid, else by kid; with neither it keeps
                // the id from onLoad.
                val resolvedOrderKid = getStringField(data, "orderKid")
                if (resolvedOrderKid != "") {
                    currentOrderId.value = resolvedOrderKid
                } else if (resolvedKid != "") {
                    currentOrderId.value = resolvedKid
                }
            }
            // Nullable var so getOrderInfo can refer to it before it is assigned further down,
            // after handleWeChatPaySubmit.
            var onOrderInfoLoaded: (() -> Unit)? = null
            // Waits for a login token with up to two retries, 300 ms then 500 ms, so about 800 ms
            // at most. If there is still no token, or the login check fails, it clears isLoading
            // and returns without fetching.
            val getOrderInfo = fun(orderId: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    isLoading.value = true
                    var token = getCurrentUserToken()
                    if (token == "") {
                        await(delay(300))
                        token = getCurrentUserToken()
                        if (token == "") {
                            await(delay(500))
                            token = getCurrentUserToken()
                        }
                    }
                    if (token == "" || !checkUserLogin()) {
                        isLoading.value = false
                        return@w
                    }
                    // 从服务端读取订单：已支付或已取消的订单由 getOrderInfo 提示并离开本页
                    val fetched = ref<UTSJSONObject?>(null)
                    // The shared helper is handed the page's refs and callbacks plus a fresh empty
                    // ObjectRef; this function reads its outcome only through fetched and
                    // isOrderLoaded afterwards.
                    uni.UNI0B0B4BB.getOrderInfo(isLoading, ::getCurrentUserToken, ::checkUserLogin, ::delay, ::parseJsonOrNull, ::getNumberField, fetched, ::fillOrderInfo, isOrderLoaded, currentOrderId, ::getStringField, orderId, totalPriceText, createTime, shortKid, kotlin.jvm.internal.Ref.ObjectRef<(() -> Unit)?>())
                    orderInfo.value = fetched.value
                    // When the helper did not mark the order loaded, nothing is filled and
                    // isLoading stays as the helper left it.
                    if (!isOrderLoaded.value) {
                        return@w
                    }
                    // Fills from the copy stored in orderInfo, then sets the flags and calls
                    // onOrderInfoLoaded, so that hook runs only after a successful load.
                    fillOrderInfo(parseJsonOrNull(orderInfo.value))
                    isOrderLoaded.value = true
                    isLoading.value = false
                    onOrderInfoLoaded?.invoke()
                })
            }
            // Shared success exit for balance, app and H5 payments. It first writes a timestamped
            // order:dirty marker and removes pendingOrderKid, each in its own try so a storage
            // error cannot stop the redirect.
            val goToPaySuccess = fun() {
                try {
                    setStorageSync("order:dirty", JSON.stringify(object : UTSJSONObject() {
                        var ts = Date.now()
                    }))
                } catch (e: Throwable) {}
                try {
                    removeStorageSync("pendingOrderKid")
                } catch (e: Throwable) {}
                // 50: lottery order, 40: gift order
                if (numberEquals(orderType.value, 50)) {
                    val url = "/packageA/my/proveDetails/lottery?autoShowResult=true&orderKid=" + currentOrderId.value
                    redirectTo(RedirectToOptions(url = url))
                    return
                }
                // A gift order goes to chat only when pendingGiftOrder parses and has a non-empty
                // receiveUserKid. The stored entry is removed once it parses, and any other
                // outcome falls through to the generic success page.
                if (numberEquals(orderType.value, 40)) {
                    var giftOrderStr: String
                    try {
                        val stored = getStorageSync("pendingGiftOrder")
                        if (stored != null && stored.toString(10) != "") {
                            giftOrderStr = stored.toString(10)
                        } else {
                            giftOrderStr = ""
                        }
                    } catch (e: Throwable) {
                        giftOrderStr = ""
                    }
                    try {
                        if (giftOrderStr != "") {
                            val giftOrder = JSON.parse(giftOrderStr) as UTSJSONObject
                            val receiveUserKid = getStringField(giftOrder, "receiveUserKid")
                            removeStorageSync("pendingGiftOrder")
                            if (receiveUserKid != "") {
                                val giftName = getStringField(giftOrder, "giftName")
                                val giftImage = getStringField(giftOrder, "giftImage")
                                val giftValue = getStringField(giftOrder, "giftValue")
                                // Only name, image and value are copied into pendingGiftMessage
                                // before redirecting with autoSendGift=true.
                                val giftMessage = _uO("giftName" to giftName, "giftImage" to giftImage, "giftValue" to giftValue)
                                setStorageSync("pendingGiftMessage", JSON.stringify(giftMessage))
                                redirectTo(RedirectToOptions(url = "/packageC/news/detail?targetUserId=" + receiveUserKid + "&autoSendGift=true"))
                                return
                            }
                        }
                    } catch (e: Throwable) {
                        console.error("处理礼物订单失败:", e)
                    }
                }
                // Generic success route: the payType index becomes payMethod, so a WeChat payment
                // of 12.5 builds payMethod=1&payMoney=12.50. The key is spelled creatTime, and the
                // receiving page must read that name.
                val url = "/packageC/payment/payOrderSuccess/index?payMethod=" + payType.value.toString(10) + "&payMoney=" + totalPriceText.value + "&orderKid=" + currentOrderId.value + "&creatTime=" + createTime.value + "&shortKid=" + shortKid.value
                redirectTo(RedirectToOptions(url = url))
            }
            // Shows the message, then switches to the order tab after 1500 ms so the toast is seen
            // first.
            val showFailAndGoOrders = fun(message: String) {
                showToast(ShowToastOptions(title = message, icon = "none"))
                setTimeout(fun(){
                    switchTab(SwitchTabOptions(url = "/pages/order/index"))
                }
                , 1500)
            }
            // Returns early on an empty order id or while isLoading is set, then hands the refs,
            // payPassword and goToPaySuccess to HandleBalancePay; hideLoading runs once that call
            // returns.
            val handleBalancePay = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (currentOrderId.value == "") {
                        showToast(ShowToastOptions(title = "订单ID无效", icon = "none"))
                        return@w
                    }
                    if (isLoading.value) {
                        return@w
                    }
                    HandleBalancePay().handleBalancePay(currentOrderId, isLoading, ::getNumberField, goToPaySuccess, ::getStringField, totalMoneyNumber, payPassword)
                    hideLoading()
                })
            }
            // Resets the in-flight flag and the stored code before leaving through goToPaySuccess;
            // onH5PaySuccess below does the same for the H5 callback.
            val onAppPaySuccess = fun(result: String) {
                hideLoading()
                isPaymentProcessing.value = false
                clearWxCodeSafe()
                goToPaySuccess()
            }
            val onH5PaySuccess = fun(result: PaymentResult) {
                hideLoading()
                isPaymentProcessing.value = false
                clearWxCodeSafe()
                goToPaySuccess()
            }
            // Declared early so the auth-failure modal in handlePayFail can restart
            // handleWeChatPaySubmit, which is defined after it.
            var retryWeChatPay: (() -> Unit)? = null
            // Classifies the error, then resets loading and the in-flight flag and clears stored
            // codes through both clearWxCodeSafe and clearWxCode before choosing the reaction.
            val handlePayFail = fun(message: String) {
                console.error("========================================")
                console.error("❌ [PAY-ORDER] 微信支付失败")
                console.error("❌ [PAY-ORDER] 原始错误:", message)
                val errorCode = mapErrorCode(message)
                console.error("❌ [PAY-ORDER] 错误类型:", errorCode)
                val finalMessage = mapPayErrorMessage(message, errorCode)
                console.error("❌ [PAY-ORDER] 用户提示:", finalMessage)
                console.error("========================================")
                hideLoading()
                isPaymentProcessing.value = false
                clearWxCodeSafe()
                clearWxCode()
                // A cancel only toasts and stays on the page; e.g. a message containing 取消 shows
                // 已取消支付. An auth error offers a retry through a modal, and anything else toasts
                // and moves to the order tab.
                if (errorCode == "USER_CANCEL") {
                    showToast(ShowToastOptions(title = finalMessage, icon = "none"))
                } else if (errorCode == "AUTH_ERROR") {
                    showModal(ShowModalOptions(title = "授权失败", content = "微信授权已过期，是否重新授权？", cancelText = "取消", confirmText = "重新授权", success = fun(res: UniShowModalResult) {
                        if (res.confirm) {
                            retryWeChatPay?.invoke()
                        }
                    }
                    ))
                } else {
                    showFailAndGoOrders(finalMessage)
                }
            }
            // Rejects an empty id and a submit already in flight, then sets isPaymentProcessing
            // and shows loading before branching by platform: app, H5 inside the WeChat browser,
            // mini program (toast only) or anything else (toast only).
            val handleWeChatPaySubmit: () -> Unit = fun(){
                if (currentOrderId.value == "") {
                    showToast(ShowToastOptions(title = "订单ID获取失败", icon = "none"))
                    return
                }
                if (isPaymentProcessing.value) {
                    showToast(ShowToastOptions(title = "支付正在处理中", icon = "none"))
                    return
                }
                isPaymentProcessing.value = true
                showLoading(ShowLoadingOptions(title = "正在调起支付..."))
                // Payer name falls back to 订单支付 when the order has no title.
                val finalPayerName = if (orderTitle.value != "") orderTitle.value else "订单支付"
                val isAppPlatform_0 = isAppPlatform()
                val isH5 = isH5Platform()
                val isWeChatMiniProgram = isMpWeixinPlatform()
                if (isAppPlatform_0) {
                    // The amount goes as the raw number string, e.g. 12.5 is sent as "12.5", not
                    // the two-decimal display text.
                    wechatPayApp(currentOrderId.value, totalMoneyNumber.value.toString(10), finalPayerName, onAppPaySuccess, handlePayFail)
                } else if (isH5) {
                    val isWeixinBrowser = checkIsWechatBrowser()
                    if (!isWeixinBrowser) {
                        hideLoading()
                        isPaymentProcessing.value = false
                        showToast(ShowToastOptions(title = "请在微信浏览器中打开", icon = "none"))
                        return
                    }
                    // H5 pays directly when a stored code exists; otherwise it resets state, saves
                    // the order id, amount and payer name as pendingPayment and starts
                    // authorization. A save failure is only logged, and authorization still
                    // starts.
                    val wxCode = getStoredWxCodeSafe()
                    if (wxCode != "") {
                        val h5Params = PaymentParams(currentOrderId.value, totalMoneyNumber.value.toString(10), finalPayerName, wxCode)
                        wechatPayH5WithCode(h5Params, wxCode, onH5PaySuccess, handlePayFail)
                    } else {
                        hideLoading()
                        isPaymentProcessing.value = false
                        try {
                            val paymentParams: UTSJSONObject = object : UTSJSONObject() {
                                var orderKid = currentOrderId.value
                                var totalMoney = totalMoneyNumber.value
                                var payerName = finalPayerName
                            }
                            setStorageSync("pendingPayment", JSON.stringify(paymentParams))
                        } catch (error: Throwable) {
                            console.error("保存支付参数失败:", error)
                        }
                        getWechatPayAuthCode(currentOrderId.value)
                    }
                } else if (isWeChatMiniProgram) {
                    hideLoading()
                    isPaymentProcessing.value = false
                    showToast(ShowToastOptions(title = "小程序支付功能开发中", icon = "none"))
                } else {
                    hideLoading()
                    isPaymentProcessing.value = false
                    showToast(ShowToastOptions(title = "当前平台不支持微信支付", icon = "none"))
                }
            }
            // Assigned after handleWeChatPaySubmit exists, so the modal retry calls the same
            // submit flow with its guards.
            retryWeChatPay = fun() {
                handleWeChatPaySubmit()
            }
            val afterOrderInfoLoaded = fun() {}
            onOrderInfoLoaded = fun() {
                afterOrderInfoLoaded()
            }
            // Non-positive totals are rejected first, so an order whose amount parsed to 0 cannot
            // be paid; then it dispatches by payType index.
            val onPayClick = fun(){
                if (totalMoneyNumber.value <= 0) {
                    showToast(ShowToastOptions(title = "订单金额异常，无法支付", icon = "none"))
                    return
                }
                if (numberEquals(payType.value, 0)) {
                    showKeyboard.value = true
                } else if (numberEquals(payType.value, 1)) {
                    handleWeChatPaySubmit()
                } else if (numberEquals(payType.value, 2)) {
                    showToast(ShowToastOptions(title = "支付宝支付功能开发中", icon = "none"))
                }
            }
            // Closes the keyboard and stores the password before handleBalancePay passes
            // payPassword on; reversing these steps would send the previous password.
            val handleKeyboardConfirm = fun(password: String){
                showKeyboard.value = false
                payPassword.value = password
                handleBalancePay()
            }
            // The order id comes from the orderKid option, else from the stored pendingOrderKid.
            // With neither, it toasts and stops, so nothing is fetched and the page stays
            // unrendered.
            onLoad(fun(options: OnLoadOptions?){
                loadStatusBarHeight()
                val isAppPlatform_0 = isAppPlatform()
                if (isAppPlatform_0) {
                    // The WeChat SDK is initialised only on the app platform, matching the
                    // app-only cleanup in onUnload.
                    initWeChatPaySDK()
                }
                val optionsJson = if (options != null) JSON.parse(JSON.stringify(options)) as UTSJSONObject else null
                var orderKidStr = getStringField(optionsJson, "orderKid")
                if (orderKidStr == "") {
                    try {
                        val stored = getStorageSync("pendingOrderKid")
                        if (stored != null && stored.toString(10) != "") {
                            orderKidStr = stored.toString(10)
                        }
                    } catch (e: Throwable) {}
                }
                if (orderKidStr == "") {
                    console.error("❌ [PAY-ORDER] 无法获取订单 ID")
                    showToast(ShowToastOptions(title = "订单id出错", icon = "none"))
                    return
                }
                // Set before fetching so fillOrderInfo can fall back to it for the displayed id.
                currentOrderId.value = orderKidStr
                getOrderInfo(orderKidStr)
            }
            )
            // Called by onShow when no callback has settled the payment; hands currentOrderId,
            // isPaymentProcessing and goToPaySuccess to the shared status query.
            val queryOrderPaymentStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (currentOrderId.value == "") {
                        return@w
                    }
                    QueryOrderPaymentStatus().queryOrderPaymentStatus(currentOrderId, isPaymentProcessing, ::getNumberField, goToPaySuccess, ::getStringField)
                })
            }
            // Acts only on the app platform, and only when the SDK reports a pending payment or
            // this page has one in flight.
            onShow(fun(){
                console.log("📱 [PAY-ORDER] onShow 触发")
                console.log("📱 [PAY-ORDER] 当前订单ID:", currentOrderId.value)
                console.log("📱 [PAY-ORDER] 支付处理中状态:", isPaymentProcessing.value)
                val isAppPlatform_0 = isAppPlatform()
                console.log("📱 [PAY-ORDER] 是否APP端:", isAppPlatform_0)
                if (!isAppPlatform_0) {
                    return
                }
                val needsCheck = checkPaymentOnAppShow()
                console.log("📱 [PAY-ORDER] 是否有待处理支付:", needsCheck)
                if (needsCheck || isPaymentProcessing.value) {
                    val payingOrderId = getCurrentPayingOrderId()
                    console.log("📱 [PAY-ORDER] 当前支付订单ID:", payingOrderId)
                    var shouldCheck = false
                    // Checks when the paying id matches this order, or when a payment is in flight
                    // for a known order; e.g. payingOrderId "" with isPaymentProcessing true and
                    // currentOrderId "A1" still checks.
                    if (payingOrderId == currentOrderId.value) {
                        shouldCheck = true
                    } else {
                        if (isPaymentProcessing.value && currentOrderId.value != "") {
                            shouldCheck = true
                        }
                    }
                    console.log("📱 [PAY-ORDER] 是否需要检查支付:", shouldCheck)
                    if (shouldCheck) {
                        console.log("📱 [PAY-ORDER] 从微信返回，等待回调或查询订单状态...")
                        showLoading(ShowLoadingOptions(title = "正在确认支付结果..."))
                        // Waits 2000 ms for the SDK callback. If by then nothing is pending and
                        // isPaymentProcessing has been cleared, as onAppPaySuccess and
                        // handlePayFail do, it only hides loading; otherwise it queries the order
                        // status.
                        setTimeout(fun(){
                            val stillNeedsCheck = checkPaymentOnAppShow()
                            console.log("📱 [PAY-ORDER] 延迟后检查，是否仍有待处理支付:", stillNeedsCheck)
                            console.log("📱 [PAY-ORDER] 延迟后检查，isPaymentProcessing:", isPaymentProcessing.value)
                            if (!stillNeedsCheck && !isPaymentProcessing.value) {
                                console.log("✅ [PAY-ORDER] 支付回调已处理")
                                hideLoading()
                            } else {
                                console.log("⚠️ [PAY-ORDER] 回调超时，主动查询订单状态")
                                hideLoading()
                                queryOrderPaymentStatus()
                            }
                        }
                        , 2000)
                    }
                }
            }
            )
            // On the app platform, SDK cleanup happens only when getCurrentPayingOrderId returns
            // an empty id; otherwise it only logs.
            onUnload(fun(){
                val isAppPlatform_0 = isAppPlatform()
                if (isAppPlatform_0) {
                    val payingOrderId = getCurrentPayingOrderId()
                    if (payingOrderId == "") {
                        cleanupWeChatPaySDK()
                    } else {
                        console.log("⚠️ [PAY-ORDER] 有待处理的支付，不清理SDK")
                    }
                }
            }
            )
            // The page tree is built only once isOrderLoaded is true; otherwise a v-if comment
            // placeholder is returned.
            return fun(): Any? {
                return if (isOrderLoaded.value) _cE("view", _uM("key" to 0, "class" to "page"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (statusBarHeight.value + "px")))), null, 4),
                    _cE("view", _uM("class" to "order-info-card"), _uA(
                        _cE("view", _uM("class" to "order-info-row"), _uA(
                            _cE("text", _uM("class" to "order-info-label"), "订单号"),
                            _cE("text", _uM("class" to "order-info-value"), _tD(orderKidDisplay.value), 1)
                        )),
                        _cE("view", _uM("class" to "order-info-divider")),
                        _cE("view", _uM("class" to "order-info-row"), _uA(
                            _cE("text", _uM("class" to "order-info-label"), "应付金额"),
                            _cE("text", _uM("class" to "order-info-price"), "￥" + _tD(totalPriceText.value), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "payment-methods-card"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(payMethodList.value, { item, index, _, _ ->
                            _cE(Fragment, _uM("key" to index), _uA(
                                _cE("view", _uM("class" to "payment-method-item", "onClick" to fun(){
                                    // Clicking a row sets payType to that row's index, and the
                                    // check icon compares the same index, so list order defines
                                    // the payment codes.
                                    setPayMethod(index)
                                }), _uA(
                                    _cE("view", _uM("class" to "payment-method-left"), _uA(
                                        _cE("view", _uM("class" to "payment-icon"), _uA(
                                            _cE("image", _uM("class" to "payment-icon-image", "src" to getPayMethodIconUrl(item), "mode" to "aspectFit"), null, 8, _uA("src"))
                                        )),
                                        _cE("text", _uM("class" to "payment-method-label"), _tD(getPayMethodLabel(item)), 1)
                                    )),
                                    _cE("view", _uM("class" to "payment-method-right"), _uA(
                                        if (numberEquals(payType.value, index)) _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("key" to 0, "type" to "checkbox-filled", "size" to "24", "color" to "#2EAEF2")) else _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("key" to 1, "type" to "circle", "size" to "24", "color" to "#CCCCCC"))
                                    ))
                                ), 8, _uA("onClick")),
                                if (index < payMethodList.value.length - 1) _cE("view", _uM("key" to 0, "class" to "payment-method-divider")) else _cC("v-if", true)
                            ), 64)
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "footer-box"), _uA(
                        _cE("view", _uM("class" to "footer-price"), _uA(
                            _cE("text", _uM("class" to "footer-price-label"), "总价: "),
                            _cE("text", _uM("class" to "footer-price-value"), "￥" + _tD(totalPriceText.value), 1)
                        )),
                        _cE("view", _uM("class" to "submit-btn", "onClick" to onPayClick), _uA(
                            _cE("text", _uM("class" to "submit-btn-text"), "确认支付")
                        ))
                    )),
                    _cV(unref(GenComponentsKeyboardPayIndexClass), _uM("show" to showKeyboard.value, "money" to totalMoneyNumber.value, "payType" to "balance", "onConfirm" to handleKeyboardConfirm, "onCancel" to hideKeyboard, "onUpdate:show" to setKeyboardShow), null, 8, _uA("show", "money")),
                    _cV(unref(GenComponentsBaseLoadingClass), _uM("show" to isLoading.value, "fullscreen" to ""), null, 8, _uA("show"))
                )) else _cC("v-if", true)
            }
        }
        // Merges this page's styles0 with the app-wide GenApp.styles once, on first access.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        // Builds a new style map on each access; only styles caches the merged result.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "paddingBottom" to "140rpx")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#F5F5F5")), "order-info-card" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")), "order-info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "order-info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "order-info-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "order-info-price" to _pS(_uM("fontSize" to "40rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "order-info-divider" to _pS(_uM("width" to "100%", "height" to "2rpx", "backgroundColor" to "#f0f0f0")), "payment-methods-card" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "payment-method-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "payment-method-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "payment-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "16rpx")), "payment-icon-image" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "payment-method-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "payment-method-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "payment-method-divider" to _pS(_uM("width" to "100%", "height" to "2rpx", "backgroundColor" to "#f0f0f0")), "footer-box" to _pS(_uM("width" to "750rpx", "height" to "120rpx", "position" to "fixed", "bottom" to 0, "left" to 0, "backgroundColor" to "#ffffff", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "footer-price" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "footer-price-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "footer-price-value" to _pS(_uM("fontSize" to "40rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "submit-btn" to _pS(_uM("width" to "280rpx", "height" to "80rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")))
            }
        // Empty props, emits, inject and components: the page takes no props, and render passes
        // its child component classes straight to _cV.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * One pay-method row: label and iconUrl are rendered, and its position in payMethodList gives
     * its payType.
     */
    open class PayMethodItem {
        open var label: String = ""
        open var iconClass: String = ""
        open var iconUrl: String = ""
        constructor(label: String, iconClass: String, iconUrl: String){
            this.label = label
            this.iconClass = iconClass
            this.iconUrl = iconUrl
        }
    }
}
