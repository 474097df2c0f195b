/*
 * Records a visit to a dynamic post's author with visitType "dynamic" and the post's kid as
 * target. Posts with no author ID and self-visits are skipped, and an empty visitor ID is still
 * sent as an anonymous visit. Any failure goes to handleSilentError rather than propagating.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun recordVisitor(getUserKidFromStore: () -> String, info: Ref<GenPagesBusinessCommendIndex.InfoData>) {
	try {
		val visitUserKid = getUserKidFromStore()
		val userKid = info.value.userKid
		val contentKid = info.value.kid
		
		// 如果动态作者ID为空，跳过访客记录
		if (userKid == null || userKid == "") {
			console.log("动态作者ID为空，跳过访客记录")
			return
		}
		
		// 如果是自己访问自己，不记录访客
		if (visitUserKid != "" && visitUserKid == userKid) {
			console.log("自己访问自己，跳过访客记录")
			return
		}
		
		// 记录访客（未登录用户也可以记录，visitUserKid为空表示匿名访客）
		if (visitUserKid == "") {
			console.log("未登录用户，将记录为匿名访客")
		}
		
		val params = AddVisitorParams()
		params.userKid = userKid
		params.visitUserKid = visitUserKid
		params.visitType = "dynamic"
		params.targetKid = contentKid
		await(addVisitor(params))
		console.log("动态页面访客记录成功")
	} catch (error: Throwable) {
		// 访客记录失败不影响页面显示，静默处理
		handleSilentError(error, "动态页面访客记录")
	}
}
