package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

/**
 * Wraps the page's WeChat login handler as a no-argument callback.
 */
fun handleWechatLogin(
    handleWechatLoginForAppImpl: kotlin.reflect.KFunction<Unit>,
    handleWechatLoginForWebImpl: () -> UTSPromise<Unit>
): () -> Unit = lambda@{
    // The app handler comes as a function reference; the web handler is a promise-returning
    // lambda.
    GenPagesUserLoginIndex.`setup$lambda$39$gen_handleWechatLogin_fn`(
        handleWechatLoginForAppImpl,
        handleWechatLoginForWebImpl
    )
}
