/*
 * Fills the guide list with four fixed sample guides, one for each sign status passed in, and
 * raises the loading flag while it works. It requires a non-empty current user id; with an empty
 * id it shows a login toast and stops. After the list is replaced it calls updateStats and then
 * updateFilteredList, so the derived views match the new data. Errors are logged and shown in a
 * toast, and the finally block clears loading on every exit path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal fun loadSignGuides(loading: Ref<Boolean>, passSignStatus: Number, toSignStatus: Number, signingStatus: Number, refuseSignStatus: Number, guidesList: Ref<UTSArray<GenPackageBOperateSignRecord.GuideItemData>>, updateStats: () -> Unit, updateFilteredList: () -> Unit) {
    loading.value = true
    try {
        val userId = getCurrentUserIdReliable()
        if (userId == "") {
            showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            // Cleared here as well; the finally block below clears it again after the return.
            loading.value = false
            return
        }
        val mockGuides = UTSArray<GenPackageBOperateSignRecord.GuideItemData>()
        // Only the guide with the pass status has nonzero rates (0.1 and 0.15); the other guides
        // start at 0.
        mockGuides.push(GenPackageBOperateSignRecord.GuideItemData(id = "1", name = "张三", phone = "", status = passSignStatus, guideOrderRate = 0.1, lineOrderRate = 0.15))
        mockGuides.push(GenPackageBOperateSignRecord.GuideItemData(id = "2", name = "李四", phone = "", status = toSignStatus, guideOrderRate = 0, lineOrderRate = 0))
        mockGuides.push(GenPackageBOperateSignRecord.GuideItemData(id = "3", name = "王五", phone = "", status = signingStatus, guideOrderRate = 0, lineOrderRate = 0))
        mockGuides.push(GenPackageBOperateSignRecord.GuideItemData(id = "4", name = "赵六", phone = "", status = refuseSignStatus, guideOrderRate = 0, lineOrderRate = 0))
        guidesList.value = mockGuides
        updateStats()
        updateFilteredList()
    }
     catch (error: Throwable) {
        console.error("加载签约向导失败:", if (error.message != null && error.message != "") {
            error.message.toString_number_nullable()
        } else {
            "加载失败，请重试"
        })
        showToast(ShowToastOptions(title = "加载失败，请重试", icon = "none"))
    }
     finally {
        loading.value = false
    }
}
