/*
 * Works out the merchant id from the page options, then loads merchant info. After that it loads
 * guides if tab 0 is showing, and then loads reviews.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

suspend fun initPageLoad(options: UTSJSONObject?, merchantId: Ref<String>, loadMerchantInfo: () -> UTSPromise<Unit>, currentTab: Ref<Number>, loadGuidesIfNeeded: () -> Unit, loadReviews: () -> UTSPromise<Unit>) {
    if (options == null) {
        return
    }
    // The merchant id comes from "kid", falling back to "id"
    val fromKid = options.get("kid") ?: options.get("id")
    // Overwrites the ref only when the option turns into a non-empty string, so an existing id
    // survives a blank option.
    if (fromKid != null && "" != fromKid.toString_number_nullable(10)) {
        merchantId.value = fromKid.toString_number_nullable(10)
    }
    // With no id from either the options or the ref, nothing is loaded.
    if (merchantId.value == "") {
        console.warn("merchantDetail 缺少商家ID")
        return
    }
    // Merchant info is awaited before guides and reviews start; the reviews promise itself is not
    // awaited.
    await(loadMerchantInfo())
    if (numberEquals(currentTab.value, 0)) {
        loadGuidesIfNeeded()
    }
    loadReviews()
}
