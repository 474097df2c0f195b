/*
 * Order list page with two tabs: orders placed as a tourist (expenditure) and orders received as a
 * guide (income). Each tab has its own list, page number and load status. The setup function
 * derives each order's status code through statusOf, and from it both the label and the action
 * buttons. onShow and pull-down refresh reload the active tab from page 1, and reaching the bottom
 * asks for the next page while that tab's status is loadmore. Button taps are dispatched by action
 * string to shared handlers, which receive the list refs, the index and removal helpers and the
 * incomplete-order recount as callbacks.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.stopPullDownRefresh as uni_stopPullDownRefresh

/**
 * 订单页（tab）：“我的订单”是我作为游客下的单，“我的接单”是我作为向导收到的单。
 * 列表分页、下拉刷新；每次显示时从第一页重新加载（下单、支付、对方的操作或换了登录用户后都是当前的）。
 */
open class GenPagesOrderIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesOrderIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesOrderIndex
			val _cache = __ins.renderCache
			// 0 is the tourist tab and 1 the guide tab; every tab-dependent choice tests this
			// value against 0.
			val activeTab = ref<Number>(0)
			val expenditureList = ref(UTSArray<UTSJSONObject>())
			// Only the value loadmore lets onReachBottom ask for another page. The list footer
			// renames nomore and loadmore to its own spellings.
			val expenditureStatus = ref("loadmore")
			val expenditurePageNumber = ref<Number>(1)
			val expenditurePageSize = ref<Number>(20)
			val incomeList = ref(UTSArray<UTSJSONObject>())
			val incomeStatus = ref("loadmore")
			val incomePageNumber = ref<Number>(1)
			val incomePageSize = ref<Number>(20)
			// Set when a detail page is opened and cleared at the start of every reload;
			// handleExpenditureAction also receives it.
			val pendingRefresh = ref(false)
			val incompleteCount = ref<Number>(0)
			// Both the lifecycle hooks and the render function call this, so the logged-out view
			// follows the current login state.
			val ensureLogin = fun(): Boolean {
				return checkUserLoginReliable()
			}
			// The shared readers (ResponseHelpers.kt), as function values for the pieces that take them.
			val getObjNumber = fun(obj: UTSJSONObject?, key: String): Number { return getNumber(obj, key) }
			val getObjString = fun(obj: UTSJSONObject?, key: String): String { return getString(obj, key) }
			// Effective status code. A refundStatu of 20 overrides everything to 80. Otherwise
			// orderStatu is used, falling back to orderStatus when orderStatu reads 0. Examples:
			// {orderStatu: 0, orderStatus: 20} gives 20, and {refundStatu: 20, orderStatu: 50}
			// gives 80.
			val statusOf = fun(item: UTSJSONObject): Number {
				// 同意退款后（refundStatu 20，列表上只改了这一项）订单即已退款
				if (numberEquals(getObjNumber(item, "refundStatu"), 20)) {
					return 80
				}
				val s = getObjNumber(item, "orderStatu")
				return if (numberEquals(s, 0)) getObjNumber(item, "orderStatus") else s
			}
			// The id falls back to kid when orderKid is empty. It keys rendered cards, list
			// lookups and the detail URL.
			val getItemOrderKid = fun(item: UTSJSONObject): String {
				val kid = getObjString(item, "orderKid")
				return if (kid != "") kid else getObjString(item, "kid")
			}
			// Rows come from data.entities, or from data.list when entities is absent. A missing
			// data object or a non-array value yields an empty array, and entries that toJsonObj
			// cannot turn into an object are dropped.
			val parseEntitiesFromResponse = fun(resp: UTSJSONObject): UTSArray<UTSJSONObject> {
				val out = UTSArray<UTSJSONObject>()
				val data = toJsonObj(resp.get("data")) ?: return out
				val list = data.get("entities") ?: data.get("list")
				if (list != null && UTSArray.isArray(list)) {
					(list as UTSArray<Any?>).forEach(fun(it: Any?) {
						val o = toJsonObj(it)
						if (o != null) {
							out.push(o)
						}
					})
				}
				return out
			}
			// Index of the order with this id, or -1 when it is absent.
			val findOrderIndexInList = fun(list: UTSArray<UTSJSONObject>, kid: String): Number {
				return list.findIndex(fun(it: UTSJSONObject): Boolean { return getItemOrderKid(it) == kid })
			}
			// Returns a new filtered array and leaves the passed list as it was.
			val removeOrderFromList = fun(list: UTSArray<UTSJSONObject>, kid: String): UTSArray<UTSJSONObject> {
				return list.filter(fun(it: UTSJSONObject): Boolean { return getItemOrderKid(it) != kid })
			}
			// 未完成订单数：待支付、已支付、已接单
			val calculateIncompleteOrderCount = fun(): Number {
				// Counts only the tourist-side list, for codes 10, 20 and 50, and stores the
				// result in incompleteCount as well as returning it. Example: statuses 10, 60, 50
				// and 80 give 2.
				var n: Number = 0
				expenditureList.value.forEach(fun(it: UTSJSONObject) {
					val s = statusOf(it)
					if (numberEquals(s, 10) || numberEquals(s, 20) || numberEquals(s, 50)) {
						n = n + 1
					}
				})
				incompleteCount.value = n
				return n
			}
			val loadExpenditure = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					// The loader receives this tab's dot getter before the other tab's; loadIncome
					// passes the same two getters in the opposite order.
					loadExpenditureList(ensureLogin, expenditureStatus, expenditurePageNumber, getObjNumber, expenditureList, expenditurePageSize, parseEntitiesFromResponse, fun(): Boolean { return expenditureDotRef.value }, fun(): Boolean { return incomeDotRef.value }, calculateIncompleteOrderCount, fun() {})
				})
			}
			val loadIncome = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					loadIncomeListRequest(ensureLogin, incomeStatus, incomePageNumber, getObjNumber, incomeList, incomePageSize, parseEntitiesFromResponse, fun(): Boolean { return incomeDotRef.value }, fun(): Boolean { return expenditureDotRef.value }, calculateIncompleteOrderCount, fun() {})
				})
			}
			// 从第一页重新加载当前标签
			val reload = fun(): UTSPromise<Unit> {
				// pendingRefresh is cleared first, then only the active tab's page is reset and
				// loaded. Awaiting the load lets callers such as pull-down refresh act after it
				// settles.
				return wrapUTSPromise(suspend {
					pendingRefresh.value = false
					if (numberEquals(activeTab.value, 0)) {
						expenditurePageNumber.value = 1
						await(loadExpenditure())
					} else {
						incomePageNumber.value = 1
						await(loadIncome())
					}
				})
			}
			val switchTab = fun(index: Number) {
				// Every tab tap reloads from page 1, even a tap on the tab that is already active.
				activeTab.value = index
				reload()
			}
			// 列表上的按钮：游客侧
			val onExpenditureAction = fun(item: UTSJSONObject, action: String) {
				wrapUTSPromise(suspend {
					// The callbacks follow in this order: cancel refund, complete, cancel and
					// delete. Each one binds the tourist-side list refs it needs together with the
					// recount.
					handleExpenditureAction(ensureLogin, getItemOrderKid, item, action, pendingRefresh, fun(orderKid: String, userId: String): UTSPromise<Unit> {
						return wrapUTSPromise(suspend { cancelRefundAndRefresh(orderKid, userId, expenditurePageNumber, expenditureList, expenditureStatus, loadExpenditure, calculateIncompleteOrderCount) })
					}, fun(orderKid: String, it: UTSJSONObject): UTSPromise<Unit> {
						return wrapUTSPromise(suspend { completeOrderAndCount(orderKid, findOrderIndexInList, expenditureList, calculateIncompleteOrderCount) })
					}, fun(orderKid: String, userId: String): UTSPromise<Unit> {
						return wrapUTSPromise(suspend { cancelOrderAndReload(orderKid, userId, expenditurePageNumber, expenditureList, expenditureStatus, loadExpenditure, calculateIncompleteOrderCount); Unit })
					}, fun(orderKid: String, userId: String): UTSPromise<Unit> {
						return wrapUTSPromise(suspend { deleteExpenditureOrder(orderKid, userId, expenditureList, removeOrderFromList, calculateIncompleteOrderCount) })
					})
				})
			}
			// Resolves the refund id for an order; the agree-refund and reject-refund callbacks
			// below receive this function.
			val refundKidOf = fun(orderKid: String): UTSPromise<String> {
				return wrapUTSPromise(suspend { getRefundKid(orderKid, getObjString) })
			}
			// 列表上的按钮：向导侧
			val onIncomeAction = fun(item: UTSJSONObject, action: String) {
				// The callbacks follow in this order: cancel, accept, reject, delete, agree refund
				// and reject refund. All of them are bound to incomeList, and the two refund
				// callbacks also receive refundKidOf.
				handleIncomeActionConfirm(ensureLogin, getItemOrderKid, item, action, fun(orderKid: String, userKid: String): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { cancelIncomeOrder(orderKid, userKid, incomeList, removeOrderFromList, calculateIncompleteOrderCount, getObjString); Unit })
				}, fun(orderKid: String, it: UTSJSONObject): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { acceptOrder(orderKid, findOrderIndexInList, incomeList, calculateIncompleteOrderCount); Unit })
				}, fun(orderKid: String, it: UTSJSONObject): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { doRejectOrder(orderKid, findOrderIndexInList, incomeList, calculateIncompleteOrderCount); Unit })
				}, fun(orderKid: String, userKid: String): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { deleteIncomeOrder(orderKid, userKid, incomeList, removeOrderFromList, calculateIncompleteOrderCount) })
				}, fun(orderKid: String): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { agreeRefund(refundKidOf, orderKid, findOrderIndexInList, incomeList) })
				}, fun(orderKid: String, reason: String): UTSPromise<Unit> {
					return wrapUTSPromise(suspend { doRejectRefund(refundKidOf, orderKid, reason, findOrderIndexInList, incomeList) })
				})
			}
			val openDetail = fun(item: UTSJSONObject) {
				// Marks the list for refresh before leaving the page. Type is 1 from the tourist
				// tab and 2 from the guide tab. Example: kid A1 opened from the guide tab goes to
				// /pagesTrade/orderDetails/index?orderKid=A1&type=2.
				pendingRefresh.value = true
				val type = if (numberEquals(activeTab.value, 0)) "1" else "2"
				uni_navigateTo(NavigateToOptions(url = "/pagesTrade/orderDetails/index?orderKid=" + getItemOrderKid(item) + "&type=" + type))
			}
			val statusText = fun(item: UTSJSONObject): String {
				// A refundStatu of 10 shows 退款中 whatever the order status. Otherwise code 20 reads
				// 待接单 to the tourist and 待确认 to the guide, and any unmapped code gives an empty
				// label.
				val refund = getObjNumber(item, "refundStatu")
				if (numberEquals(refund, 10)) {
					return "退款中"
				}
				return when (statusOf(item).toInt()) {
					10 -> "待支付"
					20 -> if (numberEquals(activeTab.value, 0)) "待接单" else "待确认"
					30 -> "已确认"
					50 -> "服务中"
					60 -> "已完成"
					80 -> "已退款"
					90 -> "已关闭"
					else -> ""
				}
			}
			// 每种状态可用的操作 [文字, action]
			val actionsOf = fun(item: UTSJSONObject): UTSArray<UTSArray<String>> {
				// Each entry is [label, action]; the action is both the button key and the value
				// dispatched on tap. On the tourist side, 10 and 30 offer cancel and pay. 20 and
				// 50 offer only cancelRefund while refundStatu is 10, and otherwise cancel (20) or
				// complete (50), plus refund. 60 offers delete, and comment unless isEvaluate is
				// 1.
				val s = statusOf(item).toInt()
				val refunding = numberEquals(getObjNumber(item, "refundStatu"), 10)
				val a = UTSArray<UTSArray<String>>()
				if (numberEquals(activeTab.value, 0)) {
					when (s) {
						10, 30 -> { a.push(_uA("取消订单", "cancel")); a.push(_uA("去支付", "pay")) }
						20, 50 -> if (refunding) {
							a.push(_uA("撤销退款", "cancelRefund"))
						} else {
							if (s == 20) a.push(_uA("取消订单", "cancel")) else a.push(_uA("确认完成", "complete"))
							a.push(_uA("申请退款", "refund"))
						}
						60 -> { a.push(_uA("删除订单", "delete")); if (!numberEquals(getObjNumber(item, "isEvaluate"), 1)) a.push(_uA("去评价", "comment")) }
						80, 90 -> a.push(_uA("删除订单", "delete"))
					}
				} else {
					// On the guide side, a pending refund shows only the reject-refund and
					// agree-refund buttons, whatever the status. Example: status 20 with
					// refundStatu 0 gives reject, then accept. Codes without a branch give no
					// buttons.
					if (refunding) {
						a.push(_uA("拒绝退款", "rejectRefund")); a.push(_uA("同意退款", "agreeRefund"))
					} else {
						when (s) {
							10 -> a.push(_uA("取消订单", "cancel"))
							20 -> { a.push(_uA("拒绝", "reject")); a.push(_uA("接单", "accept")) }
							60, 80, 90 -> a.push(_uA("删除订单", "delete"))
						}
					}
				}
				return a
			}
			onShow(fun() {
				// When logged out, both lists are emptied so no earlier user's orders stay
				// visible, and nothing is loaded.
				if (!ensureLogin()) {
					expenditureList.value = UTSArray()
					incomeList.value = UTSArray()
					return
				}
				reload()
			})
			onPullDownRefresh(fun() {
				// The refresh indicator is stopped only after the reload promise resolves.
				reload().then(fun() {
					uni_stopPullDownRefresh()
				})
			})
			onReachBottom(fun() {
				// Only the active tab pages, and only while its status is loadmore.
				if (numberEquals(activeTab.value, 0)) {
					if (expenditureStatus.value == "loadmore") {
						expenditurePageNumber.value = expenditurePageNumber.value + 1
						loadExpenditure()
					}
				} else if (incomeStatus.value == "loadmore") {
					incomePageNumber.value = incomePageNumber.value + 1
					loadIncome()
				}
			})
			return fun(): Any? {
				// Tab-dependent values are picked once per render, so one card template serves
				// both lists.
				val isExp = numberEquals(activeTab.value, 0)
				val list = if (isExp) expenditureList.value else incomeList.value
				val status = if (isExp) expenditureStatus.value else incomeStatus.value
				// The footer status becomes empty when the list has no rows and is not loading.
				// nomore and loadmore become noMore and loadMore, and any other value, such as
				// loading, passes through unchanged.
				return _cE("view", _uM("class" to "page"), _uA(
					_cE("view", _uM("class" to "tabs"), _uA(
						_cE("view", _uM("class" to _nC(_uA("tab", _uM("tab-active" to isExp))), "onClick" to fun() { switchTab(0) }), _uA(
							_cE("text", _uM("class" to "tab-text"), "我的订单" + (if (expenditureDotRef.value) " •" else ""), 1)
						), 10, _uA("onClick")),
						_cE("view", _uM("class" to _nC(_uA("tab", _uM("tab-active" to !isExp))), "onClick" to fun() { switchTab(1) }), _uA(
							_cE("text", _uM("class" to "tab-text"), "我的接单" + (if (incomeDotRef.value) " •" else ""), 1)
						), 10, _uA("onClick"))
					)),
					if (!ensureLogin()) {
						// Shown in place of the list whenever the login check fails at render
						// time.
						_cE("text", _uM("key" to 0, "class" to "empty-text"), "登录后查看订单")
					} else {
						_cE("view", _uM("key" to 1, "class" to "order-list"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(list, fun(item, _, __index, _cached): Any {
								// Tapping the card opens the detail page. The subtitle shows the
								// guide's name on the tourist tab and the user's name on the guide
								// tab.
								return _cE("view", _uM("key" to getItemOrderKid(item), "class" to "order-card", "onClick" to fun() { openDetail(item) }), _uA(
									_cE("view", _uM("class" to "order-head"), _uA(
										_cE("text", _uM("class" to "order-no"), "订单号 " + _tD(getObjString(item, "shortKid")), 1),
										_cE("text", _uM("class" to "order-status"), _tD(statusText(item)), 1)
									)),
									_cE("text", _uM("class" to "order-title"), _tD(getObjString(item, "orderTitle")), 1),
									_cE("text", _uM("class" to "order-sub"), _tD((if (isExp) getObjString(item, "guideName") else getObjString(item, "userName")) + " · " + getObjString(item, "travelDate") + " · " + getObjString(item, "travelTotalTime")), 1),
									_cE("text", _uM("class" to "order-money"), "¥" + _tD(getObjString(item, "totalMoney")), 1),
									_cE("view", _uM("class" to "order-actions"), _uA(
										_cE(Fragment, null, RenderHelpers.renderList(actionsOf(item), fun(act, _, __i, _c): Any {
											// The stop modifier keeps a button tap from also
											// reaching the card's openDetail handler; isExp
											// decides which dispatcher gets the action.
											return _cE("view", _uM("key" to act[1], "class" to "action-btn", "onClick" to withModifiers(fun() {
												if (isExp) onExpenditureAction(item, act[1]) else onIncomeAction(item, act[1])
											}, _uA("stop"))), _uA(
												_cE("text", _uM("class" to "action-text"), _tD(act[0]), 1)
											), 8, _uA("onClick"))
										}), 128)
									))
								), 8, _uA("onClick"))
							}), 128),
							_cV(unref(GenComponentsBaseListStatusClass), _uM("status" to (if (list.length == 0 && status != "loading") "empty" else if (status == "nomore") "noMore" else if (status == "loadmore") "loadMore" else status), "emptyText" to "暂无订单"), null, 8, _uA("status"))
						))
					}
				))
			}
		}
		/**
		 * Built once on first access from styles0 together with GenApp.styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// tab-active only adds a bottom border to the selected tab.
				return _uM("page" to _pS(_uM("flex" to 1, "backgroundColor" to "#F5F5F5")), "tabs" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx")), "tab" to _pS(_uM("flex" to 1, "alignItems" to "center", "justifyContent" to "center")), "tab-active" to _pS(_uM("borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#37B1F2")), "tab-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "200rpx")), "order-list" to _pS(_uM("paddingTop" to "20rpx")), "order-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginLeft" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "20rpx", "padding" to "24rpx", "borderRadius" to "16rpx")), "order-head" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between")), "order-no" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "order-status" to _pS(_uM("fontSize" to "26rpx", "color" to "#FF6B35")), "order-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "marginTop" to "16rpx")), "order-sub" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "order-money" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "marginTop" to "8rpx", "textAlign" to "right")), "order-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "16rpx")), "action-btn" to _pS(_uM("marginLeft" to "16rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "height" to "56rpx", "justifyContent" to "center", "borderWidth" to "1px", "borderStyle" to "solid", "borderColor" to "#37B1F2", "borderRadius" to "28rpx")), "action-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")))
			}
		/**
		 * The page declares no props, emits, injects or local components.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
