/*
 * Wraps the dependencies needed to load the user's profile into a reusable function object with no
 * arguments. The constructor stores the loading flag, the store accessors and the response
 * helpers. Each invoke passes them all to GenPagesUserMyProfileIndex.setupGetUserInfoFn and
 * returns the promise that it produces.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

class GetUserInfoAction : () -> UTSPromise<Unit> {
    private val loading: Ref<Boolean>
    private val getUserInfoFromStore: () -> UTSJSONObject?
    private val callUserStoreAction: (actionName: String, data: UTSJSONObject) -> Boolean
    private val getProp: (obj: UTSJSONObject, key: String) -> String
    private val updateFormData: (data: UTSJSONObject) -> Unit
    private val getResponseCode: (res: UTSJSONObject) -> Number
    private val getResponseData: (res: UTSJSONObject) -> UTSJSONObject
    constructor(loading: Ref<Boolean>, getUserInfoFromStore: () -> UTSJSONObject?, callUserStoreAction: (actionName: String, data: UTSJSONObject) -> Boolean, getProp: (obj: UTSJSONObject, key: String) -> String, updateFormData: (data: UTSJSONObject) -> Unit, getResponseCode: (res: UTSJSONObject) -> Number, getResponseData: (res: UTSJSONObject) -> UTSJSONObject) {
        this.loading = loading
        this.getUserInfoFromStore = getUserInfoFromStore
        this.callUserStoreAction = callUserStoreAction
        this.getProp = getProp
        this.updateFormData = updateFormData
        this.getResponseCode = getResponseCode
        this.getResponseData = getResponseData
    }
    /**
     * Each call runs the setup function again with the captured dependencies, so every call gets a
     * fresh promise.
     */
    override fun invoke(): UTSPromise<Unit> {
        return GenPagesUserMyProfileIndex.setupGetUserInfoFn(loading, getUserInfoFromStore, callUserStoreAction, getProp, updateFormData, getResponseCode, getResponseData)
    }
}
