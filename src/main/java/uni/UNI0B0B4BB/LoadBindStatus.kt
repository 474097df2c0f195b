/*
 * Loads a user's withdrawal binding status from the backend and writes the results into reactive
 * refs shared with the caller. Those refs hold the WeChat and Alipay bound flags, the account
 * strings, the Alipay name and the selected withdrawal method. A guard ref stops overlapping
 * loads, and the loading indicator is hidden again on every exit path. After a 200 response with
 * data, the selection comes from the backend default first, then from a locally stored default for
 * this user, then from auto-picking the single bound method. On a non-200 response or a thrown
 * error, only the two bound flags are cleared; the account strings and the selection keep their
 * earlier values.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

suspend fun loadBindStatus(
    userKid: Ref<String>,
    isLoadingBindStatus: Ref<Boolean>,
    wechatBound: Ref<Boolean>,
    alipayBound: Ref<Boolean>,
    wechatAccount: Ref<String>,
    alipayAccount: Ref<String>,
    alipayName: Ref<String>,
    selectedMethod: Ref<Number>,
    defaultWithdrawMethodKey: String
) {
    // Returns without touching any ref when no user id is set or a load is already running; the
    // flag is cleared only in the finally block, so a second call is dropped rather than queued.
    if (userKid.value == "" || isLoadingBindStatus.value) {
        return
    }
    isLoadingBindStatus.value = true;
    var loadingShown = false;
    try {
        console.log("开始加载绑定状态，用户ID:", userKid.value);

        // 显示加载提示
        showLoading(ShowLoadingOptions("加载中...", true));
        // loadingShown lets finally hide the indicator only if it is still up; it is reset after
        // the explicit hide below, and stays true if the await throws.
        loadingShown = true;
        val params = GetCashoutBindStatusParams();
        params.userKid = userKid.value;
        val res = await(getCashoutBindStatus(params))
        console.log("绑定状态API响应:", res);
        hideLoading()
        loadingShown = false;
        // 通过序列化复制响应对象
        val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
        // A response with code 200 but no data field still takes the failure branch and clears
        // both bound flags.
        if (resData["code"] != null && resData["code"].toString(10) == "200" && resData["data"] != null) {
            val dataMap = JSON.parse(JSON.stringify(resData["data"])) as UTSJSONObject;

            // 更新绑定状态和账号
            wechatBound.value = dataMap["wechat"] != null && dataMap["wechat"].toString(10) == "true";
            alipayBound.value = dataMap["alipay"] != null && dataMap["alipay"].toString(10) == "true";

            // 保存账号信息
            if (dataMap["wechatAccount"] != null && dataMap["wechatAccount"].toString(10) != "") {
                wechatAccount.value = dataMap["wechatAccount"].toString(10);
            } else {
                wechatAccount.value = "";
            }
            if (dataMap["alipayAccount"] != null && dataMap["alipayAccount"].toString(10) != "") {
                alipayAccount.value = dataMap["alipayAccount"].toString(10);
            } else {
                alipayAccount.value = "";
            }
            if (dataMap["alipayName"] != null && dataMap["alipayName"].toString(10) != "") {
                alipayName.value = dataMap["alipayName"].toString(10);
            } else {
                alipayName.value = "";
            }

            // 更新默认提现方式
            // 优先使用后端返回的默认方式，如果没有则使用本地存储的
            var backendDefaultMethod: Number = 0;
            if (dataMap["defaultMethod"] != null) {
                // A non-numeric value leaves the default at 0, which means "none" below; for
                // example "2" parses to 2, while "abc" gives NaN and keeps 0.
                val parsed = parseInt(dataMap["defaultMethod"].toString(10));
                if (!isNaN(parsed)) {
                    backendDefaultMethod = parsed;
                }
            }

            console.log("绑定状态加载成功: wechat=", wechatBound.value, "alipay=", alipayBound.value, "wechatAccount=", wechatAccount.value, "alipayAccount=", alipayAccount.value, "backendDefaultMethod=", backendDefaultMethod);

            // 如果后端有默认方式，优先使用后端的
            if (backendDefaultMethod > 0) {
                if (numberEquals(backendDefaultMethod, WITHDRAW_METHOD_WECHAT) && wechatBound.value) {
                    selectedMethod.value = WITHDRAW_METHOD_WECHAT;
                    console.log("已设置后端默认提现方式: 微信");
                } else if (numberEquals(backendDefaultMethod, WITHDRAW_METHOD_ALIPAY) && alipayBound.value) {
                    selectedMethod.value = WITHDRAW_METHOD_ALIPAY;
                    console.log("已设置后端默认提现方式: 支付宝");
                }
            } else {
                // 如果后端没有默认方式，尝试从本地存储恢复
                try {
                    val storage = getStorageSync(defaultWithdrawMethodKey);
                    if (storage != null && storage != "") {
                        // The stored value is round-tripped through JSON before userKid and method
                        // are read from it; any exception here is caught below.
                        val storageStr = JSON.stringify(storage as Any) ?: "";
                        var savedUserKid = "";
                        var savedMethod: Number = 0;
                        if (storageStr != "" && storageStr != "null") {
                            val parsed = JSON.parse(storageStr) as UTSJSONObject;
                            if (parsed["userKid"] != null) {
                                savedUserKid = parsed["userKid"].toString(10);
                            }
                            if (parsed["method"] != null) {
                                val parsedMethod = parseInt(parsed["method"].toString(10));
                                if (!isNaN(parsedMethod)) {
                                    savedMethod = parsedMethod;
                                }
                            }
                        }

                        // 只有当保存的userKid匹配且方式有效时才设置
                        if (savedUserKid != "" && savedUserKid == userKid.value && savedMethod > 0) {
                            if (numberEquals(savedMethod, WITHDRAW_METHOD_WECHAT) && wechatBound.value) {
                                selectedMethod.value = WITHDRAW_METHOD_WECHAT;
                                console.log("已恢复默认提现方式: 微信");
                            } else if (numberEquals(savedMethod, WITHDRAW_METHOD_ALIPAY) && alipayBound.value) {
                                selectedMethod.value = WITHDRAW_METHOD_ALIPAY;
                                console.log("已恢复默认提现方式: 支付宝");
                            }
                        }
                    }
                } catch (storageErr: Throwable) {
                    // Storage errors are reported through handleSilentError and never reach the
                    // outer catch, so the bound flags from the response are kept.
                    handleSilentError(storageErr, "加载默认提现方式");
                }
            }

            // 如果没有选择方式且只有一个绑定了，自动选择
            if (numberEquals(selectedMethod.value, 0)) {
                if (wechatBound.value && !alipayBound.value) {
                    selectedMethod.value = WITHDRAW_METHOD_WECHAT;
                } else if (alipayBound.value && !wechatBound.value) {
                    selectedMethod.value = WITHDRAW_METHOD_ALIPAY;
                }
            }
        } else {
            console.error("API响应码不是200")
            // API失败，只显示未绑定（不使用默认值）
            wechatBound.value = false;
            alipayBound.value = false;
        }
    } catch (err: Throwable) {
        // Any error from the request or parsing ends here, and both flags are reset so the page
        // shows nothing as bound.
        handlePageError(err, "加载绑定状态", null);
        // 出错时只显示未绑定（不使用默认值）
        wechatBound.value = false;
        alipayBound.value = false;
    } finally {
        if (loadingShown) {
            hideLoading();
        }
        // Released in finally so a later call can load again after an error.
        isLoadingBindStatus.value = false;
    }
}
