/*
 * Payload for a price change, in which the single price fills both orderPrice and orderAmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ModifyPriceParams(
        kidRef: Ref<String>,
        price: Number
) : UTSJSONObject() {
    var orderKid:String = kidRef.value;
    var orderPrice:Number = price;
    var orderAmount:Number = price;
}
