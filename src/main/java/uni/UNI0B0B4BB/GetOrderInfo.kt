/*
 * Loads a guide order by id once the login state and token are ready, stores it in the page refs,
 * and decides where the page goes next. Orders counted as paid redirect to the payment success
 * page and closed orders switch to the order tab. Any other order, or a null one, sets
 * initDataFlag, saves the order id and schedules the callback held in triggerAutoPaymentFn. The
 * loading flag is set at the start and cleared in finally on every exit path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 获取订单信息
 */
internal class GetOrderInfo {
    suspend fun invoke(
        loading: Ref<Boolean>,
        getUserToken: Function0<String>,
        checkIsLogin: Function0<Boolean>,
        delay: Function1<Number, UTSPromise<Number>>,
        getObjNumber: Function2<UTSJSONObject, String, Number>,
        orderData: Ref<UTSJSONObject?>,
        updateOrderFields: Function1<UTSJSONObject?, Unit>,
        safeSetTimeout: Function2<Function0<Unit>, Number?, Number>,
        initDataFlag: Ref<Boolean>,
        orderKid: Ref<String>,
        getObjString: Function2<UTSJSONObject, String, String>,
        id: String,
        displayTotalMoney: Ref<String>,
        createTime: Ref<String>,
        shortKid: Ref<String>,
        triggerAutoPaymentFn: kotlin.jvm.internal.Ref.ObjectRef<Function0<Unit>?>
    ) {
        loading.value = true
        try {
            // If login is still not ready after five tries, the loop simply ends and the order
            // request is still sent.
            var tries: Number = 0
            // Wait up to five rounds of 500 ms for the login state and token
            while (tries < 5) {
                val tok = getUserToken()
                val ok = checkIsLogin()
                if (ok && tok != "") {
                    break
                }
                await(delay(500));
                tries = tries + 1;
            }
            val res = await(getGuiderOrderInfo(GetOrderParams(orderKid = id)));
            // When the response cannot be turned into a JSON object, the run branch shows the
            // generic failure toast.
            toJsonObj(res)?.let { resultObj ->
                if (numberEquals(getObjNumber(resultObj, "code"), 200)) {
                    val data = resultObj.get("data")
                    if (data != null) {
                        val od: UTSJSONObject? = toJsonObj(data);
                        // orderData and updateOrderFields receive the converted data before any
                        // status check, even when it is null.
                        orderData.value = od;
                        updateOrderFields(od);
                        if (od != null) {
                            // Status is read from orderStatu first, and a 0 there falls back to
                            // orderStatus; for example, orderStatu 0 with orderStatus 3 yields 3.
                            var osNum = getObjNumber(od, "orderStatu");
                            if (numberEquals(osNum, 0)) {
                                osNum = getObjNumber(od, "orderStatus");
                            }
                            val ordTypeNum = getObjNumber(od, "orderType");
                            val isCustom = numberEquals(ordTypeNum, ORDER_TYPE_CUSTOM) || numberEquals(ordTypeNum, ORDER_TYPE_GUIDE) || numberEquals(ordTypeNum, ORDER_TYPE_LINE);
                            // The order counts as paid when its status is at least
                            // ORDER_STATUS_PAID, unless it is ORDER_STATUS_CLOSED, or it is
                            // ORDER_STATUS_CONFIRMED on a custom, guide or line order, which stays
                            // payable.
                            if (osNum >= ORDER_STATUS_PAID && !numberEquals(osNum, ORDER_STATUS_CLOSED) && !(numberEquals(osNum, ORDER_STATUS_CONFIRMED) && isCustom)) {
                                showToast(ShowToastOptions(title = "订单已支付", icon = "none"));
                                try {
                                    // The order:dirty marker is written best-effort, so a storage
                                    // error never blocks the redirect.
                                    setStorageSync("order:dirty", JSON.stringify(OrderDirtyPayload()));
                                }
                                catch (e: Throwable) {}
                                // The URL is built when the 500 ms timer fires, so it uses
                                // whatever values the refs hold then.
                                safeSetTimeout({
                                    redirectTo(RedirectToOptions(
                                        url = "/pagesTrade/payment/payOrderSuccess/index?payMethod=1" + "&payMoney=" + displayTotalMoney.value + "&orderKid=" + orderKid.value + "&creatTime=" + createTime.value + "&shortKid=" + shortKid.value
                                    ));
                                }, 500);
                                // Returning here skips initDataFlag and the auto-payment callback;
                                // finally still clears loading.
                                return;
                            }
                            if (numberEquals(osNum, ORDER_STATUS_CLOSED)) {
                                showToast(ShowToastOptions(title = "订单已取消", icon = "none"));
                                safeSetTimeout({
                                    switchTab(SwitchTabOptions(url = "/pages/order/index"));
                                }, 1500);
                                return;
                            }
                        }
                        // This point is also reached when the order data is null, because the
                        // status checks only run for a non-null order.
                        initDataFlag.value = true;
                        try {
                            setStorageSync("pendingOrderKid", orderKid.value);
                        }
                        catch (e: Throwable) {}
                        // The callback is read only when the 100 ms timer fires, so a function
                        // assigned after this call still runs, and a null one is skipped.
                        safeSetTimeout(trigger@ fun() {
                            val fn = triggerAutoPaymentFn.element;
                            if (fn != null) {
                                fn();
                            }
                        }, 1000 / 10);
                    }
                }
                else {
                    // A non-200 code shows the server msg, or a default text when msg is empty.
                    val msg = getObjString(resultObj, "msg");
                    showToast(ShowToastOptions(title = if (msg != "") msg else "获取订单信息失败", icon = "none"));
                }
            } ?: run {
                showToast(ShowToastOptions(title = "获取订单信息失败", icon = "none"));
            }
        }
        catch (error: Throwable) {
            // Auth errors only clear loading; all other errors go to handlePageError together with
            // the loading ref.
            if (!isAuthError(error)) {
                handlePageError(error, "获取订单信息", loading);
            } else {
                loading.value = false;
            }
            return;
        }
        finally {
            loading.value = false;
        }
    }
}
