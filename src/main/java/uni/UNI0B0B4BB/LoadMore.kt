/*
 * Moves to the next page and fetches it, unless a request is running or the list already holds
 * total users.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

internal suspend fun loadMore(loading: Ref<Boolean>, users: Ref<UTSArray<GenPagesNewsFansIndex.UserItemData>>, total: Ref<Number>, page: Ref<Number>, fetchData: () -> UTSPromise<Unit>) {
	if (loading.value) {
		return;
	}
	// A total of 0 never counts as complete.
	if (users.value.length >= total.value && total.value > 0) {
		return;
	}
	page.value = page.value + 1;
	await(fetchData());
}
