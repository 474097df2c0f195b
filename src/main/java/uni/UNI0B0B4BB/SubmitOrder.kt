/*
 * Validates a guide-request form held in caller-owned Ref values, then creates a new order or
 * updates an existing one and returns to the previous page. Checks run in a fixed order: login,
 * contact, date, city, in-flight flag, user id. Each failed check shows one prompt and returns
 * without touching state. isLocalSubmitting is set only after every check passes and is cleared on
 * success and in the catch block, so a second call during an await is ignored. An empty orderKid
 * selects createGrabOrder; any other value selects updateGrabOrder.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitOrder(
    checkUserLogin: () -> Boolean,
    formPhone: Ref<String>,
    formRealname: Ref<String>,
    chooseDate: Ref<String>,
    cityName: Ref<String>,
    isLocalSubmitting: Ref<Boolean>,
    getCurrentUserKid: () -> String,
    formTotalMoney: Ref<Number>,
    formOrderRemarks: Ref<String>,
    orderKid: Ref<String>,
    formServiceHours: Ref<Number>
) {
    // The login check comes first, so a logged-out user sees only the login modal; navigation to
    // the login page happens only when the user confirms.
    if (!checkUserLogin()) {
        showModal(ShowModalOptions(title = "提示", content = "请先登录后再发布向导需求", cancelText = "取消", confirmText = "去登录", success = fun(res: UniShowModalResult){
            if (res.confirm) {
                uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
            }
        }));
        return;
    }
    // Phone and real name are checked together, so either one missing gives the same contact
    // prompt.
    if (formPhone.value == "" || formRealname.value == "") {
        showToast(ShowToastOptions(title = "请选择联系人信息", icon = "none"));
        return;
    }
    if (chooseDate.value == "") {
        showToast(ShowToastOptions(title = "请选择出发时间", icon = "none"));
        return;
    }
    val cityKid = cityName.value;
    // The "全部" option counts as no city chosen and is rejected like an empty value.
    if (cityKid == "" || cityKid == "全部") {
        showToast(ShowToastOptions(title = "请选择城市", icon = "none"));
        return;
    }
    // A call made while a submit is pending returns silently with no prompt.
    if (isLocalSubmitting.value) {
        return;
    }
    val currentKid = getCurrentUserKid();
    if (currentKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"));
        return;
    }
    isLocalSubmitting.value = true;
    try {
        // A non-positive total is sent as 0, so -5 becomes 0 and 120 stays 120.
        val totalMoney: Number = if (formTotalMoney.value > 0) { formTotalMoney.value } else { 0 };
        val orderRemarks = formOrderRemarks.value;
        val cityParam = if (cityKid != "全部") { cityKid } else { "" };
        val realName = formRealname.value;
        val contactPhone = formPhone.value;
        // A non-empty order kid means edit mode, and the kid is sent with the other fields.
        if (orderKid.value != "" && orderKid.value != null) {
            val updateParams = object : UTSJSONObject() {
                var kid = orderKid.value;
                var userKid = currentKid;
                var startDate = chooseDate.value;
                var serviceHours = formServiceHours.value;
                var name = realName;
                var phone = contactPhone;
                var money = totalMoney;
                var remarks = orderRemarks;
                var city = cityParam;
            };
            val updateResult = await(updateGrabOrder(updateParams));
            isLocalSubmitting.value = false;
            showToast(ShowToastOptions(title = "订单更新成功", icon = "success"));
            // The result is round-tripped through JSON to read its data field, and orderUpdated is
            // emitted only when that field is present.
            val orderData = (JSON.parse(JSON.stringify(updateResult)) as UTSJSONObject).get("data");
            if (orderData != null) {
                uni__emit("orderUpdated", orderData);
            }
            // The 1500 ms delay lets the success toast show before the page closes.
            setTimeout({
                uni_navigateBack(null);
            }, 1500);
        } else {
            val createParams = object : UTSJSONObject() {
                var userKid = currentKid;
                var startDate = chooseDate.value;
                var serviceHours = formServiceHours.value;
                var name = realName;
                var phone = contactPhone;
                var money = totalMoney;
                var city = cityParam;
                var remarks = orderRemarks;
            };
            await(createGrabOrder(createParams));
            isLocalSubmitting.value = false;
            showToast(ShowToastOptions(title = "订单发布成功", icon = "success"));
            setTimeout({
                uni_navigateBack(null);
            }, 1500);
        }
    }
    catch (e: Throwable) {
        console.error("提交订单失败:", e);
        isLocalSubmitting.value = false;
        // The exception's message is shown when it is non-empty; otherwise a generic retry text is
        // shown.
        val errorMessage = if (e.message != null && e.message != "") {
            e.message.toString_number_nullable();
        } else {
            "提交失败，请重试";
        }
        showToast(ShowToastOptions(title = errorMessage, icon = "none"));
    }
}
