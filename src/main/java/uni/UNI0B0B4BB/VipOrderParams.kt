/*
 * JSON request payload for a VIP order, built from the user id and two computed refs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

internal class VipOrderParams(
    totalMoneyRef: ComputedRef<Number>,
    userKid: String,
    vipTypeRef: ComputedRef<String>
) : UTSJSONObject() {
    /**
     * Read once at construction, so later changes to the computed refs do not update this payload.
     */
    var totalMoney: Number = totalMoneyRef.value
    var userKid: String = userKid
    var vipType: String = vipTypeRef.value
}
