/*
 * Opens the home tab and checks the route, the search placeholder and both tab labels in the
 * printed page.
 */
package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AppStartTest {
	@Test
	fun homePageShowsSearchBarAndTabs() {
		val page = TestApp.cmd("tab /pages/index/index")
		assertTrue(page.contains("== /pages/index/index"), page)
		assertTrue(page.contains("搜索昵称或定制"), page)
		assertTrue(page.contains("\"向导\"") && page.contains("\"定制\""), page)
	}
}
