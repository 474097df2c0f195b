/*
 * Requests an SMS verification code for the normalized phone number and manages the UI state
 * around that request. The form is first rebuilt as a JSON object holding only phone and code,
 * using a stringify/parse round trip. The phone is then validated, and isGettingCode is raised for
 * the length of the getMobileCode call. On success a toast is shown and startCountdown runs. On
 * failure the toast shows the error's message or msg field when one is present.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 获取验证码
 */
suspend fun getCode(canGetCode: ComputedRef<Boolean>, normalizedPhone: ComputedRef<String>, form: Ref<Any?>, validatePhone: (phone: String) -> Boolean, isGettingCode: Ref<Boolean>, startCountdown: () -> Unit): Unit {
	// Returns early, before the form is touched, unless the computed guard is exactly true.
	if (canGetCode.value != true) {
		return
	}
	val phoneForSend: String = normalizedPhone.value
	// 确保 form.value 与当前规范化手机号一致
	try {
		val currentForm: Any? = form.value
		if (currentForm != null) {
			val formJson = JSON.stringify(currentForm)
			if (formJson != null && formJson != "") {
				val normalizedForm = JSON.parse(formJson) as UTSJSONObject
				val rawCode: Any? = normalizedForm["code"]
				// A missing or empty code becomes ""; any other value is converted to its base-10
				// string, so a number 1234 gives "1234".
				val currentCode: String = if (rawCode != null && rawCode != "") { rawCode.toString_number_nullable(10) } else { "" }
				val sanitizedJson = JSON.stringify(_uO(
					"phone" to phoneForSend,
					"code" to currentCode
				))
				if (sanitizedJson != null && sanitizedJson != "") {
					form.value = JSON.parse(sanitizedJson) as UTSJSONObject
				}
			}
		}
	}
	 catch (e: Throwable) {
		// If the rebuild above throws, the code is read again the same way, falling back to "" on
		// any error, so the form is still replaced with phone and code.
		val currentCode: String = try { 
			val currentForm: Any? = form.value
			if (currentForm != null) {
				val formJson = JSON.stringify(currentForm)
				if (formJson != null && formJson != "") {
					val normalizedForm = JSON.parse(formJson) as UTSJSONObject
					val rawCode: Any? = normalizedForm["code"]
					if (rawCode != null && rawCode != "") { rawCode.toString_number_nullable(10) } else { "" }
				} else { "" }
			} else { "" }
		}
		catch (e: Throwable) {
			""
		}
		val sanitizedJson = JSON.stringify(_uO(
			"phone" to phoneForSend,
			"code" to currentCode
		))
		if (sanitizedJson != null && sanitizedJson != "") {
			form.value = JSON.parse(sanitizedJson) as UTSJSONObject
		}
	}
	if (!validatePhone(phoneForSend)) {
		showToast(ShowToastOptions(title = "请输入正确的手机号码", icon = "none"))
		return
	}
	// Set before the request and cleared in finally, so it resets on both success and failure.
	isGettingCode.value = true
	try {
		console.log("\uD83D\uDE80 获取验证码：phone=", phoneForSend)
		val codeResp: Any? = await(getMobileCode(_uO(
			"phone" to phoneForSend
		)))
		console.log("\u2705 获取验证码响应:", codeResp)
		showToast(ShowToastOptions(title = "验证码发送成功", icon = "success"))
		startCountdown()
	}
	catch (e: Throwable) {
		console.error("获取验证码失败:", e)
		var errorMsg: String = "获取验证码失败，请稍后再试"
		try {
			val errJson = JSON.stringify(e)
			if (errJson != null && errJson != "") {
				val err = JSON.parse(errJson) as UTSJSONObject
				val message: Any? = err["message"]
				val msg: Any? = err["msg"]
				// message takes priority over msg; if neither is non-empty, the default text
				// stays.
				if (message != null && message != "") {
					errorMsg = message.toString_number_nullable(10)
				}
				 else if (msg != null && msg != "") {
					errorMsg = msg.toString_number_nullable(10)
				}
			}
		}
		 catch (e: Throwable) {}
		showToast(ShowToastOptions(title = errorMsg, icon = "none"))
	}
	finally {
		isGettingCode.value = false
	}
}
