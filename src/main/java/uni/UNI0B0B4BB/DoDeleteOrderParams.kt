/*
 * Delete request body: the order key read once from the Ref, plus the user key.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class DoDeleteOrderParams (
    orderKidRef: Ref<String>,
    userKid: String,
): UTSJSONObject() {
    var orderKid: String = orderKidRef.value
    var userKid: String = userKid
}
