/*
 * Snapshots an order awaiting payment into a JSON object, reading each Ref once so later changes
 * to the refs don't alter the record.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class PendingPayment constructor(orderId: Ref<String>, amount: Ref<Number>, goodsName: String) : UTSJSONObject() {
    var orderId: String
    var amount: String
    var goodsName: String
    var timestamp: Number
    init {
        this.orderId = orderId.value
        // Stores the numeric amount as a base-10 string.
        this.amount = amount.value.toString(10)
        this.goodsName = goodsName
        this.timestamp = Date.now()
    }
}
