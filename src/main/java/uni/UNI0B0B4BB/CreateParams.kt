/*
 * Packs the order-creation inputs into a UTSJSONObject subclass, unwrapping the travel-date and
 * service-hours refs once when constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CreateParams (
    userKid : String,
    travelDate : Ref<String>,
    serviceHours : Ref<Number>,
    realname : String,
    phone : String,
    totalMoney : Number,
    orderLocation : String,
    orderRemarks :String,
) : UTSJSONObject() { // 创建订单的参数
  var userKid : String = userKid // 用户ID
  /**
   * Copied from the ref at construction, so later ref changes are not reflected.
   */
  var travelDate : String = travelDate.value // 出行日期
  var serviceHours : Number = serviceHours.value // 服务时长
  var realname : String = realname // 联系人姓名
  var phone : String = phone // 联系人电话
  var totalMoney : Number = totalMoney // 订单总金额
  var orderLocation : String = orderLocation // 订单地址
  var orderRemarks : String  = orderRemarks // 订单备注
  /**
   * Fixed at 1 for every instance; no argument sets it.
   */
  var orderSource : Number = 1
  var guideComment : Number = 10 // 导游评论
}
