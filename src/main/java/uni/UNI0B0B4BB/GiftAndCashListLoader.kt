/*
 * Replaces the reactive list with a new array of twelve prize objects, in fixed order from
 * LotteryPrize1 to LotteryPrize12, inside a promise that resolves once assigned.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.wrapUTSPromise

fun loadGiftAndCashList(animationItems: Ref<UTSArray<UTSJSONObject>>): UTSPromise<Unit> = wrapUTSPromise {
	// 加载物品和现金列表
	animationItems.value = _uA(
		LotteryPrize1(),
		LotteryPrize2(),
		LotteryPrize3(),
		LotteryPrize4(),
		LotteryPrize5(),
		LotteryPrize6(),
		LotteryPrize7(),
		LotteryPrize8(),
		LotteryPrize9(),
		LotteryPrize10(),
		LotteryPrize11(),
		LotteryPrize12())
}
