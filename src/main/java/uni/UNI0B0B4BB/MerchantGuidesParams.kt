/*
 * Snapshots the merchant kid, page number and page size from their refs into a request object when
 * it is built; later ref changes do not alter it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class MerchantGuidesParams(merchantKidRef: Ref<String>, pageNumberRef: Ref<Number>, pageSizeRef: Ref<Number>) : UTSJSONObject() {
    var merchantKid: String
    var pageNumber: Number
    var pageSize: Number
    init{
        merchantKid = merchantKidRef.value
        pageNumber = pageNumberRef.value
        pageSize = pageSizeRef.value
    }
}
