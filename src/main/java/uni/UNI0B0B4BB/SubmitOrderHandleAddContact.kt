/*
 * Checks the add-contact form and, if it passes, saves the contact through addTravelUser. The
 * checks run in order: login from the store, then the trimmed name, then phone presence and
 * format. Each failed check shows a toast and returns early. After a successful save, it refreshes
 * the contact list and resets the form ref. Any exception in the save step is logged and shown as
 * a toast, not rethrown.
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
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun SubmitOrderHandleAddContact(addFormData: Ref<UTSJSONObject>, getUserKid: () -> String, getContactList: () -> UTSPromise<Unit>) {
    val userData = getUserInfoFromStore()
    // The user counts as logged in only when the stored kid is non-null and its
    // toString_number_nullable(10) result is non-empty; a read that throws counts as logged out.
    val hasKid = if (userData != null) {
        try {
            val v = userData.get("kid")
            v != null && v.toString_number_nullable(10) != ""
        } catch (_: Throwable) {
            false
        }
    } else {
        false
    }
    if (!hasKid) {
        showToast(ShowToastOptions(title = "\u8bf7\u5148\u767b\u5f55", icon = "none"))
        return
    }
    // The JSON round trip turns the reactive value into a plain object.
    val formJson = JSON.stringify(addFormData.value)
    val form: UTSJSONObject? = if (formJson != "") JSON.parse(formJson) as UTSJSONObject else null
    val nameTrim = (form?.get("name")?.toString() ?: "").trim()
    if (nameTrim == "") {
        showToast(ShowToastOptions(title = "\u8bf7\u8f93\u5165\u59d3\u540d", icon = "none"))
        return
    }
    val phoneTrim = (form?.get("phone")?.toString() ?: "").trim()
    if (phoneTrim == "") {
        showToast(ShowToastOptions(title = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", icon = "none"))
        return
    }
    // 11-digit mobile number starting with 1 and a second digit of 3-9
    val phoneRegex = UTSRegExp("^1[3-9]\\d{9}\$", "")
    if (!phoneRegex.test(phoneTrim)) {
        showToast(ShowToastOptions(title = "\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e", icon = "none"))
        return
    }
    try {
        // This kid, not the stored one checked above, is what gets sent as userKid.
        val ukid = getUserKid()
        if (ukid == "") {
            showToast(ShowToastOptions(title = "\u8bf7\u5148\u767b\u5f55", icon = "none"))
            return
        }
        await(addTravelUser(JSON.parse(JSON.stringify(_uO("userKid" to ukid, "name" to nameTrim, "phone" to phoneTrim))) as AddTravelUserParams))
        showToast(ShowToastOptions(title = "\u6dfb\u52a0\u6210\u529f", icon = "success"))
        // The returned promise is not awaited, so the form resets without waiting for the refresh.
        getContactList()
        addFormData.value = SubmitOrderEmptyContact()
    } catch (e: Throwable) {
        console.error("\u6dfb\u52a0\u8054\u7cfb\u4eba\u5931\u8d25:", e)
        showToast(ShowToastOptions(title = "\u6dfb\u52a0\u5931\u8d25", icon = "none"))
    }
}
