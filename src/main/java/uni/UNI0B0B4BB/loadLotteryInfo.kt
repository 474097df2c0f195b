/*
 * Loads lottery info for the current user and stores it in the lotteryInfo ref, or reports failure
 * through a toast. Without a user kid it only shows a login toast and navigates back. Otherwise it
 * awaits getLotteryInfo and reads code, msg, message and data from the JSON response. On success
 * it logs the stored info and the three computed display values.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 加载抽奖信息
 */
suspend fun loadLotteryInfo (getCurrentUserKidSafe: () -> String, lotteryInfo: io.dcloud.uniapp.vue.Ref<Any?>, luckyPointsDisplay: io.dcloud.uniapp.vue.ComputedRef<Number>, freeCountDisplay: io.dcloud.uniapp.vue.ComputedRef<Number>, maxFreeCountDisplay: io.dcloud.uniapp.vue.ComputedRef<Number>) {
    val kid: String = getCurrentUserKidSafe();
    // An empty kid stops the function before any request is sent.
    if (kid == "") {
        showToast(ShowToastOptions(
            title = "请先登录",
            icon = "none"
        ));
        // The 1500 ms delay lets the toast show before the page is left.
        setTimeout(fun(){
            navigateBack(null);
        }
        , 1500);
        return;
    }
    try {
        val params: LotteryParams = LotteryParams(kid);
        val res: Any? = getLotteryInfo(params).await();
        val resStr = JSON.stringify(res);
        // Serializing and then parsing turns any result into a UTSJSONObject; an empty or null
        // string gives null.
        val resJson: UTSJSONObject? = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null;
        // 读取字段失败时按空字符串处理
        val code: Any = (if (resJson != null) { try { resJson.get("code") } catch (e: Throwable) { "" } } else null) ?: "";
        // Both numeric 200 and the string "200" count as success, so a code of "" fails this
        // check.
        if (!numberEquals(code, 200) && code != "200") {
            val msg: Any? = if (resJson != null) { try { resJson.get("msg") } catch (e: Throwable) { "" } } else null;
            val message: Any? = if (resJson != null) { try { resJson.get("message") } catch (e: Throwable) { "" } } else null;
            // msg is preferred over message, and the fixed text is used when both are null or
            // empty.
            val errorMsg: String = if (msg != null && msg != "") toString_number_nullable(msg, 10)
                else if (message != null && message != "") toString_number_nullable(message, 10)
                else "加载抽奖信息失败";
            showToast(ShowToastOptions(
                title = errorMsg,
                icon = "none"
            ));
            return;
        }
        val data: Any? = if (resJson != null) { try { resJson.get("data") } catch (e: Throwable) { "" } } else null;
        lotteryInfo.value = data;
        console.log("🎰 [lottery] 抽奖信息:", JSON.stringify(lotteryInfo.value));
        console.log("🎰 [lottery] 幸运值:", luckyPointsDisplay.value);
        console.log("🎰 [lottery] 免费次数:", freeCountDisplay.value, "/", maxFreeCountDisplay.value);
    }
     catch (e: Throwable) {
        console.error("加载抽奖信息失败:", e);
        showToast(ShowToastOptions(
            title = "加载抽奖信息失败",
            icon = "none"
        ));
    }
}
