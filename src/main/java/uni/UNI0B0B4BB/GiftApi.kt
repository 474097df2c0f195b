package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 礼物接口：背包礼物、礼物商城、赠送背包礼物
 * 每个函数返回接口的完整响应 {code, msg, data}；非 200 的业务码由 Request 提示并抛出。
 */

// 我的背包礼物：{userKid} -> data 为礼物记录数组 {id, lotteryRecordKid, giftKid, rewardName, rewardImage, rewardValue, lotteryTime, count}
val getMyGifts = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userGift/getMyGifts", params, false))
	})
}

// 礼物商城：data 为礼物数组 {kid, giftName, giftImage, giftValue}
val getAllGifts = fun(): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userGift/getAllGifts", UTSJSONObject(), false))
	})
}

// 赠送背包礼物：{userKid, lotteryRecordKid, receiveUserKid}；服务端也接受 sender_kid/receive_kid/gift_id 与 giftId
val sendGiftFromBag = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userGift/sendGiftFromBag", params, false))
	})
}
