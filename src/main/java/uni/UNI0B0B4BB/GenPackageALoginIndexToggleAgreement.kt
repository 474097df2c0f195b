/*
 * Function0 bound to one agreementChecked ref and passing that same ref to
 * setupLambda24GenToggleAgreementFn on each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageALoginIndexToggleAgreement(val agreementChecked: Ref<Boolean>): Function0<Unit> {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.setupLambda24GenToggleAgreementFn(agreementChecked)
    }
}
