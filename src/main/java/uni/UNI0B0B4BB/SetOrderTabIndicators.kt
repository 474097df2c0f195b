/*
 * Keeps two reactive flags for the order tab dots. setOrderTabIndicators always writes both flags
 * together, one call for both tabs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref

// 订单页“我的订单”“我的接单”两个标签上的红点
val expenditureDotRef: Ref<Boolean> = ref(false)
val incomeDotRef: Ref<Boolean> = ref(false)

fun setOrderTabIndicators(expenditureDot: Boolean, incomeDot: Boolean) {
	expenditureDotRef.value = expenditureDot
	incomeDotRef.value = incomeDot
}
fun getOrderTabIndicators(): OrderTabIndicatorsResult {
	return OrderTabIndicatorsResult()
}
