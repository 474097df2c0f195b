/*
 * Starts web WeChat login, reusing a cached auth code when there is one and otherwise fetching a
 * new one through getWechatAuthCodeWrapper. The call ends early if a login is already running, as
 * shown by loading or isWxLoginProcessing, or if the agreement is declined. With a cached code,
 * the login is awaited inside the try. Otherwise the success and error callbacks take over
 * clearing loading, and pendingAsync records that hand-off so the finally block leaves loading
 * set.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction2

suspend fun handleWechatLoginForWebCoroutine(loading: Ref<Boolean>, isWxLoginProcessing: Ref<Boolean>, checkAgreement: KFunction0<Boolean>, loadingText: Ref<String>, handleWechatLoginInternal: () -> UTSPromise<Unit>, getWechatAuthCodeWrapper: KFunction2<(String) -> Unit, (String) -> Unit, Unit>) {
    if (loading.value || isWxLoginProcessing.value) {
        showToast("登录正在进行中，请稍候")
        return
    }
    if (!checkAgreement()) {
        return
    }
    saveAgreementStatus()
    // A code marked as used is dropped so it is not sent again; an empty cache needs no clearing.
    if (isWxCodeUsed() && getWxCodeFromCache() != "") {
        clearWxCodeCache()
    }
    val currentWxCode = getWxCodeFromCache()
    var pendingAsync = false
    try {
        loading.value = true
        loadingText.value = "微信登录中..."
        if (currentWxCode != "") {
            handleWechatLoginInternal().await()
        } else {
            // This branch is not awaited. Loading is cleared once the login started by the callback
            // settles.
            getWechatAuthCodeWrapper(fun(newCode: String){
                saveWxCodeToCache(newCode)
                handleWechatLoginInternal().`finally`(fun(){
                    loading.value = false
                })
            }
            , fun(errMsg: String){
                showErrorToast(errMsg)
                loading.value = false
            }
            )
            // Set only after the wrapper returns, so if the wrapper throws, the catch runs with
            // pendingAsync still false.
            pendingAsync = true
        }
    }
     catch (error: Throwable) {
        console.error("❌ [WEB] 微信登录失败:", error)
        var errMsg: String = "微信登录失败"
        // A null or empty message keeps the generic text.
        if (error.message != null && error.message != "") {
            errMsg = error.message.toString_number_nullable()
        }
        // A stale or already used code: fetch a fresh one and retry
        if (isWxCodeError(errMsg)) {
            clearWxCodeCache()
            getWechatAuthCodeWrapper(fun(newCode: String){
                saveWxCodeToCache(newCode)
                handleWechatLoginInternal().`finally`(fun(){
                    loading.value = false
                })
            }
            , fun(retryErrMsg: String){
                showErrorToast(retryErrMsg)
                loading.value = false
            }
            )
            pendingAsync = true
        } else {
            showErrorToast(errMsg)
        }
    }
     finally {
        if (!pendingAsync) {
            loading.value = false
        }
    }
}
