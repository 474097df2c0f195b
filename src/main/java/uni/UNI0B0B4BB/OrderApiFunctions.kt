/*
 * Maps each order, refund, review and traveller action to one server path through post. Most
 * entries are function values that forward their params unchanged. Several names are aliases of
 * another value, such as cancelOrder, completeOrder and the __1 and Refound names, so they reach
 * the same path. The contact helpers for the order popup build their own request bodies from a
 * form and ids. getContactList(userKid) unwraps data.entities into a plain array instead of
 * returning the full response.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 订单接口：下单、订单详情、零钱支付、订单列表与订单操作、退款、评价、出行人
 * 每个函数返回接口的完整响应 {code, msg, data}；参数可以是 UTSJSONObject 或参数类对象。
 */

// 订单状态：10 待支付，20 已支付，30 已确认，50 已接单，60 已完成，80 已退款，90 已关闭
val ORDER_STATUS_PENDING: Number = 10
val ORDER_STATUS_PAID: Number = 20
val ORDER_STATUS_CONFIRMED: Number = 30
val ORDER_STATUS_COMPLETED: Number = 60
val ORDER_STATUS_CLOSED: Number = 90
// 退款状态：10 处理中
val REFUND_STATUS_PENDING: Number = 10
// 订单类型：10 路线，20 向导，30 定制
val ORDER_TYPE_LINE: Number = 10
val ORDER_TYPE_GUIDE: Number = 20
val ORDER_TYPE_CUSTOM: Number = 30
// 订单列表首页缓存有效期（毫秒）
val ORDER_LIST_CACHE_DURATION: Number = 60000

// 订单脏标 {ts}，写入 order:dirty 让订单列表刷新
open class OrderDirtyMarker : UTSJSONObject() {
	/**
	 * Set to Date.now() when each marker is constructed, so every marker records its own creation
	 * time.
	 */
	open var ts: Number = Date.now()
}

// 下单
val createGuiderOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/createGuiderOrder", params, false) }
val createRouteOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/createRouteOrder", params, false) }
// 订单详情 data {kid, shortKid, orderStatu, orderType, totalMoney, ...}
val getGuiderOrderInfo = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/getOrderInfo", params, false) }
/**
 * Refers to the same function value, so both names post to getOrderInfo.
 */
val getGuiderOrderInfo__1 = getGuiderOrderInfo
// 零钱支付 {orderKid, orderPrice, payPwd}
val balancePay = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/balancePay", params, false) }
// 零钱支付资格 data {balancePayEnabled}
fun checkBalancePay(userKid: String, guideKid: String, orderType: Number): UTSPromise<UTSJSONObject> {
	// Builds the body from its three arguments and returns the full response, unlike
	// checkBalancePayEnabled, which returns the result of queryBalancePayEnabled.
	return post("/order/tourist/checkBalancePay", _uO("userKid" to userKid, "guideKid" to guideKid, "orderType" to orderType), false)
}
fun checkBalancePayEnabled(userKid: String, guideKid: String, orderType: Number): UTSPromise<BalancePayCheckResult> {
	// Runs queryBalancePayEnabled inside a coroutine and resolves with its result.
	return wrapUTSPromise(suspend { queryBalancePayEnabled(userKid, guideKid, orderType) })
}
// 订单列表 {orderStatus, pageNumber, pageSize} -> data.entities
val getExpenditureList = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/getExpenditureList", params, false) }
val getIncomeList = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/getIncomeList", params, false) }
// 游客与向导的订单操作 {orderKid, ...}
val setOrderCancel = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/cancelOrder", params, false) }
/**
 * cancelOrder and setOrderCancel are one value, so both names post to cancelOrder.
 */
val cancelOrder = setOrderCancel
val setOrderComplete = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/completeOrder", params, false) }
val completeOrder = setOrderComplete
val delOrderInfo = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/delOrderInfo", params, false) }
val delOrderInfo__1 = delOrderInfo
val guiderAcceptOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/acceptOrder", params, false) }
// {orderKid, refuseReason}
val guiderRejectOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/rejectOrder", params, false) }
val guiderRejectOrder__1 = guiderRejectOrder
val updateGuiderOrderPrice = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/updateOrderPrice", params, false) }
// 退款 {orderKid, refundReason, refundAmount, refundAccount}
fun applyOrderRefound(params: Any?, memberId: Any? = null): UTSPromise<UTSJSONObject> { return post("/order/tourist/applyRefund", params, false) }
val cancelRefund = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/cancelRefund", params, false) }
val cancelRefund__1 = cancelRefund
// data {kid, refundKid, refundStatu, refundMoney, refundReason, applyTime, refundTime, remarks}
val queryRefundDetail = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/queryRefundDetail", params, false) }
// {refundKid[, refuseReason]}
val guiderAcceptRefund = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/acceptRefund", params, false) }
/**
 * Both spellings refer to the same function values, so either name reaches the same path.
 */
val guiderAcceptRefound = guiderAcceptRefund
val guiderRejectRefund = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/guide/rejectRefund", params, false) }
val guiderRejectRefound = guiderRejectRefund
// 评价（向导评价列表 getGuideEvaluateList 见 GuideApi.kt）
val setTravelAppraise = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/setTravelAppraise", params, false) }
// 出行人 {kid, name, phone, idcard, is_default}
fun getContactList(params: Any?): UTSPromise<UTSJSONObject> { return post("/user/travelUser/queryList", params, false) }
val addTravelUser = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/user/travelUser/add", params, false) }
val updateTravelUser = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/user/travelUser/update", params, false) }
val delTravelUser = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/user/travelUser/delete", params, false) }
val setDefaultTravelUser = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/user/travelUser/setDefault", params, false) }
// 撤销退款参数 {orderKid, userKid}
fun cancelRefundParams(orderKid: io.dcloud.uniapp.vue.Ref<String>, userKid: String): CancelRefundParams {
	val p = CancelRefundParams()
	// The ref is read once, so later changes to it do not reach the returned object.
	p.orderKid = orderKid.value
	p.userKid = userKid
	return p
}
// 定制出行需求（抢单）：发布与修改
val createGrabOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/createGrabOrder", params, false) }
val updateGrabOrder = fun(params: Any?): UTSPromise<UTSJSONObject> { return post("/order/tourist/updateGrabOrder", params, false) }
// 向导的合作方支付信息 data {wyxdkey, mchId}
val getGuidePartner = fun(guideKid: String): UTSPromise<UTSJSONObject> { return post("/order/guide/getGuidePartner", _uO("guideKid" to guideKid), false) }
fun checkPaymentRoute(guideKid: String): UTSPromise<PaymentRouteResult> {
	// Runs queryPaymentRoute inside a coroutine and resolves with its result.
	return wrapUTSPromise(suspend { queryPaymentRoute(guideKid) })
}
// 下单弹窗用的出行人接口：列表直接返回数组；新增、修改、设默认、删除返回完整响应
fun getContactList(userKid: String): UTSPromise<io.dcloud.uts.UTSArray<Any>> {
	return wrapUTSPromise(suspend {
		val res = await(post("/user/travelUser/queryList", _uO("userKid" to userKid), false))
		val out = io.dcloud.uts.UTSArray<Any>()
		// Takes entities from the data object. Missing data, missing entities or a non-array value
		// leave the output empty.
		val list = toJsonObj(res.get("data"))?.get("entities")
		// Items that toJsonObj turns into null are skipped, so the array holds only objects; for
		// example, [{a}, null] gives [{a}].
		if (list != null && io.dcloud.uts.UTSArray.isArray(list)) {
			(list as io.dcloud.uts.UTSArray<Any?>).forEach(fun(it: Any?) { val o = toJsonObj(it); if (o != null) out.push(o) })
		}
		out
	})
}
fun addContact(userKid: String, form: Any?): UTSPromise<UTSJSONObject> {
	val f = toJsonObj(form) ?: UTSJSONObject()
	// Sends only name and phone, each defaulting to an empty string, and drops every other form
	// field. For example, {name: "A", idcard: "x"} sends name "A" and phone "".
	return addTravelUser(_uO("userKid" to userKid, "name" to (f.getString("name") ?: ""), "phone" to (f.getString("phone") ?: "")))
}
fun updateContact(kid: String, form: Any?): UTSPromise<UTSJSONObject> {
	val f = toJsonObj(form) ?: UTSJSONObject()
	// Sends the same two fields as addContact, keyed by the contact's kid instead of the user's
	// kid.
	return updateTravelUser(_uO("kid" to kid, "name" to (f.getString("name") ?: ""), "phone" to (f.getString("phone") ?: "")))
}
/**
 * Sends both the user kid and the contact kid.
 */
fun setDefaultContact(userKid: String, kid: String): UTSPromise<UTSJSONObject> { return setDefaultTravelUser(_uO("userKid" to userKid, "kid" to kid)) }
/**
 * Sends both the user kid and the contact kid to the delete path.
 */
fun deleteContact(userKid: String, kid: String): UTSPromise<UTSJSONObject> { return delTravelUser(_uO("userKid" to userKid, "kid" to kid)) }
