/*
 * Holds two Ref<String> values and returns the Boolean that GenPagesUserLoginIndex computes from
 * them on each invoke.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class ValidateFormFunction(private val is_phone: Ref<String>, private val is_password: Ref<String>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return GenPagesUserLoginIndex.gen_validateForm_fn(this.is_phone, this.is_password)
    }
}
