/*
 * Loads one page of a user's wallet transactions from getWalletList and turns each returned entity
 * into a TransactionItemData. Page 1 replaces the shared transactionList and later pages are
 * appended to it. The shared Refs control the flow: isLoadingTransactions blocks overlapping
 * loads, and hasMore together with pageNumber stops paging past the end. The caller sets
 * pageNumber before each call, since it is read here but never changed. Whatever the outcome, once
 * the request starts the loading flag is cleared and the pull-down refresh is stopped.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.stopPullDownRefresh as uni_stopPullDownRefresh
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

internal suspend fun loadTransactionList(userKid: Ref<String>, isLoadingTransactions: Ref<Boolean>, hasMore: Ref<Boolean>, pageNumber: Ref<Number>, pageSize: Ref<Number>, transactionList: Ref<UTSArray<GenPagesUserWalletIndex.TransactionItemData>>) {
    // These early returns come before the try, so the finally block's flag reset and
    // stopPullDownRefresh do not run for them.
    if (userKid.value == "" || isLoadingTransactions.value) {
        console.log("跳过交易记录加载：userKid=", userKid.value, "isLoadingTransactions=", isLoadingTransactions.value)
        return
    }
    // Page 1 always passes, so a refresh can reload even after the list was exhausted; only later
    // pages are blocked once hasMore is false.
    if (!hasMore.value && pageNumber.value > 1) {
        console.log("没有更多数据，跳过加载")
        return
    }
    // The flag is set before the try so the finally always clears it, and a second call made
    // during the await below is rejected by the first check.
    isLoadingTransactions.value = true
    try {
        try {
            console.log("开始加载交易明细，参数:", object : UTSJSONObject() {
                init {
                    set("userKid", userKid.value)
                    set("pageNumber", pageNumber.value)
                    set("pageSize", pageSize.value)
                }
            })
            // 构建请求参数
            val params = GetWalletListParams()
            params.userKid = userKid.value
            params.pageNumber = pageNumber.value
            params.pageSize = pageSize.value
            // 调用交易明细API
            val getWalletApi = getWalletList
            // Suspends until the request settles; a rejection is thrown into the outer catch and
            // handled by handlePageError.
            val result = getWalletApi(params).await()
            console.log("交易明细API响应:", result)
            // 处理响应结果
            val responseData = JSON.parse(JSON.stringify(result)) as UTSJSONObject
            val code = responseData.get("code")
            val data = responseData.get("data")
            // The code is compared as text, so a numeric 200 and the string "200" both pass. Any
            // other code, or missing data, only logs an error and leaves the list and hasMore
            // unchanged.
            if (code != null && code.toString_number_nullable(10) == "200" && data != null) {
                val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                val entities = dataObj.get("entities")
                // 确保 entities 是数组类型
                var entitiesArray = UTSArray<UTSJSONObject>()
                if (entities != null) {
                    console.log("entities 原始类型:", UTSAndroid.`typeof`(entities), "Array.isArray:", UTSArray.isArray(entities))
                    if (UTSArray.isArray(entities)) {
                        entitiesArray = entities as UTSArray<UTSJSONObject>
                    } else {
                        // A non-array value is re-serialized and parsed once more; if that still
                        // is not an array, entitiesArray stays empty and the page is treated as
                        // having no items.
                        try {
                            val entitiesStr = JSON.stringify(entities)
                            console.log("entities 序列化结果:", entitiesStr)
                            val parsedEntities = JSON.parse(entitiesStr)
                            if (UTSArray.isArray(parsedEntities)) {
                                entitiesArray = parsedEntities as UTSArray<UTSJSONObject>
                            }
                        } catch (error: Throwable) {
                            handleSilentError(error, "entities 解析")
                        }
                    }
                }
                console.log("entities 数组长度:", entitiesArray.length)
                val newTransactionList = UTSArray<GenPagesUserWalletIndex.TransactionItemData>()
                var index: Number = 0
                while (index < entitiesArray.length) {
                    val item = entitiesArray[index]
                    // Null entries are skipped and not counted, which lowers the page count used
                    // for hasMore below.
                    if (item != null) {
                        // 安全地解析交易记录项
                        val itemObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                        // 构建交易项
                        val transactionData = GenPagesUserWalletIndex.TransactionItemData()
                        // 安全地处理kid
                        val kidValue = itemObj.get("kid")
                        // Each field is assigned only when present, so a missing key leaves the
                        // TransactionItemData default in place.
                        if (kidValue != null) {
                            transactionData.kid = kidValue.toString_number_nullable(10)
                        }
                        // 处理detailType，转换为数字
                        val detailTypeValue = itemObj.get("detailType")
                        if (detailTypeValue != null) {
                            val detailTypeStr = detailTypeValue.toString_number_nullable(10)
                            console.log("detailType 原始值:", detailTypeValue, "字符串值:", detailTypeStr)
                            // parseFloat is tried first and floored, so "3" gives 3 and "2.7"
                            // gives 2. If it yields NaN, parseInt is tried, and if that is also
                            // NaN, detailType keeps its default.
                            val parsedFloat = parseFloat(detailTypeStr)
                            if (!isNaN(parsedFloat)) {
                                transactionData.detailType = Math.floor(parsedFloat)
                            } else {
                                val parsedInt = parseInt(detailTypeStr)
                                if (!isNaN(parsedInt)) {
                                    transactionData.detailType = parsedInt
                                }
                            }
                            console.log("detailType 解析结果:", transactionData.detailType)
                        }
                        // 处理tradeMoney
                        val tradeMoneyValue = itemObj.get("tradeMoney")
                        if (tradeMoneyValue != null) {
                            val tradeMoneyStr = tradeMoneyValue.toString_number_nullable(10)
                            console.log("tradeMoney 原始值:", tradeMoneyValue, "字符串值:", tradeMoneyStr)
                            // The amount is kept as text; an empty string or the literal text
                            // "null" is not stored.
                            if (tradeMoneyStr != "" && tradeMoneyStr != "null") {
                                transactionData.tradeMoney = tradeMoneyStr
                            }
                        }
                        // 安全地处理tradeTime
                        val tradeTimeValue = itemObj.get("tradeTime")
                        if (tradeTimeValue != null) {
                            transactionData.tradeTime = tradeTimeValue.toString_number_nullable(10)
                        }
                        // 安全地处理tradeNumber
                        val tradeNumberValue = itemObj.get("tradeNumber")
                        if (tradeNumberValue != null) {
                            transactionData.tradeNumber = tradeNumberValue.toString_number_nullable(10)
                        }
                        // 安全地处理tradeRemark
                        val tradeRemarkValue = itemObj.get("tradeRemark")
                        if (tradeRemarkValue != null) {
                            transactionData.tradeRemark = tradeRemarkValue.toString_number_nullable(10)
                        }
                        // 安全地处理accountBalance
                        val accountBalanceValue = itemObj.get("accountBalance")
                        if (accountBalanceValue != null) {
                            transactionData.accountBalance = accountBalanceValue.toString_number_nullable(10)
                        }
                        console.log("解析交易记录:", index, "detailType=", transactionData.detailType, "tradeMoney=", transactionData.tradeMoney, "tradeTime=", transactionData.tradeTime)
                        newTransactionList.push(transactionData)
                    }
                    index = index + 1
                }
                // On later pages both arrays are copied into a fresh array, so the Ref receives a
                // new array instead of the old one being pushed into.
                if (numberEquals(pageNumber.value, 1)) {
                    // 第一页，替换数据
                    transactionList.value = newTransactionList
                } else {
                    // 后续页，追加数据
                    val combinedArray = UTSArray<GenPagesUserWalletIndex.TransactionItemData>()
                    for (item in transactionList.value) {
                        combinedArray.push(item)
                    }
                    for (item in newTransactionList) {
                        combinedArray.push(item)
                    }
                    transactionList.value = combinedArray
                }
                // 检查是否还有更多数据
                hasMore.value = numberEquals(newTransactionList.length, pageSize.value)
                console.log("交易明细加载成功，数据条数:", newTransactionList.length, "是否还有更多:", hasMore.value)
            } else {
                console.error("交易明细API返回错误:", result)
            }
        } catch (error: Throwable) {
            // API and parsing failures end here; the list, hasMore and pageNumber stay as they
            // were.
            handlePageError(error, "加载交易明细", null)
        }
    } finally {
        // This runs after success, after a non-200 response and after an exception alike.
        isLoadingTransactions.value = false
        uni_stopPullDownRefresh()
    }
}
