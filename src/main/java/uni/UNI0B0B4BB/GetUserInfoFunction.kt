/*
 * Wraps seven dependencies into a no-argument function object, including a loading flag, a store
 * reader, a store-action caller and four helpers, and passes them all to a static function on
 * GenPackageAMyProfileIndex.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

internal class GetUserInfoFunction(
    private val loading: Ref<Boolean>,
    private val getUserInfoFromStore: () -> UTSJSONObject?,
    private val callUserStoreAction: (String, Any?) -> Boolean,
    private val getProp: (UTSJSONObject, String) -> String,
    private val updateFormData: (UTSJSONObject) -> Unit,
    private val getResponseCode: (Any?) -> Number,
    private val getResponseData: (Any?) -> UTSJSONObject?
) : () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        // The arguments go in the same order as the constructor parameters, and the promise is
        // returned without being wrapped or awaited.
        return GenPackageAMyProfileIndex.`setup$lambda$76$gen_getUserInfo_fn`(loading, getUserInfoFromStore, callUserStoreAction, getProp, updateFormData, getResponseCode, getResponseData)
    }
}
