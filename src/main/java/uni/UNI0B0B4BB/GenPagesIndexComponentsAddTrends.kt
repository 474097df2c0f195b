/*
 * Backs the page for composing and publishing a post with text, up to nine images or one video.
 * Picking media uploads it right away: images go through uploadImages, videos through
 * uploadVideoFile, and both record the result in shared refs and set the media-type code (0 none,
 * 1 images, 2 video). isUploading, set while an upload runs, blocks both the picker and
 * publishing. On mount the page requires a logged-in user, fills location from storage or a live
 * lookup, and any redirect timer it starts is cleared on unmount. handlePublish passes all the
 * refs to PublishTrendsTask.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page component; its behaviour and state live in the companion setup closure and its styles
 * in the companion maps.
 */
open class GenPagesIndexComponentsAddTrends : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexComponentsAddTrends) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexComponentsAddTrends
            val _cache = __ins.renderCache
            // Records every timer id that safeSetTimeout starts, so unmount can cancel callbacks
            // that have not fired yet.
            var timers: UTSArray<Number> = UTSArray()
            // Starts the timer and then records its id, so clearAllTimers can reach it; the id is
            // also returned to the caller.
            fun safeSetTimeout(fn: () -> Unit, delay: Number): Number {
                val id = setTimeout(fn, delay)
                timers.push(id)
                return id
            }
            // Runs on unmount, so a pending redirect to the login page cannot fire after the user
            // has left this page.
            fun clearAllTimers() {
                for (id in resolveUTSValueIterator(timers)) {
                    clearTimeout(id)
                }
                // Replaces the list rather than leaving cancelled ids in it, so a second call
                // cancels nothing twice.
                timers = UTSArray()
            }
            // Thin wrapper; an empty result is treated as "not logged in" by initUserAndLocation.
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Filled by initUserAndLocation only after both login checks pass; it is passed to
            // PublishTrendsTask as a ref, not as a value.
            val formUserId = ref("")
            // Media-type code: 0 none, 1 at least one uploaded image, 2 uploaded video; removing
            // all media resets it to 0.
            val formMediaType = ref<Number>(0)
            // Holds uploaded remote URLs, not local paths, since uploadImages pushes only the
            // upload result; the preview grid renders these URLs.
            val formImages = ref(UTSArray<String>())
            val formLatitude = ref("")
            val formLongitude = ref("")
            val formContent = ref("")
            val formSubTitle = ref("")
            // Remote video URL and cover URL, set only once their uploads finish and only if the
            // same video is still selected.
            val uploadedVideoUrl = ref("")
            val uploadedVideoCover = ref("")
            // Local path of the selected video, set before its upload starts; it drives the
            // preview and serves as the token that stale upload results are checked against.
            val formVideoUrl = ref("")
            // Shows the bottom sheet for choosing between images and video.
            val showMediaModal = ref(false)
            // True while an image or video upload is in progress; the picker and handlePublish
            // both refuse to act while it is set.
            val isUploading = ref(false)
            // Feeds the "n/500" counter under the textarea; any error falls back to 0 so the
            // template never fails.
            val contentLength = computed(fun(): Number {
                return try {
                    (formContent.value ?: "").length
                }
                 catch (err: Throwable) {
                    0
                }
            }
            )
            // Drives the video preview; it turns true as soon as a local path is chosen, before
            // the upload finishes.
            val hasVideo = computed(fun(): Boolean {
                return try {
                    if (formVideoUrl.value != null && formVideoUrl.value != "") {
                        true
                    } else {
                        false
                    }
                }
                 catch (err: Throwable) {
                    false
                }
            }
            )
            // Drives the image grid; true once the first uploaded URL has been pushed.
            val hasMedia = computed(fun(): Boolean {
                return try {
                    if (formImages.value.length > 0) {
                        true
                    } else {
                        false
                    }
                }
                 catch (err: Throwable) {
                    false
                }
            }
            )
            // Wraps the shared upload routine in a promise so the suspend blocks below can await
            // it; an empty string means no URL came back.
            val uploadDynamicImageToCOS = fun(filePath: String): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    return@w uni.UNI0B0B4BB.uploadDynamicImageToCOS(filePath)
                }
                )
            }
            val uploadDynamicVideoToCOS = fun(filePath: String): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    return@w uni.UNI0B0B4BB.uploadDynamicVideoToCOS(filePath)
                }
                )
            }
            // Uploads the images one after another, awaiting each, and appends each non-empty URL
            // in pick order. If one upload throws, the loop stops, images already appended stay,
            // finally clears isUploading and the returned promise rejects.
            val uploadImages = fun(mediaPaths: UTSArray<String>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    isUploading.value = true
                    try {
                        // Sequential rather than parallel, so formImages keeps pick order: picking
                        // a, b and c appends a's URL, then b's, then c's.
                        for (imagePath in resolveUTSValueIterator(mediaPaths)) {
                            val cosUrl = await(uploadDynamicImageToCOS(imagePath))
                            // An empty result skips just that image; the rest still upload.
                            if (cosUrl != "") {
                                formImages.value.push(cosUrl)
                            }
                        }
                        // Type 1 is set only when at least one URL is present, so a batch whose
                        // uploads all return empty leaves the code unchanged.
                        if (formImages.value.length > 0) {
                            formMediaType.value = 1
                        }
                    }
                     finally {
                        isUploading.value = false
                    }
                }
                )
            }
            // Uploads a video and then its cover. formVideoUrl is set to the local path first, so
            // the preview shows at once and the path can later tell whether this upload still
            // matters.
            val uploadVideoFile = fun(videoPath: String, thumbPath: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    isUploading.value = true
                    // Setting this before the await makes it the current selection; if the user
                    // removes the video or picks another during the upload, the value changes and
                    // the checks below drop this upload's results.
                    formVideoUrl.value = videoPath
                    try {
                        val videoUrl = await(uploadDynamicVideoToCOS(videoPath))
                        // The video was removed or replaced during the upload, so its URL is
                        // dropped and the media state is left to the newer choice.
                        if (formVideoUrl.value != videoPath) {
                            return@w
                        }
                        // Recorded before the cover upload starts, so the catch below can tell a
                        // failed cover from a failed video.
                        uploadedVideoUrl.value = videoUrl
                        formMediaType.value = 2
                        // An empty thumbPath skips the cover upload, leaving uploadedVideoCover
                        // empty.
                        if (thumbPath != "") {
                            val coverUrl = await(uploadDynamicImageToCOS(thumbPath))
                            // Checked again after the second await, because the selection could
                            // have changed while the cover was uploading.
                            if (formVideoUrl.value == videoPath) {
                                uploadedVideoCover.value = coverUrl
                            }
                        }
                    }
                     catch (err: Throwable) {
                        // Only a failed video upload drops the video; a failed cover keeps it.
                        if (formVideoUrl.value == videoPath && uploadedVideoUrl.value == "") {
                            formVideoUrl.value = ""
                            uploadedVideoUrl.value = ""
                            uploadedVideoCover.value = ""
                            formMediaType.value = 0
                            showToast(ShowToastOptions(title = "视频上传失败", icon = "none"))
                        }
                    }
                     finally {
                        // Runs on every exit, including the early stale return, so the picker and
                        // publish button are never left locked.
                        isUploading.value = false
                    }
                }
                )
            }
            // Gate before opening the media sheet: refuses while uploading, once a video is
            // chosen, or once any image exists, so one post holds either one batch of images or
            // one video and never both.
            val openImagePickerSafe = fun() {
                if (isUploading.value) {
                    showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
                    return
                }
                // The path is set as soon as a video is picked, so the sheet stays closed even
                // while that video is still uploading.
                if (formVideoUrl.value != null && (formVideoUrl.value ?: "") != "") {
                    showToast(ShowToastOptions(title = "已有视频，不能再添加图片", icon = "none"))
                    return
                }
                if (formImages.value.length > 0) {
                    showToast(ShowToastOptions(title = "已有图片，不能再添加视频", icon = "none"))
                    return
                }
                // Reached only when no upload is running and no media is present.
                showMediaModal.value = true
            }
            val closeMediaModal = fun() {
                showMediaModal.value = false
            }
            // Closes the sheet first, so the sheet is gone whether or not permission is granted or
            // a file is picked.
            val chooseFromAlbum = fun() {
                closeMediaModal()
                // Remaining slots under the nine-image limit: with 0 images the picker allows 9,
                // with 3 it would allow 6, and at 9 or more it shows a toast and returns.
                val maxCount = 9 - formImages.value.length
                if (maxCount <= 0) {
                    showToast(ShowToastOptions(title = "最多只能上传9张图片", icon = "none"))
                    return
                }
                // The system picker opens only after requestPermissionTip resolves true; on false
                // the flow ends without a message.
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(given: Boolean){
                    if (!given) {
                        return
                    }
                    // Requests compressed images from either the album or the camera, at most
                    // maxCount of them.
                    chooseImage(ChooseImageOptions(count = maxCount, sizeType = _uA(
                        "compressed"
                    ), sourceType = _uA(
                        "album",
                        "camera"
                    ), success = fun(res: Any?){
                        if (res == null) {
                            return
                        }
                        // A JSON round-trip turns the platform result into a UTSJSONObject, so
                        // tempFilePaths can be read by key without the platform's result type.
                        val objRes = JSON.parse(JSON.stringify(res))
                        val tempFilePathsData = (objRes as UTSJSONObject).get("tempFilePaths")
                        var validPaths = UTSArray<String>()
                        // A missing or non-array tempFilePaths ends the flow without uploading
                        // anything.
                        if (tempFilePathsData != null && UTSArray.isArray(tempFilePathsData)) {
                            val pathsArray = tempFilePathsData as UTSArray<Any?>
                            run {
                                var i: Number = 0
                                while(i < pathsArray.length){
                                    // Null and empty entries are skipped, so a result like ["a",
                                    // "", null] uploads only "a".
                                    val path = pathsArray[i] as String?
                                    if (path != null && path.toString() != "") {
                                        validPaths.push(path.toString())
                                    }
                                    i++
                                }
                            }
                            // The upload starts without being awaited; the grid fills in later as
                            // each URL arrives.
                            if (validPaths.length > 0) {
                                uploadImages(validPaths)
                            }
                        }
                    }
                    ))
                }
                )
            }
            val generateVideoThumbnail = fun(videoPath: String): UTSPromise<String> {
                return UTSPromise<String>(fun(resolve, _reject){
                    resolve("")
                }
                )
            }
            // Same pattern as chooseFromAlbum: close the sheet, ask permission, then open the
            // system video picker with a 60-second limit and compression.
            val chooseVideoFromMessage = fun() {
                closeMediaModal()
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(given: Boolean){
                    if (!given) {
                        return
                    }
                    chooseVideo(ChooseVideoOptions(sourceType = _uA(
                        "album",
                        "camera"
                    ), compressed = true, maxDuration = 60, success = fun(res: Any?){
                        // Reads size, duration and both paths from the JSON copy of the result, so
                        // fields the platform leaves out simply come back null.
                        if (res == null) {
                            return
                        }
                        // The serialized string is reused both for parsing and for the debug log.
                        val resStr = JSON.stringify(res)
                        val objResult = JSON.parse(resStr) as UTSJSONObject
                        console.log("📹 chooseVideo 返回数据:", resStr)
                        val videoSize = objResult.get("size")
                        val duration = objResult.get("duration")
                        val videoTempFilePath = objResult.get("tempFilePath")
                        val thumbTempFilePath = objResult.get("thumbTempFilePath")
                        var videoSizeNumber: Number = 0
                        // A missing size or duration stays 0 and passes the limits below.
                        if (videoSize != null) {
                            videoSizeNumber = parseInt(videoSize.toString(10))
                        }
                        var durationNumber: Number = 0
                        if (duration != null) {
                            durationNumber = parseInt(duration.toString(10))
                        }
                        // The size limit is 1024 * 1024 * 50 = 52,428,800 bytes; a file of
                        // 52,428,801 bytes is rejected with a toast and nothing is uploaded.
                        if (videoSizeNumber > 1024 * 1024 * 50) {
                            showToast(ShowToastOptions(title = "视频大小不能超过50MB", icon = "none"))
                            return
                        }
                        // Checked in whole seconds after parseInt: a duration of 60 passes and 61
                        // is rejected.
                        if (durationNumber > 60) {
                            showToast(ShowToastOptions(title = "视频时长不能超过60秒", icon = "none"))
                            return
                        }
                        // Null and empty fields both become "", the value the later checks and
                        // uploadVideoFile treat as absent.
                        val videoPath = if (videoTempFilePath != null && videoTempFilePath.toString(10) != "") videoTempFilePath.toString(10) else ""
                        val thumbPath = if (thumbTempFilePath != null && thumbTempFilePath.toString(10) != "") thumbTempFilePath.toString(10) else ""
                        console.log("📹 视频路径:", videoPath)
                        console.log("📹 缩略图路径:", thumbPath)
                        // Without a video path nothing happens, and no message is shown.
                        if (videoPath != "") {
                            // When the picker returns no thumbnail, the thumbnail path comes from
                            // generateVideoThumbnail's promise before the upload starts; otherwise
                            // the picker's thumbnail is used directly.
                            if (thumbPath == "") {
                                console.log("⚠️ 缩略图为空，尝试生成...")
                                generateVideoThumbnail(videoPath).then(fun(generatedThumbPath: String){
                                    uploadVideoFile(videoPath, generatedThumbPath)
                                }
                                )
                            } else {
                                uploadVideoFile(videoPath, thumbPath)
                            }
                        }
                    }
                    ))
                }
                )
            }
            // Removes the image at the tapped index; removing the last one resets the media type
            // to 0, which reopens the picker for either kind of media.
            val removeImage = fun(index: Number) {
                formImages.value.splice(index, 1)
                // splice changes formImages in place, so the grid rerenders with the remaining
                // images re-indexed from 0.
                if (numberEquals(formImages.value.length, 0)) {
                    formMediaType.value = 0
                }
            }
            // Resets every piece of video state at once; because formVideoUrl becomes "", any
            // upload still in flight for the old path finds its check fails and discards its
            // result.
            val clearSelectedVideo = fun() {
                formVideoUrl.value = ""
                uploadedVideoUrl.value = ""
                uploadedVideoCover.value = ""
                formMediaType.value = 0
            }
            // Asks for confirmation first; only a confirmed dialog clears the video.
            val removeSelectedVideo = fun() {
                showModal(ShowModalOptions(title = "提示", content = "确定要移除视频吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        clearSelectedVideo()
                    }
                }
                ))
            }
            // Refuses to publish while an upload is running, so a post cannot go out with an image
            // list or video URL that is still incomplete.
            val handlePublish = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // When this returns early, PublishTrendsTask is never built or invoked.
                    if (isUploading.value) {
                        showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
                        return@w
                    }
                    // 视频动态的类型为 3（本页上传后记为 2）
                    PublishTrendsTask(formContent, isUploading, uploadedVideoUrl, formImages, if (numberEquals(formMediaType.value, 2)) ref<Number>(3) else formMediaType, formUserId, formLatitude, formLongitude, formSubTitle, uploadedVideoCover).invoke()
                }
                )
            }
            // Live location lookup, used only when storage holds no usable latitude; errors are
            // logged and the fields keep their values.
            val initLocationInfo = fun() {
                getLocationInfo().then(fun(res: Any?) {
                    if (res != null) {
                        val objRes = JSON.parse(JSON.stringify(res))
                        val objResult = objRes as UTSJSONObject
                        val latitude = objResult.get("latitude")
                        val longitude = objResult.get("longitude")
                        val city = objResult.get("city")
                        // "0" and empty coordinates are rejected, so a lookup returning latitude 0
                        // leaves formLatitude unchanged.
                        if (latitude != null && latitude.toString(10) != "" && latitude.toString(10) != "0") {
                            formLatitude.value = latitude.toString(10)
                        }
                        if (longitude != null && longitude.toString(10) != "" && longitude.toString(10) != "0") {
                            formLongitude.value = longitude.toString(10)
                        }
                        // A city equal to the "全部" placeholder is skipped, so formSubTitle is set
                        // only to a real city name.
                        if (city != null && city.toString(10) != "" && city.toString(10) != "全部") {
                            formSubTitle.value = city.toString(10)
                        }
                        console.log("📍 获取当前位置成功:", formSubTitle.value, formLatitude.value, formLongitude.value)
                    }
                }
                ).`catch`(fun(err: Any?){
                    console.error("获取当前位置失败:", err)
                }
                )
            }
            // Runs on mount. A logged-out user gets a toast and is sent to the login page after
            // 1500 ms; otherwise it stores the user id and fills location from the cached
            // WYXD_LOCATION entry, falling back to a live lookup.
            val initUserAndLocation = fun() {
                val isLoggedIn = checkUserLogin()
                // Both this check and the empty-id check below start the same delayed redirect and
                // stop before any location work.
                if (!isLoggedIn) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    safeSetTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }
                    , 1500)
                    return
                }
                // A session that passes checkUserLogin but yields an empty id is treated as logged
                // out.
                val userId = getCurrentUserId()
                if (userId == "") {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    safeSetTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }
                    , 1500)
                    return
                }
                // Set only after both checks pass, so formUserId stays "" when the page redirects.
                formUserId.value = userId
                var hasCachedLocation = false
                try {
                    // Any parse or cast error in the cached entry is caught below and leads to the
                    // live lookup.
                    val cachedLocation = getStorageSync("WYXD_LOCATION")
                    if (cachedLocation != null && cachedLocation != "") {
                        // Storage may hold the entry as a JSON string or as an object; objects are
                        // stringified first so both cases go through the same JSON.parse.
                        val locationStr = if (UTSAndroid.`typeof`(cachedLocation) == "string") cachedLocation as String else JSON.stringify(cachedLocation)
                        if (locationStr != "") {
                            val locationData = JSON.parse(locationStr)
                            val objData = locationData as UTSJSONObject
                            val latitude = objData.get("latitude")
                            val longitude = objData.get("longitude")
                            val city = objData.get("city")
                            // Only a valid latitude counts as a cached hit: a cached entry with
                            // latitude 31.2 and no longitude sets formLatitude, leaves
                            // formLongitude "", and skips the live lookup.
                            if (latitude != null && latitude.toString(10) != "" && latitude.toString(10) != "0") {
                                formLatitude.value = latitude.toString(10)
                                hasCachedLocation = true
                            }
                            if (longitude != null && longitude.toString(10) != "" && longitude.toString(10) != "0") {
                                formLongitude.value = longitude.toString(10)
                            }
                            if (city != null && city.toString(10) != "" && city.toString(10) != "全部") {
                                formSubTitle.value = city.toString(10)
                            }
                            console.log("📍 获取缓存位置信息成功:", formSubTitle.value, formLatitude.value, formLongitude.value)
                        }
                    }
                }
                 catch (e: Throwable) {
                    console.error("获取缓存位置信息失败:", e)
                }
                // Reached when storage was empty, unparsable or had a missing or "0" latitude.
                if (!hasCachedLocation) {
                    console.log("⚠️ 未找到缓存的位置信息，尝试获取当前位置")
                    initLocationInfo()
                }
            }
            // The two layout and user-info calls run before initUserAndLocation; the location
            // fields are then filled from storage at once or by the live lookup later.
            onMounted(fun() {
                initPageLayout()
                initUserInfoAction()
                initUserAndLocation()
            }
            )
            // Cancels the pending login redirect if the page closes before the 1500 ms have
            // passed.
            onUnmounted(fun() {
                clearAllTimers()
            }
            )
            // The render function reads the refs directly, so any change to content, media, upload
            // state or modal visibility triggers a rerender.
            return fun(): Any? {
                // Top padding is the status-bar height plus 20: a 24 px status bar gives "44px".
                return _cE("view", _uM("class" to "add-trends-page", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + 20 + "px")))), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "content-section"), _uA(
                        _cE("textarea", _uM("modelValue" to formContent.value, "onInput" to fun(event: UniInputEvent){
                            // One-way binding: each input event copies the text into formContent,
                            // which also updates the counter.
                            formContent.value = event.detail.value
                        }
                        , "placeholder" to "这一刻的想法...", "class" to "content-input", "maxlength" to 500), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        )),
                        _cE("text", _uM("class" to "char-count"), _tD(contentLength.value) + "/500", 1)
                    )),
                    _cE("view", _uM("class" to "media-preview-section"), _uA(
                        if (hasVideo.value) {
                            // Previews the local file through formVideoUrl, so it shows while the
                            // upload is still running; the remove button asks before clearing.
                            _cE("view", _uM("key" to 0, "class" to "video-preview-container"), _uA(
                                _cE("video", _uM("src" to formVideoUrl.value, "controls" to "", "class" to "video-player", "show-loading" to false), null, 8, _uA(
                                    "src"
                                )),
                                _cE("view", _uM("class" to "media-remove-btn", "onClick" to removeSelectedVideo), _uA(
                                    _cE("text", _uM("class" to "remove-icon"), "✕")
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (hasMedia.value) {
                            // Images are keyed by their index, and each remove button passes its
                            // own index to removeImage.
                            _cE("view", _uM("key" to 1, "class" to "image-preview-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(formImages.value, fun(image: String, index: Number, __index: Number, _cached: Any?): Any {
                                    return _cE("view", _uM("key" to index, "class" to "image-preview-item"), _uA(
                                        _cE("image", _uM("src" to image, "mode" to "aspectFill", "class" to "preview-image"), null, 8, _uA(
                                            "src"
                                        )),
                                        _cE("view", _uM("class" to "media-remove-btn", "onClick" to fun(){
                                            removeImage(index)
                                        }
                                        ), _uA(
                                            _cE("text", _uM("class" to "remove-icon"), "✕")
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    ))
                                }
                                ), 128)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "media-select-bar"), _uA(
                        _cE("view", _uM("class" to "media-btn", "onClick" to openImagePickerSafe), _uA(
                            _cE("text", _uM("class" to "media-icon"), "+"),
                            _cE("text", _uM("class" to "media-text"), "图片/视频")
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-btn", "onClick" to handlePublish), _uA(
                        _cE("text", _uM("class" to "submit-text"), "发布")
                    )),
                    if (showMediaModal.value) {
                        // Tapping the mask closes the sheet; the "stop" modifier on the inner
                        // panel stops taps inside it from reaching the mask, which would otherwise
                        // close the sheet on every option tap.
                        _cE("view", _uM("key" to 0, "class" to "modal-mask", "onClick" to closeMediaModal), _uA(
                            _cE("view", _uM("class" to "media-modal", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "modal-option", "onClick" to chooseFromAlbum), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "image", "size" to 48, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                        "color"
                                    )),
                                    _cE("text", _uM("class" to "option-text"), "选择图片")
                                )),
                                _cE("view", _uM("class" to "modal-option", "onClick" to chooseVideoFromMessage), _uA(
                                    _cE("text", _uM("class" to "option-icon"), "🎬"),
                                    _cE("text", _uM("class" to "option-text"), "选择视频")
                                )),
                                _cE("view", _uM("class" to "modal-cancel", "onClick" to closeMediaModal), _uA(
                                    _cE("text", _uM("class" to "cancel-text"), "取消")
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        /**
         * Built once on first access by combining this page's styles0 with GenApp.styles through
         * _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter that builds a new map on every read; the lazy styles value above holds the
         * combined result.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("add-trends-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F5F5F5", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "content-section" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginBottom" to "20rpx", "position" to "relative", "zIndex" to 1)), "content-input" to _pS(_uM("width" to "100%", "minHeight" to "300rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to "44rpx")), "char-count" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "8rpx", "fontSize" to "24rpx", "color" to "#999999")), "media-preview-section" to _pS(_uM("marginBottom" to "20rpx", "position" to "relative", "zIndex" to 1)), "video-preview-container" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "marginBottom" to "20rpx")), "video-player" to _pS(_uM("width" to "100%", "height" to "400rpx")), "media-remove-btn" to _pS(_uM("position" to "absolute", "top" to "10rpx", "right" to "10rpx", "width" to "50rpx", "height" to "50rpx", "backgroundColor" to "rgba(0,0,0,0.6)", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "remove-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")), "image-preview-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "image-preview-item" to _pS(_uM("width" to "210rpx", "height" to "210rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden", "marginRight" to "16rpx", "marginBottom" to "16rpx")), "preview-image" to _pS(_uM("width" to "210rpx", "height" to "210rpx")), "media-select-bar" to _pS(_uM("marginBottom" to "40rpx", "position" to "relative", "zIndex" to 1)), "media-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "width" to "120rpx", "height" to "120rpx", "backgroundColor" to "#f8f8f8", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "media-icon" to _pS(_uM("fontSize" to "60rpx", "color" to "#37B1F2", "marginBottom" to "8rpx")), "media-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#666666")), "submit-btn" to _pS(_uM("width" to "654rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "marginTop" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "position" to "relative", "zIndex" to 1)), "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-end")), "media-modal" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")), "modal-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "option-icon" to _pS(_uM("fontSize" to "40rpx", "marginRight" to "20rpx")), "option-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "modal-cancel" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginTop" to "10rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")))
            }
        /**
         * Component options: the page takes no props, emits no events, injects nothing and
         * registers no local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
