/*
 * Replaces the reviews with a one-item list holding a MockItem, then calls updateDisplayReviews; a
 * thrown error is only logged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

internal fun merchantLoadReviews(reviews: Ref<UTSArray<Any>>, updateDisplayReviews: () -> Unit) {
    try {
        val mockData = UTSArray<Any>()
        val mockItem = MockItem()
        mockData.push(mockItem)
        reviews.value = mockData
        updateDisplayReviews()
    } catch (error: Throwable) {
        console.error("Load reviews failed:", error)
    }
}
