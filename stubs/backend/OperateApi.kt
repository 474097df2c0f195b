// Backend replacement: the operate area's endpoints (commission detail, mass message, user promotion and referrers, sign requests).
package backend

/** Referrer (inviter) kid by invited user kid, with the binding time. */
val referrers = LinkedHashMap<String, Pair<String, Long>>()
/** Sign requests: {kid, userKid (guide), tutorKid, status 20 pending / 30 signed / 10 rejected (unsigned), as the sign-record page reads singStatus, reason, createTime}. */
val signRequests = ArrayList<Row>()

/** Certification commission (yuan) a referrer earns when a user they promoted passes a verification; owned by the server. */
var CERT_COMMISSION = 10.0

/** Records a commission for [userKid] (profitType 10 certification / 20 order) as the commission list shows it and settles it into the balance,
 *  unless it is held as cross-merchant (cashed out on its own); answers the amount recorded. */
private fun addCommission(userKid: String, amount: Double, profitType: Int, buyerKid: String, extra: Map<String, Any?>): Double {
	if (amount <= 0 || Store.users[userKid] == null) return 0.0
	val r: Row = linkedMapOf("kid" to newKid(), "userKid" to userKid, "commissionAmount" to amount, "commission" to amount, "profitType" to profitType,
		"buyerNickname" to (Store.users[buyerKid]?.get("nickname") ?: ""), "createTime" to now(), "commissionTime" to time(now()), "status" to 10)
	r.putAll(extra)
	commissions.add(0, r)
	if (r["remainField5"] != "cross_merchant") walletChange(userKid, 140, amount, if (profitType == 20) "订单佣金" else "认证佣金", r["kid"] as String)
	return amount
}

/** The commissions of completed order [o], answered as their sum (which the guide's income gives up): the buyer's referrer earns the guide's
 *  promotion rate (operateRate, in %), the operator the guide signed with earns the signed rate (a fraction, as the sign record shows it). */
fun orderCommissions(o: Row): Double {
	val guide = o["guideUserKid"] as String
	val total = (o["totalMoney"] as Number).toDouble()
	val promo = (Store.guides.firstOrNull { it["userKid"] == guide }?.get("operateRate") as? Number)?.toDouble() ?: 0.0
	val signed = signRequests.firstOrNull { it["userKid"] == guide && it["status"] == 30 }
	val cuts = listOfNotNull(referrers[o["userKid"]]?.let { it.first to promo / 100 }, signed?.let { it["tutorKid"] as String to (it["signRate"] as Number).toDouble() })
	// Cross-merchant: when the guide signed with an operator other than the earner, the earner's cut comes from that operator's merchant
	// (its passed merchant certification's name, else its nickname, in remainField4) and is held as cross_merchant instead of going into the balance.
	val tutor = signed?.get("tutorKid") as String?
	val merchant = tutor?.let { t -> authInfo[t]?.takeIf { it["enterpriseAuth"] == 30 }?.get("merchantName") ?: Store.users[t]?.get("nickname") }
	return cuts.filter { it.first != guide }.sumOf { (to, rate) -> addCommission(to, Math.round(total * rate * 100) / 100.0, 20, o["userKid"] as String,
		mapOf("orderKid" to o["kid"], "orderType" to o["orderType"], "orderAmount" to total, "commissionRate" to Math.round(rate * 10000) / 100.0) +
			(if (tutor != null && to != tutor) mapOf("remainField4" to merchant, "remainField5" to "cross_merchant") else emptyMap())) }
}

private fun meOf(c: Ctx, vararg ks: String): String {
	val kid = c.me()["kid"] as String
	if (c.any(*ks).let { it != "" && it != kid }) throw Fail(400, "无权操作")
	return kid
}

private fun sum(list: List<Row>) = Math.round(list.sumOf { (it["commissionAmount"] as Number).toDouble() } * 100) / 100.0

fun operateRoutes() {
	authRoutes()
	route("/support/tutorCommission/queryList") { c ->
		val kid = meOf(c, "userKid", "tutorKid")
		val mine = commissions.filter { it["userKid"] == kid }
		val month = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
		val pt = c.int("profitType")
		page(c, if (pt == 0) mine else mine.filter { it["profitType"] == pt }) +
			mapOf("totalCommission" to sum(mine), "monthCommission" to sum(mine.filter { (it["createTime"] as Long) >= month }))
	}
	route("/support/tutorCommission/queryPromotableGuides") { c ->
		val me = meOf(c, "tutorKid", "userKid")
		val kw = c.any("keyword", "searchKeyword").trim()
		page(c, Store.guides.filter { it["status"] != 20 && it["userKid"] != me }.mapNotNull { g -> Store.users[g["userKid"]]?.let { u ->
			val price = ((g["servicePrice"] ?: g["price"]) as? Number)?.toDouble() ?: 0.0
			val rate = (g["operateRate"] as? Number)?.toDouble() ?: 0.0
			linkedMapOf("kid" to g["kid"], "memberGuideKid" to g["kid"], "userKid" to u["kid"], "nickname" to u["nickname"], "avatar" to u["avatar"],
				"servicePrice" to price, "operateRate" to rate, "commissionAmount" to Math.round(price * rate) / 100.0, "isExclusive" to (g["guideIdentity"] == 20))
		} }.filter { kw == "" || (it["nickname"] as String? ?: "").contains(kw) })
	}
	route("/chat/massMessage/send") { c ->
		val me = meOf(c, "senderKid", "userKid")
		val content = c.need("content").trim()
		@Suppress("UNCHECKED_CAST") val to = (c.params["recipientKids"] as? List<Any?> ?: throw Fail(400, "请选择接收人")).map { it.toString() }.distinct()
		if (to.isEmpty()) throw Fail(400, "请选择接收人")
		var ok = 0
		for (t in to) {
			if (Store.users[t] == null || t == me || t in Store.banned) continue
			val id = (Chat.nextId++).toString()
			val time = maxOf(now(), (Chat.messages.lastOrNull()?.get("sendTime") as Long? ?: 0L) + 1)
			Chat.messages.add(linkedMapOf("kid" to id, "id" to id, "fromUserKid" to me, "fromUserId" to me, "toUserKid" to t, "toUserId" to t,
				"messageType" to 1, "content" to content, "mediaUrl" to "", "thumbUrl" to "", "duration" to 0, "sendTime" to time, "createTime" to time,
				"isRead" to false, "conversationId" to listOf(me, t).sorted().joinToString("_"), "senderName" to (Store.users[me]?.get("nickname") ?: ""),
				"senderAvatar" to (Store.users[me]?.get("avatar") ?: ""), "tempId" to ""))
			ok++
		}
		mapOf("success" to ok, "failed" to to.size - ok)
	}
	route("/user/userReferrer/bind") { c ->
		val me = meOf(c, "userKid")
		val ref = Store.users.values.firstOrNull { it["shortKid"] == c.need("referrerShortKid", "code", "shortKid") } ?: throw Fail(404, "邀请码无效")
		if (ref["kid"] == me) throw Fail(400, "不能绑定自己")
		if (referrers.containsKey(me)) throw Fail(400, "已绑定推荐人")
		referrers[me] = (ref["kid"] as String) to now()
		mapOf("referrerKid" to ref["kid"], "nickname" to ref["nickname"], "avatar" to ref["avatar"])
	}
	route("/user/userReferrer/getInviter") { c ->
		val u = Store.users.values.firstOrNull { it["shortKid"] == c.need("shortKid", "code") } ?: throw Fail(404, "邀请码无效")
		mapOf("kid" to u["kid"], "nickname" to u["nickname"], "avatar" to u["avatar"], "shortKid" to u["shortKid"], "inviteCount" to referrers.values.count { it.first == u["kid"] })
	}
	route("/user/userReferrer/getStats") { c ->
		val me = meOf(c, "userKid")
		val invited = referrers.filter { it.value.first == me }.keys
		val mine = commissions.filter { it["userKid"] == me && (it["profitType"] == 10 || it["profitType"] == 20) }
		val month = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
		// revenue in fen, as the page prints it
		mapOf("totalInvites" to invited.size, "activeUsers" to invited.count { k -> Store.tokens.containsValue(k) },
			"totalRevenue" to Math.round(sum(mine) * 100), "monthRevenue" to Math.round(sum(mine.filter { (it["createTime"] as Long) >= month }) * 100))
	}
	route("/user/userReferrer/queryList") { c ->
		val me = meOf(c, "userKid")
		val list = referrers.filter { it.value.first == me }.mapNotNull { (k, v) -> Store.users[k]?.let { u ->
			linkedMapOf("userKid" to k, "nickname" to u["nickname"], "avatar" to u["avatar"], "extendTime" to time(v.second),
				"isFollowed" to (userView(u, me)["isFollow"] == true)) } }.reversed()
		page(c, list)
	}
	route("/support/sign/apply") { c ->
		val me = c.me()["kid"] as String
		val tutor = c.need("tutorKid")
		if (Store.users[tutor] == null || tutor == me) throw Fail(400, "签约对象无效")
		if (signRequests.any { it["userKid"] == me && it["tutorKid"] == tutor && it["status"] == 20 }) throw Fail(400, "已提交签约申请")
		linkedMapOf<String, Any?>("kid" to newKid(), "userKid" to me, "tutorKid" to tutor, "status" to 20, "signRate" to c.num("signRate"), "reason" to "", "createTime" to now())
			.also { signRequests.add(0, it) }
	}
	route("/support/sign/queryGuideListUser") { c ->
		val me = c.me()["kid"] as String
		val n = maxOf(1, c.int("pageNo", c.int("pageNumber", 1))); val size = maxOf(1, c.int("pageSize", 50))
		val list = signRequests.filter { it["tutorKid"] == me }.mapNotNull { r -> Store.users[r["userKid"]]?.let { u ->
			val rate = mapOf("upRate" to r["signRate"])
			linkedMapOf("userKid" to u["kid"], "nickname" to u["nickname"], "image" to (u["avatar"] ?: u["image"]), "singStatus" to r["status"],
				"reason" to r["reason"], "guideOrderRate" to rate, "lineOrderRate" to rate, "createTime" to r["createTime"]) } }
		mapOf("list" to list.drop((n - 1) * size).take(size), "total" to list.size)
	}
	route("/support/sign/audit") { c ->
		val me = c.me()["kid"] as String
		val r = signRequests.firstOrNull { it["tutorKid"] == me && it["userKid"] == c.need("subUserKid") && it["status"] == 20 } ?: throw Fail(404, "签约申请不存在或已处理")
		val reject = c.str("applyType") == "1"
		r["status"] = if (reject) 10 else 30; r["reason"] = c.str("reason").trim(); r["auditTime"] = now()
		r
	}
}

/** Verification states: 10 none, 20 pending, 30 passed, 40 rejected. */
private val ID_NO = Regex("^(\\d{15}|\\d{17}[\\dXx])$")
private val NAME = Regex("^[\\u4e00-\\u9fa5·A-Za-z]{2,20}$")
/** Auth data by user kid (real name, guide certificate, driver licence fields). */
val authInfo = HashMap<String, Row>()
private fun auth(kid: String): Row = authInfo.getOrPut(kid) { linkedMapOf("idAuth" to 10, "guideAuthenticatStatu" to 10, "driverAuthenticatStatu" to 10, "enterpriseAuth" to 10) }

/** Ends a pending verification of [kind] ("idAuth", "guideAuthenticatStatu", "driverAuthenticatStatu", "enterpriseAuth") for [kid] (the reviewer's route). */
fun reviewAuth(kid: String, kind: String, pass: Boolean) = synchronized(lock) {
	val a = auth(kid)
	if (a[kind] != 20) throw Fail(400, "没有待审核的认证")
	a[kind] = if (pass) 30 else 40
	Store.users[kid]?.set(kind, a[kind])
	if (pass) referrers[kid]?.let { addCommission(it.first, CERT_COMMISSION, 10, kid, mapOf("commissionType" to 10)) }
}

private fun submitAuth(c: Ctx, kind: String, fields: Map<String, Any?>): Row {
	val kid = meOf(c, "userKid")
	val a = auth(kid)
	if (a[kind] == 20) throw Fail(400, "认证审核中，请耐心等待")
	if (a[kind] == 30) throw Fail(400, "已通过认证")
	a.putAll(fields); a[kind] = 20; a[kind + "Time"] = now()
	Store.users[kid]?.set(kind, 20)
	return a
}

private fun image(c: Ctx, vararg ks: String): String = c.any(*ks).trim().also { if (it == "" || !(it.startsWith("http") || it.startsWith("/"))) throw Fail(400, "请上传照片") }

fun authRoutes() {
	val b = "/user/baseInfo"
	Store.profileExtras.add { u, _ -> authInfo[u["kid"]].let { a -> listOf("idAuth", "guideAuthenticatStatu", "driverAuthenticatStatu", "enterpriseAuth").associateWith { a?.get(it) ?: 10 } } }
	route("$b/v1/queryAuthInfo") { c -> LinkedHashMap(auth(meOf(c, "userKid"))) }
	// The platform's reviewer (no page of this app): passes (pass=true) or rejects a pending verification of the user with this phone
	route("/platform/auth/review") { c ->
		val kid = Store.kidByPhone[c.need("phone")] ?: throw Fail(404, "用户不存在")
		reviewAuth(kid, c.need("kind"), c.bool("pass"))
		LinkedHashMap(auth(kid))
	}
	route("$b/identityUser") { c ->
		val name = c.need("realname", "realName").trim()
		val no = c.need("idNumber", "idCard").trim()
		if (!NAME.matches(name)) throw Fail(400, "请输入正确的姓名")
		if (!ID_NO.matches(no)) throw Fail(400, "请输入正确的身份证号")
		val front = image(c, "idcardFrontImage"); val back = image(c, "idcardBackImage")
		submitAuth(c, "idAuth", mapOf("realname" to name, "realName" to name, "idNumber" to no, "idCard" to no, "idcardFrontImage" to front, "idcardBackImage" to back))
	}
	route("$b/guideAuth") { c ->
		val no = c.need("guideCertificateNo", "guideAuthenticatNum").trim()
		val img = image(c, "guideAuthenticatImage")
		submitAuth(c, "guideAuthenticatStatu", mapOf("guideAuthenticatNum" to no, "guideCertificateNo" to no, "guideAuthenticatImage" to img, "expiryDate" to c.str("expiryDate")))
	}
	route("$b/enterpriseAuth") { c ->
		val legal = c.need("legalName").trim(); val no = c.need("idNumber").trim(); val phone = c.need("contactPhone").trim()
		if (!NAME.matches(legal)) throw Fail(400, "请输入正确的法人姓名")
		if (!ID_NO.matches(no)) throw Fail(400, "请输入正确的身份证号")
		if (!Regex("^1\\d{10}$").matches(phone)) throw Fail(400, "请输入正确的联系电话")
		submitAuth(c, "enterpriseAuth", mapOf("merchantName" to c.need("merchantName").trim(), "legalName" to legal, "legalIdNumber" to no, "contactPhone" to phone, "licenseImage" to image(c, "licenseImage")))
	}
	route("$b/driverAuth") { c ->
		val no = c.need("driverLicenseNo", "driverLicenseNum").trim()
		val img = image(c, "driverAuthenticatImage", "driverLicenseImage")
		submitAuth(c, "driverAuthenticatStatu", mapOf("driverAuthenticatNum" to no, "driverLicenseNum" to no, "driverAuthenticatImage" to img, "driverLicenseImage" to img) + (if (c.has("expiryDate")) mapOf("expiryDate" to c.str("expiryDate")) else emptyMap()))
	}
}
