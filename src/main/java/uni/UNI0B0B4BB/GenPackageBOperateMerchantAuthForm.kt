/*
 * Runs a merchant certification form. A reactive form object holds four text fields and the
 * license image URL, and one field table drives both the rendered inputs and the required-field
 * check. chooseLicense uploads a picked photo through cosUploader and stores the returned URL in
 * the form. submit checks the values locally, sends every trimmed form value plus the current user
 * id through submitMerchantAuth, and goes back one page on a 200 response. The submitting ref
 * blocks repeat submits while a request is out and switches the button label.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 商家认证申请表（由商家认证页“立即认证”进入）：商家名称、法人姓名、法人身份证号、联系电话、营业执照照片，
 * 提交后进入审核（20），返回商家认证页显示审核中。
 */
open class GenPackageBOperateMerchantAuthForm : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        var setup: (__props: GenPackageBOperateMerchantAuthForm) -> Any? = fun(__props): Any? {
            // These keys are sent to the server as they are, since submit copies every form entry
            // into the request.
            val form = reactive(_uO("merchantName" to "", "legalName" to "", "idNumber" to "", "contactPhone" to "", "licenseImage" to ""))
            val submitting = ref(false)
            // Each row holds key, label and placeholder, and the placeholder doubles as the toast
            // shown when that field is left blank.
            val fields = _uA(_uA("merchantName", "商家名称", "请输入商家名称"), _uA("legalName", "法人姓名", "请输入法人姓名"), _uA("idNumber", "法人身份证号", "请输入法人身份证号"), _uA("contactPhone", "联系电话", "请输入联系电话"))
            val chooseLicense = fun() {
                // Picks one compressed image from the album or the camera.
                chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res: ChooseImageSuccess) {
                    // When no path comes back, nothing is uploaded and no loading dialog is shown.
                    val path = res.tempFilePaths?.getOrNull(0) ?: return
                    showLoading(ShowLoadingOptions(title = "上传中...", mask = true))
                    // The loading dialog is hidden in both the success and the failure callback.
                    cosUploader.uploadMerchant(path, null).then(fun(r: UTSJSONObject) {
                        hideLoading()
                        // The compressed URL is preferred, and the original URL is used only when
                        // the compressed one is empty.
                        val url = getString(r.getJSON("data"), "compressedUrl").ifEmpty { getString(r.getJSON("data"), "originalUrl") }
                        // The image is stored only when success is exactly true and a URL was
                        // found. Otherwise the previous image stays and a retry toast appears.
                        if (r.get("success") == true && url != "") {
                            form.set("licenseImage", url)
                        } else {
                            showToast(ShowToastOptions(title = "图片上传失败，请重试", icon = "none"))
                        }
                    }, fun(e: Any?) {
                        hideLoading()
                        showToast(ShowToastOptions(title = "图片上传失败，请重试", icon = "none"))
                    })
                }))
            }
            // 先在本地检查必填项、身份证号和手机号格式，再提交
            val submit = fun() {
                // A second tap while a request is out is ignored.
                if (submitting.value) {
                    return
                }
                // Fields are checked in table order and only the first blank one is reported. A
                // value made only of spaces counts as blank.
                for (f in fields) {
                    if (getString(form, f[0]).trim() == "") {
                        showToast(ShowToastOptions(title = f[2], icon = "none"))
                        return
                    }
                }
                // Accepts 15 digits, or 17 digits followed by a digit or X/x. Seventeen digits
                // plus X passes, while an 18-character value with a letter in the middle fails.
                if (!UTSRegExp("^(\\d{15}|\\d{17}[\\dXx])$", "").test(getString(form, "idNumber").trim())) {
                    showToast(ShowToastOptions(title = "请输入正确的身份证号码", icon = "none"))
                    return
                }
                // Requires exactly 11 digits starting with 1, after trimming. A 10-digit value, or
                // one starting with 0, fails.
                if (!UTSRegExp("^1\\d{10}$", "").test(getString(form, "contactPhone").trim())) {
                    showToast(ShowToastOptions(title = "请输入正确的联系电话", icon = "none"))
                    return
                }
                // The license check comes last, so text errors are reported before a missing
                // photo.
                if (getString(form, "licenseImage") == "") {
                    showToast(ShowToastOptions(title = "请上传营业执照照片", icon = "none"))
                    return
                }
                // userKid goes in first, and since the form has no userKid key, the copy below
                // does not overwrite it.
                val params = _uO("userKid" to getCurrentUserIdReliable())
                // Every form value, licenseImage included, is turned into a string and trimmed
                // before it is sent.
                form.toMap().forEach { (k, v) -> params.set(k, v.toString().trim()) }
                submitting.value = true
                submitMerchantAuth(params).then(fun(res: UTSJSONObject) {
                    submitting.value = false
                    // Only code 200 counts as success. Any other code shows the server's msg, or a
                    // generic message when msg is missing, and leaves the form filled for another
                    // attempt.
                    if (numberEquals(getResponseCode(res), 200)) {
                        showToast(ShowToastOptions(title = "提交成功，请等待审核", icon = "none"))
                        navigateBack(NavigateBackOptions(delta = 1))
                    } else {
                        showToast(ShowToastOptions(title = res.getString("msg") ?: "提交失败", icon = "none"))
                    }
                }, fun(e: Any?) {
                    // The flag is cleared on failure as well, so the button accepts a new submit.
                    submitting.value = false
                    handlePageError(e, "提交商家认证", null)
                })
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "merchant-form-page"), _uA(
                    _cE("view", _uM("class" to "form-card"), fields.map(fun(f: UTSArray<String>): Any? {
                        return _cE("view", _uM("class" to "form-item"), _uA(
                            _cE("text", _uM("class" to "form-label"), f[1]),
                            _cE("input", _uM("class" to "form-input", "value" to getString(form, f[0]), "placeholder" to f[2], "onInput" to fun(e: UniInputEvent) {
                                // Each input writes straight into its form key, taken from the
                                // same row as its label and placeholder.
                                form.set(f[0], e.detail.value)
                            }), null, 40, _uA("value"))
                        ))
                    })),
                    _cE("view", _uM("class" to "form-card", "onClick" to chooseLicense), _uA(
                        _cE("text", _uM("class" to "form-label"), "营业执照照片"),
                        if (getString(form, "licenseImage") != "") {
                            // Keys 0 and 1 let the renderer tell the image branch from the
                            // placeholder branch.
                            _cE("image", _uM("key" to 0, "class" to "license-image", "src" to getString(form, "licenseImage"), "mode" to "aspectFill"), null, 8, _uA("src"))
                        } else {
                            _cE("text", _uM("key" to 1, "class" to "upload-text"), "上传营业执照照片")
                        }
                    )),
                    _cE("view", _uM("class" to "submit-btn", "onClick" to submit), _uA(
                        _cE("text", _uM("class" to "submit-text"), _tD(if (submitting.value) "提交中..." else "提交认证"), 1)
                    ))
                ))
            }
        }
        /**
         * Built on first use by merging this form's classes with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "merchant-form-page" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#F5F5F5", "paddingTop" to "24rpx", "paddingBottom" to "40rpx")),
                    "form-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to 0, "marginRight" to "28rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "form-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx")),
                    "form-label" to _pS(_uM("width" to "200rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "form-input" to _pS(_uM("flex" to 1, "fontSize" to "28rpx")),
                    "license-image" to _pS(_uM("width" to "100%", "height" to "300rpx", "marginTop" to "16rpx")),
                    "upload-text" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "26rpx", "color" to "#999999")),
                    "submit-btn" to _pS(_uM("marginTop" to "20rpx", "marginRight" to "28rpx", "marginLeft" to "28rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "alignItems" to "center", "justifyContent" to "center")),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
