/*
 * Awaits a reload of the order details for the current id, and does nothing when the id is empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun refreshOrderInfo(
	orderKid: Ref<String>,
	getOrderInfo: (id: String) -> UTSPromise<Unit>
) {
	if (orderKid.value != "") {
		await(getOrderInfo(orderKid.value))
	}
}
