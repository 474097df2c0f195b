/*
 * Logs each test in as its own new user, taps through pages by visible labels, and checks the
 * printed page text. The guide certificate test fills the form, picks a generated image, and reads
 * the status from the overview page it returns to.
 */
package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Account jobs walked as a new user: verification pages and the fortes twin (phones 1382601xxxx). */
class AccountJobsTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	/**
	 * Writes a tiny 8×8 RGB PNG to a temp file for the image picker.
	 */
	private fun photo(): File = File.createTempFile("card", ".png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }

	@Test
	fun proveOverviewShowsPendingAfterAGuideCertificateSubmit() {
		TestApp.loginAs("13826010001")
		cmd("tab /pages/my/index")
		assertTrue(cmd("tap 认证").contains("导游认证"))
		cmd("tap 导游认证")
		cmd("tap 导游证编号")
		cmd("input " + num(cmd("show"), "edit-input") + " D-1234-567890")
		cmd("tap 确认")
		cmd("input " + num(cmd("tap 证件有效期"), "picker") + " 2030-12-31")
		cmd("tap 确认")
		// The permission dialog may or may not appear; it is answered only when the screen since
		// the mark shows it.
		if (TestApp.screen(TestApp.mark().also { cmd("tap 上传导游证照片") }).contains("权限申请")) cmd("answer confirm")
		cmd("pick " + photo())
		cmd("tap 提交")
		val page = cmd("back")
		// Only the text between the guide row and the driver row is checked, so a pending status
		// on another row cannot pass the test.
		assertTrue(page.contains("/pagesUser/my/proveDetails/index") && page.substringAfter("导游认证").substringBefore("驾照认证").contains("审核中"), page)
	}

	@Test
	fun packageProveOverviewOpensEachVerificationPage() {
		TestApp.loginAs("13826010002")
		for ((row, shows) in listOf("实名认证" to "身份证照片", "导游认证" to "导游证照片", "驾照认证" to "驾驶证", "商家认证" to "商家特权")) {
			cmd("open /packageA/my/proveDetails/index")
			val page = cmd("tap $row")
			// The tap must leave the overview page and show content belonging to that
			// verification.
			assertTrue(!page.contains("/packageA/my/proveDetails/index ==") && page.contains(shows), page)
		}
	}

	@Test
	fun packageFortesPageShowsTheSavedForte() {
		TestApp.loginAs("13826010003")
		cmd("open /packageA/my/profile/fortes")
		cmd("tap 摄影")
		cmd("tap 保存设置")
		// Gives the save time to finish before the page is reopened.
		cmd("wait 1600")
		val page = cmd("open /packageA/my/profile/fortes")
		// Requires a selected tag item whose next line is the text of the saved forte.
		assertTrue(Regex("""tag-item\.selected\n\s*text[^\n]*"摄影"""").containsMatchIn(page), page)
	}
}
