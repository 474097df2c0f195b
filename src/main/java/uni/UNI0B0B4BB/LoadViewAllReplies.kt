/*
 * Fetches the first page of up to 50 replies for a comment item and stores them on that item as
 * replyList and replyCount. Request and parsing errors both go to handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

suspend fun loadViewAllReplies(getItemStringProp: (_item: UTSJSONObject, _key: String) -> String, item: UTSJSONObject) {
	val commentKid = getItemStringProp(item, "commentKid");
	// An empty commentKid falls back to kid; if both are empty, no request is made.
	val rawCommentKid = if (commentKid != "") commentKid else getItemStringProp(item, "kid");
	if (rawCommentKid == "") {
		return;
	}
	val response = try {
		val params = GetReplyListParams();
		params.commentKid = rawCommentKid;
		params.pageNumber = 1;
		params.pageSize = 50;
		await(getGetReplyList()(params));
	}
	catch (e: Throwable) {
		handleSilentError(e, "获取回复列表");
		return;
	}
	try {
		val result = response as UTSJSONObject?;
		if (result != null) {
			// The JSON round trip turns the response into a UTSJSONObject that get can read.
			val root = JSON.parse(JSON.stringify(result)) as UTSJSONObject;
			val rawData = root.get("data");
			if (rawData != null) {
				val data = JSON.parse(JSON.stringify(rawData)) as UTSJSONObject;
				val entities = data.get("entities");
				if (entities != null && UTSArray.isArray(entities)) {
					item.set("replyList", entities);
					val count = data.get("count");
					if (count != null) {
						// A non-numeric count leaves replyCount as it was; a missing count uses
						// the list length instead.
						val countNumber = parseInt(count.toString(10));
						if (!isNaN(countNumber)) {
							item.set("replyCount", countNumber);
						}
					} else {
						item.set("replyCount", (entities as UTSArray<*>).length);
					}
				}
			}
		}
	}
	catch (e: Throwable) {
		handleSilentError(e, "获取回复列表");
	}
}
