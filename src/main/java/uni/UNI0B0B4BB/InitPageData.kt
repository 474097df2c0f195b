/*
 * Sets the header height from the status bar height, derives the content height from the window
 * height with fallbacks, then loads the user location and afterwards a refreshed trends list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus

suspend fun initPageData(headerHeight: Ref<Number>, contentHeight: Ref<Number>, fetchUserLocation: () -> UTSPromise<Unit>, fetchTrendsList: (isRefresh: Boolean) -> UTSPromise<Unit>): Unit {
    initPageLayout()
    // Header height is the status bar plus 44 plus 45, so a 24 status bar gives 113.
    headerHeight.value = ((pageStatusBarHeight.value as Number) + 44) + 45
    if ((pageWindowHeight.value as Number) > 0) {
        contentHeight.value = (pageWindowHeight.value as Number) - (headerHeight.value as Number)
        // With a 700 window and a 113 header the content is 587; anything under 200 falls back to
        // window minus 100.
        if ((contentHeight.value as Number) < 200) {
            contentHeight.value = (pageWindowHeight.value as Number) - 100
        }
    }
    console.log("状态栏高度:", pageStatusBarHeight.value, "头部高度:", headerHeight.value, "内容高度:", contentHeight.value)
    // Catches a zero window height, which skips the block above.
    if ((contentHeight.value as Number) <= 0) {
        contentHeight.value = 600
    }
    fetchUserLocation().await()
    fetchTrendsList(true).await()
}
