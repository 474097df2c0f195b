/*
 * Holds the login page's state refs and step functions, and calling it passes them all, in the
 * same order, to GenPagesUserLoginIndex.gen_handleWechatLoginForAppImpl_fn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

/**
 * Being a () -> Unit, an instance can be stored or passed as a plain no-argument handler.
 */
internal class HandleWechatLoginForAppImpl(
    private val loading: Ref<Boolean>,
    private val isWxLoginProcessing: Ref<Boolean>,

    private val checkAgreement: KFunction<Boolean>,
    private val loadingText: Ref<String>,
    private val handleWechatLoginInternal: () -> UTSPromise<Unit>,
    private val getWechatAuthCodeWrapper: KFunction<Unit>,
    private val doWxLoginWithCodeForApp: KFunction<Unit>,
    private val handleWxLoginErrorForApp: KFunction<Unit>
) : () -> Unit {
    override fun invoke() {
        // Nothing runs at construction; every call reads the captured refs afresh.
        return GenPagesUserLoginIndex.gen_handleWechatLoginForAppImpl_fn(
            this.loading,
            this.isWxLoginProcessing,
            this.checkAgreement,
            this.loadingText,
            this.handleWechatLoginInternal,
            this.getWechatAuthCodeWrapper,
            this.doWxLoginWithCodeForApp,
            this.handleWxLoginErrorForApp
        )
    }
}
