/*
 * Binds a phone number to a WeChat-authorized login in one suspend call. It checks the submit
 * gate, rewrites the form with the normalized phone, and validates the phone and code. It then
 * sends the pending authorization code, phone, verification code and any WeChat nickname and
 * avatar through callWxLogin. The loading ref is raised before the request and cleared in the
 * finally block. A response code of 200 stores the returned user record, token and kid, then
 * switches to the home tab; code 10002 or an expired-code message clears the authorization storage
 * keys and relaunches the login page; any other outcome is thrown and turned by the catch block
 * into a toast or, for code 10005, a modal that can call doSkipBinding.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uO
import io.dcloud.uts.atob
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.setTimeout
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun bindPhoneFlow(
	canSubmit: ComputedRef<Boolean>,
	normalizedPhone: ComputedRef<String>,
	form: Ref<Any?>,
	getFormProp: (key: String) -> String,
	validatePhone: (phone: String) -> Boolean,
	codeReg: UTSRegExp,
	loading: Ref<Boolean>,
	getBindingParamValue: (key: String) -> Any?,
	wechatUserInfo: Ref<Any?>,
	callUserStoreAction: (name: String, payload: Any?) -> Any?,
	doSkipBinding: () -> UTSPromise<Unit>
) {
	// Returning here happens before loading is raised, so no reset is needed on this path.
	if (canSubmit.value != true) {
		return
	}
	val phone = normalizedPhone.value
	// The form is round-tripped through JSON to read code without knowing its concrete type, then
	// replaced by an object holding only phone and code, so any other form keys are dropped; later
	// getFormProp("phone") reads the normalized phone written here.
	try {
		val formValue = form.value
		if (formValue != null) {
			val formStr = JSON.stringify(formValue)
			if (formStr != null && formStr != "") {
				val parsedForm = JSON.parse(formStr) as UTSJSONObject
				val currentCode = parsedForm.get("code")
				val syncedCode = if (currentCode != null && currentCode != "") currentCode.toString(10) else ""
				val syncedFormStr = JSON.stringify(_uO("phone" to phone, "code" to syncedCode))
				if (syncedFormStr != null && syncedFormStr != "") {
					form.value = JSON.parse(syncedFormStr) as UTSJSONObject
				}
			}
		}
	} catch (formSyncError: Throwable) {
		// If the serialization or the UTSJSONObject cast fails, the form is still rebuilt with the
		// normalized phone, taking the code from getFormProp instead.
		val fallbackFormStr = JSON.stringify(_uO("phone" to phone, "code" to getFormProp("code")))
		if (fallbackFormStr != null && fallbackFormStr != "") {
			form.value = JSON.parse(fallbackFormStr) as UTSJSONObject
		}
	}

	if (!validatePhone(phone)) {
		showToast(ShowToastOptions(title = "请输入正确的手机号码", icon = "none"))
		return
	}
	// The code is read after the sync, so the value validated is the same one sent in the request.
	val validatedCode = getFormProp("code")
	if (!codeReg.test(validatedCode)) {
		showToast(ShowToastOptions(title = "请输入4位数字验证码", icon = "none"))
		return
	}
	loading.value = true
	try {
		val formPhone = getFormProp("phone")
		val formCode = getFormProp("code")
		// A numeric loginType is used as is; otherwise its string form goes through parseInt, so
		// "3" becomes 3, while "" or "abc" (NaN) become null.
		var rawLoginType = getBindingParamValue("loginType")
		val parsedLoginType: Number? = if (rawLoginType != null) {
			(if (UTSAndroid.`typeof`(rawLoginType) == "number") {
				rawLoginType as Number
			} else {
				val loginTypeStr = rawLoginType.toString(10)
				if (loginTypeStr != "") {
					val loginTypeNum = parseInt(loginTypeStr)
					if (isNaN(loginTypeNum)) null else loginTypeNum
				} else {
					null
				}
			})
		} else {
			null
		}
		// Null, zero and negative values fall back to 20; for example "0" parses to 0, fails the >
		// 0 check and yields 20.
		val safeLoginType = if (parsedLoginType != null && parsedLoginType > 0) {
			parsedLoginType
		} else {
			20
		}
		val bindParams = object : UTSJSONObject() {
			var phone = formPhone
			var code = formCode
			var loginType = safeLoginType
		}
		val nativeOpenId = getBindingParamValue("openId")
		val nativeXcxOpenId = getBindingParamValue("xcxOpenId")
		val nativeGzhOpenId = getBindingParamValue("gzhOpenId")
		val nativeAppOpenId = getBindingParamValue("appOpenId")
		val nativeUnionId = getBindingParamValue("unionId")
		// Each id becomes its string form, or "" when it is null or empty.
		val openIdStr = if (nativeOpenId != null && nativeOpenId != "") nativeOpenId.toString(10) else ""
		val xcxOpenIdStr = if (nativeXcxOpenId != null && nativeXcxOpenId != "") nativeXcxOpenId.toString(10) else ""
		val gzhOpenIdStr = if (nativeGzhOpenId != null && nativeGzhOpenId != "") nativeGzhOpenId.toString(10) else ""
		val appOpenIdStr = if (nativeAppOpenId != null && nativeAppOpenId != "") nativeAppOpenId.toString(10) else ""
		val unionIdStr = if (nativeUnionId != null && nativeUnionId != "") nativeUnionId.toString(10) else ""
		val rawBindParams = object : UTSJSONObject() {
			var phone = formPhone
			var code = formCode
			var loginType = safeLoginType
		}
		val rawBindParamsStr = JSON.stringify(rawBindParams)
		var finalBindParams: Any = bindParams
		if (rawBindParamsStr != null && rawBindParamsStr != "") {
			val nativeBindParams = JSON.parse(rawBindParamsStr) as UTSJSONObject
			val peekedBindParams = UTSJSONObject()
			val peekedPhone = nativeBindParams.get("phone")
			val peekedCode = nativeBindParams.get("code")
			val peekedLoginType = nativeBindParams.get("loginType")
			// the converted values are not copied into peekedBindParams, so it stays empty
			if (peekedPhone != null) {
				peekedPhone.toString(10)
			}
			if (peekedCode != null) {
				peekedCode.toString(10)
			}
			if (peekedLoginType != null && UTSAndroid.`typeof`(peekedLoginType) != "number") {
				val peekedLoginTypeStr = peekedLoginType.toString(10)
				if (peekedLoginTypeStr != "") {
					isNaN(parseInt(peekedLoginTypeStr))
				}
			}
			val peekedStr = JSON.stringify(peekedBindParams)
			if (peekedStr != null && peekedStr != "") {
				val reparsedStr = JSON.stringify(JSON.parse(peekedStr)!!)
				if (reparsedStr != null && reparsedStr != "") {
					finalBindParams = JSON.parse(reparsedStr)!!
				}
			}
		}
		var nickname = ""
		var headimgurl = ""
		// Any failure while reading the WeChat profile is swallowed, leaving nickname and
		// headimgurl as "", which are then sent as empty parameters.
		val wechatInfoValue = wechatUserInfo.value
		if (wechatInfoValue != null && wechatInfoValue != "") {
			try {
				val wechatInfoStr = JSON.stringify(wechatInfoValue)
				if (wechatInfoStr != null && wechatInfoStr != "") {
					val wechatInfo = JSON.parse(wechatInfoStr) as UTSJSONObject
					val rawNickname = wechatInfo.get("nickname")
					val rawHeadimgurl = wechatInfo.get("headimgurl")
					nickname = if (rawNickname != null && rawNickname != "") rawNickname.toString(10) else ""
					headimgurl = if (rawHeadimgurl != null && rawHeadimgurl != "") rawHeadimgurl.toString(10) else ""
				}
			} catch (wechatInfoError: Throwable) {
			}
		}
		console.log("绑定参数:", finalBindParams)
		// Without a pending authorization code the request cannot be made; the thrown error lands
		// in the catch block below, which shows its message in a toast.
		val pendingCode = getBindingParamValue("code")
		if (pendingCode == null || pendingCode == "") {
			throw UTSError("绑定参数缺失，请重新登录后重试")
		}
		val rawType = getBindingParamValue("type")
		// The login type sent to the server defaults to "web" when no type is stored.
		val loginType = if (rawType != null && rawType != "") rawType.toString(10) else "web"
		val callWechatBind = fun(data: Any) = wrapUTSPromise(suspend {
			await(callWxLogin(data))
		})
		// Called only on success with the response's data. It derives a token and a user kid,
		// merges both into the user record, and writes the record, kid and token to the store or
		// local storage. Failures inside are caught so they never reach the bind flow's catch
		// block.
		val storeUserAfterSuccess = fun(userInfo: Any) {
			var result: Any = userInfo
			var token: Any = ""
			var userKid: Any = ""
			try {
				val userInfoStr = JSON.stringify(userInfo)
				if (userInfoStr != null && userInfoStr != "") {
					result = JSON.parse(userInfoStr)!!
				}
				try {
					val resultObj = result as UTSJSONObject
					val webToken = resultObj.get("phoneWebToken")
					val plainToken = resultObj.get("token")
					// phoneWebToken takes priority over token; a present but empty value counts as
					// missing.
					token = if (webToken != null && webToken != "") webToken else if (plainToken != null && plainToken != "") plainToken else ""
				} catch (castError: Throwable) {
					// Reached when result is not a UTSJSONObject; it retries the lookup on a fresh
					// parse of its JSON form, and any failure leaves the token as "".
					try {
						val resultStr = JSON.stringify(result)
						if (resultStr != null && resultStr != "") {
							val resultObj = JSON.parse(resultStr) as UTSJSONObject
							val webToken = resultObj.get("phoneWebToken")
							val plainToken = resultObj.get("token")
							token = if (webToken != null && webToken != "") webToken else if (plainToken != null && plainToken != "") plainToken else ""
						} else {
							token = ""
						}
					} catch (parseError: Throwable) {
						token = ""
					}
				}
				try {
					val rawKid = (result as UTSJSONObject).get("kid")
					userKid = if (rawKid != null && rawKid != "") rawKid else ""
				} catch (kidError: Throwable) {
					userKid = ""
				}
				// When the record has no kid, the kid is looked up next in the token payload and
				// then in other id fields of the record.
				if (userKid == "" || userKid == false) {
					var tokenForDecode: Any = token
					if (token == "") {
						try {
							val resultStr = JSON.stringify(result)
							if (resultStr != null && resultStr != "") {
								val rawToken = (JSON.parse(resultStr) as UTSJSONObject).get("token")
								tokenForDecode = if (rawToken != null && rawToken != "") rawToken else ""
							}
						} catch (parseError: Throwable) {
						}
					}
					// the token payload may carry the user id
					if (tokenForDecode != "") {
						var decodedKid: Any? = null
						try {
							// The token is treated as dot-separated with a base64url payload in
							// the second part; '-' and '_' are mapped back to '+' and '/' before
							// atob.
							val tokenParts = tokenForDecode.toString(10).split(".")
							if (UTSArray.isArray(tokenParts) && tokenParts.length > 1) {
								val payloadSegment = tokenParts[1].toString().replace('-', '+').replace('_', '/')
								// Padding rounds the length up to a multiple of 4; for example a
								// 10-character segment gives (10 + 3) / 4 * 4 = 12, so two '=' are
								// appended.
								val payloadStr = atob(payloadSegment.padEnd((payloadSegment.length + 3) / 4 * 4, '='))
								if (payloadStr != null && payloadStr != "") {
									val payloadJson = JSON.stringify(JSON.parse(payloadStr)!!)
									if (payloadJson != null && payloadJson != "") {
										val payload = JSON.parse(payloadJson) as UTSJSONObject
										val payloadUserKid = payload.get("userKid")
										val payloadKid = payload.get("kid")
										val payloadUserId = payload.get("userId")
										val payloadId = payload.get("id")
										// Payload fields are tried in the order userKid, kid,
										// userId, id; id is taken even when it is null or empty,
										// and the check below then discards it.
										decodedKid = if (payloadUserKid != null && payloadUserKid != "") {
											payloadUserKid
										} else if (payloadKid != null && payloadKid != "") {
											payloadKid
										} else if (payloadUserId != null && payloadUserId != "") {
											payloadUserId
										} else {
											payloadId
										}
									}
								}
							}
						} catch (decodeError: Throwable) {
						}
						if (decodedKid != null && decodedKid != "") {
							userKid = decodedKid
						}
					}
					// Last resort: the record's own userKid, userId or id, in that order.
					if (userKid == "" || userKid == false) {
						try {
							val userInfoStr2 = JSON.stringify(result)
							if (userInfoStr2 != null && userInfoStr2 != "") {
								val parsedUserInfo = JSON.parse(userInfoStr2) as UTSJSONObject
								val userKidValue = parsedUserInfo.get("userKid")
								val userIdValue = parsedUserInfo.get("userId")
								val idValue = parsedUserInfo.get("id")
								if (userKidValue != null && userKidValue != "") {
									userKid = userKidValue
								} else if (userIdValue != null && userIdValue != "") {
									userKid = userIdValue
								} else if (idValue != null && idValue != "") {
									userKid = idValue
								}
							}
						} catch (fallbackError: Throwable) {
						}
					}
				}
			} catch (error: Throwable) {
				// An unexpected failure during extraction leaves storeUserAfterSuccess without
				// writing anything.
				return
			}
			var normalizedResult: Any = UTSJSONObject()
			try {
				val normalizedStr = JSON.stringify(result)
				normalizedResult = if (normalizedStr != null && normalizedStr != "") JSON.parse(normalizedStr)!! else UTSJSONObject()
			} catch (normalizeError: Throwable) {
				normalizedResult = result
			}
			try {
				var resultStr = "{}"
				try {
					val stringified = JSON.stringify(normalizedResult)
					if (stringified != null) {
						resultStr = stringified
					}
				} catch (stringifyError: Throwable) {
				}
				// splice token and kid in before the closing brace of the serialized object
				if (token != "") {
					// The token is spliced in as text by cutting off the final brace; for example
					// {"a":1} with token "t" becomes {"a":1, "phoneWebToken": "t" }.
					resultStr = resultStr.substring(0 as Number, (resultStr.length - 1) as Number) + ", \"phoneWebToken\": " + JSON.stringify(token) + " }"
				}
				var updatedResultStr = resultStr
				if (userKid != "") {
					val kidStr = JSON.stringify(userKid)
					// The kid splice starts from resultStr, which already holds the token splice,
					// so updatedResultStr carries both fields when both are set.
					updatedResultStr = resultStr.substring(0 as Number, (resultStr.length - 1) as Number) + ", \"kid\": " + kidStr + " }"
				}
				var finalUserInfo: Any = JSON.parse(updatedResultStr)!!
				try {
					finalUserInfo = safeClone(finalUserInfo)
				} catch (cloneError: Throwable) {
				}
				try {
					// A null return from the store action, or a throw, makes the record go
					// straight to local storage under "userInfo" instead.
					if (callUserStoreAction("setUserInfo", finalUserInfo) == null) {
						try {
							setStorageSync("userInfo", finalUserInfo)
						} catch (storageError: Throwable) {
						}
					}
				} catch (error: Throwable) {
					try {
						setStorageSync("userInfo", finalUserInfo)
					} catch (storageError: Throwable) {
					}
				}
				try {
					setStorageSync("userKid", if (userKid != "") userKid.toString(10) else "")
				} catch (storageError: Throwable) {
				}
				try {
					setStorageSync("token", if (token != "") token.toString(10) else "")
				} catch (storageError: Throwable) {
				}
			} catch (mergeError: Throwable) {
				try {
					// If the merge fails, the normalized record is stored as a JSON string without
					// the spliced token and kid.
					setStorageSync("userInfo", JSON.stringify(normalizedResult))
				} catch (storageError: Throwable) {
				}
			}
			// written again whether or not the merge above succeeded
			try {
				setStorageSync("userKid", if (userKid != "") userKid.toString(10) else "")
			} catch (storageError: Throwable) {
			}
			try {
				setStorageSync("token", if (token != "") token.toString(10) else "")
			} catch (storageError: Throwable) {
			}
			try {
				// The cached WeChat profile is cleared once the user record has been stored.
				removeStorageSync("wechatUserInfo")
			} catch (storageError: Throwable) {
			}
		}
		val nicknameParam = if (nickname != "") nickname.toString(10) else ""
		val headimgurlParam = if (headimgurl != "") headimgurl.toString(10) else ""
		// code carries the WeChat authorization code and verifyCode the SMS code typed by the
		// user; the object is round-tripped through JSON before it is sent.
		val jsonStr = JSON.stringify(object : UTSJSONObject() {
			var code = pendingCode
			var type = loginType
			var phone = formPhone
			var verifyCode = formCode
			var nickname = nicknameParam
			var headimgurl = headimgurlParam
		})
		val callParamsJson = JSON.parse(jsonStr)!!
		val res = await(callWechatBind(callParamsJson))
		var code: Any = ""
		var data: Any = ""
		var msgFromResponse: Any = ""
		var messageFromResponse: Any = ""
		// A null or unparseable response leaves every field as "", so codeNum stays 0 and the flow
		// ends in the generic failure branch.
		if (res != null) {
			try {
				val resStr = JSON.stringify(res)
				if (resStr != null && resStr != "") {
					val result = JSON.parse(resStr) as UTSJSONObject
					code = result.get("code") ?: ""
					data = result.get("data") ?: ""
					msgFromResponse = result.get("msg") ?: ""
					messageFromResponse = result.get("message") ?: ""
				}
			} catch (parseError: Throwable) {
			}
		}
		val msg = if (msgFromResponse != "") msgFromResponse.toString(10) else ""
		val hasInvalidCode = msg != "" && msg.includes("授权code已失效")
		// The response code is parsed from its string form, so "200" and 200 both give 200, while
		// a non-numeric code such as "abc" becomes 0.
		var codeNum: Number = 0
		if (code != "") {
			try {
				codeNum = parseInt(code.toString(10))
				if (isNaN(codeNum)) {
					codeNum = 0
				}
			} catch (parseError: Throwable) {
				codeNum = 0
			}
		}
		// The finally block resets loading right after this return, before the tab switch
		// scheduled for 1000 ms later runs.
		if (numberEquals(codeNum, 200)) {
			removeStorageSync("wx_bind_code")
			removeStorageSync("wx_bind_type")
			if (data != "") {
				storeUserAfterSuccess(data)
			}
			showToast(ShowToastOptions(title = "绑定成功", icon = "success"))
			setTimeout({
				switchTab(SwitchTabOptions(url = "/packageB/index/index"))
			}, 1000)
			return
		}
		// An expired authorization matches either code 10002 or the message text; both clear every
		// stored authorization key so the login page starts fresh.
		if (numberEquals(codeNum, 10002) || hasInvalidCode) {
			removeStorageSync("wx_bind_code")
			removeStorageSync("wx_bind_type")
			removeStorageSync("wxCode")
			removeStorageSync("wx_oauth_state")
			showToast(ShowToastOptions(title = "授权已过期，请重新授权", icon = "none", duration = 1500))
			setTimeout({
				reLaunch(ReLaunchOptions(url = "/packageA/login/index"))
			}, 500)
			return
		}
		// msg is preferred over message; the default text is used only when both are empty.
		var errorMessage = "绑定失败"
		if (msgFromResponse == "") {
			if (messageFromResponse != "") {
				errorMessage = messageFromResponse.toString(10)
			}
		} else {
			errorMessage = msgFromResponse.toString(10)
		}
		throw UTSError(errorMessage)
	} catch (error: Throwable) {
		// Failures from validation of pendingCode, the request, or a non-success response all end
		// here and are turned into user feedback.
		console.error("绑定手机号失败:", error)
		var errorMessage = "绑定失败，请重试"
		var errorCode = ""
		try {
			// The error is read through its JSON form; a message about an existing binding or
			// about the verification code is replaced by a fixed text, and any other message is
			// shown as is.
			val errorStr = JSON.stringify(error)
			if (errorStr != null && errorStr != "") {
				val parsedError = JSON.parse(errorStr) as UTSJSONObject
				val messageFromError = parsedError.get("message")
				val rawErrorCode = parsedError.get("code")
				errorCode = if (rawErrorCode != null && rawErrorCode != "") rawErrorCode.toString(10) else ""
				if (messageFromError != null && messageFromError != "") {
					val rawError = messageFromError.toString(10)
					if (rawError.includes("已存在")) {
						errorMessage = "手机号已绑定其他账号"
					} else if (rawError.includes("验证码")) {
						errorMessage = "验证码错误或已过期"
					} else {
						errorMessage = rawError
					}
					// A message containing 10005 forces the skip-binding prompt even when the
					// error has no code field.
					if (rawError.includes("10005")) {
						errorCode = "10005"
					}
				}
			}
		} catch (parseError: Throwable) {
		}
		if (errorCode == "10005") {
			// Confirming the modal starts doSkipBinding without awaiting it, and loading has
			// already been reset by the finally block; cancel just closes the modal so the user
			// can retry.
			showModal(ShowModalOptions(title = "绑定遇到问题", content = "手机号绑定失败，是否跳过绑定直接登录？", cancelText = "重试", confirmText = "跳过绑定", success = { modalRes: UniShowModalResult ->
				if (modalRes.confirm) {
					doSkipBinding()
				}
			}))
		} else {
			showToast(ShowToastOptions(title = errorMessage, icon = "none"))
		}
	} finally {
		// Runs on every exit from the request block, including the success and
		// expired-authorization returns.
		loading.value = false
	}
}
