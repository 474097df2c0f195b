/*
 * Copies the current user id, page number and page size out of refs into a UTSJSONObject; later
 * ref changes are not seen.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

/** 自定义交易查询条件类型 */
class TransactionQuery(
  userKidRef: Ref<String>,
  pageNumberRef: Ref<Number>,
  pageSizeRef: Ref<Number>
) : UTSJSONObject() {
  var userKid: String = userKidRef.value
  var pageNumber: Number = pageNumberRef.value
  var pageSize: Number = pageSizeRef.value
}
