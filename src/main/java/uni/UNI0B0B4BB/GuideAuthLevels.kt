/*
 * Works out a user's guide certification level, and uploads and submits the guide card.
 * loadAuthStatusAllLevels stores the server record in guideAuthRecords, then calls the resolver it
 * is given and clamps the result to 10, 20, 30 or 40. resolveAuthLevelForGuide checks the server
 * record first, then the local profile, and uses a fallback status when only a card number exists.
 * Uploading the image and submitting the card are separate steps.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

/**
 * 导游认证页的状态来源：服务端认证记录（queryAuthInfo）、本地用户资料；上传与提交导游证
 * 状态：10 未认证、20 审核中、30 已通过、40 未通过
 */
open class GuideAuthLevelResult(open var level: Number, open var authInfo: UTSJSONObject?)
/**
 * Result holders for the card upload, the URL check and the certification fields read from the
 * local profile.
 */
open class GuideCardUploadResult(open var success: Boolean, open var imageUrl: String?)
open class PublicUrlCheck(open var allowed: Boolean, open var url: String)
open class GuideCachedProfile(open var guideAuthenticatStatus: Number, open var guideAuthenticatId: String, open var guideAuthenticatNum: String, open var guideAuthenticatImage: String)

// 最近一次从服务端读到的认证记录，按用户
private val guideAuthRecords = Map<String, UTSJSONObject>()

// 服务端认证记录（没有则为空对象）
fun getGuideRealAuthStatus(commonId: String, userId: String?): UTSJSONObject {
	/**
	 * Returns the stored object itself, so callers see the record from the last successful load.
	 */
	return guideAuthRecords.get(userId ?: "") ?: UTSJSONObject()
}
// 本地用户资料（存储 userInfo）
fun getOtaRealAuthStatus(commonId: String, userId: String?): Any {
	return toUTSJSON(safeGetStorageSync("userInfo")) ?: UTSJSONObject()
}
// 本地资料中的导游认证字段
fun getCachedProfile(): GuideCachedProfile {
	val p = getOtaRealAuthStatus("userinfo", null)
	// The status is read under the key guideAuthenticatStatu, the same key
	// resolveAuthLevelForGuide reads.
	val status = getNumber(p, "guideAuthenticatStatu")
	return GuideCachedProfile(status, getString(p, "guideAuthenticatId"), getString(p, "guideAuthenticatNum"), getString(p, "guideAuthenticatImage"))
}

// 先看服务端记录的状态，没有再看本地资料；有证件号而无状态时取 fallbackStatus
fun resolveAuthLevelForGuide(userId: String, fallbackStatus: Number, getRealNamePrefix: (String, String?) -> Any, getProductPrefix: (String, String?) -> Any, parseInt: (Any) -> Int): UTSJSONObject {
	val record = toUTSJSON(getRealNamePrefix("guide", userId)) ?: UTSJSONObject()
	var status: Any? = record.get("guideAuthenticatStatu")
	// An empty string counts as missing, so the local profile is consulted next.
	if (status == null || status == "") {
		status = toUTSJSON(getProductPrefix("userinfo", userId))?.get("guideAuthenticatStatu")
	}
	// Example: with no status in either source but a card number present, the result is
	// fallbackStatus. With no card number either, parseInt receives 10.
	if ((status == null || status == "") && getString(record, "guideAuthenticatNum") != "") {
		status = fallbackStatus
	}
	return _uO("resolved" to parseInt(status ?: 10), "authInfo" to record)
}

// 读服务端记录后按 resolveAuthLevel 定级；未知状态按 10
suspend fun loadAuthStatusAllLevels(userId: String, getRealNamePrefix: (String, String) -> Any, getProductPrefix: (String, String) -> Any, parseInt: (Any) -> Int, resolvedTravel: Any?, resolveAuthLevel: (String) -> UTSJSONObject): GuideAuthLevelResult {
	val res = await(getRequestInstance().post<UTSJSONObject>("/user/baseInfo/v1/queryAuthInfo", _uO("userKid" to userId), false))
	val data = getResponseData(res)
	// Only a 200 response that carries data replaces the stored record; otherwise the previous
	// record stays.
	if (getResponseCode(res).toInt() == 200 && data != null) {
		guideAuthRecords.set(userId, data)
	}
	// Called after the store, so a resolver that reads getGuideRealAuthStatus sees this response.
	val r = resolveAuthLevel(userId)
	val level = parseInt(r.get("resolved") ?: 10)
	// Any other value, such as 0 or 50, becomes 10.
	return GuideAuthLevelResult(if (level == 20 || level == 30 || level == 40) level else 10, toUTSJSON(r.get("authInfo")))
}

// 只接受 http(s) 地址，否则回调 onFail
fun checkAndNormalizePublicUrl(url: String, onFail: () -> Unit): PublicUrlCheck {
	val u = url.trim()
	// The check runs on the trimmed text, and the trimmed text is returned even when the check
	// fails.
	val ok = u.startsWith("https://") || u.startsWith("http://")
	if (!ok) {
		onFail()
	}
	return PublicUrlCheck(ok, u)
}

// 导游证图片的上传场景（COSUploader 按场景签名）
val getGuideCardCosCredential = fun(): String {
	return "guide"
}
// 上传导游证图片（场景 guide）；只上传，认证信息在提交时才更新
suspend fun uploadGuideCardToCos(filePath: String, userId: String, getCosCredentialPrefix: () -> String, updateGuideCardInfoPrefix: (String, String, String, String, Number) -> Boolean?): GuideCardUploadResult {
	// Without a user nothing is uploaded, and the result is a failure with no URL.
	if (userId == "") {
		return GuideCardUploadResult(false, null)
	}
	val url = uploadGuideCardToCos(filePath)
	// Success means the upload returned a non-empty URL.
	return GuideCardUploadResult(url != "", url)
}

// 提交导游证（编号、图片、有效期），结果经 callback(成功, 错误) 返回
fun updateGuideCardInfoByUpload(commonId: String, userId: String, guideAuthenticatNum: String, guideAuthenticatImage: String, guideAuthenticatStatus: Number, callback: ((Boolean?, Any?) -> Unit)? = null, expiryDate: String? = null, extra: Any? = null): Boolean? {
	// Without a callback, or with a status other than 20, nothing is sent and null is returned.
	if (callback == null || !numberEquals(guideAuthenticatStatus, 20)) {
		return null
	}
	// The card number is sent as guideCertificateNo, and a missing expiry date is sent as an empty
	// string.
	val params = _uO("userKid" to userId, "guideAuthenticatImage" to guideAuthenticatImage, "guideCertificateNo" to guideAuthenticatNum, "expiryDate" to (expiryDate ?: ""))
	getRequestInstance().post<UTSJSONObject>("/user/baseInfo/guideAuth", params, true).then(fun(res: UTSJSONObject) {
		val ok = getResponseCode(res).toInt() == 200
		// A non-200 code reports the server's msg. A rejected request reports its error, or 提交失败
		// when the error is null.
		callback(ok, if (ok) null else res.get("msg"))
	}, fun(err: Any?) {
		callback(false, err ?: "提交失败")
	})
	// true only means the request was sent; the result arrives later through the callback.
	return true
}
