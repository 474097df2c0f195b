/*
 * Adapts a callback that takes a code string: each call passes the stored login routine and the
 * code to GenPackageALoginIndex's doWxLoginWithCodeForApp helper.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

class DoWxLoginWithCodeForAppFunction : (String) -> Unit {
    /**
     * It is never called in this class, only forwarded with each code.
     */
    val handleWechatLoginInternal: () -> UTSPromise<Unit>
    constructor(handleWechatLoginInternal: () -> UTSPromise<Unit>) {
        this.handleWechatLoginInternal = handleWechatLoginInternal
    }
    override fun invoke(code: String): Unit {
        GenPackageALoginIndex.`setup$lambda$24$gen_doWxLoginWithCodeForApp_fn`(this.handleWechatLoginInternal, code)
    }
}
