/*
 * Loads an order by its kid and fills the submit-order form refs from the response.
 * getGuiderOrderInfo is awaited with a GetOrderDetailsParams payload, and the result is re-parsed
 * into a UTSJSONObject, unwrapping a nested "data" object when one is present. Each form field is
 * then filled from one response key, or from a fallback key, and is left unchanged when both are
 * empty. Finally, a contact is preselected when both its phone and its name match the order's. Any
 * failure is logged and shown as a toast instead of being thrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.match
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Request payload that carries only the order kid, under the key "orderKid".
 */
open class GetOrderDetailsParams : UTSJSONObject {
    constructor(orderKid: String) : super() {
        this["orderKid"] = orderKid
    }
}

/**
 * Writes its results into the refs it is given, so callers read them back from those refs after
 * the await. contactList should already be loaded for the contact match at the end to find
 * anything.
 */
suspend fun getOrderDetails(orderKid: Ref<String>, cityName: Ref<String>, formOrderRemarks: Ref<String>, formPhone: Ref<String>, formRealname: Ref<String>, formTotalMoney: Ref<Number>, formTotalMoneyStr: Ref<String>, formServiceHours: Ref<Number>, formOrderLocation: Ref<String>, chooseDate: Ref<String>, contactList: Ref<UTSArray<GenPackageASubmitOrderIndex.ContactItemData>>, contactId: Ref<String>) {
    val orderKidValue = orderKid.value
    // A null or empty kid returns at once, without a request and without touching any ref.
    if (orderKidValue == null || orderKidValue == "") {
        return
    }
    try {
        val res = getGuiderOrderInfo(GetOrderDetailsParams(orderKidValue)).await()
        // Round-tripping through JSON turns the response into a UTSJSONObject, so fields can be
        // read by key name.
        var data = JSON.parse(JSON.stringify(res)) as UTSJSONObject
        // 兼容包裹在 data 字段中的返回
        val wrappedData = data["data"]
        // Only a non-null "data" key replaces the object; otherwise the top-level fields are read
        // directly.
        if (wrappedData != null) {
            data = JSON.parse(JSON.stringify(wrappedData)) as UTSJSONObject
        }

        // 出行天数（兼容字符串/数字）
        var totalDays: Number = 1
        val totalTimeRaw = data["travelTotalTime"]
        if (totalTimeRaw != null) {
            val totalTimeStr = totalTimeRaw.toString(10)
            if (totalTimeStr != "") {
                // Takes the first run of digits just before "天". For "3天2晚", group 1 is "3", so
                // totalDays becomes 3. Zero, a non-numeric value or no match keeps the default of
                // 1.
                val match = totalTimeStr.match(UTSRegExp("(\\d+)天", ""))
                if (match != null && match.length > 1) {
                    val daysText = match[1]
                    if (daysText != null) {
                        val parsed = parseInt(daysText)
                        if (!isNaN(parsed) && parsed > 0) {
                            totalDays = parsed
                        }
                    }
                }
            }
        }

        // 城市名称
        val orderLocationRaw = data["orderLocation"]
        var cityNameRaw = if (orderLocationRaw != null) orderLocationRaw.toString(10) else ""
        // For example, "长沙" becomes "长沙市", while a value that already contains "市" is left as it
        // is.
        if (cityNameRaw != "" && !cityNameRaw.includes("市")) {
            cityNameRaw += "市"
        }
        // The default city name applies only to cityName. formOrderLocation below still gets the
        // raw value, which may be empty.
        cityName.value = if (cityNameRaw != "") cityNameRaw else "长沙市"

        // 备注
        val orderRemarksRaw = data["orderRemarks"]
        val orderDescribeRaw = data["orderDescribe"]
        if (orderRemarksRaw != null && orderRemarksRaw.toString(10) != "") {
            formOrderRemarks.value = orderRemarksRaw.toString(10)
        } else if (orderDescribeRaw != null && orderDescribeRaw.toString(10) != "") {
            formOrderRemarks.value = orderDescribeRaw.toString(10)
        }

        // 从 orderPhone 获取联系方式
        val orderPhoneRaw = data["orderPhone"]
        val phoneRaw = data["phone"]
        if (orderPhoneRaw != null && orderPhoneRaw.toString(10) != "") {
            formPhone.value = orderPhoneRaw.toString(10)
        } else if (phoneRaw != null && phoneRaw.toString(10) != "") {
            formPhone.value = phoneRaw.toString(10)
        }

        // 从 travellerName 获取出行人姓名
        val travellerNameRaw = data["travellerName"]
        val realnameRaw = data["realname"]
        if (travellerNameRaw != null && travellerNameRaw.toString(10) != "") {
            formRealname.value = travellerNameRaw.toString(10)
        } else if (realnameRaw != null && realnameRaw.toString(10) != "") {
            formRealname.value = realnameRaw.toString(10)
        }

        // 从 budget 获取预算
        val budgetRaw = data["budget"]
        val totalMoneyRaw = data["totalMoney"]
        // The totalMoney fallback runs only when budget is absent. A budget that fails to parse
        // leaves both money refs unchanged.
        if (budgetRaw != null) {
            val budgetNum = parseFloat(budgetRaw.toString(10))
            if (!isNaN(budgetNum)) {
                formTotalMoney.value = budgetNum
                formTotalMoneyStr.value = budgetNum.toString(10)
            }
        } else if (totalMoneyRaw != null) {
            val totalNum = parseFloat(totalMoneyRaw.toString(10))
            if (!isNaN(totalNum)) {
                formTotalMoney.value = totalNum
                formTotalMoneyStr.value = totalNum.toString(10)
            }
        }

        // 服务时长 = 出行天数（兼容字符串/数字）
        formServiceHours.value = totalDays

        // 从 orderLocation 获取目的地/出行地点
        formOrderLocation.value = cityNameRaw

        // 从 travelDate 获取出发日期
        val travelDateRaw = data["travelDate"]
        val startTimeRaw = data["startTime"]
        if (travelDateRaw != null && travelDateRaw.toString(10) != "") {
            chooseDate.value = travelDateRaw.toString(10)
        } else if (startTimeRaw != null && startTimeRaw.toString(10) != "") {
            chooseDate.value = startTimeRaw.toString(10)
        }

        // 尝试找到并选中匹配的联系人
        if (formPhone.value != "" && formRealname.value != "") {
            val length = contactList.value.length
            var i: Number = 0
            while (i < length) {
                val contact = contactList.value[i]
                if (contact.phone == formPhone.value && contact.name == formRealname.value) {
                    contactId.value = contact.kid
                    break
                }
                i = i + 1
            }
        }
    } catch (e: Throwable) {
        console.error("获取订单详情失败:", e)
        // The exception message is shown when it is non-empty; otherwise a generic failure text is
        // used.
        val errorMessage = if (e.message != null && e.message != "") {
            e.message.toString()
        } else {
            "获取订单详情失败"
        }

        showToast(
            ShowToastOptions(
                title = errorMessage,
                icon = "none"
            )
        )
    }
}
