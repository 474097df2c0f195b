/*
 * Gates account deletion on the code in a reactive ref: a missing code or one that is not four
 * digits shows a toast, and a valid code opens a confirmation modal that calls submitDeleteAccount
 * only on confirm.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmDeleteAccountCheck(deleteAccountCodeRef: Ref<String>, submitDeleteAccount: () -> UTSPromise<Unit>): Unit {
    val code: String? = deleteAccountCodeRef.value
    // Null and the empty string both count as no code and stop before any format check.
    val hasCode = code != null && code != ""
    if (!hasCode) {
        uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
        return
    } else {
        // The verification code must be exactly four digits
        if (UTSRegExp("^\\d{4}\$", "").test(code)) {
            // For example "1234" reaches this modal, while "12a4" or "12345" falls to the toast
            // below.
            uni_showModal(ShowModalOptions(title = "最终确认", content = "账户注销后所有数据将被永久删除且无法恢复，确定要注销吗？", confirmText = "确认注销", confirmColor = "#FF4D4F", success = fun(res: UniShowModalResult){
                if (res.confirm) {
                    submitDeleteAccount()
                }
            }))
        } else {
            uni_showToast(ShowToastOptions(title = "验证码必须为4位数字", icon = "none"))
        }
    }
}
