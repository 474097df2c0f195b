package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

/** Operate tools and verification, each from the app's own pages (phones 1380007xxxx). */
class OperateTest {
	private fun before(page: String, text: String) = Regex("""\[(\d+)]""").findAll(page.substringBefore(text)).last().groupValues[1]

	@Test
	fun operateMenuOpensCommissionDetailWithServerTotals() {
		val kid = TestApp.loginAs("13800071101")
		backend.addCommission(kid, 12.5, 20, 100.0)
		TestApp.cmd("open /pagesBusiness/operate/index")
		val page = TestApp.cmd("tap 佣金明细")
		assertTrue(page.contains("commissionDetail") && page.contains("12.5"), page)
	}

	@Test
	fun massMessageReachesSelectedFollowing() {
		val to = TestApp.loginAs("13800071102")
		val kid = TestApp.loginAs("13800071103")
		backend.Social.follows.getOrPut(kid) { LinkedHashSet() }.add(to)
		var page = TestApp.cmd("open /packageB/operate/massMessage")
		TestApp.cmd("input " + TestApp.num(page, "请输入要群发的消息内容") + " 周末出游优惠")
		page = TestApp.cmd("tap 全选")
		val m = TestApp.mark()
		TestApp.cmd("tap " + before(page, "send-btn-text"))
		assertTrue(TestApp.screen(m).contains("发送成功：1 人"), TestApp.screen(m))
		assertTrue(backend.Chat.messages.any { it["fromUserKid"] == kid && it["toUserKid"] == to && it["content"] == "周末出游优惠" })
	}

	@Test
	fun signRequestIsApprovedFromSignRecord() {
		val guide = TestApp.loginAs("13800071104")
		val tutor = TestApp.loginAs("13800071105")
		backend.signRequests.add(0, linkedMapOf("kid" to "s1", "userKid" to guide, "tutorKid" to tutor, "status" to 20, "signRate" to 5, "reason" to "", "createTime" to 0L))
		val page = TestApp.cmd("open /packageB/operate/signRecord")
		assertTrue(page.contains(backend.Store.users[guide]!!["nickname"] as String), page)
		TestApp.cmd("tap " + before(page, "\"审核\""))
		TestApp.cmd("tap 通过")
		assertEquals(30, backend.signRequests.first { it["kid"] == "s1" }["status"], TestApp.cmd("show"))
	}

	@Test
	fun realNameChecksIdNumberThenSubmitsWithBothPhotos() {
		val kid = TestApp.loginAs("13800071106")
		val img = Files.createTempFile("id", ".jpg").also { Files.write(it, byteArrayOf(-1, -40, -1, -32, 1, 2)) }
		var page = TestApp.cmd("open /pagesUser/my/proveDetails/realNameAuth")
		fun edit(label: String, value: String): String {
			val p = TestApp.cmd("tap " + before(TestApp.cmd("show"), label))
			TestApp.cmd("input " + TestApp.num(p, "edit-input") + " $value")
			val m = TestApp.mark()
			TestApp.cmd("tap 确认")
			return TestApp.screen(m)
		}
		edit("\"本人姓名\"", "张三")
		assertTrue(edit("\"身份证号码\"", "123").contains("请输入正确的身份证号码"))
		edit("\"身份证号码\"", "11010519491231002X")
		for (side in listOf("上传身份证人像面", "上传身份证国徽面")) {
			TestApp.cmd("tap " + Regex("""\[(\d+)] view.upload-item""").findAll(TestApp.cmd("show").substringBefore(side)).last().groupValues[1])
			TestApp.cmd("answer confirm")
			TestApp.cmd("pick $img")
		}
		page = TestApp.cmd("tap 提交")
		assertTrue(page.contains("实名认证审核中") && page.contains("110**********002X"), page)
		assertEquals(20, backend.authInfo[kid]!!["idAuth"])
	}
}
