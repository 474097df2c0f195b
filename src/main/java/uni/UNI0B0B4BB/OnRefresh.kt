/*
 * Runs pull-to-refresh: one overload reloads the guider or route list by tab after raising its
 * flag; the other raises a given flag, awaits the reload, then lowers it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun onRefresh(currentTab: Ref<Number>, guiderRefreshing: Ref<Boolean>, loadGuiderList: (Boolean) -> UTSPromise<Unit>, routeRefreshing: Ref<Boolean>, loadRouteList: (Boolean) -> UTSPromise<Unit>) {
    // Tabs other than 0 and 1 load nothing.
    if (numberEquals(currentTab.value, 0)) {
        guiderRefreshing.value = true
        loadGuiderList(true).await()
    }
    else if (numberEquals(currentTab.value, 1)) {
        routeRefreshing.value = true
        loadRouteList(true).await()
    }
}

internal suspend fun onRefresh(refreshing: Ref<Boolean>, refresh: () -> UTSPromise<Unit>) {
	refreshing.value = true;
	await(refresh());
	refreshing.value = false;
}
