/*
 * Turns the real-name page's server calls into result objects instead of thrown errors. The status
 * query copies the user's auth record into the page's form type. Submission posts the trimmed form
 * and then refreshes the profile. Photo upload goes through the shared uploader. Status and submit
 * both stop with code 401 when no user id is known, and any exception becomes code 500 with its
 * message.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * 实名认证页的接口：查询认证状态、提交认证、上传身份证照片
 * 结果中 code 为 0 表示成功，401 表示未登录，其余为接口的错误码。
 */
open class RealNameAuthStatusResult(open var code: Number, open var status: Number, open var authData: GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData, open var message: String?)
open class RealNameSubmitResult(open var code: Number, open var message: String?)
open class UploadImageResult(open var url: String?)

/**
 * Returns the first key whose value is non-empty, so records using realName or realname, or idCard
 * or idNumber, fill the same form field.
 */
private fun authText(data: UTSJSONObject, vararg keys: String): String {
	for (k in keys) {
		val v = data.get(k)
		if (v != null && v.toString() != "") {
			return v.toString()
		}
	}
	return ""
}

// 查询实名认证状态（10 未认证、20 审核中、30 已通过、40 未通过）
suspend fun getRealNameAuthStatus(): RealNameAuthStatusResult {
	val form = GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData()
	val kid = getCurrentUserIdReliable()
	if (kid == "") {
		return RealNameAuthStatusResult(401, 10, form, "请先登录")
	}
	try {
		val res = await(requestInstance.post<UTSJSONObject>("/user/baseInfo/v1/queryAuthInfo", _uO("userKid" to kid), false))
		val data = res.getJSON("data")
		if (data == null) {
			return RealNameAuthStatusResult(500, 10, form, res.getString("msg"))
		}
		form.realName = authText(data, "realName", "realname")
		form.idCard = authText(data, "idCard", "idNumber")
		form.idcardFrontImage = authText(data, "idcardFrontImage")
		form.idcardBackImage = authText(data, "idcardBackImage")
		val status = data.getNumber("idAuth")
		// A missing idAuth is treated as 10, the not-yet-verified state.
		return RealNameAuthStatusResult(0, if (status != null) status else 10, form, null)
	} catch (e: Throwable) {
		return RealNameAuthStatusResult(500, 10, form, e.message)
	}
}

// 提交实名认证，成功后刷新用户资料
suspend fun submitRealNameAuth(form: GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData): RealNameSubmitResult {
	val kid = getCurrentUserIdReliable()
	if (kid == "") {
		return RealNameSubmitResult(401, "请先登录")
	}
	try {
		await(requestInstance.post<UTSJSONObject>("/user/baseInfo/identityUser", _uO("userKid" to kid, "realname" to form.realName.trim(), "idNumber" to form.idCard.trim(), "idcardFrontImage" to form.idcardFrontImage, "idcardBackImage" to form.idcardBackImage), true))
		// The refresh promise is not awaited, so its outcome does not change the submit result.
		refreshCurrentUserProfile()
		return RealNameSubmitResult(0, null)
	} catch (e: Throwable) {
		return RealNameSubmitResult(500, e.message)
	}
}

// 上传身份证照片（idcard 场景），失败时 url 为 null
suspend fun uploadImage(filePath: String): UploadImageResult {
	val res = await(cosUploader.uploadIdCard(filePath, null))
	val data = if (res.getBoolean("success") == true) res.getJSON("data") else null
	// The URL handed back is data.compressedUrl. An upload whose success flag is not true gives
	// null here.
	return UploadImageResult(if (data != null) data.getString("compressedUrl") else null)
}
