/*
 * Mutable cash-out request holding amounts, fee mode and pay password; feeRate defaults to 2.0 and
 * the other numbers default to 0.
 */
package uni.UNI0B0B4BB

open class UserCashoutParams {
    var userKid: String = ""
    var cashoutType: Number = 0
    var cashoutMoney: Number = 0
    var actualMoney: Number = 0
    var totalDeduction: Number = 0
    var serviceFee: Number = 0
    var feeDeductMode: String = ""
    var feeRate: Number = 2.0
    var payPwd: String = ""
}
