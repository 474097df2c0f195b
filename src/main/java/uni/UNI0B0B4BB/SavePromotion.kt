/*
 * Saves a guide's promotion settings from a form object. homeShow and topRecommend are read as
 * true/false flags and operateRate as an integer. The guide status is toggled only when it
 * differs, then the promotion update is sent and its values are copied into info. loading is
 * raised before the requests and cleared in finally, which also covers the early return for a
 * blank guide kid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun savePromotion(data: UTSJSONObject?, loading: Ref<Boolean>, info: Ref<GenPagesBusinessGuideInfoIndex.GuideInfoData>) {
	if (data == null) {
		return
	}
	try {
		val d = JSON.parse(JSON.stringify(data)) as UTSJSONObject
		val hsRaw = d["homeShow"]
		val rcRaw = d["topRecommend"]
		val orRaw = d["operateRate"]
		// A flag counts as set only when its string form is exactly "true"; any other value, or a
		// missing one, gives 0.
		val homeShow = if (hsRaw != null && hsRaw.toString_number_nullable(10) == "true") 1 else 0
		val topCommend = if (rcRaw != null && rcRaw.toString_number_nullable(10) == "true") 1 else 0
		var operateRate: Number = 0
		if (orRaw != null) {
			val parsed = parseInt(orRaw.toString_number_nullable(10))
			if (!isNaN(parsed)) {
				operateRate = parsed
			}
		}
		loading.value = true
		val guideKid: String = info.value.memberGuideKid ?: ""
		// Showing on the home page maps to status 10, hidden maps to 20.
		val targetStatus = if (homeShow == 1) 10 else 20
		if (guideKid == "") {
			showToast(ShowToastOptions(title = "向导信息错误", icon = "none"))
			return
		}
		// 仅当推广状态与当前展示态不一致时才切换
		if (!numberEquals(targetStatus, info.value.guideStatus)) {
			await(toggleGuideStatus(_uO("memberGuideKid" to guideKid)))
		}
		// guideIdentity is 20 for a top recommendation and 10 otherwise. info is changed locally
		// only after this request returns.
		val promoParams = _uO("memberGuideKid" to guideKid, "operateRate" to operateRate, "guideIdentity" to (if (topCommend == 1) 20 else 10))
		await(updateGuidePromotion(promoParams))
		val guideInfo = info.value
		guideInfo.guideStatus = targetStatus
		guideInfo.guideIdentity = if (topCommend == 1) 20 else 10
		guideInfo.operateRate = operateRate
		info.value = guideInfo
		showToast(ShowToastOptions(title = "保存成功", icon = "success"))
	} catch (e: UTSError) {
		// Errors accepted by isAuthError are not passed to handlePageError.
		if (!isAuthError(e)) {
			handlePageError(e, "保存推广设置", loading)
		}
	} finally {
		loading.value = false
	}
}
