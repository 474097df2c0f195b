/*
 * Shows a modal with a QR code image whose source comes from the qrcodeUrl prop, plus buttons to
 * save that image to the photo album or to close the modal. The visible prop decides whether
 * anything is drawn. The open and close functions, handed to the parent through expose, change a
 * local flag and emit update:visible, so the modal appears or disappears only when the parent
 * writes the emitted value back into visible. Saving first downloads qrcodeUrl to a temporary
 * file, then passes that file to the album API, and shows a toast on each failure path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.downloadFile
import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.vue.shared.isTrue

import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenComponentsWechatQRCodeModal : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Both props are read through the $props delegate, so they always show the parent's current
     * value and have no local copy.
     */
    open var qrcodeUrl: String by `$props`
    open var visible: Boolean by `$props`
    /**
     * Reads the function that setup registered under "open" with expose, so calling it before
     * setup has run would find nothing there.
     */
    open var open: () -> Unit
        get() {
            return unref(this.`$exposed`["open"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "open", value)
        }
    open var close: () -> Unit
        get() {
            return unref(this.`$exposed`["close"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "close", value)
        }
    companion object {
        /**
         * Creates the reactive state and the handlers, registers open and close with expose, and
         * returns the render function, which reads the prop through watch_visible on every render.
         */
        var setup: (__props: GenComponentsWechatQRCodeModal, context: SetupContext) -> Any? = fun(__props: GenComponentsWechatQRCodeModal, context: SetupContext): Any? {
            var expose = context.expose
            val __instance = getCurrentInstance()!!
            val __ins = __instance.proxy!!
            val _ctx = __ins as GenComponentsWechatQRCodeModal
            val _cache = __instance.renderCache
            // Written by handleOpen and handleClose, but the render function never reads it.
            var visible = ref(false)
            // Wraps the visible prop so the render function tracks it and redraws whenever the
            // parent changes the prop.
            val watch_visible = computed(fun(): Boolean {
                return __props.visible
            }
            )
            // Sets the local flag first, then emits update:visible with true so a parent bound
            // through v-model sees the new value.
            val handleOpen = fun(){
                visible.value = true
                setupEmit(__instance, "update:visible", true)
            }
            val handleClose = fun(){
                visible.value = false
                setupEmit(__instance, "update:visible", false)
            }
            // Closes through handleClose, which emits update:visible false, and then emits a
            // separate close event, so listeners see both events in that order.
            val onTapClose = fun(){
                handleClose()
                setupEmit(__instance, "close")
            }
            // Each tap starts a new download of the current qrcodeUrl, and nothing blocks a second
            // tap while one is still running.
            val onTapSave = fun(){
                downloadFile(DownloadFileOptions(url = __props.qrcodeUrl, success = fun(res){
                    if (res != null) {
                        // Read the download result as a generic JSON object
                        val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        // The result is read by key from the parsed object rather than through
                        // typed fields. Its statusCode must print as "200". For example a 404
                        // result skips the save step and shows no toast at all.
                        var statusCode = resObj.get("statusCode")
                        if (isTrue(statusCode != null && statusCode.toString(10) == "200")) {
                            var tempFilePath = resObj.get("tempFilePath")
                            // A missing or empty temporary path ends the chain quietly, the same
                            // as a non-200 status.
                            if (isTrue(tempFilePath != null && tempFilePath.toString(10) != "")) {
                                // Album errors, such as missing permission, reach the fail
                                // callback and show a toast with no icon. A successful save shows
                                // a toast with the success icon.
                                saveImageToPhotosAlbum(SaveImageToPhotosAlbumOptions(filePath = tempFilePath.toString(10), success = fun(success: SaveImageToPhotosAlbumSuccess){
                                    showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                                }, fail = fun(fail: IMediaError){
                                    showToast(ShowToastOptions(title = "保存失败，请检查相册权限", icon = "none"))
                                }))
                            }
                        }
                    }
                }, fail = fun(fail: DownloadFileFail){
                    // This toast is shown only when the download itself fails. A download that
                    // finishes with another status code is handled in the success branch above.
                    showToast(ShowToastOptions(title = "下载失败", icon = "none"))
                }))
            }
            // Publishes handleOpen and handleClose under the names that the open and close
            // accessors above read back.
            expose(_uM("open" to handleOpen, "close" to handleClose))
            return fun(): Any? {
                // Taps on the mask close the modal. The inner container's click uses the stop
                // modifier, so taps inside the card never reach the mask. The 8 flags with "src"
                // and "onClick" mark these as the only dynamic props to compare on re-render.
                return if (watch_visible.value) {
                    _cE("view", _uM("key" to 0, "class" to "modal-mask", "onClick" to onTapClose), _uA(
                        _cE("view", _uM("class" to "qrcode-container", "onClick" to withModifiers(fun(){}
                        , _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "qrcode-header"), _uA(
                                _cE("text", _uM("class" to "qrcode-title"), "关注示例应用公众号")
                            )),
                            _cE("view", _uM("class" to "qrcode-content"), _uA(
                                _cE("image", _uM("src" to _ctx.qrcodeUrl, "class" to "qrcode-image", "mode" to "aspectFit"), null, 8, _uA(
                                    "src"
                                )),
                                _cE("text", _uM("class" to "qrcode-tip"), "长按识别二维码关注公众号"),
                                _cE("text", _uM("class" to "qrcode-tip-sub"), "关注后即可接收订单通知")
                            )),
                            _cE("view", _uM("class" to "qrcode-footer"), _uA(
                                _cE("view", _uM("class" to "qrcode-save-btn", "onClick" to onTapSave), _uA(
                                    _cE("text", _uM("class" to "qrcode-btn-text"), "保存二维码")
                                )),
                                _cE("view", _uM("class" to "qrcode-close-btn", "onClick" to onTapClose), _uA(
                                    _cE("text", _uM("class" to "qrcode-btn-text"), "关闭")
                                ))
                            ))
                        ))
                    ), 8, _uA(
                        "onClick"
                    ))
                } else {
                    // When hidden, a v-if comment node takes the modal's place, so the element is
                    // removed rather than styled as hidden.
                    _cC("v-if", true)
                }
            }
            ;
        }

        ;
        /**
         * Spreads the vararg array, so handleOpen passes one argument and onTapClose's close event
         * passes none.
         */
        private fun setupEmit(instance: ComponentInternalInstance, event: String, vararg args: Any?) {
            instance.emit(event, *args)
        }
        /**
         * The style map is built from styles0 on first access only and reused after that.
         */
        private val stylesDelegate = lazy(fun(): Map<String, Map<String, Map<String, Any?>>> {
            return _nCS(_uA(
                styles0
            ))
        }
        )
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return stylesDelegate.value
            }
        open var inheritAttrs = true
        open var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events that setupEmit sends: close and update:visible.
         */
        open var emits: Map<String, Any?> = _uM("close" to null, "update:visible" to null)
        /**
         * Without a value from the parent, qrcodeUrl uses a fixed default address and visible is
         * false, so the modal starts hidden.
         */
        open var props = _nP(_uM("qrcodeUrl" to _uM("type" to "String", "default" to "https://qrcode.example/images/erweima.jpg"), "visible" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists the props whose incoming values are cast to their declared types.
         */
        open var propsNeedCastKeys: UTSArray<String> = _uA(
            "qrcodeUrl",
            "visible"
        )
        open var components: Map<String, CreateVueComponent> = _uM()
        /**
         * A getter, so each access builds a new map. Only stylesDelegate's first access calls it.
         */
        val styles0 : Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Sizes use rpx units, and each corner radius is written out as four separate
                // keys. Both buttons are 536rpx wide, equal to the 600rpx container minus 32rpx of
                // footer padding on each side.
                return _uM("modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999)), "qrcode-container" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column")), "qrcode-header" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "qrcode-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "qrcode-content" to _pS(_uM("paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "flexDirection" to "column", "alignItems" to "center")), "qrcode-image" to _pS(_uM("width" to "480rpx", "height" to "480rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f5f5f5")), "qrcode-tip" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginTop" to "24rpx", "textAlign" to "center")), "qrcode-tip-sub" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx", "textAlign" to "center")), "qrcode-footer" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "flexDirection" to "column")), "qrcode-save-btn" to _pS(_uM("width" to "536rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "16rpx", "backgroundColor" to "#0187F5")), "qrcode-close-btn" to _pS(_uM("width" to "536rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to 0, "backgroundColor" to "#07C160")), "qrcode-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")))
            }
    }
}
