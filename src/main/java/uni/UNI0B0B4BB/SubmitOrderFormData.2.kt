package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Order form state: serviceHours starts at 1; totalMoney and cityName start at 0.
 */
class SubmitOrderFormData: UTSJSONObject {
    var serviceHours: Number = 1
    var orderRemarks: String = ""
    var phone: String = ""
    var realname: String = ""
    var totalMoney: Number = 0
    var cityName: Number = 0
    constructor() : super()
}
