/*
 * Loads the first page of up to 50 replies for a comment and writes them, with a count, onto the
 * comment object. The key is commentKid, falling back to kid. Any missing part of the response
 * ends the call silently, and errors are only logged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

suspend fun ViewAllRepliesCoroutine(getItemStringProp: (item: Any, key: String) -> String, item: Any): Unit {
            
            val commentKid = getItemStringProp(item, "commentKid");
            val finalCommentKid =
                if (commentKid != "") commentKid
                else getItemStringProp(item, "kid");
            if (finalCommentKid == "") return;
            try {
                val params = _uO("commentKid" to finalCommentKid, "pageNumber" to 1, "pageSize" to 50);
                val defPromise = getReplyList(params);
                val result = await(defPromise);
                if (result == null) {
                    return;
                }
                // The JSON round trip turns the awaited result into a UTSJSONObject so fields can
                // be read by key. data gets the same treatment below.
                val response = JSON.parse(JSON.stringify(result)) as UTSJSONObject;
                val data = response.get("data");
                if (data == null) {
                    return;
                }
                val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject;
                val entities = dataObj.get("entities");
                if (entities == null || !UTSArray.isArray(entities)) {
                    return;
                }
                // Written into the comment itself (not a copy), so the page can show the replies.
                val itemObj = item as UTSJSONObject;
                itemObj.set("replyList", entities);
                // A server count wins. If it is present but parses to NaN, replyCount keeps its
                // old value. Only when count is absent does the entity length stand in, so 3
                // entities gives replyCount 3.
                val replyCount = dataObj.get("count");
                if (replyCount != null) {
                    val replyCountStr = replyCount.toString_number_nullable(10);
                    val parsedReplyCount = parseInt(replyCountStr);
                    if (isNaN(parsedReplyCount) == false) {
                        itemObj.set("replyCount", parsedReplyCount);
                    }
                } else {
                    itemObj.set("replyCount", (entities as UTSArray<*>).length);
                }
            } catch (e: Throwable) {
                console.error("获取回复列表失败:", e);
            }
        }
