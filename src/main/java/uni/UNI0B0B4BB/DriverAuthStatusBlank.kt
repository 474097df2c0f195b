/*
 * JSON object with licence number, expiry and image fields defaulting to empty strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class DriverAuthStatusBlank: UTSJSONObject(){
    var driverAuthenticatNum: String = ""
    var expiryDate: String = ""
    var driverAuthenticatImage: String = ""
}
