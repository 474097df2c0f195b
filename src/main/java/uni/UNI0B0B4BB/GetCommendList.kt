/*
 * Loads one page of comments for a content item and appends them to commendList, with
 * pageList.status acting as a guard: "loading" and "nomore" block new calls, while "loadmore" lets
 * the next call run. Each response passes through JSON round-trips so plain UTSJSONObject lookups
 * can be used. Items come from data.entities, or from data itself when it is an array, and
 * data.count updates info.commentNum and the navigation bar title. For each comment that reports
 * replies but has an empty replyList, up to two replies are fetched and put into a cloned comment.
 * A failed reply fetch affects only that comment, while a failed page load resets the status and
 * shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun getCommendList(
    pageList: Ref<GenPagesBusinessCommendIndex.PageListData>,
    commendTemp: Ref<GenPagesBusinessCommendIndex.CommendTempData>,
    info: Ref<GenPagesBusinessCommendIndex.InfoData>,
    commendList: Ref<UTSArray<UTSJSONObject>>,
    getItemNumberProp: (item: UTSJSONObject, key: String) -> Number,
    getItemArrayProp: (item: UTSJSONObject, key: String) -> UTSArray<UTSJSONObject>,
    getItemStringProp: (item: UTSJSONObject, key: String) -> String
) {
    val currentStatus = pageList.value.status
    // Returning here keeps a second call from sending a duplicate request while one is in flight,
    // or after the last page was reached.
    if (currentStatus == "loading" || currentStatus == "nomore") {
        return
    }
    var contentKid = pageList.value.contentKid
    if (contentKid == null || contentKid == "") {
        console.error("获取评论列表失败: contentKid为空")
        // Setting the status back to "loadmore" lets a later call try again once contentKid is
        // set.
        pageList.value.status = "loadmore"
        return
    }
    try {
        // The status is set before the first await, so overlapping calls stop at the guard above.
        pageList.value.status = "loading"
        val params = GetCommentListParams()
        params.discoverKid = contentKid
        params.pageNumber = pageList.value.pageNumber
        params.pageSize = pageList.value.pageSize
        params.commentModule = commendTemp.value.commentModule
        val res = await(getCommentList(params))
        var newCommentList: UTSArray<Any?> = UTSArray()
        // A non-null response that is not a UTSJSONObject makes this cast throw, which the outer
        // catch handles as a failed load.
        val resObj: UTSJSONObject? = (res as UTSJSONObject?)
        if (resObj !== null) {
            val jsonData = JSON.parse(JSON.stringify(resObj)) as UTSJSONObject
            val dataObj: Any? = jsonData.get("data")
            if (dataObj !== null) {
                // The safe cast leaves dataJson null when data is not an object (for example an
                // array), so the entities and count lookups then yield null.
                val dataJson = JSON.parse(JSON.stringify(dataObj)) as? UTSJSONObject
                val entities: Any? = dataJson?.get("entities")
                // {data:{entities:[a,b],count:12}} uses [a,b]. {data:[a,b]} falls through to the
                // array branch.
                if (entities !== null && UTSArray.isArray(entities)) {
                    newCommentList = entities as UTSArray<Any?>
                } else if (UTSArray.isArray(dataObj)) {
                    newCommentList = dataObj as UTSArray<Any?>
                }
                val countVal: Any? = dataJson?.get("count")
                if (countVal !== null) {
                    // The count is parsed from its string form, so 12 or "12" gives 12. A
                    // non-numeric value gives NaN and is skipped.
                    val countNum = parseInt(countVal.toString_number_nullable(10))
                    if (!isNaN(countNum)) {
                        info.value.commentNum = countNum
                        setNavigationBarTitle(SetNavigationBarTitleOptions(title = "评论(${countNum.toString(10)})"))
                    }
                }
            }
        }
        // An empty page, including a null or unrecognised response, marks the list as finished.
        if (newCommentList.length > 0) {
            var ci: Number = 0
            while(ci < newCommentList.length){
                // A non-object entry makes this cast throw, which drops the whole page through the
                // outer catch.
                val comment = (newCommentList[ci] as UTSJSONObject)
                var replyCountVal = getItemNumberProp(comment, "replyCount")
                val replies = getItemArrayProp(comment, "replyList")
                // Preload the first replies of comments that report replies but carry none
                if (replyCountVal > 0 && numberEquals(replies.length, 0)) {
                    try {
                        var commentKid = getItemStringProp(comment, "commentKid")
                        if (commentKid == "") {
                            // If commentKid is empty, the comment's "kid" field is used instead.
                            commentKid = getItemStringProp(comment, "kid")
                        }
                        val replyParams = GetReplyListParams()
                        replyParams.commentKid = commentKid
                        replyParams.pageNumber = 1
                        replyParams.pageSize = 2
                        val replyRes = await(getReplyList(replyParams))
                        val replyResObj: UTSJSONObject? = (replyRes as UTSJSONObject?)
                        if (replyResObj !== null) {
                            val replyResData: Any? = (JSON.parse(JSON.stringify(replyResObj)) as UTSJSONObject).get("data")
                            if (replyResData !== null) {
                                val replyDataJson = JSON.parse(JSON.stringify(replyResData)) as UTSJSONObject
                                val replyEntities: Any? = replyDataJson.get("entities")
                                if (replyEntities !== null && UTSArray.isArray(replyEntities)) {
                                    val newReplies = replyEntities
                                    // The reply list goes into a JSON clone, and the clone
                                    // replaces entry ci instead of the original object being
                                    // changed.
                                    val cloned = JSON.parse(JSON.stringify(comment)) as UTSJSONObject
                                    cloned.set("replyList", newReplies)
                                    val replyCountData: Any? = replyDataJson.get("count")
                                    if (replyCountData !== null) {
                                        val replyCountNum = parseInt(replyCountData.toString_number_nullable(10))
                                        if (!isNaN(replyCountNum)) {
                                            cloned.set("replyCount", replyCountNum)
                                        }
                                    }
                                    newCommentList[ci] = cloned
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // The error is swallowed here, so this comment stays as received and the
                        // loop goes on to the next one.
                        handleSilentError(e, "加载回复")
                    }
                }
                ci++
            }
            // copied refers to the same array as commendList.value, so the new items are appended
            // after the existing ones. They are then assigned back through the Ref.
            val copied = commendList.value
            var i: Number = 0
            while(i < newCommentList.length){
                copied.push((newCommentList[i] as UTSJSONObject))
                i++
            }
            commendList.value = copied
            pageList.value.status = "loadmore"
        } else {
            pageList.value.status = "nomore"
        }
    } catch (e: Throwable) {
        handleSilentError(e, "获取评论列表")
        pageList.value.status = "loadmore"
        val errorMsg = e.toString()
        var userMsg = "获取评论列表失败"
        // Network keywords are checked first. "network timeout" gives the network message,
        // "timeout" alone gives the timeout message, and any other text keeps the generic message.
        if (!(indexOf(errorMsg, "网络") >= 0.0 || indexOf(errorMsg, "network") >= 0.0)) {
            if (indexOf(errorMsg, "timeout") >= 0.0 || indexOf(errorMsg, "超时") >= 0.0) {
                userMsg = "请求超时，请稍后重试"
            }
        } else {
            userMsg = "网络连接失败，请检查网络"
        }
        showToast(ShowToastOptions(title = userMsg, icon = "none"))
    }
}
