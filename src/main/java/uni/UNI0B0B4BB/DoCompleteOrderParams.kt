/*
 * Request body holding the order key, read from the Ref once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class DoCompleteOrderParams (
    orderKidRef: Ref<String>,
): UTSJSONObject() {
    var orderKid: String = orderKidRef.value
}
