/*
 * Keeps one Ref<Boolean> and passes it to GenPagesUserLoginIndex each time invoke runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class ToggleNewPasswordVisibleFunction(private val is_showNewPassword: Ref<Boolean>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_toggleNewPasswordVisible_fn(this.is_showNewPassword)
    }
}
