/*
 * Requests the SMS code used to set a pay password, following the same flow as sendDeleteCode and
 * using the same getCode endpoint and phone params. The reactive flag decides whether a request is
 * made at all. The countdown callback runs only on a reply whose code parses to 200. Every other
 * outcome after the gate is thrown inside the try block and ends in the shared catch, which logs
 * the error and shows a generic toast.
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
 * 发送设置支付密码验证码
 */
suspend fun sendPayPasswordSmsCode(
	canSendPayPasswordSmsCode: ComputedRef<Boolean>,
	currentPhone: ComputedRef<String>,
	startPayPasswordSmsCodeCountdown: () -> Unit
): Unit {
	// A false gate returns early with a toast, without a network call or countdown.
	if (!canSendPayPasswordSmsCode.value) {
		showToast(ShowToastOptions(
			title = "当前无绑定手机号",
			icon = "none"
		))
		return
	}
	try {
		val data = GenPackageAMySecurityIndex.AuthGetMobileCodeParams(currentPhone.value)
		val dataJson = JSON.stringify(data)
		// The JSON round trip yields a plain object for post, or an empty UTSJSONObject if
		// stringify returns an empty string.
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
		val successCode = if (responseObj != null) {
			try {
				responseObj["code"]
			} catch (e: Throwable) {
				""
			}
		} else {
			null
		}
		// The result starts at 0, so a missing or unparsable code counts as failure.
		var successCodeResult: Number = 0
		if (successCode != null) {
			try {
				successCodeResult = parseInt(successCode.toString(10))
			} catch (e: Throwable) {
			}
		}
		// numberEquals compares the parsed value, so a reply of {code: "200"} counts as success.
		if (numberEquals(successCodeResult, 200)) {
			showToast(ShowToastOptions(
				title = "验证码发送成功",
				icon = "success"
			))
			startPayPasswordSmsCodeCountdown()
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
				// The error text is chosen in this order: a non-empty msg, then a non-empty
				// message, then the default.
				if (msg != null && msg != "") {
					errorMessage = msg.toString(10)
				} else if (message != null && message != "") {
					errorMessage = message.toString(10)
				}
			} catch (e: Throwable) {
			}
			// Throwing sends control to the catch below, so a server rejection and a network error
			// give the same toast.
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
