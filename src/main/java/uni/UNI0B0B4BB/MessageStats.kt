/*
 * Holds message counts by status plus a total. Each constructor argument defaults to zero and
 * seeds the mutable property of the same name.
 */
package uni.UNI0B0B4BB

// 消息统计信息
open class MessageStats(total: Number = 0, pending: Number = 0, sending: Number = 0, sent: Number = 0, failed: Number = 0, received: Number = 0) {
	var total: Number = total
	var pending: Number = pending
	var sending: Number = sending
	var sent: Number = sent
	var failed: Number = failed
	var received: Number = received
}
