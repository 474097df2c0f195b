/*
 * Cancels a refund on an order, then awaits a refresh of the order data before the success toast;
 * the loading flag covers the whole sequence and is cleared in finally on either path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doCancelRefund(loading: Ref<Boolean>, getUserKid: () -> String, getUserId: () -> String, refreshOrderInfo: () -> UTSPromise<Unit>, toJsonObj: (err: Any) -> UTSJSONObject?, getObjString: (obj: UTSJSONObject, key: String) -> String, orderKid: Ref<String>): Unit {
    loading.value = true;
    try {
        var userKid: String = getUserKid();
        // Fallback to userId if userKid is empty
        if (userKid == "") {
            userKid = getUserId();
        }
        val params = cancelRefundParams(orderKid, userKid);
        val promise = cancelRefund(params);
        // If this rejects, the refresh and the success toast are skipped and control goes to the
        // catch block.
        await(promise);
        // 刷新订单信息
        await(refreshOrderInfo());
        showToast(ShowToastOptions(title = "已撤销退款", icon = "success"));
    } catch (e: Throwable) {
        console.error("撤销退款失败:", e);
        val errObj = toJsonObj(e);
        // A non-empty message field from the converted error is shown; a null conversion or an
        // empty message falls back to the fixed failure text.
        val errMsg = if (errObj != null) {
            getObjString(errObj, "message");
        } else {
            null;
        }
        showToast(ShowToastOptions(title = (if ((errMsg != null && errMsg != "")) {
            errMsg;
        } else {
            "撤销退款失败";
        }), icon = "error"));
    } finally{
        loading.value = false;
    }
}
