/*
 * Reports a finished share to the task API and, when the reply's code is 200, waits for the
 * lottery data to reload. An empty user kid or any thrown error is passed to handleSilentError,
 * and nothing is shown to the user.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal suspend fun shareCompleteTask(platform: String, userKidDisplay: ComputedRef<String>, loadLotteryInfo: () -> UTSPromise<Unit>) {
    console.log("📤 分享完成:", platform)
    try {
        val currentUserKid = userKidDisplay.value
        // Stops before any request when there is no user kid.
        if (currentUserKid == null || currentUserKid == "") {
            handleSilentError(UTSError("userKid为空"), "[lottery] 完成分享任务")
            return
        }
        // 调用任务完成API
        var completeParams = CompleteTaskParams(currentUserKid)
        val res = completeTask(completeParams).await()
        val jsonStr = JSON.stringify(res as UTSJSONObject)
        // Rebuilds the response from its JSON string so fields are read from a freshly parsed
        // UTSJSONObject.
        val resObj = if (jsonStr != null && jsonStr != "") JSON.parse(jsonStr) as UTSJSONObject else null
        // 读取字段失败时按缺失处理
        val code = (if (resObj != null) (try { resObj.get("code") } catch (e: Throwable) { null }) else null) ?: ""
        // Accepts both numeric 200 and the string "200"; a missing code falls back to "" and
        // matches neither.
        if (numberEquals(code, 200) || code == "200") {
            // 任务完成，刷新页面数据
            loadLotteryInfo().await()
        }
    }
     catch (error: Throwable) {
        handleSilentError(error, "完成分享任务")
    }
}
