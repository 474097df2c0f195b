/*
 * Shows one trip order to either the tourist who placed it or its guide, along with the actions
 * that role may take. Setup keeps the order fields in refs, and loadOrderInfo fills them through
 * updateOrderFields and the status updaters. The actions list is computed from role, order status
 * and refund status. Each button goes to onAction, which either navigates to another page or
 * confirms, calls the server helper and then reloads the order. onLoad reads the order id and role
 * from the query, and onShow reloads once the first load has finished.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast

/**
 * 订单详情：?orderKid=（或 id=）&type=2 表示以向导身份查看。
 * 游客：支付、取消、申请/撤销退款、退款详情、确认完成、评价、删除；
 * 向导：接单、拒绝、改价、同意/拒绝退款、取消、删除。每个操作后从服务端重新读取订单。
 */
open class GenPagesTradeOrderDetailsIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesTradeOrderDetailsIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesTradeOrderDetailsIndex
			val _cache = __ins.renderCache
			val loading = ref(false)
			// initData holds the raw order JSON that field() reads. initDataFlag is passed to
			// loadOrderInfo and gates the render, the action list and the onShow reload.
			val initData = ref<UTSJSONObject?>(null)
			val initDataFlag = ref(false)
			val isCurrentUserGuide = ref(false)
			// 1 means tourist and 2 means guide. typeGiven records whether the query set it, which
			// decides whether updateOrderFields may override it.
			val type = ref<Number>(1)
			val typeGiven = ref(false)
			val timestamp = ref<Number>(0)
			val orderKid = ref("")
			val shortKid = ref("")
			val createTime = ref("")
			val orderStatu = ref<Number>(0)
			val refundStatu = ref<Number>(0)
			val refundKid = ref("")
			val totalMoney = ref("")
			val statusText = ref("")
			val statusIcon = ref("")
			// The shared readers (ResponseHelpers.kt), as function values for the pieces that take them.
			val getObjNumber = fun(obj: UTSJSONObject?, key: String): Number { return getNumber(obj, key) }
			val getObjString = fun(obj: UTSJSONObject?, key: String): String { return getString(obj, key) }
			// Reads one key from the raw order; used for fields that are not copied into their own
			// refs.
			val field = fun(key: String): String {
				return getObjString(initData.value, key)
			}
			val updateStatusText = fun() {
				// A refund status of 10 overrides the order status. Otherwise codes map to text,
				// for example 20 gives "待接单" for a guide and "已支付，等待向导接单" for a tourist, and an
				// unknown code gives "".
				statusText.value = if (numberEquals(refundStatu.value, 10)) "退款处理中" else when (orderStatu.value.toInt()) {
					10 -> "待支付"
					20 -> if (isCurrentUserGuide.value) "待接单" else "已支付，等待向导接单"
					30 -> "已确认"
					50 -> "服务中"
					60 -> "已完成"
					80 -> "已退款"
					90 -> "已关闭"
					else -> ""
				}
			}
			val updateStatusIcon = fun() {
				// Codes 60, 80 and 90 get ✓ and lower ones get ●; for example 50 (服务中) shows ●.
				statusIcon.value = if (orderStatu.value >= 60) "✓" else "●"
			}
			val updateOrderFields = fun(data: UTSJSONObject?) {
				if (data == null) {
					return
				}
				val s = getObjNumber(data, "orderStatu")
				// Falls back to the "orderStatus" key when "orderStatu" reads as 0.
				orderStatu.value = if (numberEquals(s, 0)) getObjNumber(data, "orderStatus") else s
				refundStatu.value = getObjNumber(data, "refundStatu")
				refundKid.value = getObjString(data, "refundKid")
				shortKid.value = getObjString(data, "shortKid")
				createTime.value = getObjString(data, "createTime")
				totalMoney.value = getObjString(data, "totalMoney")
				// 未带 type 打开时，按订单的向导身份判断
				if (!typeGiven.value) {
					// Without a type in the query, the role comes from whether the order's
					// guideUserKid is the current user.
					type.value = if (getObjString(data, "guideUserKid") == getUserId()) 2 else 1
				}
				updateStatusText()
			}
			// After loadOrderInfo finishes, the status text is recomputed so it reflects the
			// isCurrentUserGuide and status values that load left behind.
			val getOrderInfo = fun(id: String): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					loadOrderInfo(loading, getObjNumber, initData, initDataFlag, updateOrderFields, isCurrentUserGuide, type, timestamp, fun(t: String): Number { return 0 }, createTime, updateStatusIcon, fun(k: String, s: String): UTSPromise<Unit> {
						return wrapUTSPromise(suspend { markOrderNotificationsRead(::getUserId, getObjNumber, getObjString, k, s) })
					}, id, shortKid, orderStatu, refundStatu, fun() {}, getObjString)
					updateStatusText()
				})
			}
			val reload = fun(): UTSPromise<Unit> {
				// Reads orderKid at call time, so every action reloads the order this page was
				// opened with.
				return wrapUTSPromise(suspend { refreshOrderInfo(orderKid, getOrderInfo) })
			}
			val safeSetTimeout = fun(cb: () -> Unit, delay: Number): Number {
				return setTimeout(cb, delay)
			}
			// 确认框，确认后执行并重新读取订单
			val confirmThen = fun(content: String, work: suspend () -> Unit) {
				uni_showModal(ShowModalOptions(title = "提示", content = content, success = fun(res: UniShowModalResult) {
					if (res.confirm) {
						wrapUTSPromise(suspend {
							work()
							await(reload())
						})
					}
				}))
			}
			// Fetches the refund id fresh before each refund decision. An empty result shows a
			// toast and skips both work and reload.
			val withRefundKid = fun(work: suspend () -> Unit): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					refundKid.value = getRefundKid(orderKid.value, getObjString)
					if (refundKid.value == "") {
						uni_showToast(ShowToastOptions(title = "获取退款信息失败", icon = "none"))
						return@w
					}
					work()
					await(reload())
				})
			}
			// Actions not listed in the when branches do nothing.
			val onAction = fun(action: String) {
				when (action) {
					"pay" -> uni_navigateTo(NavigateToOptions(url = "/pagesTrade/payment/payOrder/index?orderKid=" + orderKid.value))
					"refund" -> uni_navigateTo(NavigateToOptions(url = "/pagesTrade/payment/applyRefound/index?orderKid=" + orderKid.value))
					"comment" -> uni_navigateTo(NavigateToOptions(url = "/pagesTrade/appraise/index?orderKid=" + orderKid.value + "&type=0"))
					"cancel" -> confirmThen("确认取消订单？", suspend {
						// Guides and tourists cancel through different helpers; the lambda adapts
						// safeSetTimeout to the Int delay the guide helper expects.
						if (isCurrentUserGuide.value) {
							doIncomeCancelOrder(loading, ::getUserId, orderKid, fun(h: () -> Unit, t: Int): Number { return safeSetTimeout(h, t) })
						} else {
							doCancelOrder(loading, ::getUserId, orderKid, safeSetTimeout)
						}
					})
					"cancelRefund" -> confirmThen("确认撤销退款申请？", suspend { runCancelRefund(loading, ::getUserId, ::getUserId, reload, orderKid) })
					"refundDetail" -> wrapUTSPromise(suspend { handleRefundDetail(orderKid, loading, fun(s: Any?): UTSJSONObject { return toJsonObj(s) ?: UTSJSONObject() }, getObjNumber, getObjString) })
					"complete" -> confirmThen("确认完成订单？", suspend { runCompleteOrder(loading, orderStatu, updateStatusText, updateStatusIcon, orderKid); Unit })
					"delete" -> confirmThen("确认删除订单？", suspend { runDeleteOrder(loading, ::getUserId, safeSetTimeout, orderKid); Unit })
					"accept" -> confirmThen("确认接受订单？", suspend { doAcceptOrder(loading, orderStatu, updateStatusText, updateStatusIcon, orderKid) })
					"reject" -> confirmThen("确认拒绝订单？", suspend { doRejectOrder(loading, fun(h: () -> Unit, t: Int): Number { return safeSetTimeout(h, t) }, orderKid); Unit })
					"agreeRefund" -> confirmThen("确认同意该退款申请？同意后款项将退还给游客。", suspend {
						// The refund id is fetched only after the user has confirmed.
						await(withRefundKid(suspend { doAcceptRefund(loading, orderStatu, refundStatu, updateStatusText, updateStatusIcon, refundKid) }))
					})
					"rejectRefund" -> confirmThen("确认拒绝该退款申请？", suspend {
						await(withRefundKid(suspend { doRejectRefund(loading, orderStatu, refundStatu, updateStatusText, updateStatusIcon, refundKid) }))
					})
					"modifyPrice" -> uni_showModal(ShowModalOptions(title = "修改价格", content = "", editable = true, placeholderText = "请输入新的订单金额", success = fun(res: UniShowModalResult) {
						if (res.confirm) {
							// The typed amount must parse to a number above 0. "abc" gives NaN and
							// "0" fails the check, while "12.5" is passed to doModifyPrice as
							// 12.5.
							val p = parseFloat(res.content ?: "")
							// 价格必须大于 0
							if (isNaN(p) || p <= 0) {
								uni_showToast(ShowToastOptions(title = "请输入正确的金额", icon = "none"))
								return
							}
							wrapUTSPromise(suspend {
								doModifyPrice(loading, totalMoney, p, orderKid)
								await(reload())
							})
						}
					}))
				}
			}
			// 当前身份与状态可用的操作 [文字, action]
			val actions = computed(fun(): UTSArray<UTSArray<String>> {
				// Recomputed whenever the status, refund or role refs it reads change.
				val s = orderStatu.value.toInt()
				val refunding = numberEquals(refundStatu.value, 10)
				val a = UTSArray<UTSArray<String>>()
				// 不是订单的任何一方（向导在抢单列表里查看游客的需求）时没有操作
				if (!initDataFlag.value || (!isCurrentUserGuide.value && field("userKid") != getUserId())) {
					return a
				}
				if (!isCurrentUserGuide.value) {
					when (s) {
						// Tourist table: at 10/30 cancel or pay; at 20/50 either refund detail and
						// cancel refund while refunding, or cancel (20) / complete (50) plus
						// request refund; at 60 delete and, unless evaluated, comment. For example
						// 50 without a refund gives [确认完成, 申请退款].
						10, 30 -> { a.push(_uA("取消订单", "cancel")); a.push(_uA("去支付", "pay")) }
						20, 50 -> if (refunding) {
							a.push(_uA("退款详情", "refundDetail")); a.push(_uA("撤销退款", "cancelRefund"))
						} else {
							if (s == 20) a.push(_uA("取消订单", "cancel")) else a.push(_uA("确认完成", "complete"))
							a.push(_uA("申请退款", "refund"))
						}
						60 -> { a.push(_uA("删除订单", "delete")); if (field("isEvaluate") != "1") a.push(_uA("去评价", "comment")) }
						80, 90 -> { a.push(_uA("删除订单", "delete")); if (refundKid.value != "") a.push(_uA("退款详情", "refundDetail")) }
					}
				} else if (refunding) {
					// A guide viewing a refunding order gets the refund choices whatever the order
					// status is.
					a.push(_uA("退款详情", "refundDetail")); a.push(_uA("拒绝退款", "rejectRefund")); a.push(_uA("同意退款", "agreeRefund"))
				} else {
					// A guide gets no actions at 30 or 50.
					when (s) {
						10 -> { a.push(_uA("取消订单", "cancel")); a.push(_uA("修改价格", "modifyPrice")) }
						20 -> { a.push(_uA("拒绝", "reject")); a.push(_uA("接单", "accept")) }
						60, 80, 90 -> a.push(_uA("删除订单", "delete"))
					}
				}
				return a
			})
			onLoad(fun(options: OnLoadOptions?) {
				// Round-trips the options through JSON to read them as a UTSJSONObject.
				val q = if (options != null) JSON.parse(JSON.stringify(options)) as UTSJSONObject else UTSJSONObject()
				val kid = getObjString(q, "orderKid")
				// Prefers orderKid and falls back to id.
				orderKid.value = if (kid != "") kid else getObjString(q, "id")
				val t = getObjString(q, "type")
				typeGiven.value = t != ""
				// Only "2" selects the guide view; any other value, or none, gives 1.
				type.value = if (t == "2") 2 else 1
				// Without an id nothing loads, so initDataFlag stays false and the page keeps its
				// empty placeholder.
				if (orderKid.value == "") {
					uni_showToast(ShowToastOptions(title = "订单id出错", icon = "none"))
					return
				}
				getOrderInfo(orderKid.value)
			})
			// 从支付、退款、评价页返回时刷新
			onShow(fun() {
				// Skips the first show, which comes before the initial load has finished, and
				// reloads on later returns.
				if (initDataFlag.value) {
					reload()
				}
			})
			// One label/value line of the detail card.
			val row = fun(label: String, value: String): Any? {
				return _cE("view", _uM("class" to "row"), _uA(
					_cE("text", _uM("class" to "row-label"), label),
					_cE("text", _uM("class" to "row-value"), _tD(value), 1)
				))
			}
			return fun(): Any? {
				// Until the first load completes, shows only "加载中..." while loading, or an empty
				// text otherwise.
				if (!initDataFlag.value) {
					return _cE("view", _uM("class" to "page"), _uA(
						_cE("text", _uM("class" to "empty-text"), if (loading.value) "加载中..." else "")
					))
				}
				return _cE("view", _uM("class" to "page"), _uA(
					_cE("view", _uM("class" to "status-card"), _uA(
						_cE("text", _uM("class" to "status-text"), _tD(statusIcon.value + " " + statusText.value), 1)
					)),
					_cE("view", _uM("class" to "card"), _uA(
						_cE("text", _uM("class" to "title"), _tD(field("orderTitle")), 1),
						row("订单号", shortKid.value),
						row("下单时间", createTime.value),
						row(if (isCurrentUserGuide.value) "游客" else "向导", if (isCurrentUserGuide.value) field("userName") else field("guideName")),
						row("出行日期", field("travelDate")),
						row("服务时长", field("travelTotalTime")),
						row("联系人", field("realname") + " " + field("phone")),
						row("备注", field("orderRemarks")),
						row("订单金额", "¥" + totalMoney.value),
						if (field("payTime") != "") row("支付时间", field("payTime")) else _cC("v-if", true),
						if (field("refuseReason") != "") row("拒绝原因", field("refuseReason")) else _cC("v-if", true),
						if (field("refundReason") != "") row("退款原因", field("refundReason")) else _cC("v-if", true)
					)),
					_cE("view", _uM("class" to "actions"), _uA(
						_cE(Fragment, null, RenderHelpers.renderList(actions.value, fun(act, _, __i, _c): Any {
							// Keyed by the action name, which is unique within any list the table
							// builds.
							return _cE("view", _uM("key" to act[1], "class" to "action-btn", "onClick" to fun() { onAction(act[1]) }), _uA(
								_cE("text", _uM("class" to "action-text"), _tD(act[0]), 1)
							), 8, _uA("onClick"))
						}), 128)
					))
				))
			}
		}
		/**
		 * Merges this page's styles with the app-wide styles once, on first access.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("page" to _pS(_uM("flex" to 1, "backgroundColor" to "#F5F5F5")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "200rpx")), "status-card" to _pS(_uM("backgroundColor" to "#37B1F2", "padding" to "40rpx")), "status-text" to _pS(_uM("fontSize" to "36rpx", "color" to "#FFFFFF")), "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "margin" to "24rpx", "padding" to "24rpx", "borderRadius" to "16rpx")), "title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "marginBottom" to "16rpx")), "row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "12rpx", "paddingBottom" to "12rpx")), "row-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "row-value" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")), "actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "padding" to "24rpx")), "action-btn" to _pS(_uM("marginLeft" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "height" to "64rpx", "justifyContent" to "center", "borderWidth" to "1px", "borderStyle" to "solid", "borderColor" to "#37B1F2", "borderRadius" to "32rpx")), "action-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#37B1F2")))
			}
		/**
		 * Static component options: no props, emits, injections or child registrations.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
