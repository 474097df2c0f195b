/*
 * Keeps one Ref<Boolean> and passes it to GenPagesUserLoginIndex each time invoke runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class TogglePasswordVisibleFunction(private val is_showPassword: Ref<Boolean>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_togglePasswordVisible_fn(this.is_showPassword)
    }
}
