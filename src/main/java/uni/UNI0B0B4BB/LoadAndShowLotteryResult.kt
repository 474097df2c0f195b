/*
 * Queries the lottery records for one order and turns each record into a reward object with type,
 * value and image keys. It then opens the result popup through the caller's Refs. A query is tried
 * up to three times behind a loading indicator. On success it starts the lottery-info refresh and
 * withdraw check without waiting; after three failures it shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 加载并显示抽奖结果
 * 负责：查询抽奖记录 → 解析奖励 → 更新 UI 状态 → 刷新抽奖次数 → 检查提现
 */
suspend fun loadAndShowLotteryResultInternal(
	getCurrentUserKidSafe: () -> String,
	orderKid: String,
	lotteryReward: Ref<UTSJSONObject>,
	showLotteryResult: Ref<Boolean>,
	multiRewards: Ref<UTSArray<UTSJSONObject>>,
	loadLotteryInfo: () -> UTSPromise<Unit>,
	checkWithdrawStatus: () -> UTSPromise<Unit>,
	delayMs: (Number) -> UTSPromise<Unit>
) {
	// An empty kid counts as not logged in: the error is logged silently, a login toast shows, and
	// no loading indicator or query starts.
	val kid: String = getCurrentUserKidSafe()
	if (kid == "") {
		handleSilentError(UTSError("用户未登录"), "[lottery] 加载抽奖结果")
		uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
		return
	}

	// With three attempts and a pause only between attempts, a run that never succeeds waits 2 ×
	// 1000 ms in total before giving up.
	val maxRetry = 3
	val delay = 1000
	var retryCount = 0
	var success = false

	uni_showLoading(ShowLoadingOptions(title = "加载抽奖结果..."))

	while (retryCount < maxRetry && !success) {
		try {
			console.log("🔄 [lottery] 查询抽奖记录，第", retryCount + 1, "次尝试")
			val params = LotteryRecordsByOrderParams()
			params.userKid = kid
			params.orderKid = orderKid
			val recordsResult = await(getLotteryRecordsByOrder(params))
			val code = getResponseCode(recordsResult)
			val data = getResponseData(recordsResult)

			// A valid response needs both code 200 and non-null data; anything else uses up one
			// attempt.
			if (numberEquals(code, 200) && data != null) {
				val records = getArrayProp(data, "records")
				if (records != null && UTSArray.isArray(records) && records.length > 0) {
					val rewards: UTSArray<UTSJSONObject> = UTSArray()
					for (i in 0 until records.length.toInt()) {
						rewards.push(buildReward(records[i] as Any))
					}

					// 根据奖励数量设置弹窗状态
					if (numberEquals(rewards.length, 1)) {
						// With exactly one reward, multiRewards keeps its previous value; only the
						// else branch replaces it.
						lotteryReward.value = rewards[0]
						showLotteryResult.value = true
					} else {
						multiRewards.value = rewards
						lotteryReward.value = rewards[0]
						showLotteryResult.value = true
					}

					// 刷新抽奖次数（不等待完成）
					loadLotteryInfo()

					// 检查提现状态（异步，失败不阻塞）
					checkWithdrawStatus().`catch`(fun(e: Any?) {
						handleSilentError(e as Any, "检查提现状态")
					})

					success = true
				} else {
					handleSilentError(UTSError("未找到抽奖记录"), "[lottery] 查询抽奖记录")
					retryCount++
					if (retryCount < maxRetry) await(delayMs(delay))
				}
			} else {
				handleSilentError(UTSError("查询失败"), "[lottery] 查询抽奖记录")
				retryCount++
				if (retryCount < maxRetry) await(delayMs(delay))
			}
		} catch (e: Throwable) {
			// A thrown error, including one from the awaited query, uses up an attempt just like a
			// bad response does.
			handleSilentError(e, "查询订单状态")
			retryCount++
			if (retryCount < maxRetry) await(delayMs(delay))
		}
	}

	// Hidden once, after the loop ends, whether or not an attempt succeeded.
	uni_hideLoading()

	if (!success) {
		handleSilentError(UTSError("查询抽奖记录失败"), "[lottery] 查询抽奖记录")
		uni_showToast(
			ShowToastOptions(
				title = "加载抽奖结果失败，请稍后查看礼物盒",
				icon = "none"
			)
		)
	}
}

// 由单条抽奖记录解析出奖励对象
private fun buildReward(source: Any): UTSJSONObject {
	var reward = UTSJSONObject()
	val rewardName = getStringProp(source, "rewardName")
	val rewardValueStr = getStringProp(source, "rewardValue")
	val rewardType = getStringProp(source, "rewardType")

	console.log("🔍 [lottery] 解析单个奖励 - type:", rewardType, "name:", rewardName, "value:", rewardValueStr)

	// Any type other than "gift", null included, goes to the else branch and becomes a cash
	// reward.
	when (rewardType) {
		"cash" -> {
			// "0.5" parses to 0.5, while a missing or non-numeric string such as "abc" becomes 0.
			val v = (rewardValueStr ?: "").toDoubleOrNull() ?: 0
			reward = plainReward("cash", v)
		}
		"gift" -> {
			// Names are checked in this order, so a name with both 火箭 and 比心 maps to
			// GiftRewardHuojian. A null or unmatched name becomes an imageless gift worth 0.
			reward = when {
				rewardName != null && rewardName.contains("火箭") -> GiftRewardHuojian()
				rewardName != null && rewardName.contains("比心") -> GiftRewardBixin()
				rewardName != null && rewardName.contains("小心心") -> GiftRewardXiaoxinxin()
				else -> plainReward("gift", 0)
			}
		}
		else -> {
			val v = (rewardValueStr ?: "").toDoubleOrNull() ?: 0
			reward = plainReward("cash", v)
		}
	}
	return reward
}

// 生成不带图片的奖励对象
private fun plainReward(type: String, value: Number): UTSJSONObject {
	val obj = UTSJSONObject()
	obj.set("type", type)
	obj.set("value", value)
	obj.set("image", "")
	return obj
}
