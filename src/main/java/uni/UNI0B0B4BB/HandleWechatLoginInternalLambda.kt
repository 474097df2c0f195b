/*
 * Runs one WeChat login attempt for the login page as a suspendable call: it reads the cached
 * WeChat code, sends it with type 10 to wxLogin, and checks the response. An account with no kid
 * is sent to the phone-binding page with its code, type and openId. An account with a kid and a
 * token is passed to saveUserInfo and then navigateAfterLogin. Errors whose message mentions phone
 * binding also go to the binding page, and all other errors end in a toast. The loading and
 * isWxLoginProcessing refs are shared with the page, and the finally block resets both.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

/**
 * 微信登录内部实现
 */
internal class HandleWechatLoginInternalLambda(
	// 外部组件实例（需要传入，因为lambda需要访问这些实例）
	private val isWxLoginProcessing: Ref<Boolean>,
	private val isMounted: Ref<Boolean>,
	private val saveUserInfo: (data: UTSJSONObject) -> Unit,
	private val navigateAfterLogin: () -> Unit,
	private val loading: Ref<Boolean>
) : suspend () -> Unit {
	/**
	 * Both guard returns sit outside the try, so the finally block does not run for them and
	 * loading keeps whatever value the caller gave it.
	 */
	override suspend operator fun invoke(): Unit {
		
		// 防止重复提交
		if (isWxLoginProcessing.value) {
			console.log("⚠️ [微信登录] 已在处理中，跳过重复调用")
			return
		}
		
		// 检查组件是否已卸载
		if (!isMounted.value) {
			console.log("⚠️ [微信登录] 组件已卸载，跳过登录操作")
			return
		}
		
		try {
			
			// The flag is set inside the try, so every later return or throw resets it through
			// finally.
			isWxLoginProcessing.value = true
			
			console.log("🔍 [微信登录] 开始内部登录流程")
			
			val code = getWxCodeFromCache()

			// An empty code throws into the catch, which clears the code cache and shows a toast.
			if (code == "") {
				throw UTSError("获取微信授权code失败")
			}
			
			// The value 20 is overwritten by 10 at once, so the request and the binding page
			// always get type 10.
			var type: Number = 20
			
			// 针对 APP 环境的类型区分
			type = 10
			console.log("📱 [LOGIN-TYPE] APP环境，type=10")
			
			// 标记code已使用
			setWxCodeUsed()

			
			// 调用微信登录接口
			val loginParams: UTSJSONObject = _uO("code" to code, "type" to type)
			val res = wxLogin(loginParams).await() as UTSJSONObject?
			
			
			// 检查响应是否为空
			val resStr = if (res != null) JSON.stringify(res) else ""
			// A null response becomes "" and an empty object becomes "{}", and both count as an
			// empty reply.
			if (resStr == "" || resStr == "{}") {
				throw UTSError("登录接口返回空响应")
			}
			
			// 添加详细响应日志
			val resObj = JSON.parse(resStr) as UTSJSONObject
			val resStatus = resObj["status"]
			val resCode = resObj["code"]
			val resMsg = resObj["msg"]
			val resData = resObj["data"]
			console.log("📥 微信登录接口响应:", _uO(
				"status" to resStatus,
				"code" to resCode,
				"msg" to resMsg,
				"data" to resData
			))
			
			// 安全地检查状态
			if (resStatus == null || resStatus == false || resStatus.toString(10) == "" || resStatus.toString(10) == "false") {
				val errorMsg = if (resMsg != null && resMsg.toString(10) != "") resMsg.toString(10) else "登录接口返回失败"
				throw UTSError(errorMsg)
			}
			
			val data = resData
			if (data == null) {
				// 清除已使用的code，因为登录接口返回null
				clearWxCodeCache()
				throw UTSError("微信登录失败，请重试")
			}
			
			// 通过 JSON 序列化/反序列化复制数据
			val jsonStr = JSON.stringify(data)
			val userData = JSON.parse(jsonStr) as UTSJSONObject
			
			val kid = userData["kid"]
			val bindingPhone = userData["bindingPhone"]
			val firstLogin = userData["firstLogin"]
			val isNewUser = userData["isNewUser"]
			
			// 转换为字符串类型
			val kidStr = if (kid != null) kid.toString(10) else ""
			
			
			// 检查是否需要绑定手机号（kid为空表示新用户）
			if (kidStr == "") {
				// 新用户，跳转到手机号绑定页面
				val bindingPhoneNum: Number = if (bindingPhone != null) parseInt(bindingPhone.toString(10)) else 0
				val firstLoginNum: Number = if (firstLogin != null) parseInt(firstLogin.toString(10)) else 0
				val isNewUserBool = isNewUser != null && isNewUser.toString(10) == "true"
				
				// 判断是否是新用户需要绑定手机号
				if (numberEquals(bindingPhoneNum, 20) || numberEquals(firstLoginNum, 10) || isNewUserBool) {
					console.log("🔍 新用户需要绑定手机号")
					
					// 提取微信用户信息
					val nickname = userData["nickname"]
					val headimgurl = userData["headimgurl"]
					val image = userData["image"]
					val avatarUrl = userData["avatarUrl"]
					val nicknameFromWx = if (nickname != null && nickname.toString(10) != "") nickname.toString(10) else ""
					// The avatar is the first non-empty value of headimgurl, image and avatarUrl,
					// in that order.
					val headimgurlFromWx = if (headimgurl != null && headimgurl.toString(10) != "") headimgurl.toString(10) else (if (image != null && image.toString(10) != "") image.toString(10) else (if (avatarUrl != null && avatarUrl.toString(10) != "") avatarUrl.toString(10) else ""))
					
					// 保存微信用户信息到本地存储，供绑定页面使用
					if (nicknameFromWx != "" || headimgurlFromWx != "") {
						safeSetStorageSync("wechatUserInfo", JSON.stringify(_uO(
							"nickname" to nicknameFromWx,
							"headimgurl" to headimgurlFromWx
						)))
					}
					
					// 将 code 和 type 保存到本地存储，供手机号绑定页面使用
					safeSetStorageSync("wx_bind_code", code)
					// The code cache is not cleared on this path, so the stored code stays
					// available for binding.
					safeSetStorageSync("wx_bind_type", type.toString(10))
					
					// 跳转到绑定手机号页面（带上服务端给出的 openId，绑定与跳过都用它）
					navigateTo(NavigateToOptions(
						url = "/pagesUser/login/bindMobile/index?code=" + encodeURIComponent(code) + "&type=" + type.toString(10) + "&openId=" + encodeURIComponent(toJsText(userData["openId"])),
						fail = fun(_: NavigateToFail) {
							showErrorToast("跳转失败，请重试")
						}
					))
					
					// This return is inside the try, so finally still resets loading and the
					// processing flag.
					return
				} else {
					// 其他情况视为用户信息不完整
					throw UTSError("登录返回的用户信息不完整")
				}
			}
			
			// 有kid，已绑定过手机号，正常登录
			val token = userData["token"]
			val phone = userData["phone"]
			val nickname = userData["nickname"]
			val nickName = userData["nickName"]
			val image = userData["image"]
			val avatarUrl = userData["avatarUrl"]
			val phoneWebToken = userData["phoneWebToken"]
			val username = userData["username"]
			val sex = userData["sex"]
			val signature = userData["signature"]
			val background = userData["background"]
			
			// The nickname is taken from nickname, then nickName. The image is taken from image,
			// then avatarUrl. Any missing field becomes "".
			val nicknameValue = if (nickname != null && nickname.toString(10) != "") nickname.toString(10) else (if (nickName != null && nickName.toString(10) != "") nickName.toString(10) else "")
			val imageValue = if (image != null && image.toString(10) != "") image.toString(10) else (if (avatarUrl != null && avatarUrl.toString(10) != "") avatarUrl.toString(10) else "")
			
			// 保存用户信息并导航
			val wxUserInfo = _uO("kid" to kidStr, "token" to (if (token != null) token.toString(10) else ""), "phone" to (if (phone != null) phone.toString(10) else ""), "nickname" to nicknameValue, "image" to imageValue, "phoneWebToken" to (if (phoneWebToken != null) phoneWebToken.toString(10) else ""), "username" to (if (username != null) username.toString(10) else ""), "sex" to (if (sex != null) sex.toString(10) else ""), "signature" to (if (signature != null) signature.toString(10) else ""), "background" to (if (background != null) background.toString(10) else ""))
			
			// 验证关键字段
			val finalToken = if (token != null) token.toString(10) else ""
			// With an empty token nothing is saved. The code is cleared and a toast is shown
			// instead of throwing, so no error-branch redirect can happen.
			if (finalToken == "") {
				console.warn("⚠️ [LOGIN] 微信登录返回的 token 为空，触发重新登录")
				clearWxCodeCache()
				showErrorToast("登录凭证获取失败，请重新登录")
				return
			}
			
			saveUserInfo(wxUserInfo)
			
			// 登录成功，清除已使用的code标记
			clearWxCodeCache()
			
			// 检查组件是否还存在再执行跳转
			if (isMounted.value) {
				navigateAfterLogin()
			}
			
		} catch (error: Throwable) {
			handleSilentError(error, "微信登录")
			
			// 提取错误消息
			var errorMsg = "微信登录失败"
			if (error.message != null && error.message != "") {
				errorMsg = error.message.toString()
			}
			
			// 检测是否需要绑定手机号：通过错误消息内容判断
			// 检测"首次登录需要绑定手机号"或"绑定手机号"关键词
			if (errorMsg.indexOf("首次登录需要绑定手机号") != -1 || errorMsg.indexOf("绑定手机号") != -1) {
				console.log("🔍 检测到需要绑定手机号，跳转到绑定页面")
				
				// 尝试从缓存中获取code（可能还存在）
				val wxCode = getWxCodeFromCache()
				if (wxCode != "") {
					var bindType: Number = 20
					bindType = 10
					
					// This URL has no openId and no wechatUserInfo is stored. If navigation fails,
					// the code is cleared.
					console.log("⚠️ 错误处理中跳转，无法获取微信用户信息，将依赖后端缓存")
					
					safeSetStorageSync("wx_bind_code", wxCode)
					safeSetStorageSync("wx_bind_type", bindType.toString(10))
					
					navigateTo(NavigateToOptions(
						url = "/pagesUser/login/bindMobile/index?code=" + encodeURIComponent(wxCode) + "&type=" + bindType.toString(10),
						fail = fun(_: NavigateToFail) {
							showErrorToast("跳转失败，请重试")
							clearWxCodeCache()
						}
					))
					return
				}
			}
			
			// 清除缓存
			clearWxCodeCache()
			
			// 如果是微信授权相关错误，提示用户重新授权
			if (isWxCodeError(errorMsg)) {
				errorMsg = "微信授权已失效，请重新授权"
			}
			
			showErrorToast(errorMsg)
		} finally {
			loading.value = false
			isWxLoginProcessing.value = false
		}
	}
}
