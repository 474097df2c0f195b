/*
 * Bundles four Ref<String> values and, on invoke, returns the Boolean that GenPagesUserLoginIndex
 * computes from them, passed in constructor order.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class ValidateForgotFormFunction(private val is_forgotPhone: Ref<String>, private val is_forgotCode: Ref<String>, private val is_newPassword: Ref<String>, private val is_confirmPassword: Ref<String>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return GenPagesUserLoginIndex.gen_validateForgotForm_fn(this.is_forgotPhone, this.is_forgotCode, this.is_newPassword, this.is_confirmPassword)
    }
}
