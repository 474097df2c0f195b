/*
 * Drives an order payment page. On load it takes an order id from the route or from local storage,
 * builds the list of payment methods, loads the order through GetOrderInfo, and renders only once
 * showPage is on. The pay button dispatches on the selected method's iconClass: a wallet payment
 * behind a password keyboard, a WeChat payment split by App, H5 and mini-program platform, or an
 * Alipay payment. The flows share reactive refs such as orderKid, totalMoney and
 * isPaymentProcessing; the last blocks a second payment while one is running and is reset by each
 * WeChat and Alipay callback. Success ends in redirectAfterPay, and on App, onShow re-checks the
 * result when the user returns from the payment app.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab

/**
 * Page component whose behaviour lives entirely in the companion's setup closure; all page state
 * is local refs captured by the closures defined there.
 */
open class GenPagesTradePaymentPayOrderIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	/**
	 * One row of the payment method list. Selection is by list index, and onPayTap dispatches on
	 * iconClass ("wallet", "wechat" or "zfb"), so iconClass must stay one of those values.
	 */
	open class PayMethodItem {
		constructor(label: String, iconClass: String, iconUrl: String) {
			this.label = label
			this.iconClass = iconClass
			this.iconUrl = iconUrl
		}
		open var label: String = ""
		open var iconClass: String = ""
		open var iconUrl: String = ""
	}
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesTradePaymentPayOrderIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesTradePaymentPayOrderIndex
			val _cache = __ins.renderCache
			// Every timer started through safeSetTimeout is recorded here so onUnmounted can
			// cancel callbacks that would otherwise fire after the page is gone.
			var timerIds = UTSArray<Number>()
			
			// 安全的setTimeout包装
			fun safeSetTimeoutImpl(callback: () -> Unit, delay: Number): Number {
				val timerId = setTimeout(callback, delay)
				timerIds.push(timerId)
				return timerId
			}
			
			// 清理所有定时器
			fun clearAllTimersImpl() {
				timerIds.forEach(fun(timerId){
					clearTimeout(timerId)
				})
				// Replaces the array rather than emptying it; ids of timers that already fired are
				// harmless to clear again.
				timerIds = UTSArray<Number>()
			}
			val safeSetTimeout: (callback: () -> Unit, delay: Number) -> Number = { callback, delay -> safeSetTimeoutImpl(callback, delay) }
			val clearAllTimers: () -> Unit = { clearAllTimersImpl() }
			
			// 格式化金额
			fun formatAmount(amount: Number): String {
				if (isNaN(amount)) {
					return "0.00"
				}
				// 四舍五入到两位小数
				val value = Math.round(amount * 100)
				// 拆分元和角分
				val positive = value < 0
				val absValue = if (positive) {
					-value
				} else {
					value
				}
				val yuan = Math.floor(absValue / 100)
				val jiao = absValue % 100
				// 补齐两位
				val jiaoStr = if (jiao < 10) {
					"0" + jiao.toString(10)
				} else {
					jiao.toString(10)
				}
				val result = yuan.toString(10) + "." + jiaoStr
				// 处理负数
				return if (positive) {
					"-" + result
				} else {
					result
				}
			}
			// Reads a key as a string and returns "" for a null object, a missing key or an empty
			// string form, so callers can test against "" alone.
			val stringField: (obj: UTSJSONObject?, key: String) -> String = { obj, key ->
				if (obj == null) {
					""
				} else {val value = obj.get(key)
					if (value != null && value.toString_number_nullable(10) != "") {
						value.toString_number_nullable(10)
					} else {
						""
					}
				}
			}
			// Reads a key as a number by parsing its string form; a null object, missing key or
			// unparsable text all give 0, so "12.5" gives 12.5 and "abc" gives 0.
			val numberField: (obj: UTSJSONObject?, key: String) -> Number = { obj, key ->
				if (obj == null) {
					0
				} else {val value = obj.get(key)
					if (value != null) {
						val parsed = parseFloat(value.toString_number_nullable(10))
						if (!isNaN(parsed)) {
							parsed
						} else {
							0
						}
					} else {
						0
					}
				}
			}
			
			// 安全的延迟Promise，完成时返回定时器ID
			val delayedPromise = fun(delay: Number): UTSPromise<Number> {
				// Filled in when the timer is created, so the resolve callback, which runs later,
				// sees the real id. If clearAllTimers cancels the timer first, the promise stays
				// pending.
				var timerId: Number = 0
				return UTSPromise(fun(resolve, reject){
					timerId = safeSetTimeout(fun(){
						resolve(timerId)
					}
					, delay)
				}
				)
			}
			// 清除微信Code缓存
			val clearWxCodeCache: () -> Unit = {
				try {
					uni_removeStorageSync("wxCode")
					uni_removeStorageSync("wxCode_used")
				} catch (e: Throwable) {}
			}
			// 错误类型
			val ERROR_TYPE_USER_CANCEL = "USER_CANCEL"
			val ERROR_TYPE_NETWORK_ERROR = "NETWORK_ERROR"
			val ERROR_TYPE_PARAM_ERROR = "PARAM_ERROR"
			val ERROR_TYPE_AUTH_ERROR = "AUTH_ERROR"
			val ERROR_TYPE_BACKEND_ERROR = "BACKEND_ERROR"
			val ERROR_TYPE_UNKNOWN_ERROR = "UNKNOWN_ERROR"
			// 错误分类：按错误信息中的关键字判断
			val classifyWechatError = fun(errMsg: String): String {
				val lowerMsg = errMsg.toLowerCase()
				if (!numberEquals(errMsg.indexOf("取消"), -1) || !numberEquals(lowerMsg.indexOf("cancel"), -1)) {
					return ERROR_TYPE_USER_CANCEL
				}
				if (!numberEquals(errMsg.indexOf("网络"), -1) || !numberEquals(lowerMsg.indexOf("network"), -1) || !numberEquals(lowerMsg.indexOf("timeout"), -1) || !numberEquals(errMsg.indexOf("请求失败"), -1)) {
					return ERROR_TYPE_NETWORK_ERROR
				}
				if (!numberEquals(errMsg.indexOf("参数"), -1) || !numberEquals(lowerMsg.indexOf("param"), -1) || !numberEquals(errMsg.indexOf("缺少"), -1) || !numberEquals(errMsg.indexOf("无效"), -1)) {
					return ERROR_TYPE_PARAM_ERROR
				}
				if (!numberEquals(errMsg.indexOf("授权"), -1) || !numberEquals(lowerMsg.indexOf("code"), -1) || !numberEquals(errMsg.indexOf("openid"), -1)) {
					return ERROR_TYPE_AUTH_ERROR
				}
				if (!numberEquals(errMsg.indexOf("服务"), -1) || !numberEquals(errMsg.indexOf("系统"), -1)) {
					return ERROR_TYPE_BACKEND_ERROR
				}
				return ERROR_TYPE_UNKNOWN_ERROR
			}
			// 获取错误消息
			val wechatErrorMessage: (errMsg: String, errorType: String) -> String = { errMsg, errorType ->
				when (errorType) {
					"USER_CANCEL" -> "已取消支付"
					"NETWORK_ERROR" -> "网络连接失败，请检查网络后重试"
					"PARAM_ERROR" -> "支付参数错误，请重试"
					"AUTH_ERROR" -> "微信授权失败，请重新授权"
					"BACKEND_ERROR" -> "服务暂时不可用，请稍后重试"
					else -> if (errMsg != "" && errMsg.length < 30) {
						errMsg
					} else {
						"支付失败，请重试"
					}
				}
			}
			val getUserToken = fun(): String {
				return getCurrentUserTokenReliable()
			}
			val checkLogin = fun(): Boolean {
				return checkUserLoginReliable()
			}
			
			// 状态变量
			val isOrderFetching = ref(false)
			// The whole page renders only when this is true, so it gates both display and the tail
			// of getOrderInfo.
			val showPage = ref(false)
			val orderPayload = ref<Any?>(null)
			// Index into payMethods, not a method id. Index 0 is the wallet when balancePayEnabled
			// is set, otherwise WeChat.
			val selectedPayMethod = ref<Number>(0) // 当前选中的支付方式下标
			val showKeyboard = ref(false)
			val orderKid = ref("")
			val isPaymentProcessing = ref(false)
			val payPassword = ref("")
			// Set only by the route flag in onLoad, and must be set before initPayMethods runs.
			val balancePayEnabled = ref(false) // 是否启用零钱支付
			val showPayResult = ref(false)
			val payResultMessage = ref("")
			val statusBarHeight = ref<Number>(0)
			// 读取状态栏高度
			val readStatusBarHeight: () -> Unit = {
				try {
					val systemInfo = JSON.parse(JSON.stringify(uni_getSystemInfoSync())) as UTSJSONObject
					val statusBarRaw = systemInfo.get("statusBarHeight")
					if (statusBarRaw != null) {
						val statusBar = parseInt(statusBarRaw.toString_number_nullable(10))
						if (!isNaN(statusBar)) {
							statusBarHeight.value = statusBar
						}
					}
				} catch (error: Throwable) {
					statusBarHeight.value = 44
				}
			}
			// 返回上一页，失败时切换到订单列表
			val navigateBackToOrders: () -> Unit = {
				uni_navigateBack(NavigateBackOptions(
					delta = 1,
					fail = fun(_: NavigateBackFail){
						uni_switchTab(SwitchTabOptions(url = "/pages/order/index"))
					}
				))
			}
			val displayKid = ref("")
			val payMoneyText = ref("0.00")
			val totalMoney = ref<Number>(0)
			val orderTitle = ref("")
			val orderType = ref<Number>(0)
			val guideName = ref("")
			val createTime = ref("")
			val shortKid = ref("")
			// 支付方式列表
			val payMethods = ref<UTSArray<PayMethodItem>>(UTSArray())
			// Rebuilds the list from scratch in display order: wallet first when enabled, then
			// WeChat, then Alipay except on the WeChat mini-program. Because selection is
			// index-based, changing this order changes which method index 0 means.
			val initPayMethods: () -> Unit = {
				val methods = UTSArray<PayMethodItem>()
				// 零钱支付（由链接参数控制，放在最前面）
				if (balancePayEnabled.value) {
					methods.push(PayMethodItem(
						label = "零钱支付",
						iconClass = "wallet",
						iconUrl = "https://assets.example/iconimages/pay_order_wallet.png"
					))
				}
				methods.push(PayMethodItem(
					label = "微信",
					iconClass = "wechat",
					iconUrl = "https://assets.example/iconimages/pay_order_wechat.png"
				))
				// 支付宝仅在非微信小程序端显示
				if (!isMpWeixinPlatform__1()) {
					methods.push(PayMethodItem(
						label = "支付宝",
						iconClass = "zfb",
						iconUrl = "https://assets.example/iconimages/pay_order_zfb.png"
					))
				}
				payMethods.value = methods
			}
			val payMethodIcon: (item: PayMethodItem) -> String = { item ->
				item.iconUrl
			}
			val payMethodLabel: (item: PayMethodItem) -> String = { item ->
				item.label
			}
			// 切换支付方式
			val setPayMethod: (value: Number) -> Unit = { value ->
				selectedPayMethod.value = value
			}
			// 隐藏键盘
			val hideKeyboard: () -> Unit = {
				showKeyboard.value = false
			}
			// 设置键盘显示状态
			val setKeyboardShow: (show: Boolean) -> Unit = { show ->
				showKeyboard.value = show
			}
			// 应用订单信息
			val applyOrderInfo: (info: UTSJSONObject?) -> Unit = { info ->
				if (info != null) {
					// 订单编号：优先使用shortKid，其次kid，最后orderKid
					val shortKidValue = stringField(info, "shortKid")
					val kidValue = stringField(info, "kid")
					shortKid.value = shortKidValue
					if (shortKidValue != "") {
						displayKid.value = shortKidValue
					} else if (kidValue != "") {
						displayKid.value = kidValue
					} else {
						displayKid.value = orderKid.value
					}
					// 支付金额：必须有值才允许支付
					val totalMoneyRaw = info.get("totalMoney")
					if (totalMoneyRaw == null) {
						console.warn("⚠️ [PAY-ORDER] 订单金额数据为空，支付将被阻止")
						totalMoney.value = 0
						payMoneyText.value = "0.00"
					} else {
						val parsedMoney = parseFloat(totalMoneyRaw.toString_number_nullable(10))
						if (isNaN(parsedMoney)) {
							console.warn("⚠️ [PAY-ORDER] 订单金额格式异常:", totalMoneyRaw.toString_number_nullable(10))
							totalMoney.value = 0
							payMoneyText.value = "0.00"
						} else {
							totalMoney.value = parsedMoney
							if (parsedMoney > 0) {
								payMoneyText.value = formatAmount(parsedMoney)
							} else {
								payMoneyText.value = "0.00"
							}
						}
					}
					orderTitle.value = stringField(info, "orderTitle")
					orderType.value = numberField(info, "orderType") as Number
					guideName.value = stringField(info, "guideName")
					createTime.value = stringField(info, "createTime")
					// orderKid is overwritten only when the info supplies one, so an id taken from
					// the route survives an order object that lacks it.
					val orderKidFromInfo = stringField(info, "orderKid")
					if (orderKidFromInfo != "") {
						orderKid.value = orderKidFromInfo
					} else if (kidValue != "") {
						orderKid.value = kidValue
					}
				}
			}
			// 订单信息就绪后的回调
			var onOrderReady: (() -> Unit)? = null
			// 获取订单信息并显示页面
			val getOrderInfo = fun(kid: String): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (!checkLogin() || getUserToken() == "") {
						return@w
					}
					isOrderFetching.value = true
					val payload = orderPayload.value
					if (payload is UTSJSONObject) {
						applyOrderInfo(payload)
					}
					// 从服务端读取订单：已支付或已关闭的订单由 GetOrderInfo 提示并跳转，页面不显示
					val fetched = ref<UTSJSONObject?>(null)
					GetOrderInfo().invoke(isOrderFetching, getUserToken, checkLogin, delayedPromise, numberField, fetched, applyOrderInfo, { cb, d -> safeSetTimeout(cb, d ?: 0) }, showPage, orderKid, stringField, kid, payMoneyText, createTime, shortKid, kotlin.jvm.internal.Ref.ObjectRef<(() -> Unit)?>())
					// Caches whatever the fetch produced, including null, as the payload for a
					// later call.
					orderPayload.value = fetched.value
					// Continues only if the call above turned showPage on; otherwise the page
					// stays hidden and the ready callback is skipped.
					if (!showPage.value) {
						return@w
					}
					// Falls back to the requested id when neither the route nor the order data set
					// orderKid.
					if (orderKid.value == "") {
						orderKid.value = kid
					}
					isOrderFetching.value = false
					showPage.value = true
					onOrderReady?.invoke()
				})
			}
			// 支付成功后的页面跳转
			// 抽奖订单跳转到幸运抽奖详情页，送礼订单跳转到聊天详情并自动发送礼物，其余跳转支付成功页
			val redirectAfterPay = fun() {
				// 写入订单列表脏标
				try {
					uni_setStorageSync("order:dirty", JSON.stringify(object : UTSJSONObject() {
						var ts: Number = Date.now()
					}))
				} catch (__error: Throwable) {}
				// 清除待支付订单ID
				try {
					uni_removeStorageSync("pendingOrderKid")
				} catch (e: Throwable) {}
				if (numberEquals(orderType.value, 50)) {
					// 跳转到幸运抽奖详情页，同时触发结果弹窗
					val url = "/pagesUser/my/proveDetails/lottery?autoShowResult=true&orderKid=" + orderKid.value
					uni_redirectTo(RedirectToOptions(url = url))
					return
				}
				// 送礼订单：从本地存储读取接收者信息
				if (numberEquals(orderType.value, 40)) {
					var giftDataStr = ""
					try {
						// Gift details are expected in storage under pendingGiftOrder as a JSON
						// string; a missing or empty entry leaves giftDataStr empty and skips to
						// the success page.
						val giftDataFromStorage = uni_getStorageSync("pendingGiftOrder")
						giftDataStr = if (giftDataFromStorage != null && giftDataFromStorage.toString_number_nullable(10) != "") {
							giftDataFromStorage.toString_number_nullable(10)
						} else {
							""
						}
					} catch (e: Throwable) {
						giftDataStr = ""
					}
					try {
						if (giftDataStr != "") {
							val giftData = JSON.parse(giftDataStr) as UTSJSONObject
							val receiveUserKid = stringField(giftData, "receiveUserKid")
							
							// 清理存储
							uni_removeStorageSync("pendingGiftOrder")
							
							if (receiveUserKid != "") {
								// 构建礼物自定义消息JSON
								val giftName = stringField(giftData, "giftName")
								val giftImage = stringField(giftData, "giftImage")
								val giftValue = stringField(giftData, "giftValue")
								val customMsg = _uO("giftName" to giftName, "giftImage" to giftImage, "giftValue" to giftValue)
								// 存储礼物自定义消息JSON
								uni_setStorageSync("pendingGiftMessage", JSON.stringify(customMsg))
								// 跳转到聊天详情页并标记自动发送礼物消息
								val chatUrl = "/pagesTrade/news/detail?targetUserId=" + receiveUserKid + "&autoSendGift=true"
								uni_redirectTo(RedirectToOptions(url = chatUrl))
								return
							}
						}
					} catch (e: Throwable) {
						handleSilentError(e, "处理礼物订单")
					}
				}
				// Passes the selected method index, formatted amount, order id, creation time,
				// short id and type to the success page as query parameters; the creation time key
				// is spelled "creatTime".
				val successUrl = "/pagesTrade/payment/payOrderSuccess/index?payMethod=" + selectedPayMethod.value.toString(10) + "&payMoney=" + payMoneyText.value + "&orderKid=" + orderKid.value + "&creatTime=" + createTime.value + "&shortKid=" + shortKid.value + "&orderType=" + orderType.value.toString(10)
				uni_redirectTo(RedirectToOptions(url = successUrl))
			}
			// 提示错误后返回订单列表
			val showErrorAndBack = fun(message: String) {
				uni_showToast(ShowToastOptions(
					title = message,
					icon = "none"
				))
				safeSetTimeout(fun() {
					uni_switchTab(SwitchTabOptions(url = "/pages/order/index"))
				}
				, 1500)
			}
			// 零钱支付
			val handleBalancePay = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (orderKid.value == "") {
						uni_showToast(ShowToastOptions(
							title = "订单ID获取失败",
							icon = "none"
						))
						return@w
					}
					HandleBalancePay().handleBalancePay(orderKid, isPaymentProcessing, numberField, redirectAfterPay, stringField, totalMoney, payPassword)
					uni_hideLoading()
				})
			}
			// 微信支付成功回调（App 端）
			val onWechatSuccess = fun(res: String) {
				uni_hideLoading()
				isPaymentProcessing.value = false
				clearWxCodeSafe()
				redirectAfterPay()
			}
			// 微信支付成功回调（H5 端）
			val onWechatH5Success = fun(res: PaymentResult) {
				uni_hideLoading()
				isPaymentProcessing.value = false
				clearWxCodeSafe()
				redirectAfterPay()
			}
			// 重新发起微信支付（授权失败弹窗确认后调用）
			var payWithWechatRetry: (() -> Unit)? = null
			// 微信支付失败回调
			val onWechatFail = fun(res: String) {
				console.error("========================================")
				console.error("❌ [PAY-ORDER] 微信支付失败")
				console.error("❌ [PAY-ORDER] 原始错误:", res)
				val errorType = classifyWechatError(res)
				console.error("❌ [PAY-ORDER] 错误类型:", errorType)
				val errorMessage = wechatErrorMessage(res, errorType)
				console.error("❌ [PAY-ORDER] 用户提示:", errorMessage)
				console.error("========================================")
				uni_hideLoading()
				isPaymentProcessing.value = false
				clearWxCodeSafe()
				clearWxCodeCache()
				if (errorType == ERROR_TYPE_USER_CANCEL) {
					// 用户主动取消 → 温柔提示
					uni_showToast(ShowToastOptions(
						title = errorMessage,
						icon = "none"
					))
				} else if (errorType == ERROR_TYPE_AUTH_ERROR) {
					// 授权失败 → 弹窗提示，确认后重新发起支付
					uni_showModal(ShowModalOptions(
						title = "授权失败",
						content = "微信授权已过期，是否重新授权？",
						cancelText = "取消",
						confirmText = "重新授权",
						success = fun(modalRes: UniShowModalResult){
							if (modalRes.confirm) {
								payWithWechatRetry?.invoke()
							}
						}
					))
				} else {
					// 其他错误 → 提示后返回订单列表
					showErrorAndBack(errorMessage)
				}
			}
			// 微信支付
			val payWithWechat = fun() {
				// 拦截1：判断是否已获取到订单ID
				if (orderKid.value == "") {
					uni_showToast(ShowToastOptions(
						title = "订单ID获取失败",
						icon = "none"
					))
					return
				}
				// 拦截2：防止重复支付
				if (isPaymentProcessing.value) {
					uni_showToast(ShowToastOptions(
						title = "支付正在处理中",
						icon = "none"
					))
					return
				}
				// 设置为支付中
				isPaymentProcessing.value = true
				// 显示 loading
				uni_showLoading(ShowLoadingOptions(
					title = "正在调起支付..."
				))
				// 获取支付描述
				val desc = if (orderTitle.value != "") {
					orderTitle.value
				} else {
					"订单支付"
				}
				val isApp = isAppPlatform__1()
				val isH5 = isH5Platform__1()
				val isMp = isMpWeixinPlatform__1()
				if (isApp) {
					// App 端
					wechatPayApp(orderKid.value, totalMoney.value.toString(10), desc, onWechatSuccess, onWechatFail)
				} else if (isH5) {
					// H5 端 - 必须在微信中打开，否则提醒用户
					if (!checkIsWechatBrowser()) {
						uni_hideLoading()
						isPaymentProcessing.value = false
						uni_showToast(ShowToastOptions(
							title = "请在微信浏览器中打开",
							icon = "none"
						))
						return
					}
					// H5 端 - 获取 wxCode（优先使用缓存）
					val cachedWxCode = getStoredWxCodeSafe()
					if (cachedWxCode != "") {
						// 缓存命中：直接调用 wechatPayH5WithCode
						wechatPayH5WithCode(PaymentParams(orderKid.value, totalMoney.value.toString(10), desc, cachedWxCode), cachedWxCode, onWechatH5Success, onWechatFail)
					} else {
						// 无缓存：保存支付参数后获取微信授权码
						uni_hideLoading()
						isPaymentProcessing.value = false
						// 保存支付参数
						try {
							uni_setStorageSync("pendingPayment", JSON.stringify(object : UTSJSONObject() {
								var orderId: String = orderKid.value
								var amount: String = totalMoney.value.toString(10)
								var goodsName: String = desc
								var timestamp: Number = Date.now()
							}))
						} catch (e_1: Throwable) {
							handleSilentError(e_1, "保存支付参数")
						}
						getWechatPayAuthCode(orderKid.value)
					}
				} else if (isMp) {
					// 微信小程序端
					uni_hideLoading()
					isPaymentProcessing.value = false
					uni_showToast(ShowToastOptions(
						title = "小程序支付功能开发中",
						icon = "none"
					))
				} else {
					uni_hideLoading()
					isPaymentProcessing.value = false
					uni_showToast(ShowToastOptions(
						title = "当前平台不支持微信支付",
						icon = "none"
					))
				}
			}
			payWithWechatRetry = fun() {
				payWithWechat()
			}
			// 订单就绪时暂无额外处理
			val handleOrderReady: () -> Unit = {
			}
			onOrderReady = fun() {
				handleOrderReady()
			}
			// 支付宝支付成功回调
			val onAlipaySuccess = fun(res: AlipayPayResult) {
				uni_hideLoading()
				isPaymentProcessing.value = false
				redirectAfterPay()
			}
			// 支付宝支付失败回调
			val onAlipayFail = fun(res: String) {
				console.error("========================================")
				console.error("❌ [PAY-ORDER] 支付宝支付失败")
				console.error("❌ [PAY-ORDER] 原始错误:", res)
				val errorType = classifyAlipayError(res)
				console.error("❌ [PAY-ORDER] 错误类型:", errorType)
				val errorMessage = getAlipayErrorMessage(res, errorType)
				console.error("❌ [PAY-ORDER] 用户提示:", errorMessage)
				console.error("========================================")
				uni_hideLoading()
				isPaymentProcessing.value = false
				// Either branch shows the message as a toast and leaves the user on the page,
				// unlike WeChat failures, which can navigate back.
				if (errorType == ALIPAY_ERROR_USER_CANCEL) {
					uni_showToast(ShowToastOptions(
						title = errorMessage,
						icon = "none"
					))
				} else {
					uni_showToast(ShowToastOptions(
						title = errorMessage,
						icon = "none"
					))
				}
			}
			// 支付宝支付
			val payWithAlipay = fun() {
				if (orderKid.value == "") {
					uni_showToast(ShowToastOptions(
						title = "订单ID获取失败",
						icon = "none"
					))
					return
				}
				if (isPaymentProcessing.value) {
					uni_showToast(ShowToastOptions(
						title = "支付正在处理中",
						icon = "none"
					))
					return
				}
				isPaymentProcessing.value = true
				uni_showLoading(ShowLoadingOptions(
					title = "正在调起支付..."
				))
				val desc = if (orderTitle.value != "") {
					orderTitle.value
				} else {
					"订单支付"
				}
				val alipayParams = buildAlipayPayParams(
					orderKid.value,
					payMoneyText.value,
					desc,
					orderType.value,
					""
				)
				console.log("💰 [PAY-ORDER] 发起支付宝支付:", JSON.stringify(alipayParams))
				alipayPay(alipayParams, onAlipaySuccess, onAlipayFail)
			}
			// 确认支付：按选中的支付方式发起
			val onPayTap = fun() {
				if (totalMoney.value <= 0) {
					uni_showToast(ShowToastOptions(
						title = "订单金额异常，无法支付",
						icon = "none"
					))
					return
				}
				if (orderKid.value == "") {
					uni_showToast(ShowToastOptions(
						title = "订单信息异常，无法支付",
						icon = "none"
					))
					return
				}
				// The index comes from a row tap or the default 0 and is always within the list
				// that initPayMethods built.
				val method = payMethods.value[selectedPayMethod.value]
				when (method.iconClass) {
					"wallet" -> showKeyboard.value = true
					"wechat" -> payWithWechat()
					"zfb" -> payWithAlipay()
				}
			}
			// 键盘输入完成：记录密码并发起零钱支付
			val onKeyboardConfirm = fun(password: String) {
				showKeyboard.value = false
				payPassword.value = password
				handleBalancePay()
			}
			// Order matters here: the status bar height is read and the App payment SDK
			// initialised first, then route options are parsed. The balance flag is enabled only
			// by the exact value "1", and the method list is built after it. Without an order id
			// in the route, the stored pendingOrderKid is tried; with neither, a toast is shown
			// and the page stays hidden.
			onLoad(fun(options: OnLoadOptions?){
				// 读取状态栏高度
				readStatusBarHeight()
				if (isAppPlatform__1()) {
					initWeChatPaySDK()
				}
				var orderKidStr: String = ""
				if (options != null) {
					// 从路由参数获取订单ID
					val orderKidValue = JSON.parse(JSON.stringify(options)) as UTSJSONObject
					val orderKidParam = orderKidValue.get("orderKid")
					orderKidStr = if (orderKidParam != null && orderKidParam.toString_number_nullable(10) != "") {
						orderKidParam.toString_number_nullable(10)
					} else {
						""
					}
					// 接收零钱支付标志
					val balancePayParam = orderKidValue.get("balancePayEnabled")
					if (balancePayParam != null && balancePayParam.toString_number_nullable(10) == "1") {
						balancePayEnabled.value = true
					}
				}
				// 初始化支付方式列表
				initPayMethods()
				// 如果路由参数没有orderKid，尝试从本地存储获取
				if (orderKidStr == "") {
					try {
						val pendingOrderKid = uni_getStorageSync("pendingOrderKid")
						if (pendingOrderKid != null && pendingOrderKid.toString_number_nullable(10) != "") {
							orderKidStr = pendingOrderKid.toString_number_nullable(10)
						}
					} catch (e: Throwable) {}
				}
				// 验证订单ID
				if (orderKidStr == "") {
					console.error("❌ [PAY-ORDER] 无法获取订单 ID")
					uni_showToast(ShowToastOptions(
						title = "订单id出错",
						icon = "none"
					))
					return
				}
				// 保存订单ID并获取订单信息
				orderKid.value = orderKidStr
				getOrderInfo(orderKidStr)
			}
			)
			// 查询订单支付状态
			val queryOrderPaymentStatus = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					QueryOrderPaymentStatus().queryOrderPaymentStatus(orderKid, isPaymentProcessing, numberField, redirectAfterPay, stringField)
				})
			}
			// Runs only on App, where returning from the payment app shows this page again. It
			// checks only when there is a pending payment or a payment in progress, and either the
			// paying order matches this page or this page is mid-payment. After 2000 ms, if the
			// callback has already cleared both signals, it just hides loading; otherwise it
			// queries the order status itself.
			onShow(fun() {
				console.log("📱 [PAY-ORDER] onShow 触发")
				console.log("📱 [PAY-ORDER] 当前订单ID:", orderKid.value)
				console.log("📱 [PAY-ORDER] 支付处理中状态:", isPaymentProcessing.value)
				val isApp = isAppPlatform__1()
				console.log("📱 [PAY-ORDER] 是否APP端:", isApp)
				// 仅 App 端需要在 onShow 中检查支付结果
				if (!isApp) {
					return
				}
				val hasPendingPayment = checkPaymentOnAppShow()
				console.log("📱 [PAY-ORDER] 是否有待处理支付:", hasPendingPayment)
				// 如果有待处理的支付，或者正在支付中，说明是从微信返回的
				if (hasPendingPayment || isPaymentProcessing.value) {
					val payingOrderId = getCurrentPayingOrderId()
					console.log("📱 [PAY-ORDER] 当前支付订单ID:", payingOrderId)
					// 支付订单ID不匹配且当前页面不在支付中时，不做检查
					val shouldCheck = payingOrderId == orderKid.value || (isPaymentProcessing.value && orderKid.value != "")
					console.log("📱 [PAY-ORDER] 是否需要检查支付:", shouldCheck)
					if (shouldCheck) {
						console.log("📱 [PAY-ORDER] 从微信返回，等待回调或查询订单状态...")
						uni_showLoading(ShowLoadingOptions(
							title = "正在确认支付结果..."
						))
						// 延迟2秒检查，给回调时间
						safeSetTimeout(fun() {
							val stillPending = checkPaymentOnAppShow()
							console.log("📱 [PAY-ORDER] 延迟后检查，是否仍有待处理支付:", stillPending)
							console.log("📱 [PAY-ORDER] 延迟后检查，isPaymentProcessing:", isPaymentProcessing.value)
							if (!stillPending && !isPaymentProcessing.value) {
								// 回调已执行，隐藏loading
								uni_hideLoading()
							} else {
								// 回调未执行或超时，主动查询订单状态
								console.log("⚠️ [PAY-ORDER] 回调超时，主动查询订单状态")
								uni_hideLoading()
								queryOrderPaymentStatus()
							}
						}
						, 2000)
					}
				}
			}
			)
			// Releases the App payment SDK only when no order is marked as paying, so a result
			// still on its way can be delivered.
			onUnload(fun(){
				if (isAppPlatform__1()) {
					// 仅在确认无待处理支付时才清理
					if (getCurrentPayingOrderId() == "") {
						cleanupWeChatPaySDK()
					} else {
						console.log("⚠️ [PAY-ORDER] 有待处理的支付，不清理SDK")
					}
				}
			}
			)
			// Cancels every timer started through safeSetTimeout, including the delayed onShow
			// check and the navigation after an error toast.
			onUnmounted(fun() {
				clearAllTimers()
			})
			return fun(): Any? {
				// Renders nothing but a placeholder until showPage is on. The nav bar is padded by
				// the status bar height, and the content is pushed down by that height plus 44 px.
				return if (showPage.value) {
					_cE("view", _uM("key" to 0, "class" to "page"), _uA(
						_cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
							_cE("view", _uM("class" to "nav-content"), _uA(
								_cE("view", _uM("class" to "nav-back", "onClick" to navigateBackToOrders), _uA(
									_cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to "22", "color" to "#333333"))
								)),
								_cE("text", _uM("class" to "nav-title"), "订单支付"),
								_cE("view", _uM("class" to "nav-placeholder"))
							))
						), 4),
						_cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to ((statusBarHeight.value + 44) + "px")))), _uA(
							_cE("view", _uM("class" to "order-info-card"), _uA(
								_cE("view", _uM("class" to "order-info-row"), _uA(
									_cE("text", _uM("class" to "order-info-label"), "订单号"),
									_cE("text", _uM("class" to "order-info-value"), _tD(displayKid.value), 1)
								)),
								_cE("view", _uM("class" to "order-info-divider")),
								_cE("view", _uM("class" to "order-info-row"), _uA(
									_cE("text", _uM("class" to "order-info-label"), "应付金额"),
									_cE("text", _uM("class" to "order-info-price"), "￥" + _tD(payMoneyText.value), 1)
								))
							)),
							_cE("view", _uM("class" to "payment-methods-card"), _uA(
								_cE(Fragment, null, RenderHelpers.renderList(payMethods.value, fun(item, idx, __index, _cached): Any {
									return _cE(Fragment, _uM("key" to idx), _uA(
										_cE("view", _uM("class" to "payment-method-item", "onClick" to fun() {
											setPayMethod(idx)
										}), _uA(
											_cE("view", _uM("class" to "payment-method-left"), _uA(
												_cE("view", _uM("class" to "payment-icon"), _uA(
													_cE("image", _uM("class" to "payment-icon-image", "src" to payMethodIcon(item), "mode" to "aspectFit"), null, 8, _uA("src"))
												)),
												_cE("text", _uM("class" to "payment-method-label"), _tD(payMethodLabel(item)), 1)
											)),
											_cE("view", _uM("class" to "payment-method-right"), _uA(
												if (numberEquals(selectedPayMethod.value, idx)) {
													_cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("key" to 0, "type" to "checkbox-filled", "size" to "24", "color" to unref(currentTheme).primaryColor), null, 8, _uA("color"))
												} else {
													_cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("key" to 1, "type" to "circle", "size" to "24", "color" to "#CCCCCC"))
												}
											))
										), 8, _uA("onClick")),
										if (idx < payMethods.value.length - 1) {
											_cE("view", _uM("key" to 0, "class" to "payment-method-divider"))
										} else {
											_cC("v-if", true)
										}
									), 64)
								}
								), 128)
							))
						), 4),
						_cE("view", _uM("class" to "footer-box"), _uA(
							_cE("view", _uM("class" to "footer-price"), _uA(
								_cE("text", _uM("class" to "footer-price-label"), "总价: "),
								_cE("text", _uM("class" to "footer-price-value"), "￥" + _tD(payMoneyText.value), 1)
							)),
							_cE("view", _uM("class" to "submit-btn", "onClick" to onPayTap), _uA(
								_cE("text", _uM("class" to "submit-btn-text"), "确认支付")
							))
						)),
						_cV(unref(GenComponentsKeyboardPayIndexClass), _uM("show" to showKeyboard.value, "money" to totalMoney.value, "payType" to "balance", "onConfirm" to onKeyboardConfirm, "onCancel" to hideKeyboard, "onUpdate:show" to setKeyboardShow), null, 8, _uA(
							"show",
							"money"
						)),
						_cV(unref(GenComponentsBaseLoadingClass), _uM("show" to isOrderFetching.value, "fullscreen" to ""), null, 8, _uA(
							"show"
						))
					))
				} else {
					_cC("v-if", true)
				}
			}
		}
		/**
		 * Merges this page's own styles with the app-wide styles once, on first access.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		/**
		 * Getter that builds a new style map on each access; styles reads it once through the lazy
		 * merge.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("page" to _pS(_uM("width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "paddingBottom" to "140rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "order-info-card" to _pS(_uM("marginTop" to "24rpx", "marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")), "order-info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "order-info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "order-info-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "order-info-price" to _pS(_uM("fontSize" to "40rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "order-info-divider" to _pS(_uM("width" to "100%", "height" to "2rpx", "backgroundColor" to "#f0f0f0")), "payment-methods-card" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "payment-method-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "payment-method-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "payment-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "16rpx")), "payment-icon-image" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "payment-method-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "payment-method-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "payment-method-divider" to _pS(_uM("width" to "100%", "height" to "2rpx", "backgroundColor" to "#f0f0f0")), "footer-box" to _pS(_uM("width" to "750rpx", "height" to "120rpx", "position" to "fixed", "bottom" to 0, "left" to 0, "backgroundColor" to "#ffffff", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "footer-price" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "footer-price-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "footer-price-value" to _pS(_uM("fontSize" to "40rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "submit-btn" to _pS(_uM("width" to "280rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
