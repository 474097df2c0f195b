/*
 * Payload for rejecting an order: the no-argument constructor leaves orderKid empty, and
 * refuseReason always starts empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class RejectOrderParams : UTSJSONObject {
    constructor() : super()
    constructor(
        kidRef: Ref<String>
    ) : super() {
        this.orderKid = kidRef.value
    }
    var orderKid:String = ""
    var refuseReason: String = ""
}
