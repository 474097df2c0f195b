// Backend replacement: the wallet area's endpoints (balance, transactions, withdraw accounts, withdrawals, commission cash-out).
package backend

import java.text.SimpleDateFormat
import java.util.Date

/** Withdraw fee rate (fraction) and minimum amount (yuan); both owned by the server. */
var WITHDRAW_RATE = 0.02
var WITHDRAW_MIN = 1.0
/** Each user's wallet transactions, newest first: {kid, userKid, detailType, tradeMoney, tradeTime, tradeNumber, tradeRemark, accountBalance}. */
val walletTxs = HashMap<String, MutableList<Row>>()
/** Bound withdraw accounts by user kid and method (10 WeChat, 20 Alipay): {account, name, openid}. */
val cashoutAccounts = HashMap<String, MutableMap<Int, Row>>()
val cashouts = ArrayList<Row>()
/** Commission records (written by the operate area): {kid, userKid, amount, status 10 unpaid / 20 cashed, ...}. */
val commissions = ArrayList<Row>()

private val timeFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
private fun timeText(ms: Long = now()): String = synchronized(timeFmt) { timeFmt.format(Date(ms)) }
private fun yuan(v: Double): Double = Math.round(v * 100) / 100.0
/** The withdraw fee on [amount], as the withdraw page shows it (手续费). */
private fun withdrawFee(amount: Double): Double = yuan(amount * WITHDRAW_RATE)

/** Changes [kid]'s balance by [delta] (refused when it would go below 0) and records the transaction of [detailType]. */
fun walletChange(kid: String, detailType: Int, delta: Double, remark: String, tradeNumber: String = newKid()): Row {
	val after = yuan((balances[kid] ?: 0.0) + delta)
	if (after < 0) throw Fail(400, "余额不足")
	balances[kid] = after
	val tx: Row = linkedMapOf("kid" to newKid(), "userKid" to kid, "detailType" to detailType, "tradeMoney" to "%.2f".format(Math.abs(delta)),
		"tradeTime" to timeText(), "tradeNumber" to tradeNumber, "tradeRemark" to remark, "accountBalance" to "%.2f".format(after))
	walletTxs.getOrPut(kid) { ArrayList() }.add(0, tx)
	return tx
}

/** Checks [kid]'s 6-digit pay password. */
fun checkPayPwd(kid: String, pw: String) {
	val h = payPasswords[kid] ?: throw Fail(400, "请先设置支付密码")
	if (pw == "" || h != payPwdHash(kid, pw)) throw Fail(400, "支付密码错误")
}

private fun meKid(c: Ctx): String {
	val kid = c.me()["kid"] as String
	if (c.str("userKid").let { it != "" && it != kid }) throw Fail(400, "无权操作")
	return kid
}

private fun bindStatus(kid: String): Map<String, Any?> {
	val a = cashoutAccounts[kid] ?: emptyMap()
	val today = timeText().take(10)
	return linkedMapOf("wechat" to (10 in a), "alipay" to (20 in a), "wechatBound" to (10 in a), "alipayBound" to (20 in a),
		"wechatAccount" to (a[10]?.get("account") ?: ""), "alipayAccount" to (a[20]?.get("account") ?: ""), "alipayName" to (a[20]?.get("name") ?: ""),
		"firstCashToday" to cashouts.none { it["userKid"] == kid && (it["createTime"] as String).startsWith(today) })
}

private fun method(c: Ctx): Int = c.int("cashoutType", c.int("accountType", c.int("withdrawMethod"))).also { if (it != 10 && it != 20) throw Fail(400, "请选择提现方式") }

fun walletRoutes() {
	lotteryRoutes()
	val w = "/user/userWallet"
	route("$w/getAccountBalance") { c ->
		val kid = meKid(c)
		val b = "%.2f".format(balances[kid] ?: 0.0)
		mapOf("userKid" to kid, "accountBalance" to b, "balance" to b, "withdrawRate" to WITHDRAW_RATE, "feeRate" to WITHDRAW_RATE * 100,
			"hasPayPassword" to payPasswords.containsKey(kid))
	}
	route("$w/getUserAccountInfo") { c ->
		val kid = meKid(c)
		mapOf("balance" to "%.2f".format(balances[kid] ?: 0.0), "feeRate" to WITHDRAW_RATE * 100, "minAmount" to WITHDRAW_MIN)
	}
	route("$w/queryWalletDetailList") { c ->
		val list = walletTxs[meKid(c)] ?: emptyList<Row>()
		page(c, when (c.int("transactionType")) {
			1 -> list.filter { (it["detailType"] as Int) in INCOME }
			2 -> list.filter { (it["detailType"] as Int) !in INCOME }
			else -> list
		})
	}
	route("$w/getWalletDetail") { c -> (walletTxs[meKid(c)] ?: emptyList<Row>()).firstOrNull { it["kid"] == c.need("kid") } ?: throw Fail(404, "交易记录不存在") }
	val o = "/user/userCashout"
	route("$o/getBindStatus") { c -> bindStatus(meKid(c)) }
	route("$o/bindAccount") { c ->
		val kid = meKid(c)
		val m = method(c)
		checkPayPwd(kid, c.any("payPwd", "verificationCode", "payPassword"))
		val acc: Row = if (m == 20) {
			val account = c.need("cashoutAccount", "account").trim()
			val name = c.need("cashoutName", "realName").trim()
			if (!Regex("^(1[3-9]\\d{9}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+)$").matches(account)) throw Fail(400, "支付宝账号格式不正确")
			linkedMapOf("account" to account, "name" to name)
		} else linkedMapOf("account" to c.any("wxOpenid").ifEmpty { throw Fail(400, "微信绑定暂不可用") }, "name" to (Store.users[kid]?.get("nickname") ?: ""), "source" to c.str("wxOpenidSource"))
		cashoutAccounts.getOrPut(kid) { HashMap() }[m] = acc
		bindStatus(kid)
	}
	route("$o/cashout") { c ->
		val kid = meKid(c)
		val m = method(c)
		checkPayPwd(kid, c.any("payPwd", "payPassword", "verificationCode"))
		val acc = cashoutAccounts[kid]?.get(m) ?: throw Fail(400, "请先绑定提现账户")
		val amount = yuan(c.num("cashoutMoney", c.num("amount")))
		if (amount < WITHDRAW_MIN) throw Fail(400, "最小提现金额为¥" + WITHDRAW_MIN.toInt())
		if (amount > (balances[kid] ?: 0.0)) throw Fail(400, "提现金额不能超过账户余额")
		val fee = withdrawFee(amount)
		val r: Row = linkedMapOf("kid" to newKid(), "userKid" to kid, "cashoutType" to m, "cashoutMoney" to amount, "serviceFee" to fee,
			"actualMoney" to yuan(amount - fee), "account" to acc["account"], "status" to 20, "createTime" to timeText())
		walletChange(kid, if (m == 10) 150 else 160, -amount, (if (m == 10) "微信" else "支付宝") + "提现，手续费¥" + "%.2f".format(fee), r["kid"] as String)
		cashouts.add(0, r)
		r
	}
	route("/support/crossMerchantCommission/cashout") { c ->
		val kid = meKid(c)
		val m = method(c)
		if (cashoutAccounts[kid]?.get(m) == null) throw Fail(400, "请先绑定提现账户")
		val cm = commissions.firstOrNull { it["kid"] == c.need("commissionDetailKid") && it["userKid"] == kid } ?: throw Fail(404, "佣金记录不存在")
		if (cm["status"] == 20) throw Fail(400, "该佣金已提现")
		// only a cross-merchant commission is cashed out here; the others are settled into the balance
		if (cm["remainField5"] != "cross_merchant") throw Fail(400, "该佣金已结算至余额")
		val amount = yuan(((cm["commissionAmount"] ?: cm["amount"]) as Number).toDouble())
		val fee = withdrawFee(amount)
		val r: Row = linkedMapOf("kid" to newKid(), "userKid" to kid, "cashoutType" to m, "cashoutMoney" to amount, "serviceFee" to fee,
			"actualMoney" to yuan(amount - fee), "commissionDetailKid" to cm["kid"], "status" to 20, "createTime" to timeText())
		cm["status"] = 20; cm["remainField5"] = "cross_merchant_withdrawn"
		cashouts.add(0, r)
		r
	}
}


/** VIP plans by vipType: price (yuan) and days; the server owns the price. */
private val VIP_PLANS = mapOf(10 to (30.0 to 30), 20 to (298.0 to 365))
/** Paid draws: draw count -> price. */
private val DRAW_PRICES = mapOf(1 to 1.0, 10 to 9.0)
/** Lucky-point tiers: points -> value (yuan) as the exchange panel shows it, paid as cash to the balance or as gifts of that value. */
private val CASH_TIERS = mapOf(50 to 5.0, 100 to 10.0, 200 to 20.0, 300 to 30.0, 500 to 50.0, 800 to 188.0)
/** The roll 1..100 that picks a draw's prize (tests may fix it). */
var drawRoll: () -> Int = { (1..100).random() }
private const val FREE_PER_DAY = 1

/** A user's lottery state: free draws used today, extra draws earned, lucky points, paid draws left, tasks claimed (type -> day). */
class Luck(var day: String = "", var freeUsed: Int = 0, var bonus: Int = 0, var points: Int = 0, var paid: Int = 0, val tasks: HashMap<Int, String> = HashMap())
val lucks = HashMap<String, Luck>()
/** Cash rewards by record kid: {userKid, amount, status 0 unused / 10 withdrawn / 20 deposited}. */
val cashRewards = HashMap<String, Row>()

private fun today() = timeText().take(10)
private fun luck(kid: String): Luck = lucks.getOrPut(kid) { Luck() }.also { if (it.day != today()) { it.day = today(); it.freeUsed = 0 } }
private fun freeLeft(l: Luck) = maxOf(0, FREE_PER_DAY - l.freeUsed) + l.bonus

/** One draw for [kid]: a gift into the bag or a cash reward, plus 1 lucky point. */
private fun drawOne(kid: String): Row {
	luck(kid).points += 1
	val r = drawRoll()
	if (r <= 60) {
		val g = Gifts.addToBag(kid, if (r <= 40) "xiaoxinxin" else if (r <= 55) "bixin" else "huojian")
		return linkedMapOf("lotteryRecordKid" to g["lotteryRecordKid"], "kid" to g["lotteryRecordKid"], "rewardType" to 10, "rewardId" to g["giftKid"],
			"rewardName" to g["rewardName"], "rewardImage" to g["rewardImage"], "rewardValue" to g["rewardValue"].toString(), "luckyPoints" to 1)
	}
	return cashReward(kid, if (r <= 90) 0.5 else if (r <= 98) 1.0 else 2.0).also { it["luckyPoints"] = 1 }
}

private fun cashReward(kid: String, amount: Double): Row {
	val id = newKid()
	cashRewards[id] = linkedMapOf("kid" to id, "userKid" to kid, "amount" to amount, "status" to 0, "createTime" to timeText())
	return linkedMapOf("lotteryRecordKid" to id, "kid" to id, "rewardType" to 20, "rewardId" to "cash", "rewardName" to "现金红包",
		"rewardImage" to "", "rewardValue" to "%.2f".format(amount), "luckyPoints" to 0)
}

private fun rewards(list: List<Row>) = mapOf("rewards" to list, "records" to list, "reward" to list.firstOrNull())

/** A virtual order (VIP 30, gift 40, lottery 50) in the order area's store, paid through the pay page; it has no guide side (guideUserKid null, not the "" of an ungrabbed request). */
private fun virtualOrder(kid: String, type: Int, title: String, total: Double, extra: Map<String, Any?>): Map<String, Any?> {
	val id = newKid()
	val o: Row = linkedMapOf("kid" to id, "orderKid" to id, "shortKid" to (Store.nextShortKid++).toString(), "orderType" to type, "orderSource" to type,
		"userKid" to kid, "guideKid" to "", "guideUserKid" to null, "orderTitle" to title, "totalMoney" to total, "orderPrice" to total,
		"refundStatu" to 0, "createTime" to timeText(), "payMethod" to 0, "orderStatu" to ST_PENDING, "orderStatus" to ST_PENDING)
	o.putAll(extra)
	Orders.orders[id] = o
	return mapOf("kid" to id, "orderKid" to id, "orderType" to type, "totalMoney" to total)
}

/** Delivers paid virtual orders once: VIP time, the gift to its receiver, the paid draws. */
fun settlePaidOrders() {
	for (o in Orders.orders.values) {
		val type = (o["orderType"] as? Number)?.toInt()
		// a virtual order has orderSource = orderType (a grab order also has type 30, but source 1)
		if (type !in setOf(30, 40, 50) || (o["orderSource"] as? Number)?.toInt() != type || o["settled"] == true || o["payTime"] == null || (o["orderStatu"] as? Number)?.toInt() != ST_PAID) continue
		o["settled"] = true
		val kid = o["userKid"] as String
		when (type) {
			30 -> Store.users[kid]?.let { u ->
				val days = VIP_PLANS[o["vipType"]]?.second ?: 30
				val from = maxOf(now(), vipUntil(u))
				u["vip"] = 20; u["vipType"] = o["vipType"]; u["vipExpireTime"] = timeText(from + days * 86_400_000L)
			}
			40 -> Gifts.addToBag(o["receiveUserKid"] as String, o["giftKid"] as String, kid)
			50 -> o["lotteryRecords"] = (1..(o["drawCount"] as Int)).map { drawOne(kid) }
		}
		o["orderStatu"] = ST_COMPLETED; o["orderStatus"] = ST_COMPLETED
	}
}

/** A membership past its expiry time lapses (vip 30), so every member-only check sees it. */
fun lapseVip(u: Row) { if (u["vip"] == 20 && vipUntil(u) < now()) u["vip"] = 30 }
private fun vipUntil(u: Row): Long = (u["vipExpireTime"] as? String)?.takeIf { it != "" }?.let { synchronized(timeFmt) { timeFmt.parse(it).time } } ?: 0L

/** The lottery, VIP and gift-order endpoints. */
fun lotteryRoutes() {
	Store.settings.putIfAbsent("lottery_enabled", "true")
	Store.profileExtras.add { u, _ ->
		settlePaidOrders()
		lapseVip(u)
		emptyMap()
	}
	val l = "/lottery/lotteryInfo"
	route("$l/getSwitchStatus") { mapOf("enabled" to (Store.settings["lottery_enabled"] == "true")) }
	route("$l/getInfo") { c ->
		settlePaidOrders()
		val lk = luck(meKid(c))
		mapOf("freeCount" to freeLeft(lk), "maxFreeCount" to FREE_PER_DAY, "luckyPoints" to lk.points, "paidCount" to lk.paid)
	}
	route("$l/draw") { c ->
		val kid = meKid(c)
		val lk = luck(kid)
		val n = c.int("drawCount", 1)
		if (c.int("lotteryType") == 10) {
			if (freeLeft(lk) < 1) throw Fail(400, "今日免费次数已用完")
			if (lk.freeUsed < FREE_PER_DAY) lk.freeUsed++ else lk.bonus--
			rewards(listOf(drawOne(kid)))
		} else {
			settlePaidOrders()
			if (n < 1 || lk.paid < n) throw Fail(400, "抽奖次数不足，请先购买")
			lk.paid -= n
			rewards((1..n).map { drawOne(kid) })
		}
	}
	route("$l/exchangeLuckyPoints") { c ->
		val kid = meKid(c)
		val lk = luck(kid)
		val p = c.int("points")
		val cash = CASH_TIERS[p] ?: throw Fail(400, "兑换档位不存在")
		if (lk.points < p) throw Fail(400, "幸运值不足")
		lk.points -= p
		if (c.int("rewardType") == 10) { repeat((cash / 10).toInt()) { Gifts.addToBag(kid, "huojian") }; repeat((cash % 10).toInt()) { Gifts.addToBag(kid, "bixin") } }
		else walletChange(kid, 130, cash, "幸运值兑换现金红包")
		mapOf("luckyPoints" to lk.points)
	}
	route("/lottery/lotteryTask/getTaskStatus") { c ->
		val kid = meKid(c)
		val lk = luck(kid)
		listOf(10 to ("完善资料" to "设置头像后可领取"), 20 to ("每日签到" to "每天签到领取一次"), 30 to ("分享好友" to "每天分享一次")).map { (t, nd) ->
			// the profile task is done once an avatar is set; the daily check-in by being signed in today; sharing is claimed as it happens
			val done = if (t == 10) lk.tasks.containsKey(10) else lk.tasks[t] == today()
			linkedMapOf("taskType" to t, "taskName" to nd.first, "taskDesc" to nd.second, "rewardCount" to 1,
				"completed" to (done || t == 20 || (t == 10 && Store.users[kid]?.get("avatar").let { it != null && it != "" })), "rewarded" to done)
		}
	}
	route("/lottery/lotteryTask/completeTask") { c ->
		val kid = meKid(c)
		val lk = luck(kid)
		val t = c.int("taskType")
		if (t !in setOf(10, 20, 30)) throw Fail(400, "任务不存在")
		if (t == 10 && Store.users[kid]?.get("avatar").let { it == null || it == "" }) throw Fail(400, "请先完善资料")
		if (if (t == 10) lk.tasks.containsKey(10) else lk.tasks[t] == today()) throw Fail(400, "奖励已领取")
		lk.tasks[t] = today(); lk.bonus++
		mapOf("freeCount" to freeLeft(lk))
	}
	route("/lottery/lotteryRecord/getByOrder") { c ->
		val kid = meKid(c)
		settlePaidOrders()
		val o = Orders.orders[c.need("orderKid")]?.takeIf { it["userKid"] == kid && it["orderType"] == 50 } ?: throw Fail(404, "订单不存在")
		@Suppress("UNCHECKED_CAST") rewards(o["lotteryRecords"] as? List<Row> ?: throw Fail(400, "订单未支付"))
	}
	route("/lottery/lotteryRecord/handleCashReward") { c ->
		val kid = meKid(c)
		val r = cashRewards[c.need("lotteryRecordKid", "rewardKid")]?.takeIf { it["userKid"] == kid } ?: throw Fail(404, "奖励不存在")
		if (r["status"] != 0) throw Fail(400, "该奖励已处理")
		val amount = r["amount"] as Double
		// actionType 10 withdraw / 20 deposit; the VIP page sends none, and only its withdraw carries an amount
		if (c.int("actionType", if (c.has("amount")) 10 else 20) == 10) {
			val m = c.int("withdrawMethod", c.int("cashoutType")).let { if (it == 10 || it == 20) it else cashoutAccounts[kid]?.keys?.firstOrNull() ?: 0 }
			val acc = cashoutAccounts[kid]?.get(m) ?: throw Fail(400, "请先绑定提现账户")
			cashouts.add(0, linkedMapOf("kid" to newKid(), "userKid" to kid, "cashoutType" to m, "cashoutMoney" to amount, "serviceFee" to 0.0,
				"actualMoney" to amount, "account" to acc["account"], "status" to 20, "createTime" to timeText(), "lotteryRecordKid" to r["kid"]))
			r["status"] = 10
		} else {
			walletChange(kid, 130, amount, "抽奖现金红包存入", r["kid"] as String)
			r["status"] = 20
		}
		mapOf("lotteryRecordKid" to r["kid"], "status" to r["status"], "amount" to amount)
	}
	val t = "/order/tourist"
	// A balance payment of a VIP, gift or draw order delivers it at once
	routes["$t/balancePay"]?.let { pay -> route("$t/balancePay") { c -> pay(c).also { settlePaidOrders() } } }
	route("$t/createVipOrder") { c ->
		val kid = meKid(c)
		val type = c.int("vipType")
		val (price, _) = VIP_PLANS[type] ?: throw Fail(400, "会员类型不存在")
		virtualOrder(kid, 30, if (type == 20) "开通会员（年卡）" else "开通会员（月卡）", price, mapOf("vipType" to type))
	}
	route("$t/createLotteryOrder") { c ->
		val kid = meKid(c)
		val n = c.int("drawCount")
		val price = DRAW_PRICES[n] ?: throw Fail(400, "抽奖次数错误")
		virtualOrder(kid, 50, "幸运抽奖 ${n}次", price, mapOf("drawCount" to n))
	}
	route("$t/createGiftOrder") { c ->
		val kid = meKid(c)
		val g = Gifts.catalog.firstOrNull { it["kid"] == c.need("giftKid") } ?: throw Fail(404, "礼物不存在")
		val to = c.need("receiveUserKid")
		if (Store.users[to] == null) throw Fail(404, "用户不存在")
		if (to == kid) throw Fail(400, "不能赠送给自己")
		virtualOrder(kid, 40, "赠送礼物：" + g["giftName"], (g["giftValue"] as Number).toDouble(), mapOf("giftKid" to g["kid"], "receiveUserKid" to to))
	}
}

private val INCOME = setOf(30, 40, 50, 70, 90, 100, 130, 140, 170, 180)

/** Wallet balances (yuan) by user kid, shared by the wallet endpoints and the order area's balance pay. */
val balances = HashMap<String, Double>()
/** Pay-password hashes by user kid (set by the wallet's pay-password endpoints, checked by balance pay). */
val payPasswords = HashMap<String, String>()
fun payPwdHash(kid: String, pw: String): String = java.security.MessageDigest.getInstance("SHA-256").digest("pay:$kid:$pw".toByteArray()).joinToString("") { "%02x".format(it) }
