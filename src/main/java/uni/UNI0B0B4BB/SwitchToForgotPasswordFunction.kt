/*
 * Holds one Ref<String> and hands it to GenPagesUserLoginIndex on every invoke.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class SwitchToForgotPasswordFunction(private val is_loginType: Ref<String>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_switchToForgotPassword_fn(this.is_loginType)
    }
}
