/*
 * Bundles an untyped submitting flag with function properties: an order submitter that returns a
 * promise, a reset hook, and contact and login validators.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

/**
 * 订单提交操作的结果数据类型定义
 */
interface OrderSubmissionResult {
    var isSubmitting: Any?
    var submitOrder: (orderValidationData: Any?, currentOrder: Any?) -> UTSPromise<Any?>
    var resetSubmission: () -> Unit
    var validateContact: (phone: String, contactPerson: String) -> Boolean
    var validateLogin: () -> Boolean
}
