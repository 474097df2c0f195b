/*
 * Packs order-update inputs into a UTSJSONObject subclass, unwrapping the kid, travel-date and
 * service-hours refs once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class UpdateParams(
    kid : Ref<String>,
    userKid : String,
    travelDate : Ref<String>,
    serviceHours : Ref<Number>,
    realname : String,
    phone : String,
    totalMoney : Number,
    orderRemarks :String,
    orderLocation : String
) : UTSJSONObject() {
  /**
   * Taken from the ref at construction only; later ref changes are not seen.
   */
  var kid : String = kid.value
  var userKid : String  = userKid
  var travelDate :  String  = travelDate.value
  var serviceHours :  Number  = serviceHours.value
  var realname :  String  = realname
  var phone :  String  = phone
  var totalMoney :  Number  = totalMoney // 订单总金额
  var orderRemarks :  String  = orderRemarks // 订单备注
  var orderLocation : String = orderLocation // 订单地点
  /**
   * Always 1; no constructor argument sets it.
   */
  var orderSource: Number = 1;
}
