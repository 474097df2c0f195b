/*
 * Validates the two rate strings from the rate form, then shows a success toast, closes the modal
 * and reloads the guides. Both values must be non-empty and parse to numbers from 0 to 100. If
 * either check fails, a toast explains the problem and nothing else happens. An error thrown in
 * the success path is logged and shown as a generic failure toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal fun confirmRateSettings(rateFormGuideOrderRate: Ref<String>, rateFormLineOrderRate: Ref<String>, currentAction: Ref<String>, closeRateModal: () -> Unit, loadGuides: () -> UTSPromise<Unit>) {
    val guideRate = rateFormGuideOrderRate.value
    val lineRate = rateFormLineOrderRate.value
    if (guideRate == null || guideRate == "" || lineRate == null || lineRate == "") {
        showToast(ShowToastOptions(title = "请填写完整的费率信息", icon = "none"))
        return
    }
    val guideRateNum = parseFloat(guideRate)
    val lineRateNum = parseFloat(lineRate)
    // A value such as "abc" parses to NaN, which fails every comparison, so it is rejected here as
    // well; "100" passes and "100.5" does not.
    if (!(guideRateNum >= 0 && guideRateNum <= 100 && lineRateNum >= 0 && lineRateNum <= 100)) {
        showToast(ShowToastOptions(title = "费率范围应在0-100之间", icon = "none"))
        return
    }
    try {
        val userId = getCurrentUserIdReliable()
        // The action "sign" gets the signing message; any other action is reported as a rate
        // update.
        val isSignOperation = currentAction.value == "sign"
        val successMessage = if (isSignOperation) {
            "签约成功"
        }  else {
            "费率更新成功"
        }
        showToast(ShowToastOptions(title = successMessage, icon = "success"))
        closeRateModal()
        // The reload starts without waiting for its promise.
        loadGuides()
    }
     catch (error: Throwable) {
        console.error("操作失败:", if (error.message != null && error.message != "") {
            error.message.toString_number_nullable()
        } else {
            "操作失败，请重试"
        })
        showToast(ShowToastOptions(title = "操作失败，请重试", icon = "none"))
    }
}
