package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString

suspend fun loadAuthStatus(
	getCurrentUserKid: () -> String?,
	authStatus: Ref<Number>,
	isApproved: ComputedRef<Boolean>,
	isPending: ComputedRef<Boolean>,
	authData: Ref<GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData>,
	formData: Ref<GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData>
): Unit {
	try {
		val userKid = getCurrentUserKid()
		if (userKid == null) {
			handleSilentError(UTSError("用户未登录"), "加载实名认证信息")
			return
		}
		val getRequest = getRequestInstance()
		val response = await(getRequest.post("/user/baseInfo/v1/queryAuthInfo", _uO(
			"userKid" to userKid
		), false)) as UTSJSONObject
		val codeValue = try { response["code"] } catch (_: Throwable) { null }
		// Comparing as text accepts both 200 and "200"; a missing code becomes "" and fails the
		// check.
		val code = if (codeValue != null) codeValue.toString(10) else ""
		if (code != "200") {
			handleSilentError(UTSError("查询认证信息失败, code=" + code), "加载实名认证信息")
			return
		}
		val responseData = try { response["data"] } catch (_: Throwable) { null }
		// Empty data returns with no error and leaves every ref unchanged.
		if (responseData == null || responseData == "") {
			return
		}
		// 数据统一经 JSON 序列化后再解析为 UTSJSONObject，失败时使用空对象
		val userInfo = try {
			// Any data type goes through a JSON round trip. A non-object result or a parse failure
			// yields an empty object, so every field falls to its default.
			val raw = JSON.stringify(responseData)
			if (raw == null || raw == "") UTSJSONObject() else JSON.parse(raw) as UTSJSONObject
		} catch (_: Throwable) {
			UTSJSONObject()
		}
		val idAuthValue = try { userInfo["idAuth"] } catch (_: Throwable) { null }
		// A missing or empty idAuth counts as 10.
		val idAuthStr = if (idAuthValue != null && idAuthValue != "") idAuthValue.toString(10) else "10"
		// 认证状态只接受 10/20/30/40，其余按 10 处理
		val idAuth: Number = when (idAuthStr) {
			"10" -> 10
			"20" -> 20
			"30" -> 30
			"40" -> 40
			else -> 10
		}
		authStatus.value = idAuth
		// 兼容不同字段命名：realname / realName, idNumber / idCard
		val realNameValue = try {
			// A non-null realname wins even when it is empty, so realName is then never read.
			if (userInfo["realname"] != null) userInfo["realname"] else userInfo["realName"]
		} catch (_: Throwable) { null }
		val realName = if (realNameValue != null && realNameValue != "") realNameValue.toString(10) else ""
		val idCardValue = try {
			if (userInfo["idNumber"] != null) userInfo["idNumber"] else userInfo["idCard"]
		} catch (_: Throwable) { null }
		val idCard = if (idCardValue != null && idCardValue != "") idCardValue.toString(10) else ""
		val idcardFrontImageValue = try { userInfo["idcardFrontImage"] } catch (_: Throwable) { null }
		val idcardFrontImage: String = if (idcardFrontImageValue != null && idcardFrontImageValue != "") idcardFrontImageValue.toString(10) else ""
		val idcardBackImageValue = try { userInfo["idcardBackImage"] } catch (_: Throwable) { null }
		val idcardBackImage: String = if (idcardBackImageValue != null && idcardBackImageValue != "") idcardBackImageValue.toString(10) else ""
		val loadedFormData = GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData(realName = realName, idCard = idCard, idcardFrontImage = idcardFrontImage, idcardBackImage = idcardBackImage)
		// Exactly one of authData and formData receives the loaded values; the other is reset to
		// an empty RealNameFormData.
		if (isApproved.value || isPending.value) {
			authData.value = loadedFormData
			formData.value = GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData()
		} else {
			formData.value = loadedFormData
			authData.value = GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData()
		}
	}
	catch (e: Throwable) {
		handlePageError(e, "加载认证信息", null)
	}
}
