/*
 * Deletes an order with the current user id, toasts success and schedules navigateBack 1500 ms
 * later; on failure it toasts the error message or a fallback, and loading is cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Resolves to the timer handle on success, Unit on failure
suspend fun doDeleteOrder(loading: Ref<Boolean>, getUserId: () -> String, toJsonObj: (err: Any) -> UTSJSONObject?, getObjString: (obj: UTSJSONObject, key: String) -> String, orderKid: Ref<String>): Any {
    loading.value = true;
    return try {
        // The user key comes from getUserId alone, with no empty-value fallback.
        val userKid = getUserId();
        val params = DoDeleteOrderParams(orderKidRef = orderKid, userKid = userKid);
        val promise = delOrderInfo__1(params);
        await(promise);
        showToast(ShowToastOptions(title = "删除成功", icon = "success"));
        // The finally block clears loading as soon as this timer is scheduled, before the
        // navigation runs.
        setTimeout({
            navigateBack(null);
        }, 1500);
    } catch (e: Throwable) {
        val errObj = toJsonObj(e);
        val errMsg = if (errObj != null) {
            getObjString(errObj, "message");
        } else {
            null;
        }
        showToast(ShowToastOptions(title = (if ((errMsg != null && errMsg != "")) {
            errMsg;
        } else {
            "删除失败";
        }), icon = "error"));
        Unit;
    } finally{
        loading.value = false;
    }
}
