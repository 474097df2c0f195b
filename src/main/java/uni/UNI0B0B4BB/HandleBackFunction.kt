/*
 * Captures the loginType Ref so that a no-argument back handler can pass it to
 * GenPackageALoginIndex's handleBack helper.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class HandleBackFunction : () -> Unit {
    val loginType: Ref<String>
    constructor(loginType: Ref<String>) {
        this.loginType = loginType
    }
    override fun invoke(): Unit {
        GenPackageALoginIndex.`setup$lambda$24$gen_handleBack_fn`(this.loginType)
    }
}
