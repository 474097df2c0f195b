package uni.UNI0B0B4BB

/**
 * The cashoutType field defaults to 0, while the account, code and OpenID fields default to empty.
 */
open class BindCashoutAccountParams {
	/**
	 * 用户id
	 */
	open var userKid: String = ""
	/**
	 * 提现方式
	 */
	open var cashoutType: Number = 0
	/**
	 * 提现账户
	 */
	open var cashoutAccount: String = ""
	/**
	 * 账号昵称
	 */
	open var cashoutName: String = ""
	/**
	 * 验证码
	 */
	open var verificationCode: String = ""
	/**
	 * 微信 OpenID
	 */
	open var wxOpenid: String = ""
	/**
	 * OpenID 来源
	 */
	open var wxOpenidSource: String = ""
}
