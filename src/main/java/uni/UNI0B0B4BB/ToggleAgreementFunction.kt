/*
 * Keeps one Ref<Boolean> and passes it to GenPagesUserLoginIndex each time invoke runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class ToggleAgreementFunction(private val is_agreementChecked: Ref<Boolean>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_toggleAgreement_fn(this.is_agreementChecked)
    }
}
