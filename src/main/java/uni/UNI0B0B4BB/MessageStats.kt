package uni.UNI0B0B4BB

// 消息统计信息
open class MessageStats {
	/**
	 * Counts default to 0; total is stored separately, not derived from the others.
	 */
	var total: Number = 0
	var pending: Number = 0
	var sending: Number = 0
	var sent: Number = 0
	var failed: Number = 0
	var received: Number = 0
}
