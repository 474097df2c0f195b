/*
 * Holds the mutable inputs for creating a guide order; strings start empty and numbers start at
 * zero, except orderSource, which starts at 20, and adultNumber, which starts at 1.
 */
package uni.UNI0B0B4BB

/**
 * 创建向导订单参数
 */
open class CreateGuiderOrderParams {
  open var userKid:String = ""
  open var guideKid:String = ""
  open var orderTitle:String = ""
  open var travelDate:String = ""
  open var travelTotalTime:String = ""
  open var orderRemarks:String = ""
  open var totalMoney:Number = 0
  open var phone:String = ""
  open var realname:String = ""
  open var orderSource:Number = 20
  open var orderAddr:String = ""
  open var idempotencyKey:String = ""
  open var merchantKid:String = ""
  open var adultNumber:Number = 1
  open var childrenNumber:Number = 0
};
