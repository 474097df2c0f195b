/*
 * Keeps emoji state in module-level lists: a fixed built-in set, a recent list saved as JSON in
 * local storage, and a custom list loaded from and kept in step with the /chat/emoji endpoints.
 * initEmojiStore fills the recent list and starts fetching custom emojis. The getters hand out the
 * live arrays. Because every action edits those arrays in place, holders of the arrays see later
 * changes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

// 表情仓库：内置 Unicode 表情（常用）、最近使用（本地存储）、自定义表情（服务端 /chat/emoji/*）

val EMOJI_CATEGORIES: UTSArray<EmojiCategory> = _uA(EmojiCategory("common", "常用"), EmojiCategory("custom", "自定义"))

/**
 * Every built-in item is in the common category. None of them is custom.
 */
val EMOJI_DATA: UTSArray<EmojiItem> = _uA(
	EmojiItem("😀", "大笑", "common"), EmojiItem("😂", "笑哭", "common"), EmojiItem("😊", "微笑", "common"), EmojiItem("😍", "花痴", "common"),
	EmojiItem("😘", "飞吻", "common"), EmojiItem("😎", "酷", "common"), EmojiItem("🤔", "思考", "common"), EmojiItem("😅", "尴尬", "common"),
	EmojiItem("😭", "大哭", "common"), EmojiItem("😡", "生气", "common"), EmojiItem("😴", "睡觉", "common"), EmojiItem("🤝", "握手", "common"),
	EmojiItem("👍", "赞", "common"), EmojiItem("👏", "鼓掌", "common"), EmojiItem("🙏", "感谢", "common"), EmojiItem("💪", "加油", "common"),
	EmojiItem("❤️", "爱心", "common"), EmojiItem("🌹", "玫瑰", "common"), EmojiItem("🎉", "庆祝", "common"), EmojiItem("🔥", "火", "common"),
	EmojiItem("☀️", "太阳", "common"), EmojiItem("⛰️", "山", "common"), EmojiItem("🚗", "汽车", "common"), EmojiItem("✈️", "飞机", "common")
)

val RECENT_EMOJIS_KEY = "recent_emojis"
val RECENT_EMOJIS_MAX: Number = 30

/**
 * These arrays are never reassigned. Updates clear and refill them with splice and push, so
 * references handed out by the getters stay current.
 */
private val recentEmojis = UTSArray<Any>()
private val customEmojis = UTSArray<Any>()
/**
 * Set to true once the recent list has been read from storage, before the custom-emoji request
 * finishes. It therefore does not mean that custom emojis have loaded.
 */
private var emojiStoreReady = false

fun isStoreReady(): Boolean {
	return emojiStoreReady
}

fun getRecentEmojisList(): UTSArray<Any> {
	return recentEmojis
}

fun getCustomEmojisList(): UTSArray<Any> {
	return customEmojis
}

// 读出最近使用的表情，并拉取当前用户的自定义表情
fun initEmojiStore() {
	// Cleared first so that a repeated call does not duplicate entries.
	recentEmojis.splice(0, recentEmojis.length)
	try {
		// A missing key becomes an empty string. A parse failure leaves the list empty and the
		// catch swallows the error, and a non-array result is ignored. Null elements are skipped.
		val saved = JSON.parse((uni_getStorageSync(RECENT_EMOJIS_KEY) ?: "").toString())
		if (saved is UTSArray<*>) {
			saved.forEach { e -> if (e != null) recentEmojis.push(e) }
		}
	} catch (e: Throwable) {}
	emojiStoreReady = true
	val userKid = getUserId()
	// Without a user id no request is made, and the custom list keeps its current contents.
	if (userKid == "") {
		return
	}
	request.post<UTSJSONObject>("/chat/emoji/list", _uO("userKid" to userKid), false).then(fun(res: UTSJSONObject) {
		// The list is replaced only on success. On failure the error is logged and the previous
		// list stays.
		customEmojis.splice(0, customEmojis.length)
		val list = res.get("data")
		// If data is not an array, the list ends up empty.
		if (list is UTSArray<*>) {
			list.forEach { e -> if (e != null) customEmojis.push(e) }
		}
	}, fun(err: Any?) { console.error("加载自定义表情失败:", err) })
}

// 记到最近使用的最前面（同一表情只留一条），最多 RECENT_EMOJIS_MAX 条
fun addRecentEmojiAction(content: String, type: String, imageUrl: String, name: String) {
	// Empty content is ignored, and nothing is stored.
	if (content == "") {
		return
	}
	val item = if (type == "unicode") _uO("emoji" to content, "name" to name, "type" to "unicode") else _uO("imageUrl" to imageUrl, "name" to name, "type" to "custom")
	// This drops any existing entry whose emoji or imageUrl equals content. A custom emoji is
	// therefore de-duplicated only when content carries its imageUrl.
	val kept = recentEmojis.filter { e: Any -> getStringProp(e, "emoji") != content && getStringProp(e, "imageUrl") != content }
	recentEmojis.splice(0, recentEmojis.length)
	recentEmojis.push(item)
	// Example: with 30 earlier items and the new item placed first, only 29 old items are
	// re-added, so the length stays at RECENT_EMOJIS_MAX.
	kept.forEach { e -> if (recentEmojis.length < RECENT_EMOJIS_MAX) recentEmojis.push(e) }
	// The whole list is rewritten on every call, in the same JSON form that initEmojiStore parses.
	uni_setStorageSync(RECENT_EMOJIS_KEY, JSON.stringify(recentEmojis))
}

// 保存一张已上传的图片为自定义表情；成功后加到自定义列表最前面
fun saveCustomEmojiToServerAction(imageUrl: String, name: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		val res = await(request.post<UTSJSONObject>("/chat/emoji/save", _uO("userKid" to getUserId(), "imageUrl" to imageUrl, "name" to name), false))
		val saved = res.get("data")
		// Only a non-null data field counts as saved. The saved item goes to the front of the
		// local list and the promise resolves true. Otherwise it resolves false and the list is
		// unchanged.
		if (saved != null) {
			customEmojis.unshift(saved)
		}
		saved != null
	})
}

/**
 * Deletes on the server, then removes every local entry whose kid matches. It resolves true
 * whenever the request does not throw, without inspecting the response.
 */
fun deleteCustomEmojiFromServerAction(kid: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/chat/emoji/delete", _uO("userKid" to getUserId(), "kid" to kid), false))
		val kept = customEmojis.filter { e: Any -> getStringProp(e, "kid") != kid }
		customEmojis.splice(0, customEmojis.length)
		kept.forEach { e -> customEmojis.push(e) }
		true
	})
}
