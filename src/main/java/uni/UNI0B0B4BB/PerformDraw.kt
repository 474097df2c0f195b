/*
 * Runs one lottery draw for the current user and stores the rewards in the caller's reactive refs.
 * It exits early if the user key is empty or a video is already playing. It resets the previous
 * results, starts the lottery video, then awaits drawLottery. A response counts as success only if
 * its code is 200 and data.rewards is a non-empty array. On any failure it clears isDrawing, calls
 * resetVideo and shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun performDraw(
	getCurrentUserKidSafe: () -> String,
	isVideoPlaying: Ref<Boolean>,
	loading: Ref<Boolean>,
	isDrawing: Ref<Boolean>,
	currentReward: Ref<Any?>,
	multiRewards: Ref<UTSArray<Any?>>,
	pendingLotteryResult: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
	playLotteryVideo: () -> Unit,
	lotteryType: Number,
	drawCount: Number,
	resetVideo: () -> Unit
): Unit {
	val userKid: String = getCurrentUserKidSafe();
	// An empty key from getCurrentUserKidSafe is read as not logged in, and the function stops
	// before touching any state.
	if (userKid == "") {
		showToast(ShowToastOptions(title = "请先登录", icon = "none"));
		return;
	}
	// A playing video means a draw is in progress, so this call returns with no toast.
	if (isVideoPlaying.value) {
		return;
	}
	try {
		loading.value = true;
		isDrawing.value = true;
		currentReward.value = null;
		multiRewards.value = UTSArray<Any?>();
		pendingLotteryResult.element = null;
		// The video starts before the awaited request, so it plays while the call is pending.
		playLotteryVideo();

		// 调用抽奖接口
		val apiResponse = drawLottery(_uO("userKid" to userKid, "lotteryType" to lotteryType, "drawCount" to drawCount)).await();
		// The round trip turns whatever type drawLottery returns into a UTSJSONObject. An empty
		// string gives a null response, and then the code check below fails.
		val responseString = JSON.stringify(apiResponse);
		val response = if ((responseString != null && responseString != "")) {
			JSON.parse(responseString) as UTSJSONObject
		} else {
			null
		};
		val code = try {
			response?.get("code")
		} catch (e: Throwable) {
			""
		} ?: "";
		// Both numeric 200 and the string "200" pass. A missing code becomes "" and is treated as
		// a failure.
		if (!numberEquals(code, 200) && code != "200") {
			isDrawing.value = false;
			resetVideo();
			val msg = try {
				response?.get("msg")
			} catch (e: Throwable) {
				""
			};
			val message = try {
				response?.get("message")
			} catch (e: Throwable) {
				""
			};
			// msg takes priority over message, and the fixed text is the last fallback.
			val errorMsg = if (msg != null && msg != "") {
				msg.toString(10)
			} else if (message != null && message != "") {
				message.toString(10)
			} else {
				"抽奖失败"
			};
			showToast(ShowToastOptions(title = errorMsg, icon = "none"));
			return;
		}

		// 抽奖API返回格式：{code: 200, data: {rewards: [...]}}
		val resData = try {
			response?.get("data")
		} catch (e: Throwable) {
			""
		};
		var rewards = UTSArray<Any?>();
		if (resData != null && resData != "") {
			rewards = try {
				val dataString = JSON.stringify(resData);
				val dataObject = if (dataString != null && dataString != "") {
					JSON.parse(dataString) as UTSJSONObject
				} else {
					null
				};
				val rewardsValue = try {
					dataObject?.get("rewards")
				} catch (e: Throwable) {
					""
				};
				// A missing or non-array rewards value becomes an empty array, which leads to the
				// failure toast below.
				if (rewardsValue != null && UTSArray.isArray(rewardsValue)) {
					rewardsValue as UTSArray<Any?>
				} else {
					UTSArray<Any?>()
				}
			} catch (e: Throwable) {
				UTSArray<Any?>()
			};
		}
		if (rewards.length > 0) {
			// 存储抽奖结果
			if (numberEquals(drawCount, 1)) {
				pendingLotteryResult.element = rewards[0];
				currentReward.value = rewards[0];
			} else {
				multiRewards.value = rewards;
				pendingLotteryResult.element = rewards[0];
				currentReward.value = null;
			}
			// 标记API调用完成
			isDrawing.value = false;
			return;
		} else {
			isDrawing.value = false;
			resetVideo();
			showToast(ShowToastOptions(title = "抽奖失败，未获得奖励", icon = "none"));
			return;
		}
	} catch (e: Throwable) {
		console.error("抽奖失败:", e);
		isDrawing.value = false;
		resetVideo();
		showToast(ShowToastOptions(title = "抽奖失败，请重试", icon = "none"));
	} finally{
		// Runs on every path that entered the try, including the early returns inside it.
		loading.value = false;
	}
}
