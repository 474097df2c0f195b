/*
 * Shows a modal with the full details of one transaction, fetched by its kid. It falls back to the
 * caller's showBasicTransactionDetail whenever the kid is empty, the code isn't 200, data is
 * missing or anything throws. Fields are read from the response after a JSON round trip and given
 * defaults when absent. They are then formatted through the passed-in parseAmountToNumber and
 * WalletUtils into one multi-line text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

suspend fun viewTransactionDetailPage(
    getItemKidDirect: (Any?) -> String,
    item: Any?,
    showBasicTransactionDetail: (Any?) -> Unit,
    parseAmountToNumber: (String) -> Number
) {
    val kid = getItemKidDirect(item)
    // An empty kid skips the network request entirely.
    if (kid == "") {
        showBasicTransactionDetail(item)
        return
    }
    try {
        val res = getWalletDetail(kid) as UTSPromise<Any?>
        val resolved = await(res)
        console.log("交易详情API响应:", resolved)
        val resObj = JSON.parse(JSON.stringify(resolved)) as UTSJSONObject
        val st = resObj.get("code")
        val d = resObj.get("data")
        if (st != null && st.toString(10) == "200" && d != null) {
            val data = JSON.parse(JSON.stringify(d)) as UTSJSONObject
            val detailTypeValue = data.get("detailType")
            // A missing or non-numeric detailType becomes 0, so "3" gives 3, "abc" gives 0 and
            // "2.7" gives 2.
            val detailType = if (detailTypeValue != null) {
                val parsed = parseInt(detailTypeValue.toString(10))
                if (!isNaN(parsed)) parsed else 0
            } else {
                0
            }
            val tm = data.get("tradeMoney")
            // Absent amounts become "0" before parsing, so formatAmount always receives a number.
            val tmStr = if (tm != null) tm.toString(10) else "0"
            val amount = parseAmountToNumber(tmStr)
            val tradeTime = data.get("tradeTime")
            val formattedTime = if (tradeTime != null) tradeTime.toString(10) else ""
            val tradeNumberValue = data.get("tradeNumber")
            // An absent or empty trade number is shown as "无" instead of a blank line.
            val tradeNumberStr = if (tradeNumberValue != null && tradeNumberValue.toString(10) != "") {
                tradeNumberValue.toString(10)
            } else {
                "无"
            }
            val ab = data.get("accountBalance")
            val abStr = if (ab != null) ab.toString(10) else "0"
            val balance = parseAmountToNumber(abStr)
            val remarkValue = data.get("tradeRemark")
            val remark = if (remarkValue != null) remarkValue.toString(10) else ""
            var detailText = "交易类型：" + WalletUtils.getTransactionTypeName(detailType) + "\n" +
                "交易金额：¥" + WalletUtils.formatAmount(amount) + "\n" +
                "交易时间：" + WalletUtils.formatFullTime(formattedTime) + "\n" +
                "交易单号：" + tradeNumberStr + "\n" +
                "账户余额：¥" + WalletUtils.formatAmount(balance)
            // The remark is the only optional line and is appended only when it is not empty.
            if (remark != "") {
                detailText = detailText + "\n备注：" + remark
            }
            // With showCancel false the modal has a single confirm button.
            showModal(ShowModalOptions(
                title = "交易详情",
                content = detailText,
                showCancel = false
            ))
        } else {
            showBasicTransactionDetail(item)
        }
    } catch (error: Throwable) {
        // Any failure in the request or in parsing shows the basic detail instead of an error
        // message.
        console.error("获取交易详情失败:", error)
        showBasicTransactionDetail(item)
    }
}
