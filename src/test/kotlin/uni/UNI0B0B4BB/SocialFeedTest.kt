/*
 * Covers the discover feed's paging and grab tab, comments and replies on trends, the comment
 * inbox, the video feed, follows and visitors. Most tests seed trends, comments, replies or orders
 * straight into the backend under backend.lock. They then switch users with TestApp.loginAs, drive
 * pages with text commands and assert on both the backend lists and the returned page text. A user
 * is "a" or "b" by the kid that loginAs answers. The last loginAs decides who acts next.
 */
package uni.UNI0B0B4BB

import backend.Orders
import backend.Social
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Social feed jobs: discover feed and grab orders, trend replies and comment inbox, video feed, follows, visitors. Phones 1380062xxxx. */
class SocialFeedTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)

	/** Puts a trend of [owner] into the backend (a video trend if [video]); answers its kid. */
	private fun trend(owner: String, text: String, video: Boolean = false): String = synchronized(backend.lock) {
		// The whole insert runs under backend.lock. add(0, …) puts the trend at the head of
		// Social.trends, so the latest call is the newest trend. Text trends get insertType 0 and
		// mediaType 10. Video trends get 3, 20 and a media name built from the kid.
		val kid = backend.newKid()
		Social.trends.add(0, linkedMapOf("kid" to kid, "discoverKid" to kid, "userKid" to owner, "insertType" to if (video) 3 else 0, "discoverContent" to text,
			"picList" to listOf<Any>(), "picUrls" to listOf<Any>(), "mediaName" to if (video) "/v/$kid.mp4" else "", "videoPic" to "", "mediaType" to if (video) 20 else 10,
			"discoverLat" to "", "discoverLng" to "", "latitude" to 0.0, "longitude" to 0.0, "onTop" to 20, "privatel" to 10, "createTime" to backend.now()))
		kid
	}

	@Test
	fun discoverFeedLoadsTheNextPageAtTheBottom() {
		val a = TestApp.loginAs("13800620601")
		// Twelve trends are more than the first page shows. The newest, 分页动态12, is on the first
		// pull and 分页动态1 is not. The closing quote in the search keeps 分页动态1 from matching 分页动态10
		// to 12. "bottom" must then load the next page, which holds 分页动态1.
		for (i in 1..12) trend(a, "分页动态$i")
		cmd("tab /pagesBusiness/find/index")
		val first = cmd("pull")
		assertTrue(first.contains("分页动态12\"") && !first.contains("分页动态1\""), first)
		assertTrue(cmd("bottom").contains("分页动态1\""))
	}

	@Test
	fun guideGrabsAnOpenRequestFromTheGrabTab() {
		val a = TestApp.loginAs("13800620611")
		val kid = backend.newKid()
		// An open grab request owned by a, with empty guide fields and grab set to true, so any
		// other user can take it from the grab tab.
		synchronized(backend.lock) { Orders.orders[kid] = linkedMapOf("kid" to kid, "orderKid" to kid, "shortKid" to "9$kid".take(8), "orderType" to 30, "userKid" to a, "guideKid" to "",
			"guideUserKid" to "", "grab" to true, "orderStatu" to 10, "orderStatus" to 10, "orderDescribe" to "西湖一日向导", "totalMoney" to 300.0, "travelDate" to "2027-01-02") }
		val b = TestApp.loginAs("13800620612")
		cmd("tab /pagesBusiness/find/index")
		cmd("tap 抢单")
		val page = cmd("pull")
		// Cutting the page after the order's text makes num find the primary button of this
		// order's card rather than one on an earlier card.
		val after = cmd("tap ${num(page.substringAfter("西湖一日向导"), "order-btn-primary")}")
		assertEquals(b, synchronized(backend.lock) { Orders.orders[kid]!!["guideUserKid"] })
		// Once grabbed by b, the order must no longer appear in the page returned by the tap.
		assertFalse(after.contains("西湖一日向导"), after)
	}

	@Test
	fun grabTabShowsABudgetWithCents() {
		OrderTest.pair("13847010003", "13847010001")
		val page = cmd("open /packageA/submitOrder/index?city=杭州")
		cmd("input ${num(page, "budget-input")} 99.5")
		cmd("input ${num(page, "备注")} 灵隐寺半日向导")
		cmd("tap 确定")
		// A third login grabs, so the grab tab is viewed by someone other than the request's
		// owner.
		TestApp.loginAs("13847010002")
		cmd("tab /pagesBusiness/find/index")
		cmd("tap 抢单")
		val grab = cmd("pull").substringAfter("灵隐寺半日向导")
		// A budget of 99.5 must show with two decimals as "99.50". substringBefore keeps the
		// search inside this order's card, up to its grab button.
		assertTrue(grab.substringBefore("order-btn-primary").contains("\"99.50\""), grab)
	}

	@Test
	fun ownerRepliesToACommentAndTheInboxListsItAndClearsTheReminder() {
		val a = TestApp.loginAs("13800620621")
		val kid = trend(a, "回复测试动态")
		TestApp.loginAs("13800620622")
		var page = cmd("open /pagesBusiness/commend/index?kid=$kid")
		cmd("input ${num(page, "input-field")} 风景真好")
		cmd("tap ${num(page, "send-btn")}")
		TestApp.loginAs("13800620621")
		val inbox = cmd("open /pages/news/comment/index")
		// Opening the inbox must both list b's comment and record a read time for a in
		// commentsReadAt, which is what the reminder check relies on.
		assertTrue(inbox.contains("风景真好") && synchronized(backend.lock) { Social.commentsReadAt.containsKey(a) }, inbox)
		page = cmd("open /pagesBusiness/commend/index?kid=$kid")
		// Tapping the comment's text sets it as the target, so the next send is stored as a reply
		// by a rather than a new comment.
		cmd("tap 风景真好")
		cmd("input ${num(page, "input-field")} 谢谢")
		page = cmd("tap ${num(page, "send-btn")}")
		assertTrue(synchronized(backend.lock) { Social.replies.any { it["userKid"] == a && it["replyContent"] == "谢谢" } }, page)
		assertTrue(page.contains("谢谢"), page)
	}

	@Test
	fun inboxRepliesToThenDeletesACommentOnMyTrend() {
		val a = TestApp.loginAs("13800620625")
		val b = TestApp.loginAs("13800620626")
		val ck = backend.newKid()
		// The comment is put straight into the backend with a as owner and b as author, so a's
		// inbox has it without b using the page. trend() takes backend.lock again inside this
		// block; JVM monitors are reentrant, so this does not block.
		synchronized(backend.lock) { Social.comments.add(0, linkedMapOf("kid" to ck, "commentKid" to ck, "contentKid" to trend(a, "收件箱动态"), "commentModule" to "2",
			"userKid" to b, "ownerKid" to a, "commentContent" to "收件箱评论", "createTime" to backend.now())) }
		// b was the last login, so the test switches back to a to read a's inbox.
		TestApp.loginAs("13800620625")
		var page = cmd("open /pages/news/comment/index")
		page = cmd("tap 回复")
		cmd("input ${num(page, "请输入回复内容")} 多谢")
		cmd("tap 确定")
		assertTrue(synchronized(backend.lock) { Social.replies.any { it["commentKid"] == ck && it["userKid"] == a && it["replyContent"] == "多谢" } })
		// Here 删除 removes the comment with no confirm dialog. Both the backend entry and its text
		// on the page must be gone.
		page = cmd("tap 删除")
		assertTrue(synchronized(backend.lock) { Social.comments.none { it["kid"] == ck } } && !page.contains("收件箱评论"), page)
	}

	@Test
	fun homepageTrendOpensItsCommentsAndTakesAReply() {
		val a = TestApp.loginAs("13800620627")
		val kid = trend(a, "主页的动态")
		// An existing comment by the owner, with kid "c" plus the trend's kid, gives the trend
		// page something to reply to.
		synchronized(backend.lock) { Social.comments.add(linkedMapOf("kid" to "c$kid", "commentKid" to "c$kid", "contentKid" to kid, "userKid" to a, "ownerKid" to a, "commentContent" to "已有评论", "createTime" to backend.now())) }
		val b = TestApp.loginAs("13800620628")
		cmd("open /pagesUser/persionInfo/index?id=$a")
		var page = cmd("tap 主页的动态")
		// A trend tapped on the homepage must open the /packageB comment page and list the
		// existing comment.
		assertTrue(page.contains("/packageB/commend/index") && page.contains("已有评论"), page)
		cmd("tap 已有评论")
		// The input's number is taken from the page returned by the trend tap, before the comment
		// was tapped.
		cmd("input ${num(page, "input-field")} 同去")
		cmd("tap 发布")
		assertTrue(synchronized(backend.lock) { Social.replies.any { it["commentKid"] == "c$kid" && it["userKid"] == b && it["replyContent"] == "同去" } })
	}

	@Test
	fun allRepliesPageListsThemAndDeletesOnlyMyOwn() {
		val a = TestApp.loginAs("13800620623")
		val b = TestApp.loginAs("13800620624")
		val kid = trend(a, "全部回复动态")
		val ck = backend.newKid()
		synchronized(backend.lock) {
			Social.comments.add(0, linkedMapOf("kid" to ck, "commentKid" to ck, "contentKid" to kid, "commentModule" to "2", "userKid" to a, "ownerKid" to a, "commentContent" to "欢迎评论", "createTime" to backend.now()))
			// Three replies on a's comment: 回复0 and 回复1 by a, 回复2 by b. b is the last login, so
			// the page must show exactly one 删除. That is why split gives 2 parts. After deletion
			// only the kids ending -0 and -1 remain.
			for ((i, u) in listOf(a, a, b).withIndex()) Social.replies.add(linkedMapOf("kid" to "$ck-$i", "commentKid" to ck, "userKid" to u, "replyUserKid" to a, "replyContent" to "回复$i", "createTime" to backend.now()))
		}
		cmd("open /pagesBusiness/commend/index?kid=$kid")
		var page = cmd("tap 共3条回复")
		assertTrue(page.contains("回复0") && page.contains("回复2") && page.split("删除").size == 2, page)
		cmd("tap 删除")
		page = cmd("answer confirm")
		assertEquals(listOf("$ck-0", "$ck-1"), synchronized(backend.lock) { Social.replies.filter { it["commentKid"] == ck }.map { it["kid"] } })
		assertFalse(page.contains("回复2"), page)
	}

	@Test
	fun videoFeedLoadsMoreThenLikeFollowAndComment() {
		val a = TestApp.loginAs("13800620631")
		// Newest first, the feed reads 视频动态, the ten text trends, then 旧视频. So 旧视频 is the twelfth
		// item, past the first page as in the paging test, and can only appear if the video feed
		// loads more by itself.
		trend(a, "旧视频", video = true)
		for (i in 1..10) trend(a, "文字动态$i")
		val kid = trend(a, "视频动态", video = true)
		val b = TestApp.loginAs("13800620632")
		cmd("tab /pagesBusiness/find/index")
		var page = cmd("tap ${num(cmd("pull").substringAfter("视频动态"), "video-box")}")
		// The feed opens with the one video of the first page and loads more videos by itself.
		assertTrue(page.contains("旧视频"), page)
		// On the video feed the first action-item is the like button.
		page = cmd("tap ${num(page, "action-item")}")
		assertEquals(setOf(b), synchronized(backend.lock) { Social.likes[kid] })
		page = cmd("tap ${num(page, "follow-btn")}")
		assertTrue(synchronized(backend.lock) { Social.following(b, a) }, page)
		// The second action-item, at index 1, opens the comment input.
		page = cmd("tap ${Regex("""\[(\d+)] view\.action-item""").findAll(page).elementAt(1).groupValues[1]}")
		cmd("input ${num(page, "说点什么")} 拍得好")
		page = cmd("tap ${num(page, "vc-send")}")
		assertTrue(synchronized(backend.lock) { Social.comments.any { it["contentKid"] == kid && it["commentContent"] == "拍得好" } }, page)
	}

	@Test
	fun followBackFromTheFansList() {
		val a = TestApp.loginAs("13800620641")
		val b = TestApp.loginAs("13800620642")
		// b is made a follower of a straight in the backend, so a's fans list has b without b
		// using the page.
		synchronized(backend.lock) { Social.follows.getOrPut(b) { LinkedHashSet() }.add(a) }
		TestApp.loginAs("13800620641")
		cmd("open /pages/news/fans/index")
		val page = cmd("tap 粉丝")
		// substringAfterLast picks the unfollow-style button after the last mention of b's name,
		// which is b's row.
		val after = cmd("tap ${num(page.substringAfterLast("用户0642"), "follow-btn--unfollow")}")
		assertTrue(synchronized(backend.lock) { Social.following(a, b) }, after)
		// After following back, b must also be listed on a's 关注 tab.
		assertTrue(cmd("tap 关注").contains("用户0642"))
	}

	@Test
	fun visitorsListShowsWhoVisitedAndMarksThemRead() {
		val a = TestApp.loginAs("13800620651")
		TestApp.loginAs("13800620652")
		// Opening a's homepage as b records a visit in Social.visits.
		cmd("open /pagesUser/persionInfo/index?id=$a")
		TestApp.loginAs("13800620651")
		val page = cmd("open /pagesTrade/news/visitor/index")
		assertTrue(page.contains("用户0652"), page)
		cmd("tap 全部已读")
		// Every visit of a's must be marked read, not just the one shown.
		assertTrue(synchronized(backend.lock) { Social.visits.filter { it["userKid"] == a }.all { it["isRead"] == true } })
	}

	@Test
	fun inboxShowsTheRepliesOfACommentAndDeletesMyReply() {
		val a = TestApp.loginAs("13800625001")
		val b = TestApp.loginAs("13800625002")
		val ck = backend.newKid()
		synchronized(backend.lock) {
			Social.comments.add(0, linkedMapOf("kid" to ck, "commentKid" to ck, "contentKid" to trend(a, "回复收件箱"), "commentModule" to "2", "userKid" to b, "ownerKid" to a, "commentContent" to "问一下", "createTime" to backend.now()))
			Social.replies.add(linkedMapOf("kid" to "$ck-r", "commentKid" to ck, "userKid" to a, "replyUserKid" to b, "replyContent" to "我的回答", "createTime" to backend.now()))
		}
		TestApp.loginAs("13800625001")
		cmd("open /pages/news/comment/index")
		// Expanding the replies must show a's reply and offer 收起 to fold them again.
		var page = cmd("tap 查看回复")
		assertTrue(page.contains("我的回答") && page.contains("收起"), page)
		// The op-btn after 我的回答 belongs to that reply. Tapping it deletes the reply from both the
		// backend and the page.
		page = cmd("tap ${num(page.substringAfter("我的回答"), "op-btn")}")
		assertTrue(synchronized(backend.lock) { Social.replies.none { it["kid"] == "$ck-r" } } && !page.contains("我的回答"), page)
	}

	@Test
	fun packageBCommentPageShowsTheTrendItself() {
		val a = TestApp.loginAs("13800625003")
		val kid = trend(a, "分包的动态正文")
		TestApp.loginAs("13800625004")
		val page = cmd("open /packageB/commend/index?kid=$kid")
		assertTrue(page.contains("分包的动态正文"), page)
	}

	@Test
	fun packageBCommentPageSendsTheLocationWithTheDetailRequest() {
		val kid = trend(TestApp.loginAs("13848010003"), "带位置的动态")
		// The detail route is wrapped to capture the latitude and longitude the page sends. The
		// finally block puts the original route back, so later tests see it unchanged even if open
		// fails.
		val path = "/dynamic/v1/queryDynamicDetail"
		val route = backend.routes[path]!!
		var sent = 0.0 to 0.0
		backend.routes[path] = { c -> sent = c.num("latitude") to c.num("longitude"); route(c) }
		try { cmd("open /packageB/commend/index?kid=$kid") } finally { backend.routes[path] = route }
		// The seeded trend stores 0.0 coordinates. So the expected pair is what the page itself
		// sends, not a value read from the trend.
		assertEquals(39.9042 to 116.4074, sent)
	}

	@Test
	fun packageBVideoFeedFromAHomepageLoadsMoreVideos() {
		val a = TestApp.loginAs("13800625005")
		// Another user's video is added, so a feed opened from a's homepage can only show it by
		// loading more videos beyond a's.
		trend(TestApp.loginAs("13800625006"), "别人的视频", video = true)
		trend(a, "主页视频", video = true)
		var page = cmd("open /packageA/persionInfo/index?id=$a")
		page = cmd("tap ${num(page.substringAfter("主页视频"), "video")}")
		assertTrue(page.contains("/packageB/videoFeed/index") && page.contains("别人的视频"), page)
	}
}
