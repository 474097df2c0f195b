/*
 * Function0 returning the Boolean from setupLambda24GenValidateFormFn, called with the phone,
 * loginMode, code and password refs held since construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageALoginIndexValidateForm(
    val phone: Ref<String>,
    val loginMode: Ref<String>,
    val code: Ref<String>,
    val password: Ref<String>
): Function0<Boolean> {
    override fun invoke(): Boolean {
        // The Ref objects themselves are passed, so any reads of their values happen inside the
        // callee during the call.
        return GenPackageALoginIndex.setupLambda24GenValidateFormFn(phone, loginMode, code, password)
    }
}
