/*
 * Order and user ids for cancelling a refund, built empty or from two references.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class CancelRefundParams {
    constructor()
    /**
     * Both references are read once here, so later changes to them do not update these fields.
     */
    constructor(orderKidRef: Ref<String>, userKidRef: kotlin.jvm.internal.Ref.ObjectRef<String>) {
        orderKid = orderKidRef.value
        userKid = userKidRef.element
    }
    var orderKid: String = ""
    var userKid: String = ""
}
