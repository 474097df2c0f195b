/*
 * Submits an account deletion request with the user's kid, current phone and entered code, then
 * reads the response's code field. On 200 it shows a success toast, hides and clears the dialog,
 * and removes the stored token and userInfo. It then schedules a relaunch to the login page after
 * 1500 ms and returns the timer result. Any other response, and any missing user data, becomes an
 * error passed to handlePageError, after which Unit is returned.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitDeleteAccount(getUserInfoProp:(key: String) -> String?, currentPhone:ComputedRef<String>, deleteAccountCodeRef:Ref<String>, deleteAccountVisible:Ref<Boolean>): Any? {
	try {
					val userKid = getUserInfoProp("kid") as String?
					val phone = currentPhone.value
					val code = deleteAccountCodeRef.value

					// Checked before the request, so nothing is posted without both a kid and a
					// phone.
					if (userKid == null || userKid == "" || phone == null || phone == "") {
						throw UTSError("用户信息缺失，请重新登录后重试")
					}

					// 发送注销申请
					val res = await(post("/user/baseInfo/deleteAccount", _uO(
						"userKid" to userKid.toString(),
						"phone" to phone,
						"code" to code
					), false))

					// 通过序列化再解析得到一份独立的响应对象
					val resStr = JSON.stringify(res as UTSJSONObject)
					val resData = if (resStr != null && resStr != "") { JSON.parse(resStr) as UTSJSONObject } else { null }
					// Reading code is guarded. A throw yields null, which leaves codeNum at 0 and
					// counts as failure.
					val resCode = if(resData != null){ try { resData["code"] } catch (e: Throwable) { null } } else { null }

					var codeNum: Number = 0
					if (resCode != null) {
						// The code is parsed from its string form, so 200 and "200" both give 200.
						try { codeNum = parseInt(resCode.toString(10)) } catch (e: Throwable) {}
					}

					if (numberEquals(codeNum, 200)) {
						showToast(ShowToastOptions(title = "注销申请已提交", icon = "success"))
						
						// 关闭弹窗
						deleteAccountVisible.value = false
						deleteAccountCodeRef.value = ""

						// Each removal has its own try, so one failing does not skip the other or
						// the redirect.
						try { removeStorageSync("token") } catch (e: Throwable) {}
						try { removeStorageSync("userInfo") } catch (e: Throwable) {}

						// 延迟跳转到登录页
						return setTimeout(fun(){
							reLaunch(ReLaunchOptions(url = "/pagesUser/login/index"))
						}, 1500)
					}

					val resMsg = if(resData != null){ try { resData["msg"] } catch (e: Throwable) { null } } else { null }
					val resMessage = if(resData != null){ try { resData["message"] } catch (e: Throwable) { null } } else { null }

					// "msg" is preferred over "message". When both are null or empty, a fixed
					// failure text is used.
					val msg =
						if (resMsg != null && resMsg != "") {
							resMsg.toString(10)
						} else if (resMessage != null && resMessage != "") {
							resMessage.toString(10)
						} else {
							"注销申请失败"
						}
					throw UTSError(msg)
	} catch (e: Throwable) {
		handlePageError(e, "注销账户", null)
	}
	return Unit
}
