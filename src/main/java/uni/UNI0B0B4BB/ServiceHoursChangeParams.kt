/*
 * Payload whose totalMoney is serviceHours times price; for example, 4 hours at 50 gives 200.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.times

open class ServiceHoursChangeParams(serviceHours: Number, price: Number) : UTSJSONObject() {
    var totalMoney: Number = (serviceHours * price) as Number;
}
