/*
 * Order-query request body holding the order id, read once from the Ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class QueryOrderParams (orderKidRef: Ref<String>) : UTSJSONObject() {
    var orderKid: String = orderKidRef.value
}
