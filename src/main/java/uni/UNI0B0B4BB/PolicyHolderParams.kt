package uni.UNI0B0B4BB

// 投保人参数
open class PolicyHolderParams {
	var cName: String = ""        // 投保人姓名
	/**
	 * Defaults to 1, the only non-empty default in this class.
	 */
	var cardType: Number = 1     // 证件类型
	var cardNo: String = ""     // 证件号码
	var sex: String = ""       // 性别
	var birthDay: String = ""   // 出生日期
	var mobile: String = ""     // 手机号码
}
