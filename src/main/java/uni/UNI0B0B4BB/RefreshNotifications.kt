/*
 * Resets paging to page one, reloads notifications, and marks refreshing for the duration of the
 * request.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun refreshNotifications(refreshing: Ref<Boolean>, page: Ref<Number>, fetchNotifications: () -> UTSPromise<Unit>) {
   refreshing.value = true;
   page.value = 1;
   await(fetchNotifications());
   // Reached only after the fetch promise resolves without throwing.
   refreshing.value = false;
}
