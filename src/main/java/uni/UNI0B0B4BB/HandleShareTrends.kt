/*
 * Prepares and opens the share popup for the selected item. It builds the share data first. It
 * then fills shareChatList from getChatList, or, when that yields no array, from whatever array
 * can be dug out of the passed-in chatList. Errors are caught at each level so the popup still
 * opens. The only path that skips the popup is a missing selection, which returns early.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uniapp.vue.Ref

suspend fun handleShareTrends(selectedItem: Ref<UTSJSONObject?>, shareData: Ref<UTSJSONObject?>, buildShareData: (item: UTSJSONObject) -> UTSJSONObject, userStore: UTSJSONObject, shareChatList: Ref<UTSArray<UTSJSONObject>>, chatList: Any?, showSharePopup: Ref<Boolean>): Unit {
	if (selectedItem.value == null) {
			return
		}
		// 构建分享数据
		shareData.value = buildShareData(selectedItem.value!!)
		// 获取会话列表
		try {
			// Suspends until the chat list arrives. A throw here lands in the outer catch, which
			// empties shareChatList.
			val result = await(getChatList(userStore)) as UTSArray<UTSJSONObject>?
			console.log("[MyTrends] getChatListFn result:", JSON.stringify(result))
			try {
				// Only a non-null array is used directly. A null or non-array result falls through
				// to normalizing chatList.
				if (result != null && UTSArray.isArray(result)) {
					shareChatList.value = result
					console.log("[MyTrends] assigned result to shareChatList, new length:", shareChatList.value.length)
				} else {
					// fallback: normalize the passed-in chatList (it may be a ref containing an array or a wrapped object)
					try {
						var normalized: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>()
						// try direct parse
						try {
							// The JSON round trip gives a plain array when chatList serializes as
							// one. Any parse error is swallowed, which leaves normalized empty.
							val tmp = JSON.parse(JSON.stringify(chatList))
							if (UTSArray.isArray(tmp)) normalized = tmp as UTSArray<UTSJSONObject>
						} catch (e: Throwable){}
						// if still empty, try to extract .value or .list
						if (numberEquals(normalized.length, 0)) {
							try {
								val wrap = toJsonObj(chatList)
								if (wrap != null) {
									try {
										val valVal = wrap["value"]
										if (valVal != null) {
											val p = JSON.parse(JSON.stringify(valVal))
											if (UTSArray.isArray(p)) normalized = p as UTSArray<UTSJSONObject>
										}
									} catch (e: Throwable){}
									// When both "value" and "list" hold arrays, "list" wins
									// because it is assigned second.
									val listVal = wrap["list"]
									if (listVal != null) {
										val p = JSON.parse(JSON.stringify(listVal))
										if (UTSArray.isArray(p)) normalized = p as UTSArray<UTSJSONObject>
									}
								}
							} catch (e: Throwable){}
						}
						shareChatList.value = if (normalized.length > 0) {
							normalized
						} else {
							UTSArray()
						}
						console.log("[MyTrends] used fallback chatList, length:", shareChatList.value.length)
					} catch (e: Throwable){
						shareChatList.value = UTSArray<UTSJSONObject>()
					}
				}
			} catch (assignErr: Throwable) {
				// An assignment failure is logged quietly and the popup still opens. shareChatList
				// may then keep its earlier contents.
				handleSilentError(assignErr, "[MyTrends] 会话列表赋值")
			}
		} catch (e: Throwable) {
			handleSilentError(e, "[MyTrends] 获取会话列表")
			// A fetch failure clears the list rather than leaving stale entries.
			shareChatList.value = UTSArray<UTSJSONObject>()
		}
		// 无论成功或失败都打开弹窗
		showSharePopup.value = true
}
