/*
 * Price-change request body whose order key is read from the Ref once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class DoModifyPriceParams (
    orderKidRef: Ref<String>,
    orderPrice: Number,
): UTSJSONObject() {
    var orderKid: String = orderKidRef.value
    var orderPrice: Number = orderPrice
    /**
     * Starts out equal to orderPrice.
     */
    var orderAmount: Number = orderPrice
}
