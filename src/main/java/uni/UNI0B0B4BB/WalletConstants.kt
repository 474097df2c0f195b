/*
 * Groups wallet detailType codes into income and expense lists, and holds one day in milliseconds
 * and a withdrawal check result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

// 钱包交易类型（detailType）：收入类与支出类
val INCOME_TYPES: UTSArray<Number> = _uA(30, 40, 50, 70, 90, 100, 130, 140, 170, 180)
val EXPENSE_TYPES: UTSArray<Number> = _uA(10, 20, 60, 80, 110, 150, 160)
// 一天的毫秒数
val MS_PER_DAY: Number = 24 * 60 * 60 * 1000

// 提现金额校验结果
open class WithdrawValidationResult(open var is_valid: Boolean, open var message: String)
