/*
 * JSON object stamped with Date.now(); GetOrderInfo stores it under order:dirty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class OrderDirtyPayload internal constructor() : UTSJSONObject() {
    var ts: Number = Date.now()
}
