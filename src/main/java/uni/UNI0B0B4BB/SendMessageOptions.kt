/*
 * Mutable send options with retry on by default, priority zero and timeout 30000.
 */
package uni.UNI0B0B4BB

open class SendMessageOptions {
	open var priority: Number = 0
	open var autoRetry: Boolean = true
	open var timeout: Number = 30000
}
