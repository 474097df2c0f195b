/*
 * Drives a page where a logged-in user creates a new route listing or edits an existing one, then
 * publishes it. onLoad switches to edit mode when a kid parameter is present, and onMounted
 * registers a city-selection listener and calls initForm, which loads either the existing route or
 * a saved draft into the form refs. Main images upload one by one through cosUploader and are kept
 * as remote URLs. The detail text is edited in a web-view page that posts messages back to
 * handleRichEditorMessage. In create mode, watchers on the form refs schedule a debounced silent
 * draft save. handlePublish validates the form, sends everything to publishRoute, clears the draft
 * and navigates back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour lives entirely in the companion's setup function; the constructor
 * only forwards the component instance and renderer to Page.
 */
open class GenPagesIndexComponentsAddRoute : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Built lazily on first read and cached afterwards; _nCS merges this page's styles0 with
        // the app-wide GenApp.styles, so both sets of class rules apply to the page.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesIndexComponentsAddRoute.styles0), _uA(GenApp.styles))
        }
        // The getter rebuilds the map on every read; the lazy styles above reads it only once.
        // Keys are the class names used in the render function below, and sizes use rpx, which
        // scales with a 750rpx screen width, so "width" to "750rpx" means full width.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "position" to "relative")),
                    "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee", "zIndex" to 1000, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
                    "nav-back" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")),
                    "nav-action" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "auto-save-tip" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "position" to "relative", "zIndex" to 1)),
                    "page-container" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to "60rpx", "paddingLeft" to "28rpx", "backgroundColor" to "#ffffff", "flexDirection" to "column")),
                    "form-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "form-label" to _pS(_uM("width" to "180rpx", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)),
                    "label-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "upload-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "flexWrap" to "wrap")),
                    "upload-box" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "backgroundColor" to "#fafafa", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#d9d9d9", "borderRightColor" to "#d9d9d9", "borderBottomColor" to "#d9d9d9", "borderLeftColor" to "#d9d9d9", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-plus" to _pS(_uM("fontSize" to "80rpx", "color" to "#d9d9d9", "fontWeight" to "normal", "lineHeight" to "80rpx", "marginBottom" to "8rpx")),
                    "upload-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "image-preview-wrapper" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")),
                    "image-preview-item" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "preview-image" to _pS(_uM("width" to "150rpx", "height" to "150rpx")),
                    "remove-btn" to _pS(_uM("position" to "absolute", "top" to "8rpx", "right" to "8rpx", "width" to "40rpx", "height" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.6)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "remove-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold", "lineHeight" to "32rpx")),
                    "upload-box-small" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "backgroundColor" to "#fafafa", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#d9d9d9", "borderRightColor" to "#d9d9d9", "borderBottomColor" to "#d9d9d9", "borderLeftColor" to "#d9d9d9", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-plus-small" to _pS(_uM("fontSize" to "60rpx", "color" to "#d9d9d9", "fontWeight" to "normal", "lineHeight" to "60rpx")),
                    "form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "fontSize" to "28rpx", "color" to "#333333")),
                    "select-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "input-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "placeholder-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "type-buttons" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center")),
                    "type-btn" to _pS(_uM("height" to "52rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")),
                    "type-btn-active" to _pS(_uM("backgroundColor" to "#C6EBFF")),
                    "type-btn-inactive" to _pS(_uM("backgroundColor" to "#F2F2F2")),
                    "type-text-active" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
                    "type-text-inactive" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "detail-form-item" to _pS(_uM("flexDirection" to "column", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "detail-label" to _pS(_uM("width" to "180rpx", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0, "marginBottom" to "16rpx")),
                    "detail-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minHeight" to "200rpx")),
                    "detail-input-area" to _pS(_uM("minHeight" to "200rpx", "backgroundColor" to "#ffffff", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e8e8e8", "borderRightColor" to "#e8e8e8", "borderBottomColor" to "#e8e8e8", "borderLeftColor" to "#e8e8e8", "flexDirection" to "column", "justifyContent" to "flex-start", "alignItems" to "flex-start")),
                    "detail-placeholder" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "lineHeight" to 1.5)),
                    "detail-content" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.5, "width" to "100%")),
                    "submit-btn" to _pS(_uM("width" to "654rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "marginTop" to "128rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "400")),
                    "date-picker-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "rich-editor-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 1000)),
                    "rich-editor-container" to _pS(_uM("width" to "90%", "height" to "80%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "column", "overflow" to "hidden")),
                    "rich-editor-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "rich-editor-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "rich-editor-close" to _pS(_uM("fontSize" to "48rpx", "color" to "#999999", "lineHeight" to "48rpx")),
                    "rich-editor-webview" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%")),
                    "button-row" to _pS(_uM("flexDirection" to "row", "paddingTop" to "40rpx", "paddingRight" to "28rpx", "paddingBottom" to "60rpx", "paddingLeft" to "28rpx")),
                    "draft-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#C6EBFF", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "24rpx")),
                    "draft-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2", "fontWeight" to "bold")),
                    "publish-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "publish-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold"))
                )
            }
        // Component options: attributes are inherited, and the page declares no injections,
        // emitted events, props or child component registrations of its own.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Runs once per page instance. It creates the reactive form state, defines every handler
        // as a local closure over that state, registers lifecycle hooks and watchers, and returns
        // the render function. All functions below share these refs, so their order of definition
        // matters only because a closure must be declared before another closure can call it.
        var setup = fun(__props: GenPagesIndexComponentsAddRoute): Any? {
            // The non-null assertion throws if setup runs outside a component instance; inside the
            // framework's setup call an instance is always current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexComponentsAddRoute
            val _cache = __ins.renderCache
            // Status bar height in px, read from a package-level value; the render function uses
            // it for the nav bar's top padding and the scroll view's top margin.
            val pageStatusBarHeight = uni.UNI0B0B4BB.pageStatusBarHeight
            // 当前用户 kid
            val getCurrentUserKid = fun(): String {
                // initForm treats an empty string from this call as "not logged in", even when the
                // login check below passed.
                return getCurrentUserIdReliable()
            }
            val isUserLoggedIn = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // 表单数据
            val formHomePics = ref(UTSArray<String>())
            // Filled only by initForm after both login checks succeed, and sent as userKid when
            // publishing.
            val formUserKid = ref("")
            val formLineTitle = ref("")
            // Starts at LINE_TYPE_FREE; the two type buttons set it to either LINE_TYPE_FREE or
            // 10, and loadRouteData or loadDraft can replace it with a stored value.
            val formLineType = ref<Number>(LINE_TYPE_FREE)
            // Kept as the raw input string; it is only parsed (with parseFloat) inside
            // validateForm at publish time, so drafts may hold any text.
            val formTripPrice = ref("")
            val formLineAddress = ref("") // 城市名称用于显示
            // Stays 10 for the whole page: nothing here assigns it, and it is sent unchanged as
            // lineDisplay.
            val formLineDisplay = ref<Number>(10)
            val formDepartureDate = ref("") // yyyy-MM-dd
            // 0 while there are no main images and 1 once at least one exists: uploadImages and
            // loadRouteData raise it to 1, and removeImage drops it back to 0 when the last image
            // goes.
            val formInsertType = ref<Number>(0)
            val formRouteDetail = ref("")
            // 日期范围
            val maxDate = ref("")
            val minDate = ref("")
            val navShowDraftBtn = ref(false)
            // 富文本编辑器状态
            val richEditorVisible = ref(false)
            // URL of the editor page inside the web-view. Assigning a new value reloads the
            // editor, which is how content and images are handed to it (see openRichEditor and
            // refreshEditorSrc).
            val editorSrc = ref("")
            // Filled by the framework through the web-view's "ref" attribute in the render
            // function.
            val editorRef = ref<UTSJSONObject?>(null)
            // 暂存上传成功后的图片远程 URL，供编辑器读取
            val pendingImages = ref(UTSArray<String>())
            // 图片上传状态
            val uploading = ref(false)
            // Defaults to 600 and is replaced in onMounted by the system window height when that
            // parses to a positive number.
            val pageHeight = ref<Number>(600)
            // 业务状态
            val isEditMode = ref(false)
            val editRouteKid = ref("")
            // 草稿自动保存
            val autoSaveTimer = ref<Number>(0)
            // Switched off only after a successful publish in create mode, so a late autosave
            // cannot write back the draft that was just cleared.
            val autoSaveEnabled = ref(true)
            // 计算属性
            val imageCount = computed<Number>(fun(): Number {
                try {
                    return formHomePics.value.length
                } catch (e: Throwable) {
                    return 0
                }
            }
            )
            // Chooses between the input-text and placeholder-text classes for the departure field.
            val hasLineAddress = computed<Boolean>(fun(): Boolean {
                try {
                    return formLineAddress.value != ""
                } catch (e: Throwable) {
                    return false
                }
            }
            )
            // Falls back to the prompt "选择出发城市" (choose a departure city) when no city is set or
            // reading the value throws.
            val lineAddressText = computed<String>(fun(): String {
                try {
                    val address = formLineAddress.value
                    if (address != "") {
                        return address
                    }
                } catch (e: Throwable) {
                }
                return "选择出发城市"
            }
            )
            // 补零函数（替代 padStart）
            val padStart = fun(num: Number): String {
                if (num < 10) {
                    return "0" + num.toString(10)
                }
                return num.toString(10)
            }
            // 初始化日期选择器
            val initDatePicker = fun() {
                val today = Date()
                val year = today.getFullYear()
                val month = today.getMonth() + 1
                val day = today.getDate()
                // 设置最小日期为今天
                minDate.value = year.toString(10) + "-" + padStart(month) + "-" + padStart(day)
                // 设置最大日期为十年后的 1 月 1 日
                maxDate.value = (year + 10).toString(10) + "-01-01"
            }
            // 上传图片
            val uploadImages = fun(tempFilePaths: UTSArray<String>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uploading.value = true
                    try {
                        var index: Number = 0
                        while (index < tempFilePaths.length) {
                            // The third argument is a progress callback that ignores its value;
                            // "line" is passed as the upload category for every image on this
                            // page.
                            val res = await(cosUploader.uploadImage(tempFilePaths[index], "line", fun(progress: Number) {}))
                            if (res == null) {
                                uni_showToast(ShowToastOptions(title = "上传结果为空", icon = "none"))
                            } else {
                                // The stringify/parse round trip turns whatever object the
                                // uploader returned into a UTSJSONObject so its fields can be read
                                // by key.
                                val responseData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                                val successFlag = responseData["success"]
                                // Compared as text, so both a boolean true and the string "true"
                                // count as success; any other value, or a missing field, takes the
                                // error branch.
                                if (successFlag != null && successFlag.toString(10) == "true") {
                                    val dataPart = responseData["data"]
                                    if (dataPart != null) {
                                        val dataObj = JSON.parse(JSON.stringify(dataPart)) as UTSJSONObject
                                        val compressedUrl = dataObj["compressedUrl"]
                                        val originalUrl = dataObj["originalUrl"]
                                        // 优先使用压缩图URL，如果没有则使用原图URL
                                        var urlToUse = ""
                                        if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                            urlToUse = compressedUrl.toString(10)
                                        } else if (originalUrl != null && originalUrl.toString(10) != "") {
                                            urlToUse = originalUrl.toString(10)
                                        }
                                        if (urlToUse != "") {
                                            formHomePics.value.push(urlToUse)
                                        } else {
                                            uni_showToast(ShowToastOptions(title = "获取图片地址失败", icon = "none"))
                                        }
                                    } else {
                                        uni_showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                    }
                                } else {
                                    val errorMsg = responseData["error"]
                                    uni_showToast(ShowToastOptions(title = if (errorMsg != null && errorMsg.toString(10) != "") errorMsg.toString(10) else "上传失败", icon = "none"))
                                }
                            }
                            index++
                        }
                        // Runs once after the whole batch and only moves insertType from 0 to 1;
                        // an existing value other than 0 is left alone.
                        if (numberEquals(formInsertType.value, 0) && formHomePics.value.length > 0) {
                            formInsertType.value = 1
                        }
                    }
                    catch (error: Throwable) {
                        // Auth errors are not reported here; anything else goes to the shared page
                        // error handler with the context "图片上传" (image upload).
                        if (!isAuthError(error)) {
                            handlePageError(error, "图片上传", null)
                        }
                    }
                    finally {
                        uploading.value = false
                    }
                }
                )
            }
            // 上传图片（选择图片）
            val pickImages = fun() {
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean){
                    if (!granted) {
                        return
                    }
                    // 最多 9 张
                    val count = 9 - formHomePics.value.length
                    uni_chooseImage(ChooseImageOptions(count = count, sizeType = _uA("compressed"), sourceType = _uA(
                    "album",
                    "camera"), success = fun(res){
                        if (res != null) {
                            // The result is normalised through JSON so tempFilePaths can be read
                            // by key; only non-empty path strings are kept.
                            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val tempFilePaths = resObj["tempFilePaths"]
                            if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                                val pathArray = tempFilePaths as UTSArray<*>
                                // 转换为字符串数组
                                val imagePaths = UTSArray<String>()
                                var i: Number = 0
                                while (i < pathArray.length) {
                                    val filePath = pathArray[i] as String?
                                    if (filePath != null && filePath.toString() != "") {
                                        imagePaths.push(filePath.toString())
                                    }
                                    i++
                                }
                                if (imagePaths.length > 0) {
                                    // The returned promise is not awaited; uploadImages reports
                                    // its own errors and manages the uploading flag itself.
                                    uploadImages(imagePaths)
                                }
                            }
                        }
                    }, fail = fun(err){
                        console.error("选择图片失败:", err)
                        uni_showToast(ShowToastOptions(title = "选择图片失败", icon = "none"))
                    }))
                }).`catch`(fun(err: Any?){
                    handleSilentError(err as Any, "请求相机相册权限-选择图片")
                }
                )
            }
            // 删除图片
            val removeImage = fun(index: Number) {
                formHomePics.value.splice(index, 1)
                if (numberEquals(formHomePics.value.length, 0)) {
                    formInsertType.value = 0
                }
            }
            // 日期选择
            val onDateChange = fun(value: String) {
                formDepartureDate.value = value
            }
            // 选择城市
            val selectCity = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/citySelect/index?currentCity=" + formLineAddress.value))
            }
            // 城市选择回调（用于接收城市选择结果）
            val handleCitySelected = fun(city: String?) {
                // Null, empty and "全部" (all) are ignored, so choosing "all" in the picker leaves
                // the previous departure city in place.
                if (city != null && city != "" && city != "全部") {
                    formLineAddress.value = city
                }
            }
            // 选择类型
            val selectType = fun(type: Number) {
                formLineType.value = type
            }
            // 打开富文本编辑器，传入当前内容和 pendingImages
            val openRichEditor = fun() {
                editorSrc.value = "/static/editor/index.html?content=" + encodeURIComponent(formRouteDetail.value) + "&pendingImages=" + encodeURIComponent(JSON.stringify(pendingImages.value))
                // 清空已使用的 pendingImages，避免下次误传
                pendingImages.value = UTSArray()
                richEditorVisible.value = true
            }
            // 关闭编辑器
            val finishRichEditor = fun() {
                richEditorVisible.value = false
            }
            // 刷新编辑器地址（编辑器会重新读取 URL 参数）
            val refreshEditorSrc = fun() {
                editorSrc.value = "/static/editor/index.html?content=" + encodeURIComponent(formRouteDetail.value) + "&pendingImages=" + encodeURIComponent(JSON.stringify(pendingImages.value))
                pendingImages.value = UTSArray()
            }
            // 将上传成功的图片交给编辑器
            val insertEditorImage = fun(url: String?) {
                // Null or empty URLs are ignored; a valid one is queued and the editor is reloaded
                // at once so it can read the new image from its URL parameters.
                if (url != null && url != "") {
                    pendingImages.value.push(url)
                    refreshEditorSrc()
                    return
                }
            }
            // 编辑器内选择并上传单张图片
            val chooseEditorImage = fun() {
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean){
                    if (!granted) {
                        return
                    }
                    uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA(
                    "album",
                    "camera"), success = fun(res){
                        if (res != null) {
                            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val tempFilePaths = resObj["tempFilePaths"]
                            if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                                val fileList = tempFilePaths as UTSArray<*>
                                if (fileList.length > 0) {
                                    // Only the first path is used, which matches the count of 1
                                    // passed to chooseImage.
                                    val firstTemp = fileList[0] as String
                                    if (firstTemp.toString() != "") {
                                        uni_showLoading(ShowLoadingOptions(title = "上传图片中..."))
                                        cosUploader.uploadImage(firstTemp.toString(), "line", fun(progress: Number) {}
                                        ).then(fun(res: UTSJSONObject?){
                                            uni_hideLoading()
                                            if (res != null) {
                                                try {
                                                    val resStr = JSON.stringify(res)
                                                    // An empty object, which serialises to "{}", is
                                                    // treated the same as a null result and reported as
                                                    // "上传结果为空" (upload result is empty).
                                                    if (resStr != null && resStr != "" && resStr != "{}") {
                                                        val responseData = JSON.parse(resStr) as UTSJSONObject
                                                        val successFlag = responseData["success"]
                                                        if (successFlag != null && successFlag.toString(10) == "true") {
                                                            val dataPart = responseData["data"]
                                                            if (dataPart != null) {
                                                                val dataObj = JSON.parse(JSON.stringify(dataPart)) as UTSJSONObject
                                                                val compressedUrl = dataObj["compressedUrl"]
                                                                val originalUrl = dataObj["originalUrl"]
                                                                val urlToUse: String
                                                                if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                                                    urlToUse = compressedUrl.toString(10)
                                                                } else if (originalUrl != null && originalUrl.toString(10) != "") {
                                                                    urlToUse = originalUrl.toString(10)
                                                                } else {
                                                                    urlToUse = ""
                                                                }
                                                                if (urlToUse != "") {
                                                                    insertEditorImage(urlToUse)
                                                                } else {
                                                                    uni_showToast(ShowToastOptions(title = "获取图片地址失败", icon = "none"))
                                                                }
                                                            } else {
                                                                uni_showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                                            }
                                                        } else {
                                                            val errorMsg = responseData["error"]
                                                            uni_showToast(ShowToastOptions(title = if (errorMsg != null && errorMsg.toString(10) != "") errorMsg.toString(10) else "上传失败", icon = "none"))
                                                        }
                                                    } else {
                                                        uni_showToast(ShowToastOptions(title = "上传结果为空", icon = "none"))
                                                    }
                                                } catch (e: Throwable) {
                                                    console.error("处理上传结果失败:", e)
                                                    uni_showToast(ShowToastOptions(title = "处理上传结果失败", icon = "none"))
                                                }
                                            } else {
                                                uni_showToast(ShowToastOptions(title = "上传结果为空", icon = "none"))
                                            }
                                        }
                                        ).`catch`(fun(e: Any?){
                                            uni_hideLoading()
                                            val error = e as Any
                                            if (!isAuthError(error)) {
                                                handlePageError(error, "图片上传", null)
                                            }
                                        }
                                        )
                                    }
                                }
                            }
                        }
                    }, fail = fun(err){
                        console.error("选择图片失败:", err)
                        uni_showToast(ShowToastOptions(title = "选择图片失败", icon = "none"))
                    }))
                }).`catch`(fun(err: Any?){
                    handleSilentError(err as Any, "请求相机相册权限-上传图片")
                }
                )
            }
            // Receives postMessage data from the editor page. Only the first entry of
            // event.detail.data is read, and its "type" selects the action: selectImage starts an
            // image upload, editorContent stores the HTML and closes the overlay, and editorCancel
            // just closes it. Unknown types are ignored, and any exception goes to
            // handleSilentError.
            val handleRichEditorMessage: (event: UniWebViewMessageEvent) -> Unit = fun(event: UniWebViewMessageEvent){
                console.log("收到编辑器消息")
                try {
                    val data = event.detail.data
                    if (data == null || numberEquals(data.length, 0)) {
                        console.log("编辑器消息 data 为空")
                        return
                    }
                    val msg: UTSJSONObject = data[0]
                    val typeValue = msg["type"]
                    val contentValue = msg["content"]
                    // Missing fields become empty strings, so a message without a type falls
                    // through to the "could not parse type" log.
                    val type = if (typeValue != null) typeValue.toString(10) else ""
                    val content = if (contentValue != null) contentValue.toString(10) else ""
                    console.log("解析编辑器消息 - type:", type, "content长度:", (content.length as Number).toString(10))
                    if (type != "") {
                        console.log("处理消息类型:", type)
                        when (type) {
                            "selectImage" -> {
                                console.log("触发图片选择")
                                chooseEditorImage()
                            }
                            "editorContent" -> {
                                // Empty content does not overwrite the stored detail, so the
                                // editor can never set the detail back to empty; the overlay still
                                // closes.
                                if (content != "") {
                                    formRouteDetail.value = content
                                }
                                richEditorVisible.value = false
                            }
                            "editorCancel" -> {
                                richEditorVisible.value = false
                            }
                        }
                    } else {
                        console.log("未能解析消息类型")
                    }
                }
                catch (err: Throwable) {
                    handleSilentError(err, "富文本编辑器消息处理")
                }
            }
            // 从草稿加载数据
            val loadDraft = fun() {
                if (isEditMode.value) {
                    // 编辑模式不加载草稿
                    return
                }
                try {
                    val savedDraft = getRouteDraft()
                    if (savedDraft == null) {
                        return
                    }
                    // 草稿已过期，清除
                    if (isDraftExpired(savedDraft)) {
                        console.log("草稿已过期，自动清除")
                        clearRouteDraft()
                        return
                    }
                    val homePics = savedDraft.homePics
                    var i: Number = 0
                    // Appends draft images to whatever formHomePics already holds, casting each
                    // entry to String.
                    while (i < homePics.length) {
                        formHomePics.value.push(homePics[i] as String)
                        i += 1
                    }
                    formLineTitle.value = savedDraft.lineTitle
                    formTripPrice.value = savedDraft.tripPrice
                    formLineAddress.value = savedDraft.lineAddress
                    formLineType.value = savedDraft.lineType
                    formDepartureDate.value = savedDraft.departureDate
                    formRouteDetail.value = savedDraft.routeDetail
                    formInsertType.value = savedDraft.insertType
                    uni_showToast(ShowToastOptions(title = "已加载草稿", icon = "none", duration = 1500))
                }
                catch (error: Throwable) {
                    handleSilentError(error, "加载草稿")
                }
            }
            // 编辑模式：加载路线数据
            val loadRouteData = fun() {
                if (editRouteKid.value == "") {
                    return
                }
                uni_showLoading(ShowLoadingOptions(title = "加载中..."))
                val params = object : UTSJSONObject() {
                    var kid = editRouteKid.value
                }
                getRouteDetail(params).then(fun(res: UTSJSONObject?){
                    uni_hideLoading()
                    if (res != null) {
                        try {
                            val responseData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val code = responseData["code"]
                            // Compared as text, so a numeric 200 and the string "200" both pass.
                            if (code != null && code.toString(10) == "200") {
                                val dataPart = responseData["data"]
                                if (dataPart != null) {
                                    val dataObj = JSON.parse(JSON.stringify(dataPart)) as UTSJSONObject
                                    val line = dataObj["line"]
                                    if (line == null) {
                                        uni_showToast(ShowToastOptions(title = "路线数据为空", icon = "none"))
                                        return
                                    }
                                    val lineObj = JSON.parse(JSON.stringify(line)) as UTSJSONObject
                                    val lineTitle = lineObj["lineTitle"]
                                    if (lineTitle != null && lineTitle.toString(10) != "") {
                                        formLineTitle.value = lineTitle.toString(10)
                                    }
                                    val tripPrice = lineObj["tripPrice"]
                                    // tripPrice is copied whenever it is not null, including an
                                    // empty value, unlike the other text fields.
                                    if (tripPrice != null) {
                                        formTripPrice.value = tripPrice.toString(10)
                                    }
                                    val lineAddress = lineObj["lineAddress"]
                                    if (lineAddress != null && lineAddress.toString(10) != "") {
                                        formLineAddress.value = lineAddress.toString(10)
                                    }
                                    val lineType = lineObj["lineType"]
                                    if (lineType != null) {
                                        // The stored type is parsed from its text form: "10" gives
                                        // 10. A non-numeric value gives NaN and leaves
                                        // formLineType unchanged.
                                        val typeNumber = parseInt(lineType.toString(10))
                                        if (!isNaN(typeNumber)) {
                                            formLineType.value = typeNumber
                                        }
                                    }
                                    val departureDate = lineObj["departureDate"]
                                    if (departureDate != null && departureDate.toString(10) != "") {
                                        formDepartureDate.value = departureDate.toString(10)
                                    }
                                    // The server's newFeature field is shown as the route detail;
                                    // handlePublish sends it back under the name routeDetail.
                                    val newFeature = lineObj["newFeature"]
                                    if (newFeature != null && newFeature.toString(10) != "") {
                                        formRouteDetail.value = newFeature.toString(10)
                                    }
                                    val homePics = lineObj["homePics"]
                                    if (homePics != null && UTSArray.isArray(homePics)) {
                                        val picArray = homePics as UTSArray<*>
                                        var i: Number = 0
                                        while (i < picArray.length) {
                                            // Each picture is an object whose picUrl holds the
                                            // URL; entries without a non-empty picUrl are skipped.
                                            val picItem = picArray[i] as UTSJSONObject?
                                            if (picItem != null) {
                                                val picObj = JSON.parse(JSON.stringify(picItem)) as UTSJSONObject
                                                val picUrl = picObj["picUrl"]
                                                if (picUrl != null && picUrl.toString(10) != "") {
                                                    formHomePics.value.push(picUrl.toString(10))
                                                }
                                            }
                                            i += 1
                                        }
                                        // Sets insertType to 1 only if at least one picture URL
                                        // was actually added.
                                        if (formHomePics.value.length > 0) {
                                            formInsertType.value = 1
                                        }
                                    }
                                    console.log("路线数据加载成功")
                                }
                            } else {
                                val msg = responseData["msg"]
                                uni_showToast(ShowToastOptions(title = if (msg != null && msg.toString(10) != "") msg.toString(10) else "加载失败", icon = "none"))
                            }
                        }
                        catch (e: Throwable) {
                            console.error("解析路线数据失败:", e)
                            uni_showToast(ShowToastOptions(title = "数据解析失败", icon = "none"))
                        }
                    }
                }
                ).`catch`(fun(e: Any?){
                    uni_hideLoading()
                    val error = e as Any
                    if (!isAuthError(error)) {
                        handlePageError(error, "加载路线数据", null)
                    }
                }
                )
            }
            // 草稿校验：主图 / 标题 / 价格 / 出发地 / 路线详情 中至少填写一项
            val validateDraft = fun(): String {
                val hasImage = formHomePics.value.length > 0
                val hasTitle = formLineTitle.value.trim() != ""
                val hasPrice = formTripPrice.value.trim() != ""
                val hasAddress = formLineAddress.value.trim() != ""
                val hasDetail = formRouteDetail.value.trim() != ""
                if (!hasImage && !hasTitle && !hasPrice && !hasAddress && !hasDetail) {
                    return "请至少填写一项内容再保存草稿"
                }
                return ""
            }
            // 保存草稿
            val saveDraft = fun() {
                if (isEditMode.value) {
                    uni_showToast(ShowToastOptions(title = "编辑模式不支持保存草稿，请直接发布", icon = "none", duration = 2000))
                    return
                }
                val error = validateDraft()
                if (error != "") {
                    uni_showToast(ShowToastOptions(title = error, icon = "none"))
                    return
                }
                if (uploading.value) {
                    uni_showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
                    return
                }
                try {
                    uni_showLoading(ShowLoadingOptions(title = "保存中..."))
                    val draftData = RouteDraft()
                    draftData.homePics = formHomePics.value
                    draftData.lineTitle = formLineTitle.value.trim()
                    draftData.tripPrice = formTripPrice.value
                    draftData.lineAddress = formLineAddress.value.trim()
                    draftData.lineType = formLineType.value
                    draftData.departureDate = formDepartureDate.value
                    draftData.routeDetail = formRouteDetail.value
                    draftData.insertType = formInsertType.value
                    // Both timestamps are passed as 0 from this page, both here and in
                    // autoSaveDraft.
                    draftData.createdAt = 0
                    draftData.updatedAt = 0
                    val success = saveRouteDraft(draftData)
                    uni_hideLoading()
                    if (success) {
                        uni_showToast(ShowToastOptions(title = "草稿已保存", icon = "success", duration = 1000))
                        // 延迟返回上一页
                        setTimeout(fun() {
                            uni_navigateBack(null)
                        }, 1000)
                    } else {
                        uni_showToast(ShowToastOptions(title = "保存草稿失败，请稍后重试", icon = "none"))
                    }
                }
                catch (error: Throwable) {
                    console.error("保存草稿失败:", error)
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = "保存草稿失败，请稍后重试", icon = "none"))
                }
            }
            // 自动保存草稿（静默保存，不显示提示）
            val autoSaveDraft = fun() {
                if (isEditMode.value) {
                    // 编辑模式不自动保存
                    return
                }
                if (!autoSaveEnabled.value) {
                    // 自动保存未开启
                    return
                }
                // 检查是否有内容需要保存
                val hasContent = formHomePics.value.length > 0 ||
                    formLineTitle.value.trim() != "" ||
                    formTripPrice.value.trim() != "" ||
                    formLineAddress.value.trim() != "" ||
                    formDepartureDate.value != "" ||
                    formRouteDetail.value.trim() != ""
                if (!hasContent) {
                    // 没有内容时不保存
                    return
                }
                try {
                    val draftData = RouteDraft()
                    draftData.homePics = formHomePics.value
                    draftData.lineTitle = formLineTitle.value.trim()
                    draftData.tripPrice = formTripPrice.value
                    draftData.lineAddress = formLineAddress.value.trim()
                    draftData.lineType = formLineType.value
                    draftData.departureDate = formDepartureDate.value
                    draftData.routeDetail = formRouteDetail.value
                    draftData.insertType = formInsertType.value
                    draftData.createdAt = 0
                    draftData.updatedAt = 0
                    saveRouteDraft(draftData)
                }
                catch (error: Throwable) {
                    handleSilentError(error, "自动保存草稿")
                }
            }
            // 触发自动保存（防抖，延迟2秒）
            val triggerAutoSave = fun() {
                if (!numberEquals(autoSaveTimer.value, 0)) {
                    clearTimeout(autoSaveTimer.value)
                    autoSaveTimer.value = 0
                }
                // The callback resets the handle to 0 after saving, so the next trigger does not
                // try to clear a timer that has already fired.
                autoSaveTimer.value = setTimeout(fun() {
                    autoSaveDraft()
                    autoSaveTimer.value = 0
                }, 2000)
            }
            // 表单验证
            val validateForm = fun(): String {
                // 主图必填
                if (numberEquals(formHomePics.value.length, 0)) {
                    return "请上传主图"
                }
                val titleValue = formLineTitle.value
                if (titleValue == null || titleValue == "" || titleValue.trim() == "") {
                    return "请输入标题"
                }
                val priceValue = formTripPrice.value
                if (priceValue == null || priceValue == "" || priceValue.trim() == "") {
                    return "请输入费用"
                }
                // 价格必须是大于 0 的数字
                val price = parseFloat(priceValue)
                if (isNaN(price) || price <= 0) {
                    return "请输入有效的费用"
                }
                val addressValue = formLineAddress.value
                if (addressValue == null || addressValue == "" || addressValue.trim() == "") {
                    return "请选择出发"
                }
                val detailValue = formRouteDetail.value
                if (detailValue == null || detailValue == "" || detailValue.trim() == "") {
                    return "请输入路线详情"
                }
                return ""
            }
            // 返回上一页
            val goBack = fun() {
                // 新建模式下退出时自动保存草稿
                if (!isEditMode.value) {
                    autoSaveDraft()
                }
                uni_navigateBack(null)
            }
            // 发布路线
            val handlePublish = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val error = validateForm()
                    if (error != "") {
                        uni_showToast(ShowToastOptions(title = error, icon = "none"))
                        return@w
                    }
                    // 如果图片正在上传，提示稍候
                    if (uploading.value) {
                        uni_showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
                        return@w
                    }
                    try {
                        uni_showLoading(ShowLoadingOptions(title = "发布中..."))
                        // 处理主图数组
                        val homePicsArray = UTSArray<UTSJSONObject>()
                        val pics = formHomePics.value
                        var i: Number = 0
                        while (i < pics.length) {
                            // Each URL becomes an object with its position: three images give
                            // picSort 0, 1 and 2 in the order shown on screen.
                            homePicsArray.push(object : UTSJSONObject() {
                                var picUrl = pics[i]
                                var picSort = i
                            })
                            i++
                        }
                        val params = object : UTSJSONObject() {
                            var userKid = formUserKid.value
                            // An empty kid is sent for a new route; in edit mode the kid from the
                            // page parameters identifies the route being updated.
                            var kid = if (isEditMode.value) editRouteKid.value else ""
                            var lineTitle = formLineTitle.value.trim()
                            var tripPrice = formTripPrice.value
                            var lineAddress = formLineAddress.value.trim()
                            var lineType = formLineType.value
                            var departureDate = formDepartureDate.value
                            var homePics = homePicsArray
                            var lineDisplay = formLineDisplay.value
                            var routeDetail = formRouteDetail.value
                            var insertType = formInsertType.value
                        }
                        val response = await(publishRoute(params))
                        uni_hideLoading()
                        if (response != null) {
                            val responseData = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                            val code = responseData["code"]
                            if (code == null || code.toString(10) != "200") {
                                val msg = responseData["msg"]
                                throw UTSError(if (msg != null && msg.toString(10) != "") msg.toString(10) else "发布失败")
                            }
                            // 发布成功后，清除草稿
                            if (!isEditMode.value) {
                                autoSaveEnabled.value = false
                                if (!numberEquals(autoSaveTimer.value, 0)) {
                                    clearTimeout(autoSaveTimer.value)
                                    autoSaveTimer.value = 0
                                }
                                clearRouteDraft()
                            }
                            // Broadcast on the global event bus so pages listening for
                            // HOME_LIST_REFRESH_EVENT can reload their lists.
                            uni__emit(HOME_LIST_REFRESH_EVENT)
                            uni_showToast(ShowToastOptions(title = "发布成功", icon = "success"))
                            // 延迟返回上一页
                            setTimeout(fun() {
                                uni_navigateBack(null)
                            }, 1500)
                        }
                    }
                    catch (error: Throwable) {
                        uni_hideLoading()
                        if (!isAuthError(error)) {
                            handlePageError(error, "发布定制路线", null)
                        }
                    }
                }
                )
            }
            // 初始化表单（检查用户信息）
            val initForm = fun() {
                initDatePicker()
                if (!isUserLoggedIn()) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }, 1500)
                    return
                }
                val currentUserId = getCurrentUserKid()
                if (currentUserId == "") {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }, 1500)
                    return
                }
                formUserKid.value = currentUserId
                if (isEditMode.value) {
                    // 编辑模式：加载路线数据
                    loadRouteData()
                } else {
                    // 新建模式：检查并加载草稿
                    loadDraft()
                }
            }
            // Page parameters are normalised through JSON. A non-empty kid switches the page into
            // edit mode; initForm, called from onMounted, reads isEditMode, so this must have run
            // before it. A parsing error is logged and leaves the page in create mode.
            onLoad(fun(options: OnLoadOptions?){
                if (options != null) {
                    try {
                        val data = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                        val kid = data["kid"]
                        if (kid != null && kid.toString(10) != "") {
                            isEditMode.value = true
                            editRouteKid.value = kid.toString(10)
                            console.log("编辑模式，kid:", editRouteKid.value)
                        }
                    }
                    catch (e: Throwable) {
                        console.error("解析页面参数失败:", e)
                    }
                }
            }
            )
            // Holds the exact callback registered with the event bus so onUnmounted can pass the
            // same reference to uni.$off; it stays null until the page mounts.
            var cityListener: Any? = null
            onMounted(fun(){
                initPageLayout()
                // 监听城市选择事件
                uni__on("onCitySelected", (fun(data: UTSJSONObject?){
                    if (data != null) {
                        try {
                            val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                            val cityData = dataObj["city"]
                            if (cityData != null) {
                                handleCitySelected(cityData.toString(10))
                            }
                        }
                        catch (e: Throwable) {
                            console.error("解析城市选择数据失败:", e)
                        }
                    }
                }).also { cityListener = it }
                )
                // 初始化页面高度
                try {
                    // windowHeight is read from the system info and parsed as an integer; NaN or
                    // values of 0 or below keep the current value, and an exception sets it back
                    // to 600.
                    val systemInfo = JSON.parse(JSON.stringify(uni_getSystemInfoSync())) as UTSJSONObject
                    val windowHeight = systemInfo["windowHeight"]
                    if (windowHeight != null) {
                        val height = parseInt(windowHeight.toString(10))
                        if (!isNaN(height) && height > 0) {
                            pageHeight.value = height
                        }
                    }
                }
                catch (error: Throwable) {
                    pageHeight.value = 600
                }
                // Called last, after the city listener exists and the height is set; loading draft
                // or route data from here fires the watchers below.
                initForm()
            }
            )
            onUnmounted(fun(){
                // Only this page's "onCitySelected" handler is detached (the home page listens too).
                // The pending autosave timer is also cancelled, so it cannot fire after the
                // page is gone.
                uni__off("onCitySelected", cityListener)
                // 清理自动保存定时器
                if (!numberEquals(autoSaveTimer.value, 0)) {
                    clearTimeout(autoSaveTimer.value)
                    autoSaveTimer.value = 0
                }
            }
            )
            // Any change to these five text fields schedules a debounced autosave, including
            // changes made by loadDraft or loadRouteData. In edit mode autoSaveDraft returns at
            // once, so only create mode writes drafts.
            watch(_uA(
                formLineTitle,
                formTripPrice,
                formLineAddress,
                formDepartureDate,
                formRouteDetail
            ), fun(): Unit {
                triggerAutoSave()
            }
            )
            // deep = true makes in-place push and splice on the array fire the watcher, not only
            // replacement of the whole array.
            watch(formHomePics, fun(): Unit {
                triggerAutoSave()
            }
            , WatchOptions(deep = true))
            // The type is watched separately, so choosing a type also schedules an autosave.
            watch(formLineType, fun(): Unit {
                triggerAutoSave()
            }
            )
            // Render function, re-run by the framework whenever a reactive value it reads changes:
            // a header background, a fixed nav bar, a scrolling form, and the editor overlay when
            // richEditorVisible is true. The numeric flags after some elements mark which parts
            // are dynamic (text, class, style, props).
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4 /* STYLE */)
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to 22, "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), _tD(if (isEditMode.value) "编辑路线" else "添加路线"), 1 /* TEXT */),
                            _cE("view", _uM("class" to "nav-action"), _uA(
                                if (!isEditMode.value) {
                                    _cE("text", _uM("key" to 0, "class" to "auto-save-tip"), "自动保存")
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        ))
                    ), 4 /* STYLE */),
                    _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px"))), "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "page-container", "style" to _nS(_uM("paddingTop" to "20px"))), _uA(
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label required"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "主图")
                                )),
                                _cE("view", _uM("class" to "upload-wrapper"), _uA(
                                    if (numberEquals(imageCount.value, 0)) {
                                        _cE("view", _uM("key" to 0, "class" to "upload-box", "onClick" to pickImages), _uA(
                                            _cE("text", _uM("class" to "upload-plus"), "+"),
                                            _cE("text", _uM("class" to "upload-text"), "选择图片")
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 1, "class" to "image-preview-wrapper"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(formHomePics.value, { img, index, __index, _cached ->
                                                _cE("view", _uM("key" to index, "class" to "image-preview-item"), _uA(
                                                    _cE("image", _uM("src" to img, "mode" to "aspectFill", "class" to "preview-image"), null, 8 /* PROPS */, _uA(
                                                        "src"
                                                    )),
                                                    _cE("view", _uM("class" to "remove-btn", "onClick" to withModifiers(fun(){
                                                        removeImage(index)
                                                    }, _uA(
                                                        "stop"
                                                    ))), _uA(
                                                        _cE("text", _uM("class" to "remove-icon"), "×")
                                                    ), 8 /* PROPS */, _uA(
                                                        "onClick"
                                                    ))
                                                ))
                                            }
                                            ), 128 /* KEYED_FRAGMENT */),
                                            if (imageCount.value < 9) {
                                                _cE("view", _uM("key" to 0, "class" to "upload-box-small", "onClick" to pickImages), _uA(
                                                    _cE("text", _uM("class" to "upload-plus-small"), "+")
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    }
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label required"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "标题")
                                )),
                                _cE("input", _uM("modelValue" to formLineTitle.value, "onInput" to fun(e: UniInputEvent){
                                    formLineTitle.value = e.detail.value
                                }, "placeholder" to "请输入标题", "class" to "form-input"), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label required"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "费用（元）")
                                )),
                                _cE("input", _uM("type" to "digit", "modelValue" to formTripPrice.value, "onInput" to fun(e: UniInputEvent){
                                    formTripPrice.value = e.detail.value
                                }, "placeholder" to "请输入价格", "class" to "form-input"), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label required"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "出发")
                                )),
                                _cE("view", _uM("class" to "select-input", "onClick" to selectCity), _uA(
                                    _cE("text", _uM("class" to _nC(if (hasLineAddress.value) "input-text" else "placeholder-text")), _tD(lineAddressText.value), 3 /* TEXT, CLASS */)
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "类型")
                                )),
                                _cE("view", _uM("class" to "type-buttons"), _uA(
                                    _cE("view", _uM("onClick" to fun(){
                                        // Both type buttons take the active style when
                                        // formLineType equals their value: LINE_TYPE_FREE for
                                        // "自由行" and 10 for "组团游".
                                        selectType(unref(LINE_TYPE_FREE))
                                    }, "class" to _nC(_uA("type-btn", if (numberEquals(formLineType.value, unref(LINE_TYPE_FREE))) "type-btn-active" else "type-btn-inactive"))), _uA(
                                        _cE("text", _uM("class" to _nC(if (numberEquals(formLineType.value, unref(LINE_TYPE_FREE))) "type-text-active" else "type-text-inactive")), "自由行", 2 /* CLASS */)
                                    ), 10, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("onClick" to fun(){
                                        selectType(10)
                                    }, "class" to _nC(_uA("type-btn", if (numberEquals(formLineType.value, 10)) "type-btn-active" else "type-btn-inactive"))), _uA(
                                        _cE("text", _uM("class" to _nC(if (numberEquals(formLineType.value, 10)) "type-text-active" else "type-text-inactive")), "组团游", 2 /* CLASS */)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("view", _uM("class" to "form-label"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "时间")
                                )),
                                _cE("view", _uM("class" to "date-picker-wrapper"), _uA(
                                    _cV(unref(GenComponentsBusinessDatePickerClass), _uM("modelValue" to formDepartureDate.value, "onUpdate:modelValue" to fun(value: String){
                                        // Two-way binding with the date picker, limited by the
                                        // minDate and maxDate prepared in initDatePicker.
                                        formDepartureDate.value = value
                                    }, "minDate" to minDate.value, "maxDate" to maxDate.value, "onChange" to onDateChange), null, 8 /* PROPS */, _uA(
                                        "modelValue",
                                        "onUpdate:modelValue",
                                        "minDate",
                                        "maxDate"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "detail-form-item"), _uA(
                                _cE("view", _uM("class" to "detail-label"), _uA(
                                    _cE("text", _uM("class" to "label-text"), "详情")
                                )),
                                _cE("view", _uM("class" to "detail-wrapper"), _uA(
                                    _cE("view", _uM("class" to "detail-input-area", "onClick" to openRichEditor), _uA(
                                        if (formRouteDetail.value == "") {
                                            _cE("text", _uM("key" to 0, "class" to "detail-placeholder"), " 请填写路线详情，包括特色、行程安排、费用说明等信息... ")
                                        } else {
                                            _cE("rich-text", _uM("key" to 1, "nodes" to formRouteDetail.value, "class" to "detail-content"), null, 8 /* PROPS */, _uA(
                                                "nodes"
                                            ))
                                        }
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "button-row"), _uA(
                                _cE("view", _uM("class" to "draft-btn", "onClick" to saveDraft), _uA(
                                    _cE("text", _uM("class" to "draft-text"), "保存草稿")
                                )),
                                _cE("view", _uM("class" to "publish-btn", "onClick" to handlePublish), _uA(
                                    _cE("text", _uM("class" to "publish-text"), "发布")
                                ))
                            ))
                        ), 4 /* STYLE */)
                    ), 4 /* STYLE */),
                    if (richEditorVisible.value) {
                        // Tapping the dimmed mask closes the editor. The container's "stop"
                        // handler absorbs taps inside it, so only taps outside the panel, or on
                        // the × text, close the overlay.
                        _cE("view", _uM("key" to 0, "class" to "rich-editor-mask", "onClick" to finishRichEditor), _uA(
                            _cE("view", _uM("class" to "rich-editor-container", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "rich-editor-header"), _uA(
                                    _cE("text", _uM("class" to "rich-editor-title"), "编辑详情"),
                                    _cE("text", _uM("class" to "rich-editor-close", "onClick" to finishRichEditor), "×")
                                )),
                                _cE("web-view", _uM("src" to editorSrc.value, "onMessage" to handleRichEditorMessage, "class" to "rich-editor-webview", "ref_key" to "richEditorWebView", "ref" to editorRef), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                    "src"
                                ))
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
    }
}
