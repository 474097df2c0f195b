/*
 * Records a visit to a guide's custom page, skipping the call when no guide id is known or when
 * the viewer is the guide. An empty viewer id is still sent, as an anonymous visit. Every failure
 * except cancellation is logged through handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console
import kotlin.coroutines.cancellation.CancellationException

internal class RecordVisitorAction(
	private val getCurrentUserKid: () -> String,
	private val guideInfoUserKid: Ref<String>,
	private val routeId: Ref<String>
) {
	suspend operator fun invoke() {
		try {
			val visitUserKid = getCurrentUserKid()
			val guideUserKid = guideInfoUserKid.value
			val customDetailKid = routeId.value
			if (guideUserKid == "") {
				console.log("向导ID为空，跳过访客记录")
				return
			}
			if (visitUserKid != "" && visitUserKid == guideUserKid) {
				console.log("自己访问自己，跳过访客记录")
				return
			}
			if (visitUserKid == "") {
				console.log("未登录用户，将记录为匿名访客")
			}
			val params = AddVisitorParams()
			params.userKid = guideUserKid
			params.visitUserKid = visitUserKid
			params.visitType = "custom"
			params.targetKid = customDetailKid
			addVisitor(params).await()
			console.log("定制页面访客记录成功")
		} catch (error: UTSError) {
			handleSilentError(error, "定制页面访客记录")
		} catch (error: CancellationException) {
			throw error
		} catch (error: Exception) {
			handleSilentError(UTSError(error.message ?: ""), "定制页面访客记录")
		}
	}
}
