/*
 * Builds an order-info request that takes orderKid from the Ref once and userKid from getUserId.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class OrderInfoParams(orderId: Ref<String>) : UTSJSONObject() {
    var orderKid: String = orderId.value
    var userKid: String = getUserId()
}
