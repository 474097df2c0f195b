/*
 * Request object carrying the order id that GetOrderInfo passes to getGuiderOrderInfo.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GetOrderParams : UTSJSONObject {
    var orderKid: String
    internal constructor(orderKid: String){
        this.orderKid = orderKid
    }
}
