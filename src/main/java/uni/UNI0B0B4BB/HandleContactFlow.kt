package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleContactFlow(targetUserId: String?, currentUserInfo: Any?, targetUserName: String): Boolean {
    console.log("🔍 [useChatActions] handleContact 开始, isContacting:", isContacting)
    if (targetUserId == null) {
        throw UTSError("用户信息不完整")
    }
    // Null user info maps to an empty kid, so the next check treats it as logged out.
    val currentUserKid: String? = if (currentUserInfo != null) getString(toUTSJSON(currentUserInfo), "kid") else ""
    if (currentUserInfo == null || currentUserKid == null || currentUserKid == "") {
        showToast(ShowToastOptions("请先登录", "none"))
        return false
    }
    if (isContacting) {
        console.log("🚫 [useChatActions] 正在处理中，跳过重复点击")
        return false
    }
    // Set only after the login check, so those early returns leave the flag untouched; the finally
    // block clears it on every later path, including exceptions.
    isContacting = true
    try {
        val userStore = useUserStore()
        val actionContext = _uO("checkMemberStatus" to checkMemberStatus)
        val isActionAllowed = await(useMemberGuard(actionContext, userStore, "contact_view"))
        console.log("🔍 [useChatActions] 会员认证结果:", isActionAllowed)
        if (!isActionAllowed) {
            isContacting = false
            return false
        }
        showLoading(ShowLoadingOptions("获取中..."))
        // An empty string means no contact data; only a non-empty payload opens the popup.
        var popupInfo: Any? = ""
        try {
            console.log("📞 [useChatActions] 调用 getUserHomePage, targetUserId:", targetUserId, "currentUserKid:", currentUserKid)
            val response = await(getUserHomePage(getUserHomePageParams(targetUserId, currentUserKid!!)))
            console.log("📞 [useChatActions] getUserHomePage 响应:", response)
            // The code may arrive as a number or as a string
            var responseCode: Any? = null
            var responseData: Any? = ""
            try {
                val responseResult = toUTSJSON(response)
                console.log("📞 [useChatActions] 响应解析完成")
                if (responseResult != null) {
                    val codeVal = responseResult!!.get("code")
                    val dataVal = responseResult.get("data")
                    console.log("📞 [useChatActions] 响应 code:", codeVal, "data:", dataVal)
                    if (codeVal != null) {
                        if (UTSAndroid.`typeof`(codeVal) === "number") {
                            responseCode = codeVal as Number
                        } else if (UTSAndroid.`typeof`(codeVal) === "string") {
                            responseCode = codeVal as String
                        }
                    }
                    responseData = dataVal ?: ""
                }
            } catch (parseError: Throwable) {
                console.error("📞 [useChatActions] 解析响应失败:", parseError)
            }
            console.log("📞 [useChatActions] 解析后 responseCode:", responseCode, "responseData:", responseData)
            // Success requires code 200 as a number or "200" as a string; any other code leaves
            // popupInfo empty.
            if (response != null && (numberEquals(responseCode, 200) || responseCode == "200")) {
                if (responseData != "") {
                    popupInfo = responseData
                }
            }
        } catch (e: Throwable) {
            console.error("❌ [useChatActions] 获取用户信息失败:", e)
        }
        hideLoading()
        if (popupInfo != null && popupInfo != "") {
            console.log("🎉 [useChatActions] 准备显示联系方式弹窗")
            showContactPopup(popupInfo, targetUserName)
            return true
        }
        showToast(ShowToastOptions("获取联系方式失败", "none"))
        return false
    } catch (e: Throwable) {
        // Loading may still be visible here, so it is hidden again.
        hideLoading()
        console.error("获取联系方式失败:", e)
        showToast(ShowToastOptions("网络错误，请重试", "none"))
        return false
    } finally {
        isContacting = false
    }
}
