/*
 * Builds a multi-line summary of one transaction and shows it in a modal that has only a confirm
 * button; the caller supplies the function that turns amount strings into numbers.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

internal fun viewTransactionDetail(item: GenPagesUserWalletIndex.TransactionItemData?, parseAmountToNumber: (String) -> Number) {
    if (item == null) {
        return
    }
    // 安全地获取字符串形式的交易信息
    val detailType = item.detailType
    val tradeMoney = item.tradeMoney
    val tradeTime = item.tradeTime
    // An empty transaction number is shown as "无".
    val tradeNumber = if (item.tradeNumber != "") {
        item.tradeNumber
    } else {
        "无"
    }
    val accountBalance = item.accountBalance
    val tradeRemark = item.tradeRemark
    // 安全地解析数字
    val amount = parseAmountToNumber(tradeMoney)
    val balance = parseAmountToNumber(accountBalance)
    var detailContent = ""
    detailContent += "交易类型：" + WalletUtils.getTransactionTypeName(detailType) + "\n"
    detailContent += "交易金额：¥" + WalletUtils.formatAmount(amount) + "\n"
    detailContent += "交易时间：" + WalletUtils.formatFullTime(tradeTime) + "\n"
    detailContent += "交易单号：" + tradeNumber + "\n"
    detailContent += "账户余额：¥" + WalletUtils.formatAmount(balance)
    // The remark line is added only when the remark is non-empty, so otherwise the text ends at
    // the balance line with no trailing line break.
    if (tradeRemark != "") {
        detailContent += "\n备注：" + tradeRemark
    }
    uni_showModal(ShowModalOptions(title = "交易详情", content = detailContent, showCancel = false))
}
