/*
 * Prepares and fills the user home page state. createDefaultUserInfo and createDefaultInfoData
 * give empty starting values. loadUserInfo fetches the profile and then feeds the stats bar, the
 * shared follow store and the file-level language and label Refs. Stats items are matched to
 * profile fields through their label text, so a label must equal one in INFO_KEYS for its value to
 * update.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 用户主页：资料默认值、统计栏（关注/粉丝/获赞）、擅长与语言标签、资料加载

fun createDefaultUserInfo(): UTSJSONObject {
	val o = UTSJSONObject()
	// String fields start as "" and numeric fields as 0, so they can be read before the profile
	// loads.
	for (k in listOf("background", "image", "nickname", "kid", "birthPlace", "signature", "phone", "servicePrice", "accessiblePlace", "serviceFeature", "liveCity")) {
		o.set(k, "")
	}
	for (k in listOf("sex", "age", "onLineStatu", "officialAuth", "idAuth", "weixinAuth", "guideAuthenticatStatu", "driverAuthenticatStatu", "starLevel", "beEvaluateCount", "followerCount", "focusCount", "beLikedCount")) {
		o.set(k, 0)
	}
	// isFocus starts at 20. loadUserInfo treats only true or 10 as following.
	o.set("isFocus", 20)
	o.set("userFortes", UTSArray<Any?>())
	return o
}

/**
 * Pairs each stats label with the profile field it shows. createDefaultInfoData builds the bar in
 * this order.
 */
private val INFO_KEYS = listOf("关注" to "focusCount", "粉丝" to "followerCount", "获赞" to "beLikedCount")

fun createDefaultInfoData(): UTSArray<InfoDataItem> {
	val list = UTSArray<InfoDataItem>()
	INFO_KEYS.forEach { list.push(InfoDataItem(it.first, 0)) }
	return list
}

// 统计栏数值取自资料
fun updateInfoDataFromUserInfo(list: UTSArray<InfoDataItem>, info: UTSJSONObject) {
	for (item in list) {
		// Items whose label is not in INFO_KEYS keep their current value.
		val key = INFO_KEYS.firstOrNull { it.first == item.label }?.second ?: continue
		item.value = getInfoNumberProperty(info, key)
	}
}

fun getInfoProperty(info: UTSJSONObject, key: String): Any? {
	return info[key]
}

fun setInfoProperty(info: UTSJSONObject, key: String, value: Any?) {
	info.set(key, value)
}

// 擅长文字：标签名以“、”连接
fun formatUserFortesText(userFortes: Any?): String {
	if (userFortes !is UTSArray<*>) {
		return ""
	}
	// Each entry uses labelName, otherwise name. Entries that toJsonObj cannot read, that have
	// neither field, or that have an empty name are dropped. For example, labelName A followed by
	// name B gives A、B.
	return userFortes.mapNotNull { toJsonObj(it)?.let { f -> (f["labelName"] ?: f["name"])?.toString() } }.filter { it != "" }.joinToString("、")
}

// 主页展示的语言与标签
val specialityLanguageTags: Ref<UTSArray<SpecialityItem>> = ref(UTSArray())
val specialityLabelTags: Ref<UTSArray<SpecialityItem>> = ref(UTSArray())

fun getLanguageDisplayTags(): UTSArray<SpecialityItem> {
	return specialityLanguageTags.value
}

fun getLabelDisplayTags(): UTSArray<SpecialityItem> {
	return specialityLabelTags.value
}

private fun toSpecialityItems(list: UTSArray<Any?>, type: String): UTSArray<SpecialityItem> {
	val out = UTSArray<SpecialityItem>()
	for (raw in list) {
		val o = toJsonObj(raw) ?: continue
		// The name comes from the first present key among content, labelName, languageName and
		// name; an item with no name is skipped.
		val name = (o["content"] ?: o["labelName"] ?: o["languageName"] ?: o["name"] ?: "").toString()
		if (name != "") {
			// An item is marked custom when type equals 20 or isCustom is true; a missing kid
			// becomes "".
			out.push(SpecialityItem((o["kid"] ?: "").toString(), name, type, o["type"] == 20 || o["isCustom"] == true))
		}
	}
	return out
}

// 语言与标签取自主页资料（userLanguageOutVos / userLabelOutvos）
fun loadProfileSpecialities(userKid: String, languages: UTSArray<Any?>, labels: UTSArray<Any?>) {
	specialityLanguageTags.value = toSpecialityItems(languages, "language")
	specialityLabelTags.value = toSpecialityItems(labels, "label")
}

// 仅网页版：分享信息与打开 App；在 App 内无事可做
fun setupH5Share(userInfo: Ref<UTSJSONObject>) {}
fun setShareMetaTags(userInfo: Ref<UTSJSONObject>) {}
fun handleAutoJumpToApp(options: Any?, fallbackKid: Ref<String>, userStore: Any?) {}

// 加载主页资料（缓存优先，本人强制刷新），更新统计栏、关注状态与标签
fun loadUserInfo(userInfo: Ref<UTSJSONObject>, loaded: Ref<Boolean>, infoData: Ref<UTSArray<InfoDataItem>>, kid: String): UTSPromise<Unit> {
	return wrapUTSPromise(suspend {
		// An empty kid leaves loaded unchanged and touches nothing else.
		if (kid != "") {
			val viewer = getCurrentUserIdReliable()
			val profile = try {
				// The third argument is true only when the viewer's id equals the profile kid.
				await(getUserProfile(ProfileParams(kid, viewer, viewer == kid)))
			} catch (e: Throwable) {
				handleSilentError(e, "加载用户主页")
				// A failed load is logged without a toast; userInfo keeps its old value, and
				// loaded is still set below.
				null
			}
			if (profile != null) {
				userInfo.value = profile
				updateInfoDataFromUserInfo(infoData.value, profile)
				val focus = profile["isFocus"]
				// Following is true for a Boolean true or a number whose integer part is 10. A
				// value of 20 or a missing field writes false.
				setFollowStatus(kid, focus == true || (focus is Number && focus.toInt() == 10))
				loadProfileSpecialities(kid, getArrayProp(profile, "userLanguageOutVos"), getArrayProp(profile, "userLabelOutvos"))
			}
			loaded.value = true
		}
	})
}
