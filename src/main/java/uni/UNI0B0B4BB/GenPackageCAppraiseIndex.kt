/*
 * A page where the user reviews an order. It shows a star rating, selectable tags, a text box of
 * up to 500 characters, up to nine attached images and an anonymity toggle. All state lives in
 * refs created once in setup, and computed values turn those refs into display strings that the
 * returned render function reads. On load, the page reads orderId from its options and fills the
 * order header fields. Submitting requires non-empty trimmed text. It then calls uploadAll, which
 * uploads images strictly one at a time through uploadImage, and on success the page shows a toast
 * and navigates back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page component with no props. All behaviour comes from the companion's setup function and the
 * style maps below.
 */
open class GenPackageCAppraiseIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It builds the reactive state and helper closures, registers
         * onLoad, and returns the render function that re-runs whenever a ref or computed value it
         * reads changes.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageCAppraiseIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if there is no current component instance, so setup
            // must only be invoked by the framework while it is mounting this page.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCAppraiseIndex
            val _cache = __ins.renderCache
            // Stays an empty string unless onLoad finds a non-empty orderId in the page options.
            val orderId = ref<String>("");
            val submitting = ref<Boolean>(false);
            // Starts at 5, which renders five filled stars. Only setRating changes it, and the
            // star taps pass index + 1, so it stays within 1 to 5.
            val rating = ref<Number>(5);
            val content = ref<String>("");
            val images = ref<UTSArray<String>>(UTSArray<String>());// 本地图片路径
            val uploadedUrls = ref<UTSArray<String>>(UTSArray<String>());// 上传后的URL
            // Flipped only by toggleAnonymous. The render function reads it both for the
            // checkbox's checked class and for the tick mark.
            val isAnonymous = ref<Boolean>(false);
            // Holds tag texts in the order they were selected. It is compared by string equality
            // against the entries of tagOptions.
            val selectedTags = ref<UTSArray<String>>(UTSArray<String>());
            // The fixed list of eight tag labels rendered in the tags grid. Selection state lives
            // only in selectedTags, not here.
            val tagOptions = ref<UTSArray<String>>(_uA("服务态度好", "专业", "准时", "热情", "讲解详细", "路线合理", "性价比高", "值得推荐"));
            val orderTitle = ref<String>("");
            val orderCoverImage = ref<String>("");
            val orderServiceTime = ref<String>("");
            val orderProviderAvatar = ref<String>("");
            val orderProviderName = ref<String>("");
            // Returns an empty string for a null object, a missing key, or a value whose base-10
            // string is empty, and otherwise returns that string. For example, an options object
            // holding orderId 42 gives "42", and one without orderId gives "", which onLoad treats
            // as absent.
            fun extractString(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val v = obj.get(key)
                if (v == null || v.toString(10) == "") {
                    return ""
                }
                return v.toString(10)
            }
            // Wraps one upload in a promise that resolves with a single URL. It prefers
            // data.compressedUrl, falls back to data.originalUrl, and otherwise rejects with the
            // response's error text or a generic failure message.
            fun uploadImage(path: String): UTSPromise<String> {
                return UTSPromise<String>(fun(resolve, reject){
                    // The progress callback only logs the percentage. It does not touch any page
                    // state.
                    cosUploader.uploadDynamic(path, fun(progress: Number){
                        console.log("📈 评价图片上传进度:", progress.toString(10) + "%")
                    }).then(fun(it: Any?){
                        if (it != null) {
                            try {
                                // The stringify and parse round trip turns whatever object the
                                // uploader resolved with into a UTSJSONObject, so fields can be
                                // read by key. A parse failure lands in the catch below and
                                // rejects with a parse-failure message.
                                val res = JSON.parse(JSON.stringify(it)) as UTSJSONObject
                                // The comparison is on the string form, so both a boolean true and
                                // the string "true" count as success.
                                if (res.get("success")?.toString(10) == "true") {
                                    val data = res.get("data")
                                    if (data != null) {
                                        val dataJson = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                                        val compressed = dataJson.get("compressedUrl")
                                        // An empty compressed URL is treated like a missing one,
                                        // so the code falls through to the original URL.
                                        if (compressed != null && compressed.toString(10) != "") {
                                            resolve(compressed.toString(10))
                                            return
                                        }
                                        val original = dataJson.get("originalUrl")
                                        if (original != null && original.toString(10) != "") {
                                            resolve(original.toString(10))
                                            return
                                        }
                                    }
                                }
                                // Reached when success is not "true", when data is null, or when
                                // both URL fields are empty. In each of these cases the promise
                                // rejects instead of resolving with an empty URL.
                                val errMsg = res.get("error")
                                reject(UTSError(if (errMsg != null && errMsg.toString(10) != "") { errMsg.toString(10) } else { "上传失败" }))
                            }
                            catch (e: Throwable) {
                                reject(UTSError("解析上传结果失败"))
                            }
                        } else {
                            reject(UTSError("上传失败"))
                        }
                    }).then(fun(res: Any?){}, fun(err: Any?){
                        reject(err)
                    })
                })
            }
            // Always yields exactly five glyphs, with filled ones for positions up to the rating.
            // For example, a rating of 3 gives three filled stars followed by two hollow ones.
            val stars = computed<UTSArray<String>>(fun(): UTSArray<String> {
                val result = UTSArray<String>();
                run {
                    var i: Number = 1
                    while (i <= 5) {
                        if (i <= rating.value) {
                            result.push("⭐")
                        } else {
                            result.push("☆")
                        }
                        i += 1
                    }
                }
                return result
            }
            )
            // Maps ratings 1 to 5 onto five labels, from very dissatisfied up to very satisfied.
            // Any other value produces an empty string, although setRating only ever supplies 1 to
            // 5.
            val ratingText = computed<String>(fun(): String {
                val value = rating.value
                when {
                    numberEquals(value, 1) -> 
                        return "非常不满意"
                    numberEquals(value, 2) -> 
                        return "不满意"
                    numberEquals(value, 3) -> 
                        return "一般"
                    numberEquals(value, 4) -> 
                        return "满意"
                    numberEquals(value, 5) -> 
                        return "非常满意"
                }
                return ""
            }
            )
            // Feeds the character counter shown as the length over 500. The textarea's maxlength
            // is what keeps the length at or below 500.
            val contentLength = computed<Number>(fun(): Number {
                return content.value.length
            }
            )
            // True while fewer than nine images are attached. At nine, the add tile is replaced by
            // an empty placeholder, so chooseImages cannot be reached.
            val canAddImage = computed<Boolean>(fun(): Boolean {
                return images.value.length < 9
            }
            )
            val submitText = computed<String>(fun(): String {
                return if (submitting.value) {
                    "提交中..."
                } else {
                    "提交评价"
                }
            }
            )
            fun setRating(value: Number) {
                rating.value = value
            }
            // A linear scan by string equality. The render function calls it once per tag option
            // to decide whether that tag gets the active class.
            fun hasTag(tag: String): Boolean {
                val currentTags = selectedTags.value
                run {
                    var i: Number = 0
                    while (i < currentTags.length) {
                        if (currentTags[i] == tag) {
                            return true
                        }
                        i += 1
                    }
                }
                return false
            }
            // Always assigns a fresh array to selectedTags instead of editing the current one. A
            // present tag is removed with the order of the others kept, and an absent tag is
            // appended. For example, toggling B on [A, B, C] gives [A, C], and toggling D then
            // gives [A, C, D]. Because a tag is added only when absent, this path never creates
            // duplicates.
            fun toggleTag(tag: String) {
                val currentTags = selectedTags.value
                var existingIndex: Number = -1
                run {
                    var i: Number = 0
                    while (i < currentTags.length) {
                        if (currentTags[i] == tag) {
                            existingIndex = i
                            break
                        }
                        i += 1
                    }
                }
                // An index above -1 means the tag was found, so this branch removes it and the
                // else branch adds it.
                if (existingIndex > -1) {
                    val newTags = UTSArray<String>()
                    run {
                        var i: Number = 0
                        while (i < currentTags.length) {
                            if (!numberEquals(i, existingIndex)) {
                                newTags.push(currentTags[i])
                            }
                            i += 1
                        }
                    }
                    selectedTags.value = newTags
                } else {
                    val newTags = UTSArray<String>()
                    run {
                        var i: Number = 0
                        while (i < currentTags.length) {
                            newTags.push(currentTags[i])
                            i += 1
                        }
                    }
                    newTags.push(tag)
                    selectedTags.value = newTags
                }
            }
            // Flips the anonymity flag each time the whole option row is tapped.
            fun toggleAnonymous() {
                isAnonymous.value = !isAnonymous.value
            }
            // Assigns fixed literal values to the five order header refs and then resolves. It
            // makes no request and reads neither orderId nor any other state. onLoad does not wait
            // for the returned promise.
            fun loadOrderInfo(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        orderTitle.value = "九寨沟5日游"
                        orderCoverImage.value = "/static/iconimages/default_cover.jpg"
                        orderServiceTime.value = "2024-11-25 08:00"
                        orderProviderAvatar.value = "/static/iconimages/default_avatar.png"
                        orderProviderName.value = "张三"
                    }
                    catch (e: Throwable) {
                        console.error("Load order info failed:", e)
                    }
                }
                )
            }
            // Requests at most the number of free slots, so with six images attached it asks for 9
            // - 6 = 3. Picked paths are appended after the existing images, and the whole list is
            // reassigned once.
            fun chooseImages() {
                val remainCount = 9 - images.value.length
                chooseImage(ChooseImageOptions(count = remainCount, sourceType = _uA("album", "camera"), success = fun(res){
                    if (res != null) {
                        // The picker result is normalised through a JSON round trip so that
                        // tempFilePaths can be read generically by key.
                        val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        val tempFilePaths = resObj.get("tempFilePaths")
                        // If tempFilePaths is missing or is not an array, the success callback
                        // leaves images unchanged.
                        if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                            val paths = tempFilePaths as UTSArray<Any?>
                            val newImages = UTSArray<String>()
                            run {
                                var i: Number = 0
                                while (i < images.value.length) {
                                    newImages.push(images.value[i])
                                    i += 1
                                }
                            }
                            run {
                                var i: Number = 0
                                while (i < paths.length) {
                                    val path = paths[i]
                                    // Null or empty path entries are skipped, so the new list can
                                    // be shorter than the number of entries the picker returned.
                                    if (path != null && path.toString(10) != "") {
                                        newImages.push(path.toString(10))
                                    }
                                    i += 1
                                }
                            }
                            images.value = newImages
                        }
                    }
                }
                    , sizeType = _uA("compressed")))
            }
            // Rebuilds images without the given position. It removes the same position from
            // uploadedUrls only if that list is long enough, which keeps the two lists aligned by
            // index. For example, with images [a, b, c] and URLs [ua, ub], removing index 2 leaves
            // the URL list unchanged because 2 is not less than 2.
            fun removeImage(index: Number) {
                val newImages = UTSArray<String>()
                run {
                    var i: Number = 0
                    while (i < images.value.length) {
                        if (!numberEquals(i, index)) {
                            newImages.push(images.value[i])
                        }
                        i += 1
                    }
                }
                images.value = newImages
                if (index < uploadedUrls.value.length) {
                    val newUrls = UTSArray<String>()
                    run {
                        var i: Number = 0
                        while (i < uploadedUrls.value.length) {
                            if (!numberEquals(i, index)) {
                                newUrls.push(uploadedUrls.value[i])
                            }
                            i += 1
                        }
                    }
                    uploadedUrls.value = newUrls
                }
            }
            // Uploads images in list order and resolves with their URLs in the same order. An
            // empty image list resolves at once with an empty array. On the first failure it
            // rejects and discards the URLs collected so far.
            fun uploadAll(): UTSPromise<UTSArray<String>> {
                return UTSPromise<UTSArray<String>>(fun(resolve, reject){
                    val urls = UTSArray<String>()
                    if (numberEquals(images.value.length, 0)) {
                        resolve(urls)
                        return
                    }
                    var index: Number = 0
                    var uploading = false
                    var stopped = false
                    // Zero means no interval is active. Each clearing path below resets it to zero
                    // so the interval is cleared only once.
                    var timer: Number = 0
                    // Upload one image at a time, polling until the previous upload has finished
                    timer = setInterval(fun(){
                        // A stopped run can still get one more tick if the interval was already
                        // queued, so that tick clears the timer and exits without starting another
                        // upload.
                        if (stopped) {
                            if (!numberEquals(timer, 0)) {
                                clearInterval(timer)
                                timer = 0
                            }
                            return
                        }
                        // images is read on every tick, so images added or removed during the run
                        // change where it ends. With three images, uploads start for indexes 0, 1
                        // and 2, and the tick after the third completes sees index 3 and resolves.
                        if (index >= images.value.length) {
                            if (!numberEquals(timer, 0)) {
                                clearInterval(timer)
                                timer = 0
                            }
                            resolve(urls)
                            return
                        }
                        // The uploading flag keeps exactly one upload in flight. Ticks that arrive
                        // while it is set do nothing and simply wait for the next interval.
                        if (uploading) {
                            return
                        }
                        uploading = true
                        // On success the URL is recorded and the index advances before the flag
                        // clears, so the next tick starts the following image rather than
                        // repeating this one.
                        uploadImage(images.value[index]).then(fun(url: String){
                            urls.push(url)
                            index += 1
                            uploading = false
                        }).then(fun(res: Any?){}, fun(err: Any?){
                            stopped = true
                            uploading = false
                            if (!numberEquals(timer, 0)) {
                                clearInterval(timer)
                                timer = 0
                            }
                            reject(err)
                        })
                    }, 100)
                })
            }
            // Content made only of whitespace is refused with a toast and nothing is uploaded. On
            // success the loading dialog stays for 1000 ms before the success toast appears. After
            // another 1500 ms, submitting is reset and the page navigates back, about 2.5 seconds
            // after the uploads finish. On failure, submitting is reset at once so the button
            // becomes usable again.
            fun submit() {
                val trimmed = content.value.trim()
                if (trimmed != "") {
                    submitting.value = true
                    showLoading(ShowLoadingOptions(title = "提交中..."))
                    uploadAll().then(fun(urls: UTSArray<String>){
                        // The resolved URLs replace uploadedUrls as one array, in the same order
                        // as images.
                        uploadedUrls.value = urls;
                        setTimeout(fun(){
                            hideLoading()
                            showToast(ShowToastOptions(title = "评价成功", icon = "success"))
                            setTimeout(fun(){
                                submitting.value = false
                                navigateBack(null)
                            }, 1500)
                        }, 1000)
                    }).then(fun(res: Any?){}, fun(err: Any?){
                        hideLoading()
                        console.error("Submit appraise failed:", err)
                        showToast(ShowToastOptions(title = "提交失败", icon = "none"))
                        submitting.value = false
                    }
                    )
                } else {
                    showToast(ShowToastOptions(title = "请输入评价内容", icon = "none"))
                }
            }
            // The load options are normalised through a JSON round trip before extractString reads
            // orderId. A missing or empty orderId leaves the ref unchanged. loadOrderInfo runs
            // whether or not an id was found.
            onLoad(fun(r: OnLoadOptions){
                if (r != null) {
                    val rObj = JSON.parse(JSON.stringify(r)) as UTSJSONObject
                    val idStr = extractString(rObj, "orderId")
                    if (idStr != "") {
                        orderId.value = idStr
                    }
                }
                loadOrderInfo()
            }
            )
            // The returned closure is the render function. Each element reads refs directly, so
            // any assignment to those refs re-renders the affected parts.
            return fun(): Any? {
                return _cE("view", _uM("class" to "appraise-page"), _uA(
                    _cE("view", _uM("class" to "order-card"), _uA(
                        _cE("image", _uM("class" to "order-cover", "src" to orderCoverImage.value, "mode" to "aspectFill"), null, 8, _uA("src")),
                        _cE("view", _uM("class" to "order-info"), _uA(
                            _cE("text", _uM("class" to "order-title"), _tD(orderTitle.value), 1),
                            _cE("text", _uM("class" to "order-time"), _tD(orderServiceTime.value), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "provider-card"), _uA(
                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to orderProviderAvatar.value, "size" to "medium", "customSize" to 80, "clickMode" to "none"), null, 8, _uA("url")),
                        _cE("text", _uM("class" to "provider-name"), _tD(orderProviderName.value), 1)
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("text", _uM("class" to "section-title"), "服务评分"),
                        _cE("view", _uM("class" to "rating-stars"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(stars.value, fun(star: String, index: Number, __index: Number, _cached: Any?): Any {
                                // renderList supplies zero-based indexes, so the tap passes index
                                // + 1. Tapping the third star sets the rating to 3 and fills stars
                                // one to three.
                                return _cE("text", _uM("key" to index, "class" to "star", "onClick" to fun(){
                                    setRating(index + 1)
                                }), _tD(star), 9, _uA("onClick"))
                            }), 128)
                        )),
                        _cE("text", _uM("class" to "rating-text"), _tD(ratingText.value), 1)
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("text", _uM("class" to "section-title"), "评价标签"),
                        _cE("view", _uM("class" to "tags-grid"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(tagOptions.value, fun(tag: String, index: Number, __index: Number, _cached: Any?): Any {
                                // The active class is recomputed through hasTag on every render,
                                // so toggling a tag reassigns selectedTags and updates the
                                // highlight.
                                return _cE("view", _uM("key" to index, "class" to _nC(_uA("tag-item", _uM("active" to hasTag(tag)))), "onClick" to fun(){
                                    toggleTag(tag)
                                }), _uA(
                                    _cE("text", null, _tD(tag), 1)
                                ), 10, _uA("onClick"))
                            }), 128)
                        ))
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("text", _uM("class" to "section-title"), "评价内容"),
                        _cE("textarea", _uM("class" to "content-input", "modelValue" to content.value, "onInput" to fun(event: UniInputEvent){
                            // Every input event copies the textarea's current value into content.
                            // This two-way binding is what the character counter and submit read.
                            content.value = event.detail.value
                        }, "placeholder" to "分享你的服务体验...", "maxlength" to 500), null, 40, _uA("modelValue", "onInput")),
                        _cE("text", _uM("class" to "char-count"), _tD(contentLength.value) + "/500", 1)
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("text", _uM("class" to "section-title"), "上传图片"),
                        _cE("view", _uM("class" to "image-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(images.value, fun(img: String, index: Number, __index: Number, _cached: Any?): Any {
                                // Items are keyed by their position, and the delete tap passes
                                // that position to removeImage, which also trims the matching
                                // uploaded URL.
                                return _cE("view", _uM("key" to index, "class" to "image-item"), _uA(
                                    _cE("image", _uM("class" to "image", "src" to img, "mode" to "aspectFill"), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "image-delete", "onClick" to fun(){
                                        removeImage(index)
                                    }), _uA(
                                        _cE("text", _uM("class" to "image-delete-text"), "✕")
                                    ), 8, _uA("onClick"))
                                ))
                            }), 128),
                            if (canAddImage.value) {
                                // The add tile appears only while canAddImage is true. Otherwise
                                // an empty v-if comment node keeps the child list the same shape.
                                _cE("view", _uM("key" to 0, "class" to "image-add", "onClick" to ::chooseImages), _uA(
                                    _cE("text", _uM("class" to "image-add-text"), "📷")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "anonymous-option", "onClick" to ::toggleAnonymous), _uA(
                            _cE("text", _uM("class" to "option-text"), "匿名评价"),
                            _cE("view", _uM("class" to _nC(_uA("checkbox", _uM("checked" to isAnonymous.value)))), _uA(
                                if (isAnonymous.value) {
                                    // The tick mark is rendered only while anonymity is on. The
                                    // checked class on the surrounding box handles the colour
                                    // change.
                                    _cE("text", _uM("key" to 0, "class" to "checkbox-text"), "✓")
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 2)
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-footer"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "loading" to submitting.value, "onClick" to ::submit), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // The button label comes from submitText. The same submitting flag
                            // drives the button's loading prop, so both change together.
                            return _uA(_tD(submitText.value))
                        }), "_" to 1), 8, _uA("loading"))
                    ))
                ))
            }
        }
        ;
        /**
         * Computed once, on first access, by combining this page's styles0 with the app-wide
         * styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Builds a new nested map on every access. Each class maps to its style properties.
         * tag-item and checkbox also carry .active and .checked variants, which match the class
         * names set through _nC in the render function.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("appraise-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingBottom" to "120rpx")), "order-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "flexDirection" to "row")), "order-cover" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "20rpx")), "order-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center")), "order-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx")), "order-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "provider-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "flexDirection" to "row", "alignItems" to "center")), "provider-avatar" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "marginRight" to "20rpx")), "provider-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "24rpx")), "rating-stars" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "marginBottom" to "16rpx")), "star" to _pS(_uM("fontSize" to "64rpx")), "rating-text" to _pS(_uM("textAlign" to "center", "fontSize" to "28rpx", "color" to "#FF9800")), "tags-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "tag-item" to _uM("" to _uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "marginRight" to "16rpx", "marginBottom" to "16rpx"), ".active" to _uM("backgroundColor" to "#E3F2FD", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")), "content-input" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "fontSize" to "28rpx", "lineHeight" to 1.6, "marginBottom" to "12rpx")), "char-count" to _pS(_uM("textAlign" to "right", "fontSize" to "24rpx", "color" to "#999999")), "image-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "image-item" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")), "image" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "image-delete" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "-192rpx", "marginLeft" to "144rpx")), "image-delete-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff")), "image-add" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "alignItems" to "center", "justifyContent" to "center")), "image-add-text" to _pS(_uM("fontSize" to "64rpx")), "anonymous-option" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "option-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "checkbox" to _uM("" to _uM("width" to "44rpx", "height" to "44rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "alignItems" to "center", "justifyContent" to "center"), ".checked" to _uM("backgroundColor" to "#2EAEF2", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")), "checkbox-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "submit-footer" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")))
            }
        /**
         * The remaining options declare no injections, emits, props or registered components. The
         * avatar and button components are referenced directly through unref in the render
         * function, so they need no registration here.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
