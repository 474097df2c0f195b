/*
 * Builds a no-argument callback that forwards the captured agreement check, refs and login
 * callbacks to the page's one-click login function each time it is invoked.
 */
package uni.UNI0B0B4BB

/**
 * Wraps the page's one-click login handler as a no-argument callback.
 */
fun handleOneClickLogin(
    checkAgreement: kotlin.reflect.KFunction<Boolean>,
    loading: io.dcloud.uniapp.vue.Ref<Boolean>,
    loadingText: io.dcloud.uniapp.vue.Ref<String>,
    isMounted: io.dcloud.uniapp.vue.Ref<Boolean>,
    saveUserInfo: kotlin.reflect.KFunction<Unit>,
    initWebSocketByStorage: kotlin.reflect.KFunction<Unit>,
    navigationTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    navigateAfterLogin: kotlin.reflect.KFunction<Unit>
): () -> Unit = lambda@{
    // Nothing runs when the wrapper is built; the refs are passed through and read only when the
    // callback fires.
    GenPagesUserLoginIndex.`setup$lambda$39$gen_handleOneClickLogin_fn`(
        checkAgreement,
        loading,
        loadingText,
        isMounted,
        saveUserInfo,
        initWebSocketByStorage,
        navigationTimerId,
        navigateAfterLogin
    )
}
