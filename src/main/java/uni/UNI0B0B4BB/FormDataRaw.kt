/*
 * Collects the order form's service hours, remarks, contact phone and name, total money and
 * location into one JSON object, copied from the Refs at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

public class FormDataRaw internal constructor(serviceHours: Ref<Number>, orderRemarks: Ref<String>, phone: Ref<String>, realname: Ref<String>, totalMoney: Ref<Number>, orderLocation: Ref<String>) : UTSJSONObject() {
    /**
     * The value is read from each Ref once, so later changes to a Ref do not reach this object.
     */
    var serviceHours: Number = serviceHours.value
    var orderRemarks: String = orderRemarks.value
    var phone: String = phone.value
    var realname: String = realname.value
    var totalMoney: Number = totalMoney.value
    var orderLocation: String = orderLocation.value
}
