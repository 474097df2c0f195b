/*
 * Wraps a String callback around GenPagesUserWalletWithdraw.onSelect. It holds the refs, computed
 * values and callback that onSelect needs, and passes each received string as the last argument.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

class GenPagesUserWalletWithdrawCallback(private val ref0: Ref<*>, private val ref1: Ref<*>, private val ref2: Ref<*>, private val computed3: ComputedRef<*>, private val computed4: ComputedRef<*>, private val computed5: ComputedRef<*>, private val computed6: ComputedRef<*>, private val ref7: Ref<*>, private val ref8: Ref<*>, private val callback9: () -> Any?) : (String) -> Unit {
    override fun invoke(it: String) {
        return GenPagesUserWalletWithdraw.onSelect(ref0, ref1, ref2, computed3, computed4, computed5, computed6, ref7, ref8, callback9, it)
    }
}
