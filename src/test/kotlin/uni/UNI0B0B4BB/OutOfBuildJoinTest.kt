/*
 * Checks two app pages against backend data: one test seeds a user's homepage trend, and another
 * user opens it, likes it and expands its replies; the other test checks the verification overview
 * after a driver's-licence submission. Both read Social's stores under backend.lock to confirm
 * what the pages recorded.
 */
package uni.UNI0B0B4BB

import backend.Social
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

/** Files brought into the build and joined. Phones 1381401xxxx. */
class OutOfBuildJoinTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)

	@Test
	fun homepageTrendRecordsTheVisitTakesALikeAndShowsAllReplies() {
		val a = TestApp.loginAs("13814010001")
		val kid = backend.newKid()
		val ck = "c$kid"
		// Seeds a trend by a with one comment and three replies before b logs in.
		synchronized(backend.lock) {
			Social.trends.add(0, linkedMapOf("kid" to kid, "discoverKid" to kid, "userKid" to a, "insertType" to 0, "discoverContent" to "加入构建的动态",
				"picList" to listOf<Any>(), "picUrls" to listOf<Any>(), "mediaName" to "", "videoPic" to "", "mediaType" to 10, "onTop" to 20, "privatel" to 10, "createTime" to backend.now()))
			Social.comments.add(linkedMapOf("kid" to ck, "commentKid" to ck, "contentKid" to kid, "userKid" to a, "ownerKid" to a, "commentContent" to "三条回复的评论", "createTime" to backend.now()))
			for (i in 0..2) Social.replies.add(linkedMapOf("kid" to "$ck-$i", "commentKid" to ck, "userKid" to a, "replyUserKid" to a, "replyContent" to "第${i}条回复", "createTime" to backend.now()))
		}
		val b = TestApp.loginAs("13814010002")
		cmd("open /pagesUser/persionInfo/index?id=$a")
		var page = cmd("tap 加入构建的动态")
		// The comment first shows only some of its replies; 第2条回复 appears only after tapping the
		// total-count link.
		assertTrue(page.contains("/packageB/commend/index") && page.contains("第1条回复") && !page.contains("第2条回复"), page)
		// Opening the trend from a's homepage records b's visit with type dynamic.
		assertTrue(synchronized(backend.lock) { Social.visits.any { it["userKid"] == a && it["visitorKid"] == b && it["visitType"] == "dynamic" } })
		// The first action-item is expected to be the like button; liking leaves exactly b in the
		// trend's like set.
		cmd("tap ${num(page, "action-item")}")
		assertEquals(setOf(b), synchronized(backend.lock) { Social.likes[kid] })
		page = cmd("tap 共3条回复")
		assertTrue(page.contains("第2条回复"), page)
	}

	@Test
	fun proveOverviewShowsPendingAfterADriverLicenceSubmit() {
		TestApp.loginAs("13814010011")
		cmd("tab /pages/my/index")
		var page = cmd("tap 认证")
		assertTrue(page.contains("驾照认证") && !page.contains("审核中"), page)
		cmd("tap 驾照认证")
		cmd("tap 驾驶证号码")
		// The tapped field opens an edit input, which is found on a fresh show of the page.
		cmd("input " + num(cmd("show"), "edit-input") + " 京A7654321")
		cmd("tap 确认")
		cmd("tap 上传驾驶证照片")
		cmd("answer confirm")
		// A temp .jpg holding a few bytes is picked as the licence photo.
		cmd("pick " + Files.createTempFile("dl", ".jpg").also { Files.write(it, byteArrayOf(-1, -40, -1, -32, 1, 2)) })
		cmd("tap 提交")
		page = cmd("back")
		// Going back lands on the overview, which must now show the licence as pending.
		assertTrue(page.contains("/pagesUser/my/proveDetails/index") && page.contains("审核中"), page)
	}
}
