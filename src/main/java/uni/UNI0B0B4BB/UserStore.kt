/*
 * Keeps a module-wide login state in step with device storage. Every read goes through
 * useUserStore, which reloads through initUserInfoAction when the stored user info or token text
 * differs from the snapshot taken at the last load, so a page that writes storage directly is
 * picked up. setUserInfo, UpdateUserInfoAction, clearToken and logoutAction write or clear storage
 * first and then reload. Each reload compares the old and new kid to decide whether listeners hear
 * a login or a logout. userInfoRef and isLoginRef are rewritten on every reload, and
 * waitForLoginStatus and requireLoginReliable build on the same kid check.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 用户 Store：登录用户与 token 存在存储里（userInfo 为 JSON 文本，token 为文本），
 * Store 状态（userInfo、token、isLogin、userKid、chatList）由 initUserInfoAction 从存储读入；
 * 登录状态变化时通知 onLoginStatusChange 注册的监听（数据 {isLogin, userId, reason}）。
 */
private val userStoreState: UTSJSONObject = UTSJSONObject()
/**
 * Registration skips a callback that is already held (same reference), so a lambda added twice is
 * called once per event.
 */
private val loginStatusListeners = UTSArray<(UTSJSONObject) -> Unit>()
/**
 * Stays false until the first initUserInfoAction, so the first useUserStore always loads from
 * storage.
 */
private var storeInitialized = false

/**
 * Snapshot text from the last load; useUserStore compares it with a fresh one to detect outside
 * writes.
 */
private var storedSnapshot = ""

// 存储中的 userInfo 与 token（页面直接写存储后，Store 据此重新读入）
private fun storageSnapshot(): String {
	try {
		// Both values are stringified and joined, so a change to either one alters the text. If
		// reading throws, the result is "", and the load also records "", so a failing storage
		// does not reload on every call.
		return JSON.stringify(uni_getStorageSync(SK_USER_INFO)) + "|" + JSON.stringify(uni_getStorageSync(SK_TOKEN))
	} catch (e: Throwable) {
		return ""
	}
}

fun useUserStore(): UTSJSONObject {
	// Reloads on first use or when storage changed since the last load; otherwise the cached state
	// is returned as is.
	if (!storeInitialized || storageSnapshot() != storedSnapshot) {
		initUserInfoAction()
	}
	return userStoreState
}

// Stored user info: a JSON text or an object under "userInfo"; null when missing or empty.
private fun readStoredUserInfo(): UTSJSONObject? {
	try {
		val raw = uni_getStorageSync(SK_USER_INFO)
		// The text "null" is what JSON.stringify gives for a null, so a stored null is treated
		// like a missing value.
		if (raw == null || raw == "" || raw == "null") {
			return null
		}
		return toUTSJSON(raw)
	} catch (e: Throwable) {
		handleSilentError(e, "读取用户信息")
		return null
	}
}

// 从存储读入登录用户和 token；登录状态变化时发出事件
fun initUserInfoAction() {
	// The flag and snapshot are set before reading, so a listener called from emitLoginStatus
	// below that calls useUserStore sees an unchanged snapshot and does not reload again.
	storeInitialized = true
	storedSnapshot = storageSnapshot()
	val info = readStoredUserInfo() ?: UTSJSONObject()
	var token = ""
	try {
		// The stored token wins; the token inside the user info is only the fallback when the
		// stored one is empty.
		token = toJsText(uni_getStorageSync(SK_TOKEN))
	} catch (e: Throwable) {}
	if (token == "") {
		token = getString(info, "token")
	}
	val kid = getString(info, "kid")
	// Previous state is captured before it is overwritten; the comparison at the end needs both.
	val wasLogin = userStoreState.getBoolean("isLogin") == true
	val wasKid = getString(userStoreState, "userKid")
	userStoreState.set("userInfo", info)
	userStoreState.set("token", token)
	userStoreState.set("userKid", kid)
	// Login depends on kid alone: user info that holds a token but an empty kid counts as logged
	// out.
	userStoreState.set("isLogin", kid != "")
	// The stringify and parse round trip builds a typed UserInfo from the JSON object.
	userInfoRef.value = if (kid != "") JSON.parse<UserInfo>(JSON.stringify(info)) else null
	isLoginRef.value = kid != ""
	// chatList is created once and kept across reloads, including logout reloads.
	if (userStoreState.getAny("chatList") == null) {
		userStoreState.set("chatList", UTSArray<Any?>())
	}
	// Emits when the login flag flips or the kid changes. Switching from user A to user B keeps
	// isLogin true but still emits "login" with B's kid.
	if (wasLogin != (kid != "") || wasKid != kid) {
		emitLoginStatus(kid != "", kid, if (kid != "") "login" else "logout")
	}
}

// token：先读存储，再读用户信息
fun getToken(): String {
	// Refreshes from storage first, so a token written by another page is returned.
	useUserStore()
	return getString(userStoreState, "token")
}

fun saveToken(token: String) {
	// No reload here, but the token change alters the storage snapshot, so the next useUserStore
	// reloads.
	safeSetStorageSync(SK_TOKEN, token)
	userStoreState.set("token", token)
}

// 清除 token 和 Store 中的用户（存储里的 userInfo 由调用方清除）
fun clearToken() {
	try {
		uni_removeStorageSync(SK_TOKEN)
	} catch (e: Throwable) {}
	// If stored userInfo still holds a kid, this reload keeps the user logged in and takes the
	// token from that info.
	initUserInfoAction()
}

// 退出登录：清除存储、断开聊天连接、通知登录状态
fun logoutAction() {
	try {
		// userInfo is removed before clearToken so that its reload finds no kid and emits
		// "logout".
		uni_removeStorageSync(SK_USER_INFO)
	} catch (e: Throwable) {}
	clearToken()
	disconnectWebSocket()
	// Resets the socket refs after the disconnect, so pages reading them see no connection.
	socketTaskRef.value = null
	webSocketConnectedRef.value = false
}

// 当前用户信息的副本（未登录时为 null）
fun getUserInfoFromStore(): UTSJSONObject? {
	val info = useUserStore().getAny("userInfo")
	val copy = toJsonObj(info)
	// Returns null for info without a kid, even when other fields are present.
	return if (copy != null && getString(copy, "kid") != "") copy else null
}

// 合并字段到用户信息并写回存储；也可传入修改函数
open class UpdateUserInfoAction {
	operator fun invoke(data: UTSJSONObject?) {
		// A null patch does nothing. Each top-level key of the patch overwrites the same key in
		// the info; nested objects are replaced, not merged.
		val patch = toJsonObj(data) ?: return
		this.invoke(fun(info: UTSJSONObject) {
			for (k in patch.toMap().keys) {
				info.set(k, patch.getAny(k))
			}
		})
	}
	operator fun invoke(update: (UTSJSONObject) -> Unit) {
		// Starts from the current info, or from an empty object when no user is loaded.
		val info = toJsonObj(useUserStore().getAny("userInfo")) ?: UTSJSONObject()
		update(info)
		// Writes storage, then reloads. A patch that changes kid therefore also emits a login
		// event before emitUserInfoUpdate runs.
		safeSetStorageSync(SK_USER_INFO, JSON.stringify(info))
		initUserInfoAction()
		emitUserInfoUpdate(info)
	}
}
val updateUserInfoAction = UpdateUserInfoAction()

fun getUserId(): String {
	return getString(useUserStore(), "userKid")
}

// 当前用户 id：Store 为空时重新读存储
fun getCurrentUserIdReliable(): String {
	// A second read after a forced reload catches a user written to storage after the last check.
	var kid = getUserId()
	if (kid == "") {
		initUserInfoAction()
		kid = getUserId()
	}
	return kid
}

fun checkUserLoginReliable(): Boolean {
	return getCurrentUserIdReliable() != ""
}

// 需要登录：未登录时提示，记下返回地址并打开登录页
fun requireLoginReliable(showToast: Boolean = true, redirectUrl: String = ""): Boolean {
	if (checkUserLoginReliable()) {
		return true
	}
	if (showToast) {
		uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
	}
	if (redirectUrl != "") {
		// The return address is stored only when one is given; the login page opens either way,
		// with or without the toast.
		safeSetStorageSync("login_redirect_url", redirectUrl)
	}
	uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
	return false
}

// 等待登录状态：已登录立即为 1；否则等登录事件，超时为 0
fun waitForLoginStatus(timeoutMs: Number = 2000): UTSPromise<Number> {
	// Resolves 1 or 0 and never rejects.
	return UTSPromise<Number>(fun(resolve, _) {
		if (checkUserLoginReliable()) {
			resolve(1)
			return
		}
		// done stops the listener and the timer from both resolving and from removing the listener
		// twice.
		var done = false
		var listener: ((UTSJSONObject) -> Unit)? = null
		// Logout events are ignored; only an event with isLogin true ends the wait early.
		listener = fun(data: UTSJSONObject) {
			if (!done && getIsLoginFromData(data)) {
				done = true
				offLoginStatusChange(listener!!)
				resolve(1)
			}
		}
		onLoginStatusChange(listener)
		// After the timeout the listener is removed, then the check runs once more, so a login
		// found by that reload still resolves 1.
		setTimeout(fun() {
			if (!done) {
				done = true
				offLoginStatusChange(listener!!)
				resolve(if (checkUserLoginReliable()) 1 else 0)
			}
		}, timeoutMs)
	})
}

fun onLoginStatusChange(callback: (UTSJSONObject) -> Unit) {
	if (!loginStatusListeners.contains(callback)) {
		loginStatusListeners.add(callback)
	}
}

fun offLoginStatusChange(callback: (UTSJSONObject) -> Unit) {
	loginStatusListeners.remove(callback)
}

// (isLogin, reason) 形式的监听，返回取消函数
fun onLoginStatusChange__1(callback: (Boolean, String?) -> Unit): () -> Unit {
	// The wrapper is what gets registered, so only the returned function removes it. Passing the
	// original callback to offLoginStatusChange would not.
	val listener = fun(data: UTSJSONObject) {
		callback(getIsLoginFromData(data), getString(data, "reason"))
	}
	onLoginStatusChange(listener)
	return fun() { offLoginStatusChange(listener) }
}

private fun emitLoginStatus(isLogin: Boolean, userId: String, reason: String) {
	val data = UTSJSONObject()
	data.set("isLogin", isLogin)
	data.set("userId", userId)
	data.set("reason", reason)
	// Iterates a copy, so listeners that remove themselves during the call (as waitForLoginStatus
	// does) do not disturb the loop. An error in one listener is logged and the rest still run.
	for (cb in ArrayList(loginStatusListeners)) {
		try {
			cb(data)
		} catch (e: Throwable) {
			console.error("[UserStore] 登录状态监听出错:", e)
		}
	}
}

fun parseLoginStatusData(data: Any?): UTSJSONObject? {
	return toUTSJSON(data)
}

fun getIsLoginFromData(data: UTSJSONObject?): Boolean {
	return getBoolProp(data, "isLogin")
}

fun getUserIdFromData(data: UTSJSONObject?): String {
	return getString(data, "userId")
}

// 当前用户的字段（未登录为 ""）
private fun userInfoField(vararg keys: String): String {
	// Keys are tried in order and the first non-empty value wins. With nickname "" and nickName
	// "x", the result is "x".
	val info = useUserStore().getAny("userInfo")
	for (k in keys) {
		val s = getString(info, k)
		if (s != "") {
			return s
		}
	}
	return ""
}
val getUserShortKid = fun(): String { return userInfoField("shortKid") }
val getUserNickname = fun(): String { return userInfoField("nickname", "nickName") }
val getUserAvatar = fun(): String { return userInfoField("avatar", "avatarUrl", "headImg") }
val getUserPhone = fun(): String { return userInfoField("phone", "mobile") }

// 用户字段（未登录或缺失为 ""）
fun getUserProp(key: String): String { return userInfoField(key) }

// 类型化的当前用户与登录状态（initUserInfoAction 时从存储刷新）
val userInfoRef = ref<UserInfo?>(null)
val isLoginRef = ref(false)

// 保存登录用户：用户信息与 token 写入存储，Store 刷新并发出登录事件
val setUserInfo = fun(info: UserInfo) {
	safeSetStorageSync(SK_USER_INFO, JSON.stringify(info))
	// An empty token leaves whatever token storage already holds.
	if (info.token != "") {
		safeSetStorageSync(SK_TOKEN, info.token)
	}
	initUserInfoAction()
}
val login = fun(info: UserInfo) { setUserInfo(info) }
val initUserInfo = fun() { initUserInfoAction() }
fun getInitUserInfoAction(): () -> Unit { return initUserInfo }
val updateUserInfo = fun(data: UTSJSONObject) { updateUserInfoAction(data) }
val logout = fun() { logoutAction() }

// 刷新 token：服务端没有刷新接口，登录一直有效；有 token 时为 true，否则 false（需重新登录）
val refreshTokenAction = fun(): UTSPromise<Boolean> {
	// Resolves at once without any request.
	return UTSPromise.resolve(getToken() != "")
}
