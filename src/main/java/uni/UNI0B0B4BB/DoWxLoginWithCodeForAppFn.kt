/*
 * A (code: String) -> Unit callable that passes the captured handleWechatLoginInternal and the
 * code to GenPagesUserLoginIndex.genDoWxLoginWithCodeForAppFn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

internal class DoWxLoginWithCodeForAppFn(private val `handleWechatLoginInternal`: () -> UTSPromise<Unit>): (code: String) -> Unit {
    override fun invoke(code: String): Unit = GenPagesUserLoginIndex.genDoWxLoginWithCodeForAppFn(`handleWechatLoginInternal`, code)
}
