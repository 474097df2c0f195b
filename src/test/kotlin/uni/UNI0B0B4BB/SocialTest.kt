package uni.UNI0B0B4BB

import backend.Social
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test

/** Profile and social jobs (issue 6): each test logs in as its own phone numbers (1380060xxxx). */
class SocialTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)

	/** Publishes a text trend through the publish page; answers the trend's kid. */
	private fun publish(text: String): String {
		val page = cmd("open /pages/index/components/addTrends")
		cmd("input ${num(page, "这一刻的想法")} $text")
		cmd("tap 发布")
		cmd("wait 1600")
		return Social.trends.first { it["discoverContent"] == text }["kid"] as String
	}

	@Nested
	inner class Profile {
		@Test
		fun nicknameIsCheckedThenSavedAndShownOnMyTab() {
			TestApp.loginAs("13800600101")
			cmd("open /pagesUser/my/profile/index")
			var page = cmd("tap 昵称")
			val m = TestApp.mark()
			cmd("input ${num(page, "edit-input")} A")
			cmd("tap 确认")
			assertTrue(TestApp.screen(m).contains("昵称长度为2-20个字符"))
			page = cmd("input ${num(page, "edit-input")} 小明同学")
			cmd("tap 确认")
			assertTrue(cmd("tab /pages/my/index").contains("小明同学"))
		}

		@Test
		fun birthDateIsSavedFromThePicker() {
			TestApp.loginAs("13800600102")
			val page = cmd("open /pagesUser/my/profile/index")
			val after = cmd("input ${num(page, "picker")} 1990-05-06")
			assertTrue(after.contains("1990-05-06"), after + TestApp.screen(TestApp.mark() - 8))
			assertEquals("1990-05-06", backend.Store.users.values.first { it["phone"] == "13800600102" }["birthDate"])
		}
	}

	@Nested
	inner class Trends {
		@Test
		fun publishedTrendShowsInMyTrendsAndDiscoverFeed() {
			TestApp.loginAs("13800600111")
			publish("西湖一日游")
			val mine = cmd("open /pagesUser/myTrends/index")
			assertTrue(mine.contains("西湖一日游"), mine)
			cmd("tab /pagesBusiness/find/index")
			val feed = cmd("pull")
			assertTrue(feed.contains("西湖一日游"), feed)
		}

		@Test
		fun emptyTrendIsRefused() {
			TestApp.loginAs("13800600112")
			val n = Social.trends.size
			cmd("open /pages/index/components/addTrends")
			val m = TestApp.mark()
			cmd("tap 发布")
			assertTrue(TestApp.screen(m).contains("请输入这一刻的想法"))
			assertEquals(n, Social.trends.size)
		}

		@Test
		fun likeInDiscoverFeedCountsOncePerUser() {
			TestApp.loginAs("13800600121")
			val kid = publish("点赞测试动态")
			val b = TestApp.loginAs("13800600122")
			cmd("tab /pagesBusiness/find/index")
			var page = cmd("pull")
			page = cmd("tap ${num(page.substringAfter("点赞测试动态"), "action-item")}")
			assertEquals(setOf(b), Social.likes[kid])
			cmd("tap ${num(page.substringAfter("点赞测试动态"), "action-item")}")
			assertTrue(Social.likes[kid].isNullOrEmpty())
		}
	}

	@Nested
	inner class Homepage {
		@Test
		fun visitorFollowsOwnerAndIsRecorded() {
			val a = TestApp.loginAs("13800600131")
			publish("主页动态")
			val b = TestApp.loginAs("13800600132")
			val page = cmd("open /pagesUser/persionInfo/index?id=$a")
			assertTrue(page.contains("主页动态") && !page.contains("编辑"), page)
			assertTrue(Social.visits.any { it["userKid"] == a && it["visitorKid"] == b })
			val after = cmd("tap 关注")
			assertTrue(Social.following(b, a), after)
			assertTrue(after.contains("粉丝1"), after)
		}
	
		@Test
		fun fansListShowsNewFollower() {
			val a = TestApp.loginAs("13800600141")
			TestApp.loginAs("13800600142")
			cmd("open /pagesUser/persionInfo/index?id=$a")
			cmd("tap 关注")
			TestApp.loginAs("13800600141")
			cmd("open /pages/news/fans/index")
			val page = cmd("tap 粉丝")
			assertTrue(page.contains("用户0142"), page)
		}

		@Test
		fun copyLinkOfAHomepage() {
			val a = TestApp.loginAs("13800600151")
			TestApp.loginAs("13800600152")
			val page = cmd("open /pagesUser/persionInfo/index?id=$a")
			val m = TestApp.mark()
			val popup = cmd("tap ${num(page, "share-btn-fixed")}")
			// 第三个分享方式：复制链接
			cmd("tap " + Regex("""\[(\d+)] view.share-option""").findAll(popup).elementAt(2).groupValues[1])
			val shown = TestApp.screen(m)
			assertTrue(shown.contains("链接已复制") && shown.contains("persionInfo"), popup + shown)
		}
	}

	@Nested
	inner class Comments {
		@Test
		fun commentOnATrend() {
			TestApp.loginAs("13800600161")
			val kid = publish("评论测试动态")
			TestApp.loginAs("13800600162")
			val page = cmd("open /pagesBusiness/commend/index?kid=$kid")
			cmd("input ${num(page, "input-field")} 真不错")
			val after = cmd("tap ${num(page, "send-btn")}")
			assertTrue(Social.comments.any { it["contentKid"] == kid && it["commentContent"] == "真不错" }, after)
			assertTrue(after.contains("真不错"), after)
		}
	}
}
