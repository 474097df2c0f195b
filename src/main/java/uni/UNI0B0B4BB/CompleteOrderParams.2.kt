package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CompleteOrderParams(orderKidRef: Ref<String>) : UTSJSONObject() {
    /**
     * Copies the ref's current value once; later ref changes aren't seen.
     */
    var orderKid: String = orderKidRef.value
}
