/*
 * Runs one lottery draw and maps the server reply onto the page's reactive state. It checks for a
 * logged-in user, starts the lottery video and awaits drawLottery. It then reads code,
 * data.rewards and msg/message from the reply. On success the first reward goes into
 * pendingLotteryResult, and either currentReward or multiRewards is filled. Every failure path
 * clears isDrawing, calls resetVideo and shows a toast. The finally block always clears loading
 * once the try block has been entered.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun performDrawLottery(
	getCurrentUserKidSafe: () -> String,
	isVideoPlaying: Ref<Boolean>,
	loading: Ref<Boolean>,
	isDrawing: Ref<Boolean>,
	currentReward: Ref<UTSJSONObject?>,
	multiRewards: Ref<UTSArray<UTSJSONObject>>,
	pendingLotteryResult: kotlin.jvm.internal.Ref.ObjectRef<UTSJSONObject?>,
	playLotteryVideo: () -> Unit,
	lotteryType: Number,
	drawCount: Number,
	resetVideo: () -> Unit
) {
	val userKid = getCurrentUserKidSafe()
	if (userKid == "") {
		uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
		return
	}

	// While the video is playing, a second call returns at once and changes no state.
	if (isVideoPlaying.value) {
		return
	}

	// loading is set inside the try so that finally clears it; the two early returns above never
	// set it.
	try {
		loading.value = true
		isDrawing.value = true
		currentReward.value = null
		multiRewards.value = UTSArray()
		// Earlier results are cleared before the video starts, so a previous draw's rewards are
		// not shown during this one.
		pendingLotteryResult.element = null

		// 播放抽奖视频
		playLotteryVideo()

		// 调用抽奖API
		val params = _uO(
			"userKid" to userKid,
			"lotteryType" to lotteryType,
			"drawCount" to drawCount
		)
		
		val response = drawLottery(params) as UTSPromise<UTSJSONObject>
		val result = await(response)
		
		// 安全转换结果为UTSJSONObject
		val resultStr = JSON.stringify(result)
		// Round-tripping through a JSON string yields a plain UTSJSONObject, whatever concrete
		// object the promise resolved with.
		val resultObj = if (resultStr != null && resultStr != "") JSON.parse(resultStr) as UTSJSONObject else null

		// A missing or unreadable code becomes an empty string, which matches neither test below
		// and so takes the error branch.
		val code = (try { resultObj?.get("code") } catch (e: Throwable) { null }) ?: ""
		// The success code is accepted as the number 200 or as the string "200".
		if (numberEquals(code, 200) || code == "200") {
			val dataObj = try { resultObj?.get("data") } catch (e: Throwable) { null }
			// 对于 UTSObject，需要通过 JSON 序列化再反序列化来获取 rewards
			// 安全地提取 rewards 数组
			var rewards: UTSArray<UTSJSONObject> = UTSArray()
			if (dataObj != null && dataObj != "") {
				try {
					val dataStr = JSON.stringify(dataObj)
					val dataParsed = if (dataStr != null && dataStr != "") JSON.parse(dataStr) as UTSJSONObject else null
					val rewardsVal: Any? = try { dataParsed?.get("rewards") } catch (e: Throwable) { null }
					// Any value under rewards that is not an array leaves the list empty, which
					// leads to the no-reward toast.
					if (rewardsVal != null && UTSArray.isArray(rewardsVal)) {
						rewards = rewardsVal as UTSArray<UTSJSONObject>
					} else {
						rewards = UTSArray()
					}
				} catch (parseError: Throwable) {
					rewards = UTSArray()
				}
			}

			if (rewards.length > 0) {
				// 抽奖成功，保存结果用于显示，但不立即更新礼物数量
				if (numberEquals(drawCount, 1)) {
					pendingLotteryResult.element = rewards[0]
					currentReward.value = rewards[0]
				} else {
					multiRewards.value = rewards
					pendingLotteryResult.element = rewards[0]
					currentReward.value = null
				}
				
				// On success the video is not reset; only isDrawing is cleared.
				isDrawing.value = false
			} else {
				isDrawing.value = false
				resetVideo()
				uni_showToast(ShowToastOptions(title = "抽奖失败，未获得奖励", icon = "none"))
			}
		} else {
			isDrawing.value = false
			resetVideo()
			// 安全地访问获取错误消息
			val msg = try { resultObj?.get("msg") } catch (e: Throwable) { null }
			val message = try { resultObj?.get("message") } catch (e: Throwable) { null }
			// The toast text prefers a non-empty msg, then a non-empty message, then a fixed
			// fallback.
			val errorMsg: String = if (msg != null && msg != "") {
				toString_number_nullable(msg, 10)
			} else if (message != null && message != "") {
				toString_number_nullable(message, 10)
			} else {
				"抽奖失败"
			}
			uni_showToast(ShowToastOptions(title = errorMsg, icon = "none"))
		}
	} catch (error: Throwable) {
		// 处理抽奖错误
		handlePageError(error, "抽奖", null)
		isDrawing.value = false
		resetVideo()
	} finally {
		loading.value = false
	}
}
