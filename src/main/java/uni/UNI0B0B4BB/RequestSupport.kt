/*
 * Provides one shared Request object under several names, typed post and get wrappers, and a
 * response cache with expiry. It also keeps a set of cancel marks, fixed error texts, and upload
 * and chat services created on first use. Cache and cancel state are plain in-memory collections
 * keyed by strings the callers build. They are shared by every caller and are not persisted.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

// 请求层共用：请求实例、响应缓存、取消标记、错误文案；上传与聊天服务实例

// 全局请求实例（各文件以不同名字使用同一个）
@get:JvmName("sharedRequest")
val request: Request = Request()
@get:JvmName("sharedRequestInstance")
val requestInstance: Request = request
fun getRequest(): Request { return request }
fun getRequestInstance(): Request { return request }

// 带结果类型的 POST/GET：request.post<UTSJSONObject>(url, data, false)
@Suppress("UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER")
fun <T> Request.post(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<T> {
	// The cast only changes the static type. The object is whatever the member post returns, so a
	// mismatched T surfaces later, where the value is used.
	return this.post(url, data, showLoading) as UTSPromise<T>
}
@Suppress("UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER")
fun <T> Request.get(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<T> {
	return this.get(url, data, showLoading) as UTSPromise<T>
}

// 直接 POST（使用全局请求实例）
fun post(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<UTSJSONObject> {
	return request.post(url, data, showLoading)
}

// 合作方标识（X-Partner-Id），由设置给出，空则不发送
val wyxdkey: String = appSetting("APP_PARTNER_ID", "")

// 缓存键：方法 + 地址 + 参数
fun generateCacheKey(url: String, method: String, data: Any?): String {
	var body = ""
	try {
		// Data that cannot be stringified leaves the body empty, so the key becomes like
		// "POST:/a:", the same as a call with no data.
		body = if (data == null) "" else JSON.stringify(data) ?: ""
	} catch (e: Throwable) {}
	return method + ":" + url + ":" + body
}

private class CachedResponse(val data: UTSJSONObject, val expireAt: Long)
private val responseCache = HashMap<String, CachedResponse>()

// 未过期的缓存响应；过期即删除
fun getCachedResponse(key: String): UTSJSONObject? {
	val c = responseCache[key] ?: return null
	/**
	 * Expiry is checked only on read. For example, ttl 5000 set at time t is served through t+5000
	 * ms and removed on the first read after that.
	 */
	if (c.expireAt < System.currentTimeMillis()) {
		responseCache.remove(key)
		return null
	}
	return c.data
}

fun setCachedResponse(key: String, data: UTSJSONObject, ttl: Number) {
	responseCache[key] = CachedResponse(data, System.currentTimeMillis() + ttl.toLong())
}

// 取消标记：键为 "方法:地址"，下一次同键请求失败一次
private val cancelledRequests = HashSet<String>()
fun cancelRequest(requestKey: String) { cancelledRequests.add(requestKey) }
fun isRequestCancelled(requestKey: String): Boolean { return cancelledRequests.contains(requestKey) }
fun clearCancelMark(requestKey: String) { cancelledRequests.remove(requestKey) }

// 只记模块、说明和错误码，不记 token 等敏感内容
fun secureError(module: String, message: String, code: String) {
	console.error("[" + module + "] " + message + (if (code != "") " (" + code + ")" else ""))
}

fun getHttp5xxMessage(statusCode: Number): String {
	return when (statusCode.toInt()) {
		502 -> "服务器网关错误，请稍后重试"
		503 -> "服务暂时不可用，请稍后重试"
		504 -> "服务器响应超时，请稍后重试"
		else -> "服务器繁忙，请稍后重试"
	}
}

fun getBannedMessage(): String {
	return "您的账号已被封禁，如有疑问请联系客服"
}

// 图片/视频/语音上传
val cosUploader: COSUploader by lazy { COSUploader() }

// 聊天服务（首次使用时创建）
private var chatServiceCreated = false
/**
 * The flag is set inside the lazy initializer, so disconnectWebSocket can check it without
 * creating a service just to close it.
 */
val chatService: ChatService by lazy { chatServiceCreated = true; ChatService() }

// 断开聊天 WebSocket（未创建时不做事）
fun disconnectWebSocket() {
	if (chatServiceCreated) {
		chatService.disconnect()
	}
}
