package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

/**
 * 钱包接口：余额、交易明细、提现账户绑定与提现
 * 每个函数返回接口的完整响应 {code, msg, data}；参数可以是 UTSJSONObject 或参数类对象。
 */

// 提现方式：10 微信，20 支付宝
val WITHDRAW_METHOD_WECHAT: Number = 10
val WITHDRAW_METHOD_ALIPAY: Number = 20

// 账户余额：data {accountBalance, balance, withdrawRate, feeRate, hasPayPassword}
val getAccountBalance = fun(userKid: String): UTSPromise<UTSJSONObject> {
	return post("/user/userWallet/getAccountBalance", _uO("userKid" to userKid), false)
}
// 交易明细分页：{userKid, transactionType, pageNumber, pageSize} -> data.entities
val getWalletList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/user/userWallet/queryWalletDetailList", params, false)
}
// 单条交易详情
val getWalletDetail = fun(kid: String): UTSPromise<UTSJSONObject> {
	return post("/user/userWallet/getWalletDetail", _uO("kid" to kid), false)
}
// 提现页账户信息：data {balance, feeRate(百分比), minAmount}
val getUserAccountInfo = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/userWallet/getUserAccountInfo", params, false)
}
// 提现账户绑定信息：data {wechatBound, alipayBound}
val getUserBindInfo = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/userCashout/getBindStatus", params, false)
}
// 绑定提现账户：{userKid, accountType, account, realName, payPwd}
val userBindAccount = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/userCashout/bindAccount", params, false)
}
// 提现：{userKid, cashoutType, cashoutMoney, actualMoney, serviceFee, feeRate, payPwd}
val userCashout = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/user/userCashout/cashout", params, false)
}
// 提现账户绑定状态：data {wechat, alipay, wechatAccount, alipayAccount, alipayName, firstCashToday}
val getCashoutBindStatus = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/user/userCashout/getBindStatus", params, false)
}
val getCashoutBindStatus__1 = getCashoutBindStatus
// 绑定提现账户（支付密码作为 verificationCode）
val bindCashoutAccount = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/user/userCashout/bindAccount", params, false)
}
