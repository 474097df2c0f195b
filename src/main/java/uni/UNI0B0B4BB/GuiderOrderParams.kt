/*
 * Holds the data for creating an order. The constructor copies its eight arguments into mutable
 * properties. orderTitle, idempotencyKey and cityName are not constructor arguments, so they stay
 * empty until a caller assigns them.
 */
package uni.UNI0B0B4BB

// 订单创建参数
open class GuiderOrderParams (
    userKid: String, guideKid: String, travelDate: String,
    serviceHours: Number, phone: String, realname: String,
    totalMoney: Number, orderRemarks: String
) {
    open var userKid: String = ""
    open var guideKid: String = ""
    open var travelDate: String = ""
    /**
     * The default 1 is replaced in init by the constructor argument, which may be any Number, such
     * as 4 or 2.5.
     */
    open var serviceHours: Number = 1
    open var phone: String = ""
    open var realname: String = ""
    open var totalMoney: Number = 0
    open var orderRemarks: String = ""
    open var orderTitle: String = ""
    open var idempotencyKey: String = ""
    open var cityName: String = "" // 城市名称

    init {
        this.userKid = userKid
        this.guideKid = guideKid
        this.travelDate = travelDate
        this.serviceHours = serviceHours
        this.phone = phone
        this.realname = realname
        this.totalMoney = totalMoney
        this.orderRemarks = orderRemarks
    }
}
