/*
 * Fetches the current user's lottery info, stores its data object in a reactive ref, and logs the
 * derived display values. Without a user id it shows a toast and goes back. A non-200 code shows
 * the server message, and thrown errors go to the shared page handler.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

fun loadLotteryInfo(getCurrentUserKidSafe: () -> String, safeSetTimeout: (handler: () -> Unit, timeout: Number) -> Number, lotteryInfo: Ref<UTSJSONObject?>, luckyPointsDisplay: ComputedRef<Number>, freeCountDisplay: ComputedRef<Number>, maxFreeCountDisplay: ComputedRef<Number>): UTSPromise<Unit> = wrapUTSPromise {
	val userKid = getCurrentUserKidSafe()
	// An empty id means no one is logged in, so the request is skipped. The 1500 ms delay lets the
	// toast show before the page closes.
	if (userKid == "") {
		uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
		safeSetTimeout(fun() {
			uni_navigateBack(null)
		}, 1500)
		return@wrapUTSPromise
	}
	try {
		val params = LotteryParams(userKid)
		val res = getLotteryInfo(params).await()
		// Round-trip through JSON to get a plain object
		val resStr = JSON.stringify(res)
		val resultData: UTSJSONObject? = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null
		// The code may arrive as a number or a string, so both 200 and "200" count as success. A
		// missing code becomes "" and falls to the error branch.
		val code: Any = (try { resultData?.get("code") } catch (e: Throwable) { null }) ?: ""
		if (numberEquals(code, 200) || code == "200") {
			val data = try { resultData?.get("data") } catch (e: Throwable) { null }
			lotteryInfo.value = data as UTSJSONObject?
			console.log("🎰 [lottery] 抽奖信息:", JSON.stringify(lotteryInfo.value))
			console.log("🎰 [lottery] 幸运值:", luckyPointsDisplay.value)
			console.log("🎰 [lottery] 免费次数:", freeCountDisplay.value, "/", maxFreeCountDisplay.value)
		} else {
			val msg = try { resultData?.get("msg") } catch (e: Throwable) { null }
			val message = try { resultData?.get("message") } catch (e: Throwable) { null }
			// Prefers msg, then message, skipping null or empty values, else uses fixed fallback
			// text.
			val errorMsg = if (msg != null && msg != "") msg.toString_number_nullable(10) else if (message != null && message != "") message.toString_number_nullable(10) else "加载抽奖信息失败"
			uni_showToast(ShowToastOptions(title = errorMsg, icon = "none"))
		}
	}
	catch (error: Throwable) {
		handlePageError(error, "加载抽奖信息", null)
	}
}
