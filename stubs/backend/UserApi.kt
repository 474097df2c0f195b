// Backend replacement: users, tokens, SMS codes and login; profiles; the home page's guide and route lists; settings.
package backend

import java.security.MessageDigest

/** The server's data. Rows are JSON objects as the app reads them; later areas keep their own state beside it. */
object Store {
	val users = LinkedHashMap<String, Row>()
	val kidByPhone = HashMap<String, String>()
	val passwords = HashMap<String, String>()
	val tokens = HashMap<String, String>()
	val codes = HashMap<String, Pair<String, Long>>()
	val banned = HashSet<String>()
	var nextShortKid = 10000001
	/** Published guides and routes (lines), newest first. */
	val guides = ArrayList<Row>()
	val lines = ArrayList<Row>()
	val settings = linkedMapOf<String, Any?>("show_wechat_login" to "true", "show_oneclick_login" to "true",
		"show_third_party_card" to "false", "show_withdraw_button" to "true")
	/** Extra fields of a profile as seen by a viewer (counters, follow state); later areas add theirs. */
	val profileExtras = ArrayList<(user: Row, viewerKid: String) -> Map<String, Any?>>()
}

private val PHONE = Regex("^1[3-9]\\d{9}$")
private fun hash(kid: String, pw: String) = MessageDigest.getInstance("SHA-256").digest("$kid:$pw".toByteArray()).joinToString("") { "%02x".format(it) }

internal fun phoneOf(c: Ctx, vararg ks: String): String = c.need(*ks).trim().also { if (!PHONE.matches(it)) throw Fail(400, "手机号格式不正确") }

/** Checks (and with [use] consumes) the last code sent to [phone]; codes last 5 minutes. */
internal fun checkCode(phone: String, code: String, use: Boolean) {
	val (c, at) = Store.codes[phone] ?: throw Fail(400, "请先获取验证码")
	if (now() - at > 300_000) throw Fail(400, "验证码已过期")
	if (c != code.trim()) throw Fail(400, "验证码错误")
	if (use) Store.codes.remove(phone)
}

internal fun setPassword(kid: String, pw: String) {
	if (pw.length < 6 || pw.length > 20) throw Fail(400, "密码长度为6-20位")
	Store.passwords[kid] = hash(kid, pw)
}

internal fun register(phone: String): Row {
	val kid = newKid()
	val u: Row = linkedMapOf("kid" to kid, "userKid" to kid, "shortKid" to (Store.nextShortKid++).toString(), "phone" to phone,
		"nickname" to "用户" + phone.takeLast(4), "image" to "", "avatar" to "", "background" to "", "sex" to "", "signature" to "",
		"birthDate" to "", "vip" to 10, "vipType" to 0, "vipExpireTime" to "", "giftLevel" to 0, "createTime" to now())
	Store.users[kid] = u
	Store.kidByPhone[phone] = kid
	return u
}

/** A user as the app stores it: the row plus password state, counters and the viewer's extras. */
fun userView(u: Row, viewerKid: String = ""): Row {
	val v: Row = LinkedHashMap(u)
	v["hasLoginPassword"] = Store.passwords.containsKey(u["kid"])
	if (viewerKid != u["kid"]) v.remove("phone")
	listOf("focusCount", "followerCount", "beLikedCount", "collectionCount").forEach { v.putIfAbsent(it, 0) }
	Store.profileExtras.forEach { v.putAll(it(u, viewerKid)) }
	return v
}

internal fun login(u: Row, isNew: Boolean): Row {
	if (u["kid"] in Store.banned) throw Fail(BANNED_CODE, "账号已被封禁", 403)
	val token = newKid() + newKid()
	Store.tokens[token] = u["kid"] as String
	return userView(u, u["kid"] as String).apply { put("token", token); put("isNewUser", isNew) }
}

private fun userOf(c: Ctx, vararg ks: String): Row = Store.users[c.need(*ks)] ?: throw Fail(404, "用户不存在")

/** Only these profile fields can be edited by their owner. */
private val EDITABLE = setOf("nickname", "image", "avatar", "background", "sex", "signature", "birthDate", "education", "profession", "hometown", "cityName")

/** Items of [list] in [city] (`userCityName|city`; empty, 中国 or 全部 = all). */
private fun inCity(c: Ctx, list: List<Row>): List<Row> {
	val city = c.any("userCityName", "city", "cityName")
	if (city == "" || city == "中国" || city == "全部") return list
	return list.filter { it["cityName"] == city || it["city"] == city || (it["cityName"] ?: it["city"]) == null || city in (it["accessiblePlace"]?.toString() ?: "").split(",") }
}

fun userRoutes() {
	val b = "/user/baseInfo"
	route("$b/getCode") { c ->
		val phone = phoneOf(c, "phone", "mobile")
		val code = (1000..9999).random().toString()
		Store.codes[phone] = code to now()
		println("[sms] $phone $code")
		null
	}
	route("$b/loginByPassword") { c ->
		val kid = Store.kidByPhone[phoneOf(c, "phone")]
		val pw = Store.passwords[kid]
		if (kid == null || pw == null || pw != hash(kid, c.str("password"))) throw Fail(400, "账号或密码错误")
		login(Store.users[kid]!!, false)
	}
	route("$b/loginByCode") { c ->
		val phone = phoneOf(c, "phone")
		checkCode(phone, c.need("code", "smsCode", "verifyCode"), true)
		val old = Store.kidByPhone[phone]?.let { Store.users[it] }
		login(old ?: register(phone), old == null)
	}
	route("$b/checkCode") { c -> checkCode(phoneOf(c, "phone"), c.need("code", "smsCode"), false); true }
	route("$b/retrievePassword") { c ->
		val phone = phoneOf(c, "phone")
		val kid = Store.kidByPhone[phone] ?: throw Fail(404, "该手机号未注册")
		checkCode(phone, c.need("code", "smsCode"), false)
		setPassword(kid, c.need("newPassword", "password"))
		Store.codes.remove(phone)
		null
	}
	route("$b/checkLoginPasswordStatus") { c -> mapOf("hasLoginPassword" to Store.passwords.containsKey(c.me()["kid"])) }
	route("$b/setPassword") { c ->
		val kid = c.me()["kid"] as String
		if (Store.passwords.containsKey(kid)) throw Fail(400, "已设置登录密码，请使用修改密码")
		setPassword(kid, c.need("newPassword", "password")); null
	}
	route("$b/updatePassword") { c ->
		val kid = c.me()["kid"] as String
		if (Store.passwords[kid] != hash(kid, c.str("oldPassword"))) throw Fail(400, "原密码错误")
		setPassword(kid, c.need("newPassword", "password")); null
	}
	route("$b/checkPassword") { c ->
		val kid = c.me()["kid"] as String
		if (Store.passwords[kid] != hash(kid, c.str("password"))) throw Fail(400, "密码错误")
		true
	}
	route("$b/logout") { c -> c.token?.let { Store.tokens.remove(it) }; null }
	route("$b/getUserInfo") { c -> c.me().let { userView(it, it["kid"] as String) } }
	route("$b/updateBaseInfo") { c ->
		val u = c.me()
		c.params.filterKeys { it in EDITABLE }.forEach { (k, v) -> u[k] = if (v is Double && v % 1.0 == 0.0) v.toInt() else v }
		if (c.params.containsKey("image") && !c.params.containsKey("avatar")) u["avatar"] = u["image"]
		userView(u, u["kid"] as String)
	}
	route("$b/queryByKid") { c -> userView(userOf(c, "kid", "userKid"), c.uid ?: "") }
	route("$b/queryUserHomePage") { c -> userView(userOf(c, "kid", "userKid"), c.any("focusUserkid").ifEmpty { c.uid ?: "" }) }
	// Home guide list: cards shown on home (guideStatus 10, not 20), top recommended (guideIdentity 20) first,
	// with the owner's current profile and each card's distance in metres from the caller's coordinates
	route("/guide/guideInfo/queryList") { c ->
		val (lat, lng) = c.num("latitude") to c.num("longitude")
		page(c, inCity(c, Store.guides.filter { it["guideStatus"] != 20 }.sortedByDescending { it["guideIdentity"] == 20 }).map { g -> withOwner(LinkedHashMap(g)).apply {
			val (glat, glng) = (g["latitude"] as? Number ?: 0).toDouble() to (g["longitude"] as? Number ?: 0).toDouble()
			if (lat != 0.0 && glat != 0.0) put("distanceMeters", Math.round(distanceKm(lat, lng, glat, glng) * 1000))
			// 向导推荐's card: the commission at the operator's rate, as queryPromotableGuides works it out
			put("commissionAmount", Math.round(((g["servicePrice"] ?: g["price"]) as? Number ?: 0).toDouble() * ((g["operateRate"] as? Number ?: 0).toDouble())) / 100.0)
		} })
	}
	route("/line/lineInfo/queryList") { c -> page(c, inCity(c, Store.lines)) }
	route("/support/systemSetting/getSettings") { Store.settings }
}
