/*
 * Balance-pay request body that copies each Ref's value once at construction, so later Ref changes
 * are not reflected.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class HandleBalancePayParams (orderKidRef: Ref<String>, orderPriceRef: Ref<Number>, payPwdRef: Ref<String>) : UTSJSONObject() {
    var orderKid: String = orderKidRef.value
    var orderPrice: Number = orderPriceRef.value
    var payPwd: String = payPwdRef.value
}
