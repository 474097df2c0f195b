/*
 * Function0 that keeps the loginType ref and passes it to setupLambda24GenSwitchToPhoneLoginFn on
 * each call.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageALoginIndexSwitchToPhoneLogin(
    val loginType: Ref<String>
): Function0<Unit> {
    override fun invoke(): Unit {
        return GenPackageALoginIndex.setupLambda24GenSwitchToPhoneLoginFn(loginType)
    }
}
