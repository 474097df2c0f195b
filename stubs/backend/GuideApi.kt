// Backend replacement: the guide area's endpoints (guide cards, specialities, reviews, promotion; routes; search; city list).
package backend

/** Guide-area state beside Store.guides / Store.lines: specialities and reviews (the order area adds reviews). */
object GuideStore {
	/** The speciality catalogue every user picks from. */
	val forteCatalog: List<Row> = listOf("美食", "摄影", "历史文化", "户外徒步", "自驾", "亲子", "购物", "夜生活", "博物馆", "小语种")
		.mapIndexed { i, n -> linkedMapOf<String, Any?>("kid" to "forte${i + 1}", "labelName" to n) }
	/** Each user's picked labels and languages (kids). */
	val labels = HashMap<String, LinkedHashSet<String>>()
	val languages = HashMap<String, LinkedHashSet<String>>()
	/** Reviews of guides: {kid, guideKid (the guide's userKid), evaluateUserKid, starLevel, commentContent, evaluateTime}. */
	val evaluations = ArrayList<Row>()
}

private const val CITIES = "A:阿坝藏族羌族自治州,安康市,安庆市,鞍山市,安顺市,安阳市|B:白城市,百色市,蚌埠市,保定市,宝鸡市,包头市,北海市,北京市,本溪市,滨州市|C:沧州市,常德市,常州市,潮州市,承德市,成都市,郴州市,赤峰市,重庆市|D:大连市,大理白族自治州,丹东市,大庆市,大同市,达州市,德阳市,德州市,定西市,东莞市,东营市|F:防城港市,佛山市,抚顺市,阜新市,阜阳市,抚州市,福州市|G:赣州市,广安市,广元市,广州市,贵港市,桂林市,贵阳市,固原市|H:哈尔滨市,海口市,邯郸市,杭州市,汉中市,鹤壁市,河池市,合肥市,鹤岗市,黑河市,衡水市,衡阳市,河源市,菏泽市,贺州市,淮安市,淮北市,怀化市,淮南市,黄冈市,黄山市,黄石市,呼和浩特市,惠州市,葫芦岛市,呼伦贝尔市,湖州市|J:佳木斯市,江门市,吉安市,焦作市,嘉兴市,嘉峪关市,揭阳市,吉林市,济南市,金昌市,晋城市,景德镇市,荆门市,荆州市,金华市,济宁市,晋中市,锦州市,九江市,酒泉市,鸡西市|K:开封市,喀什地区,克拉玛依市,昆明市|L:兰州市,拉萨市,乐山市,连云港市,临沂市,柳州市,洛阳市,泸州市|M:马鞍山市,茂名市,绵阳市,牡丹江市|N:南昌市,南充市,南京市,南宁市,南通市,南阳市,宁波市|P:盘锦市,攀枝花市,平顶山市,莆田市|Q:青岛市,清远市,秦皇岛市,泉州市,曲靖市,衢州市|R:日照市|S:三亚市,厦门市,上海市,汕头市,韶关市,绍兴市,沈阳市,深圳市,石家庄市,苏州市|T:泰安市,太原市,台州市,唐山市,天津市|W:威海市,潍坊市,温州市,芜湖市,乌鲁木齐市,无锡市,武汉市|X:西安市,湘潭市,襄阳市,咸阳市,西宁市,徐州市|Y:烟台市,延安市,盐城市,扬州市,宜宾市,宜昌市,银川市,岳阳市,运城市|Z:枣庄市,张家口市,漳州市,肇庆市,镇江市,郑州市,中山市,珠海市,株洲市,淄博市,遵义市"
private val HOT = listOf("北京市", "上海市", "广州市", "深圳市", "成都市", "杭州市", "西安市", "重庆市")

private fun guideOf(kid: String): Row? = Store.guides.firstOrNull { it["memberGuideKid"] == kid || it["userKid"] == kid }
private fun myGuide(c: Ctx): Row {
	val me = c.me()["kid"]
	val g = guideOf(c.need("memberGuideKid", "kid")) ?: throw Fail(404, "向导信息不存在")
	if (g["userKid"] != me) throw Fail(400, "无权操作")
	return g
}
private fun fortesOf(uid: String): List<Row> = GuideStore.labels[uid].orEmpty().mapNotNull { k -> GuideStore.forteCatalog.firstOrNull { it["kid"] == k } }
	.map { linkedMapOf<String, Any?>("forteKid" to it["kid"], "kid" to it["kid"], "labelName" to it["labelName"]) }

/** Copies the owner's current profile into a guide or route row (name and avatar shown on the cards). */
fun withOwner(r: Row): Row {
	val u = Store.users[r["userKid"]] ?: return r
	listOf("nickname", "avatar", "sex", "age", "shortKid", "vipType", "giftLevel").forEach { r[it] = u[it] }
	runCatching { r["age"] = java.time.Period.between(java.time.LocalDate.parse(u["birthDate"].toString()), java.time.LocalDate.now()).years }
	r["image"] = u["avatar"].takeUnless { it == "" } ?: u["image"]
	return r
}

private fun guideView(g: Row): Row {
	val uid = g["userKid"] as String
	val mine = GuideStore.evaluations.filter { it["guideKid"] == uid }
	g["userFortes"] = fortesOf(uid)
	g["serviceScore"] = if (mine.isEmpty()) 5.0 else mine.map { (it["starLevel"] as Number).toDouble() }.average()
	g["commentCount"] = mine.size
	return withOwner(g)
}

/** A user's saved languages or labels ([type] language / label) as the homepage reads them (userLanguageOutVos / userLabelOutvos). */
private fun specsOf(uid: String, type: String): List<Row> = (if (type == "language") GuideStore.languages else GuideStore.labels)[uid].orEmpty().map { k ->
	val custom = Spec.custom[uid].orEmpty().firstOrNull { it["kid"] == k }
	val r = custom ?: (if (type == "language") Spec.languages else GuideStore.forteCatalog).firstOrNull { it["kid"] == k }
	val n = r?.get("name") ?: r?.get("${type}Name") ?: k
	linkedMapOf("kid" to k, "name" to n, "${type}Name" to n, "isCustom" to (custom != null))
}

/** Profile fields of the user view: age from birthDate, saved languages and labels, the reviews' score and count, and the guide card's fields. */
private fun profileFields(u: Row): Map<String, Any?> {
	val uid = u["kid"] as String
	val stars = GuideStore.evaluations.filter { it["guideKid"] == uid }.map { (it["starLevel"] as Number).toDouble() }
	val age = runCatching { java.time.Period.between(java.time.LocalDate.parse(u["birthDate"].toString()), java.time.LocalDate.now()).years }.getOrDefault(0)
	val f: Row = linkedMapOf("age" to age, "userLanguageOutVos" to specsOf(uid, "language"), "userLabelOutvos" to specsOf(uid, "label"),
		"starLevel" to if (stars.isEmpty()) 0.0 else Math.round(stars.average() * 10) / 10.0, "beEvaluateCount" to stars.size)
	Store.guides.firstOrNull { it["userKid"] == uid }?.let { g -> f.putAll(mapOf("servicePrice" to g["servicePrice"],
		"accessiblePlace" to g["accessiblePlace"], "guideDescribe" to g["guideDescribe"], "serviceFeature" to g["guideDescribe"], "userFortes" to fortesOf(uid))) }
	return f
}

private fun lineView(l: Row, viewer: String): Row {
	withOwner(l)
	val guide = guideOf(l["userKid"] as String)
	val u = Store.users[l["userKid"]] ?: emptyMap<String, Any?>()
	val guideCard: Row = linkedMapOf("userKid" to l["userKid"], "memberGuideKid" to guide?.get("memberGuideKid"), "avatar" to l["image"],
		"nickname" to u["nickname"], "sex" to u["sex"], "age" to l["age"], "vipType" to u["vipType"], "giftLevel" to u["giftLevel"],
		"score" to (guide?.let { guideView(it)["serviceScore"] } ?: 5.0), "introduction" to (guide?.get("guideDescribe") ?: u["signature"]),
		"city" to (guide?.get("city") ?: l["lineAddress"]), "labels" to fortesOf(l["userKid"] as String))
	return linkedMapOf("line" to l, "guide" to guideCard, "schedules" to emptyList<Any>(), "lineDetail" to l["newFeature"],
		"customFeature" to l["newFeature"], "schedule" to l["newPlan"], "costNotice" to l["newNotice"], "departureTime" to l["departureDate"],
		"departureTimestamp" to (runCatching { java.time.LocalDate.parse(l["departureDate"] as String).toEpochDay() * 86_400_000 }.getOrNull() ?: 0),
		"isMine" to (viewer == l["userKid"]))
}

private fun matches(r: Row, kw: String, vararg ks: String) = ks.any { (r[it]?.toString() ?: "").contains(kw, ignoreCase = true) }
private fun kids(v: Any?): List<String> = when (v) { is List<*> -> v.map { it.toString() }; null -> emptyList(); else -> v.toString().split(",") }.map { it.trim() }.filter { it != "" }

fun guideRoutes() {
	Store.profileExtras.add { u, _ -> profileFields(u) }
	val g = "/guide/guideInfo"
	// No card yet: data null (the form stays empty; the detail page opens addGuide)
	route("$g/queryDetail") { c -> guideOf(c.need("userKid", "kid", "memberGuideKid"))?.let { guideView(it) } }
	route("$g/publish") { c ->
		val me = c.me()
		val uid = me["kid"] as String
		val places = kids(c.params["accessiblePlace"])
		val price = c.num("servicePrice")
		val desc = c.str("guideDescribe").trim()
		when {
			c.str("imagePhoto") == "" -> throw Fail(400, "请上传向导照片")
			places.isEmpty() -> throw Fail(400, "请选择服务城市")
			places.size > 10 -> throw Fail(400, "服务城市最多10个")
			price <= 0 -> throw Fail(400, "请填写正确的服务费用")
			desc == "" || desc.length > 500 -> throw Fail(400, "请填写500字以内的向导简介")
		}
		// A card's memberGuideKid is its owner's user kid (the app opens the guide's homepage, chat and booking with it)
		val old = guideOf(uid)
		if (c.has("memberGuideKid") && c.str("memberGuideKid") != old?.get("memberGuideKid") && c.str("memberGuideKid") != uid) throw Fail(400, "无权操作")
		val row = old ?: linkedMapOf<String, Any?>("memberGuideKid" to uid, "userKid" to uid, "guideStatus" to 10,
			"guideIdentity" to 10, "operateRate" to 20, "connectedNum" to 0, "idAuth" to 0, "officialAuth" to 0, "createTime" to now()).also { Store.guides.add(0, it) }
		GuideStore.labels[uid] = LinkedHashSet(kids(c.params["labelKids"]).filter { k -> GuideStore.forteCatalog.any { it["kid"] == k } }.ifEmpty { GuideStore.labels[uid].orEmpty().toList() })
		if (c.params.containsKey("languageKids")) GuideStore.languages[uid] = LinkedHashSet(kids(c.params["languageKids"]))
		row.putAll(mapOf("kid" to row["memberGuideKid"], "imagePhoto" to c.str("imagePhoto"), "guideImg" to c.str("imagePhoto"), "accessiblePlace" to places.joinToString(","),
			"city" to places[0], "userCity" to places[0], "servicePrice" to price, "price" to price, "guideDescribe" to desc, "serviceLabel" to c.str("serviceLabel"),
			"latitude" to c.num("latitude"), "longitude" to c.num("longitude"), "updateTime" to now()))
		guideView(row)
	}
	route("$g/toggleStatus") { c -> myGuide(c).also { it["guideStatus"] = if (it["guideStatus"] == 10) 20 else 10 }["guideStatus"] }
	route("$g/updatePromotion") { c ->
		val row = myGuide(c)
		val rate = c.num("operateRate", (row["operateRate"] as Number).toDouble())
		if (rate < 0 || rate > 100) throw Fail(400, "佣金比例须在0-100之间")
		val identity = c.int("guideIdentity", row["guideIdentity"] as Int)
		if (identity != 10 && identity != 20) throw Fail(400, "推荐设置无效")
		row["operateRate"] = if (rate % 1.0 == 0.0) rate.toInt() else rate
		row["guideIdentity"] = identity
		guideView(row)
	}
	route("/guide/guideEvaluate/queryList") { c ->
		val guide = guideOf(c.need("userKid", "guideKid", "memberGuideKid"))
		val uid = guide?.get("userKid") ?: c.str("userKid")
		page(c, GuideStore.evaluations.filter { it["guideKid"] == uid }.sortedByDescending { it["evaluateTime"] as? Long ?: 0 }.map { e ->
			LinkedHashMap(e).apply { Store.users[e["evaluateUserKid"]]?.let { put("evaluateUserNickName", it["nickname"]); put("evaluateUserImage", it["avatar"]) } }
		})
	}

	// 擅长（标签与语言）：目录 + 每个用户的选择（isSelected 为文字 "true"/"false"，页面按文字读）
	val f = "/user/userForte"
	fun forteRoute(p: String, h: (Ctx) -> Any?) { if (!routes.containsKey("$f/$p")) route("$f/$p", h) }
	forteRoute("queryUserForte") { c ->
		val uid = c.any("userKid").ifEmpty { c.me()["kid"] as String }
		val mine = GuideStore.labels[uid].orEmpty()
		mapOf("fortes" to GuideStore.forteCatalog.map { LinkedHashMap(it).apply { put("isSelected", (it["kid"] in mine).toString()); put("itemType", "label") } },
			"languages" to GuideStore.languages[uid].orEmpty().map { mapOf("kid" to it, "languageName" to it) })
	}
	forteRoute("addUserForte") { c ->
		val uid = c.me()["kid"] as String
		val ks = kids(c.params["forteKids"]).filter { k -> GuideStore.forteCatalog.any { it["kid"] == k } }
		if (ks.isEmpty()) throw Fail(400, "请至少选择一个擅长标签")
		GuideStore.labels[uid] = LinkedHashSet(ks); null
	}
	forteRoute("deleteUserLabel") { c ->
		val uid = c.me()["kid"] as String
		if (GuideStore.labels[uid]?.remove(c.need("labelKid", "kid")) != true) throw Fail(404, "该擅长不存在"); null
	}
	forteRoute("deleteUserLanguage") { c ->
		val uid = c.me()["kid"] as String
		if (GuideStore.languages[uid]?.remove(c.need("languageKid", "kid")) != true) throw Fail(404, "该语言不存在"); null
	}

	val l = "/line/lineInfo"
	route("$l/publish") { c ->
		val uid = c.me()["kid"] as String
		val title = c.str("lineTitle").trim()
		val price = c.num("tripPrice")
		val pics = (c.params["homePics"] as? List<*>).orEmpty().mapNotNull { p -> ((p as? Map<*, *>)?.get("picUrl") ?: p)?.toString()?.ifEmpty { null } }
		when {
			title == "" || title.length > 50 -> throw Fail(400, "请填写50字以内的路线标题")
			price <= 0 -> throw Fail(400, "请填写正确的价格")
			c.str("lineAddress").trim() == "" -> throw Fail(400, "请选择出发城市")
			pics.isEmpty() -> throw Fail(400, "请上传路线图片")
		}
		// A kid not known yet is the new route's own (the packageB form makes it before publishing)
		val row = Store.lines.firstOrNull { it["kid"] == c.str("kid") }?.also { if (it["userKid"] != uid) throw Fail(400, "无权操作") }
			?: linkedMapOf<String, Any?>("kid" to c.str("kid").ifEmpty { newKid() }, "userKid" to uid, "likeCount" to 0, "viewCount" to 0, "orderCount" to 0, "createTime" to now()).also { it["lineKid"] = it["kid"]; Store.lines.add(0, it) }
		val cost = c.params["lineCostInVo"] as? Map<*, *>
		row.putAll(mapOf("lineTitle" to title, "tripPrice" to price, "linePrice" to price, "lineAddress" to c.str("lineAddress").trim(),
			"lineCity" to c.str("lineAddress").trim(), "departureCity" to c.str("lineAddress").trim(), "cityName" to c.str("lineAddress").trim(),
			"price" to price, "lineType" to c.int("lineType", 20), "departureDate" to c.str("departureDate"), "lineDisplay" to c.int("lineDisplay", 10),
			"homePics" to pics.mapIndexed { i, p -> mapOf("picUrl" to p, "picSort" to i) }, "lineImage" to pics[0], "coverImage" to pics[0],
			"guideKid" to guideOf(uid)?.get("memberGuideKid"), "updateTime" to now()))
		if (c.params.containsKey("routeDetail")) row["newFeature"] = c.str("routeDetail")
		if (cost != null) { row["newPlan"] = cost["tripRule"]?.toString(); row["newNotice"] = listOfNotNull(cost["costInclude"], cost["refundInstruction"]).joinToString("\n") }
		withOwner(row)
	}
	route("$l/queryDetail") { c ->
		val row = Store.lines.firstOrNull { it["kid"] == c.need("kid", "lineKid", "id") } ?: throw Fail(404, "路线不存在")
		if (c.uid != row["userKid"]) row["viewCount"] = (row["viewCount"] as Int) + 1
		lineView(row, c.uid ?: "")
	}
	route("$l/updateDetail") { c ->
		val row = Store.lines.firstOrNull { it["kid"] == c.need("lineKid", "kid") } ?: throw Fail(404, "路线不存在")
		if (row["userKid"] != c.me()["kid"]) throw Fail(400, "无权操作")
		val field = when (c.int("type")) { 10 -> "newFeature"; 20 -> "newPlan"; 30 -> "newNotice"; else -> throw Fail(400, "类型无效") }
		row[field] = c.str("text"); row["updateTime"] = now(); null
	}

	route("/search/searchByType") { c ->
		val kw = c.need("keyword", "key").trim()
		val type = c.int("searchType", 10)
		val list: List<Row> = when (type) {
			10 -> Store.guides.filter { matches(withOwner(it), kw, "nickname", "guideDescribe", "accessiblePlace", "serviceLabel", "shortKid") }.map { guideView(it) }
			20 -> Store.users.values.filter { it["kid"] !in Store.banned && matches(it, kw, "nickname", "shortKid", "signature") }.map { userView(it, c.uid ?: "") }
			40 -> Store.lines.filter { matches(it, kw, "lineTitle", "lineAddress", "newFeature") }.map { withOwner(it) }
			30 -> HomeStore.merchants.filter { matches(it, kw, "merchantName", "name", "address", "city", "cityName") }
			50 -> Social.trends.filter { it["privatel"] != 20 && matches(it, kw, "discoverContent", "discoverAddress") }.map { trendView(withOwner(LinkedHashMap(it)), c.uid ?: "") }
			else -> throw Fail(400, "搜索类型无效")
		}
		page(c, list) + mapOf("searchType" to type, "keyword" to kw)
	}

	route("/support/city/queryCityList") { c ->
		val q = c.str("searchCondition").trim()
		val groups = LinkedHashMap<String, List<String>>()
		CITIES.split("|").forEach { part -> part.substringAfter(":").split(",").filter { q == "" || it.contains(q) }.takeIf { it.isNotEmpty() }?.let { groups[part.substringBefore(":")] = it } }
		val counts = (Store.guides.map { it["city"] } + Store.lines.map { it["lineAddress"] }).groupingBy { it }.eachCount()
		val hot = (counts.entries.sortedByDescending { it.value }.map { it.key.toString() } + HOT).distinct().take(8)
		mapOf("hotCityList" to hot, "allCityList" to groups)
	}

	// 推荐关注：我未关注的其他用户（粉丝多的在前）
	route("/dynamic/recommendFollows") { c ->
		val me = c.uid ?: ""
		page(c, Store.users.values.filter { it["kid"] != me && it["kid"] !in Store.banned && !Social.following(me, it["kid"].toString()) }
			.sortedByDescending { Social.fans(it["kid"].toString()).size }.map { userView(it, me) })
	}

	// 玩处详情；商家的向导 = merchantKid 指向它的向导行（没有时页面改列同城向导）
	route("/merchant/merchantInfo/queryDetail") { c -> c.need("kid", "id").let { k -> HomeStore.merchants.firstOrNull { it["kid"] == k } } ?: throw Fail(404, "商家不存在") }
	route("/merchant/merchantInfo/queryGuideList") { c ->
		val k = c.need("merchantKid")
		page(c, Store.guides.filter { it["merchantKid"] == k && it["guideStatus"] == 10 }.map { guideView(it) })
	}
}
