/*
 * Stores a Ref<Boolean> at construction, and each invoke hands that same Ref to
 * GenPagesUserLoginIndex.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class ToggleConfirmPasswordVisibleFunction(private val is_showConfirmPassword: Ref<Boolean>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesUserLoginIndex.gen_toggleConfirmPasswordVisible_fn(this.is_showConfirmPassword)
    }
}
