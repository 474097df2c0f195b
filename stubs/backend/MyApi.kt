// Backend replacement: the My tab's gifts (gift shop, each user's gift bag, sending a bag gift) and its feature switches.
package backend

/** The gift shop and every user's bag; a bag item is one gift record, newest first. */
object Gifts {
	val catalog: List<Row> = listOf(gift("xiaoxinxin", "小心心", 0.1), gift("bixin", "比心", 1.0), gift("huojian", "火箭", 10.0))
	val bags = HashMap<String, MutableList<Row>>()
	/** Value (fen) of the gifts each user has received from others; every started yuan is a gift level, up to the badge's 50. */
	val received = HashMap<String, Long>()
	private fun gift(kid: String, name: String, value: Double): Row =
		linkedMapOf("kid" to kid, "giftKid" to kid, "giftName" to name, "giftImage" to "/static/images/liwu/$kid.png", "giftValue" to value)

	/** Puts one [giftKid] from the shop into [userKid]'s bag (a lottery win, a bought or a received gift). */
	fun addToBag(userKid: String, giftKid: String, fromUserKid: String = ""): Row {
		val g = catalog.firstOrNull { it["kid"] == giftKid } ?: throw Fail(404, "礼物不存在")
		val id = newKid()
		val r: Row = linkedMapOf("id" to id, "lotteryRecordKid" to id, "giftKid" to giftKid, "rewardName" to g["giftName"],
			"rewardImage" to g["giftImage"], "rewardValue" to g["giftValue"], "lotteryTime" to now(), "count" to 1, "fromUserKid" to fromUserKid)
		bags.getOrPut(userKid) { ArrayList() }.add(0, r)
		if (fromUserKid != "") Store.users[userKid]?.let { u ->
			val fen = received.merge(userKid, Math.round((g["giftValue"] as Double) * 100), Long::plus)!!
			u["giftLevel"] = minOf(50L, (fen + 99) / 100).toInt()
		}
		return r
	}
}

fun myRoutes() {
	Store.settings.putIfAbsent("show_member_feature", "true")
	Store.settings.putIfAbsent("show_shared_data", "false")
	val g = "/user/userGift"
	route("$g/getAllGifts") { Gifts.catalog }
	route("$g/getMyGifts") { c -> Gifts.bags[c.me()["kid"]] ?: emptyList<Row>() }
	route("$g/sendGiftFromBag") { c ->
		val me = c.me()["kid"] as String
		if (c.any("userKid", "sender_kid").let { it != "" && it != me }) throw Fail(400, "无权操作")
		val recordKid = c.need("lotteryRecordKid", "giftId", "gift_id")
		val to = c.need("receiveUserKid", "receive_kid")
		if (Store.users[to] == null) throw Fail(404, "用户不存在")
		if (to == me) throw Fail(400, "礼物只能赠送，不能自己使用")
		val bag = Gifts.bags[me]
		val r = bag?.firstOrNull { it["lotteryRecordKid"] == recordKid } ?: throw Fail(404, "礼物不存在或已赠送")
		bag.remove(r)
		mapOf("lotteryRecordKid" to Gifts.addToBag(to, r["giftKid"] as String, me)["lotteryRecordKid"])
	}
}
