/*
 * Marks an order complete on the server, then sets the local status to 60 and calls the status
 * text and icon updaters before toasting; errors show the converted message or a fallback text,
 * and loading is cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doCompleteOrder(loading: Ref<Boolean>, orderStatu: Ref<Number>, updateStatusText: () -> Unit, updateStatusIcon: () -> Unit, toJsonObj: (err: Any) -> UTSJSONObject?, getObjString: (obj: UTSJSONObject, key: String) -> String, orderKid: Ref<String>): Unit {
    loading.value = true;
    try {
        val params = DoCompleteOrderParams(orderKidRef = orderKid);
        val promise = setOrderComplete(params);
        await(promise);
        // 更新状态为已完成 (60)
        orderStatu.value = 60;
        updateStatusText();
        updateStatusIcon();
        showToast(ShowToastOptions(title = "已确认完成", icon = "success"));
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
            "操作失败";
        }), icon = "error"));
    } finally{
        loading.value = false;
    }
}
