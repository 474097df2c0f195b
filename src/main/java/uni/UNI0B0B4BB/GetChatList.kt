/*
 * Loads the current user's recent conversations and publishes them in chatListRef, the list the
 * share popup offers.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 最近会话（分享弹窗“分享给好友”列表），各页面共用
val chatListRef: Ref<UTSArray<UTSJSONObject>> = ref(UTSArray())

fun getChatListRef(): UTSArray<UTSJSONObject> {
	return chatListRef.value
}

// 读取当前用户的最近会话，resolve 会话数组（未登录为空）；userStore 只用于区分调用方，用户以当前登录者为准
fun getChatList(userStore: Any?): UTSPromise<UTSArray<UTSJSONObject>> {
	return wrapUTSPromise(suspend {
		val list = UTSArray<UTSJSONObject>()
		val userId = getUserId()
		if (userId != "") {
			val params = GetConversationsParams()
			params.userId = userId
			// Only the first 20 conversations are requested.
			params.size = 20
			val res = await(getConversations(params))
			val arr = toJsonObj(res["data"])?.get("list")
			// A response without an array at data.list leaves the list empty. Items that toJsonObj
			// cannot turn into objects are skipped.
			if (arr is UTSArray<*>) {
				for (item in arr) {
					val o = toJsonObj(item)
					if (o != null) {
						list.push(o)
					}
				}
			}
		}
		// Written even when the list is empty, so a logged-out call clears the shared list.
		chatListRef.value = list
		list
	})
}
