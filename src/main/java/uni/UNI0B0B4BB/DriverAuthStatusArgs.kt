/*
 * JSON object constructed with licence number, expiry date and image strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class DriverAuthStatusArgs(
    var driverAuthenticatNum: String,
    var expiryDate: String,
    var driverAuthenticatImage: String
) : UTSJSONObject() {
}
