/*
 * Checks social flows whose results used to come out wrong: sharing and liking from a trend's
 * detail page, unliking a pre-liked trend from a homepage, opening a video from My trends, and
 * liking, following and sharing from a homepage's video feed. Trends are seeded into the backend
 * under backend.lock. Pages are driven through TestApp commands, and the shown like count is read
 * with a regex over the page text.
 */
package uni.UNI0B0B4BB

import backend.Social
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Social jobs that gave a wrong result: the trend detail's share and like, a liked trend on the homepage's detail page, a video in My trends, the homepage's video feed. Phones 1382401xxxx. */
class SocialJobsTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	/** The count shown by the first like button of [page]. */
	private fun likes(page: String) = Regex("""view\.actions-box\s+\[\d+] view\.action-item\s+text\.action-text "(\d+)"""").find(page)?.groupValues?.get(1)

	/** Puts a trend of [owner] into the backend (a video trend if [video]); answers its kid. */
	private fun trend(owner: String, text: String, video: Boolean = false): String = synchronized(backend.lock) {
		// Same as the seeding helper in the feed tests, but without location fields. Newest first
		// by add(0, …).
		val kid = backend.newKid()
		Social.trends.add(0, linkedMapOf("kid" to kid, "discoverKid" to kid, "userKid" to owner, "insertType" to if (video) 3 else 0, "discoverContent" to text,
			"picList" to listOf<Any>(), "picUrls" to listOf<Any>(), "mediaName" to if (video) "/v/$kid.mp4" else "", "videoPic" to "", "mediaType" to if (video) 20 else 10,
			"onTop" to 20, "privatel" to 10, "createTime" to backend.now()))
		kid
	}

	@Test
	fun trendDetailShareListsTheChatsAndCopiesTheTrendsLink() {
		val a = TestApp.loginAs("13824010001")
		val kid = trend(a, "详情分享动态")
		TestApp.loginAs("13824010002")
		TestApp.chat(a, "在吗")
		var page = cmd("open /pagesBusiness/commend/index?kid=$kid")
		val popup = cmd("tap ${num(page, "share-btn")}")
		// b chatted with a just before, so the popup's chat list must name a.
		assertTrue(popup.contains("text.chat-name.u-line-1 \"用户0001\""), popup)
		val m = TestApp.mark()
		// The third share way, at index 2, copies the link. The clipboard output after the mark
		// must hold the trend's comment-page link with its kid.
		cmd("tap " + Regex("""\[(\d+)] view.share-option""").findAll(popup).elementAt(2).groupValues[1])
		assertTrue(TestApp.screen(m).contains("/pagesBusiness/commend/index?kid=$kid"), TestApp.screen(m))
	}

	@Test
	fun likeOnTheDetailOfAFeedTrendShowsTheNewCount() {
		val a = TestApp.loginAs("13824010011")
		val kid = trend(a, "详情点赞动态")
		val b = TestApp.loginAs("13824010012")
		cmd("tab /pagesBusiness/find/index")
		cmd("pull")
		var page = cmd("tap 详情点赞动态")
		// On the detail page the first action-item is the like button.
		page = cmd("tap ${num(page, "action-item")}")
		assertEquals(setOf(b), synchronized(backend.lock) { Social.likes[kid] })
		// likes() reads the count text of the first action-item in the actions box, so it must
		// read 1 after b's like.
		assertEquals("1", likes(page), page)
	}

	@Test
	fun likedTrendOpenedFromAHomepageIsUnlikedByItsLikeButton() {
		val a = TestApp.loginAs("13824010021")
		val kid = trend(a, "已赞的动态")
		val b = TestApp.loginAs("13824010022")
		// b is set as the only liker beforehand, so one tap must empty the set and show a count of
		// 0.
		synchronized(backend.lock) { Social.likes[kid] = linkedSetOf(b) }
		cmd("open /pagesUser/persionInfo/index?id=$a")
		var page = cmd("tap 已赞的动态")
		page = cmd("tap ${num(page, "action-item")}")
		assertTrue(synchronized(backend.lock) { Social.likes[kid].isNullOrEmpty() }, page)
		assertEquals("0", likes(page), page)
	}

	@Test
	fun videoInMyTrendsOpensTheFeedAtThatVideo() {
		val a = TestApp.loginAs("13824010031")
		trend(a, "我的旅行视频", video = true)
		var page = cmd("open /pagesUser/myTrends/index")
		page = cmd("tap ${num(page, "video-box")}")
		// The page header line starting with == names the route, and the video feed must open on
		// the tapped video's description.
		assertTrue(page.contains("== /pagesBusiness/videoFeed/index"), page)
		assertEquals("我的旅行视频", Regex("""text\.description "(.*)"""").find(page)?.groupValues?.get(1), page)
	}

	@Test
	fun homepageVideoFeedLikesFollowsAndCopiesTheVideosLink() {
		val a = TestApp.loginAs("13824010041")
		val kid = trend(a, "主页的旅行视频", video = true)
		val b = TestApp.loginAs("13824010042")
		var page = cmd("open /packageA/persionInfo/index?id=$a")
		// Cutting after the video's text makes num find that video's element.
		page = cmd("tap ${num(page.substringAfter("主页的旅行视频"), "video")}")
		page = cmd("tap ${num(page, "action-item")}")
		assertEquals(setOf(b), synchronized(backend.lock) { Social.likes[kid] })
		page = cmd("tap ${num(page, "follow-btn")}")
		assertTrue(synchronized(backend.lock) { Social.following(b, a) }, page)
		// On this feed the third action-item, at index 2, opens the share popup. Its third way
		// copies a link that must carry the video's kid.
		val popup = cmd("tap ${Regex("""\[(\d+)] view\.action-item""").findAll(page).elementAt(2).groupValues[1]}")
		val m = TestApp.mark()
		cmd("tap " + Regex("""\[(\d+)] view.share-option""").findAll(popup).elementAt(2).groupValues[1])
		assertTrue(TestApp.screen(m).contains("/packageB/videoFeed/index?kid=$kid"), TestApp.screen(m))
	}
}
