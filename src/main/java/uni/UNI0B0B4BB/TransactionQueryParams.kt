/*
 * Query parameters built from reactive refs; each value is read once at construction, so later ref
 * changes do not reach it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

// 交易记录查询参数 params
class TransactionQueryParams (
    userKidRef: Ref<String>,
    pageNumberRef: Ref<Number>,
    pageSizeRef: Ref<Number>,
) : UTSJSONObject() {
    var userKid: String = userKidRef.value
    var pageNumber: Number = pageNumberRef.value
    var pageSize: Number = pageSizeRef.value
}
