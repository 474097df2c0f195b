/*
 * Loads the current user's merchant auth status into a ref as a string label and exposes the
 * submit call. Loading is fire-and-forget: the function returns at once and sets the ref only when
 * the request resolves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 商家认证接口：状态取认证信息的 enterpriseAuth（10 未认证、20 审核中、30 已通过、40 未通过）
 */
fun loadMerchantAuthStatus(authStatus: Ref<String?>) {
	val kid = getCurrentUserIdReliable()
	// Without a user id no request is sent and the ref keeps its current value.
	if (kid == "") {
		return
	}
	requestInstance.post<UTSJSONObject>("/user/baseInfo/v1/queryAuthInfo", _uO("userKid" to kid), false).then(fun(res: UTSJSONObject) {
		val s = getNumber(getResponseData(res), "enterpriseAuth").toInt()
		// Any code other than 20, 30 or 40, including 10, maps to none.
		authStatus.value = if (s == 30) "approved" else if (s == 20) "pending" else if (s == 40) "rejected" else "none"
	}, fun(e: Any?) {
		// On failure the error is reported silently and the ref is left unchanged.
		handleSilentError(e, "加载商家认证状态")
	})
}
// 提交商家认证 {userKid, merchantName, legalName, idNumber, contactPhone, licenseImage} -> data 认证信息
val submitMerchantAuth = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/enterpriseAuth", params, true))
	})
}
