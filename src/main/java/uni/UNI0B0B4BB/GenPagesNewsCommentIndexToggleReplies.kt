/*
 * Toggles a comment's reply list and fetches up to 50 replies by POST the first time it is
 * expanded, mapping each returned entity into a reply item. The comment object is changed in place
 * and then written back into the reactive comments array at the index findCommentIndex returns, so
 * each state (hidden, shown, loading, loaded) is pushed to the list. Any failure or unexpected
 * response leaves an empty reply list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

// Shows or hides the replies of a comment; the replies are loaded from the server the first time they are shown.
internal suspend fun toggleReplies(
    item: GenPagesNewsCommentIndex.CommentItemData,
    findCommentIndex: (String) -> Number,
    comments: Ref<UTSArray<GenPagesNewsCommentIndex.CommentItemData>>,
    getObjString: (UTSJSONObject, String) -> String
) {
    // Collapsing only clears the flag. The cached _replies stay, so a later expand skips the
    // request.
    if (item._showReplies) {
        item._showReplies = false
        val index = findCommentIndex(item.commentKid)
        // Negative indices are skipped rather than passed to set.
        if (index >= 0) {
            comments.value.set(index, item)
        }
        return
    }
    item._showReplies = true
    // Only a non-empty cache counts as loaded. An earlier load that returned nothing is requested
    // again on every expand.
    if (item._replies.length > 0) {
        val index = findCommentIndex(item.commentKid)
        if (index >= 0) {
            comments.value.set(index, item)
        }
        return
    }
    // The loading flag is published before the request suspends, so the list reflects it while
    // waiting.
    item._repliesLoading = true
    val loadingIndex = findCommentIndex(item.commentKid)
    if (loadingIndex >= 0) {
        comments.value.set(loadingIndex, item)
    }
    try {
        val options = RequestOptions<Any>(
            url = default.get("base_url").toString(10) + "/behavior/reply/replyList",
            data = _uO("commentKid" to item.commentKid, "pageNumber" to 1, "pageSize" to 50),
            header = object : UTSJSONObject() {
                var `Content-Type` = "application/json"
            },
            method = "POST"
        )
        val type: Type = UTSAndroid.getGenericType<Any>()
        val name: String = UTSAndroid.getGenericClassName<Any>()
        val res = await(NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, name)))
        val resJsonObj = res.toJsonObj()
        val dataWrapJsonObj = resJsonObj?.get("data").toJsonObj()
        // The code is compared as a string, so a numeric 200 passes through toString(10). A
        // missing code becomes "" and fails.
        if (dataWrapJsonObj != null && (dataWrapJsonObj.get("code")?.toString(10) ?: "") == "200") {
            val innerObj = dataWrapJsonObj.get("data").toJsonObj()
            if (innerObj != null) {
                val arr = innerObj.get("entities")
                // The reply list is read from data.entities and must be an array. Anything else
                // yields an empty list.
                if (arr != null && UTSArray.isArray(arr)) {
                    val list = arr as UTSArray<UTSJSONObject>
                    val replies = UTSArray<GenPagesNewsCommentIndex.ReplyItemData>()
                    var i: Number = 0
                    while (i < list.length) {
                        val replyObj = list[i].toJsonObj()
                        // Entries that do not convert to a JSON object are dropped, so replies can
                        // be shorter than list.
                        if (replyObj != null) {
                            val r = GenPagesNewsCommentIndex.ReplyItemData()
                            r.kid = getObjString(replyObj, "kid")
                            r.image = getObjString(replyObj, "image")
                            r.nickname = getObjString(replyObj, "nickname")
                            r.content = getObjString(replyObj, "content")
                            r.replyTime = getObjString(replyObj, "replyTime")
                            r.publishTime = getObjString(replyObj, "publishTime")
                            replies.push(r)
                        }
                        i = i + 1
                    }
                    item._replies = replies
                } else {
                    item._replies = UTSArray()
                }
            } else {
                item._replies = UTSArray()
            }
        } else {
            item._replies = UTSArray()
        }
    } catch (e: Throwable) {
        item._replies = UTSArray()
    } finally {
        // Runs on every path, so loading is always cleared and the final state is written back.
        item._repliesLoading = false
        val index = findCommentIndex(item.commentKid)
        if (index >= 0) {
            comments.value.set(index, item)
        }
    }
}
