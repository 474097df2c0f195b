/*
 * Function1 holding the loginModeIndex and loginMode refs and passing both, with the chosen index,
 * to setupLambda24GenSwitchLoginModeFn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageALoginIndexSwitchLoginMode(
    val loginModeIndex: Ref<Number>,
    val loginMode: Ref<String>
): Function1<Number, Unit> {
    override fun invoke(index: Number): Unit {
        return GenPackageALoginIndex.setupLambda24GenSwitchLoginModeFn(loginModeIndex, loginMode, index)
    }
}
