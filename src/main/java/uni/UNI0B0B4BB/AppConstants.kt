package uni.UNI0B0B4BB

// 应用常量：服务地址、请求、状态码、提示时长、存储键、页面布局

// Reads a setting from a system property, then the environment, else the default.
fun appSetting(key: String, def: String): String {
	val p = System.getProperty(key)
	if (p != null && p != "") {
		return p
	}
	val e = System.getenv(key)
	return if (e != null && e != "") e else def
}

// 服务地址（由设置给出，不写死）
val API_BASE_URL: String = appSetting("APP_API_BASE_URL", "http://127.0.0.1:18080")
val UPLOAD_BASE_URL: String = appSetting("APP_UPLOAD_BASE_URL", API_BASE_URL)
// 聊天 WebSocket：默认为接口服务端口 + 1
val SOCKET_URL: String = appSetting("APP_SOCKET_URL", java.net.URI(API_BASE_URL).let { "ws://" + it.host + ":" + ((if (it.port > 0) it.port else 80) + 1) + "/ws" })

// 请求
val REQUEST_TIMEOUT: Number = 15000
// Base wait before the first retry; doubled per attempt in Request.requestWithRetry.
val REQUEST_RETRY_BASE_DELAY: Number = 500

// HTTP 状态码
val HTTP_OK: Number = 200
val HTTP_UNAUTHORIZED: Number = 401
val HTTP_FORBIDDEN: Number = 403
val HTTP_502: Number = 502

// 业务状态码（外层 code）
val BUSINESS_SUCCESS: Number = 200
val BUSINESS_BANNED: Number = 4031
val CODE_BANNED: Number = BUSINESS_BANNED

// Toast 时长（毫秒）
val TOAST_DURATION_DEFAULT: Number = 2000
val TOAST_DURATION_ERROR: Number = 2500
val TOAST_DURATION_BANNED: Number = 3000

// 存储键
val SK_USER_INFO: String = "userInfo"
val SK_TOKEN: String = "token"
val SK_PENDING_GIFT_ORDER: String = "pending_gift_order"
val SK_CHAT_MESSAGES: String = "chat_messages"

// 我的页布局：状态栏 24 时登录区在 44，统计区再下移 HEAD_BOX_OFFSET
val LOGIN_BOX_TOP_MY: Number = 44
val HEAD_BOX_OFFSET: Number = 100
val HEAD_BOX_TOP_DEFAULT: Number = 144
