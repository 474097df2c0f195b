/*
 * Order defaults: empty name, phone and remarks; serviceHours 1; totalMoney and numeric cityName
 * 0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderDefaultRaw: UTSJSONObject {
    var realname: String = ""
    var phone: String = ""
    var serviceHours: Number = 1
    var orderRemarks: String = ""
    var totalMoney: Number = 0
    var cityName: Number = 0
    constructor() : super()
}
