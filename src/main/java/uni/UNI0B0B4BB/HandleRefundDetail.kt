/*
 * Looks up the refund record for an order and shows it in a modal dialog, with toasts for missing
 * data or errors. The order key ref is wrapped in RefundDetailParams, queryRefundDetail is
 * awaited, and its result passes through toJsonObj before the "data" field is read. getObjNumber
 * and getObjString pull each field, and the text is built from them. The loading ref is raised
 * after the key check and lowered in finally on every later path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 【功能】查询退款详情
 * 根据退款状态显示对应信息并展示退款详情模态框
 * @param orderKid 订单kid
 * @param loading 加载状态
 * @param toJsonObj JSON对象转换方法
 * @param getObjNumber 数字属性获取方法
 * @param getObjString 字符串属性获取方法
 */
suspend fun handleRefundDetail(orderKid: Ref<String>, loading: Ref<Boolean>, toJsonObj: (source: Any?) -> UTSJSONObject, getObjNumber: (obj: UTSJSONObject, key: String) -> Number, getObjString: (obj: UTSJSONObject, key: String) -> String) {
    // An empty key returns here, before loading is set, so no request is sent and nothing is
    // shown.
    if (orderKid.value == "") {
        return;
    }
    loading.value = true;
    try {
        // 创建参数对象，使用响应式数据
        val params = RefundDetailParams(orderKid);
        
        // 调用API
        val res = queryRefundDetail(params).await();
        val responseObj = toJsonObj(res);
        if (responseObj == null) {
            showToast(ShowToastOptions(title = "查询退款详情失败", icon = "none"));
            return;
        }
        // A response without "data" is treated as no record for this order.
        val refundData = responseObj.get("data");
        // 检查退款数据是否存在
        if (refundData == null) {
            showToast(ShowToastOptions(title = "退款记录不存在", icon = "none"));
            return;
        }
        val refundJson = toJsonObj(refundData);
        if (refundJson != null) {
            // 退款状态说明
            var statusDesc = "未知状态";
            val status = getObjNumber(refundJson, "refundStatu");
            // Only codes 10, 20 and 30 get a label (refunding, succeeded, failed); any other
            // value, such as 40, keeps the unknown label.
            if (numberEquals(status, 10)) {
                statusDesc = "退款中";
            } else if (numberEquals(status, 20)) {
                statusDesc = "退款成功";
            } else if (numberEquals(status, 30)) {
                statusDesc = "退款失败";
            } else {
                statusDesc = "未知状态";
            }
            // The amount is written in base 10, so 12.5 shows as "¥12.5".
            val refundAmount = getObjNumber(refundJson, "refundMoney");
            val reason = getObjString(refundJson, "refundReason");
            val applyTime = getObjString(refundJson, "applyTime");
            val refundTime = getObjString(refundJson, "refundTime");
            val remarks = getObjString(refundJson, "remarks");
            // 构建内容
            val content = "退款状态：" + statusDesc + "\n退款金额：¥" + refundAmount.toString(10) + "\n退款原因：" + (if (reason != "") {
                reason;
            } else {
                "无";
            }) + "\n申请时间：" + (if (applyTime != "") {
                applyTime;
            } else {
                "-";
            }) + "\n退款时间：" + (if (refundTime != "") {
                refundTime;
            } else {
                "-";
            }) + "\n备注：" + (if (remarks != "") {
                remarks;
            } else {
                "无";
            });
            // 显示模态框
            showModal(ShowModalOptions(title = "退款详情", content = content, showCancel = false));
        } else {
            showToast(ShowToastOptions(title = "退款记录不存在", icon = "none"));
        }
    }
     catch (e: Throwable) {
        console.error("查询退款详情失败:", e);
        // 取错误信息，若为空则用默认值
        val errJson = toJsonObj(e);
        val msg = if (errJson != null) {
            getObjString(errJson, "message");
        } else {
            "";
        };
        showToast(ShowToastOptions(title = if (msg != "") {
            msg;
        } else {
            "查询退款详情失败";
        }, icon = "error"));
    }
     finally {
        loading.value = false;
    }
}
