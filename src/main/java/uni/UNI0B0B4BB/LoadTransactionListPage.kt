/*
 * Fetches one page of wallet transactions for the user and writes the parsed rows into the
 * caller's reactive refs. Guard checks on userKid, the loading flag and hasMore run first. The
 * response then goes through a JSON round trip, and each entity is copied field by field into a
 * TransactionItemData. The resulting page either replaces the list (page 1) or is appended to it.
 * The function reads pageNumber and pageSize but never changes them, so the page to load must
 * already be set before calling; isLoadingTransactions acts as a re-entry lock and is cleared in
 * finally along with the pull-down refresh.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadTransactionListPage(
    userKid: io.dcloud.uniapp.vue.Ref<String>,
    isLoadingTransactions: io.dcloud.uniapp.vue.Ref<Boolean>,
    hasMore: io.dcloud.uniapp.vue.Ref<Boolean>,
    pageNumber: io.dcloud.uniapp.vue.Ref<Number>,
    transactionList: io.dcloud.uniapp.vue.Ref<
        UTSArray<GenPackageAWalletIndex.TransactionItemData>
    >,
    pageSize: io.dcloud.uniapp.vue.Ref<Number>
) {
    // An empty userKid, or a load that is already running, ends the call before the lock is taken,
    // so two overlapping calls cannot both send a request.
    if (userKid.value == "" || isLoadingTransactions.value) {
        console.log("跳过交易记录加载：userKid=", userKid.value, "isLoadingTransactions=", isLoadingTransactions.value)
        return
    }
    // Page 1 is let through even when hasMore is false, so a refresh can restart the list after
    // the last page was reached.
    if (!hasMore.value && pageNumber.value > 1) {
        console.log("没有更多数据，跳过加载")
        return
    }
    // Set before the try so that finally releases it on every path below, including API errors and
    // thrown exceptions.
    isLoadingTransactions.value = true
    try {
        console.log("开始加载交易明细，参数:", object : UTSJSONObject() {
            var userKid = userKid.value
            var pageNumber = pageNumber.value
            var pageSize = pageSize.value
        })
        val params = object : UTSJSONObject() {
            var userKid = userKid.value
            var pageNumber = pageNumber.value
            var pageSize = pageSize.value
        }
        val res = getWalletList(params) as UTSPromise<Any?>
        val resolvedRes = await(res)
        console.log("交易明细API响应:", resolvedRes)
        // Stringifying and reparsing turns whatever the promise resolved to into a UTSJSONObject
        // that get can read by key.
        val resObj = JSON.parse(JSON.stringify(resolvedRes)) as UTSJSONObject
        val st = resObj.get("code")
        val dataValue = resObj.get("data")
        // The code is compared as text, so both numeric 200 and "200" pass; any other code, or
        // missing data, leaves the list and hasMore untouched.
        if (st != null && st.toString(10) == "200" && dataValue != null) {
            val data = JSON.parse(JSON.stringify(dataValue)) as UTSJSONObject
            val entitiesValue = data.get("entities")
            var entities = UTSArray<Any?>()
            if (entitiesValue != null) {
                console.log(
                    "entities 原始类型:", UTSAndroid.`typeof`(entitiesValue),
                    "Array.isArray:", UTSArray.isArray(entitiesValue))
                // entities may arrive as a real array or as another object. The non-array case is
                // retried through a JSON round trip; if the result is still not an array, or
                // parsing throws, entities stays empty.
                if (UTSArray.isArray(entitiesValue)) {
                    entities = entitiesValue as UTSArray<Any?>
                } else {
                    try {
                        val serialized = JSON.stringify(entitiesValue)
                        console.log("entities 序列化结果:", serialized)
                        val parsed = JSON.parse(serialized)
                        if (UTSArray.isArray(parsed)) {
                            entities = parsed as UTSArray<Any?>
                        }
                    } catch (e: Throwable) {
                        console.error("entities 解析失败:", e)
                    }
                }
            }
            console.log("entities 数组长度:", entities.length)
            val newItems = UTSArray<GenPackageAWalletIndex.TransactionItemData>()
            var index: Number = 0
            while (index < entities.length) {
                val itemValue = entities.get(index)
                if (itemValue != null) {
                    // Each entry is normalised to a UTSJSONObject; null entries are skipped but
                    // still advance index, so they produce no row.
                    val item = JSON.parse(JSON.stringify(itemValue)) as UTSJSONObject
                    val d = GenPackageAWalletIndex.TransactionItemData()
                    val kidFromApi = item.get("kid")
                    if (kidFromApi != null) {
                        d.kid = kidFromApi.toString(10)
                    }
                    val detailTypeValue = item.get("detailType")
                    if (detailTypeValue != null) {
                        val detailTypeStr = detailTypeValue.toString(10)
                        console.log("detailType 原始值:", detailTypeValue, "字符串值:", detailTypeStr)
                        // parseFloat then floor turns "2", 2.0 or "2.7" into 2; when nothing
                        // parses, detailType keeps the value TransactionItemData was created with.
                        val detailTypeFloat = parseFloat(detailTypeStr)
                        if (!isNaN(detailTypeFloat)) {
                            d.detailType = Math.floor(detailTypeFloat)
                        } else {
                            val detailTypeInt = parseInt(detailTypeStr)
                            if (!isNaN(detailTypeInt)) {
                                d.detailType = detailTypeInt
                            }
                        }
                        console.log("detailType 解析结果:", d.detailType)
                    }
                    val tradeMoneyValue = item.get("tradeMoney")
                    if (tradeMoneyValue != null) {
                        val moneyStr = tradeMoneyValue.toString(10)
                        console.log("tradeMoney 原始值:", tradeMoneyValue, "字符串值:", moneyStr)
                        // The literal text "null" is rejected as well as empty text, so a null
                        // that was serialized as a string is not stored as an amount.
                        if (moneyStr != "" && moneyStr != "null") {
                            d.tradeMoney = moneyStr
                        }
                    }
                    val tradeTimeValue = item.get("tradeTime")
                    if (tradeTimeValue != null) {
                        d.tradeTime = tradeTimeValue.toString(10)
                    }
                    val tradeNumberValue = item.get("tradeNumber")
                    if (tradeNumberValue != null) {
                        d.tradeNumber = tradeNumberValue.toString(10)
                    }
                    val tradeRemarkValue = item.get("tradeRemark")
                    if (tradeRemarkValue != null) {
                        d.tradeRemark = tradeRemarkValue.toString(10)
                    }
                    val accountBalanceValue = item.get("accountBalance")
                    if (accountBalanceValue != null) {
                        d.accountBalance = accountBalanceValue.toString(10)
                    }
                    console.log(
                        "解析交易记录:", index,
                        "detailType=", d.detailType,
                        "tradeMoney=", d.tradeMoney,
                        "tradeTime=", d.tradeTime
                    )
                    newItems.push(d)
                }
                index += 1
            }
            if (numberEquals(pageNumber.value, 1)) {
                transactionList.value = newItems
            } else {
                // Append the new page after the already loaded items
                val merged = UTSArray<GenPackageAWalletIndex.TransactionItemData>()
                // A new array is built and assigned, rather than pushing into the current one, so
                // the ref's value is replaced as a whole.
                var e: Number = 0
                while (e < transactionList.value.length) {
                    merged.push(transactionList.value[e])
                    e += 1
                }
                var j: Number = 0
                while (j < newItems.length) {
                    merged.push(newItems[j])
                    j += 1
                }
                transactionList.value = merged
            }
            // A full page means more data may follow
            hasMore.value = numberEquals(newItems.length, pageSize.value)
            // With pageSize 10, a page of 10 rows keeps hasMore true and a page of 7 sets it
            // false; a final page of exactly 10 leaves it true until the next request returns 0
            // rows.
            console.log("交易明细加载成功，数据条数:", newItems.length, "是否还有更多:", hasMore.value)
        } else {
            console.error("交易明细API返回错误:", resolvedRes)
        }
    } catch (error: Throwable) {
        console.error("加载交易明细失败:", error)
        // Only messages containing "timeout" produce a toast; every other failure is only logged,
        // and the default text in msgStr serves just this check.
        val msg = error.message
        val msgStr = if (msg != null && msg != "") msg.toString() else "加载交易明细失败"
        if (msgStr.includes("timeout")) {
            showToast(ShowToastOptions(
                title = "请求超时，请重试",
                icon = "none"
            ))
        }
    } finally {
        // Runs after success, API error and exception alike, so the lock never stays set and the
        // refresh indicator is always stopped.
        isLoadingTransactions.value = false
        stopPullDownRefresh()
    }
}
