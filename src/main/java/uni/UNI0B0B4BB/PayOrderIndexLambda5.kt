/*
 * Holds six refs and a two-argument callback in third position, and when invoked it forwards them
 * in that order to GenPagesTradePaymentPayOrderIndex.invokeLambda5 and returns the result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class PayOrderIndexLambda5(
    val ref0: Ref<Any?>,
    val ref1: Ref<Any?>,
    val fn2: (Any?, Any?) -> Unit,
    val ref3: Ref<Any?>,
    val ref4: Ref<Any?>,
    val ref5: Ref<Any?>,
    val ref6: Ref<Any?>
) : Function0<Any?> {
    override fun invoke(): Any? = GenPagesTradePaymentPayOrderIndex.invokeLambda5(
        ref0,
        ref1,
        fn2,
        ref3,
        ref4,
        ref5,
        ref6
    )
}
