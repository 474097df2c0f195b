/*
 * Returns early when either user id is null or empty; any exception thrown inside is logged and
 * not rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.console

// 当前用户ID
// 目标用户ID
// 标记为已读
suspend fun genPackageCNewsDetailMarkAsRead(currentUserId: ComputedRef<String>, targetUserId: Ref<String>) {
	try {
		// 缺少用户ID时不处理
		if (currentUserId.value == null || currentUserId.value == "" || targetUserId.value == null || targetUserId.value == "") {
			return
		}
		
		// 标记已读操作暂不执行
		
	} catch (e: Throwable) {
		console.error("❌ [Detail] 标记已读失败:", e);
	}
}
