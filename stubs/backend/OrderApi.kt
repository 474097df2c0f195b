// Backend replacement: the order area's endpoints (booking, order lists and actions, balance pay, refunds, reviews, travel contacts).
package backend

import java.text.SimpleDateFormat
import java.util.Date

/** Order states as the app's code reads them (orderStatu / orderStatus). */
const val ST_PENDING = 10; const val ST_PAID = 20; const val ST_CONFIRMED = 30; const val ST_ACCEPTED = 50; const val ST_COMPLETED = 60; const val ST_REFUNDED = 80; const val ST_CLOSED = 90
/** Refund states (refundStatu). */
const val RF_PENDING = 10; const val RF_AGREED = 20; const val RF_REJECTED = 30

object Orders {
	val orders = LinkedHashMap<String, Row>()
	val refunds = LinkedHashMap<String, Row>()
	/** Travel contacts by user kid. */
	val contacts = HashMap<String, ArrayList<Row>>()
}

private fun fmt(t: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(t))
private fun money(d: Double): Double = Math.round(d * 100) / 100.0

/** The user kid behind a guide id the app sends (a user kid, or a published guide row's kid). */
private fun guideUser(id: String): String {
	if (Store.users.containsKey(id)) return id
	val g = Store.guides.firstOrNull { it["kid"] == id || it["guideKid"] == id } ?: throw Fail(404, "向导不存在")
	return (g["userKid"] ?: g["guideKid"] ?: id).toString()
}

private fun status(o: Row): Int = (o["orderStatu"] as Number).toInt()
private fun setStatus(o: Row, s: Int) { o["orderStatu"] = s; o["orderStatus"] = s; o["updateTime"] = fmt(now()); orderNotice(o, s) }

/** The order [c] names, seen by one of its two sides ([side]: "user", "guide" or null for either). */
private fun orderOf(c: Ctx, side: String? = null): Row {
	val me = c.me()["kid"]
	val o = Orders.orders[c.need("orderKid", "kid", "id", "orderNumber")] ?: throw Fail(404, "订单不存在")
	val ok = when (side) { "user" -> o["userKid"] == me; "guide" -> o["guideUserKid"] == me; else -> o["userKid"] == me || o["guideUserKid"] == me }
	if (!ok) throw Fail(400, "无权操作该订单")
	return o
}

private fun view(o: Row): Row {
	val v: Row = LinkedHashMap(o)
	Store.users[o["userKid"]]?.let { v["userName"] = it["nickname"]; v["touristName"] = it["nickname"]; v["userAvatar"] = it["avatar"]; v["travellerName"] = v["travellerName"] ?: it["nickname"] }
	Store.users[o["guideUserKid"]]?.let { v["guideName"] = it["nickname"]; v["guideAvatar"] = it["avatar"] }
	Orders.refunds[o["refundKid"]]?.let { v["refundMoney"] = it["refundMoney"]; v["refundReason"] = it["refundReason"] }
	return v
}

/** Moves [amount] into [kid]'s wallet (negative = out) as a wallet transaction of [detailType] (WalletApi.kt). */
private fun credit(kid: Any?, amount: Double, detailType: Int, o: Row, remark: String) { walletChange(kid.toString(), detailType, money(amount), remark + " " + o["orderTitle"], o["kid"].toString()) }

/** Gives a paid order's money back to the tourist; only balance payments reach the server as paid. */
private fun refundPaid(o: Row, amount: Double = (o["totalMoney"] as Number).toDouble()) {
	if (o["payMethod"] == 10 && o["payTime"] != null) credit(o["userKid"], amount, 50, o, "余额支付退款")
}

private fun newOrder(c: Ctx, type: Int, guideUserKid: String, title: String, total: Double): Row {
	val u = c.me()
	if (guideUserKid == u["kid"]) throw Fail(400, "不能预约自己")
	if (!(total > 0)) throw Fail(400, "订单金额错误")
	val kid = newKid()
	val o: Row = linkedMapOf("kid" to kid, "orderKid" to kid, "shortKid" to (Store.nextShortKid++).toString(), "orderType" to type,
		"orderSource" to c.int("orderSource", type), "userKid" to u["kid"], "guideKid" to c.any("guideKid", "guiderKid"), "guideUserKid" to guideUserKid,
		"lineKid" to c.str("lineKid"), "orderTitle" to title, "travelDate" to c.any("travelDate", "startTime"),
		"travelTotalTime" to c.any("travelTotalTime", "serviceHours"), "serviceHours" to days(c), "orderRemarks" to c.str("orderRemarks"),
		"phone" to c.str("phone"), "realname" to c.str("realname"), "travellerName" to c.str("realname").ifEmpty { null },
		"totalMoney" to money(total), "orderPrice" to money(total), "refundStatu" to 0, "createTime" to fmt(now()), "payMethod" to 0)
	setStatus(o, ST_PENDING)
	Orders.orders[kid] = o
	return o
}

/** Days of service (1-30). */
private fun days(c: Ctx): Int = (Regex("\\d+").find(c.any("travelTotalTime", "serviceHours"))?.value?.toInt() ?: 1).also { if (it < 1 || it > 30) throw Fail(400, "服务天数为1-30天") }

private fun orderList(c: Ctx, mine: (Row) -> Boolean): Map<String, Any?> {
	val st = c.int("orderStatus", c.int("orderStatu"))
	val list = Orders.orders.values.reversed().filter { mine(it) && (st == 0 || status(it) == st) }.map { view(it) }
	return page(c, list)
}

fun orderRoutes() {
	val t = "/order/tourist"; val g = "/order/guide"
	route("$t/createGuiderOrder") { c ->
		val gu = guideUser(c.need("guideKid", "guiderKid"))
		val price = Store.guides.firstOrNull { it["userKid"] == gu || it["kid"] == c.any("guideKid", "guiderKid") }?.get("price")?.toString()?.toDoubleOrNull()
		val d = days(c)
		val o = newOrder(c, 20, gu, c.any("orderTitle").ifEmpty { "预约向导服务" }, if (price != null && price > 0) price * d else c.num("totalMoney"))
		mapOf("kid" to o["kid"], "orderKid" to o["kid"], "orderType" to 20, "totalMoney" to o["totalMoney"])
	}
	route("$t/createRouteOrder") { c ->
		val line = Store.lines.firstOrNull { it["kid"] == c.need("lineKid") } ?: throw Fail(404, "路线不存在")
		val gu = guideUser(c.any("guideKid").ifEmpty { (line["userKid"] ?: line["guideKid"] ?: "").toString() })
		val price = line["price"]?.toString()?.toDoubleOrNull()
		val d = days(c)
		val o = newOrder(c, 10, gu, c.any("orderTitle", "lineTitle").ifEmpty { (line["title"] ?: line["lineTitle"] ?: "路线预约").toString() },
			if (price != null && price > 0) price * d else c.num("totalMoney"))
		mapOf("kid" to o["kid"], "orderKid" to o["kid"], "orderType" to 10, "totalMoney" to o["totalMoney"])
	}
	// An open custom request (no guide yet) is shown to any guide who taps it in the find page's grab list
	route("$t/getOrderInfo") { c -> c.me(); view(Orders.orders[c.any("orderKid", "kid", "id")]?.takeIf { it["grab"] == true && it["guideUserKid"] == "" } ?: orderOf(c)) }
	route("$t/checkBalancePay") { c -> mapOf("balancePayEnabled" to payPasswords.containsKey(c.me()["kid"])) }
	route("$t/balancePay") { c ->
		val o = orderOf(c, "user")
		if (status(o) != ST_PENDING && status(o) != ST_CONFIRMED) throw Fail(400, "订单状态不可支付")
		if (o["guideUserKid"] == "") throw Fail(400, "等待向导接单后再支付")
		val kid = o["userKid"] as String
		val pwd = c.need("payPwd", "payPassword")
		checkPayPwd(kid, pwd)
		val total = (o["totalMoney"] as Number).toDouble()
		if ((balances[kid] ?: 0.0) < total) throw Fail(400, "零钱余额不足")
		credit(kid, -total, 20, o, "余额支付")
		o["payMethod"] = 10; o["payTime"] = fmt(now())
		setStatus(o, ST_PAID)
		view(o)
	}
	route("$t/getExpenditureList") { c -> val me = c.me()["kid"]; orderList(c) { it["userKid"] == me && me !in (it["hiddenFor"] as? Set<*> ?: emptySet<Any>()) } }
	route("$g/getIncomeList") { c -> val me = c.me()["kid"]; orderList(c) { it["guideUserKid"] == me && me !in (it["hiddenFor"] as? Set<*> ?: emptySet<Any>()) } }
	route("$t/cancelOrder") { c ->
		val o = orderOf(c)
		if (status(o) !in setOf(ST_PENDING, ST_CONFIRMED, ST_PAID)) throw Fail(400, "当前订单状态不可取消")
		if (Orders.refunds[o["refundKid"]]?.get("refundStatu") == RF_PENDING) throw Fail(400, "退款处理中，不可取消")
		if (status(o) == ST_PAID) refundPaid(o)
		o["cancelReason"] = c.any("cancelReason", "reason"); o["cancelBy"] = c.uid
		setStatus(o, ST_CLOSED); null
	}
	route("$t/completeOrder") { c ->
		val o = orderOf(c, "user")
		if (status(o) != ST_ACCEPTED) throw Fail(400, "向导接单后才能确认完成")
		if (o["refundStatu"] == RF_PENDING) throw Fail(400, "退款处理中")
		credit(o["guideUserKid"], (o["totalMoney"] as Number).toDouble() - orderCommissions(o), 30, o, "订单收入")
		setStatus(o, ST_COMPLETED); null
	}
	route("$t/delOrderInfo") { c ->
		val o = orderOf(c)
		if (status(o) !in setOf(ST_COMPLETED, ST_REFUNDED, ST_CLOSED)) throw Fail(400, "订单未结束，不能删除")
		o["hiddenFor"] = ((o["hiddenFor"] as? Set<*> ?: emptySet<Any>()) + c.uid); null
	}
	route("$t/applyRefund") { c ->
		val o = orderOf(c, "user")
		if (status(o) != ST_PAID && status(o) != ST_ACCEPTED) throw Fail(400, "当前订单状态不可退款")
		if (o["refundStatu"] == RF_PENDING) throw Fail(400, "退款申请处理中")
		val total = (o["totalMoney"] as Number).toDouble()
		val amount = if (c.has("refundAmount")) c.num("refundAmount") else total
		if (!(amount > 0) || amount > total) throw Fail(400, "退款金额错误")
		val reason = c.need("refundReason", "reason")
		val kid = newKid()
		Orders.refunds[kid] = linkedMapOf("refundKid" to kid, "kid" to kid, "orderKid" to o["kid"], "refundStatu" to RF_PENDING, "refundMoney" to money(amount),
			"refundReason" to reason, "refundAccount" to c.int("refundAccount", 10), "applyTime" to fmt(now()), "refundTime" to "", "remarks" to "")
		o["refundKid"] = kid; o["refundStatu"] = RF_PENDING
		mapOf("refundKid" to kid)
	}
	route("$t/cancelRefund") { c ->
		val o = orderOf(c, "user")
		val r = Orders.refunds[o["refundKid"]]
		if (r == null || r["refundStatu"] != RF_PENDING) throw Fail(400, "没有处理中的退款申请")
		Orders.refunds.remove(r["kid"]); o.remove("refundKid"); o["refundStatu"] = 0; null
	}
	route("$t/queryRefundDetail") { c -> Orders.refunds[orderOf(c)["refundKid"]] ?: throw Fail(404, "暂无退款记录") }
	fun refundFor(c: Ctx): Pair<Row, Row> {
		val r = Orders.refunds[c.any("refundKid")] ?: Orders.orders[c.any("orderKid")]?.let { Orders.refunds[it["refundKid"]] } ?: throw Fail(404, "退款申请不存在")
		val o = Orders.orders[r["orderKid"]]!!
		if (o["guideUserKid"] != c.me()["kid"]) throw Fail(400, "无权操作该订单")
		if (r["refundStatu"] != RF_PENDING) throw Fail(400, "退款申请已处理")
		return o to r
	}
	route("$g/acceptRefund") { c ->
		val (o, r) = refundFor(c)
		refundPaid(o, (r["refundMoney"] as Number).toDouble())
		r["refundStatu"] = RF_AGREED; r["refundTime"] = fmt(now()); o["refundStatu"] = RF_AGREED
		setStatus(o, ST_REFUNDED); null
	}
	route("$g/rejectRefund") { c ->
		val (o, r) = refundFor(c)
		r["refundStatu"] = RF_REJECTED; r["remarks"] = c.any("refuseReason", "reason"); r["refundTime"] = fmt(now()); o["refundStatu"] = RF_REJECTED; null
	}
	route("$g/acceptOrder") { c ->
		val o = orderOf(c, "guide")
		if (status(o) != ST_PAID) throw Fail(400, "订单未支付或已处理")
		setStatus(o, ST_ACCEPTED); null
	}
	route("$g/rejectOrder") { c ->
		val o = orderOf(c, "guide")
		if (status(o) != ST_PAID && status(o) != ST_PENDING) throw Fail(400, "当前订单状态不可拒绝")
		if (status(o) == ST_PAID) refundPaid(o)
		o["refuseReason"] = c.any("refuseReason", "reason")
		setStatus(o, ST_CLOSED); null
	}
	route("$g/updateOrderPrice") { c ->
		val o = orderOf(c, "guide")
		if (status(o) != ST_PENDING) throw Fail(400, "订单已支付，不能修改价格")
		val p = c.num("orderPrice", c.num("orderAmount", c.num("totalMoney")))
		if (!(p > 0)) throw Fail(400, "价格必须大于0")
		o["totalMoney"] = money(p); o["orderPrice"] = money(p); view(o)
	}
	route("$t/setTravelAppraise") { c ->
		val o = orderOf(c, "user")
		if (status(o) != ST_COMPLETED) throw Fail(400, "订单完成后才能评价")
		if (o["isEvaluate"] == 1) throw Fail(400, "该订单已评价")
		val star = c.int("starLevel").also { if (it < 1 || it > 5) throw Fail(400, "请选择评分") }
		val kid = newKid()
		val anon = c.bool("isAnonymous")
		// Kept with the guide area's reviews (evaluateUserKid there is the reviewer).
		GuideStore.evaluations.add(linkedMapOf("kid" to kid, "guideKid" to o["guideUserKid"], "evaluateUserKid" to if (anon) "" else o["userKid"],
			"orderKid" to o["kid"], "lineKid" to o["lineKid"], "orderType" to o["orderType"], "starLevel" to star, "commentContent" to c.str("commentContent"),
			"images" to c.str("images"), "picUrlList" to c.str("images").split(",").filter { it.isNotBlank() }.mapIndexed { i, u -> mapOf("kid" to "$kid-$i", "picUrl" to u) }, "tags" to c.str("tags"),
			"isAnonymous" to if (anon) 1 else 0, "evaluateTime" to now(), "createTime" to fmt(now())))
		o["isEvaluate"] = 1
		mapOf("kid" to kid)
	}
	route("$t/getAppraiseInfo") { c -> GuideStore.evaluations.firstOrNull { it["kid"] == c.any("kid") || it["orderKid"] == c.any("orderKid") } ?: throw Fail(404, "评价不存在") }
	// Custom travel requests (grab orders): a tourist publishes one, a guide grabs it, then the tourist pays it (state 30).
	fun fillGrab(c: Ctx, o: Row) {
		val d = (Regex("\\d+").find(c.any("serviceHours", "travelTotalTime"))?.value?.toInt() ?: 1).also { if (it < 1 || it > 30) throw Fail(400, "服务天数为1-30天") }
		val amt = c.num("totalMoney", c.num("money", c.num("budget")))
		if (amt < 0) throw Fail(400, "预算金额错误")
		o["travelDate"] = c.any("travelDate", "startDate", "startTime"); o["serviceHours"] = d; o["travelTotalTime"] = "${d}天"
		o["realname"] = c.any("realname", "name"); o["travellerName"] = o["realname"]; o["phone"] = c.str("phone"); o["orderRemarks"] = c.any("orderRemarks", "remarks", "orderDescribe"); o["orderDescribe"] = o["orderRemarks"]
		o["orderLocation"] = c.any("orderLocation", "city", "destination"); o["totalMoney"] = money(amt); o["orderPrice"] = o["totalMoney"]
		o["orderTitle"] = (o["orderLocation"].toString().ifEmpty { "" } + "向导需求").trim()
	}
	route("$t/createGrabOrder") { c ->
		val u = c.me()
		val kid = newKid()
		val o: Row = linkedMapOf("kid" to kid, "orderKid" to kid, "shortKid" to (Store.nextShortKid++).toString(), "orderType" to 30, "orderSource" to 1,
			"userKid" to u["kid"], "guideKid" to "", "guideUserKid" to "", "lineKid" to "", "refundStatu" to 0, "createTime" to fmt(now()), "payMethod" to 0, "grab" to true)
		fillGrab(c, o); setStatus(o, ST_PENDING)
		Orders.orders[kid] = o
		mapOf("kid" to kid, "orderKid" to kid)
	}
	route("$t/updateGrabOrder") { c ->
		val o = orderOf(c, "user")
		if (o["grab"] != true || o["guideUserKid"] != "") throw Fail(400, "需求已被接单，不能修改")
		fillGrab(c, o); view(o)
	}
	route("$g/queryGrabOrder") { c ->
		val me = c.me()["kid"]
		page(c, Orders.orders.values.reversed().filter { it["grab"] == true && it["guideUserKid"] == "" && status(it) == ST_PENDING && it["userKid"] != me }.map { view(it) })
	}
	route("$g/grabOrder") { c ->
		val me = c.me()["kid"] as String
		val o = Orders.orders[c.need("orderKid", "kid")] ?: throw Fail(404, "订单不存在")
		if (o["grab"] != true || o["guideUserKid"] != "" || status(o) != ST_PENDING) throw Fail(400, "该需求已被抢")
		if (o["userKid"] == me) throw Fail(400, "不能抢自己的需求")
		o["guideUserKid"] = me; o["guideKid"] = me
		setStatus(o, ST_CONFIRMED); null
	}
	// Partner (merchant) payment routing is not rebuilt: no guide has a partner key.
	route("$g/getGuidePartner") { c -> c.need("guideKid"); mapOf("wyxdkey" to "", "mchId" to "") }
	// Travel contacts
	val u = "/user/travelUser"
	fun mine(c: Ctx) = Orders.contacts.getOrPut(c.me()["kid"] as String) { ArrayList() }
	fun contact(c: Ctx) = mine(c).firstOrNull { it["kid"] == c.need("kid") } ?: throw Fail(404, "联系人不存在")
	// The app reads is_default 10 as the default contact, 0 otherwise.
	fun setDef(c: Ctx, r: Row) { mine(c).forEach { it["is_default"] = 0; it["isDefault"] = 0 }; r["is_default"] = 10; r["isDefault"] = 10 }
	fun fill(c: Ctx, r: Row) {
		val phone = c.need("phone").trim()
		if (!Regex("^1[3-9]\\d{9}$").matches(phone)) throw Fail(400, "手机号格式不正确")
		r["name"] = c.need("name", "realname").trim(); r["phone"] = phone; r["idcard"] = c.str("idcard")
		if (c.int("is_default") == 10 || c.int("isDefault") == 10) setDef(c, r)
	}
	route("$u/queryList") { c -> mine(c).sortedByDescending { it["is_default"] as Int }.let { mapOf("entities" to it, "list" to it, "count" to it.size) } }
	route("$u/add") { c ->
		val r: Row = linkedMapOf("kid" to newKid(), "userKid" to c.me()["kid"], "is_default" to 0, "isDefault" to 0)
		fill(c, r); if (mine(c).isEmpty()) setDef(c, r)
		mine(c).add(r); r
	}
	route("$u/update") { c -> contact(c).also { fill(c, it) } }
	route("$u/delete") { c -> mine(c).remove(contact(c)); null }
	route("$u/setDefault") { c -> setDef(c, contact(c)); null }
}
