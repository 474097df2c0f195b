/*
 * Provides a page for editing one text section of a route line, chosen by a numeric type, and
 * saving it back as simple HTML. On load, it reads type, lineKid and a user id from the page
 * options, then sets the title and placeholder. When a lineKid is present, it fetches the line's
 * detail and converts the matching HTML field into plain text in formText. The textarea keeps
 * formText in sync as the user types. The button escapes that text into HTML, sends it with
 * lineKid and type through updateRouteDetail, and returns to the previous page once the save
 * succeeds.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.replace
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose state and render function come from the companion's setup; the constructor
 * only hands the instance and renderer to Page.
 */
open class GenPackageBIndexComponentsRouteDetailEdit : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Built once, on first access, by combining this page's styles0 with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Rebuilt on every read; the keys are the class names used by the render function.
         * btn-container is pinned to the bottom edge, and bottom-space keeps 140rpx free so the
         * last lines of text are not hidden behind the button bar.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#f5f5f5", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "editor-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginTop" to "20rpx", "marginRight" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "editor-textarea" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minHeight" to "600rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6)), "bottom-space" to _pS(_uM("height" to "140rpx")), "btn-container" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingBottom" to "40rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#eeeeee")), "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "height" to "88rpx", "backgroundColor" to "#007aff", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")))
            }
        /**
         * Runs once per page instance: it creates the reactive state, registers the onLoad hook
         * and returns the render function that reads that state.
         */
        var setup: (props: GenPackageBIndexComponentsRouteDetailEdit) -> Any? = setup@{ props: GenPackageBIndexComponentsRouteDetailEdit ->
            val `$instance` = getCurrentInstance()!!;
            val __ins = `$instance`.proxy as GenPackageBIndexComponentsRouteDetailEdit;
            val `$renderCache` = `$instance`.renderCache;
            // Type and lineKid each live in two refs that onLoadHandler always sets together.
            // typeRef drives the title and placeholder, while formType picks the loaded field and
            // is the type sent on save. Both start at 10, so a page opened without a usable type
            // behaves as type 10.
            val typeRef = ref<Number>(10);
            val lineKidRef = ref("");
            // Read only by loadRouteDetail, as userKid; filled by onLoadHandler.
            val pageUserKid = ref("");
            val placeholderRef = ref("请编辑内容");
            val formLineKid = ref("");
            // The plain text shown in the textarea; written by loadRouteDetail and by each input
            // event, and read by doSaveContent.
            val formText = ref("");
            val formType = ref<Number>(10);
            // Returns a promise that onLoadHandler ignores. Any thrown error, including a failed
            // cast, is caught here and shown as a toast. A non-200 code or missing data leaves
            // formText unchanged, with no message.
            val loadRouteDetail = fun(): Any? {
                return wrapUTSPromise(suspend {
                    try {
                        val params = object : UTSJSONObject() {
                            var lineKid = formLineKid.value
                            var userKid = pageUserKid.value
                        };
                        val res = await(getRouteDetail(params));
                        if (res != null) {
                            // Stringifying and re-parsing turns whatever the request returned into
                            // a UTSJSONObject whose fields can be read by name; the same round
                            // trip is repeated for data and for line.
                            val resultJson: UTSJSONObject = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                            val code = resultJson.get("code");
                            val `data` = resultJson.get("data");
                            // Comparing the text form accepts code both as the number 200 and as
                            // the string "200".
                            if (code != null && toString_number_nullable(code, 10) == "200") {
                                if (`data` != null) {
                                    val detail: UTSJSONObject = JSON.parse(JSON.stringify(`data`)) as UTSJSONObject;
                                    val line = detail.get("line");
                                    var content: String = "";
                                    if (line != null) {
                                        val lineJson: UTSJSONObject = JSON.parse(JSON.stringify(line)) as UTSJSONObject;
                                        // Type 10 reads newFeature, 20 reads newPlan and 30 reads
                                        // newNotice. Any other type matches no branch, so content
                                        // stays empty and formText is not touched.
                                        when {
                                            numberEquals(formType.value, 10) -> {
                                                val v = lineJson.get("newFeature");
                                                if (v != null && toString_number_nullable(v, 10) != "") {
                                                    content = toString_number_nullable(v, 10);
                                                }
                                            }
                                            numberEquals(formType.value, 20) -> {
                                                val v = lineJson.get("newPlan");
                                                if (v != null && toString_number_nullable(v, 10) != "") {
                                                    content = toString_number_nullable(v, 10);
                                                }
                                            }
                                            numberEquals(formType.value, 30) -> {
                                                val v = lineJson.get("newNotice");
                                                if (v != null && toString_number_nullable(v, 10) != "") {
                                                    content = toString_number_nullable(v, 10);
                                                }
                                            }
                                        }
                                    }
                                    // Reverses doSaveContent's encoding. Example:
                                    // "<p>a&lt;b<br>c</p>" becomes "a<b\nc\n" after the break, tag
                                    // and entity steps, and trim then gives "a<b\nc", the text
                                    // that was saved.
                                    if (content != "") {
                                        // 去除HTML标签
                                        var cleanText: String = content;
                                        // Line-breaking tags become newlines before the generic
                                        // tag strip below, which would otherwise remove them and
                                        // leave no break behind.
                                        cleanText = replace(cleanText, UTSRegExp("<br\\s*\\/?>", "gi"), "\n");
                                        cleanText = replace(cleanText, UTSRegExp("<\\/p>", "gi"), "\n");
                                        cleanText = replace(cleanText, UTSRegExp("<\\/div>", "gi"), "\n");
                                        // Runs before entity decoding, so &lt; and &gt; in the
                                        // text turn into literal angle brackets that cannot be
                                        // mistaken for tags and stripped.
                                        cleanText = replace(cleanText, UTSRegExp("<[^>]+>", "g"), "");
                                        // 解码HTML实体
                                        cleanText = replace(cleanText, UTSRegExp("&nbsp;", "g"), " ");
                                        cleanText = replace(cleanText, UTSRegExp("&lt;", "g"), "<");
                                        cleanText = replace(cleanText, UTSRegExp("&gt;", "g"), ">");
                                        // &amp; is decoded after &lt; and &gt; so that a literal
                                        // "&amp;lt;" becomes the text "&lt;" and not "<". Moving
                                        // it earlier would decode twice.
                                        cleanText = replace(cleanText, UTSRegExp("&amp;", "g"), "&");
                                        cleanText = replace(cleanText, UTSRegExp("&quot;", "g"), "\"");
                                        // Trim also drops the newline left where the closing </p>
                                        // was.
                                        formText.value = cleanText.trim();
                                    }
                                }
                            }
                        }
                    }
                    catch (e: Throwable) {
                        console.error("加载定制详情失败:", e);
                        uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"));
                    }
                }
                );
            }
            ;
            // Escapes formText into HTML and saves it. Every path through the try hides the
            // loading indicator in finally, but the empty-content check returns before the
            // indicator is ever shown.
            val doSaveContent = fun(): Any? {
                return wrapUTSPromise(suspend w@{
                    // Whitespace-only input counts as empty and is rejected with a toast.
                    val content: String = formText.value.trim();
                    if (content == "") {
                        uni_showToast(ShowToastOptions(title = "请输入内容", icon = "none"));
                        return@w;
                    }
                    try {
                        uni_showLoading(ShowLoadingOptions(title = "保存中..."));
                        var htmlContent: String = content;
                        // 转义HTML特殊字符
                        htmlContent = replace(htmlContent, UTSRegExp("&", "g"), "&amp;");
                        htmlContent = replace(htmlContent, UTSRegExp("<", "g"), "&lt;");
                        htmlContent = replace(htmlContent, UTSRegExp(">", "g"), "&gt;");
                        htmlContent = replace(htmlContent, UTSRegExp("\"", "g"), "&quot;");
                        // 将换行符转换为<br>标签
                        htmlContent = replace(htmlContent, UTSRegExp("\\n", "g"), "<br>");
                        // 包裹<p>标签
                        htmlContent = "<p>" + htmlContent + "</p>";
                        // Sends formType, the same type that chose which field was loaded.
                        val params = object : UTSJSONObject() {
                            var lineKid = formLineKid.value
                            var text = htmlContent
                            var type = formType.value
                        }
                        ;
                        val res = await(updateRouteDetail(params));
                        if (res != null) {
                            val resultJson: UTSJSONObject = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                            val code = resultJson.get("code");
                            if (code != null && toString_number_nullable(code, 10) == "200") {
                                uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"));
                                // Navigation waits 1500 ms, which leaves the success toast on
                                // screen in the meantime.
                                setTimeout(fun(){
                                    uni_navigateBack(null)
                                }
                                , 1500);
                            } else {
                                val msg = resultJson.get("msg");
                                // The server's msg is shown when present and non-empty; otherwise
                                // a generic failure text is used.
                                val tips: String = if (msg != null && toString_number_nullable(msg, 10) != "") {
                                    toString_number_nullable(msg, 10);
                                } else {
                                    "保存失败"
                                }
                                ;
                                uni_showToast(ShowToastOptions(title = tips, icon = "none"));
                            }
                        }
                    }
                    catch (e: Throwable) {
                        console.error("保存失败:", e);
                        uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"));
                    }
                    finally{
                        uni_hideLoading();
                    }
                }
                );
            }
            ;
            // Starts the save without awaiting it; errors are handled inside doSaveContent.
            val onSaveClick = fun(){
                doSaveContent()
            }
            ;
            // Null options skip every step, leaving the default state, no title change and no
            // detail request.
            val onLoadHandler = fun(options: Any?){
                if (options != null) {
                    val optJson: UTSJSONObject = JSON.parse(JSON.stringify(options)) as UTSJSONObject;
                    val typeVal = optJson.get("type");
                    val lineKidVal = optJson.get("lineKid");
                    val userKidVal = optJson.get("userKid");
                    val kidVal = optJson.get("kid");
                    // 设置type
                    if (typeVal != null && toString_number_nullable(typeVal, 10) != "") {
                        // parseInt on a value such as "abc" yields NaN, and the isNaN guard then
                        // keeps both type refs at their previous value.
                        val t: Number = parseInt(toString_number_nullable(typeVal, 10));
                        if (!isNaN(t)) {
                            typeRef.value = t;
                            formType.value = t;
                        }
                    }
                    // 设置lineKid
                    if (lineKidVal != null && toString_number_nullable(lineKidVal, 10) != "") {
                        lineKidRef.value = toString_number_nullable(lineKidVal, 10);
                        formLineKid.value = toString_number_nullable(lineKidVal, 10);
                    }
                    // 设置userKid
                    if (userKidVal != null && toString_number_nullable(userKidVal, 10) != "") {
                        pageUserKid.value = toString_number_nullable(userKidVal, 10);
                    } else if (kidVal != null && toString_number_nullable(kidVal, 10) != "") {
                        pageUserKid.value = toString_number_nullable(kidVal, 10);
                    } else {
                        val storedKid = uni_getStorageSync("userKid");
                        if (storedKid != null && storedKid != "") {
                            pageUserKid.value = toString_number_nullable(storedKid, 10);
                        }
                    }
                    // 设置标题和placeholder
                    var navTitle: String = "";
                    // An unknown type such as 15 gets the title 编辑 and keeps the default
                    // placeholder.
                    when {
                        numberEquals(typeRef.value, 10) -> {
                            navTitle = "定制特色";
                            placeholderRef.value = "请编辑定制特色内容";
                        }
                        numberEquals(typeRef.value, 20) -> {
                            navTitle = "行程安排";
                            placeholderRef.value = "请编辑行程安排内容";
                        }
                        numberEquals(typeRef.value, 30) -> {
                            navTitle = "费用须知";
                            placeholderRef.value = "请编辑费用须知内容";
                        }
                        else -> {
                            navTitle = "编辑";
                        }
                    }
                    uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = navTitle));
                    // Details are fetched only when a lineKid was given; without one, the editor
                    // opens empty.
                    if (lineKidRef.value != "") {
                        loadRouteDetail();
                    }
                }
            }
            ;
            // onLoad receives the page's query options, which are passed on unchanged to
            // onLoadHandler.
            onLoad(fun(options: OnLoadOptions){
                onLoadHandler(options)
            }
            );
            // Render function: it reads formText and placeholderRef, so changing either ref
            // re-renders the view.
            return@setup fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "editor-container"), _uA(
                        _cE("textarea", _uM("class" to "editor-textarea", "modelValue" to formText.value, "onInput" to fun(`$event`: UniInputEvent){
                            // Writes each input back to formText, which with modelValue gives
                            // two-way binding; maxlength -1 removes the length limit.
                            formText.value = `$event`.detail.value
                        }
                        , "placeholder" to placeholderRef.value, "auto-height" to "", "maxlength" to -1), null, 40, _uA(
                            "modelValue",
                            "onInput",
                            "placeholder"
                        ))
                    )),
                    _cE("view", _uM("class" to "bottom-space")),
                    _cE("view", _uM("class" to "btn-container"), _uA(
                        _cE("view", _uM("class" to "btn", "onClick" to onSaveClick), _uA(
                            _cE("text", _uM("class" to "btn-text"), "确定")
                        ))
                    ))
                ))
            }
            ;
        }
        /**
         * Component options: the page declares no props, emits, injections or child components.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
