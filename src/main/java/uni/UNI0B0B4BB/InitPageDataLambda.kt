/*
 * Sets the page's header height to the status bar height plus 45 and the content height to the
 * remaining window height, using the values available after initPageLayout runs. It then awaits
 * the user location before loading the trends list from its start, so that request runs only after
 * the location step finishes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus

class InitPageDataLambda(private val headerHeight: Ref<Number>, private val contentHeight: Ref<Number>, private val fetchUserLocation: () -> UTSPromise<Unit>, private val fetchTrendsList: (reset: Boolean?) -> UTSPromise<Unit>) : suspend () -> UTSPromise<Unit> {

	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override suspend fun invoke(): UTSPromise<Unit> {
		initPageLayout()
		// Calculate content height: window height - header height (status bar + 45)
		headerHeight.value = pageStatusBarHeight.value + 45
		if (pageWindowHeight.value > 0) {
			contentHeight.value = pageWindowHeight.value - headerHeight.value
			// 确保内容高度至少 200px
			if (contentHeight.value < 200) {
				// For example, a window of 250 with a status bar of 20 gives a header of 65 and a
				// content height of 185, so this uses 250 - 100 = 150.
				contentHeight.value = pageWindowHeight.value - 100
			}
		}
		console.log("状态栏高度:", pageStatusBarHeight.value, "头部高度:", headerHeight.value, "内容高度:", contentHeight.value)
		// 如果 contentHeight 仍然为 0，设置默认值
		if (contentHeight.value <= 0) {
			contentHeight.value = 600
		}
		// 先获取用户位置
		await(fetchUserLocation())
		// 然后获取动态列表
		return fetchTrendsList(true)
	}
}
