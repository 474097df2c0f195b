/*
 * Reports a finished share for the current user and, when the reply's code is 200 as a number or
 * the string "200", waits for the lottery info to reload. An empty user kid stops the flow before
 * any request. The reply is turned into a UTSJSONObject by a JSON round trip so its code can be
 * read, and any failure is only logged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

// Request body for completing the share task
class ShareTaskParams internal constructor(userKid: String) : UTSJSONObject() {
    var userKid: String = userKid.toString()
    var taskType: Number = 30
}

internal suspend fun completeShareTask(platform: String, userKidDisplay: ComputedRef<String>, loadLotteryInfo: () -> UTSPromise<Unit>) {
    console.log("📤 分享完成:", platform)
    try {
        val userKid = userKidDisplay.value ?: ""
        if (userKid == "") {
            console.error("❌ userKid为空")
            return
        }

        val params = ShareTaskParams(userKid)
        val response = completeTask(params)
        val res = await(response)
        val resJson = JSON.stringify(res)
        val resObj = if (resJson != null && resJson != "") JSON.parse(resJson) as UTSJSONObject else null
        // A missing object yields null and a read that throws yields "", and both end as "", which
        // matches neither 200 check, so the reload is skipped.
        val resultCode = (if (resObj == null) null else { try { resObj["code"] } catch (_: Throwable) { "" } }) ?: ""

        if (numberEquals(resultCode, 200) || resultCode == "200") {
            // 重新加载抽奖信息
            await(loadLotteryInfo())
        }
    } catch (e: Throwable) {
        console.error("❌ 完成分享任务失败:", e)
    }
}
