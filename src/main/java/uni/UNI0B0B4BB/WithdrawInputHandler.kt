/*
 * Adapts a one-argument input callback to GenPackageAWalletWithdraw.onWithdrawInput. It forwards
 * the captured refs, the computed value and the callback, along with the argument cast to String.
 * A null or non-String argument makes the cast throw.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class WithdrawInputHandler(private val first: Ref<UTSArray<*>>, private val second: Ref<Number>, private val third: Ref<Number>, private val computed: ComputedRef<Number>, private val fourth: Ref<Boolean>, private val fifth: Ref<Boolean>, private val callback: () -> Any?): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return GenPackageAWalletWithdraw.onWithdrawInput(
            first,
            second,
            third,
            computed,
            fourth,
            fifth,
            callback,
            p1 as String
        )
    }
}
