/*
 * Gives the wallet pages of both page packages one entry point per job. Each passes the page's
 * refs to a loader or action that fills them. The pagesUser variants forward their arguments
 * unchanged. The packageA variants adapt plain values and callbacks to ref-based loaders.
 * Withdrawal either awaits a navigation or asks for confirmation before opening the withdraw page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * 钱包页（pagesUser 与 packageA）调用的加载与操作，转给同目录下实现它们的函数
 */

// 余额：写入 balance，加载中标记由 isLoadingBalance 控制
suspend fun fetchAccountBalance(userKid: Ref<String>, isLoadingBalance: Ref<Boolean>, parseAmountToNumber: (String) -> Number, balance: Ref<String>) {
	// Arguments pass through in the same order, so the loader writes balance and the loading flag
	// directly.
	loadAccountBalance(userKid, isLoadingBalance, parseAmountToNumber, balance)
}

// 交易明细一页：pageNumber 由调用方设置
suspend fun fetchTransactionList(userKid: Ref<String>, isLoadingTransactions: Ref<Boolean>, hasMore: Ref<Boolean>, pageNumber: Ref<Number>, pageSize: Ref<Number>, transactionList: Ref<UTSArray<GenPagesUserWalletIndex.TransactionItemData>>) {
	loadTransactionList(userKid, isLoadingTransactions, hasMore, pageNumber, pageSize, transactionList)
}

// 提现：打开提现页
suspend fun submitWithdraw() {
	// Awaits the navigation promise, so the caller resumes only after it settles.
	await(withdrawNavigation())
}

// 交易详情弹窗
suspend fun showTransactionDetail(item: GenPagesUserWalletIndex.TransactionItemData, parseAmountToNumber: (String) -> Number) {
	viewTransactionDetail(item, parseAmountToNumber)
}

// packageA 钱包：余额经回调写回
suspend fun _loadAccountBalance(userKid: String, isLoadingBalance: Ref<Boolean>, parseAmountToNumber: (String) -> Number, setBalance: (String) -> Unit) {
	// A fresh local ref collects the result; the caller's balance changes only through setBalance.
	val balance = ref("")
	loadAccountBalanceAction(ref(userKid), isLoadingBalance, parseAmountToNumber, balance)
	// An empty result, such as after a failed load, skips the callback and leaves the page's
	// balance as it was.
	if (balance.value != "") {
		setBalance(balance.value)
	}
}

suspend fun _loadTransactionList(userKid: String, isLoadingTransactions: Ref<Boolean>, hasMore: Ref<Boolean>, pageNumber: Ref<Number>, transactionList: Ref<UTSArray<GenPackageAWalletIndex.TransactionItemData>>, pageSize: Ref<Number>) {
	// The plain userKid is wrapped in a new ref. This loader takes transactionList before
	// pageSize, unlike loadTransactionList.
	loadTransactionListPage(ref(userKid), isLoadingTransactions, hasMore, pageNumber, transactionList, pageSize)
}

// 提现说明弹窗，确定后打开提现页
suspend fun _handleWithdraw(title: String, content: String) {
	uni_showModal(ShowModalOptions(title = title, content = content, success = fun(res: UniShowModalResult) {
		// Only confirmation opens the withdraw page; cancelling closes the dialog and does nothing
		// else.
		if (res.confirm) {
			navigateToWithdraw()
		}
	}))
}

private fun navigateToWithdraw() {
	io.dcloud.uniapp.extapi.navigateTo(io.dcloud.uniapp.framework.extapi.NavigateToOptions(url = "/packageA/wallet/withdraw"))
}

suspend fun _viewTransactionDetail(getItemKid: (Any?) -> String, item: Any?, showBasicTransactionDetail: (Any?) -> Unit, parseAmountToNumber: (String) -> Number) {
	viewTransactionDetailPage(getItemKid, item, showBasicTransactionDetail, parseAmountToNumber)
}
