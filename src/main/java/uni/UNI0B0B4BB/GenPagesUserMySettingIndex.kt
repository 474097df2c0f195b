/*
 * Builds a settings page as a uni-app Vue component. The companion's setup creates reactive refs,
 * handlers and lifecycle hooks, then returns a render closure that hands all of them to buildPage.
 * The page lists six menu cells: tapping one either navigates to a sub-page or, for the "update"
 * cell, runs an update check. A found update opens an update dialog, and confirming it opens a
 * download dialog whose progress bar startDownload feeds. The mount and show hooks send the user
 * to login when no login is detected, and the footer button logs out after a confirmation modal.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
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
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour all lives in the companion's setup; the framework supplies the
 * internal instance and renderer, which the constructor passes to Page unchanged.
 */
open class GenPagesUserMySettingIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. Every ref below is local to this call and captured by the
        // handlers and the returned render closure, so state is per page even though setup is a
        // companion property. The returned closure is re-run on each re-render and reads the refs'
        // current values.
        var setup = fun(__props: GenPagesUserMySettingIndex): Any {
            // The non-null assertion throws if setup is invoked outside a component setup context,
            // so this function must only be called by the framework.
            val __ins = getCurrentInstance()!!
            // The proxy is cast to this class so the private extension buildPage can be called on
            // it from the render closure.
            val _ctx = __ins.proxy as GenPagesUserMySettingIndex
            val _cache = __ins.renderCache
            val chatStore = useChatStore() as UTSJSONObject
            // Captured once at setup; it is rendered only beside the cell whose action is
            // "update".
            val currentVersionRef = ref(currentVersionDisplay)
            // Visibility flag of the "new version" overlay; it is set by checkForUpdate and
            // cleared by closeUpdateDialog and confirmUpdate.
            val showUpdateDialogRef = ref(false)
            // Visibility flag of the download overlay; startDownload sets it and its success and
            // error callbacks clear it, as does onCancelDownload.
            val showDownloadDialogRef = ref(false)
            val latestVersionRef = ref("")
            val updateDescRef = ref("")
            // Percentage used both as the inner bar's CSS width and as the label, so a value of 42
            // renders a 42% wide bar and the text "42%".
            val downloadProgressRef = ref<Number>(0)
            // Holds the version info from the last successful check so startDownload can take its
            // downloadUrl; it stays null until an update is found.
            val updateVersionRef = ref<AppVersionInfo?>(null)
            // Re-entry guard for checkForUpdate, true from the start of a check until either
            // callback runs.
            val checkingUpdateRef = ref<Boolean>(false)
            // Pops one page; if navigateBack reports failure, it switches to the tab page
            // /pages/my/index instead, so the back arrow leads somewhere either way.
            fun onBack() {
                navigateBack(NavigateBackOptions(delta = 1, fail = { _: NavigateBackFail ->
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }, success = null, complete = null))
            }
            // Re-derives a small user object from getUserId: an empty id or any exception yields
            // an empty object, otherwise the object carries only "kid" set to the id.
            var userInfo = computed(fun(): UTSJSONObject {
                try {
                    val userId = getUserId()
                    if (userId == "") {
                        return UTSJSONObject()
                    }
                    val obj = UTSJSONObject()
                    obj.set("kid", userId)
                    return obj
                }
                 catch (e: Throwable) {
                    return UTSJSONObject()
                }
            }
            )
            // Display order of the menu follows this array. Each action string must equal one of
            // the cases tested in handleCellClick, and iconType is passed as the uni-icons type
            // through iconOf.
            val cellListRef = ref(_uA(
                object : UTSJSONObject() {
                    var label = "个人资料"
                    var iconType = "person"
                    var action = "profile"
                },
                object : UTSJSONObject() {
                    var label = "账户安全"
                    var iconType = "locked"
                    var action = "security"
                },
                object : UTSJSONObject() {
                    var label = "隐私设置"
                    var iconType = "eye"
                    var action = "privacy"
                },
                object : UTSJSONObject() {
                    var label = "推送设置"
                    var iconType = "notification"
                    var action = "notification"
                },
                object : UTSJSONObject() {
                    var label = "联系反馈"
                    var iconType = "chat"
                    var action = "feedback"
                },
                object : UTSJSONObject() {
                    var label = "版本更新"
                    var iconType = "download"
                    var action = "update"
                }
            ))
            // Layout and user info are initialised synchronously before the login wait starts.
            // waitForLoginStatus is called with 2000, and only a resolved value equal to 0
            // triggers requireLoginReliable with this page's own route; any rejection is logged
            // quietly through handleSilentError.
            onMounted(fun() {
                console.log("[Setting] 页面加载")
                initPageLayout()
                initUserInfoAction()
                waitForLoginStatus(2000).then(fun(isLoggedIn: Number) {
                    if (numberEquals(isLoggedIn, 0)) {
                        console.log("[Setting] 用户未登录，跳转到登录页面")
                        requireLoginReliable(true, "/pagesUser/my/setting/index")
                    }
                }
                ).catch(fun(e) {
                    handleSilentError(e as Any, "[Setting] 等待登录状态")
                }
                )
            }
            )
            // Unlike the mount check, this one is synchronous and runs on every show, so the page
            // redirects each time it becomes visible without a detected login.
            onShow(fun() {
                if (!checkUserLoginReliable()) {
                    console.log("[Setting] onShow - 用户未登录")
                    requireLoginReliable(true, "/pagesUser/my/setting/index")
                    return
                }
            }
            )
            // Adapter that lends this instance's three refs to the companion-level startDownload,
            // which cannot see setup locals.
            fun startDownloadNow() {
                startDownload(showDownloadDialogRef, downloadProgressRef, updateVersionRef)
            }
            // Shows a loading indicator, then checkUpdate reports through one of two callbacks.
            // Both callbacks hide the loading indicator and release the guard before doing
            // anything else, so a later tap can start a new check whichever way this one ends.
            fun checkForUpdate() {
                // A tap while a check is pending returns here, so the loading indicator and the
                // callbacks are never doubled.
                if (checkingUpdateRef.value) {
                    return
                }
                checkingUpdateRef.value = true
                showLoading(ShowLoadingOptions(title = "检查更新中..."))
                checkUpdate(fun(result: CheckUpdateResult) {
                    hideLoading()
                    checkingUpdateRef.value = false
                    // Both conditions are needed: hasUpdate true with a null versionInfo falls to
                    // the "already latest" toast rather than opening an empty dialog.
                    if (result.hasUpdate && result.versionInfo != null) {
                        val versionInfo = result.versionInfo as AppVersionInfo
                        updateVersionRef.value = versionInfo
                        // Both texts go through formatting helpers before display; the raw
                        // AppVersionInfo is kept separately in updateVersionRef for the download.
                        latestVersionRef.value = formatVersionDisplay(versionInfo.versionName)
                        updateDescRef.value = formatUpdateDesc(versionInfo.updateDesc)
                        showUpdateDialogRef.value = true
                    } else {
                        showToast(ShowToastOptions(title = "当前已是最新版本", icon = "success"))
                    }
                }
                , fun(error: String) {
                    // The error string from checkUpdate is shown verbatim as a toast with no icon.
                    hideLoading()
                    checkingUpdateRef.value = false
                    showToast(ShowToastOptions(title = error, icon = "none"))
                }
                )
            }
            // Used by both the mask tap and the "later" button. updateVersionRef is left as is, so
            // a later confirm after a new check replaces it.
            fun closeUpdateDialog() {
                showUpdateDialogRef.value = false
            }
            // The update dialog is hidden before the download starts, so the two overlays are not
            // shown together through this path.
            fun confirmUpdate() {
                showUpdateDialogRef.value = false
                startDownloadNow()
            }
            // Cancels the transfer, then hides the overlay. The progress ref keeps its last value,
            // but startDownload resets it to 0 on the next run.
            fun onCancelDownload() {
                cancelDownload()
                showDownloadDialogRef.value = false
                showToast(ShowToastOptions(title = "已取消下载", icon = "none"))
            }
            // Nothing happens unless the modal's confirm is chosen. Closing the socket and logging
            // out sit in separate try blocks, so a throw from the first still lets logout run, and
            // neither throw stops the toast or the relaunch.
            fun onLogout() {
                showModal(ShowModalOptions(title = "提示", content = "确认退出登录？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        try {
                            closeWebSocketAction()
                        }
                         catch (e: Throwable) {}
                        try {
                            logoutAction()
                        }
                         catch (e: Throwable) {}
                        showToast(ShowToastOptions(title = "已退出登录", icon = "success"))
                        // reLaunch is delayed 1000 ms, leaving the success toast on screen before
                        // the page stack is replaced by the login page.
                        setTimeout(fun() {
                            reLaunch(ReLaunchOptions(url = "/pagesUser/login/index"))
                        }, 1000)
                    }
                }
                ))
            }
            // The item is copied through JSON so "action" can be read by key, then compared
            // against six strings in turn. The first match navigates or starts an update check and
            // returns; an unknown or missing action does nothing. Navigation failures and any
            // exception are passed to handleSilentError with a tag naming the step.
            fun handleCellClick(item: UTSJSONObject?) {
                if (item == null) {
                    return
                }
                try {
                    val itemStr = JSON.stringify(item)
                    if (itemStr == null || itemStr == "") {
                        return
                    }
                    val obj = JSON.parse(itemStr) as UTSJSONObject
                    val action = obj.get("action")
                    if (action == null) {
                        return
                    }
                    val actionStr = action.toString_number_nullable(10)
                    if (actionStr == "profile") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/my/profile/index", fail = fun(e) {
                            handleSilentError(e as Any, "跳转个人资料")
                        }
                        ))
                        return
                    }
                    if (actionStr == "security") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/my/security/index", fail = fun(e) {
                            handleSilentError(e as Any, "跳转安全设置")
                        }
                        ))
                        return
                    }
                    if (actionStr == "privacy") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/my/setting/privacy", fail = fun(e) {
                            handleSilentError(e as Any, "跳转隐私设置")
                        }
                        ))
                        return
                    }
                    if (actionStr == "notification") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/my/setting/notification", fail = fun(e) {
                            handleSilentError(e as Any, "跳转通知设置")
                        }
                        ))
                        return
                    }
                    if (actionStr == "feedback") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/my/feedback/index", fail = fun(e) {
                            handleSilentError(e as Any, "跳转反馈")
                        }
                        ))
                        return
                    }
                    // This case stays on the page: it runs the update check instead of navigating.
                    if (actionStr == "update") {
                        checkForUpdate()
                        return
                    }
                }
                 catch (e: Throwable) {
                    handleSilentError(e, "handleCellClick")
                }
            }
            // The cell readers copy the item through JSON so that fields of the anonymous objects are read by key
            fun iconOf(item: UTSJSONObject?): String {
                // A null item, a failed stringify or parse, or a missing or empty iconType all end
                // at the "gear" fallback below.
                try {
                    val s = if (item != null) JSON.stringify(item) else ""
                    var obj: UTSJSONObject? = null
                    if (s != null && s != "") {
                        obj = JSON.parse(s) as UTSJSONObject
                    }
                    if (obj != null) {
                        var o = obj.get("iconType")
                        if (o != null && o != "") {
                            return o.toString_number_nullable(10)
                        }
                    }
                }
                 catch (e: Throwable) {}
                // Fallback icon, so every cell shows some icon even when its entry lacks one.
                return "gear"
            }
            // Same copy-and-read steps as iconOf for the "label" key; any failure gives an empty
            // string, which renders as blank cell text.
            fun labelOf(item: UTSJSONObject?): String {
                try {
                    val s = if (item != null) JSON.stringify(item) else ""
                    var obj: UTSJSONObject? = null
                    if (s != null && s != "") {
                        obj = JSON.parse(s) as UTSJSONObject
                    }
                    if (obj != null) {
                        var o = obj.get("label")
                        if (o != null && o != "") {
                            return o.toString_number_nullable(10)
                        }
                    }
                }
                 catch (e: Throwable) {}
                return ""
            }
            // Same steps for the "action" key with an empty-string fallback; buildPage compares
            // its result with "update" to decide whether the version text is shown.
            fun actionOf(item: UTSJSONObject?): String {
                try {
                    val s = if (item != null) JSON.stringify(item) else ""
                    var obj: UTSJSONObject? = null
                    if (s != null && s != "") {
                        obj = JSON.parse(s) as UTSJSONObject
                    }
                    if (obj != null) {
                        var o = obj.get("action")
                        if (o != null && o != "") {
                            return o.toString_number_nullable(10)
                        }
                    }
                }
                 catch (e: Throwable) {}
                return ""
            }
            // The refs themselves, not their values, are handed to buildPage, so the reads done
            // during render are tracked and a change to any of them re-runs this closure.
            return fun(): Any? {
                return _ctx.buildPage(::onBack, cellListRef, ::onLogout, showUpdateDialogRef, ::closeUpdateDialog, latestVersionRef, updateDescRef, ::confirmUpdate, showDownloadDialogRef, downloadProgressRef, ::onCancelDownload, ::iconOf, ::labelOf, ::actionOf, currentVersionRef, ::handleCellClick)
            }
        }
        ;
        // Built once on first access by merging this page's styles0 with the app-wide
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Component options: no props, emits, inject or registered components; uni-icons is
        // resolved inside buildPage instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Getter builds a fresh map on each access, but styles reads it only once. Keys match the
        // class names used in buildPage. The ":last-child" entries on cell-item remove the bottom
        // border of the final cell, so the divider appears only between cells.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "paddingBottom" to "160rpx", "flexDirection" to "column")), "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)), "cell-group" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "position" to "relative", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "cell-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "cell-label" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "cell-arrow-box" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "footer-box" to _pS(_uM("width" to "750rpx", "height" to "108rpx", "position" to "fixed", "bottom" to 0, "left" to 0, "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "backgroundColor" to "#ffffff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")), "cell-version" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginRight" to "8rpx")), "update-dialog-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999)), "update-dialog" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column")), "update-dialog-header" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to "40rpx", "paddingBottom" to "24rpx")), "update-dialog-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "update-dialog-version" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "marginTop" to "12rpx")), "update-dialog-content" to _pS(_uM("paddingLeft" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "32rpx", "flexDirection" to "column")), "update-dialog-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "44rpx")), "update-dialog-footer" to _pS(_uM("flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")), "update-btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")), "update-btn-cancel-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666")), "update-btn-confirm" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "update-btn-confirm-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2", "fontWeight" to "bold")), "download-progress-box" to _pS(_uM("paddingLeft" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "flexDirection" to "column", "alignItems" to "center")), "download-progress-bar" to _pS(_uM("width" to "100%", "height" to "16rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row")), "download-progress-inner" to _pS(_uM("height" to "16rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "download-progress-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "marginTop" to "16rpx")))
            }
        // Opens the download overlay and resets progress to 0 before starting, so a retry never
        // shows the previous run's percentage. The URL defaults to ANDROID_DOWNLOAD_URL and is
        // replaced only when a version is held and its downloadUrl is non-empty. For example, a
        // null updateVersion or a downloadUrl of "" both keep the default.
        private fun startDownload(showDownloadDialog: Ref<Boolean>, downloadProgress: Ref<Number>, updateVersion: Ref<AppVersionInfo?>) {
            showDownloadDialog.value = true
            downloadProgress.value = 0
            var url = ANDROID_DOWNLOAD_URL
            if (updateVersion.value != null) {
                val vi = updateVersion.value as AppVersionInfo
                if (vi.downloadUrl != "") {
                    url = vi.downloadUrl
                }
            }
            // Three callbacks follow: progress writes progress.progress straight into the ref used
            // as a percentage, success hides the overlay and shows a toast, and error hides it and
            // offers a retry modal.
            downloadAndInstall(url, fun(progress: DownloadProgress) {
                downloadProgress.value = progress.progress
            }
            , fun() {
                showDownloadDialog.value = false
                showToast(ShowToastOptions(title = "安装成功", icon = "success"))
            }
            , fun(error: String) {
                showDownloadDialog.value = false
                // Confirm calls startDownload again with the same refs, which re-opens the overlay
                // and resets progress to 0; cancel leaves everything closed.
                showModal(ShowModalOptions(title = "更新失败", content = error, showCancel = true, cancelText = "取消", confirmText = "重试", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        startDownload(showDownloadDialog, downloadProgress, updateVersion)
                    }
                }
                ))
            }
            )
        }
        // Render function of the page
        private fun GenPagesUserMySettingIndex.buildPage(onBack: () -> Unit, cellList: Ref<UTSArray<UTSJSONObject>>, onLogout: () -> Unit, showUpdateDialog: Ref<Boolean>, closeUpdateDialog: () -> Unit, latestVersion: Ref<String>, updateDesc: Ref<String>, confirmUpdate: () -> Unit, showDownloadDialog: Ref<Boolean>, downloadProgress: Ref<Number>, cancelDownload: () -> Unit, iconOf: (item: UTSJSONObject?) -> String, labelOf: (item: UTSJSONObject?) -> String, actionOf: (item: UTSJSONObject?) -> String, currentVersion: Ref<String>, handleCellClick: (item: UTSJSONObject?) -> Unit): Any {
            // Resolved on each render and reused for the back arrow, every cell icon and every
            // cell's right arrow.
            val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
            // Children in order: header background, fixed nav bar, cell list, fixed logout footer,
            // then the two optional overlays. The trailing numbers on elements are Vue patch flags
            // (4 for dynamic style, 1 for dynamic text, 8 for the listed dynamic props, 128 for a
            // keyed fragment).
            return _cE("view", _uM("class" to "page"), _uA(
                _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                    _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                ), 4),
                _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + "px"))), _uA(
                    _cE("view", _uM("class" to "nav-content"), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to onBack), _uA(
                            _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), "设置"),
                        _cE("view", _uM("class" to "nav-placeholder"))
                    ))
                ), 4),
                _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to
                 (unref(pageStatusBarHeight) + 44) + "px"))), _uA(
                    _cE("view", _uM("class" to "cell-group"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(cellList.value, fun(item, __key, __index, _cached): Any {
                            // Each cell passes the raw list item to handleCellClick. The handler
                            // is a new lambda each render, so "onClick" is listed as a dynamic
                            // prop.
                            return _cE("view", _uM("key" to __key, "class" to "cell-item", "onClick" to fun(){
                                handleCellClick(item)
                            }
                            ), _uA(
                                _cE("view", _uM("class" to "cell-icon"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to iconOf(item), "size" to 22, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                        "type",
                                        "color"
                                    ))
                                )),
                                _cE("text", _uM("class" to "cell-label"), _tD(labelOf(item)), 1),
                                if (actionOf(item) == "update") {
                                    // Version text appears only for the "update" cell; key 0 pairs
                                    // this branch with the comment placeholder in the same slot.
                                    _cE("text", _uM("key" to 0, "class" to "cell-version"), _tD(currentVersion.value), 1)
                                } else {
                                    // The comment node keeps the child position filled when the
                                    // v-if is false, so the arrow box after it keeps its index.
                                    _cC("v-if", true)
                                }
                                ,
                                _cE("view", _uM("class" to "cell-arrow-box"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                        ), 128)
                    ))
                ), 4),
                _cE("view", _uM("class" to "footer-box"), _uA(
                    _cE("view", _uM("class" to "submit-btn", "onClick" to onLogout), _uA(
                        _cE("text", _uM("class" to "btn-text"), "退出登录")
                    ))
                )),
                if (showUpdateDialog.value) {
                    // Tapping the dim mask closes the dialog. The inner dialog's empty click
                    // handler with the "stop" modifier keeps taps inside the dialog from bubbling
                    // to the mask and closing it.
                    _cE("view", _uM("key" to 0, "class" to "update-dialog-mask", "onClick" to closeUpdateDialog), _uA(
                        _cE("view", _uM("class" to "update-dialog", "onClick" to withModifiers({}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "update-dialog-header"), _uA(
                                _cE("text", _uM("class" to "update-dialog-title"), "发现新版本"),
                                _cE("text", _uM("class" to "update-dialog-version"), _tD(latestVersion.value), 1)
                            )),
                            _cE("view", _uM("class" to "update-dialog-content"), _uA(
                                _cE("text", _uM("class" to "update-dialog-desc"), _tD(updateDesc.value), 1)
                            )),
                            _cE("view", _uM("class" to "update-dialog-footer"), _uA(
                                _cE("view", _uM("class" to "update-btn-cancel", "onClick" to closeUpdateDialog), _uA(
                                    _cE("text", _uM("class" to "update-btn-cancel-text"), "稍后再说")
                                )),
                                _cE("view", _uM("class" to "update-btn-confirm", "onClick" to confirmUpdate), _uA(
                                    _cE("text", _uM("class" to "update-btn-confirm-text"), "立即更新")
                                ))
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    // Placeholder holding the update overlay's slot when it is hidden.
                    _cC("v-if", true)
                }
                ,
                if (showDownloadDialog.value) {
                    // Reuses the update dialog styles but has no mask click handler; it closes
                    // through the cancel button or through startDownload's success and error
                    // callbacks. Key 1 keeps it distinct from the update overlay, which uses key
                    // 0.
                    _cE("view", _uM("key" to 1, "class" to "update-dialog-mask"), _uA(
                        _cE("view", _uM("class" to "update-dialog"), _uA(
                            _cE("view", _uM("class" to "update-dialog-header"), _uA(
                                _cE("text", _uM("class" to "update-dialog-title"), "正在下载")
                            )),
                            _cE("view", _uM("class" to "download-progress-box"), _uA(
                                _cE("view", _uM("class" to "download-progress-bar"), _uA(
                                    _cE("view", _uM("class" to "download-progress-inner", "style" to _nS(_uM("width" to downloadProgress.value + "%"))), null, 4)
                                )),
                                _cE("text", _uM("class" to "download-progress-text"), _tD(downloadProgress.value) + "%", 1)
                            )),
                            _cE("view", _uM("class" to "update-dialog-footer"), _uA(
                                _cE("view", _uM("class" to "update-btn-cancel", "onClick" to cancelDownload), _uA(
                                    _cE("text", _uM("class" to "update-btn-cancel-text"), "取消下载")
                                ))
                            ))
                        ))
                    ))
                } else {
                    // Placeholder holding the download overlay's slot when it is hidden.
                    _cC("v-if", true)
                }
            ))
        }
    }
}
