/*
 * Order form state: serviceHours starts at 1, both amounts start at 0, and the text fields start
 * empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderFormData internal constructor() : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
    var serviceHours: Number = 1
    var orderRemarks: String = ""
    var realname: String = ""
    var totalMoney: Number = 0
    var cityName: Number = 0
}
