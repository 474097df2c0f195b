/*
 * Validates edits to a selected contact: it checks the contact id, the stored user's kid, the
 * trimmed name and the phone, and shows a toast and returns at the first failure. Valid input goes
 * to updateTravelUser, and success closes the edit dialog and calls getContactList.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleUpdateContact(
    contactId: Ref<String?>,
    editFormData: Ref<UTSJSONObject>,
    editContactVisity: Ref<Boolean>,
    getContactList: () -> UTSPromise<Unit>
) {
    val id = contactId.value
    if (id == null || id == "") {
        showToast(ShowToastOptions(title = "请先选择联系人", icon = "none"))
        return
    }

    val userInfo = getUserInfoFromStore()
    // A missing kid, an empty converted value or any exception while reading it all count as not
    // logged in.
    if (userInfo == null || try {
            val kid = userInfo["kid"]
            kid == null || kid.toString_number_nullable(10) == ""
        } catch (e: Throwable) {
            true
        }) {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }

    // Serializing and reparsing turns the generic form object into the typed EditFormDataValue; an
    // empty string skips parsing and leaves both fields empty.
    val rawData = JSON.stringify(editFormData.value)
    val data = if (rawData != "") JSON.parse(rawData) as EditFormDataValue else null
    val contactName = (data?.name?.toString() ?: "").let { str -> if (str != "") str.trim() else "" }

    if (contactName == "") {
        showToast(ShowToastOptions(title = "请输入姓名", icon = "none"))
        return
    }

    val contactPhone = (data?.phone?.toString() ?: "").let { str -> if (str != "") str.trim() else "" }

    if (contactPhone == "") {
        showToast(ShowToastOptions(title = "请输入手机号", icon = "none"))
        return
    }

    // Accepts 11 digits that start with 1 and then 3–9: 13812345678 passes, while 12812345678 and
    // 1381234567 fail.
    val phoneRegex = UTSRegExp("^1[3-9]\\d{9}$", "")
    if (!phoneRegex.test(contactPhone)) {
        showToast(ShowToastOptions(title = "手机号码不正确", icon = "none"))
        return
    }

    try {
        val idText = id.toString()
        val updateData = JSON.stringify(object : UTSJSONObject() {
            var id = idText
            var name = contactName
            var phone = contactPhone
        })
        
        await(updateTravelUser(JSON.parse(updateData) as UpdateTravelUserParams))
        // This runs only after the awaited update succeeds; a rejection goes to the catch and
        // leaves the dialog open.
        editContactVisity.value = false
        showToast(ShowToastOptions(title = "保存成功", icon = "success"))
        getContactList()
    } catch (e: Throwable) {
        console.error("更新联系人失败:", e)
        showToast(ShowToastOptions(title = "保存失败", icon = "none"))
    }
}
