/*
 * Lazily builds one shared state object with totalUnread 0 and connected false on the first call,
 * then returns that same object on every later call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 聊天 Store：未读总数（totalUnread）与连接状态（connected），首次使用时创建，全应用共用一个状态对象。
 * 由聊天引擎写入（会话未读统计、WebSocket 连接/断开），页面读取。
 */
private var chatStoreState: UTSJSONObject? = null

fun useChatStore(): UTSJSONObject {
	var state = chatStoreState
	if (state == null) {
		state = UTSJSONObject()
		state.set("totalUnread", 0)
		state.set("connected", false)
		chatStoreState = state
	}
	return state
}
