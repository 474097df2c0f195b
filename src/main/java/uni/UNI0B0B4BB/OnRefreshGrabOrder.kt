/*
 * Keeps grabOrderRefreshing true while a refreshing grab-order fetch runs, clearing it once the
 * fetch resolves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun onRefreshGrabOrder(grabOrderRefreshing: Ref<Boolean>, fetchGrabOrderList: (isRefresh: Boolean) -> UTSPromise<Unit>): Unit {
    grabOrderRefreshing.value = true
    fetchGrabOrderList(true).await()
    grabOrderRefreshing.value = false
}
