/*
 * Lets a logged-in user pick skill tags. On mount it posts the user's id to a query endpoint,
 * turns the returned fortes array into ForteOption items and shows them as tappable chips, with
 * selected ones first. Tapping a chip rebuilds the options array with that entry's flag flipped,
 * which feeds selectedOptions and sortedOptions and so the badge count and the chip order. Saving
 * sends the kids of the selected chips to an add endpoint, then returns to the previous page after
 * a delay. Both network actions first pass through ensureLogin, and delayed navigations go through
 * safeSetTimeout so that unmounting the page cancels any still pending.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour lives entirely in the companion's setup closure; the constructor
 * only hands the instance and renderer to Page.
 */
open class GenPagesUserMyProfileFortes : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it creates the reactive state and the actions as local
         * closures, registers the mount and unmount hooks, and returns the render closure that
         * reads that state.
         */
        var setup: (GenPagesUserMyProfileFortes) -> Any? = fun(page: GenPagesUserMyProfileFortes): Any? {
        // The !! throws if there is no current instance, so this must run during component setup.
        val __ins = getCurrentInstance()!!;
        val __ins_ctx = __ins.proxy as GenPagesUserMyProfileFortes
        val _cache = __ins.renderCache
        
        // 存储定时器句柄，用于清理
        var timerHandles = UTSArray<Number>();
        
        // 安全的setTimeout包装函数
        val safeSetTimeout = fun (callback: () -> Unit, delay: Number): Number {
            // Each handle started here is pushed onto timerHandles. Handles stay in the array
            // after their timer fires, so it grows with every call until clearAllTimers replaces
            // it.
            val handle = setTimeout(callback, delay)
            timerHandles.push(handle)
            return handle
        }
        
        // 清理所有定时器
        val clearAllTimers = fun(): Unit {
            // Walks every recorded handle, fired or not. Because it runs from onUnmounted, a
            // pending login redirect or navigateBack started through safeSetTimeout does not run
            // after the page is gone.
            for (handle in timerHandles) {
                clearTimeout(handle)
            }
            // A fresh array replaces the old one, so later calls start from an empty list.
            timerHandles = UTSArray<Number>();
        }
        
        // 获取用户store
        val userStore = useUserStore();
        
        val currentUserKid = computed(fun(): String {
            val kid = getCurrentUserIdReliable();
            console.log("🔍 [fortes] currentUserKid computed:", kid);
            return kid;
        }
        );
        
        // 页面状态
        val isLoading = ref<Boolean>(false);
        // True while the save request is in flight; it switches the button text and class, and it
        // makes saveForteTags return early on repeated taps.
        val isSaving = ref<Boolean>(false);
        
        // 标签列表
        val options = ref<UTSArray<ForteOption>>(_uA());
        
        // 已选择的标签
        val selectedOptions = computed(fun(): UTSArray<ForteOption> {
            // Filters options in their stored order, e.g. [A off, B on, C on] gives [B, C].
            // Because it reads options.value, it recomputes whenever toggleTag or loadForteTags
            // assigns a new array.
            val result = _uA<ForteOption>()
            for (option in options.value) {
                if (option.isSelected) {
                    result.push(option)
                }
            }
            return result
        }
        );
        
        // 检查登录状态
        val ensureLogin = fun(): UTSPromise<Boolean> {
            // Resolves true only when checkUserLoginReliable passes and the user id is neither
            // null nor empty. Otherwise it shows a toast, schedules the login page after 1000 ms
            // and resolves false, so callers stop.
            return wrapUTSPromise(suspend w@{
                val isLogin = checkUserLoginReliable();
                val userKid = getCurrentUserIdReliable();
                if (isLogin && userKid != null && userKid != "") {
                    return@w true;
                }
                uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                // Scheduled through safeSetTimeout, so leaving the page within that second cancels
                // the redirect.
                safeSetTimeout(fun(){
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                }
                , 1000);
                return@w false;
            }
            );
        }
        ;
        
        // 对标签进行排序：已选中的在前，未选中的在后
        val sortedOptions = computed(fun(): UTSArray<ForteOption> {
            // Stable partition: selected items keep their relative order and come before
            // unselected ones. Example: [A off, B on, C off, D on] becomes [B, D, A, C]. After
            // tapping A, the stored order [A on, B on, C off, D on] renders as [A, B, D, C], so
            // chips move as they are toggled.
            val selected = _uA<ForteOption>()
            val unselected = _uA<ForteOption>()
            for (option in options.value) {
                if (option.isSelected) {
                    selected.push(option)
                } else {
                    unselected.push(option)
                }
            }
            // 已选中的在前，未选中的在后
            val result = _uA<ForteOption>()
            for (item in selected) {
                result.push(item)
            }
            for (item in unselected) {
                result.push(item)
            }
            return result
        }
        );
        
        // 按钮文本
        val saveButtonText = computed(fun(): String {
            return if (isSaving.value) {
                "保存中..."
            } else {
                "保存设置"
            }
        }
        );
        
        // 按钮样式
        val saveButtonClass = computed(fun(): String {
            // The disabled class only changes the background colour. The click handler stays
            // bound, so saveForteTags itself has to skip a save while one is running.
            return if (isSaving.value) {
                "btn btn-disabled"
            } else {
                "btn"
            }
        }
        );
        
        // 加载擅长标签列表
        val loadForteTags = fun(){
            // Does nothing unless ensureLogin resolves true. isLoading is set before the request
            // and cleared in both the success callback and catch.
            ensureLogin().then(fun(isLogin: Boolean){
                if (!isLogin) {
                    return
                }
                isLoading.value = true;
                val userKid = getCurrentUserIdReliable();
                console.log("📡 [fortes] 开始加载擅长标签, userKid:", userKid);
                // The query body carries only the current user id, read again here rather than
                // passed on from ensureLogin.
                val params: UTSJSONObject = _uO("userKid" to userKid);
                getRequest().post("/user/userForte/queryUserForte", params, true).then(fun(response: UTSJSONObject){
                    val code = getResponseCode(response);
                    val responseData = getResponseData(response);
                    console.log("📊 [fortes] 响应码:", code);
                    // Only a code equal to 200 with non-null data is parsed. Any other code, or
                    // missing data, is reported through handleSilentError, and options keeps its
                    // previous contents.
                    if (numberEquals(code, 200) && responseData != null) {
                        val data = responseData;
                        val fortes = data.get("fortes");
                        // The tag list is expected under data.fortes as an array; the cast treats
                        // each element as a UTSJSONObject.
                        if (fortes != null && UTSArray.isArray(fortes)) {
                            val fortesArray = fortes as UTSArray<UTSJSONObject>;
                            console.log("📝 [fortes] 解析标签数据, 数量:", fortesArray.length);
                            val tagList = _uA<ForteOption>()
                            for (item in fortesArray) {
                                // Each entry supplies kid and labelName as strings and isSelected
                                // as a boolean, read through the prop helpers.
                                val kid = getStringProp(item, "kid");
                                val name = getStringProp(item, "labelName");
                                val selected = getBoolProp(item, "isSelected");
                                console.log("🔍 [fortes] 标签:", name, "kid:", kid, "isSelected:", selected);
                                // Entries whose kid or labelName comes back empty are dropped, so
                                // the list may be shorter than fortesArray.length.
                                if (kid != "" && name != "") {
                                    tagList.push(ForteOptionImpl(kid = kid, name = name, isSelected = selected))
                                }
                            }
                            // The new list replaces any earlier options instead of being merged
                            // with them.
                            options.value = tagList
                        } else {
                            handleSilentError(UTSError("fortes字段为空或不是数组"), "[fortes] 加载标签");
                        }
                    } else {
                        handleSilentError(UTSError("API返回错误码"), "[fortes] 加载标签");
                    }
                    isLoading.value = false;
                }
                ).`catch`(fun(error: Any?){
                    // Errors that isAuthError recognises are not shown here; every other error
                    // goes to handlePageError with a label for this action.
                    if (!isAuthError(error as Any)) {
                        handlePageError(error, "加载擅长标签", null);
                    }
                    isLoading.value = false;
                }
                );
            }
            );
        }
        ;
        
        // 切换标签选中状态
        val toggleTag = fun(option: ForteOption){
            // Builds a new array instead of changing the item in place. The matched entry becomes
            // a fresh ForteOptionImpl with the flag flipped and the rest are reused, and assigning
            // options.value makes selectedOptions and sortedOptions recompute.
            console.log("🔄 [fortes] 切换标签状态:", option.name, "当前状态:", option.isSelected);
            // 触发响应式更新
            val newOptions = _uA<ForteOption>()
            for (opt in options.value) {
                // Matching is by kid, not by identity, so the option handed in from sortedOptions
                // still finds its entry; if two entries shared a kid, both would flip.
                if (opt.kid == option.kid) {
                    newOptions.push(ForteOptionImpl(kid = opt.kid, name = opt.name, isSelected = !opt.isSelected))
                } else {
                    newOptions.push(opt)
                }
            }
            options.value = newOptions
            console.log("🔄 [fortes] 数组已更新，触发视图刷新")
        }
        ;
        
        // 保存擅长标签
        val saveForteTags = fun(){
            ensureLogin().then(fun(isLogin: Boolean){
                // Returns without doing anything when the user is not logged in or a save is
                // already running.
                if (!isLogin || isSaving.value) {
                    return
                }
                // An empty selection is refused with a toast, so the add endpoint is never called
                // with an empty forteKids list.
                if (numberEquals(selectedOptions.value.length, 0)) {
                    uni_showToast(ShowToastOptions(title = "请至少选择一个擅长标签", icon = "none"));
                    return;
                }
                isSaving.value = true;
                val userKid = getCurrentUserIdReliable();
                // Kids are collected in the stored options order, not the sorted display order.
                val forteKids = _uA<String>()
                for (option in selectedOptions.value) {
                    forteKids.push(option.kid)
                }
                // The body holds userKid and the kid array. It is serialised and parsed back into
                // a UTSJSONObject, and if serialisation yields null or an empty string, an empty
                // object is sent instead.
                val paramsJson = JSON.stringify(_uO("userKid" to userKid, "forteKids" to forteKids));
                val params: UTSJSONObject = if (paramsJson != null && paramsJson != "") {
                    JSON.parse(paramsJson) as UTSJSONObject
                } else {
                    UTSJSONObject()
                };
                // Any resolved response takes this branch; only a rejected promise reaches catch.
                getRequest().post("/user/userForte/addUserForte", params, true).then(fun(response: UTSJSONObject){
                    uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"));
                    // Going back is delayed 1200 ms through safeSetTimeout, so unmounting first
                    // cancels it; any exception from navigateBack is swallowed.
                    safeSetTimeout(fun(){
                        try {
                            uni_navigateBack(null);
                        } catch (e: Throwable) {}
                    }
                    , 1200);
                    // isSaving is reset right away rather than when the page closes, so the button
                    // shows its normal text again during the 1200 ms delay.
                    isSaving.value = false;
                }
                ).`catch`(fun(error: Any?){
                    // As in loading, auth errors are left silent here and other errors go to
                    // handlePageError.
                    if (!isAuthError(error as Any)) {
                        handlePageError(error, "保存擅长标签", null);
                    }
                    isSaving.value = false;
                }
                );
            }
            );
        }
        ;
        
        // Layout setup runs before the first load, and tags are fetched each time this page
        // instance mounts.
        onMounted(fun(){
            initPageLayout();
            loadForteTags();
        }
        );
        onUnmounted(fun(){
            clearAllTimers();
        }
        );
        // The status-bar placeholder takes its height from getPageStatusBarHeight with "px"
        // appended. The save button's class and text come from the two computed values above.
        return fun(): Any? {
            return _cE("scroll-view", _uM("class" to "fortes-page", "scroll-y" to "true"), _uA(
                _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (unref(getPageStatusBarHeight()) + "px")))), null, 4),
                _cE("view", _uM("class" to "section-card"), _uA(
                    _cE("view", _uM("class" to "section-header"), _uA(
                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "star-filled", "size" to 20, "color" to unref(getCurrentTheme()).primaryColor), null, 8, _uA("color")),
                        _cE("view", _uM("class" to "section-info"), _uA(
                            _cE("text", _uM("class" to "section-title"), "擅长标签"),
                            _cE("text", _uM("class" to "section-subtitle"), "选择您作为向导的专业技能")
                        )),
                        if (selectedOptions.value.length > 0) {
                            // Shows the number of selected tags; it is rendered only when at least
                            // one tag is selected.
                            _cE("view", _uM("key" to 0, "class" to "section-badge"), _uA(
                                _cE("text", _uM("class" to "section-badge-text"), _tD(selectedOptions.value.length), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "tags-container"), _uA(
                        if (isLoading.value) {
                            // Loading takes priority over the other states. The empty tip appears
                            // only once loading is false and options is empty, e.g. after a failed
                            // first load.
                            _cE("view", _uM("key" to 0, "class" to "tag-loading"), _uA(
                                _cE("text", _uM("class" to "tag-loading-text"), "加载中...")
                            ))
                        } else if (numberEquals(options.value.length, 0)) {
                            _cE("view", _uM("key" to 1, "class" to "empty-tip"), _uA(
                                _cE("text", _uM("class" to "empty-tip-text"), "暂无擅长标签数据")
                            ))
                        } else {
                            // Chips come from sortedOptions, keyed by kid. The selected flag
                            // switches on the .selected rule of tag-item and the tag-text-selected
                            // text colour.
                            _cE(Fragment, _uM("key" to 2), RenderHelpers.renderList(sortedOptions.value, { option, _, _, _ ->
                                _cE("view", _uM("key" to option.kid, "class" to _nC(_uA("tag-item", _uM("selected" to option.isSelected))), "onClick" to fun(){
                                    // Any chip can be toggled, and there is no limit on how many
                                    // may be selected.
                                    toggleTag(option)
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("tag-text", _uM("tag-text-selected" to option.isSelected)))), _tD(option.name), 3)
                                ), 10, _uA("onClick"))
                            }), 128)
                        }
                    ))
                )),
                _cE("view", _uM("class" to "btn-container"), _uA(
                    _cE("view", _uM("class" to _nC(saveButtonClass.value), "onClick" to saveForteTags), _uA(
                        _cE("text", _uM("class" to "btn-text"), _tD(saveButtonText.value), 1)
                    ), 2)
                )),
                _cE("view", _uM("class" to "safe-bottom"))
            ))
        }
        }

        ;
        /**
         * Built on first access and then cached; it combines this page's rules with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * The getter builds a new map on every access. tag-item has a base rule under an empty key
         * plus a .selected variant, and btn-disabled only overrides the background colour of btn.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "fortes-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5", "paddingTop" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#f5f5f5")),
                    "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginBottom" to "24rpx")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "section-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "12rpx")),
                    "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222831", "lineHeight" to "44rpx")),
                    "section-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#99a3b4", "lineHeight" to "34rpx", "marginTop" to "4rpx")),
                    "section-badge" to _pS(_uM("minWidth" to "44rpx", "height" to "44rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "section-badge-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "tags-container" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "flex-start", "alignItems" to "flex-start")),
                    "tag-item" to _uM(
                        "" to _uM("position" to "relative", "marginTop" to 0, "marginBottom" to "16rpx", "marginLeft" to 0, "marginRight" to "16rpx", "paddingTop" to "14rpx", "paddingBottom" to "14rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#e6f3ff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#d0e9ff", "borderRightColor" to "#d0e9ff", "borderBottomColor" to "#d0e9ff", "borderLeftColor" to "#d0e9ff"),
                        ".selected" to _uM("backgroundColor" to "#37B1F2", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")
                    ),
                    "tag-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "lineHeight" to "40rpx")),
                    "tag-text-selected" to _pS(_uM("color" to "#ffffff")),
                    "tag-loading" to _pS(_uM("width" to "750rpx", "paddingTop" to "40rpx", "paddingBottom" to "40rpx", "flexDirection" to "row", "justifyContent" to "center")),
                    "empty-tip" to _pS(_uM("width" to "750rpx", "paddingTop" to "40rpx", "paddingBottom" to "40rpx", "flexDirection" to "row", "justifyContent" to "center")),
                    "tag-loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#99a3b4")),
                    "empty-tip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#99a3b4")),
                    "btn-container" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to 0, "paddingRight" to 0, "flexDirection" to "row", "justifyContent" to "center")),
                    "btn" to _pS(_uM("width" to "654rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-disabled" to _pS(_uM("backgroundColor" to "#9bd9f9")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "safe-bottom" to _pS(_uM("width" to "750rpx", "height" to "60rpx"))
                )
            }
        /**
         * The page declares no props, emits, injections or child components, so these stay empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Mutable ForteOption whose constructor sets all three fields. loadForteTags creates one for
     * each entry it accepts, and toggleTag creates a replacement with the flag inverted.
     */
    open class ForteOptionImpl : ForteOption {
        constructor(kid: String, name: String, isSelected: Boolean) {
            this.kid = kid
            this.name = name
            this.isSelected = isSelected
        }
        override var kid = ""
        override var name = ""
        override var isSelected = false
    }
}
