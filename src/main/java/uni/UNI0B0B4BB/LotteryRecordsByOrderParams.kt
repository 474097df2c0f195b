/*
 * Carries the user and order keys for querying lottery records; both default to empty.
 */
package uni.UNI0B0B4BB

// 按订单查询抽奖记录的参数
open class LotteryRecordsByOrderParams {
	var userKid: String = ""
	var orderKid: String = ""
}
