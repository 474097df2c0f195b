/*
 * Refreshes the trends list on pull: it raises trendsRefreshing, awaits a reload of the list from
 * its start, and then lowers the flag.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

class OnRefreshTrendsLambda(private val trendsRefreshing: Ref<Boolean>, private val fetchTrendsList: (reset: Boolean?) -> UTSPromise<Unit>) : suspend () -> Unit {

	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override suspend fun invoke(): Unit {
		trendsRefreshing.value = true
		await(fetchTrendsList(true))
		trendsRefreshing.value = false
	}
}
