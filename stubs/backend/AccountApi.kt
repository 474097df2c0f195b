// Backend replacement: the account area's endpoints (third-party login and phone binding, phone change, account deletion,
// pay password, push and privacy settings, app version check).
package backend

import uts.sdk.modules.DCloudUniVerify.UniVerifyManager
import uts.sdk.modules.ttWechatPro.WechatAuth

/** Accounts made by a third-party login without a phone, by openId. */
val openIdUsers = HashMap<String, String>()
/** The openIds wxLogin handed to the bind-phone page (a WeChat user with no account yet); binding or skipping uses one up and refuses
 *  any other openId, so a bound openId logs in only through wxLogin with a new code. */
val issuedOpenIds = HashSet<String>()
private fun issued(openId: String): String = openId.also { if (it !in issuedOpenIds) throw Fail(400, "微信授权已失效，请重新登录") }
/** Push settings and privacy switches by user kid; history (browse/search) entries by user kid; export requests. */
val pushConfigs = HashMap<String, MutableMap<String, Any?>>()
val privacySettings = HashMap<String, MutableMap<String, Any?>>()
val userHistory = HashMap<String, MutableList<Row>>()
val exportRequests = ArrayList<Row>()

private val PRIVACY_KEYS = listOf("personalizedRecommend", "personalizedAd", "allowStrangerView", "showOnlineStatus", "showVisitRecord")
private val PAY_PWD = Regex("^\\d{6}$")

private fun isVip(u: Row): Boolean = (u["vip"] as? Number)?.toInt() == 20

private fun pushConfig(u: Row): MutableMap<String, Any?> {
	val p = pushConfigs.getOrPut(u["kid"] as String) { linkedMapOf("pushEnabled" to true, "chatPushEnabled" to true, "orderPushEnabled" to true,
		"systemPushEnabled" to true, "smsNotificationEnabled" to false, "wechatNotificationEnabled" to false, "miniProgramNotificationEnabled" to false) }
	val vip = isVip(u)
	if (!vip) p["smsNotificationEnabled"] = false
	return LinkedHashMap(p).apply {
		put("canEnableSms", vip); put("smsEligibilityMsg", if (vip) "" else "开通会员后可使用短信通知")
		put("wechatBound", false); put("wechatSubscribed", false); put("canEnableWechat", false); put("wechatEligibilityMsg", "请先绑定微信公众号")
	}
}

private fun setPayPwd(kid: String, pw: String) {
	if (!PAY_PWD.matches(pw)) throw Fail(400, "支付密码为6位数字")
	payPasswords[kid] = payPwdHash(kid, pw)
}

private fun myKid(c: Ctx): String {
	val kid = c.me()["kid"] as String
	if (c.str("userKid").let { it != "" && it != kid }) throw Fail(400, "无权操作")
	return kid
}

fun accountRoutes() {
	val b = "/user/baseInfo"
	// WeChat: the code is exchanged with the WeChat stand-in; a first login (no account for the openId) answers without kid, with
	// bindingPhone 20 and the openId, which sends the app to the bind-phone page. The login pages read the envelope's status.
	route("$b/wxLogin") { c ->
		val openId = WechatAuth.exchange(c.need("code")) ?: throw Fail(400, "微信授权code无效(40029)，请重新授权")
		val data = openIdUsers[openId]?.let { Store.users[it] }?.let { login(it, false) } ?: linkedMapOf("kid" to "", "openId" to openId.also { issuedOpenIds.add(it) }, "bindingPhone" to 20)
		Reply(mapOf("code" to 200, "status" to true, "msg" to "success", "data" to data))
	}
	// One-click: the carrier stand-in's token gives the phone's number, which logs in (or signs up).
	route("$b/oneClickLogin") { c ->
		val phone = UniVerifyManager.exchange(c.need("access_token", "accessToken")) ?: throw Fail(400, "一键登录凭证无效，请使用其他方式登录")
		val old = Store.kidByPhone[phone]?.let { Store.users[it] }
		login(old ?: register(phone), old == null)
	}
	route("$b/bindPhone") { c ->
		c.any("openId").let { if (it != "") issued(it) }
		val phone = phoneOf(c, "phone")
		checkCode(phone, c.need("code", "smsCode"), true)
		val old = Store.kidByPhone[phone]?.let { Store.users[it] }
		val u = old ?: register(phone)
		c.any("openId").let { if (it != "") { openIdUsers[it] = u["kid"] as String; issuedOpenIds.remove(it) } }
		login(u, old == null)
	}
	route("$b/skipBindPhone") { c ->
		val openId = issued(c.need("openId")).also { issuedOpenIds.remove(it) }
		val known = openIdUsers[openId]?.let { Store.users[it] }
		val u = known ?: register("").also {
			Store.kidByPhone.remove("")
			it["phone"] = ""; it["nickname"] = "用户" + (it["shortKid"] as String)
			openIdUsers[openId] = it["kid"] as String
		}
		login(u, known == null)
	}
	route("$b/changePhone") { c ->
		val u = c.me()
		val phone = phoneOf(c, "newPhone", "phone")
		if (phone == u["phone"]) throw Fail(400, "新手机号与当前手机号相同")
		if (Store.kidByPhone.containsKey(phone)) throw Fail(400, "该手机号已被其他账号绑定")
		checkCode(phone, c.need("code", "smsCode"), true)
		(u["phone"] as? String)?.let { Store.kidByPhone.remove(it) }
		u["phone"] = phone
		Store.kidByPhone[phone] = u["kid"] as String
		userView(u, u["kid"] as String)
	}
	route("$b/deleteAccount") { c ->
		val u = c.me()
		val kid = myKid(c)
		val phone = u["phone"] as? String ?: ""
		if (phone == "") throw Fail(400, "请先绑定手机号")
		checkCode(phone, c.need("code", "smsCode"), true)
		Store.users.remove(kid); Store.kidByPhone.remove(phone); Store.passwords.remove(kid)
		Store.tokens.values.removeAll { it == kid }
		openIdUsers.values.removeAll { it == kid }
		null
	}

	val w = "/user/userWallet"
	route("$w/checkPayPassword") { c -> payPasswords.containsKey(myKid(c)) }
	route("$w/setPayPassword") { c ->
		val kid = myKid(c)
		if (payPasswords.containsKey(kid)) throw Fail(400, "已设置支付密码，请使用修改支付密码")
		val pw = c.need("password", "payPassword", "newPassword")
		if (c.has("confirmPassword") && c.str("confirmPassword") != pw) throw Fail(400, "两次输入的支付密码不一致")
		setPayPwd(kid, pw); null
	}
	route("$w/updatePayPassword") { c ->
		val kid = myKid(c)
		checkPayPwd(kid, c.str("oldPassword"))
		setPayPwd(kid, c.need("newPassword", "password")); null
	}
	route("$w/updatePayPasswordBySms") { c ->
		val u = c.me()
		val kid = myKid(c)
		checkCode(u["phone"] as? String ?: "", c.need("code", "smsCode"), true)
		setPayPwd(kid, c.need("newPassword", "password")); null
	}

	val p = "/user/pushConfig"
	route("$p/getConfig") { c -> myKid(c); pushConfig(c.me()) }
	route("$p/updateConfig") { c ->
		myKid(c)
		val u = c.me()
		pushConfig(u)
		val cfg = pushConfigs[u["kid"] as String]!!
		listOf("pushEnabled", "chatPushEnabled", "orderPushEnabled", "systemPushEnabled").forEach { if (c.params.containsKey(it)) cfg[it] = c.bool(it) }
		pushConfig(u)
	}
	route("$p/updateNotification") { c ->
		myKid(c)
		val u = c.me()
		val on = c.bool("enabled")
		val key = when (c.str("type")) { "sms" -> "smsNotificationEnabled"; "wechat" -> "wechatNotificationEnabled"; "miniProgram" -> "miniProgramNotificationEnabled"; else -> throw Fail(400, "未知的通知类型") }
		if (on && key == "smsNotificationEnabled" && !isVip(u)) throw Fail(400, "开通会员后可使用短信通知")
		if (on && key == "wechatNotificationEnabled") throw Fail(400, "请先绑定微信公众号")
		pushConfig(u)
		pushConfigs[u["kid"] as String]!![key] = on
		pushConfig(u)
	}

	val v = "/user/privacy"
	route("$v/getSettings") { c -> privacySettings.getOrPut(myKid(c)) { PRIVACY_KEYS.associateWithTo(LinkedHashMap()) { k -> k != "personalizedAd" } } }
	route("$v/updateSetting") { c ->
		val kid = myKid(c)
		val key = c.need("settingKey")
		if (key !in PRIVACY_KEYS) throw Fail(400, "未知的隐私设置")
		val s = privacySettings.getOrPut(kid) { PRIVACY_KEYS.associateWithTo(LinkedHashMap()) { k -> k != "personalizedAd" } }
		s[key] = c.bool("settingValue")
		s
	}
	route("$v/clearHistory") { c -> mapOf("cleared" to (userHistory.remove(myKid(c))?.size ?: 0)) }
	route("$v/exportData") { c ->
		val kid = myKid(c)
		exportRequests.firstOrNull { it["userKid"] == kid && it["status"] == 10 } ?: linkedMapOf<String, Any?>("kid" to newKid(), "userKid" to kid,
			"status" to 10, "createTime" to now()).also { exportRequests.add(it) }
	}

	// The latest app version: settings APP_LATEST_VERSION (e.g. 1.2.0), APP_UPDATE_DESC, APP_DOWNLOAD_URL.
	route("/support/appVersion/checkUpdate") { c ->
		val latest = setting("APP_LATEST_VERSION", "1.0.0")
		val has = compareVersions(latest, c.str("versionName", "0")) > 0
		linkedMapOf("hasUpdate" to has, "versionName" to latest, "versionCode" to latest.split(".").fold(0) { a, x -> a * 100 + (x.toIntOrNull() ?: 0) },
			"updateDesc" to setting("APP_UPDATE_DESC", ""), "downloadUrl" to setting("APP_DOWNLOAD_URL", ""), "forceUpdate" to false)
	}
}

private fun compareVersions(a: String, b: String): Int {
	val x = a.trimStart('v', 'V').split("."); val y = b.trimStart('v', 'V').split(".")
	for (i in 0 until maxOf(x.size, y.size)) {
		val d = (x.getOrNull(i)?.toIntOrNull() ?: 0) - (y.getOrNull(i)?.toIntOrNull() ?: 0)
		if (d != 0) return d
	}
	return 0
}
