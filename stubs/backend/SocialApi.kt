// Backend replacement: the social area's endpoints (profile fields, follows, trends and likes, comments and replies, visitors).
package backend

/** Social state: follows, trends, likes, comments, replies and visits. */
object Social {
	/** userKid -> the kids they follow (in order of following). */
	val follows = HashMap<String, LinkedHashSet<String>>()
	/** Trends, newest first. */
	val trends = ArrayList<Row>()
	/** trend kid -> the kids of users who liked it. */
	val likes = HashMap<String, LinkedHashSet<String>>()
	/** "trend kid|user kid" -> when that like was given. */
	val likedAt = HashMap<String, Long>()
	val comments = ArrayList<Row>()
	val replies = ArrayList<Row>()
	/** One row per (owner, visitor): count, last time, read flag. */
	val visits = ArrayList<Row>()
	/** Users whose comment inbox was last cleared at the given time. */
	val commentsReadAt = HashMap<String, Long>()
	fun following(a: String, b: String) = follows[a]?.contains(b) == true
	fun fans(kid: String) = follows.filter { it.value.contains(kid) }.keys
}

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
/** Profile fields this area edits, with their checks. */
private val PROFILE_FIELDS: Map<String, (String) -> String?> = mapOf(
	"nickname" to { v -> if (v.trim().length !in 2..20) "昵称长度为2-20个字符" else null },
	"occupation" to { v -> if (v.length > 30) "职业不能超过30个字符" else null },
	"education" to { _ -> null },
	"liveCity" to { v -> if (v.length > 20) "城市不能超过20个字符" else null },
	"signature" to { v -> if (v.length > 50) "个性签名不能超过50个字符" else null },
	"realname" to { _ -> null }, "weixinNumber" to { _ -> null },
	"contactPhone" to { v -> if (v != "" && !Regex("^\\d{11}$").matches(v)) "手机号格式不正确" else null },
	"qqNumber" to { v -> if (v != "" && !Regex("^\\d{5,15}$").matches(v)) "QQ号格式不正确" else null },
	"email" to { v -> if (v != "" && !EMAIL.matches(v)) "邮箱格式不正确" else null },
	"birthDate" to { v -> if (v != "" && !Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(v)) "日期格式不正确" else null },
	"birthdate" to { _ -> null }, "sex" to { _ -> null }, "image" to { _ -> null }, "background" to { _ -> null })

private fun user(kid: String): Row = Store.users[kid] ?: throw Fail(404, "用户不存在")
private fun brief(u: Row, viewer: String): Row = linkedMapOf("kid" to u["kid"], "userKid" to u["kid"], "nickname" to u["nickname"],
	"image" to u["image"], "avatar" to u["image"], "sex" to u["sex"], "signature" to u["signature"], "vip" to u["vip"], "vipType" to u["vipType"],
	"giftLevel" to u["giftLevel"], "isFollow" to Social.following(viewer, u["kid"] as String), "mutual" to (Social.following(viewer, u["kid"] as String) && Social.following(u["kid"] as String, viewer)))
private fun trend(kid: String): Row = Social.trends.firstOrNull { it["kid"] == kid } ?: throw Fail(404, "动态不存在")

/** A trend as [viewer] sees it: author, like state (10 liked / 20 not), counts. */
fun trendView(t: Row, viewer: String): Row {
	val v: Row = LinkedHashMap(t)
	val author = Store.users[t["userKid"]]
	v["nickname"] = author?.get("nickname"); v["userName"] = v["nickname"]; v["userImage"] = author?.get("image"); v["image"] = v["userImage"]
	v["giftLevel"] = author?.get("giftLevel") ?: 0
	v["likeNum"] = Social.likes[t["kid"]]?.size ?: 0
	v["isLike"] = if (Social.likes[t["kid"]]?.contains(viewer) == true) 10 else 20
	v["commentNum"] = Social.comments.count { it["contentKid"] == t["kid"] } + Social.replies.count { r -> Social.comments.any { it["kid"] == r["commentKid"] && it["contentKid"] == t["kid"] } }
	v["isFocus"] = if (Social.following(viewer, t["userKid"] as String)) 10 else 20
	v["isFollow"] = if (v["isFocus"] == 10) 10 else 0
	v["nickName"] = v["nickname"]; v["publishTime"] = time(t["createTime"])
	return v
}

private fun setLike(c: Ctx, on: Boolean): Any? {
	val me = c.me()["kid"] as String
	val t = trend(c.need("discoverKid", "contentKid", "kid"))
	val set = Social.likes.getOrPut(t["kid"] as String) { LinkedHashSet() }
	if (on) { set.add(me); Social.likedAt["${t["kid"]}|$me"] = now() } else set.remove(me)
	return mapOf("isLike" to if (on) 10 else 20, "likeNum" to set.size)
}

/** A time as the app shows it: `yyyy-MM-dd HH:mm:ss`. */
fun time(ms: Any?): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date((ms as? Long) ?: 0L))

private fun commentView(cm: Row, viewer: String): Row {
	val v: Row = LinkedHashMap(cm)
	Store.users[cm["userKid"]]?.let { v["nickname"] = it["nickname"]; v["image"] = it["image"]; v["userImage"] = it["image"]
		v["evaluateUserKid"] = it["kid"]; v["evaluateUserNickName"] = it["nickname"]; v["evaluateUserImage"] = it["image"] }
	v["commentTime"] = time(cm["createTime"]); v["evaluateTime"] = v["commentTime"]
	val rs = Social.replies.filter { it["commentKid"] == cm["kid"] }.map { replyView(it) }
	v["replyList"] = rs.take(3); v["replyCount"] = rs.size; v["isMine"] = cm["userKid"] == viewer
	return v
}
private fun replyView(r: Row): Row = LinkedHashMap(r).also { v ->
	Store.users[r["userKid"]]?.let { v["nickname"] = it["nickname"]; v["image"] = it["image"]; v["evaluateUserKid"] = it["kid"]; v["evaluateUserNickName"] = it["nickname"] }
	Store.users[r["replyUserKid"]]?.let { v["replyNickname"] = it["nickname"]; v["beCommentUserNickName"] = it["nickname"] }
	v["commentContent"] = r["replyContent"]; v["commentTime"] = time(r["createTime"])
	v["content"] = r["replyContent"]; v["replyTime"] = v["commentTime"]  // the comment inbox's keys
}

private fun addReply(me: String, commentKid: String, content: String, to: String): Row {
	val cm = Social.comments.firstOrNull { it["kid"] == commentKid } ?: throw Fail(404, "评论不存在")
	if (content.isBlank()) throw Fail(400, "回复内容不能为空")
	val r: Row = linkedMapOf("kid" to newKid(), "replyKid" to null, "commentKid" to commentKid, "userKid" to me,
		"replyUserKid" to to.ifEmpty { cm["userKid"] }, "replyContent" to content.trim(), "createTime" to now())
	r["replyKid"] = r["kid"]
	Social.replies.add(r)
	return r
}

fun socialRoutes() {
	specialityRoutes()
	Store.profileExtras.add { u, viewer ->
		val kid = u["kid"] as String
		mapOf("focusCount" to (Social.follows[kid]?.size ?: 0), "followerCount" to Social.fans(kid).size,
			"isFocus" to if (Social.following(viewer, kid)) 10 else 20,
			"beLikedCount" to Social.trends.filter { it["userKid"] == kid }.sumOf { Social.likes[it["kid"]]?.size ?: 0 })
	}
	// Profile edit: this area's fields are checked and kept, then the account area's handler saves the rest.
	val b = "/user/baseInfo"
	val base = routes["$b/updateBaseInfo"]
	route("$b/updateBaseInfo") { c ->
		val u = c.me()
		if (c.has("kid") && c.str("kid") != u["kid"]) throw Fail(400, "无权修改")
		PROFILE_FIELDS.forEach { (k, check) -> if (c.params.containsKey(k)) check(c.str(k))?.let { throw Fail(400, it) } }
		PROFILE_FIELDS.keys.forEach { k -> if (c.params.containsKey(k)) u[k] = c.str(k).trim() }
		if (c.params.containsKey("birthdate")) u["birthDate"] = u["birthdate"]
		if (c.params.containsKey("image")) u["avatar"] = u["image"]
		base?.invoke(c) ?: userView(u, u["kid"] as String)
	}
	// Follows
	val f = "/user/userFocus"
	route("$f/addFocus") { c ->
		val me = c.me()["kid"] as String
		val to = user(c.need("focusUserKid", "focusUserkid"))["kid"] as String
		if (to == me) throw Fail(400, "不能关注自己")
		Social.follows.getOrPut(me) { LinkedHashSet() }.add(to); true
	}
	route("$f/cancelFocus") { c -> Social.follows[c.me()["kid"]]?.remove(c.need("focusUserKid", "focusUserkid")); false }
	route("$f/queryFocusList") { c ->
		val kid = c.any("userKid").ifEmpty { c.me()["kid"] as String }
		page(c, (Social.follows[kid] ?: emptySet<String>()).reversed().mapNotNull { Store.users[it] }.map { brief(it, c.uid ?: kid) })
	}
	route("$f/queryFollowerList") { c ->
		val kid = c.any("userKid").ifEmpty { c.me()["kid"] as String }
		page(c, Social.fans(kid).reversed().mapNotNull { Store.users[it] }.map { brief(it, c.uid ?: kid) })
	}
	// Trends
	val d = "/dynamic/v1"
	route("$d/addDynamic") { c ->
		val me = c.me()["kid"] as String
		if (c.any("userKid").let { it != "" && it != me }) throw Fail(400, "无权操作")
		val pics = (c.params["picUrls"] as? List<*>)?.map { it.toString() } ?: c.str("picUrls").split(",").filter { it.isNotBlank() }
		val type = c.int("insertType")
		if (pics.size > 9) throw Fail(400, "最多上传9张图片")
		if (type == 3 && c.str("mediaName") == "") throw Fail(400, "请上传视频")
		if (c.str("discoverContent").isBlank() && pics.isEmpty() && c.str("mediaName") == "") throw Fail(400, "请输入动态内容")
		val kid = newKid()
		val t: Row = linkedMapOf("kid" to kid, "discoverKid" to kid, "userKid" to me, "insertType" to type, "discoverContent" to c.str("discoverContent"),
			"picList" to pics.map { mapOf("picUrl" to it) }, "picUrls" to pics, "mediaName" to c.str("mediaName"), "videoPic" to c.str("videoPic"),
			"mediaType" to if (type == 3) 20 else 10, "discoverAddress" to c.str("discoverAddress"), "discoverLat" to c.str("discoverLat"),
			"discoverLng" to c.str("discoverLng"), "latitude" to c.num("discoverLat"), "longitude" to c.num("discoverLng"), "lineKid" to c.str("kid"), "onTop" to 20, "privatel" to 10, "createTime" to now())
		Social.trends.add(0, t)
		trendView(t, me)
	}
	route("$d/queryAllDynamic") { c ->
		val viewer = c.any("userKid", "currentUserKid").ifEmpty { c.uid ?: "" }
		val media = c.int("mediaType")
		page(c, Social.trends.filter { it["privatel"] != 20 && (media == 0 || it["mediaType"] == media) }.map { trendView(it, viewer) })
	}
	route("$d/queryUserDynamic") { c ->
		val owner = c.need("userKid")
		val viewer = c.any("currentUserKid").ifEmpty { c.uid ?: "" }
		val list = Social.trends.filter { it["userKid"] == owner && (viewer == owner || it["privatel"] != 20) }.sortedBy { if (it["onTop"] == 10) 0 else 1 }
		page(c, list.map { trendView(it, viewer) })
	}
	route("$d/queryDynamicDetail") { c ->
		val t = trend(c.need("kid", "dynamicKid", "discoverKid"))
		val viewer = c.uid ?: ""
		if (t["privatel"] == 20 && t["userKid"] != viewer) throw Fail(404, "动态不存在")
		// The detail page counts only isLike 1 as liked.
		trendView(t, viewer).apply { put("isLike", if (get("isLike") == 10) 1 else 0) }
	}
	fun mine(c: Ctx): Row = trend(c.need("kid", "discoverKid")).also { if (it["userKid"] != c.me()["kid"]) throw Fail(400, "无权操作") }
	route("$d/setTop") { c ->
		val t = mine(c)
		val u = c.me()
		if (c.bool("isTop") && (u["vip"] as? Number)?.toInt() != 20) throw Fail(400, "置顶功能需要开通会员")
		t["onTop"] = if (c.bool("isTop")) 10 else 20; t["onTop"]
	}
	route("$d/setPrivate") { c -> mine(c).let { it["privatel"] = if (c.bool("isPrivate")) 20 else 10; it["privatel"] } }
	route("$d/deleteDynamic") { c -> Social.trends.remove(mine(c)); null }
	// Likes
	route("/behavior/like/addLike") { c -> setLike(c, true) }
	route("/behavior/like/cancelLike") { c -> setLike(c, false) }
	route("/behavior/like/doUp") { c -> setLike(c, Social.likes[c.need("contentKid", "discoverKid", "kid")]?.contains(c.me()["kid"]) != true) }
	// Comments and replies
	val cm = "/behavior/comment"
	route("$cm/addComment") { c ->
		val me = c.me()["kid"] as String
		if (c.has("commentKid")) return@route addReply(me, c.str("commentKid"), c.need("commentContent", "replyContent"), c.any("beCommentUserKid", "replyUserKid"))
		val t = trend(c.need("contentKid"))
		val text = c.need("commentContent").trim()
		val row: Row = linkedMapOf("kid" to newKid(), "commentKid" to null, "contentKid" to t["kid"], "commentModule" to c.str("commentModule", "2"),
			"userKid" to me, "ownerKid" to t["userKid"], "commentContent" to text, "createTime" to now())
		row["commentKid"] = row["kid"]
		Social.comments.add(0, row)
		commentView(row, me)
	}
	route("$cm/commentList") { c -> val v = c.uid ?: ""; page(c, Social.comments.filter { it["contentKid"] == c.need("contentKid", "discoverKid") }.map { commentView(it, v) }) }
	route("$cm/myList") { c ->
		val me = c.me()["kid"] as String
		val readAt = Social.commentsReadAt[me] ?: 0L
		val type = c.int("type")
		// Others' comments on my trends, in the inbox's shape (content, time, type 2 = trend, user, target).
		val list = Social.comments.filter { it["ownerKid"] == me && it["userKid"] != me && (type == 0 || type == 2) }.map { commentView(it, me).apply { put("isRead", (it["createTime"] as Long) <= readAt)
			put("content", it["commentContent"]); put("time", get("commentTime")); put("type", 2); put("user", mapOf("nickname" to get("nickname"), "avatar" to get("image"))); put("target", mapOf("kid" to it["contentKid"], "type" to 2)) } }
		// Others' likes on my trends (type 3), newest first among the comments.
		val likes = if (type != 0 && type != 3) emptyList() else Social.trends.filter { it["userKid"] == me }.flatMap { t -> Social.likes[t["kid"]].orEmpty().filter { it != me }.map { u ->
			val at = Social.likedAt["${t["kid"]}|$u"] ?: 0L
			linkedMapOf<String, Any?>("commentKid" to "like-${t["kid"]}-$u", "content" to "赞了你的动态", "time" to time(at), "createTime" to at, "type" to 3, "isRead" to (at <= readAt),
				"user" to mapOf("nickname" to Store.users[u]?.get("nickname"), "avatar" to Store.users[u]?.get("image")), "target" to mapOf("kid" to t["kid"], "type" to 2)) } }
		page(c, (list + likes).sortedByDescending { it["createTime"] as Long })
	}
	route("$cm/markAllRead") { c -> Social.commentsReadAt[c.me()["kid"] as String] = now(); null }
	route("$cm/v1/deleteComment") { c ->
		val me = c.me()["kid"] as String
		if (c.has("replyKid")) {
			val r = Social.replies.firstOrNull { it["kid"] == c.str("replyKid") } ?: throw Fail(404, "回复不存在")
			if (r["userKid"] != me) throw Fail(400, "只能删除自己的回复")
			Social.replies.remove(r)
		} else {
			val row = Social.comments.firstOrNull { it["kid"] == c.need("commentKid") } ?: throw Fail(404, "评论不存在")
			if (row["userKid"] != me && row["ownerKid"] != me) throw Fail(400, "只能删除自己的评论")  // or one on my own trend
			Social.comments.remove(row); Social.replies.removeIf { it["commentKid"] == row["kid"] }
		}
		null
	}
	route("/behavior/reply/addReply") { c -> addReply(c.me()["kid"] as String, c.need("commentKid"), c.need("replyContent", "commentContent"), c.any("replyUserKid", "beCommentUserKid")) }
	route("/behavior/reply/replyList") { c -> page(c, Social.replies.filter { it["commentKid"] == c.need("commentKid") }.map { replyView(it) }) }
	// Visitors
	val vs = "/behavior/visitor"
	route("$vs/addVisitor") { c ->
		val me = c.me()["kid"] as String
		// The visited user: contentKid, else whichever of userKid / visitUserKid is not the visitor.
		val owner = listOf("contentKid", "userKid", "visitUserKid").map { c.str(it) }.firstOrNull { it != "" && it != me } ?: return@route false
		user(owner)
		val row = Social.visits.firstOrNull { it["userKid"] == owner && it["visitorKid"] == me }
			?: linkedMapOf<String, Any?>("userKid" to owner, "visitorKid" to me, "count" to 0).also { Social.visits.add(it) }
		row["count"] = (row["count"] as Int) + 1; row["lastVisitTime"] = now(); row["isRead"] = false; row["visitType"] = c.str("visitType", "profile")
		true
	}
	route("$vs/queryVisitor") { c ->
		val me = c.me()["kid"] as String
		page(c, Social.visits.filter { it["userKid"] == me }.sortedByDescending { it["lastVisitTime"] as Long }.map { r ->
			LinkedHashMap(r).apply { Store.users[r["visitorKid"]]?.let { put("nickname", it["nickname"]); put("avatar", it["image"]) }; put("lastVisitTime", time(r["lastVisitTime"])) }
		}).let { it + ("items" to it["list"]) + ("unread" to Social.visits.count { v -> v["userKid"] == me && v["isRead"] == false }) }
	}
	route("$vs/markVisitorAsRead") { c -> val me = c.me()["kid"]; Social.visits.filter { it["userKid"] == me }.forEach { it["isRead"] = true }; null }
}

/** Speciality tags (languages and labels): the language catalogue and each user's custom ones; the labels' catalogue and everyone's picks are GuideStore's. */
object Spec {
	val languages: List<Row> = listOf("普通话", "粤语", "英语", "日语", "韩语", "法语", "德语", "西班牙语", "俄语")
		.mapIndexed { i, n -> linkedMapOf<String, Any?>("kid" to "lang${i + 1}", "languageName" to n) }
	/** userKid -> custom rows {kid, type (language / label), name}. */
	val custom = HashMap<String, ArrayList<Row>>()
}

private fun specialityRoutes() {
	val uf = "/user/userForte"
	fun picks(type: String) = if (type == "language") GuideStore.languages else GuideStore.labels
	fun items(uid: String, type: String, custom: Boolean): List<Row> {
		val src = if (custom) Spec.custom[uid].orEmpty().filter { it["type"] == type } else if (type == "language") Spec.languages else GuideStore.forteCatalog
		return src.map { r -> val n = r["name"] ?: r["${type}Name"]
			linkedMapOf("kid" to r["kid"], "name" to n, "${type}Name" to n, "isSelected" to (r["kid"] in picks(type)[uid].orEmpty()), "isCustomized" to custom) }
	}
	// A user's homepage lists that user's routes (userKid); otherwise the home list answers.
	val lines = routes["/line/lineInfo/queryList"]
	route("/line/lineInfo/queryList") { c -> if (c.has("userKid")) page(c, Store.lines.filter { it["userKid"] == c.str("userKid") }) else lines?.invoke(c) }
	route("$uf/queryAllSpeciality") { c ->
		val uid = c.any("userKid", "kid").ifEmpty { c.me()["kid"] as String }
		mapOf("systemLanguages" to items(uid, "language", false), "customLanguages" to items(uid, "language", true),
			"systemLabels" to items(uid, "label", false), "customLabels" to items(uid, "label", true))
	}
	route("$uf/addUserSpeciality") { c ->
		val uid = c.me()["kid"] as String
		fun chosen(k: String, type: String, max: Int): List<String> {
			val ks = (c.params[k] as? List<*>).orEmpty().map { it.toString() }.distinct()
			val known = items(uid, type, false) + items(uid, type, true)
			if (ks.any { id -> known.none { it["kid"] == id } }) throw Fail(400, "标签不存在")
			if (ks.size > max) throw Fail(400, if (type == "language") "最多选择${max}种语言" else "最多选择${max}种标签")
			return ks
		}
		val langs = chosen("languageKids", "language", 4); val labels = chosen("labelKids", "label", 5)
		if (langs.isEmpty() && labels.isEmpty()) throw Fail(400, "请至少选择一种语言或标签")
		GuideStore.languages[uid] = LinkedHashSet(langs); GuideStore.labels[uid] = LinkedHashSet(labels); null
	}
	listOf("language" to "Language", "label" to "Label").forEach { (type, t) ->
		route("$uf/addCustom$t") { c ->
			val uid = c.me()["kid"] as String
			val name = c.need("${type}Name", "content", "name").trim()
			val mine = Spec.custom.getOrPut(uid) { ArrayList() }
			if (name.length > 10) throw Fail(400, "不能超过10个字符")
			if (items(uid, type, false).any { it["name"] == name } || mine.any { it["type"] == type && it["name"] == name }) throw Fail(400, "已存在")
			linkedMapOf<String, Any?>("kid" to newKid(), "type" to type, "name" to name).also { mine.add(it) }
		}
		// Deleting a custom one drops it (and its pick); otherwise the guide area's handler removes the pick.
		val prev = routes["$uf/deleteUser$t"]
		route("$uf/deleteUser$t") { c ->
			val uid = c.me()["kid"] as String
			val k = c.need("${type}Kid", "kid")
			if (Spec.custom[uid]?.removeIf { it["type"] == type && it["kid"] == k } == true) { picks(type)[uid]?.remove(k); null }
			else (prev ?: throw Fail(404, "标签不存在"))(c)
		}
	}
}
