/*
 * Wraps a full reload in the refreshing flag. The flag is set before loadComments(true) and
 * cleared once it resolves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun onRefresh(refreshing: Ref<Boolean>, loadComments: (refresh: Boolean) -> UTSPromise<Unit>) {
    refreshing.value = true;
    await(loadComments(true));
    refreshing.value = false;
}
