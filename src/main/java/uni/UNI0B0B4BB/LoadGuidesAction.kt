/*
 * Fills the guide list for the signed-in organization, keeping the loading flag true while it
 * works. After the list is set, it calls the stats update and then the filtered-list update, so
 * both see the new data. An empty organization id shows a login toast and returns early. The list
 * holds four fixed entries, one for each sign status passed to the constructor.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.utsArrayOf
import uni.UNI0B0B4BB.GenPagesBusinessOperateSignRecord.GuideItemData
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class LoadGuidesAction(private val loading: Ref<Boolean>, private val SIGN_STATUS_PASS_SIGN: Number, private val SIGN_STATUS_TO_SIGN: Number, private val SIGN_STATUS_SIGNING: Number, private val SIGN_STATUS_REFUSE_SIGN: Number, private val guidesList: Ref<UTSArray<GuideItemData>>, private val updateStats: () -> Unit, private val updateFilteredList: () -> Unit) {
    suspend operator fun invoke() {
        loading.value = true
        try {
            val organizationId = getCurrentUserIdReliable()
            if (organizationId == "") {
                uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                // The finally block runs on this return as well, so loading ends up false either
                // way.
                loading.value = false
                return
            }
            val mockData = utsArrayOf<GuideItemData>(GuideItemData(kid = "1", nickName = "张三", phone = "", auditStatus = SIGN_STATUS_PASS_SIGN, guideOrderRate = 0.1, lineOrderRate = 0.15), GuideItemData(kid = "2", nickName = "李四", phone = "", auditStatus = SIGN_STATUS_TO_SIGN, guideOrderRate = 0, lineOrderRate = 0), GuideItemData(kid = "3", nickName = "王五", phone = "", auditStatus = SIGN_STATUS_SIGNING, guideOrderRate = 0, lineOrderRate = 0), GuideItemData(kid = "4", nickName = "赵六", phone = "", auditStatus = SIGN_STATUS_REFUSE_SIGN, guideOrderRate = 0, lineOrderRate = 0))
            guidesList.value = mockData
            updateStats()
            // guidesList must be assigned before these two calls because both read it. Stats are
            // updated before the filtered list.
            updateFilteredList()
        } catch (e: UTSError) {
            if (!isAuthError(e)) {
                // Non-auth errors pass the loading ref to handlePageError. The finally block still
                // sets loading to false after that.
                handlePageError(e, "加载签约向导", loading)
            }
        } finally {
            loading.value = false
        }
    }
}
