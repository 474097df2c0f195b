package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// 数据类型定义
internal class DriverAuthStatusValues(
    var driverAuthenticatNum: String,
    var expiryDate: String,
    var driverAuthenticatImage: String
) : UTSJSONObject() {
}
