/*
 * Insurance order request tied to a trip order. Its fields start as empty strings, a new
 * PolicyHolderParams or an empty insured list until filled in.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

open class SubmitInsuranceOrderParams {
    open var tripOrderKid: String = "" // 关联的行程订单kid
    open var productGuid: String = "" // 保险产品guid
    open var planGuid: String = "" // 保险计划guid
    open var rateCode: String = "" // 产品价格队列的code
    open var policyHolder: PolicyHolderParams = PolicyHolderParams() // 投保人信息
    open var insureds: UTSArray<InsuredItemParams> = UTSArray() // 被保人列表
    open var startTime: String = "" // 保险期限开始时间
    open var endTime: String = "" // 保险期限结束时间
}
