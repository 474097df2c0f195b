package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun onRefresh(refreshing: Ref<Boolean>, refresh: () -> UTSPromise<Unit>) {
	// Set before the awaited refresh so the flag covers the whole reload.
	refreshing.value = true;
	await(refresh());
	refreshing.value = false;
}
