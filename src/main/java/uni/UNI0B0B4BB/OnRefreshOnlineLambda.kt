/*
 * Refreshes the online list on pull: it raises onlineRefreshing, awaits a reload of the list from
 * its start, and then lowers the flag.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

class OnRefreshOnlineLambda(private val onlineRefreshing: Ref<Boolean>, private val fetchOnlineList: (reset: Boolean?) -> UTSPromise<Unit>) : suspend () -> Unit {

	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override suspend fun invoke(): Unit {
		onlineRefreshing.value = true
		await(fetchOnlineList(true))
		onlineRefreshing.value = false
	}
}
