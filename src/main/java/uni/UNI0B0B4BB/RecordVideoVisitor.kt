/*
 * Records one visit to a video's author as a "dynamic" visitor entry, skipping an empty author,
 * self-visits and authors already present in visitedUserKids. The author kid is pushed only after
 * the awaited addVisitor call returns, so a failed call leaves that author eligible on a later
 * pass. Any thrown error goes to handleSilentError instead of propagating.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus

internal suspend fun recordVideoVisitor(
    getItemStringProp: (UTSJSONObject, String) -> String,
    item: UTSJSONObject,
    visitedUserKids: Ref<UTSArray<String>>
): Unit {
    try {
        val currentUserId = getCurrentUserIdReliable()
        val userKid = getItemStringProp(item, "userKid") // 视频作者 kid
        val kid = getItemStringProp(item, "kid") // 视频 kid（用于访客记录 targetKid）
        if (userKid == "" || userKid == null) {
            console.log("[VideoFeed] 视频作者ID为空，跳过访客记录")
            return
        }
        // An empty currentUserId never counts as a self-visit, so anonymous viewers fall through
        // and are recorded.
        if (currentUserId != "" && currentUserId == userKid) {
            console.log("[VideoFeed] 自己访问自己，跳过访客记录")
            return
        }
        var found = false
        var i: Number = 0
        // A linear scan: with ["a","b"] and userKid "b", the loop stops at i = 1 with found set to
        // true.
        while(i < visitedUserKids.value.length){
            if (visitedUserKids.value[i] == userKid) {
                found = true
                break
            }
            i = i + 1
        }
        if (found) {
            console.log("[VideoFeed] 已记录过该作者，跳过:", userKid)
            return
        }
        if (currentUserId == "") {
            console.log("[VideoFeed] 未登录用户，将记录为匿名访客")
        }
        val params = AddVisitorParams()
        params.userKid = userKid
        params.visitUserKid = currentUserId // 可能为空字符串，表示匿名访客
        params.visitType = "dynamic"
        params.targetKid = kid
        addVisitor(params).await()
        visitedUserKids.value.push(userKid)
        console.log("[VideoFeed] 视频访客记录成功, 作者:", userKid)
    }
     catch (error: Throwable) {
        handleSilentError(error, "视频访客记录")
    }
}
