/*
 * Sends the SMS code for account deletion to the bound phone. The caller supplies a reactive flag
 * that gates the send, the reactive phone number, and a callback that starts the resend countdown.
 * The phone params are turned into a JSON object and posted to the getCode endpoint. The countdown
 * starts only when the reply's code equals 200. After the gate, any failure, including a non-200
 * reply, ends in one console error and a fixed failure toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送注销验证码
 */
suspend fun sendDeleteCode(
	canSendDeleteCode: ComputedRef<Boolean>,
	currentPhone: ComputedRef<String>,
	startDeleteCodeCountdown: () -> Unit
): Unit {
	// When the gate is false, nothing is posted and the countdown does not start; only the toast
	// appears.
	if (!canSendDeleteCode.value) {
		showToast(ShowToastOptions(
			title = "当前无绑定手机号",
			icon = "none"
		))
		return
	}
	try {
		val data = GenPackageAMySecurityIndex.AuthGetMobileCodeParams(currentPhone.value)
		val dataJson = JSON.stringify(data)
		// Stringifying and re-parsing turns the typed params into a plain parsed value for post;
		// an empty string falls back to an empty object.
		val requestData: Any = if (dataJson != null && dataJson != "") {
			JSON.parse(dataJson)!!
		} else {
			UTSJSONObject()
		}
		val response = await(
			post("/user/baseInfo/getCode", requestData, false)
		)
		// 响应转换为 UTSJSONObject
		val responseJson = JSON.stringify(response!!)
		val responseObj = if (responseJson != null && responseJson != "") {
			JSON.parse(responseJson) as UTSJSONObject
		} else {
			null
		}
		// Without a response object the code stays null, so the result below keeps 0 and the
		// failure branch runs.
		val successCode = if (responseObj != null) {
			try {
				responseObj["code"]
			} catch (e: Throwable) {
				""
			}
		} else {
			null
		}
		var successCodeResult: Number = 0
		if (successCode != null) {
			try {
				// The code is parsed from its string form, so both 200 and "200" match; a thrown
				// error keeps 0.
				successCodeResult = parseInt(successCode.toString(10))
			} catch (e: Throwable) {
			}
		}
		if (numberEquals(successCodeResult, 200)) {
			showToast(ShowToastOptions(
				title = "验证码发送成功",
				icon = "success"
			))
			startDeleteCodeCountdown()
		} else {
			var errorMessage = "验证码发送失败"
			val msg = if (responseObj != null) {
				try {
					responseObj["msg"]
				} catch (e: Throwable) {
					""
				}
			} else {
				null
			}
			val message = if (responseObj != null) {
				try {
					responseObj["message"]
				} catch (e: Throwable) {
					""
				}
			} else {
				null
			}
			try {
				// The message prefers msg, then message, then the default text; for example, msg
				// "" and message "busy" give "busy".
				if (msg != null && msg != "") {
					errorMessage = msg.toString(10)
				} else if (message != null && message != "") {
					errorMessage = message.toString(10)
				}
			} catch (e: Throwable) {
			}
			// The outer catch handles this error, so the server's text reaches only the console
			// log, while the toast keeps its fixed wording.
			throw UTSError(errorMessage)
		}
	} catch (error: Throwable) {
		console.error("发送验证码失败:", error)
		showToast(ShowToastOptions(
			title = "验证码发送失败",
			icon = "none"
		))
	}
}
