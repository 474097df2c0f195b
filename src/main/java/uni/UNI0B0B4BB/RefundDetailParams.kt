/*
 * Request parameters holding the order key, read once from its ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class RefundDetailParams(orderKidRef: Ref<String>) : UTSJSONObject() {
    var orderKid: String = orderKidRef.value
}
