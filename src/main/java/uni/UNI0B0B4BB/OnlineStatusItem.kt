/*
 * Records whether a user is online and a numeric update time; defaults are offline and zero.
 */
package uni.UNI0B0B4BB

// 在线状态相关类型定义
open class OnlineStatusItem {
	var isOnline: Boolean = false
	var userId: String = ""
	var updateTime: Number = 0
}
