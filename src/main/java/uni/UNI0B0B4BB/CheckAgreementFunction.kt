/*
 * Packages the agreement-checked flag as a callable returning Boolean; each call passes that same
 * Ref to GenPackageALoginIndex's checkAgreement helper.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class CheckAgreementFunction : () -> Boolean {
    val agreementChecked: Ref<Boolean>
    constructor(agreementChecked: Ref<Boolean>) {
        this.agreementChecked = agreementChecked
    }
    override fun invoke(): Boolean {
        return GenPackageALoginIndex.`setup$lambda$24$gen_checkAgreement_fn`(this.agreementChecked)
    }
}
