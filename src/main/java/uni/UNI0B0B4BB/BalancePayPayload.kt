/*
 * JSON object whose ts field records its creation time from Date.now().
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class BalancePayPayload internal constructor() : UTSJSONObject() {
    var ts: Number = Date.now()
}
