/*
 * A no-argument callable that passes the captured refs, the two loaders and a fixed searchTab to
 * GenPackageBSearchSearchResult.invokeLambda55. The refs are read when it is invoked, not when it
 * is built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class GenPackageBSearchSearchResultLambda55 (
    private val featureRef: Ref<Number>,
    private val clearFlag: Ref<Number>,
    private val loadData: (inputtext: String, searchTab: Number) -> Any?,
    private val searchTab: Number,
    private val keyword: Ref<String>,
    private val loadDefaultData: (inputtext: String, searchTab: Number, errType: String) -> Unit,
    private val pageNumber: Ref<Number>) : () -> Any? {
    override fun invoke(): Any? {
        return GenPackageBSearchSearchResult.invokeLambda55(featureRef, clearFlag, loadData, searchTab, keyword, loadDefaultData, pageNumber)
    }
}
