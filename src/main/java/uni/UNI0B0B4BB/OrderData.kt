/*
 * Declares the fields an order submission carries: user, merchant and guide keys, trip date and
 * party sizes, price, contact details, location and an idempotency key.
 */
package uni.UNI0B0B4BB

// ========================================
// 订单提交相关类型定义
// ========================================

/**
 * 订单数据接口
 */
interface OrderData {
    var userKid: String
    var merchantKid: String
    var orderTitle: String
    var travelDate: String
    var adultNumber: Number
    var childrenNumber: Number
    var totalMoney: Number
    var travelTotalTime: String
    var realname: String
    var phone: String
    var orderLocation: String
    var orderAddr: String
    /**
     * This is the only nullable, untyped field, so the city name may be null.
     */
    var cityName: Any?
    var guideKid: String
    var serviceHours: Number
    var idempotencyKey: String
    var orderSource: Number
    var orderRemarks: String
}
