/*
 * Holds five refs and two no-argument callbacks, and when invoked it forwards them in the same
 * order to GenPagesTradePaymentPayOrderIndex.invokeLambda21 and returns that result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class PayOrderIndexLambda21(
    val ref0: Ref<Any?>,
    val ref1: Ref<Any?>,
    val ref2: Ref<Any?>,
    val ref3: Ref<Any?>,
    val ref4: Ref<Any?>,
    val fn5: () -> Unit,
    val fn6: () -> Unit
) : Function0<Any?> {
    override fun invoke(): Any? = GenPagesTradePaymentPayOrderIndex.invokeLambda21(
        ref0,
        ref1,
        ref2,
        ref3,
        ref4,
        fn5,
        fn6
    )
}
