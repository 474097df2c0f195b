/*
 * Wraps the lottery, cash-reward, task and gift-order endpoints as thin post calls, then builds
 * page-level helpers on top of them. Each helper fills in the current user id from
 * getCurrentUserIdReliable. The free-draw and order-result helpers reduce the response data to the
 * first reward's JSON text through firstRewardText. A paid draw goes through handlePaidDraw and
 * returns nothing; its reward is read later by order kid with getLuckLuckyActivityById.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 抽奖、会员与礼物订单接口
 * 抽奖类型：10 免费、20 付费；现金奖励处理：10 提现、20 存入余额
 * 付费抽奖、会员、商城礼物均先创建订单（价格由服务端决定），支付后由服务端发放。
 */
val LOTTERY_TYPE_FREE: Number = 10
val LOTTERY_TYPE_PAID: Number = 20
val LOTTERY_ACTION_SELF: Number = 10
val LOTTERY_ACTION_GIFT: Number = 20

// 抽奖信息：data {freeCount, maxFreeCount, luckyPoints, paidCount}
val getLotteryInfo = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryInfo/getInfo", params, false)
}
// 抽奖：{userKid, lotteryType, drawCount} -> data {rewards, reward}
val drawLottery = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryInfo/draw", params, false)
}
// 抽奖开关：data {enabled}
val getLotterySwitchStatus = fun(): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryInfo/getSwitchStatus", UTSJSONObject(), false)
}
// 付费抽奖订单：{userKid, drawCount, totalMoney} -> data {kid, orderKid}
val createLotteryOrder = fun(params: Any, memberId: String): UTSPromise<UTSJSONObject> {
	return post("/order/tourist/createLotteryOrder", params, false)
}
// 订单抽奖结果：{userKid, orderKid} -> data 为奖励数组
val getLotteryRecordsByOrder = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryRecord/getByOrder", params, false)
}
// 现金奖励：{userKid, lotteryRecordKid|rewardKid, actionType, withdrawMethod}
val handleCashReward = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryRecord/handleCashReward", params, false)
}
// 幸运值兑换：{userKid, points, rewardType}
val exchangeLuckyPoints = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryInfo/exchangeLuckyPoints", params, false)
}
// 任务列表：data 为任务数组 {taskType, taskName, taskDesc, rewardCount, completed, rewarded}
val getTaskStatus = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryTask/getTaskStatus", params, false)
}
// 完成任务领取抽奖次数：{userKid, taskType}
val completeTask = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/lottery/lotteryTask/completeTask", params, false)
}
// 商城礼物订单：{userKid, giftKid, receiveUserKid, totalMoney} -> data {kid, orderKid}
val createGiftOrder = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/order/tourist/createGiftOrder", params, false)
}

// ===== 抽奖页 =====

// 抽奖信息（data），失败为 null
fun getCreateLotteryActivityByPath(): UTSPromise<UTSJSONObject?> {
	return wrapUTSPromise(suspend {
		val res = await(getLotteryInfo(_uO("userKid" to getCurrentUserIdReliable())))
		// Resolves to the data object read with getJSON; a rejected request rejects this promise
		// as well.
		res.getJSON("data")
	})
}

/**
 * A nested holder, so callers read result.result.isBound.
 */
open class LuckBoundInfo(open var isBound: Boolean)
open class LuckBoundResult(open var result: LuckBoundInfo)

// 是否已绑定提现账户（微信或支付宝）
fun getLuckUserIsBoundYunWx(userKid: String): UTSPromise<LuckBoundResult?> {
	return wrapUTSPromise(suspend {
		val data = await(getCashoutBindStatus(_uO("userKid" to userKid))).getJSON("data")
		// Bound only when the wechat or alipay flag reads exactly true; missing data or missing
		// flags give false.
		LuckBoundResult(LuckBoundInfo(data != null && (data.getBoolean("wechat") == true || data.getBoolean("alipay") == true)))
	})
}

// 首个奖励的 JSON 文本，无奖励为 null
private fun firstRewardText(data: Any?): String? {
	// Round-tripping through JSON text turns whatever data holds into parsed JSON, so isArray can
	// tell arrays from objects.
	val parsed = if (data != null) JSON.parse(JSON.stringify(data)) else null
	// For array data the first element is the reward: [{x}, {y}] gives the text of {x}, and an
	// empty array gives null.
	if (UTSArray.isArray(parsed)) {
		val first = (parsed as UTSArray<*>).firstOrNull()
		return if (first != null) JSON.stringify(first) else null
	}
	// For object data the reward field is used; null data or a missing reward gives null.
	val obj = parsed as UTSJSONObject?
	val reward = obj?.getJSON("reward")
	return if (reward != null) JSON.stringify(reward) else null
}

// 免费抽奖一次：奖励 JSON 文本
fun preLotteryWithOutLuckyPoint(): UTSPromise<String?> {
	return wrapUTSPromise(suspend {
		// Always a single free draw: lotteryType is LOTTERY_TYPE_FREE and drawCount is 1.
		val res = await(drawLottery(_uO("userKid" to getCurrentUserIdReliable(), "lotteryType" to LOTTERY_TYPE_FREE, "drawCount" to 1)))
		firstRewardText(res.get("data"))
	})
}

// 付费抽奖：创建抽奖订单并进入支付页（支付后由 autoShowResult 展示结果），此处不返回结果
fun preLotteryActivityWithFree(count: Number): UTSPromise<String?> {
	return wrapUTSPromise(suspend {
		// Passes a new false loading ref, a new empty object ref and a callback that does nothing,
		// so none of the caller's page state is handed in. Only count and the user id come from
		// outside.
		handlePaidDraw(ref(false), fun(): String { return getCurrentUserIdReliable() }, count, ref(UTSJSONObject()), fun(_: Number, _: Number): UTSPromise<Unit> {
			return wrapUTSPromise(suspend {})
		})
		null
	})
}

// 已支付抽奖订单的结果（首个奖励的 JSON 文本）
fun getLuckLuckyActivityById(orderKid: String): UTSPromise<String?> {
	return wrapUTSPromise(suspend {
		// The order kid picks which paid draw to read; the first reward comes back as JSON text,
		// or null when there is none.
		val res = await(getLotteryRecordsByOrder(_uO("userKid" to getCurrentUserIdReliable(), "orderKid" to orderKid)))
		firstRewardText(res.get("data"))
	})
}
