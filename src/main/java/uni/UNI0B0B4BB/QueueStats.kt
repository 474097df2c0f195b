/*
 * Gathers counts of total, pending, sending and failed items together with a QueueStatus, starting
 * at zero and IDLE.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class QueueStats {
    open var total: Number = 0
    open var pending: Number = 0
    open var sending: Number = 0
    open var failed: Number = 0
    open var status: QueueStatus = QueueStatus.IDLE
}
