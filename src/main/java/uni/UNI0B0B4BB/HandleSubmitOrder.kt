/*
 * Validates the submit-order form refs in a fixed order, and returns at the first failing check
 * after showing a toast, or a modal for login. It then either updates the existing order when
 * orderKid is set, or creates a new one. isLocalSubmitting is a shared flag: it is set before the
 * first network call and reset on every exit after that point. Each success path shows a toast,
 * navigates back after 1500 ms, and may emit an event. Network or parsing failures go to
 * handleSilentError or handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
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
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun handleSubmitOrder(
    checkUserLogin: () -> Boolean,
    formPhone: Ref<String>,
    formRealname: Ref<String>,
    chooseDate: Ref<String>,
    cityName: Ref<String>,
    isLocalSubmitting: Ref<Boolean>,
    getCurrentUserKid: () -> String,
    formTotalMoney: Ref<Number>,
    formOrderRemarks: Ref<String>,
    orderKid: Ref<String?>,
    formServiceHours: Ref<Number>,
    guiderKid: Ref<String>
): Unit {
    // If the user is not logged in, confirming the modal opens the login page; either way
    // submission stops here.
    if (!checkUserLogin()) {
        showModal(ShowModalOptions(title = "提示", content = "请先登录后再发布向导需求", cancelText = "取消", confirmText = "去登录", success = fun(result){
            if (result.confirm == true) {
                navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
            }
        }));
        return;
    }
    // Both phone and real name must be non-empty; one filled field alone still fails.
    if (formPhone.value == "" || formRealname.value == "") {
        showToast(ShowToastOptions(title = "请选择联系人信息", icon = "none"));
        return;
    }
    if (chooseDate.value == "") {
        showToast(ShowToastOptions(title = "请选择出发时间", icon = "none"));
        return;
    }
    // A city of "全部" counts as no city chosen, the same as an empty string.
    if (cityName.value == "" || cityName.value == "全部") {
        showToast(ShowToastOptions(title = "请选择城市", icon = "none"));
        return;
    }
    // Drops a repeat tap while an earlier submission is still awaiting its response.
    if (isLocalSubmitting.value) {
        return;
    }
    // ✅ 获取当前用户userKid，用于API调用
    val userKid = getCurrentUserKid();
    // The login check above can pass while the user id is still empty, so this is checked
    // separately.
    if (userKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"));
        return;
    }
    // Set before the first await; each exit below, including the outer catch, sets it back to
    // false.
    isLocalSubmitting.value = true;
    try {
        // ✅ 总费用不大于0时按0处理
        val totalMoney = if (formTotalMoney.value > 0) {
            // For example, 300 stays 300, while 0 or -20 both become 0.
            formTotalMoney.value;
        } else {
            0;
        }
        val orderRemarks = formOrderRemarks.value;
        val orderLocation = if (cityName.value != "" && cityName.value != "全部") {
            cityName.value;
        } else {
            "";
        }
        // ✅ 准备订单数据
        val contactRealname = formRealname.value;
        val contactPhone = formPhone.value;
        // ✅ 判断是创建还是更新订单
        if (orderKid.value != "" && orderKid.value != null) {
            // ✅ 更新现有订单
            val updateData = UpdateGrabOrderParams().apply {
                // The branch condition has already excluded null, so the non-null assertion holds
                // here.
                this.kid = orderKid.value!!;
                this.userKid = userKid;
                this.travelDate = chooseDate.value;
                this.serviceHours = formServiceHours.value;
                this.realname = contactRealname;
                this.phone = contactPhone;
                this.totalMoney = totalMoney;
                this.orderRemarks = orderRemarks;
                this.orderLocation = orderLocation;
                this.orderSource = 1;
            };
            // A rejected update lands in the outer catch, which reports the error and clears the
            // flag.
            val response = updateGrabOrder(updateData).await();
            isLocalSubmitting.value = false;
            showToast(ShowToastOptions(title = "订单更新成功", icon = "success"));
            // ✅ 触发订单更新事件
            val order = JSON.parse(JSON.stringify(response)) as UTSJSONObject;
            val orderData = order.get("data");
            if (orderData != null) {
                // The event is emitted only when the response carries data; otherwise the toast
                // and back navigation still happen.
                `$emit`("orderUpdated", orderData);
            }
            // ✅ 返回上一页
            setTimeout(fun(){
                navigateBack(null);
            }, 1500);
        } else {
            // ✅ 创建新订单
            val createData = CreateGrabOrderParams().apply {
                this.userKid = userKid;
                this.travelDate = chooseDate.value;
                this.serviceHours = formServiceHours.value;
                this.realname = contactRealname;
                this.phone = contactPhone;
                this.totalMoney = totalMoney;
                this.orderLocation = orderLocation;
                this.orderRemarks = orderRemarks;
                this.orderSource = 1;
                // guideComment is set only on create; the update parameters leave it out.
                this.guideComment = 10;
            };
            var response = createGrabOrder(createData).await();
            // ✅ 从响应中提取订单ID
            var newOrderId = "";
            try {
                val order = JSON.parse(JSON.stringify(response)) as UTSJSONObject;
                val orderData = order.get("data");
                if (orderData != null) {
                    val orderDataObj = JSON.parse(JSON.stringify(orderData)) as UTSJSONObject;
                    val orderKidValue = orderDataObj.get("orderKid");
                    val kidValue = orderDataObj.get("kid");
                    // orderKid wins over kid; for example, data {kid: "A1"} without orderKid gives
                    // newOrderId "A1".
                    if (orderKidValue != null && orderKidValue.toString_number_nullable(10) != "") {
                        newOrderId = orderKidValue.toString_number_nullable(10);
                    } else {
                        if (kidValue != null && kidValue.toString_number_nullable(10) != "") {
                            newOrderId = kidValue.toString_number_nullable(10);
                        }
                    }
                }
            } catch (e: Throwable) {
                // A parse failure is swallowed, so the order is still reported as published.
                handleSilentError(e, "解析订单响应");
            }
            // ✅ 指定了向导且有订单ID和金额时，查询支付路由
            if (guiderKid.value != "" && newOrderId != "" && totalMoney > 0) {
                try {
                    val paymentRoute = checkPaymentRoute(guiderKid.value).await();
                    // The partner route returns early after its own toast and back navigation,
                    // skipping the shared success tail.
                    if (paymentRoute.isOpenPlatform && paymentRoute.partnerId != "") {
                        console.log("📱 [submitOrder] 使用合作方支付");
                        isLocalSubmitting.value = false;
                        showToast(ShowToastOptions(title = "订单发布成功", icon = "success"));
                        setTimeout(fun(){
                            navigateBack(null);
                        }, 1500);
                        return;
                    }
                } catch (e: Throwable) {
                    // A failed route query is swallowed and falls through to the normal success
                    // tail.
                    handleSilentError(e, "支付路由查询");
                }
            }
            isLocalSubmitting.value = false;
            showToast(ShowToastOptions(title = "订单发布成功", icon = "success"));
            setTimeout(fun(){
                navigateBack(null);
            }, 1500);
        }
    } catch (e: Throwable) {
        // Any uncaught failure from either branch ends here; clearing the flag lets the user
        // retry.
        handlePageError(e, "提交订单", null);
        isLocalSubmitting.value = false;
    }
}
