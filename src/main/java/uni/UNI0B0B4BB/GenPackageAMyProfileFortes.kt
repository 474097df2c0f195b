/*
 * Builds a page that loads the current user's forte tags from the server, lets the user toggle
 * them, and posts the selected tag kids back. On mount, loadFortes checks login and posts a
 * QueryParamsJson. It then pulls the fortes array out of the serialized response by regex and
 * turns each item into a ForteOptionRaw inside the shared forteOptions ref. Tapping a tag flips
 * isSelected on that same object, and the computed selectedFortes and sortedFortes are derived
 * from it. handleSave rejects an empty selection, posts a SavePayloadJson built from those
 * computed values, and navigates back after a delay. The returned render function switches between
 * loading, empty and list views, styled by the class map in styles0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.match
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPackageAMyProfileFortes : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; every ref, computed value and handler below lives in this
         * closure, and the lambda it returns is the render function that Vue calls again whenever
         * the values it reads change.
         */
        var setup: (fortes: GenPackageAMyProfileFortes) -> Any? = fun(fortes: GenPackageAMyProfileFortes): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMyProfileFortes
            val _cache = __ins.renderCache
            // Reads a string field by serializing item to JSON and matching "key":"value". Only a
            // quoted, non-empty string value matches, so a field holding a number, a boolean or an
            // empty string gives "". A null item or any thrown error also gives "". Example:
            // {"kid":"a1","labelName":"Hiking"} with key "labelName" gives "Hiking". The first
            // match in the text wins, even if it sits in a nested object.
            val getProp = fun(item: Any?, key: String): String {
                try {
                    val itemStr = if (item != null) {
                        JSON.stringify(item)
                    } else {
                        ""
                    }
                    if (itemStr == null || itemStr == "") {
                        return ""
                    }
                    // The key is spliced into the pattern without escaping, so it must contain no
                    // regex metacharacters; the only callers pass kid, labelName and isSelected.
                    val pattern = UTSRegExp("\"" + key + "\"\\s*:\\s*\"([^\"]+)\"")
                    val match = itemStr.match(pattern)
                    return if (match != null && match[1] != null) {
                        match[1].toString()
                    } else {
                        ""
                    }
                }
                 catch (e: Throwable) {
                    return ""
                }
            }
            val userStore = useUserStore()
            // Gets the user kid by serializing the whole store and taking the first "kid" string
            // found anywhere in it. With no match, or on error, it is "". Both request payloads
            // read this value.
            val currentUserKid = computed(fun(): String {
                try {
                    val userJsonStr = JSON.stringify(userStore)
                    val userMatch = if (userJsonStr != null && userJsonStr != "") userJsonStr.match(UTSRegExp("\"kid\"\\s*:\\s*\"([^\"]+)\"", "")) else null
                    val userKid = if (userMatch != null && userMatch[1] != null) {
                        userMatch[1].toString()
                    } else {
                        null
                    }
                    return if (userKid != null && userKid != "") {
                        userKid
                    } else {
                        ""
                    }
                }
                 catch (e: Throwable) {
                    return ""
                }
            })
            // True from just after the login check until loadFortes finishes, whether it succeeds
            // or fails; it drives the loading view.
            val loading = ref(false)
            // Mirrors an in-flight save and is bound to the save button's loading prop.
            val saving = ref(false)
            // The only store of the tag list: loadFortes replaces it as a whole, and onToggle
            // changes its items in place.
            val forteOptions = ref(UTSArray<ForteOption>())
            // Feeds the header badge count, the empty-selection guard in handleSave, and the kids
            // sent in SavePayloadJson.
            val selectedFortes = computed(fun(): UTSArray<ForteOption> {
                return forteOptions.value.filter(fun(option): Boolean {
                    return option.isSelected
                }
                )
            }
            )
            // Selected tags first
            val sortedFortes = computed(fun(): UTSArray<ForteOption> {
                // slice() copies first because sort works in place and would otherwise reorder
                // forteOptions itself. The comparator returns 1 when only b is selected, -1 when
                // only a is, and 0 otherwise. Example: a unselected and b selected gives 1 - 0 =
                // 1, so b is placed before a.
                return forteOptions.value.slice().sort(fun(a, b): Number {
                    return (if (b.isSelected) 1 else 0) - (if (a.isSelected) 1 else 0)
                }
                )
            }
            )
            // Resolves false when the login check fails or no user id is available. In that case
            // it shows a toast and opens the login page 1000 ms later. Each caller must stop when
            // it gets false.
            val ensureLogin = fun(): UTSPromise<Boolean> {
                return wrapUTSPromise(suspend w@{
                    val isLogin = checkUserLoginReliable() as Boolean
                    val userId = getCurrentUserIdReliable()
                    if (!isLogin || userId == null || userId == "") {
                        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                        setTimeout(fun(){
                            navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                        }
                        , 1000)
                        return@w false
                    }
                    return@w true
                }
                )
            }
            // Does nothing unless logged in. Request or parse failures are caught: parse failures
            // empty the list, while a request failure logs, shows a toast and leaves forteOptions
            // as it was.
            val loadFortes = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val logined = ensureLogin().await()
                    if (!logined) {
                        return@w
                    }
                    loading.value = true
                    try {
                        // The params object is serialized and parsed back, so request.post
                        // receives parsed JSON rather than the class instance; an empty
                        // serialization falls back to an empty object.
                        val params = QueryParamsJson(currentUserKid)
                        val paramsStr = JSON.stringify(params)
                        val paramsJson = if (paramsStr != null && paramsStr != "") {
                            JSON.parse(paramsStr) as Any
                        } else {
                            UTSJSONObject()
                        }
                        // A rejection jumps to the outer catch, skipping the parsing below, so the
                        // previous tag list stays on screen.
                        val response = request.post("/user/userForte/queryUserForte", paramsJson, true).await()
                        val responseStr = if (response != null) {
                            JSON.stringify(response)
                        } else {
                            ""
                        }
                        var fortes: UTSArray<Any> = UTSArray()
                        if (responseStr != null) {
                            try {
                                if (responseStr != "") {
                                    // Looks for a "fortes" array anywhere in the serialized
                                    // response. The lazy [\s\S]*?\] stops at the first closing
                                    // bracket, so the captured text is a whole array only when the
                                    // list holds no nested arrays.
                                    var fortesStr = responseStr.match(UTSRegExp("\"fortes\"\\s*:\\s*(\\[[\\s\\S]*?\\])", ""))
                                    if (fortesStr == null) {
                                        fortesStr = responseStr.match(UTSRegExp("\"data\"\\s*:\\s*\\{[\\s\\S]*?\"fortes\"\\s*:\\s*(\\[[\\s\\S]*?\\])[\\s\\S]*?\\}", ""))
                                    }
                                    if (fortesStr != null && fortesStr[1] != null) {
                                        try {
                                            val fortesJsonStr = fortesStr[1].toString()
                                            // If the captured text fails to parse, fortes stays
                                            // empty instead of aborting the load.
                                            fortes = if (fortesJsonStr != null && fortesJsonStr != "") {
                                                JSON.parse(fortesJsonStr) as UTSArray<Any>
                                            } else {
                                                UTSArray()
                                            }
                                        }
                                         catch (e: Throwable) {
                                            fortes = UTSArray()
                                        }
                                    }
                                }
                            }
                             catch (e: Throwable) {
                                fortes = UTSArray()
                            }
                        }
                        // When no array was found, fortes is still the empty array, so
                        // forteOptions is cleared and the empty tip shows.
                        if (UTSArray.isArray(fortes)) {
                            val normalized = UTSArray<ForteOption>()
                            var i: Number = 0
                            // An item that throws is dropped without stopping the loop, and i
                            // still advances past it.
                            while(i < fortes.length){
                                val item = fortes[i]
                                try {
                                    val tempKid = getProp(item, "kid")
                                    val tempName = getProp(item, "labelName")
                                    val tempIsSelected = getProp(item, "isSelected")
                                    // Only the string values "true" or "1" select a tag; any other
                                    // text, and a missing field, leave it unselected.
                                    val isSelected = tempIsSelected == "true" || tempIsSelected == "1"
                                    val normalizedItem = ForteOptionRaw(kid = tempKid, name = tempName, isSelected = isSelected) as ForteOption
                                    // Items with no usable labelName are skipped, because an empty
                                    // name would render a blank tag.
                                    if (normalizedItem.name != null && normalizedItem.name != "") {
                                        normalized.push(normalizedItem)
                                    }
                                }
                                 catch (e: Throwable) {}
                                i++
                            }
                            forteOptions.value = normalized
                        }
                    }
                     catch (e: Throwable) {
                        console.error("加载擅长标签失败", e)
                        showToast(ShowToastOptions(title = "加载失败，请稍后重试", icon = "none"))
                    }
                     finally {
                        loading.value = false
                    }
                }
                )
            }
            // Changes the option object held in forteOptions. sortedFortes copies only the array,
            // not its items, so the same object is flipped. selectedFortes and sortedFortes then
            // recompute, and a newly selected tag moves to the front.
            val onToggle = fun(option: ForteOption){
                option.isSelected = !option.isSelected
            }
            // The guards run in order, login first and then a non-empty selection, so a rejected
            // attempt never sets saving.
            val handleSave = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val logined = ensureLogin().await()
                    if (!logined) {
                        return@w
                    }
                    // Shows a toast and returns when nothing is selected, so a save always sends
                    // at least one kid.
                    if (selectedFortes.value.length == null || numberEquals(selectedFortes.value.length, 0)) {
                        showToast(ShowToastOptions(title = "请至少选择一个擅长标签", icon = "none"))
                        return@w
                    }
                    saving.value = true
                    try {
                        // The payload is built from the current selection, so toggles made while
                        // the request is in flight are not sent.
                        val params = SavePayloadJson(currentUserKid, selectedFortes)
                        val paramsStr = JSON.stringify(params)
                        val paramsJson = if (paramsStr != null && paramsStr != "") {
                            JSON.parse(paramsStr) as Any
                        } else {
                            UTSJSONObject()
                        }
                        // A rejection skips the success toast and the navigation and shows the
                        // failure toast instead; saving is cleared in finally either way.
                        request.post("/user/userForte/addUserForte", paramsJson, true).await()
                        showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                        // The 1200 ms delay lets the success toast show before leaving the page;
                        // an error thrown by navigateBack is swallowed.
                        setTimeout(fun(){
                            try {
                                navigateBack(null)
                            }
                             catch (e: Throwable) {}
                        }
                        , 1200)
                    }
                     catch (e: Throwable) {
                        console.error("保存擅长标签失败", e)
                        showToast(ShowToastOptions(title = "保存失败，请重试", icon = "none"))
                    }
                     finally {
                        saving.value = false
                    }
                }
                )
            }
            // The first load is started here on mount, after setup has created the refs it writes
            // to.
            onMounted(fun(){
                loadFortes()
            }
            )
            // The badge shows only when at least one tag is selected, because isTrue treats a
            // length of 0 as false.
            return fun(): Any? {
                return _cE("view", _uM("class" to "fortes-page"), _uA(
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-icon"), "⭐"),
                            _cE("view", _uM("class" to "section-info"), _uA(
                                _cE("text", _uM("class" to "section-title"), "擅长标签"),
                                _cE("text", _uM("class" to "section-subtitle"), "选择您作为向导的专业技能")
                            )),
                            if (isTrue(selectedFortes.value.length)) {
                                _cE("view", _uM("key" to 0, "class" to "section-badge"), _uA(
                                    _cE("text", null, _tD(selectedFortes.value.length), 1 /* TEXT */)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "tags-container"), _uA(
                            if (isTrue(loading.value)) {
                                _cE("view", _uM("key" to 0, "class" to "tag-loading"), "加载中...")
                            } else if (numberEquals(forteOptions.value.length, 0)) {
                                _cE("view", _uM("key" to 1, "class" to "empty-tip"), "暂无擅长标签数据")
                            } else {
                                // Iterates sortedFortes, not forteOptions, so selected tags render
                                // first. Each tag is keyed by its kid, and items with no kid all
                                // share the key "".
                                _cE(Fragment, _uM("key" to 2), RenderHelpers.renderList(sortedFortes.value, fun(option, _, __index, _cached): Any {
                                    return _cE("view", _uM("key" to option.kid, "class" to _nC(_uA(
                                        "tag-item",
                                        _uM("selected" to option.isSelected)
                                    )), "onClick" to fun(){
                                        onToggle(option)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "tag-text"), _tD(option.name), 1 /* TEXT */),
                                        if (isTrue(option.isSelected)) {
                                            // The close mark uses the stop modifier so one tap
                                            // toggles once. Without it, the click would also reach
                                            // the tag's own handler and flip the option back.
                                            _cE("text", _uM("key" to 0, "class" to "tag-close", "onClick" to withModifiers(fun(){
                                                onToggle(option)
                                            }
                                            , _uA(
                                                "stop"
                                            ))), " ✕ ", 8 /* PROPS */, _uA(
                                                "onClick"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 10 /* CLASS, PROPS */, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128 /* KEYED_FRAGMENT */)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "save-section"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "loading" to saving.value, "onClick" to handleSave), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                " 保存设置 "
                            )
                        }
                        ), "_" to 1), 8 /* PROPS */, _uA(
                            "loading"
                        ))
                    ))
                ))
            }
            ;
        }
        ;
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var emits: Map<String, Any?> = _uM()
        /**
         * Merges this page's styles0 with the app-wide GenApp.styles; this is computed once, on
         * first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map. The tag-item entry has a base rule under "" and
         * a ".selected" rule, which applies when the render function adds the selected class.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("fortes-page" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#f5f5f5", "paddingTop" to "24rpx", "paddingRight" to "20rpx", "paddingBottom" to "60rpx", "paddingLeft" to "20rpx")), "section-card" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "24rpx", "boxShadow" to "0 12rpx 30rpx rgba(32, 118, 189, 0.05)")), "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "20rpx")), "section-icon" to _pS(_uM("fontSize" to "48rpx", "marginLeft" to "16rpx")), "section-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222831")), "section-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#99a3b4")), "section-badge" to _pS(_uM("minWidth" to "80rpx", "textAlign" to "center", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "backgroundImage" to "none", "backgroundColor" to "#2eacf2", "color" to "#ffffff", "fontSize" to "24rpx")), "tags-container" to _pS(_uM("flexWrap" to "wrap", "marginTop" to "-10rpx", "marginBottom" to "-10rpx", "marginLeft" to "-10rpx", "marginRight" to "-10rpx", "flexDirection" to "row", "justifyContent" to "flex-start")), "tag-item" to _uM("" to _uM("position" to "relative", "marginTop" to "10rpx", "marginBottom" to "10rpx", "marginLeft" to "10rpx", "marginRight" to "10rpx", "minWidth" to "160rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "paddingRight" to "56rpx", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "backgroundColor" to "#eaf4ff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "boxShadow" to "0 6rpx 18rpx rgba(46, 172, 242, 0.15)", "color" to "#2294e4", "fontSize" to "26rpx", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto", "width" to "auto", "maxWidth" to "600rpx"), ".selected" to _uM("backgroundImage" to "none", "backgroundColor" to "#2eacf2", "color" to "#ffffff", "boxShadow" to "0 12rpx 24rpx rgba(46, 172, 242, 0.35)")), "tag-text" to _pS(_uM("whiteSpace" to "nowrap")), "tag-close" to _pS(_uM("position" to "absolute", "top" to "4rpx", "right" to "10rpx", "width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.25)", "color" to "#ffffff", "fontSize" to "22rpx", "lineHeight" to "32rpx", "textAlign" to "center")), "tag-loading" to _pS(_uM("fontSize" to "26rpx", "color" to "#99a3b4")), "empty-tip" to _pS(_uM("fontSize" to "26rpx", "color" to "#99a3b4")), "save-section" to _pS(_uM("marginTop" to "20rpx")));
            }
    }
}
