/*
 * Runs the web WeChat login. It returns early if a login is already running or the agreement check
 * fails. It saves the agreement status and drops a cached code that is marked as used. It then
 * logs in with a cached code, or asks for a new code through callbacks. The shared loading flag is
 * cleared by the finally block only when no callback is pending, because a pending callback clears
 * it later itself.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun handleWechatLoginForWebImpl(
    loading: Ref<Boolean>,
    isWxLoginProcessing: Ref<Boolean>,
    checkAgreement: () -> Boolean,
    loadingText: Ref<String>,
    handleWechatLoginInternal: () -> UTSPromise<Unit>,
    getWechatAuthCodeWrapper: (onSuccessCallback: (String) -> Unit, onErrorCallback: (String) -> Unit) -> Unit
): Unit {
    // Either flag blocks a second start, so repeated taps during a login only show a toast.
    if (loading.value || isWxLoginProcessing.value) {
        showToast("登录正在进行中，请稍候")
        return
    }
    if (!checkAgreement()) {
        return
    }
    saveAgreementStatus()

    // 检查 code 是否已使用
    if (isWxCodeUsed() && getWxCodeFromCache() != "") {
        clearWxCodeCache()
    }

    // Read after the possible clear, so a used code counts as empty here.
    val wxCodeFromCache = getWxCodeFromCache()
    // Set only just before returning with a callback pending, so the finally block can tell the
    // two paths apart.
    var waitingForCode = false
    try {
        loading.value = true
        loadingText.value = "微信登录中..."

        if (wxCodeFromCache != "") {
            // 使用 code 登录
            handleWechatLoginInternal().await()
        } else {
            // 直接获取 code 后登录
            getWechatAuthCodeWrapper(
                { code ->
                    saveWxCodeToCache(code)
                    // Loading is reset once the returned promise settles.
                    handleWechatLoginInternal().`finally`(fun(){
                        loading.value = false
                    })
                },
                { errorMessage ->
                    showErrorToast(errorMessage)
                    loading.value = false
                },
            )
            // The callbacks reset loading, so the finally block leaves it set.
            waitingForCode = true
            return
        }
    } catch (e: Throwable) {
        handleSilentError(e, "微信登录(Web)")
        var errorMessage: String = "微信登录失败"
        // A null or empty message keeps the default text.
        if (e.message != null && e.message!!.isNotEmpty()) {
            errorMessage = e.message!!
        }

        // A code-related failure drops the cached code and fetches a new one once. Failures of
        // that retry are handled only by its callbacks and do not come back to this catch.
        if (isWxCodeError(errorMessage)) {
            clearWxCodeCache()
            getWechatAuthCodeWrapper(
                { code ->
                    saveWxCodeToCache(code)
                    handleWechatLoginInternal().`finally`(fun(){
                        loading.value = false
                    })
                },
                { errMsg ->
                    showErrorToast(errMsg)
                    loading.value = false
                },
            )
            // Returning from the catch still runs the finally block, which now leaves loading set.
            waitingForCode = true
            return
        } else {
            showErrorToast(errorMessage)
        }
    } finally {
        // For example, after a cached-code login that succeeds, the flag is false here, so loading
        // is cleared.
        if (!waitingForCode) {
            loading.value = false
        }
    }
}
