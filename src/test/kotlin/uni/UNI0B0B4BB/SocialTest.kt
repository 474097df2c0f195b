/*
 * Covers profile editing, guide specialities, trends, homepages and comments, grouped in nested
 * classes. Each test logs in as its own phone numbers. Helpers publish through the publish page,
 * make picker files and pass through the permission prompt. Results are checked both in returned
 * page text and by reading backend.Store, Social, Spec and GuideStore directly.
 */
package uni.UNI0B0B4BB

import backend.GuideStore
import backend.Social
import backend.Spec
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test

/** Profile and social jobs: each test logs in as its own phone numbers (1380060xxxx). */
class SocialTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)

	/** Publishes a text trend through the publish page; answers the trend's kid. */
	private fun publish(text: String): String {
		val page = cmd("open /pages/index/components/addTrends")
		cmd("input ${num(page, "这一刻的想法")} $text")
		cmd("tap 发布")
		cmd("wait 1600")
		// first throws if no trend with this text arrived during the 1600 ms wait.
		return Social.trends.first { it["discoverContent"] == text }["kid"] as String
	}
	/** A picked file of the console's picker (a few bytes named .png). */
	private fun file(): String = java.io.File.createTempFile("pick", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path
	/** Runs [tap]; answers the permission prompt if one is shown first. */
	private fun allowing(tap: String) { val m = TestApp.mark(); cmd(tap); if (TestApp.screen(m).contains("权限申请")) cmd("answer confirm") }
	/**
	 * Finds the user record by phone and throws if none matches.
	 */
	private fun user(phone: String) = backend.Store.users.values.first { it["phone"] == phone }

	@Nested
	inner class Profile {
		@Test
		fun nicknameIsCheckedThenSavedAndShownOnMyTab() {
			TestApp.loginAs("13800600101")
			cmd("open /pagesUser/my/profile/index")
			var page = cmd("tap 昵称")
			val m = TestApp.mark()
			// "A" is one character, below the 2-20 range, so confirming must show the length
			// message.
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
			// mark() - 8 widens the screen dump to output from before the mark, for the failure
			// message only.
			assertTrue(after.contains("1990-05-06"), after + TestApp.screen(TestApp.mark() - 8))
			assertEquals("1990-05-06", backend.Store.users.values.first { it["phone"] == "13800600102" }["birthDate"])
		}

		@Test
		fun avatarIsUploadedAndContactInfoChecked() {
			TestApp.loginAs("13800600201")
			var page = cmd("open /pagesUser/my/profile/index")
			// The avatar tap may ask for permission first; allowing answers it before the file is
			// picked.
			allowing("tap ${num(page, "avatar-container")}")
			cmd("pick ${file()}")
			assertTrue(user("13800600201")["image"].toString().contains("/uploads/"), TestApp.screen(TestApp.mark() - 5))
			page = cmd("tap 联系方式")
			// Five digits is not a valid phone, so confirming must show the format error.
			cmd("input ${num(page, "请输入手机号码")} 12345")
			val m = TestApp.mark()
			cmd("tap ${num(page, "confirm-btn")}")
			assertTrue(TestApp.screen(m).contains("手机号码格式不正确"))
			cmd("input ${num(page, "请输入手机号码")} 13912345678")
			assertTrue(cmd("tap ${num(page, "confirm-btn")}").contains("13912345678"))
			assertEquals("13912345678", user("13800600201")["contactPhone"])
		}
	}

	@Nested
	inner class Specialities {
		@Test
		fun customLanguageIsAddedPickedSavedAndDeleted() {
			val me = TestApp.loginAs("13800600211")
			var page = cmd("open /packageA/my/profile/tags")
			page = cmd("tap 自定义语言")
			cmd("input ${num(page, "请输入语言名称")} 闽南话")
			cmd("tap 确定")
			cmd("tap 闽南话")
			cmd("tap 美食")
			cmd("tap 保存设置")
			cmd("wait 1500")
			// single throws unless exactly one custom language was added for this user.
			val custom = Spec.custom[me]!!.single()["kid"]
			assertEquals(setOf(custom), GuideStore.languages[me])
			// With 美食 picked, the saved labels must be exactly forte1.
			assertEquals(setOf("forte1"), GuideStore.labels[me])
			page = cmd("open /packageA/my/profile/tags")
			cmd("tap ${num(page, "tag-delete")}")
			cmd("answer confirm")
			assertTrue(Spec.custom[me].isNullOrEmpty() && GuideStore.languages[me].isNullOrEmpty())
		}

		@Test
		fun labelsAreCappedAndAnEmptySelectionIsRefused() {
			TestApp.loginAs("13800600212")
			cmd("open /packageA/my/profile/tags")
			var m = TestApp.mark()
			cmd("tap 保存设置")
			assertTrue(TestApp.screen(m).contains("请至少选择一种语言或标签"))
			// Five labels are picked. The sixth tap, 亲子, must be refused with the five-label
			// limit.
			listOf("美食", "摄影", "历史文化", "户外徒步", "自驾").forEach { cmd("tap $it") }
			m = TestApp.mark()
			cmd("tap 亲子")
			assertTrue(TestApp.screen(m).contains("最多选择5种标签"))
		}

		@Test
		fun fortesNeedOneAndAreSaved() {
			val me = TestApp.loginAs("13800600213")
			cmd("open /pagesUser/my/profile/fortes")
			val m = TestApp.mark()
			cmd("tap 保存设置")
			assertTrue(TestApp.screen(m).contains("请至少选择一个擅长标签"))
			cmd("tap 摄影")
			cmd("tap 保存设置")
			// With only 摄影 picked, the saved labels must be exactly forte2.
			assertEquals(setOf("forte2"), GuideStore.labels[me])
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
		fun imagesArePickedAndUploaded() {
			TestApp.loginAs("13800600221")
			val page = cmd("open /pages/index/components/addTrends")
			cmd("input ${num(page, "这一刻的想法")} 两张图")
			cmd("tap ${num(page, "media-btn")}")
			allowing("tap 选择图片")
			cmd("pick ${file()},${file()}")
			cmd("tap 发布")
			cmd("wait 1600")
			val pics = Social.trends.first { it["discoverContent"] == "两张图" }["picUrls"] as List<*>
			assertTrue(pics.size == 2 && pics.all { it.toString().contains("/uploads/") }, pics.toString())
		}

		@Test
		fun myTrendPinNeedsMembershipThenPrivateAndDelete() {
			TestApp.loginAs("13800600231")
			val kid = publish("我的置顶动态")
			cmd("tab /pages/my/index") // loads the member feature switch
			// Reopens My trends and its action sheet on each call. Answers the number of the i-th
			// action item after action-sheet-popup: 0 pins, 2 makes private, 3 deletes.
			fun sheet(i: Int): String {
				val p = cmd("open /pagesUser/myTrends/index")
				val s = cmd("tap ${num(p, "share-btn")}").substringAfter("action-sheet-popup")
				return Regex("""\[(\d+)] view.action-item""").findAll(s).elementAt(i).groupValues[1]
			}
			val t = Social.trends.first { it["kid"] == kid }
			val m = TestApp.mark()
			cmd("tap ${sheet(0)}")
			// Pinning must first ask for membership. Cancelling must leave onTop at 20.
			assertTrue(TestApp.screen(m).contains("置顶功能需要开通会员"), TestApp.screen(m))
			cmd("answer cancel")
			assertEquals(20, t["onTop"])
			cmd("tap ${sheet(2)}")
			assertEquals(20, t["privatel"])
			cmd("tap ${sheet(3)}")
			cmd("answer confirm")
			assertFalse(Social.trends.any { it["kid"] == kid })
		}

		@Test
		fun emptyTrendIsRefused() {
			TestApp.loginAs("13800600112")
			// The trend count before tapping 发布. It must not change when the empty trend is
			// refused.
			val n = Social.trends.size
			cmd("open /pages/index/components/addTrends")
			val m = TestApp.mark()
			cmd("tap 发布")
			assertTrue(TestApp.screen(m).contains("请输入这一刻的想法"))
			assertEquals(n, Social.trends.size)
		}

		@Test
		fun failedVideoUploadDropsTheVideo() {
			TestApp.loginAs("13845010011")
			val page = cmd("open /pages/index/components/addTrends")
			cmd("tap ${num(page, "media-btn")}")
			val m = TestApp.mark()
			// The video is picked inside TestApp.failing with /upload and 502. The test expects
			// the 视频上传失败 toast and no remove button for the video afterwards.
			val after = TestApp.failing("/upload", 502) {
				allowing("tap 选择视频")
				cmd("pick " + java.io.File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64)) }.path)
			}
			assertTrue(TestApp.screen(m).contains("视频上传失败") && !after.contains("media-remove-btn"), TestApp.screen(m) + after)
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
			// A second tap by the same user toggles the like off, so the set ends empty rather
			// than counting twice.
			cmd("tap ${num(page.substringAfter("点赞测试动态"), "action-item")}")
			assertTrue(Social.likes[kid].isNullOrEmpty())
		}
	}

	@Nested
	inner class Homepage {
		@Test
		fun ownerCoverUploadIsSavedToTheProfile() {
			val me = TestApp.loginAs("13845010001")
			val page = cmd("open /packageA/persionInfo/index?id=$me")
			val m = TestApp.mark()
			// On the owner's own homepage, tapping the header background picks a cover, whose
			// upload path must land in the user's background field.
			cmd("tap ${num(page, "head-bg")}")
			cmd("pick ${file()}")
			assertTrue(user("13845010001")["background"].toString().contains("/uploads/"), TestApp.screen(m))
		}

		@Test
		fun visitorFollowsOwnerAndIsRecorded() {
			val a = TestApp.loginAs("13800600131")
			publish("主页动态")
			val b = TestApp.loginAs("13800600132")
			val page = cmd("open /pagesUser/persionInfo/index?id=$a")
			// A visitor sees the trend but no 编辑 button, and the visit is recorded with a as owner
			// and b as visitor.
			assertTrue(page.contains("主页动态") && !page.contains("编辑"), page)
			assertTrue(Social.visits.any { it["userKid"] == a && it["visitorKid"] == b })
			val after = cmd("tap 关注")
			assertTrue(Social.following(b, a), after)
			// After b follows, a's homepage must show a fan count of 1.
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
			// The fans page must be switched to its 粉丝 tab to list the new follower.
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
			// The toast and the copied homepage path must both appear in the output after the
			// mark.
			assertTrue(shown.contains("链接已复制") && shown.contains("persionInfo"), popup + shown)
		}
	}

	@Nested
	inner class HomepageLikes {
		@Test
		fun likeATrendOnAHomepageMovesItsCounts() {
			val a = TestApp.loginAs("13800600241")
			val kid = publish("主页点赞")
			val b = TestApp.loginAs("13800600242")
			val page = cmd("open /pagesUser/persionInfo/index?id=$a")
			// Cutting after the trend's text picks that trend's like button. A like must raise the
			// homepage's 获赞 count to 1.
			val after = cmd("tap ${num(page.substringAfter("主页点赞"), "action-item")}")
			assertEquals(setOf(b), Social.likes[kid])
			assertTrue(after.contains("获赞1"), after)
		}

		@Test
		fun routesTabPagesThroughTheOwnersRoutes() {
			val a = TestApp.loginAs("13800600251")
			(1..12).forEach { backend.Store.lines.add(linkedMapOf("kid" to "r251-$it", "userKid" to a, "lineTitle" to "路线${it}号", "tripPrice" to 100)) }
			try {
				cmd("open /pagesUser/persionInfo/index?id=$a")
				var page = cmd("tap 定制")
				// Twelve routes exist, but the first page of the 定制 tab shows route 10 and not
				// route 11. Route 12 appears only after scrolling to the bottom.
				assertTrue(page.contains("路线10号") && !page.contains("路线11号"), page)
				page = cmd("bottom")
				assertTrue(page.contains("路线12号"), page)
			} finally {
				backend.Store.lines.removeIf { it["userKid"] == a } // other tests' home lists stay as they were
			}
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
			// The comment must be stored against the trend's kid and shown on the page returned by
			// the send tap.
			assertTrue(Social.comments.any { it["contentKid"] == kid && it["commentContent"] == "真不错" }, after)
			assertTrue(after.contains("真不错"), after)
		}
	}
}
