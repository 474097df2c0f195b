package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class AcceptOrderParams: UTSJSONObject {
    constructor(orderKidRef: Ref<String>) {
        // Copies the value once; later changes to the ref aren't seen.
        orderKid = orderKidRef.value
    }
    var orderKid: String
}
