/*
 * Keeps trendsRefreshing true while a refreshing trends fetch runs, clearing it after the fetch
 * resolves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun onRefreshTrends(trendsRefreshing: Ref<Boolean>, fetchTrendsList: (isRefresh: Boolean) -> UTSPromise<Unit>): Unit {
    trendsRefreshing.value = true
    fetchTrendsList(true).await()
    trendsRefreshing.value = false
}
