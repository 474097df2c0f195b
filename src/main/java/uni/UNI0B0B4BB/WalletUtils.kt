/*
 * Stateless wallet helpers, all on the companion object, that turn numeric transaction and
 * withdrawal codes into Chinese labels, check codes against INCOME_TYPES and EXPENSE_TYPES, format
 * amounts and time strings, validate a withdrawal and compute fee and net payout. Money arithmetic
 * runs in whole cents through Math.round, so results land on two decimals. Time formatting goes
 * through parseTimeString and returns an empty string instead of throwing on bad input. No state
 * is shared, so calls may come in any order, and the fee from calculateWithdrawFee fits the fee
 * argument of calculateActualAmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus

/**
 * 钱包工具函数
 */
open class WalletUtils {
	companion object {
		/**
		 * 获取交易类型信息
		 * @param detailType 交易类型
		 * @returns 交易类型显示名称
		 */
		fun getTransactionTypeName(detailType: Number): String {
			// Codes step by 10 from 10 to 180 with 120 absent, so 120, or any unlisted value such
			// as 15, falls through to "其他交易"; numberEquals compares by numeric value.
			when {
				numberEquals(detailType, 10) -> {
					return "在线支付"
				}
				numberEquals(detailType, 20) -> {
					return "余额支付"
				}
				numberEquals(detailType, 30) -> {
					return "订单收入"
				}
				numberEquals(detailType, 40) -> {
					return "在线支付退款"
				}
				numberEquals(detailType, 50) -> {
					return "余额支付退款"
				}
				numberEquals(detailType, 60) -> {
					return "提现"
				}
				numberEquals(detailType, 70) -> {
					return "提现异常"
				}
				numberEquals(detailType, 80) -> {
					return "支付保证金"
				}
				numberEquals(detailType, 90) -> {
					return "退还保证金"
				}
				numberEquals(detailType, 100) -> {
					return "公司余额入账"
				}
				numberEquals(detailType, 110) -> {
					return "公司余额出账"
				}
				numberEquals(detailType, 130) -> {
					return "红包入账"
				}
				numberEquals(detailType, 140) -> {
					return "佣金收入"
				}
				numberEquals(detailType, 150) -> {
					return "微信提现"
				}
				numberEquals(detailType, 160) -> {
					return "支付宝提现"
				}
				numberEquals(detailType, 170) -> {
					return "微信退款"
				}
				numberEquals(detailType, 180) -> {
					return "支付宝退款"
				}
				else -> {
					return "其他交易"
				}
			}
		}

		/**
		 * 判断是否为收入类型
		 * @param detailType 交易类型
		 * @returns 是否为收入
		 */
		fun isIncomeType(detailType: Number): Boolean {
			val types = INCOME_TYPES
			var i: Number = 0
			// Linear scan that stops at the first match; an empty list yields false.
			while (i < types.length) {
				if (numberEquals(types[i], detailType)) {
					return true
				}
				i = i + 1
			}
			return false
		}

		/**
		 * 判断是否为支出类型
		 * @param detailType 交易类型
		 * @returns 是否为支出
		 */
		fun isExpenseType(detailType: Number): Boolean {
			val types = EXPENSE_TYPES
			var i: Number = 0
			// A code found in neither list returns false here and in isIncomeType alike.
			while (i < types.length) {
				if (numberEquals(types[i], detailType)) {
					return true
				}
				i = i + 1
			}
			return false
		}

		/**
		 * 获取提现状态信息
		 * @param status 提现状态
		 * @returns 状态显示信息
		 */
		fun getWithdrawStatusName(status: Number): String {
			// Only 10, 20 and 30 have labels; any other status reads "未知状态".
			when {
				numberEquals(status, 10) -> {
					return "提现中"
				}
				numberEquals(status, 20) -> {
					return "提现完成"
				}
				numberEquals(status, 30) -> {
					return "提现异常"
				}
				else -> {
					return "未知状态"
				}
			}
		}

		/**
		 * 格式化金额显示（保留两位小数）
		 * @param amount 金额
		 * @param decimals 小数位数
		 * @returns 格式化后的金额字符串
		 */
		fun formatAmount(amount: Number?, decimals: Number = 2): String {
			// Null or NaN input shows as "0.00".
			if (amount == null || isNaN(amount)) {
				return "0.00"
			}
			// Rounds to whole cents first, then works on the absolute value so the sign is added
			// once at the end, e.g. -3.456 gives -346 cents, split into 3 and 46, giving "-3.46".
			val rounded = Math.round((amount * 100))
			var multiplier = if (rounded < 0) {
				-rounded
			} else {
				rounded
			}
			var integer = Math.floor((multiplier / 100))
			var decimal = multiplier % 100
			// One-digit cents are padded, so 5.07 gives 507 cents, split into 5 and 7, and prints
			// "5.07" rather than "5.7".
			var decimalStr = if (decimal < 10) {
				"0" + (decimal.toString(10))
			} else {
				decimal.toString(10)
			}
			var result = integer.toString(10) + "." + decimalStr
			// The sign comes from the rounded cents, so -0.004 rounds to zero cents, fails the
			// below-zero test and prints "0.00" with no minus.
			return if (rounded < 0) {
				"-" + result
			} else {
				result
			}
		}

		/**
		 * 格式化交易时间显示
		 * @param timeStr 时间字符串
		 * @returns 格式化后的时间字符串
		 */
		fun formatTransactionTime(timeStr: String?): String {
			// Null or empty input, a null parse result, an invalid date and any thrown error all
			// yield an empty string.
			if (timeStr == null || timeStr == "") {
				return ""
			}
			try {
				val date = parseTimeString(timeStr)
				if (date == null) {
					return ""
				}
				if (isNaN(date.getTime())) {
					return ""
				}
				val now = Date()

				// 判断是否为今天
				var isToday = now.getTime() - date.getTime() < MS_PER_DAY && numberEquals(date.getDate(), now.getDate())
				// Today's entries show zero-padded hours and minutes, e.g. 9:05 becomes "09:05";
				// older ones show month and day.
				if (isToday) {
					var hours = date.getHours().toString(10);
					if (hours.length < 2) {
						hours = "0" + hours;
					}
					var minutes = date.getMinutes().toString(10);
					if (minutes.length < 2) {
						minutes = "0" + minutes;
					}
					return hours + ":" + minutes;
				} else {
					// getMonth() is zero-based, so March (2) becomes "03".
					var month = (date.getMonth() + 1).toString(10);
					if (month.length < 2) {
						month = "0" + month;
					}
					var dayOfMonth = date.getDate().toString(10);
					if (dayOfMonth.length < 2) {
						dayOfMonth = "0" + dayOfMonth;
					}
					return month + "-" + dayOfMonth;
				}
			}
			catch (e: Throwable) {
				// The error is logged and swallowed so callers always get a string back.
				console.error("formatTransactionTime 解析时间失败:", e);
				return "";
			}
		}

		/**
		 * 格式化完整时间
		 * @param timeStr 时间字符串
		 * @returns 完整时间字符串
		 */
		fun formatFullTime(timeStr: String?): String {
			// Same input guards as formatTransactionTime; every part except the year is padded to
			// two digits.
			if (timeStr == null || timeStr == "") {
				return ""
			}
			try {
				val date = parseTimeString(timeStr)
				if (date == null) {
					return ""
				}
				if (isNaN(date.getTime())) {
					return ""
				}
				var year = date.getFullYear();
				var month = (date.getMonth() + 1).toString(10);
				if (month.length < 2) {
					month = "0" + month;
				}
				var day = date.getDate().toString(10);
				if (day.length < 2) {
					day = "0" + day;
				}
				var hours = date.getHours().toString(10);
				if (hours.length < 2) {
					hours = "0" + hours;
				}
				var minutes = date.getMinutes().toString(10);
				if (minutes.length < 2) {
					minutes = "0" + minutes;
				}
				var seconds = date.getSeconds().toString(10);
				if (seconds.length < 2) {
					seconds = "0" + seconds;
				} ;
				return year.toString(10) + "-" + month + "-" + day + " " + hours + ":" + minutes + ":" + seconds;
			}
			catch (e: Throwable) {
				console.error("formatFullTime 解析时间失败:", e);
				return "";
			}
		}

		/**
		 * 验证提现金额
		 * @param amount 提现金额
		 * @param balance 账户余额
		 * @param minAmount 最小提现金额
		 * @returns 验证结果
		 */
		fun validateWithdrawAmount(amount: Number, balance: Number, minAmount: Number = 1): WithdrawValidationResult {
			// Checks run in order and the first failure wins: non-numeric or non-positive, then
			// below minAmount, then above balance; e.g. 0.5 with the default minAmount 1 reports
			// "最小提现金额为¥1", while an amount equal to the minimum or the balance passes.
			if (isNaN(amount) || amount <= 0) {
				return WithdrawValidationResult(
                    is_valid = false,
                    message = "请输入有效的提现金额"
                )
            }
			if (amount < minAmount) {
				return WithdrawValidationResult(
                    is_valid = false,
                    message = "最小提现金额为¥" + (minAmount.toString(10))
                )
            }
			if (amount > balance) {
				return WithdrawValidationResult(
                    is_valid = false,
                    message = "提现金额不能超过账户余额"
                )
            }
			return WithdrawValidationResult(
                is_valid = true,
                message = ""
            )
        }

		/**
		 * 计算提现手续费
		 * @param amount 提现金额
		 * @param rate 手续费率
		 * @returns 手续费金额
		 */
		fun calculateWithdrawFee(amount: Number, rate: Number): Number {
			if (isNaN(amount) || isNaN(rate)) {
				return 0
			}
			// The amount is rounded to cents before rate is applied, so rate acts as a fraction:
			// 100 at 0.006 gives 10000 × 0.006 = 60 cents, returned as 0.6; a NaN amount or rate
			// gives 0.
			var amount_cents = Math.round((amount * 100))
			var fee_cents = Math.round((amount_cents * rate))
			return fee_cents / 100
		}

		/**
		 * 计算实际到账金额
		 * @param amount 提现金额
		 * @param fee 手续费
		 * @returns 实际到账金额
		 */
		fun calculateActualAmount(amount: Number, fee: Number): Number {
			if (isNaN(amount)) {
				return 0
			}
			// Subtracts in whole cents: 100 minus a fee of 0.6 gives 10000 − 60 = 9940 cents,
			// returned as 99.4; a NaN amount returns 0.
			var amount_cents = Math.round((amount * 100))
			var fee_cents = Math.round(((if (numberEquals(fee, 0)) {
				0
			} else {
				fee
			}) * 100))
			return (amount_cents - fee_cents) / 100
		}

	}
}
