/*
 * Wraps one AddTempMessageParams message with an id, retry count, next retry time and priority,
 * all starting empty or zero.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class QueueItem {
    open var id: String = ""
    open var message: AddTempMessageParams = AddTempMessageParams()
    open var retryCount: Number = 0
    open var nextRetryTime: Number = 0
    open var priority: Number = 0 // 消息优先级
}
