/*
 * Mutable parameters for creating a grab order. Every field has a default, so callers set only
 * what differs: serviceHours and adultNumber start at 1, orderSource at 1 and guideComment at 10.
 */
package uni.UNI0B0B4BB

/**
 * 创建抢单参数
 */
open class CreateGrabOrderParams {
  public open var userKid: String = ""
  public open var guideKid: String = ""
  public open var travelDate: String = ""
  public open var serviceHours: Number = 1
  public open var realname: String = ""
  public open var phone: String = ""
  public open var totalMoney: Number = 0
  public open var orderRemarks: String = ""
  public open var orderLocation: String = ""
  public open var orderSource: Number = 1
  public open var merchantKid: String = ""
  public open var adultNumber: Number = 1
  public open var childrenNumber: Number = 0
  public open var idempotencyKey: String = ""
  public open var guideComment: Number = 10
}
