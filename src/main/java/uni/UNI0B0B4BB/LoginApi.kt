package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 账号登录接口：手机号+密码登录、短信验证码、找回密码、个人主页资料
 * 每个函数返回接口的完整响应 {code, msg, data}；非 200 的业务码由 Request 提示并抛出。
 */

// 手机号+密码登录：{phone, password} -> data 为用户信息，含 token 与 kid
val phoneLogin = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/loginByPassword", params, false))
	})
}

// 发送短信验证码：{phone, type?}
val sendVerifyCode = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/getCode", params, false))
	})
}

// 获取手机验证码（绑定手机号页面使用）：{phone}
val getMobileCode = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/getCode", params, false))
	})
}

// 找回密码：{phone, code, password}；服务端同时接受 newPassword
val forgotPassword = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/retrievePassword", params, false))
	})
}

// 用户主页资料：{kid, focusUserkid, notLogin} -> data 为资料与关注/粉丝/获赞/喜欢计数
val requestUserHomePage = fun(params: Any?): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/baseInfo/queryUserHomePage", params, false))
	})
}

// 当前登录用户的资料（按 token 识别），resolve 为 data 对象；每次都从服务端读取最新数据
val getCurrentUserProfile = fun(forceRefresh: Boolean): UTSPromise<Any?> {
	return wrapUTSPromise(suspend {
		val res = await(request.post<UTSJSONObject>("/user/baseInfo/getUserInfo", UTSJSONObject(), false))
		res.get("data")
	})
}
