/*
 * Drives the app through TestApp text commands (tab, open, tap, input, bottom, pull, answer, pick,
 * wait) and checks the screen text each command returns. Before the pages load, it seeds the
 * backend's shared lists under backend.lock so they have rows to show. The helpers find numbered
 * elements in a screen dump, type into them, and walk the home tabs and the city page. Seeded
 * guide and route rows are inserted at index 0. The home tab's city persists from test to test, so
 * a city set here carries into later tests unless it is reset.
 */
package uni.UNI0B0B4BB

import backend.GuideStore
import backend.HomeStore
import backend.Social
import backend.Store
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Home, guides, routes, search and city. Phones 138005000xx and 138005001xx; each test uses its own city. */
class GuideTest {
	private fun app(c: String) = TestApp.cmd(c)
	/**
	 * Takes a mark first and returns TestApp.screen(m), which holds everything printed since the
	 * mark across all the commands. A toast or modal that appears mid-sequence is therefore still
	 * caught after the page has moved on.
	 */
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { app(it) }; return TestApp.screen(m) }
	/** Number of the [i]-th shown element whose line holds [text]. */
	private fun num(page: String, text: String, i: Int = 0) = Regex("""\[(\d+)][^\n]*""" + Regex.escape(text)).findAll(page).toList()[i].groupValues[1]
	/**
	 * Reads a fresh dump with "show" and types into the first element whose line holds text, which
	 * can be a placeholder or a class name. num matches "[digits]" followed by the text on the
	 * same line, because [^\n]* stops at the line end. It throws an index error when fewer than
	 * i+1 lines match.
	 */
	private fun put(text: String, v: String) = app("input ${num(app("show"), text)} $v")
	/**
	 * An 8x8 RGB PNG is written to a temp file on first use only, and its path is what every
	 * "pick" command hands to the picker.
	 */
	private val photo: String by lazy { File.createTempFile("photo", ".png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.absolutePath }
	/** Picks a photo after tapping [what] (the permission modal is answered when it shows). */
	private fun pickPhoto(what: String) { if (said(what).contains("[modal] 权限申请")) app("answer confirm"); app("pick $photo") }
	/** On the city page: searches [city] and taps it. */
	private fun pickCity(city: String): String { put("搜索城市", city.take(2)); return app("tap $city") }
	/** The home tab's second list (定制; the search bar's placeholder also holds that word). */
	private fun routesTab() = app("tap " + num(app("show"), "tab-item", 1))
	/** Home tab on its guide list, with its city set on the city page. */
	private fun homeIn(city: String): String { homeGuides(); app("tap ▼"); return pickCity(city) }
	/**
	 * Taps the first "tab-item" line (the guide list), while routesTab taps the second.
	 */
	private fun homeGuides() { app("tab /pages/index/index"); app("tap " + num(app("show"), "tab-item")) }
	/**
	 * Starts from defaults: status 10, identity 10, rate 20, price 100, and all three city fields
	 * set to city. putAll then runs, so kv overrides any default. For example, "guideStatus" to 20
	 * yields a row the home list must hide. The row is inserted first in Store.guides and
	 * returned.
	 */
	private fun guideRow(uid: String, city: String, vararg kv: Pair<String, Any?>) = linkedMapOf<String, Any?>("memberGuideKid" to "g$uid", "kid" to "g$uid",
		"userKid" to uid, "guideStatus" to 10, "guideIdentity" to 10, "operateRate" to 20, "city" to city, "accessiblePlace" to city, "userCity" to city,
		"servicePrice" to 100, "imagePhoto" to "", "guideDescribe" to "向导$uid", "nickname" to "N$uid").apply { putAll(kv) }.also { synchronized(backend.lock) { Store.guides.add(0, it) } }
	/**
	 * The kid is "L" plus the title, so a test can name the route by title, as in
	 * "lineKid=L株洲炎帝陵". newFeature holds the title followed by 详情, which is what the detail page
	 * is expected to show.
	 */
	private fun lineRow(uid: String, city: String, title: String) = linkedMapOf<String, Any?>("kid" to "L$title", "lineKid" to "L$title", "userKid" to uid,
		"lineTitle" to title, "tripPrice" to 88, "lineAddress" to city, "city" to city, "lineType" to 10, "departureDate" to "2030-01-02", "likeCount" to 0,
		"viewCount" to 0, "orderCount" to 0, "homePics" to listOf(mapOf("picUrl" to "/a.png", "picSort" to 0)), "newFeature" to "<p>${title}详情</p>").also { synchronized(backend.lock) { Store.lines.add(0, it) } }

	companion object {
		/** Leaves the shared home tab on a city without these tests' guides. */
		@JvmStatic @AfterAll fun homeBackToBeijing() { GuideTest().homeIn("北京市") }
	}

	// Home

	@Test
	fun homeListsGuidesTenAPageRoutesOnSecondTabByCity() {
		(1..11).forEach { guideRow("xy$it", "襄阳市") }
		// With status 20, this row must not show among the 11 visible guides.
		guideRow("xyHidden", "襄阳市", "guideStatus" to 20, "guideDescribe" to "隐藏向导")
		// A second route in another city checks that the routes tab filters by the chosen city.
		lineRow("xy1", "襄阳市", "襄阳古城游"); lineRow("xy1", "宜宾市", "宜宾别城游")
		var page = homeIn("襄阳市")
		// There are 11 visible guides, but the first page holds only 10 cards. "bottom" below
		// loads the eleventh.
		assertTrue(page.contains("襄阳市") && Regex("guider-card").findAll(page).count() == 10, page)
		page = app("bottom")
		assertEquals(11, Regex("guider-card").findAll(page).count(), page)
		assertFalse(page.contains("隐藏向导"))
		// This row is added after the list has loaded, so it appears only once pull-to-refresh
		// reloads the list.
		guideRow("xyNew", "襄阳市", "guideDescribe" to "新来的向导")
		assertTrue(app("pull").contains("新来的向导"))
		page = routesTab()
		assertTrue(page.contains("襄阳古城游") && !page.contains("宜宾别城游"), page)
		// The merchant's city is 北京市, not the test's city, yet the 玩处 list is still expected to
		// show it.
		synchronized(backend.lock) { HomeStore.merchants.add(linkedMapOf("kid" to "m1", "merchantName" to "古隆中农家乐", "city" to "北京市")) }
		app("tab /packageB/index/index")
		assertTrue(app("tap 玩处").contains("古隆中农家乐"))
		assertTrue(app("tap 古隆中农家乐").contains("== /packageB/merchantDetail/index"))
	}

	@Test
	fun merchantDetailFallsBackToCityGuidesAndUnknownMerchantToasts() {
		// The merchant's city matches this guide, so the detail page's 同城向导 section lists it.
		guideRow("mg1", "荆门市", "guideDescribe" to "荆门向导")
		synchronized(backend.lock) { HomeStore.merchants.add(linkedMapOf("kid" to "m2", "merchantName" to "漳河农庄", "city" to "荆门市", "address" to "漳河镇", "avgCost" to 60)) }
		val page = app("open /packageB/merchantDetail/index?id=m2")
		assertTrue(listOf("漳河农庄", "地址：漳河镇", "人均 ¥60", "同城向导", "荆门向导").all { page.contains(it) }, page)
		// This uses merchantInfo with an unknown kid, a different page from the merchantDetail
		// opened above, and only the failure toast is expected.
		assertTrue(said("open /packageB/merchantInfo/index?kid=nope").contains("获取商家信息失败"))
	}

	@Test
	fun privacyDeclineExitsAgreeLocatesAndPopupCloseIsRecorded() {
		// Clearing the stored consent and relaunching on the app thread makes the privacy prompt
		// appear again on each call.
		val relaunch = { UTSRuntime.runBlockingOnApp { removeStorageSync(PRIVACY_AGREED_KEY); PageStack.navigate("reLaunch", "/pages/index/index") }; app("show") }
		relaunch()
		try {
			assertTrue(said("tap 不继续").contains("[app] exit"))
		} finally { PageStack.exited = false }
		val page = relaunch()
		// Agreeing starts locating, and the location text lands on 北京市.
		assertTrue(app("tap " + num(page, "btn-agree")).contains("location-text \"北京市\""))
		// The popup list is read from the file named by the APP_POPUP_FILE property. It holds one
		// entry whose triggerType matches the "gui_test" trigger fired below.
		val popups = File.createTempFile("popups", ".json").apply { writeText("""[{"kid": "gui-popup", "triggerType": "gui_test", "htmlContent": "<p>新人礼包</p>"}]""") }
		System.setProperty("APP_POPUP_FILE", popups.path)
		UTSRuntime.runBlockingOnApp { triggerMarketingPopup("gui_test") }
		assertTrue(app("show").contains("popup-overlay"))
		assertFalse(app("tap ✕").contains("popup-overlay"))
		System.clearProperty("APP_POPUP_FILE")
		// Closing the popup records its kid in storage under SK_MARKETING_POPUP_RECORDS.
		assertTrue(UTSRuntime.runBlockingOnApp { JSON.stringify(getStorageSync(SK_MARKETING_POPUP_RECORDS)) }.contains("gui-popup"))
	}

	@Test
	fun cityPageSearchesAndLetterIndexAndPickReloadsHome() {
		guideRow("zz1", "遵义市", "guideDescribe" to "遵义向导")
		homeGuides()
		var page = app("tap ▼")
		// The city page shows a hot-city block and a letter index that includes Z.
		assertTrue(page.contains("热门城市") && page.contains("\"Z\""), page)
		page = app("tap Z")
		// The active letter item must be followed on the next line by the Z text, which shows that
		// the tap moved the highlight.
		assertTrue(Regex("alphabet-item-active\\n\\s+text.alphabet-text \"Z\"").containsMatchIn(page), page)
		page = put("搜索城市", "遵义")
		// Searching 遵义 narrows the list, so a city such as 安康市 drops out.
		assertTrue(page.contains("遵义市") && !page.contains("安康市"), page)
		page = app("tap 遵义市")
		assertTrue(page.contains("location-text \"遵义市\"") && page.contains("遵义向导"), page)
	}

	// Guide card

	@Test
	fun publishGuideCardValidatesAndShowsOnHome() {
		TestApp.loginAs("13800500004")
		app("tab /pages/index/index")
		assertTrue(app("tap 发布").contains("== /pages/index/components/addGuide"))
		pickPhoto("tap 上传形象照")
		// The first chip-add opens the city page, and the second (index 1) opens the tag picker,
		// where 美食 and 摄影 are chosen and saved.
		app("tap " + num(app("show"), "chip-add")); pickCity("宜昌市")
		app("tap " + num(app("show"), "chip-add", 1)); app("tap 美食"); app("tap 摄影"); app("tap 保存设置"); app("wait 2000")
		// With no price, 完成 is refused. A price of 0 is refused as an invalid amount.
		assertTrue(said("tap 完成").contains("请输入服务费用"))
		put("请输入预定金额", "0")
		assertTrue(said("tap 完成").contains("请输入有效的费用金额"))
		assertTrue(said("tap 美食", "answer confirm").contains("删除成功"))
		put("price-input", "199"); put("intro-textarea", "宜昌三峡本地向导")
		assertTrue(said("tap 完成").contains("成功"))
		val page = app("wait 2000")
		assertTrue(page.contains("宜昌三峡本地向导") && page.contains("摄影") && !page.contains("美食"), page)
	}

	@Test
	fun guideDetailShowsCardPagesReviewsAndSavesPromotion() {
		val uid = TestApp.loginAs("13800500005")
		guideRow(uid, "岳阳市", "servicePrice" to 321, "guideDescribe" to "岳阳楼向导")
		// Twelve reviews are added with evaluateTime 1..12, so 好评12 is the newest. The first page
		// must show it but not 好评2, which only comes with "bottom". The closing quote in "好评2\""
		// makes the check match the whole text.
		synchronized(backend.lock) { (1..12).forEach { GuideStore.evaluations.add(linkedMapOf("kid" to "e$it", "guideKid" to uid, "evaluateUserKid" to "x", "starLevel" to 4, "commentContent" to "好评$it", "evaluateTime" to it.toLong())) } }
		var page = app("open /pagesBusiness/guideInfo/index")
		assertTrue(page.contains("321元") && page.contains("岳阳市") && page.contains("岳阳楼向导"), page)
		assertTrue(page.contains("好评12") && !page.contains("好评2\""), page)
		assertTrue(app("bottom").contains("好评2\""))
		page = app("tap 推广")
		// Toggling the switch and setting rate 30 is expected to store guideStatus 20 and
		// operateRate 30.
		app("tap " + num(page, "switch")); put("promo-input", "30")
		assertTrue(said("tap 保存").contains("保存成功"))
		val row = Store.guides.first { it["userKid"] == uid }
		assertEquals(20, row["guideStatus"]); assertEquals(30, row["operateRate"])
		// The edit form opens prefilled with the card's price of 321.
		assertTrue(app("tap 编辑").contains("value=\"321\""))
	}

	@Test
	fun packageBCardPublishedFromDetailRedirectShowsReviewsAndKeepsHomeShow() {
		val uid = TestApp.loginAs("13800500101")
		// With no card yet, the packageB guide page sends the user to the packageB addGuide form.
		assertTrue(app("open /packageB/guideInfo/index").contains("== /packageB/index/components/addGuide"))
		pickPhoto("tap 上传形象照")
		// On this form, the city is tapped directly in the list without searching, and the tag
		// sheet closes with 保存.
		app("tap " + num(app("show"), "chip-add")); app("tap 武汉市")
		app("tap " + num(app("show"), "chip-add", 1)); app("tap 美食"); app("tap 摄影"); app("tap 保存")
		assertTrue(said("tap 完成").contains("请输入服务费用"))
		assertTrue(said("tap 美食", "answer confirm").contains("删除成功"))
		put("请输入预定金额", "188"); put("请输入介绍", "武汉本地向导")
		assertTrue(said("tap 完成").contains("编辑成功"))
		synchronized(backend.lock) { (1..12).forEach { GuideStore.evaluations.add(linkedMapOf("kid" to "b$it", "guideKid" to uid, "evaluateUserKid" to "x", "starLevel" to 5, "commentContent" to "B评$it", "evaluateTime" to it.toLong())) } }
		var page = app("open /packageB/guideInfo/index")
		assertTrue(listOf("188元", "武汉市", "摄影", "武汉本地向导", "B评12").all { page.contains(it) } && !page.contains("美食") && !page.contains("B评2\""), page)
		assertTrue(app("bottom").contains("B评2\""))
		app("tap 推广"); put("promo-input", "30")
		assertTrue(said("tap 保存").contains("保存成功"))
		val row = Store.guides.first { it["userKid"] == uid }
		// No switch was tapped here, so only the rate changes to 30 and guideStatus keeps the
		// default 10.
		assertEquals(30, row["operateRate"]); assertEquals(10, row["guideStatus"])
	}

	@Test
	fun guideDetailWithoutCardOpensAddGuide() {
		TestApp.loginAs("13800500006")
		assertTrue(app("open /pagesBusiness/guideInfo/index").contains("== /pages/index/components/addGuide"))
	}

	@Test
	fun addGuideLoggedOutGoesToLogin() {
		TestApp.logout()
		assertTrue(said("open /pages/index/components/addGuide").contains("请先登录"))
		// After the 请先登录 toast, a delayed redirect lands on the login page.
		assertTrue(app("wait 1500").contains("== /pagesUser/login/index"))
	}

	// Routes

	@Test
	fun publishRouteWithDraftThenEditAndEditDetail() {
		val uid = TestApp.loginAs("13800500007")
		app("tab /pages/index/index"); routesTab()
		assertTrue(app("tap 发布").contains("== /pages/index/components/addRoute"))
		pickPhoto("tap 选择图片")
		put("请输入标题", "荆州古城一日"); put("请输入价格", "299")
		app("tap 选择出发城市"); pickCity("荆州市")
		app("tap 组团游"); app("tap 明天")
		// Publishing without route details is refused until the editor has content.
		assertTrue(said("tap 发布").contains("请输入路线详情"))
		app("tap 请填写路线详情")
		// The editor is a web-view, so the input is a JSON message of type editorContent carrying
		// the HTML body.
		put("web-view", """{"type":"editorContent","content":"<p>古城墙与博物馆</p>"}""")
		assertTrue(said("tap 保存草稿").contains("草稿已保存"))
		// After the draft is saved, the next 发布 reports the draft as loaded, and the title field
		// comes back filled.
		assertTrue(said("tap 发布").contains("已加载草稿"))
		assertTrue(app("show").contains("value=\"荆州古城一日\""))
		assertTrue(said("tap " + num(app("show"), "publish-btn")).contains("发布成功"))
		val line = Store.lines.first { it["userKid"] == uid }
		// 组团游 is stored as lineType 10, and the editor HTML lands in newFeature unchanged.
		assertEquals(10, line["lineType"]); assertEquals("<p>古城墙与博物馆</p>", line["newFeature"])
		assertTrue(app("wait 2000").contains("荆州古城一日"))
		// Opening addRoute with the line's kid loads it for editing with its price of 299.
		assertTrue(app("open /pages/index/components/addRoute?kid=${line["kid"]}").contains("value=\"299\""))
		app("open /packageB/index/components/routeDetailEdit?type=20&lineKid=${line["kid"]}")
		put("请编辑行程安排内容", "第一天古城")
		assertTrue(said("tap 确定").contains("保存成功"))
		// type=20 edits the plan, and the plain text typed is saved to newPlan wrapped in a
		// paragraph tag.
		assertEquals("<p>第一天古城</p>", line["newPlan"])
	}

	@Test
	fun packageBRouteUploadsImageAndPublishesUnderItsOwnKid() {
		val uid = TestApp.loginAs("13800500102")
		app("open /packageB/index/components/addRoute")
		pickPhoto("tap 选择图片")
		put("请输入标题", "宜都一日游"); put("请输入价格", "120")
		app("tap 请选择出发"); app("tap 武汉市")
		assertTrue(said("tap 确定").contains("发布成功"))
		val line = Store.lines.first { it["userKid"] == uid }
		// The packageB form builds the route's kid from the user's kid and stores an uploaded
		// image URL on the local host.
		assertTrue(line["kid"].toString().startsWith(uid) && line["lineImage"].toString().startsWith("http://127.0.0.1"), line.toString())
	}

	@Test
	fun routeDetailShowsLikesSharesAndBooks() {
		val guide = TestApp.loginAs("13800500008")
		guideRow(guide, "株洲市", "guideDescribe" to "株洲向导")
		lineRow(guide, "株洲市", "株洲炎帝陵")
		// The route belongs to the first user, and a second user views it and places the order.
		TestApp.loginAs("13800500009")
		var page = app("open /pagesBusiness/routeInfo/index?lineKid=L株洲炎帝陵")
		assertTrue(listOf("¥88", "株洲炎帝陵", "株洲市出发", "株洲向导", "株洲炎帝陵详情").all { page.contains(it) }, page)
		assertTrue(said("tap " + num(page, "like-btn-card")).contains("已点赞"))
		assertTrue(app("tap " + num(page, "share-btn-fixed")).contains("分享"))
		app("tap 取消")
		page = app("tap 预定")
		// 预定 opens submitOrder with the lineKid in the route and the 88 price shown with two
		// decimals.
		assertTrue(page.contains("== /pagesBusiness/routeInfo/submitOrder") && page.contains("lineKid=L株洲炎帝陵") && page.contains("¥ 88.00"), page)
		// A contact is added through the popup and then picked, and the date is set to 明天 before
		// submitting.
		app("tap 新增"); app("tap + 新增联系人"); put("请输入联系人姓名", "张三"); put("请输入手机号码", "13900001111"); app("tap " + num(app("show"), "add-confirm-btn"))
		app("tap 张三"); app("tap 明天")
		assertTrue(said("tap " + num(app("show"), "submit-btn")).contains("预约成功"))
		assertTrue(app("show").contains("== /pagesTrade/payment/payOrder/index?orderKid="))
		// The stored order must carry the line's kid, its title as orderTitle and the contact's
		// name.
		assertTrue(backend.Orders.orders.values.any { it["lineKid"] == "L株洲炎帝陵" && it["orderTitle"] == "株洲炎帝陵" && it["realname"] == "张三" })
	}

	@Test
	fun routeOrderTappedAgainBeforeThePayPageOpensIsPlacedOnceAndCanBePlacedAgainAfterReturning() {
		val guide = TestApp.loginAs("13848010001")
		lineRow(guide, "湘潭市", "湘潭韶山")
		TestApp.loginAs("13848010002")
		app("open /pagesBusiness/routeInfo/submitOrder?lineKid=L湘潭韶山&guideKid=$guide&price=88")
		app("tap 新增"); app("tap + 新增联系人"); put("请输入联系人姓名", "李四"); put("请输入手机号码", "13900002222"); app("tap " + num(app("show"), "add-confirm-btn"))
		app("tap 李四"); app("tap 明天")
		val submit = "tap " + num(app("show"), "submit-btn")
		// Counts this line's orders under backend.lock, since the backend lists are shared.
		fun orders() = synchronized(backend.lock) { backend.Orders.orders.values.count { it["lineKid"] == "L湘潭韶山" } }
		// Commands wait less than the 1500 ms before the pay page opens, so the second tap lands inside it.
		val idle = io.dcloud.host.ConsoleHost.idleMs
		io.dcloud.host.ConsoleHost.idleMs = 1200
		// idleMs is restored in finally, so later commands wait as usual even if a tap throws.
		try { app(submit); app(submit) } finally { io.dcloud.host.ConsoleHost.idleMs = idle }
		assertTrue(app("show").contains("== /pagesTrade/payment/payOrder/index?orderKid="))
		// Both taps fall before the pay page opens, yet only one order exists.
		assertEquals(1, orders())
		app("tap " + num(app("back"), "submit-btn"))
		// Going back to the form and submitting again places a second order, so the guard against
		// a second tap does not outlast the visit.
		assertEquals(2, orders())
	}

	// Search

	@Test
	fun searchKeepsTenHistoryAndClearsOnConfirm() {
		// Ten entries are seeded under "searchHistory", oldest last. The new word goes first and
		// the list stays at ten, so 旧10 is the one dropped.
		UTSRuntime.runBlockingOnApp { setStorageSync("searchHistory", JSON.stringify((1..10).map { "旧$it" })) }
		app("tab /pages/index/index"); app("tap 搜索昵称或定制")
		// The keyword is submitted by tapping the search input itself.
		put("搜索向导、商家、路线", "新词"); app("tap " + num(app("show"), "search-input"))
		var page = app("back")
		assertTrue(page.contains("\"新词\"") && !page.contains("旧10"), page)
		assertTrue(said("tap 清空").contains("确认清空搜索历史"))
		app("answer cancel")
		assertTrue(app("show").contains("新词"))
		// Cancelling the modal keeps the history, and only confirming clears it to the empty text.
		said("tap 清空"); page = app("answer confirm")
		assertTrue(page.contains("暂无搜索历史"), page)
	}

	@Test
	fun searchResultOpenedWithKeywordKeepsEarlierHistory() {
		// Both result pages are checked with the same seed under "search_history", and opening
		// either with key must add the keyword while keeping both older entries.
		for (route in listOf("/pagesBusiness/search/searchResult", "/packageB/search/searchResult")) {
			UTSRuntime.runBlockingOnApp { setStorageSync("search_history", JSON.stringify(listOf("旧词甲", "旧词乙"))) }
			app("open $route?key=新词丙")
			val stored = UTSRuntime.runBlockingOnApp { getStorageSync("search_history") }.toString()
			assertTrue(stored.contains("新词丙") && stored.contains("旧词甲") && stored.contains("旧词乙"), route + ": " + stored)
		}
	}

	@Test
	fun searchResultsByTypeWithRecommendPaging() {
		guideRow("sr1", "淄博市", "guideDescribe" to "烧烤达人向导")
		lineRow("sr1", "淄博市", "烧烤一日游")
		(1..11).forEach { guideRow("srr$it", "淄博市") }
		var page = app("open /pagesBusiness/search/searchResult?key=烧烤")
		assertTrue(page.contains("烧烤达人向导") && page.contains("推荐向导"), page)
		val n = Regex("guider-card").findAll(page).count()
		assertTrue(Regex("guider-card").findAll(app("bottom")).count() > n)
		// The 定制 tab switches the results to routes.
		page = app("tap 定制")
		assertTrue(page.contains("烧烤一日游"), page)
	}

	@Test
	fun searchUserTabRecommendsUsersNotFollowed() {
		val c = TestApp.loginAs("13800500105"); val a = TestApp.loginAs("13800500103"); val me = TestApp.loginAs("13800500104")
		// Six fans follow both a and c, and me follows a. The user tab must offer c, and neither a
		// (already followed) nor me.
		synchronized(backend.lock) { (1..6).forEach { Social.follows.getOrPut("fan$it") { LinkedHashSet() }.addAll(listOf(a, c)) }; Social.follows.getOrPut(me) { LinkedHashSet() }.add(a) }
		app("open /pagesBusiness/search/searchResult?key=无此人")
		val page = app("tap 用户")
		assertTrue(page.contains("用户0105") && !page.contains("用户0103") && !page.contains("用户0104"), page)
	}
}
