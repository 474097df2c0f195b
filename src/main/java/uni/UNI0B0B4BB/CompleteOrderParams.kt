/*
 * Carries an order key, which can be taken from a ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class CompleteOrderParams {
    constructor()
    /**
     * Reads the ref once, so later changes to the ref do not update orderKid.
     */
    constructor(orderKidRef: Ref<String>) {
        orderKid = orderKidRef.value
    }
    var orderKid: String = ""
}
