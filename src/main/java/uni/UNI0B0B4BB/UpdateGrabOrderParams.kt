/*
 * Mutable editable-order parameter holder. Text fields start empty and numeric fields start at 0
 * or 1, so a new instance has a value everywhere without a constructor.
 */
package uni.UNI0B0B4BB

/**
 * 更新抢单参数
 */
open class UpdateGrabOrderParams {
    open var kid: String = ""
    open var orderTitle: String = ""
    open var orderDescribe: String = ""
    open var startTime: String = ""
    open var endTime: String = ""
    /**
     * peopleNum, serviceHours and orderSource default to 1 and budget and totalMoney to 0, so
     * fields left unset carry these values rather than being empty.
     */
    open var peopleNum: Number = 1
    open var budget: Number = 0
    open var destination: String = ""
    open var userKid: String = ""
    open var travelDate: String = ""
    open var serviceHours: Number = 1
    open var realname: String = ""
    open var phone: String = ""
    open var totalMoney: Number = 0
    open var orderRemarks: String = ""
    open var orderLocation: String = ""
    open var orderSource: Number = 1
}
