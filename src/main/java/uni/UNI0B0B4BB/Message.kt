/*
 * Declares the id, sender and time fields that each message implementation must expose as strings.
 */
package uni.UNI0B0B4BB

// 消息类型定义
interface Message {
	var id: String
	var senderId: String
	var fromUserKid: String
	var createTime: String
	var sendTime: String
}
