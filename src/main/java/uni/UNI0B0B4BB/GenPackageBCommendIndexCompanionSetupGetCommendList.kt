/*
 * Loads one page of comments, adds a short reply preview to each comment, and appends the page to
 * the shared comment list. A status field moves through loading, loadmore and nomore. The caller
 * passes the page, info, list and template refs, plus three accessors that read typed properties
 * from an untyped comment item. The status field acts as a guard: a call made while another is
 * loading, or after nomore, returns at once. Responses go through a JSON round-trip before their
 * fields are read. A failed reply fetch is logged without dropping the page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts._uO
import uni.UNI0B0B4BB.GenPackageBCommendIndex.CommendTempData
import uni.UNI0B0B4BB.GenPackageBCommendIndex.InfoData
import uni.UNI0B0B4BB.GenPackageBCommendIndex.PageListData

suspend fun getCommendList(
  pageList: Ref<PageListData>,
  info: Ref<InfoData>,
  commendList: Ref<UTSArray<Any?>>,
  commendTemp: Ref<CommendTempData>,
  getItemNumberProp: (Any?, String) -> Number,
  getItemArrayProp: (Any?, String) -> UTSArray<Any?>,
  getItemStringProp: (Any?, String) -> String
) {
    // Nothing in this function clears nomore, so once an empty page arrives every later call does
    // nothing.
    if (pageList.value.status == "loading" || pageList.value.status == "nomore") {
        return
    }
    
    try {
        pageList.value.status = "loading"
        // The constructor reads the refs once, so the request uses the page number as it stands at
        // this call.
        val params = CommendListParams(pageList = pageList, commendTemp = commendTemp)
        val res = getCommentList.`invoke`(params).await()
        var list: UTSArray<Any?> = UTSArray()
        if (res != null) {
            // Serialising and re-parsing turns the response into a plain UTSJSONObject that can be
            // read by key. A failed cast here falls through to the outer catch.
            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
            val dataObj = resObj["data"]
            if (dataObj != null) {
                val dataObject = JSON.parse(JSON.stringify(dataObj)) as? UTSJSONObject
                val entitiesObj = dataObject?.get("entities")
                // Two response shapes are accepted: data as an object holding an entities array,
                // or data as an array itself. In the array case the as? cast gives null. Any other
                // shape leaves the list empty, which ends paging.
                if (entitiesObj != null && UTSArray.isArray(entitiesObj)) {
                    list = entitiesObj as UTSArray<Any?>
                } else if (UTSArray.isArray(dataObj)) {
                    list = dataObj as UTSArray<Any?>
                }
                val countRaw = dataObject?.get("count")
                if (countRaw != null) {
                    // For example, a count of "12" sets commentNum to 12 and shows 12 in the
                    // title. A non-numeric count gives NaN and leaves both unchanged.
                    val num = parseInt(countRaw.toString(10))
                    if (!isNaN(num)) {
                        info.value.commentNum = num
                        setNavigationBarTitle(
                            SetNavigationBarTitleOptions(
                                "评论(" + num.toString(10) + ")"
                            )
                        )
                    }
                }
            }
        }
        // This includes a missing or unrecognised data field, so a malformed response also stops
        // further loading.
        if (list.length <= 0) {
            pageList.value.status = "nomore"
            return
        }
        var i: Number = 0
        while(i < list.length){
            val item = list[i]
            val rc = getItemNumberProp(item, "replyCount")
            val replyList = getItemArrayProp(item, "replyList")
            // Only fetch a reply preview for comments that have replies but none loaded yet
            if (rc > 0 && numberEquals(replyList.length, 0)) {
                try {
                    var commentKid: String = getItemStringProp(item, "commentKid")
                    // If the commentKid property is an empty string, the kid property is used as
                    // the key instead.
                    if (commentKid == "") {
                        commentKid = getItemStringProp(item, "kid")
                    }
                    
                    // Only the first two replies are requested, as a preview.
                    val replyParams: UTSJSONObject = _uO("commentKid" to commentKid, "pageNumber" to 1, "pageSize" to 2)
                    val replyRes = getReplyList.`invoke`(replyParams).await()
                    if (replyRes != null) {
                        val replyResObj = JSON.parse(JSON.stringify(replyRes)) as UTSJSONObject
                        val replyDataObj = replyResObj["data"]
                        if (replyDataObj != null) {
                            val replyDataObject = JSON.parse(JSON.stringify(replyDataObj)) as UTSJSONObject
                            val replyEntities = replyDataObject["entities"]
                            if (replyEntities != null && UTSArray.isArray(replyEntities)) {
                                // The item is copied before it is changed, so the original entity
                                // is left untouched; the copy then replaces it at index i.
                                val newItem = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                                newItem.set("replyList", replyEntities)
                                
                                // When it parses to a number, the reply response's own count
                                // replaces the comment's replyCount.
                                val replyCountRaw = replyDataObject["count"]
                                if (replyCountRaw != null) {
                                    val replyCount = parseInt(replyCountRaw.toString(10))
                                    if (!isNaN(replyCount)) {
                                        newItem.set("replyCount", replyCount)
                                    }
                                }
                                list.set(i, newItem)
                            }
                        }
                    }
                } catch (error: Throwable) {
                    // The item stays as it was and the loop moves on to the next comment.
                    console.error("加载回复失败:", error)
                }
            }
            i++
        }
        // Items are pushed onto the existing array and then assigned back through the ref, so this
        // page is added after earlier pages rather than replacing them.
        val newCommendList = commendList.value
        var index: Number = 0
        while(index < list.length){
            newCommendList.push(list[index])
            index++
        }
        commendList.value = newCommendList
        pageList.value.status = "loadmore"
    } catch (e: Throwable) {
        console.error("获取评论列表失败:", e)
        // Failure still resets to "loadmore" so the next call can retry. A later page steps
        // pageNumber back so the same page is requested.
        if (pageList.value.pageNumber > 1) {
            // For example, a failed page 3 leaves pageNumber at 2, while page 1 is never lowered.
            pageList.value.pageNumber--
        }
        pageList.value.status = "loadmore"
    }
}
