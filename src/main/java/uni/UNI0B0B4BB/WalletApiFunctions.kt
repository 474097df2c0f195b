package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 钱包接口：余额、交易明细、提现账户绑定与提现
 * 每个函数返回接口的完整响应 {code, msg, data}；参数可以是 UTSJSONObject 或参数类对象。
 */

// 提现方式：10 微信，20 支付宝
val WITHDRAW_METHOD_WECHAT: Number = 10
val WITHDRAW_METHOD_ALIPAY: Number = 20

private fun walletPost(url: String, params: Any?): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>(url, params, false))
	})
}

// 账户余额：data {accountBalance, balance, withdrawRate, feeRate, hasPayPassword}
val getAccountBalance = fun(userKid: String): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userWallet/getAccountBalance", _uO("userKid" to userKid))
}
// 交易明细分页：{userKid, transactionType, pageNumber, pageSize} -> data.entities
val getWalletList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userWallet/queryWalletDetailList", params)
}
// 单条交易详情
val getWalletDetail = fun(kid: String): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userWallet/getWalletDetail", _uO("kid" to kid))
}
// 提现页账户信息：data {balance, feeRate(百分比), minAmount}
val getUserAccountInfo = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userWallet/getUserAccountInfo", params)
}
// 提现账户绑定信息：data {wechatBound, alipayBound}
val getUserBindInfo = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userCashout/getBindStatus", params)
}
// 绑定提现账户：{userKid, accountType, account, realName, payPwd}
val userBindAccount = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userCashout/bindAccount", params)
}
// 提现：{userKid, cashoutType, cashoutMoney, actualMoney, serviceFee, feeRate, payPwd}
val userCashout = fun(params: Any): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userCashout/cashout", params)
}
// 提现账户绑定状态：data {wechat, alipay, wechatAccount, alipayAccount, alipayName, firstCashToday}
val getCashoutBindStatus = fun(params: Any): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userCashout/getBindStatus", params)
}
val getCashoutBindStatus__1 = getCashoutBindStatus
// 绑定提现账户（支付密码作为 verificationCode）
val bindCashoutAccount = fun(params: Any): UTSPromise<UTSJSONObject> {
	return walletPost("/user/userCashout/bindAccount", params)
}
