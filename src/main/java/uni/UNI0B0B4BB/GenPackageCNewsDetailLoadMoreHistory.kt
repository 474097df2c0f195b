/*
 * Fetches one page of older chat messages between the current and target users. It turns each
 * backend item into a SocketMessage, reverses the page and merges it into messageList through the
 * supplied dedupe function. Callers pass in the refs and helper functions. loadingHistory stops
 * calls from overlapping, and page moves forward only after a "200" reply.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus

// 是否有更多历史消息
// 是否正在加载历史消息
// 当前用户ID
// 目标用户ID
// 当前页码
// 每页大小
// 消息列表
// 合并并去重消息
// 消息类型映射
// 加载更多历史消息
suspend fun genPackageCNewsDetailLoadMoreHistory(loadingHistory: Ref<Boolean>, hasMoreHistory: Ref<Boolean>, currentUserId: ComputedRef<String>, targetUserId: Ref<String>, page: Ref<Number>, pageSize: Ref<Number>, toJsonObj: (data: Any?) -> UTSJSONObject?, getObjString: (obj: UTSJSONObject, key: String) -> String, messageList: Ref<UTSArray<Any>>, mergeAndDeduplicateMessages: (newMessages: UTSArray<Any>, oldMessages: UTSArray<Any>) -> UTSArray<Any>, getMessageType: (messageType: Number) -> String) {
    // Returns early while a load is running or after the server reports no more history. The flag
    // is set before the first await, so a second call made in the meantime returns here.
    if (loadingHistory.value || !hasMoreHistory.value) {
        return
    }

	loadingHistory.value = true;

	try {
		// 构建请求参数
		val params: GetHistoryParams = GetHistoryParams()
		params.fromUserId = currentUserId.value;
		params.toUserId = targetUserId.value;
		params.page = page.value;
		params.size = pageSize.value;
		
		// 调用API获取历史消息
		val res = await(getHistoryMessages(params));
		val resObj = toJsonObj(res);
		// A null or unreadable reply gives an empty code, which goes to the error branch and
		// leaves page unchanged.
		val code = if (resObj != null) getObjString(resObj, "code") else "";
		if (code == "200") {
			val dataObj = toJsonObj(resObj?.get("data"));
			val listValue = dataObj?.get("list");
			val messages: UTSArray<SocketMessage> = UTSArray<SocketMessage>();
			if (listValue != null && UTSArray.isArray(listValue)) {
				val listArray = listValue as UTSArray<Any?>;
				var idx: Number = 0;
				while(idx < listArray.length){
					// Items that toJsonObj cannot turn into an object are skipped, so messages may
					// hold fewer entries than the list.
					val item = listArray[idx]?.let { toJsonObj(it) };
					if (item != null) {
						// 将后端字段转换为前端格式
						// 转换消息类型数字为字符串
						val messageTypeNum = parseInt(getObjString(item, "messageType"));
						// A missing or non-numeric messageType parses to NaN and falls back to
						// "text".
						val messageType = if (isNaN(messageTypeNum)) "text" else getMessageType(messageTypeNum);
						
						// 优先使用kid字段，如果没有则使用id字段
						val kidValue = getObjString(item, "kid");
						// Each field uses the kid or sendTime name first and falls back to the
						// plain name only when that value is empty.
						val messageId = if (kidValue == "") getObjString(item, "id") else kidValue;
						
						// 映射其他字段
						val fromUserIdValue = getObjString(item, "fromUserKid");
						val fromId = if (fromUserIdValue == "") getObjString(item, "fromUserId") else fromUserIdValue;
						val toIdValue = getObjString(item, "toUserKid");
						val toId = if (toIdValue == "") getObjString(item, "toUserId") else toIdValue;
					
						val sendTimeValue = getObjString(item, "sendTime");
						val createTime = if (sendTimeValue == "") getObjString(item, "createTime") else sendTimeValue;
						
						val convertedItem: SocketMessage = SocketMessage(messageId, fromId, toId, messageType, getObjString, item, createTime);
						messages.push(convertedItem);
					}
					idx = idx + 1;
				}
			}
			
			// 反转消息数组
			val reversedMessages: UTSArray<Any> = UTSArray<Any>();
			// Reverses the page, so [a, b, c] becomes [c, b, a]; on an empty page the loop never
			// runs.
			var i: Number = messages.length - 1;
			while(i >= 0){
				reversedMessages.push(messages[i]);
				i = i - 1;
			}
			
			// 合并历史消息到消息列表并去重
			messageList.value = mergeAndDeduplicateMessages(reversedMessages, messageList.value);
			
			// 更新分页信息 - 使用后端返回的hasNext字段
			val hasNextValue = dataObj?.get("hasNext");
			if (hasNextValue != null) {
				// Only a boolean true counts; a string such as "true" sets the flag to false.
				hasMoreHistory.value = hasNextValue == true;
			} else {
				// 如果后端没有返回hasNext字段，则根据消息数量判断
				hasMoreHistory.value = numberEquals(messages.length, pageSize.value);
			}
			
			page.value = page.value + 1;
		} else {
			console.error("❌ [Detail] 获取更多历史消息失败: code=" + code);
		}
		
	} catch (e: Throwable) {
		console.error("❌ [Detail] 加载更多历史消息失败:", e);
	} finally {
		// Always cleared, even after an exception or a bad code, so later calls are not blocked.
		loadingHistory.value = false;
	}
}
