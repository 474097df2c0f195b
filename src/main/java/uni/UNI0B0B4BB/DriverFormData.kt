/*
 * JSON object for licence number, expiry date and image URL, each initially empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class DriverFormData: UTSJSONObject(){
    var driverAuthenticatNum: String = ""  // 驾驶证号码
    var expiryDate: String = ""  // 过期日期
    var driverAuthenticatImage: String = ""  // 驾照图片URL
}
