/*
 * Copies the current values of three refs into a JSON object once, at construction, so later
 * changes to those refs are not reflected.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class BalancePayParams : UTSJSONObject {
    var orderKid: String
    var orderPrice: Number
    var payPwd: String
    constructor(orderKidRef: Ref<String>, orderPriceRef: Ref<Number>, payPwdRef: Ref<String>) {
        this.orderKid = orderKidRef.value
        this.orderPrice = orderPriceRef.value
        this.payPwd = payPwdRef.value
    }
}
