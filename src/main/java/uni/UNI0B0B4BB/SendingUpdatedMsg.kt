/*
 * Holds a chat message whose status is "sending"; the constructor copies the five arguments into
 * the matching fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 发送中的消息对象
 */
open class SendingUpdatedMsg (id: String, senderId: String, type: String, content: String, createTime: String): UTSJSONObject()
{
	open var id: String = ""

	open var senderId: String = ""

	open var type: String = "text"

	open var content: String = ""

	open var createTime: String = ""

	/**
	 * The constructor does not set this, so every new instance starts as "sending".
	 */
	open var status: String = "sending"

	init {
		this.id = id
		this.senderId = senderId
		this.type = type
		this.content = content
		this.createTime = createTime
	}
}
