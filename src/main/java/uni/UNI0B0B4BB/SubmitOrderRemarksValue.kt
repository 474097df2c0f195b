/*
 * Object holding only an orderRemarks string, the shape the remarks setter writes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderRemarksValue: UTSJSONObject {
    var orderRemarks: String
    constructor(orderRemarks: String) : super() {
        this.orderRemarks = orderRemarks
    }
}
