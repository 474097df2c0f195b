/*
 * Holds the mutable inputs for creating a custom route order; strings start empty, numbers start
 * at zero, and adultNumber starts at 1.
 */
package uni.UNI0B0B4BB

/**
 * 创建订制路线订单参数
 */
open class CreateRouteOrderParams {
  open var userKid:String = ""
  open var lineKid:String = ""
  open var guideKid:String = ""
  open var orderTitle:String = ""
  open var travelDate:String = ""
  open var serviceHours:Number = 0
  open var orderRemarks:String = ""
  open var totalMoney:Number = 0
  open var phone:String = ""
  open var realname:String = ""
  open var adultNumber:Number = 1
  open var childrenNumber:Number = 0
};
