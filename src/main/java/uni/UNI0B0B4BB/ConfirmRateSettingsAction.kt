/*
 * Checks the two rate fields of a rate form and, when both hold numbers from 0 to 100, shows a
 * success toast chosen by the current action, closes the rate modal and reloads the guides. The
 * checks run in order: empty fields first, then the numeric range, and each one stops with its own
 * toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class ConfirmRateSettingsAction(private val rateFormGuideOrderRate: Ref<String>, private val rateFormLineOrderRate: Ref<String>, private val currentAction: Ref<String>, private val closeRateModal: () -> Unit, private val loadGuides: () -> UTSPromise<Unit>) {
    suspend operator fun invoke() {
        val guideRate = rateFormGuideOrderRate.value
        val lineRate = rateFormLineOrderRate.value
        // A null or empty string in either field stops here, so parseFloat is never given an empty
        // value.
        if ((guideRate == null || guideRate == "") || (lineRate == null || lineRate == "")) {
            uni_showToast(ShowToastOptions(title = "请填写完整的费率信息", icon = "none"))
            return
        }
        val guideRateNum = parseFloat(guideRate)
        val lineRateNum = parseFloat(lineRate)
        // Both bounds are inclusive: "100" passes, while "100.5" or "-1" fails. Text that is not a
        // number gives NaN and fails too.
        if (isNaN(guideRateNum) || isNaN(lineRateNum) || guideRateNum < 0 || guideRateNum > 100 || lineRateNum < 0 || lineRateNum > 100) {
            uni_showToast(ShowToastOptions(title = "费率范围应在0-100之间", icon = "none"))
            return
        }
        try {
            val organizationId = getCurrentUserIdReliable()
            // Only the exact value "sign" picks the signing message. Any other action, including
            // an empty one, gets the update message.
            if (currentAction.value == "sign") {
                uni_showToast(ShowToastOptions(title = "签约成功", icon = "success"))
            } else {
                uni_showToast(ShowToastOptions(title = "费率更新成功", icon = "success"))
            }
            closeRateModal()
            loadGuides()
        } catch (e: UTSError) {
            // Auth errors are not reported here. Other errors go to handlePageError with no
            // loading ref.
            if (!isAuthError(e)) {
                handlePageError(e, "签约费率设置", null)
            }
        }
    }
}
