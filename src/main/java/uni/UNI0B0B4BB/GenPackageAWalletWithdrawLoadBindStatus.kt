/*
 * Loads the user's WeChat and Alipay cashout binding status and writes the results into reactive
 * refs that the caller owns. A busy ref stops overlapping runs, and a modal loading dialog covers
 * the network call. On a successful response, a saved default method is restored only if it
 * belongs to the same userKid and that account is bound; otherwise a sole bound method is chosen.
 * Any failure sets both bound flags to false.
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

suspend fun loadBindStatus(userKid: Ref<String>, isLoadingBindStatus: Ref<Boolean>, wechatBound: Ref<Boolean>, alipayBound: Ref<Boolean>, DEFAULT_WITHDRAW_METHOD_KEY: String, selectedMethod: Ref<Number>) {
    // An empty userKid or a load already in progress returns at once and leaves every ref
    // unchanged.
    if (userKid.value == "" || isLoadingBindStatus.value) {
        return
    }
    isLoadingBindStatus.value = true;
    var loadingShown = false;
    try {
        console.log("开始加载绑定状态，用户ID:", userKid.value);
        showLoading(ShowLoadingOptions(title = "加载中...", mask = true));
        // loadingShown records whether hideLoading is still owed, so the finally block hides the
        // dialog only if the early hide never ran.
        loadingShown = true;
        val currentUserKid = userKid.value;
        val params: UTSJSONObject = object : UTSJSONObject() {
            open var userKid: String = currentUserKid
        };
        val res = getCashoutBindStatus(params).await();
        console.log("绑定状态API响应:", res);

        hideLoading();
        loadingShown = false;

        // 接口返回 code 为 200 且带 data 时视为成功
        val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
        // The code is checked by its string form, and data must be present, or the branch below
        // resets both flags.
        if (resObj["code"] != null && resObj["code"].toString(10) == "200" && resObj["data"] != null) {
            val data = JSON.parse(JSON.stringify(resObj["data"])) as UTSJSONObject;
            // Only a value whose string form is "true" counts as bound; a missing field or any
            // other value gives false.
            wechatBound.value = data["wechat"] != null && data["wechat"].toString(10) == "true";
            alipayBound.value = data["alipay"] != null && data["alipay"].toString(10) == "true";
            console.log("绑定状态加载成功: wechat=", wechatBound.value, "alipay=", alipayBound.value);

            // 加载用户上次选择的提现方式（范围限定：仅相同 userKid 生效）
            try {
                val savedMethod = getStorageSync(DEFAULT_WITHDRAW_METHOD_KEY);
                if (savedMethod != null && savedMethod != "") {
                    var savedMethodValue: Number = 0;
                    // The stored value is serialized and parsed again so its userKid and method
                    // fields can be read as a JSON object.
                    val savedStr = JSON.stringify(savedMethod);
                    val savedUserKid: String;
                    if (savedStr != null && savedStr != "" && savedStr != "null") {
                        val savedObj = JSON.parse(savedStr) as UTSJSONObject;
                        val savedUserKidValue = savedObj["userKid"];
                        savedUserKid = if (savedUserKidValue != null) savedUserKidValue.toString(10) else "";
                        val savedMethodRaw = savedObj["method"];
                        if (savedMethodRaw != null) {
                            // A non-numeric method leaves savedMethodValue at 0, which fails the
                            // check below. For example, method "20" with Alipay bound selects 20,
                            // but it restores nothing if Alipay is unbound.
                            val parsedMethod = parseInt(savedMethodRaw.toString(10));
                            if (!isNaN(parsedMethod)) {
                                savedMethodValue = parsedMethod;
                            }
                        }
                    } else {
                        savedUserKid = "";
                    }
                    if (savedUserKid != "" && savedUserKid == userKid.value && savedMethodValue > 0) {
                        if (numberEquals(savedMethodValue, 10) && wechatBound.value) {
                            selectedMethod.value = 10;
                            console.log("已恢复默认提现方式: 微信");
                        } else if (numberEquals(savedMethodValue, 20) && alipayBound.value) {
                            selectedMethod.value = 20;
                            console.log("已恢复默认提现方式: 支付宝");
                        }
                    }
                }
            } catch (e: Throwable) {
                console.error("加载默认提现方式失败:", e);
            }

            // 如果仍未选择，只绑定了一种方式时默认选中它
            if (numberEquals(selectedMethod.value, 0)) {
                if (wechatBound.value && !alipayBound.value) {
                    selectedMethod.value = 10;
                } else if (alipayBound.value && !wechatBound.value) {
                    selectedMethod.value = 20;
                }
            }
        } else {
            console.error("获取绑定状态失败");
            wechatBound.value = false;
            alipayBound.value = false;
        }
    } catch (e: Throwable) {
        console.error("加载绑定状态失败:", e);
        wechatBound.value = false;
        alipayBound.value = false;
    } finally {
        // 只有 loadingShown 为 true 时才需要隐藏弹窗
        if (loadingShown) {
            hideLoading();
        }
        // Clearing the busy flag in finally lets later calls run after an error.
        isLoadingBindStatus.value = false;
    }
}
