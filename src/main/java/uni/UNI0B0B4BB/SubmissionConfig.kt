/*
 * Optional settings for after a submission: a success message, navigation to payment or back, a
 * delay and callbacks.
 */
package uni.UNI0B0B4BB

interface SubmissionConfig {
    /** 成功后导航到的页面路径（可选） */
    var paymentUrl: String?
    /** 自定义成功消息 */
    var successMessage: String?
    /** 是否需要页面跳转 */
    var shouldNavigateToPayment: Boolean?
    /** 是否需要返回上一页 */
    var shouldNavigateBack: Boolean?
    /** 跳转延迟时间 */
    var navigationDelay: Number?
    /** 成功回调 */
    var onSuccess: ((data: Any) -> Unit)?
    /** 错误回调 */
    var onError: ((error: Any) -> Unit)?
}
