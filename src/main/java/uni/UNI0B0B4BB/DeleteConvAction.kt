package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * Shows a confirmation dialog; deletion is only started from its success callback.
 */
suspend fun deleteConvAction(item: GenPagesNewsIndex.ConversationItem, doDeleteConv: (GenPagesNewsIndex.ConversationItem) -> UTSPromise<Unit>): UniPage? {
    return uni_showModal(ShowModalOptions(title = "删除会话", content = "确定要删除与\"" + item.targetUserName + "\"的会话吗？", confirmText = "删除", confirmColor = "#ff4444", success = fun(res: UniShowModalResult){
        if (res.confirm) {
            // Runs only when the user confirms; cancelling leaves the list untouched.
            doDeleteConv(item)
        }
    }))
}
