/*
 * Resets to page one with an empty list, then awaits fetchData so the new results fill the cleared
 * list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun refresh(page: Ref<Number>, users: Ref<UTSArray<GenPagesNewsFansIndex.UserItemData>>, fetchData: () -> UTSPromise<Unit>) {
	page.value = 1;
	users.value = UTSArray<GenPagesNewsFansIndex.UserItemData>();
	await(fetchData());
}
