/*
 * Holds its creation timestamp and is stored as the order-dirty marker.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class OrderDirtyData : UTSJSONObject() {
    var ts: Number = Date.now()
}
