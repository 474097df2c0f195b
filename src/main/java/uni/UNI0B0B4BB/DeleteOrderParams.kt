/*
 * Request body for deleting an order; it takes the ref's order kid value at construction time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class DeleteOrderParams(orderKidRef: Ref<String>, userKidVal: String) : UTSJSONObject() {
    var orderKid: String = orderKidRef.value
    var userKid: String = userKidVal
}
