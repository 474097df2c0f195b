/*
 * Packs the submit-order page's handler, refs and two loader functions into a no-argument
 * callable, so the page's init can be run later wherever a plain function is expected.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageASubmitOrderIndexOnPageInit(private val handler: (() -> Any?), private val deductWaitAmount: Ref<*>?, private val realnameInsurance: Ref<*>?, private val hasInsuranceOption: Ref<*>?, private val sendSms: Ref<*>?, private val countdown: Ref<*>?, private val smsBtnText: Ref<*>?, private val contactList: Ref<*>?, private val showReserveLink: Ref<*>?, private val fnLoadUserInfo: (() -> Any?), private val fnLoadPassengerProperties: (() -> Any?)): Function0<Any?> {
    override fun invoke(): Any? {
        // Passes every captured value on unchanged, in constructor order, and returns whatever
        // onPageInit returns.
        return GenPackageASubmitOrderIndex.onPageInit(handler, deductWaitAmount, realnameInsurance, hasInsuranceOption, sendSms, countdown, smsBtnText, contactList, showReserveLink, fnLoadUserInfo, fnLoadPassengerProperties);
    }
}
