/*
 * Merges a partial form update over the current form values one field at a time. Each field takes
 * the update's value, but falls back to the current value when the update or that field is null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class UpdatedRawFormData(update: FormDataValue?, current: FormDataValue) : UTSJSONObject() {
    var realname: String? = update?.realname ?: current.realname;
    var phone: String? = update?.phone ?: current.phone;
    var serviceHours: Number? = update?.serviceHours ?: current.serviceHours;
    var orderRemarks: String? = update?.orderRemarks ?: current.orderRemarks;
    var totalMoney: Number? = update?.totalMoney ?: current.totalMoney;
    var cityName: Number? = update?.cityName ?: current.cityName;
}
