/*
 * Routes an action on an expenditure order after checking login and the order kid. The pay, refund
 * and comment actions set pendingRefresh to true and open their page. The cancelRefund, complete,
 * cancel and delete actions first show a confirmation modal and call their handler only when the
 * user confirms. An unknown action string does nothing.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

suspend fun handleExpenditureAction(
	ensureLogin: () -> Boolean,
	getItemOrderKid: (item: UTSJSONObject) -> String,
	item: UTSJSONObject,
	action: String,
	pendingRefresh: Ref<Boolean>,
	doCancelRefund: (orderKid: String, userId: String) -> UTSPromise<Unit>,
	doCompleteOrder: (orderKid: String, item: UTSJSONObject) -> UTSPromise<Unit>,
	doCancelOrder: (orderKid: String, userId: String) -> UTSPromise<Unit>,
	doDeleteExpenditureOrder: (orderKid: String, userId: String) -> UTSPromise<Unit>
): Unit {
	if (!ensureLogin()) {
		return
	}
	val orderKid = getItemOrderKid(item)
	// An empty kid returns silently, with no toast.
	if (orderKid == "") {
		return
	}
	// userId is read once here and captured by the modal callbacks for cancelRefund, cancel and
	// delete.
	val userId = getUserId() as String
	if (action == "pay") {
		pendingRefresh.value = true
		navigateTo(NavigateToOptions(url= "/pagesTrade/payment/payOrder/index?orderKid=${orderKid}"))
		return
	}
	if (action == "refund") {
		pendingRefresh.value = true
		navigateTo(NavigateToOptions(url= "/pagesTrade/payment/applyRefound/index?orderKid=${orderKid}"))
		return
	}
	if (action == "cancelRefund") {
		// showModal returns at once, and the handler runs later in the success callback. The
		// handler's promise is not awaited, so this function finishes first. pendingRefresh is not
		// set for modal actions.
		showModal(ShowModalOptions(title= "提示", content= "确认撤销退款申请？撤销后订单将恢复到付款状态。", success= { res: UniShowModalResult ->
			if (res.confirm) {
				doCancelRefund(orderKid, userId)
			}
		}))
		return
	}
	if (action == "comment") {
		pendingRefresh.value = true
		navigateTo(NavigateToOptions(url= "/pagesTrade/appraise/index?orderKid=${orderKid}&type=0"))
		return
	}
	if (action == "complete") {
		showModal(ShowModalOptions(title= "提示", content= "确认完成订单？", success= { res: UniShowModalResult ->
			if (res.confirm) {
				// complete passes the whole item instead of userId.
				doCompleteOrder(orderKid, item)
			}
		}))
		return
	}
	if (action == "cancel") {
		showModal(ShowModalOptions(title= "提示", content= "确认取消订单？", success= { res: UniShowModalResult ->
			if (res.confirm) {
				doCancelOrder(orderKid, userId)
			}
		}))
		return
	}
	if (action == "delete") {
		showModal(ShowModalOptions(title= "提示", content= "确认删除订单？", success= { res: UniShowModalResult ->
			if (res.confirm) {
				doDeleteExpenditureOrder(orderKid, userId)
			}
		}))
	}
}
