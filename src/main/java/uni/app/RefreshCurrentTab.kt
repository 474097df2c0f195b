/*
 * Picks one of three lists by the current tab index, marks that list as refreshing, then suspends
 * until its loader, called with reset true, finishes.
 */
package uni.app

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun refreshCurrentTab(currentTab: Ref<Number>, guiderRefreshing: Ref<Boolean>, loadGuiderList: (reset: Boolean) -> UTSPromise<Unit>, merchantRefreshing: Ref<Boolean>, loadMerchantList: (reset: Boolean) -> UTSPromise<Unit>, routeRefreshing: Ref<Boolean>, loadRouteList: (reset: Boolean) -> UTSPromise<Unit>) {
    if (numberEquals(currentTab.value, 0)) {
        guiderRefreshing.value = true
        await(loadGuiderList(true))
    } else if (numberEquals(currentTab.value, 1)) {
        merchantRefreshing.value = true
        await(loadMerchantList(true))
    } else {
        routeRefreshing.value = true
        await(loadRouteList(true))
    }
}
