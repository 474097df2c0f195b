/*
 * Packs the loading and processing refs into a string callback that forwards each error string to
 * gen_handleWxLoginErrorForApp_fn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

internal class WxLoginErrorForApp(
    private val loading: Ref<Boolean>,
    private val isWxLoginProcessing: Ref<Boolean>,
) : (String) -> Unit {
    override fun invoke(res: String) {
        gen_handleWxLoginErrorForApp_fn(loading, isWxLoginProcessing, res)
    }
}
