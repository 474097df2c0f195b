/*
 * A callable that hands the agreementChecked ref to GenPagesUserLoginIndex.genCheckAgreementFn and
 * returns its Boolean result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class CheckAgreementRef(private val `agreementChecked`: Ref<Boolean>): () -> Boolean {
    override fun invoke(): Boolean = GenPagesUserLoginIndex.genCheckAgreementFn(`agreementChecked`)
}
