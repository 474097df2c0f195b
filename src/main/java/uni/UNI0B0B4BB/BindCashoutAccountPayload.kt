/*
 * Builds a UTSJSONObject-based payload by reading each of the seven fields of a
 * BindCashoutAccountParams once in init. Later reassignment of a params field does not change the
 * payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class BindCashoutAccountPayload internal constructor(params: BindCashoutAccountParams) : UTSJSONObject() {
    var userKid: String
    var cashoutType: Number
    var cashoutAccount: String
    var cashoutName: String
    var verificationCode: String
    var wxOpenid: String
    var wxOpenidSource: String
    init {
        userKid = params.userKid
        cashoutType = params.cashoutType
        cashoutAccount = params.cashoutAccount
        cashoutName = params.cashoutName
        verificationCode = params.verificationCode
        wxOpenid = params.wxOpenid
        wxOpenidSource = params.wxOpenidSource
    }
}
