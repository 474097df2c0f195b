/*
 * Holds the withdraw page's cross-merchant state. load turns it on from page parameters and fills
 * the amount field. submit then starts the commission cashout and answers true, or answers false
 * while disabled so the page runs its balance withdrawal.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.wrapUTSPromise

/**
 * 跨商户佣金提现：提现页以 crossMerchant=true&commissionKid&amount&sourceMerchant 打开时（佣金明细页），
 * 金额取佣金金额，提交走佣金提现接口（GenPagesUserWalletWithdrawCrossMerchantCashout），不走余额提现
 */
open class WithdrawCrossMerchant {
	val enabled = ref(false)
	val commissionKid = ref("")
	val isSubmitting = ref(false)
	// 读取页面参数，佣金金额写入提现金额
	fun load(options: OnLoadOptions, withdrawAmount: Ref<String>) {
		// Only the exact text "true" enables the mode; any other value leaves all three refs
		// unchanged.
		if (getString(options, "crossMerchant") != "true") {
			return
		}
		enabled.value = true
		commissionKid.value = getString(options, "commissionKid")
		withdrawAmount.value = getString(options, "amount")
	}
	// 跨商户时提交佣金提现并返回 true；否则返回 false，由页面走余额提现
	fun submit(selectedMethod: Ref<Number>, isMethodBound: () -> Boolean, userKid: Ref<String>): Boolean {
		if (!enabled.value) {
			return false
		}
		// The cashout is started without waiting, so true means only that it was launched.
		// isSubmitting is shared with that call.
		wrapUTSPromise(suspend {
			GenPagesUserWalletWithdrawCrossMerchantCashout(isSubmitting, selectedMethod, isMethodBound, commissionKid, userKid)
		})
		return true
	}
}
