/*
 * Builds the page for composing and publishing a post: a text body of up to 500 characters plus
 * either up to nine images or one video, never both. The companion's setup function holds all page
 * state in reactive refs and returns a render function that rebuilds the view from those refs on
 * each change. Media flows from the system picker callbacks into upload task objects that share
 * the same refs, so upload progress and results appear in the preview without further wiring. On
 * mount, layout and user info are initialised first, then the login check runs and any cached
 * location is read, before the user can publish.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.chooseVideo
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives in the companion's setup, styles and option fields rather
 * than in instance members.
 */
open class GenPackageBIndexComponentsAddTrends : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. Every closure below captures the same refs, so a value
        // written by one handler, such as imageList by an upload task, is what the next render and
        // the next handler see.
        var setup: (__props: GenPackageBIndexComponentsAddTrends) -> Any = fun(__props: GenPackageBIndexComponentsAddTrends): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBIndexComponentsAddTrends
            val _cache = __ins.renderCache
            // Both wrappers delegate to helpers defined elsewhere, so initPage depends on them
            // through a single local name each.
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // The refs from here on are page state. userId is filled only after initPage passes
            // its login checks, and it is later handed to the publish task.
            val userId = ref("")
            // Passed to both upload tasks and to the publish task. removeImage and resetVideo
            // reset it to 0 when the media it counts is gone.
            val imageCount = ref<Number>(0)
            val imageList = ref(UTSArray<String>())
            // latitude, longitude and city stay empty strings unless initPage finds a cached
            // location, so publishing can proceed with empty location fields.
            val latitude = ref("")
            val longitude = ref("")
            val contentText = ref("")
            val city = ref("")
            // videoThumbPath, videoUrl and videoPath are only ever cleared together, in
            // resetVideo. videoPath alone decides whether a video is shown.
            val videoThumbPath = ref("")
            val videoUrl = ref("")
            val videoPath = ref("")
            // isUploading blocks the media modal while a transfer runs. It is passed to the upload
            // and publish tasks, which own setting and clearing it.
            val showMediaModal = ref(false)
            val isUploading = ref(false)
            // Counts characters of the bound text for the counter under the textarea. For example,
            // "hello" renders as "5/500". Any failure while reading yields 0 rather than breaking
            // the render.
            val contentLength = computed(fun(): Number {
                try {
                    return if (contentText.value != null) {
                        (
                            contentText.value as String
                        ).length
                    } else {
                        0
                    }
                } catch (e: Throwable) {
                    return 0
                }
            })
            // A video counts as present only when videoPath is non-empty. An empty string and null
            // both give false, and that hides the video preview.
            val hasVideo = computed(fun(): Boolean {
                try {
                    return if (videoPath.value != null && videoPath.value != "") {
                        true
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    return false
                }
            })
            // True as soon as the list holds one path. It switches the image grid on and off
            // independently of hasVideo.
            val hasImages = computed(fun(): Boolean {
                try {
                    return if (imageList.value.length > 0) {
                        true
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    return false
                }
            })
            // Both COS helpers wrap a single-file task in a promise. They are passed as callbacks
            // into the batch upload tasks rather than called directly by the UI.
            val uploadDynamicImageToCOS = fun(localPath: String): UTSPromise<String> {
                return wrapUTSPromise(UploadDynamicImageTask(localPath)::invoke)
            }
            val uploadDynamicVideoToCOS = fun(localPath: String): UTSPromise<String> {
                return wrapUTSPromise(UploadDynamicVideoTask(localPath)::invoke)
            }
            // Hands the chosen local paths, the image upload helper and the shared refs to
            // UploadImagesTask. The returned promise is not awaited by chooseImages.
            val uploadImages = fun(paths: UTSArray<String>): UTSPromise<Unit> {
                return wrapUTSPromise(UploadImagesTask(isUploading, imageList, imageCount, paths, uploadDynamicImageToCOS)::invoke)
            }
            // The video task receives both upload helpers, because the thumbnail goes through the
            // image uploader while the file itself goes through the video uploader. It also
            // receives the refs it may fill: videoPath, videoThumbPath, videoUrl and imageCount.
            val uploadVideoFile = fun(filePath: String, thumbPath: String): UTSPromise<Unit> {
                return wrapUTSPromise(UploadVideoFileTask(isUploading, videoPath, filePath, uploadDynamicVideoToCOS, videoThumbPath, imageCount, thumbPath, uploadDynamicImageToCOS, videoUrl)::invoke)
            }
            // Entry point of the "+" button. The three checks run in order and each stops at the
            // first hit, so an active upload is reported before any media conflict.
            val openMediaModal = fun() {
                if (isUploading.value) {
                    showToast(
                        ShowToastOptions(title = "正在上传中，请稍候", icon = "none")
                    )
                    return
                }
                // Any existing video blocks the modal, which keeps a post from mixing a video with
                // images.
                if (videoPath.value != null && videoPath.value != "") {
                    showToast(
                        ShowToastOptions(title = "已有视频，不能再添加图片", icon = "none")
                    )
                    return
                }
                // Any existing image also blocks the modal, so while images are present neither
                // picker can be reached from this button.
                if (imageList.value.length > 0) {
                    showToast(
                        ShowToastOptions(title = "已有图片，不能再添加视频", icon = "none")
                    )
                    return
                }
                showMediaModal.value = true
            }
            val closeMediaModal = fun() {
                showMediaModal.value = false
            }
            // The modal is closed before the picker opens, so cancelling the system picker returns
            // to the plain page.
            val chooseImages = fun() {
                closeMediaModal()
                // Caps a post at nine images. For example, with 3 already listed the picker allows
                // 6, and with 9 or more it stops with a toast.
                val remainCount = 9 - imageList.value.length
                if (remainCount <= 0) {
                    showToast(
                        ShowToastOptions(title = "最多只能上传9张图片", icon = "none")
                    )
                    return
                }
                chooseImage(
                    ChooseImageOptions(count = remainCount, sizeType = _uA(
                        "compressed"
                    ), sourceType = _uA(
                        "album",
                        "camera"
                    ), success = fun(chooseImageSuccess) {
                        // The result is round-tripped through JSON so its fields can be read by
                        // key from a UTSJSONObject, whatever the callback's declared type is.
                        if (chooseImageSuccess != null) {
                            val chooseImageRes = JSON.parse(JSON.stringify(chooseImageSuccess)) as UTSJSONObject
                            val tempFilePaths = chooseImageRes["tempFilePaths"]
                            if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                                val pathsArray = tempFilePaths as UTSArray<*>
                                val imagePaths = UTSArray<String>()
                                run {
                                    var i: Number = 0
                                    while (i < pathsArray.length) {
                                        val path = pathsArray.get(i)
                                        // Null and empty entries are dropped. Each kept entry is
                                        // converted to text, so an upload is started only with
                                        // usable paths.
                                        if (path != null && path.toString(10) != "") {
                                            imagePaths.push(path.toString(10))
                                        }
                                        i++
                                    }
                                }
                                // Nothing is uploaded when every returned path was empty.
                                if (imagePaths.length > 0) {
                                    uploadImages(imagePaths)
                                }
                            }
                        }
                    })
                )
            }
            val generateVideoThumb = fun(videoPath: String): UTSPromise<String> {
                return UTSPromise<String>(fun(resolve, _){
                    resolve("")
                }
                )
            }
            // Opens the video picker for album or camera, with compression on and a 60 second
            // limit requested. The checks below still validate what comes back.
            val pickVideo = fun() {
                closeMediaModal()
                chooseVideo(
                    ChooseVideoOptions(sourceType = _uA(
                        "album",
                        "camera"
                    ), compressed = true, maxDuration = 60, success = fun(chooseVideoSuccess) {
                        // The result is serialised once so the same string can be logged and
                        // parsed into a keyed object.
                        if (chooseVideoSuccess != null) {
                            val videoInfoStr = JSON.stringify(chooseVideoSuccess)
                            val videoInfo = JSON.parse(videoInfoStr) as UTSJSONObject
                            console.log("📹 chooseVideo 返回数据:", videoInfoStr)
                            val _videoSize = videoInfo["size"]
                            val duration = videoInfo["duration"]
                            val videoTempPath = videoInfo["tempFilePath"]
                            val thumbTempPath = videoInfo["thumbTempFilePath"]
                            // Missing size or duration stays 0 and therefore passes the limits
                            // below. parseInt truncates, so a duration of 60.9 becomes 60 and is
                            // accepted.
                            var videoSize: Number = 0
                            if (_videoSize != null) {
                                videoSize = parseInt(_videoSize.toString(10))
                            }
                            var videoDuration: Number = 0
                            if (duration != null) {
                                videoDuration = parseInt(duration.toString(10))
                            }
                            // The 52428800 limit is 50 × 1024 × 1024 bytes, matching the 50MB
                            // toast. A 52428801 byte file is rejected before any upload starts.
                            if (videoSize > 52428800) {
                                showToast(
                                    ShowToastOptions(title = "视频大小不能超过50MB", icon = "none")
                                )
                                return
                            }
                            // Rejects clips longer than 60 seconds after truncation. For example,
                            // 61 is refused while 60 passes.
                            if (videoDuration > 60) {
                                showToast(
                                    ShowToastOptions(title = "视频时长不能超过60秒", icon = "none")
                                )
                                return
                            }
                            // Both paths default to empty strings so later checks compare text
                            // only. A picker result without tempFilePath starts no upload at all.
                            var videoFilePath = ""
                            if (videoTempPath != null && videoTempPath.toString(10) != "") {
                                videoFilePath = videoTempPath.toString(10)
                            }
                            var videoThumbPath = ""
                            if (thumbTempPath != null && thumbTempPath.toString(10) != "") {
                                videoThumbPath = thumbTempPath.toString(10)
                            }
                            console.log("📹 视频路径:", videoFilePath)
                            console.log("📹 缩略图路径:", videoThumbPath)
                            if (videoFilePath != "") {
                                // Without a picker-provided thumbnail, the path resolved by
                                // generateVideoThumb is used in its place.
                                if (videoThumbPath == "") {
                                    console.log("⚠️ 缩略图为空，尝试生成...")
                                    generateVideoThumb(videoFilePath).then(fun(generatedThumb: String){
                                        uploadVideoFile(videoFilePath, generatedThumb)
                                    }
                                    )
                                } else {
                                    uploadVideoFile(videoFilePath, videoThumbPath)
                                }
                            }
                        }
                    }
                ))
            }
            // Deletes the single entry at index from the shared list, for example tapping the
            // second thumbnail splices out index 1. imageCount is touched only when the list
            // becomes empty.
            val removeImage = fun(index: Number) {
                imageList.value.splice(index, 1)
                if (numberEquals(imageList.value.length, 0)) {
                    imageCount.value = 0
                }
            }
            // Clears every video field and the media count together, which makes hasVideo false
            // and re-enables the media modal.
            val resetVideo = fun() {
                videoPath.value = ""
                videoThumbPath.value = ""
                videoUrl.value = ""
                imageCount.value = 0
            }
            // Asks for confirmation first. Dismissing or cancelling the dialog leaves the video in
            // place.
            val confirmRemoveVideo = fun() {
                showModal(
                    ShowModalOptions(title = "提示", content = "确定要移除视频吗？", success = fun(res: UniShowModalResult) {
                        if (res.confirm) {
                            resetVideo()
                        }
                    })
                )
            }
            // Publishing reads text, media and location from the shared refs at tap time.
            // Validation and submission are left to PublishTrendsTask.
            val handlePublish = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(PublishTrendsTask(contentText, isUploading, videoThumbPath, imageList, imageCount, userId, latitude, longitude, city, videoUrl)::invoke)
            }
            // Runs after layout and user-info setup in onMounted. The two login guards are checked
            // in order, and either one shows a toast and then redirects to the login page after
            // 1500 ms.
            val initPage = fun() {
                if (!checkUserLogin()) {
                    showToast(
                        ShowToastOptions(title = "请先登录", icon = "none")
                    )
                    setTimeout(fun() {
                        navigateTo(
                            NavigateToOptions(url = "/packageA/login/index")
                        )
                    }, 1500)
                    return
                }
                // A passing login check alone is not enough: an empty user id also triggers the
                // redirect, and userId is set only after both pass.
                val id = getCurrentUserId()
                if (id == "") {
                    showToast(
                        ShowToastOptions(title = "请先登录", icon = "none")
                    )
                    setTimeout(fun() {
                        navigateTo(
                            NavigateToOptions(url = "/packageA/login/index")
                        )
                    }, 1500)
                    return
                }
                userId.value = id
                // The location read is wrapped in try/catch, so bad cached data is logged and the
                // page stays usable with empty location fields.
                try {
                    val locationStr = getStorageSync("locationInfo")
                    if (locationStr != null && locationStr != "") {
                        // The stored value may come back as a string or as an object. Objects are
                        // serialised first so a single JSON.parse path handles both.
                        val locationStrValue = UTSAndroid.`typeof`(locationStr)
                        val locationRawStr = (if (locationStrValue == "string") { locationStr as String } else { JSON.stringify(locationStr) })
                        if (locationRawStr != "") {
                            val locationData = JSON.parse(locationRawStr) as UTSJSONObject
                            val latitudeValue = locationData["latitude"]
                            val longitudeValue = locationData["longitude"]
                            val cityValue = locationData["city"]
                            // Each field is copied only when present and non-empty. For example, a
                            // cached latitude of 30.5 is stored as the text "30.5", while a
                            // missing city keeps its previous value.
                            if (latitudeValue != null && latitudeValue.toString(10) != "") {
                                latitude.value = latitudeValue.toString(10)
                            }
                            if (longitudeValue != null && longitudeValue.toString(10) != "") {
                                longitude.value = longitudeValue.toString(10)
                            }
                            if (cityValue != null && cityValue.toString(10) != "") {
                                city.value = cityValue.toString(10)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    console.error("获取位置信息失败:", e)
                }
            }
            // The order matters: layout and user info are set up before initPage checks login and
            // reads location.
            onMounted(fun() {
                initPageLayout()
                initUserInfoAction()
                initPage()
            }
            )
            // The render function is rebuilt on each reactive change. The top padding adds 20px
            // below the status bar height, for example 44 becomes "64px".
            return fun(): Any? {
                return _cE("view", _uM("class" to "add-trends-page", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + 20 + "px"))), _uA(
                    _cE("view", _uM("class" to "content-section"), _uA(
                        _cE("textarea", _uM("modelValue" to contentText.value, "onInput" to fun(e: UniInputEvent){
                            contentText.value = e.detail.value
                        }
                        , "placeholder" to "这一刻的想法...", "class" to "content-input", "maxlength" to 500), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        )),
                        _cE("text", _uM("class" to "char-count"), _tD(contentLength.value) + "/500", 1)
                    )),
                    _cE("view", _uM("class" to "media-preview-section"), _uA(
                        if (hasVideo.value) {
                            // The key values 0 and 1 let the renderer tell the video block and the
                            // image grid apart when one replaces the other. Each comment
                            // placeholder keeps the slot position stable while a block is hidden.
                            _cE("view", _uM("key" to 0, "class" to "video-preview-container"), _uA(
                                _cE("video", _uM("src" to videoPath.value, "controls" to "", "class" to "video-player", "show-loading" to false), null, 8, _uA(
                                    "src"
                                )),
                                _cE("view", _uM("class" to "media-remove-btn", "onClick" to confirmRemoveVideo), _uA(
                                    _cE("text", _uM("class" to "remove-icon"), "✕")
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                        if (hasImages.value) {
                            _cE("view", _uM("key" to 1, "class" to "image-preview-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(imageList.value, fun(path, index, __index, _cached): Any {
                                    return _cE("view", _uM("key" to index, "class" to "image-preview-item"), _uA(
                                        _cE("image", _uM("src" to path, "mode" to "aspectFill", "class" to "preview-image"), null, 8, _uA(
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
                        _cE("view", _uM("class" to "media-btn", "onClick" to openMediaModal), _uA(
                            _cE("text", _uM("class" to "media-icon"), "+"),
                            _cE("text", _uM("class" to "media-text"), "图片/视频")
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-btn", "onClick" to handlePublish), _uA(
                        _cE("text", _uM("class" to "submit-text"), "发布")
                    )),
                    if (showMediaModal.value) {
                        // A tap on the dimmed mask closes the modal. The inner panel's "stop"
                        // modifier keeps taps inside the sheet from bubbling up to the mask and
                        // closing it.
                        _cE("view", _uM("key" to 0, "class" to "modal-mask", "onClick" to closeMediaModal), _uA(
                            _cE("view", _uM("class" to "media-modal", "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "modal-option", "onClick" to chooseImages), _uA(
                                    _cE("text", _uM("class" to "option-icon"), "🖼️"),
                                    _cE("text", _uM("class" to "option-text"), "选择图片")
                                )),
                                _cE("view", _uM("class" to "modal-option", "onClick" to pickVideo), _uA(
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
        // Computed lazily on first use by combining this page's own style table with the app-wide
        // one.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Maps each class name used in the render function to its style declarations. This getter
        // builds a new map on every access.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "add-trends-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "content-section" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginBottom" to "20rpx")),
                    "content-input" to _pS(_uM("width" to "100%", "minHeight" to "300rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to "44rpx")),
                    "char-count" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "8rpx", "fontSize" to "24rpx", "color" to "#999999")),
                    "media-preview-section" to _pS(_uM("marginBottom" to "20rpx")),
                    "video-preview-container" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "marginBottom" to "20rpx")),
                    "video-player" to _pS(_uM("width" to "100%", "height" to "400rpx")),
                    "media-remove-btn" to _pS(_uM("position" to "absolute", "top" to "10rpx", "right" to "10rpx", "width" to "50rpx", "height" to "50rpx", "backgroundColor" to "rgba(0,0,0,0.6)", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "remove-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")),
                    "image-preview-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")),
                    "image-preview-item" to _pS(_uM("width" to "210rpx", "height" to "210rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "preview-image" to _pS(_uM("width" to "210rpx", "height" to "210rpx")),
                    "media-select-bar" to _pS(_uM("marginBottom" to "40rpx")),
                    "media-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "width" to "120rpx", "height" to "120rpx", "backgroundColor" to "#f8f8f8", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "media-icon" to _pS(_uM("fontSize" to "60rpx", "color" to "#2DCAC2", "marginBottom" to "8rpx")),
                    "media-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#666666")),
                    "submit-btn" to _pS(_uM("width" to "654rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "marginTop" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "media-modal" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")),
                    "modal-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "option-icon" to _pS(_uM("fontSize" to "40rpx", "marginRight" to "20rpx")),
                    "option-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "modal-cancel" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginTop" to "10rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                    "cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666"))
                )
            }
        // The remaining fields are component options: attribute inheritance stays on, and the
        // inject, emits, props and components maps are all empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
