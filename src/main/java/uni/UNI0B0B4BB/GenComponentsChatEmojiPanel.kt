/*
 * Renders a bottom emoji picker as a Vue component. It draws a full-screen mask, an embedded chat
 * input, a scrollable emoji grid, a footer with an add button and category tabs, and a floating
 * delete button. Setup keeps reactive refs for the selected category, the tab list, the grid items
 * and the chat input instance. refreshEmojiList rebuilds the grid from the selected category; it
 * runs on mount, each time show turns true, on a tab change, after a batch upload with at least
 * one success and after a successful delete. Tapping an item records it as recent and emits select
 * to the parent; unicode text is also inserted into the embedded input. Custom items are added by
 * picking album images, uploading each one and saving its returned URL.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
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
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Props are read through $props delegates. All behaviour lives in the companion setup function,
 * which wires the state and handlers and returns the render function.
 */
open class GenComponentsChatEmojiPanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Nothing is rendered while this is false. The props map below sets its default to false.
     */
    open var show: Boolean by `$props`
    open var inputPlaceholder: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (props: GenComponentsChatEmojiPanel) -> Any? = fun(props: GenComponentsChatEmojiPanel): Any? {
            // The non-null assertion means setup must run inside component setup, where a current
            // instance exists; anywhere else it throws.
            val __ins = getCurrentInstance()!!
            val __props = props
            val __ctx = __ins.proxy as GenComponentsChatEmojiPanel
            val _cache = __ins.renderCache
            // Forwards to the instance emitter. The event names used in this file are the ones
            // declared in the emits map at the bottom.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Starts on "common". refreshEmojiList only fills the grid for "common" and "custom";
            // any other selected key leaves the grid empty.
            val categoryRef = ref<String>("common")
            val categoriesRef = ref<UTSArray<Any>>(UTSArray())
            // Bound to the embedded chat input through the render function's ref. It stays null
            // until that input mounts, and insertEmoji does nothing while it is null.
            val inputRef = ref<VueComponent?>(null)
            val emojiListRef = ref<UTSArray<Any>>(UTSArray())
            // Prefers kid, then a "unicode_" key built from the emoji text and position, then
            // "emoji_" plus the position. For example, an item with no kid, emoji "x" and index 3
            // gives "unicode_x_3". Adding the index keeps two items with the same text distinct.
            val getEmojiKey = fun(item: Any, index: Number): String {
                var kid: String = getStringProp(item, "kid")
                if (kid != "") {
                    return kid
                }
                val emoji = getStringProp(item, "emoji")
                if (emoji != "") {
                    return "unicode_" + emoji + "_" + index.toString(10)
                }
                return "emoji_" + index.toString(10)
            }
            // Falls back to the position, so a category with no key at index 2 gets the key "2".
            val getCategoryKey = fun(cat: Any, index: Number): String {
                val key = getStringProp(cat, "key")
                if (key != "") {
                    return key
                }
                return index.toString(10)
            }
            val getCategoryLabel = fun(cat: Any): String {
                return getStringProp(cat, "label")
            }
            // A category without a key only matches when categoryRef holds the value getStringProp
            // returned for that empty key.
            val isSelectedCategory = fun(cat: Any): Boolean {
                return categoryRef.value == getStringProp(cat, "key")
            }
            val isUnicodeEmoji = fun(emoji: Any): Boolean {
                val type = getStringProp(emoji, "type")
                if (type == "custom") {
                    return false
                }
                if (type == "unicode") {
                    return true
                }
                val imageUrl = getStringProp(emoji, "imageUrl")
                if (imageUrl != "") {
                    if (imageUrl.indexOf("http") >= 0) {
                        return false
                    }
                }
                val emojiText = getStringProp(emoji, "emoji")
                if (emojiText != "") {
                    return true
                }
                return true
            }
            // Tries three sources in turn: the emoji field of a JSON round-trip, then
            // getStringProp, then the value's own string form. If the serialized item contains "@"
            // anywhere, it returns "" at once without trying the fallbacks. Exceptions in the
            // first and third stages are swallowed, and control moves on to the next source.
            val getEmojiText = fun(emoji: Any): String {
                try {
                    // The stringify/parse round-trip turns any item shape into a UTSJSONObject, so
                    // the emoji field can be read by key.
                    val jsonStr = JSON.stringify(emoji)
                    if (jsonStr.indexOf("@") >= 0) {
                        return ""
                    }
                    if (jsonStr != "" && jsonStr != "{}") {
                        val fullObj = JSON.parse(jsonStr) as UTSJSONObject
                        val emojiFromObj = fullObj["emoji"]
                        if (emojiFromObj != null && emojiFromObj.toString(10) != "") {
                            val stringValue = emojiFromObj.toString(10)
                            return stringValue
                        }
                    }
                }
                catch (e: Throwable) {}
                val emojiFromProp = getStringProp(emoji, "emoji")
                if (emojiFromProp != "") {
                    if (emojiFromProp.indexOf("@") < 0) {
                        return emojiFromProp
                    }
                }
                // Serves items that are plain strings. "[object Object]" is rejected so that an
                // object never shows that text in the grid.
                try {
                    val stringValue = emoji.toString(10)
                    if (stringValue != "" && stringValue != "[object Object]") {
                        if (stringValue.indexOf("@") < 0) {
                            return stringValue
                        }
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // The first non-empty value among imageUrl, imgUrl, image and url wins, in that order.
            // The result is "" if all of them are empty.
            val getEmojiImageUrl = fun(emoji: Any): String {
                var imageUrl: String = getStringProp(emoji, "imageUrl")
                if (imageUrl == "") {
                    imageUrl = getStringProp(emoji, "imgUrl")
                }
                if (imageUrl == "") {
                    imageUrl = getStringProp(emoji, "image")
                }
                if (imageUrl == "") {
                    imageUrl = getStringProp(emoji, "url")
                }
                return imageUrl
            }
            val getEmojiName = fun(emoji: Any): String {
                return getStringProp(emoji, "name")
            }
            // Copies each EMOJI_CATEGORIES entry through toPlainObject into a new array, then
            // assigns it in one write, so the tabs update once.
            val loadCategories = fun() {
                var cats = UTSArray<Any>()
                run {
                    var i: Number = 0
                    while(i < EMOJI_CATEGORIES.length){
                        val category = EMOJI_CATEGORIES[i]
                        cats.push(category.toPlainObject())
                        i += 1
                    }
                }
                categoriesRef.value = cats
            }
            val getRecentEmojis = fun(): UTSArray<Any> {
                return getRecentEmojisList()
            }
            val getCustomEmojis = fun(): UTSArray<Any> {
                return getCustomEmojisList()
            }
            // Builds a fresh array and assigns it at the end. Categories other than "common" and
            // "custom" therefore get an empty grid.
            val refreshEmojiList = fun() {
                var list = UTSArray<Any>()
                // Example: with 25 recent entries, only the first 20 are shown. A built-in entry
                // is then added only if no listed entry has the same non-empty emoji text.
                val maxRecent = 20
                if (categoryRef.value == "common") {
                    // Recent emojis first (at most 20), then built-in ones not already listed
                    val recentList = getRecentEmojis()
                    run {
                        var i: Number = 0
                        while(i < recentList.length && i < maxRecent){
                            list.push(recentList[i])
                            i += 1
                        }
                    }
                    run {
                        var i: Number = 0
                        while(i < EMOJI_DATA.length){
                            val originalEmoji = EMOJI_DATA[i]
                            var emoji = originalEmoji.toPlainObject()
                            val emojiText = getStringProp(emoji, "emoji")
                            var isDuplicate: Boolean = false
                            run {
                                var j: Number = 0
                                while(j < list.length){
                                    val existingEmoji = list[j]
                                    // The emojiText != "" guard stops entries without text from
                                    // being dropped as duplicates of each other. The inner scan
                                    // grows with the list, so the work is recent count times
                                    // built-in count.
                                    if (getStringProp(existingEmoji, "emoji") == emojiText && emojiText != "") {
                                        isDuplicate = true
                                        break
                                    }
                                    j += 1
                                }
                            }
                            if (!isDuplicate) {
                                list.push(emoji)
                            }
                            i += 1
                        }
                    }
                }
                else if (categoryRef.value == "custom") {
                    val customList = getCustomEmojis()
                    run {
                        var i: Number = 0
                        while(i < customList.length){
                            list.push(customList[i])
                            i += 1
                        }
                    }
                }
                // Replacing the whole array re-renders the keyed grid from scratch, rather than
                // patching old entries.
                emojiListRef.value = list
            }
            // The key must be set before refreshing, because refreshEmojiList reads categoryRef to
            // choose what to load.
            val selectCategory = fun(categoryKey: String) {
                categoryRef.value = categoryKey
                refreshEmojiList()
            }
            // Tabs whose key is empty are ignored. The index fallback from getCategoryKey is used
            // only as a render key and never becomes a selection.
            val handleTabClick = fun(category: Any) {
                val key = getStringProp(category, "key")
                if (key != "") {
                    selectCategory(key)
                }
            }
            // Calls the child's method by name through $callMethod. Any error is swallowed, so a
            // missing method fails silently.
            val insertEmoji = fun(emojiText: String) {
                val chatInput = inputRef.value
                if (chatInput != null) {
                    try {
                        chatInput.`$callMethod`("insertEmoji", emojiText)
                    }
                    catch (e: Throwable) {}
                }
            }
            // Unicode items are recorded as recent with their text, inserted into the input and
            // emitted as select(text, "unicode", ""). Image items are recorded with the URL as
            // both value and image, emitted as select(url, "custom", url), and never inserted into
            // the input.
            val handleEmojiClick = fun(emoji: Any) {
                if (isUnicodeEmoji(emoji)) {
                    val emojiText = getEmojiText(emoji)
                    val emojiName = getEmojiName(emoji)
                    addRecentEmojiAction(emojiText, "unicode", "", emojiName)
                    insertEmoji(emojiText)
                    emit("select", emojiText, "unicode", "")
                }
                else {
                    val imageUrl = getEmojiImageUrl(emoji)
                    val emojiName = getEmojiName(emoji)
                    addRecentEmojiAction(imageUrl, "custom", imageUrl, emojiName)
                    emit("select", imageUrl, "custom", imageUrl)
                }
            }
            val handleClose = fun() {
                emit("close")
            }
            val handleDelete = fun() {
                emit("delete")
            }
            val handleSend = fun(text: String) {
                emit("send", text)
            }
            val handleChatInputKeyboard = fun() {
                emit("close")
            }
            val handleChatInputShowMore = fun() {
                emit("showMore")
            }
            // Called after each upload settles; reports the result once all uploads are done
            val handleUploadComplete = fun(completedCount: Number, totalCount: Number, successCount: Number) {
                // Example with 3 files: the calls with completedCount 1 and 2 do nothing. The call
                // with 3 hides the loading indicator and shows the success count, then refreshes
                // the grid. If no file succeeded, a failure toast is shown and the grid is not
                // refreshed.
                if (completedCount >= totalCount) {
                    hideLoading()
                    if (successCount > 0) {
                        uni_showToast(ShowToastOptions(title = "成功添加 " + successCount.toString(10) + " 个表情", icon = "success"))
                        refreshEmojiList()
                    }
                    else {
                        uni_showToast(ShowToastOptions(title = "添加失败", icon = "none"))
                    }
                }
            }
            // Starts every upload at once without waiting. successCount and completedCount are
            // locals captured by all the callbacks, so the order in which uploads finish does not
            // matter. Each file advances completedCount once, on whichever of its callback paths
            // it reaches, so handleUploadComplete only finishes the batch after the last file.
            val uploadImages = fun(filePaths: UTSArray<Any>) {
                var successCount: Number = 0
                var completedCount: Number = 0
                val totalCount = filePaths.length
                run {
                    var i: Number = 0
                    while(i < totalCount){
                        // Paths arrive as untyped array elements and are turned into strings
                        // before upload. The progress callback passed below ignores its value.
                        val filePath = filePaths[i].toString(10)
                        cosUploader.uploadImage(filePath, "emoji", fun(progress: Number) {}).then(fun(res: Any) {
                            var success = false
                            var tempUrl = ""
                            try {
                                // The result is read through a JSON round-trip. The upload counts
                                // as successful only when the string form of "success" is exactly
                                // "true".
                                val resFull = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                                val successValue = resFull["success"]
                                if (successValue != null && successValue.toString(10) == "true") {
                                    success = true
                                }
                                val dataValue = resFull["data"]
                                if (dataValue != null) {
                                    // Only data.compressedUrl is used as the image address. A
                                    // missing or empty value leaves tempUrl empty, so the file is
                                    // counted as completed but not successful.
                                    val dataObj = JSON.parse(JSON.stringify(dataValue)) as UTSJSONObject
                                    val tempDataValue = dataObj["compressedUrl"]
                                    if (tempDataValue != null && tempDataValue.toString(10) != "") {
                                        tempUrl = tempDataValue.toString(10)
                                    }
                                }
                            }
                            catch (parseError: Throwable) {
                                console.error("🎨 [EmojiPanel] 解析上传结果失败:", parseError)
                                tempUrl = ""
                            }
                            // The early return stops this file from being counted a second time
                            // below, because both save callbacks advance completedCount
                            // themselves. successCount only grows when the save resolves to true.
                            if (success && tempUrl != "") {
                                saveCustomEmojiToServerAction(tempUrl, "").then(fun(saveSuccess: Boolean) {
                                    if (saveSuccess) {
                                        successCount += 1
                                    }
                                    completedCount += 1
                                    handleUploadComplete(completedCount, totalCount, successCount)
                                }, fun(saveError: Any?) {
                                    console.error("🎨 [EmojiPanel] 保存到服务端失败:", saveError)
                                    completedCount += 1
                                    handleUploadComplete(completedCount, totalCount, successCount)
                                })
                                return
                            }
                            completedCount += 1
                            handleUploadComplete(completedCount, totalCount, successCount)
                        }, fun(error: Any?) {
                            completedCount += 1
                            console.error("🎨 [EmojiPanel] 上传图片异常:", error)
                            handleUploadComplete(completedCount, totalCount, successCount)
                        })
                        i += 1
                    }
                }
            }
            // The store's user id is used when the store is ready, with getCurrentUserKid as the
            // fallback. An empty id stops the flow with a login toast before any permission
            // request. The id is only checked here and is not passed on.
            val chooseAndUploadCustomEmoji = fun() {
                val storeUserId = if (isStoreReady()) {
                    getUserId()
                } else {
                    ""
                }
                val userId = if (storeUserId == "") {
                    getCurrentUserKid()
                } else {
                    storeUserId
                }
                if (userId == "") {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    return
                }
                // Requests up to 9 compressed images from the album only, not the camera.
                val pickImages = fun() {
                    chooseImage(ChooseImageOptions(count = 9, sizeType = _uA(
                        "compressed"
                    ), sourceType = _uA(
                        "album"
                    ), success = fun(res: Any){
                        var tempFilePaths = UTSArray<Any>()
                        try {
                            val resFull = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val tempFilePathsValue = resFull["tempFilePaths"]
                            // Any shape other than an array under tempFilePaths leaves the list
                            // empty, which ends the flow quietly below.
                            if (tempFilePathsValue != null && UTSArray.isArray(tempFilePathsValue)) {
                                tempFilePaths = tempFilePathsValue as UTSArray<Any>
                            }
                        }
                        catch (parseError: Throwable) {
                            console.error("🎨 [EmojiPanel] 解析 chooseImage 结果失败:", parseError)
                        }
                        // Returning before showLoading means no loading indicator is left open
                        // when nothing was picked. uploadImages is therefore never called with an
                        // empty list.
                        if (numberEquals(tempFilePaths.length, 0)) {
                            return
                        }
                        // This loading indicator is closed by hideLoading in handleUploadComplete,
                        // after the last file settles.
                        showLoading(ShowLoadingOptions(title = "上传中..."))
                        uploadImages(tempFilePaths)
                    }, fail = fun(err: Any){
                        console.error("🎨 [EmojiPanel] chooseImage 失败:", err)
                        uni_showToast(ShowToastOptions(title = "选择图片失败", icon = "none"))
                    }))
                }
                // If permission is denied, the flow stops with no toast. The picker opens only
                // after the promise resolves to true.
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean) {
                    if (!granted) {
                        return
                    }
                    pickImages()
                })
            }
            // Only image items that have a kid can be deleted. After the user confirms, a true
            // result refreshes the grid. A false result leaves the grid as it is with no message,
            // and a rejection is only logged.
            val handleLongPress = fun(emoji: Any) {
                if (isUnicodeEmoji(emoji)) {
                    return
                }
                val emojiParsed = emoji
                val kid = getStringProp(emojiParsed, "kid")
                if (kid == "") {
                    return
                }
                uni_showModal(ShowModalOptions(title = "删除表情", content = "确定要删除这个表情吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        deleteCustomEmojiFromServerAction(kid).then(fun(success: Boolean) {
                            if (success) {
                                refreshEmojiList()
                            }
                        }).`catch`(fun(err: Any?){
                            console.error("删除表情失败:", err)
                        })
                    }
                }))
            }
            // The store is initialised first, then the tabs are loaded, then the grid is built.
            onMounted(fun() {
                initEmojiStore()
                loadCategories()
                refreshEmojiList()
            })
            // Watching a computed over show refreshes the grid on every false-to-true change.
            // Hiding the panel triggers nothing.
            watch(computed(fun(): Boolean {
                return __props.show
            }), fun(newVal: Boolean, oldVal: Boolean){
                if (newVal) {
                    refreshEmojiList()
                }
            })
            return fun(): Any? {
                // When show is false, only a v-if comment node renders, so the whole panel,
                // including the chat input and inputRef's target, is unmounted.
                return if (__props.show) {
                    // Tapping the mask emits close. The inner panel's "stop" modifier keeps taps
                    // inside the panel from reaching the mask.
                    _cE("view", _uM(
                        "key" to 0,
                        "class" to "emoji-panel-mask",
                        "onClick" to handleClose
                    ), _uA(
                        _cE("view", _uM(
                            "class" to "emoji-panel",
                            "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))
                        ), _uA(
                            _cE("view", _uM("class" to "emoji-input-wrapper"), _uA(
                                _cV(unref(GenComponentsChatChatInputClass), _uM(
                                    "ref_key" to "chatInputRef",
                                    "ref" to inputRef,
                                    "placeholder" to __ctx.inputPlaceholder,
                                    "show-emoji-icon" to false,
                                    "show-keyboard-icon" to true,
                                    "onSend" to handleSend,
                                    "onKeyboard" to handleChatInputKeyboard,
                                    "onShowMore" to handleChatInputShowMore
                                ), null, 8, _uA(
                                    "placeholder"
                                ))
                            )),
                            _cE("scroll-view", _uM("class" to "emoji-scroll", "scroll-y" to "true", "show-scrollbar" to false), _uA(
                                _cE("view", _uM("class" to "emoji-grid"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(emojiListRef.value, fun(emoji, index, __index, _cached): Any {
                                        // Each grid cell is keyed by getEmojiKey. A tap selects
                                        // the emoji and a long press offers deletion.
                                        return _cE("view", _uM(
                                            "key" to getEmojiKey(emoji, index),
                                            "class" to "emoji-item",
                                            "onClick" to fun(){
                                                handleEmojiClick(emoji)
                                            },
                                            "onLongpress" to fun(){
                                                handleLongPress(emoji)
                                            }
                                        ), _uA(
                                            if (isUnicodeEmoji(emoji)) {
                                                // isUnicodeEmoji decides per item whether to show
                                                // text or an image. The image branch reads its src
                                                // from getEmojiImageUrl.
                                                _cE("text", _uM("key" to 0, "class" to "emoji-text"), _tD(getEmojiText(emoji)), 1)
                                            } else {
                                                _cE("image", _uM(
                                                    "key" to 1,
                                                    "class" to "emoji-image",
                                                    "src" to getEmojiImageUrl(emoji),
                                                    "mode" to "aspectFit"
                                                ), null, 8, _uA(
                                                    "src"
                                                ))
                                            }
                                        ), 40, _uA(
                                            "onClick",
                                            "onLongpress"
                                        ))
                                    }), 128),
                                    if (categoryRef.value == "custom") {
                                        // The add tile appears only in the custom category, after
                                        // the last grid item. The footer add button opens the same
                                        // upload flow in every category.
                                        _cE("view", _uM(
                                            "key" to 0,
                                            "class" to "emoji-item add-emoji-btn",
                                            "onClick" to chooseAndUploadCustomEmoji
                                        ), _uA(
                                            _cE("text", _uM("class" to "add-icon"), "+")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            )),
                            _cE("view", _uM("class" to "emoji-footer"), _uA(
                                _cE("view", _uM(
                                    "class" to "add-btn-wrapper",
                                    "onClick" to chooseAndUploadCustomEmoji
                                ), _uA(
                                    _cE("text", _uM("class" to "footer-icon"), "+")
                                )),
                                _cE("scroll-view", _uM("class" to "emoji-tabs", "scroll-x" to "", "show-scrollbar" to false), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(categoriesRef.value, fun(cat, index, __index, _cached): Any {
                                        // The "active" class is set when the tab's key equals
                                        // categoryRef.
                                        return _cE("view", _uM(
                                            "key" to getCategoryKey(cat, index),
                                            "class" to _nC(_uA(
                                                "emoji-tab",
                                                _uM("active" to isSelectedCategory(cat))
                                            )),
                                            "onClick" to fun(){
                                                handleTabClick(cat)
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to "tab-text"), _tD(getCategoryLabel(cat)), 1)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            )),
                            _cE("view", _uM(
                                "class" to "float-delete-btn",
                                "onClick" to handleDelete
                            ), _uA(
                                _cE("text", _uM("class" to "delete-icon-text"), "⌫")
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Built lazily, once per class, by normalising the styles0 map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a new map on each access. An emoji-item width of 12.5% gives 8 items
         * per row. The delete button sits 100rpx from the bottom, above the 80rpx footer, with
         * zIndex 10.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("emoji-panel-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 1000, "flexDirection" to "column", "justifyContent" to "flex-end")), "emoji-panel" to _pS(_uM("width" to "750rpx", "height" to "680rpx", "backgroundColor" to "#EDEDED", "flexDirection" to "column", "paddingBottom" to "env(safe-area-inset-bottom)", "position" to "relative")), "emoji-input-wrapper" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#E5E5E5")), "emoji-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")), "emoji-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "paddingBottom" to "80rpx")), "emoji-item" to _pS(_uM("width" to "12.5%", "height" to "90rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "10rpx")), "emoji-text" to _pS(_uM("fontSize" to "56rpx")), "emoji-footer" to _pS(_uM("height" to "80rpx", "backgroundColor" to "#FFFFFF", "flexDirection" to "row", "alignItems" to "center", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#E5E5E5")), "add-btn-wrapper" to _pS(_uM("width" to "90rpx", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#F0F0F0")), "footer-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#666666", "fontWeight" to "normal")), "emoji-tabs" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row")), "emoji-tab" to _uM("" to _uM("paddingLeft" to "30rpx", "paddingRight" to "30rpx", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".active" to _uM("backgroundColor" to "#F0F0F0")), "tab-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "float-delete-btn" to _pS(_uM("position" to "absolute", "right" to "20rpx", "bottom" to "100rpx", "width" to "96rpx", "height" to "96rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)), "delete-icon-text" to _pS(_uM("fontSize" to "48rpx", "color" to "#666666", "fontWeight" to "400")), "emoji-image" to _pS(_uM("width" to "60rpx", "height" to "60rpx")), "add-emoji-btn" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "width" to "90rpx", "height" to "90rpx", "marginTop" to "10rpx", "marginRight" to "10rpx", "marginBottom" to "10rpx", "marginLeft" to "10rpx")), "add-icon" to _pS(_uM("fontSize" to "50rpx", "color" to "#CCCCCC")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the five events that emit sends: close, select, delete, send and showMore.
         * Close comes from both the mask and the input's keyboard event.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "select" to null, "delete" to null, "send" to null, "showMore" to null)
        /**
         * show defaults to false, so the panel starts hidden. inputPlaceholder has its own default
         * text.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "inputPlaceholder" to _uM("type" to "String", "default" to "请输入消息...")))
        /**
         * Both declared props are listed for casting.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "show",
            "inputPlaceholder"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
