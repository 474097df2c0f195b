package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleAddContact(addFormName: Ref<String>, addFormPhone: Ref<String>, getCurrentUserKid: () -> String, addContactVisity: Ref<Boolean>, Get_contact_list: () -> UTSPromise<Unit>) {
    // Empty fields are rejected before the format check, so a blank phone number gets the
    // incomplete-form message rather than the invalid-number one.
    if (addFormName.value == "" || addFormPhone.value == "") {
        showToast(ShowToastOptions(title = "请填写完整信息", icon = "none"));
        return;
    }
    // 11-digit mobile number starting with 1[3-9]
    val reg = UTSRegExp("^1[3-9]\\d{9}$", "");
    if (!reg.test(addFormPhone.value)) {
        showToast(ShowToastOptions(title = "手机号码不正确", icon = "none"));
        return;
    }
    val user_kid = getCurrentUserKid();
    if (user_kid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"));
        return;
    }
    // If saving fails, the function returns early, so the dialog stays open and the list is not
    // reloaded.
    try {
        val params = AddTravelUserParams()
        params.userKid = user_kid
        params.name = addFormName.value
        params.phone = addFormPhone.value
        await(addTravelUser(params))
    } catch (e: Throwable) {
        handlePageError(e, "添加联系人", null)
        return
    }
    try {
        addContactVisity.value = false;
        showToast(ShowToastOptions(title = "添加成功", icon = "success"));
        // The returned promise is not awaited, so this function can return before the list has
        // reloaded.
        Get_contact_list();
    } catch (e: Throwable) {
        handlePageError(e, "添加联系人", null)
    }
}
