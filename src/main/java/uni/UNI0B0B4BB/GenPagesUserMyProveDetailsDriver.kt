/*
 * Shows the current user's driver's-licence verification and lets them fill in and submit it. The
 * companion's setup builds reactive state and returns a render function. On mount,
 * loadDriverAuthStatus posts the user id to the auth-info endpoint and normalises the status to
 * 10, 20, 30 or 40. For 20 or 30 it fills authData for a read-only view; otherwise it fills
 * formData for the editable form. Edits replace formData through setForm, photos are uploaded by
 * uploadDriverCardToCOS before their URL is stored, and handleSubmit receives getters over the
 * form along with the refs and a reload callback.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts._uO
import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Fills the page refs from the server record, catching every error itself so callers never see a
 * rejection. The user-id getter is passed in so a blank id is treated as not logged in.
 */
private suspend fun loadDriverAuthStatus(getCurrentUserKid: () -> String?, authStatus: Ref<Number>, isApproved: ComputedRef<Boolean>, isPending: ComputedRef<Boolean>, authData: Ref<UTSJSONObject>, formData: Ref<UTSJSONObject>) {
    try {
        val kid = getCurrentUserKid();
        if (kid == null) {
            handleSilentError(UTSError("用户未登录"), "加载驾照认证信息");
            return;
        }
        val requestData = _uO("userKid" to kid);
        val response = getRequestInstance().post("/user/baseInfo/v1/queryAuthInfo", requestData, false).await();
        // The response is round-tripped through JSON text into a fresh object. An empty string
        // yields null, and the code check below then fails.
        val responseStr = JSON.stringify(response as UTSJSONObject);
        val responseObj = (if (responseStr != null && responseStr != "") {
            JSON.parse(responseStr) as UTSJSONObject;
        } else {
            null;
        });
        // The code is compared as text, so a null response or missing code becomes "" and is
        // reported as a silent failure rather than thrown.
        if ((responseObj?.get("code")?.toString(10) ?: "") != "200") {
            handleSilentError(UTSError("查询认证信息失败"), "加载驾照认证信息");
            return;
        }
        val dataField = responseObj?.get("data");
        // A missing or empty data field returns early and leaves every ref as it was, so a first
        // load keeps status 10 and the blank objects.
        if (dataField == null || dataField == "") {
            return;
        }
        // Normalize the payload through a JSON round trip; fall back to an empty object on failure
        var dataObj: UTSJSONObject = UTSJSONObject();
        try {
            val dataFieldStr = JSON.stringify(dataField);
            dataObj = (if (dataFieldStr != null && dataFieldStr != "") {
                JSON.parse(dataFieldStr) as UTSJSONObject;
            } else {
                UTSJSONObject();
            });
        }
        catch (e: Throwable) {
            dataObj = UTSJSONObject();
        }
        // A second stringify/parse pass. If stringify throws, jsonData ends up null and every
        // field read below falls back to its default.
        val dataStr = try {
            JSON.stringify(dataObj);
        }
        catch (e: Throwable) {
            "";
        };
        val jsonData = (if (dataStr != null && dataStr != "") {
            JSON.parse(dataStr) as UTSJSONObject;
        } else {
            null;
        });
        val statusVal = jsonData?.get("driverAuthenticatStatu");
        // A missing status counts as 10 (not verified).
        val statusNum: Number = (if (statusVal != null && statusVal != "") {
            parseInt(statusVal.toString(10));
        } else {
            10;
        });
        // Any status outside the four known values collapses to 10. For example, a parsed 25
        // becomes 10, which makes the form editable again.
        authStatus.value = if (!(numberEquals(statusNum, 10)) && !(numberEquals(statusNum, 20)) && !(numberEquals(statusNum, 30)) && !(numberEquals(statusNum, 40))) {
            10;
        } else {
            statusNum;
        };
        var licenseVal = jsonData?.get("driverAuthenticatNum");
        if (licenseVal == null || licenseVal == "") {
            licenseVal = jsonData?.get("driverLicenseNum");
        }
        val licenseNo = (if (licenseVal != null && licenseVal != "") {
            licenseVal.toString(10);
        } else {
            "";
        });
        val validityVal = jsonData?.get("expiryDate");
        val validity = (if (validityVal != null && validityVal != "") {
            validityVal.toString(10);
        } else {
            "";
        });
        var imageVal = jsonData?.get("driverAuthenticatImage");
        if (imageVal == null || imageVal == "") {
            imageVal = jsonData?.get("driverLicenseImage");
        }
        val licenseImage = (if (imageVal != null && imageVal != "") {
            imageVal.toString(10);
        } else {
            "";
        });
        // authStatus has already been set above, so these computed flags reflect the new status.
        // Statuses 10 and 40 populate the editable form and blank out authData; statuses 20 and 30
        // do the reverse.
        if (!isApproved.value && !isPending.value) {
            formData.value = (DriverAuthStatusValues(licenseNo, validity, licenseImage) as UTSJSONObject);
            authData.value = (DriverAuthStatusBlank() as UTSJSONObject);
        } else {
            authData.value = (DriverAuthStatusArgs(licenseNo, validity, licenseImage) as UTSJSONObject);
            formData.value = (DriverAuthStatusEmpty() as UTSJSONObject);
        }
    }
    catch (error: Throwable) {
        // Any unexpected exception, including a failed cast of the response, is handled here at
        // page level and not rethrown.
        handlePageError(error, "加载驾照认证信息", null);
    }
}

/**
 * Uploads a local image and resolves to its remote URL, logging progress percentages to the
 * console along the way.
 */
private suspend fun uploadDriverCardToCOS(filePath: String): String {
    try {
        val result = getCosUploader().uploadDriverCard(filePath) { progress ->
            console.log("📈 驾驶证图片上传进度:", "" + progress.toString(10) + "%");
        }.await() as UTSJSONObject?;
        if (result == null) {
            throw UTSError("上传失败");
        }
        // success is compared as text, so only a value that prints as "true" counts. The
        // compressed URL wins over the original one, and an empty string is treated like a missing
        // URL.
        if (result.get("success")?.toString(10) == "true") {
            val data = result.get("data");
            if (data != null) {
                val dataObj = data as UTSJSONObject;
                val compressedUrl = dataObj.get("compressedUrl");
                val originalUrl = dataObj.get("originalUrl");
                if (compressedUrl != null && compressedUrl.toString(10) != "") {
                    return compressedUrl.toString(10);
                } else if (originalUrl != null && originalUrl.toString(10) != "") {
                    return originalUrl.toString(10);
                }
            }
        }
        // When success is not "true" or no usable URL came back, the server's error text, or a
        // generic message, becomes the thrown error.
        val errorMsg = result.get("error");
        throw UTSError(if (errorMsg != null && errorMsg.toString(10) != "") {
            errorMsg.toString(10);
        } else {
            "上传失败";
        });
    }
    catch (error: Throwable) {
        // Errors, including the ones thrown just above, are logged silently and then rethrown, so
        // the caller can decide what to show.
        handleSilentError(error, "驾驶证图片上传");
        throw error;
    }
}

/**
 * 驾照认证页：状态（10 未认证、20 审核中、30 已通过、40 未通过）、驾驶证号码、驾驶证照片、提交。
 * 状态由 loadDriverAuthStatus 读取，照片经 uploadDriverCardToCOS 上传，提交由 handleSubmit 完成；样式沿用导游认证页。
 */
open class GenPagesUserMyProveDetailsDriver : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance. Everything below lives in closures shared by the handlers
         * and the returned render function.
         */
        var setup: (__props: GenPagesUserMyProveDetailsDriver) -> Any? = fun(__props): Any? {
            // Until the load finishes, the page renders as status 10 with empty objects, which
            // means the editable form is shown.
            val authStatus = ref<Number>(10)
            val submitting = ref(false)
            val authData = ref<UTSJSONObject>(DriverAuthStatusBlank())
            val formData = ref<UTSJSONObject>(DriverAuthStatusEmpty())
            val showNumPopup = ref(false)
            val numInput = ref("")
            // isPending (20) and isApproved (30) choose the read-only view. canSubmit covers the
            // other two statuses, so exactly one of the two views applies to any normalised
            // status.
            val isPending = computed(fun(): Boolean {
                return numberEquals(authStatus.value, 20)
            })
            val isApproved = computed(fun(): Boolean {
                return numberEquals(authStatus.value, 30)
            })
            // 未认证或未通过时可编辑、可提交
            val canSubmit = computed(fun(): Boolean {
                return numberEquals(authStatus.value, 10) || numberEquals(authStatus.value, 40)
            })
            // Maps an empty user id to null; loadDriverAuthStatus treats null as not logged in.
            val currentKid = fun(): String? {
                val kid = getCurrentUserIdReliable()
                return if (kid == "") null else kid
            }
            val formText = fun(key: String): String {
                return getString(formData.value, key)
            }
            // 换成新对象，读 formData 的计算属性才会更新
            val setForm = fun(key: String, value: String) {
                // Copies the current three form fields, then overwrites one. For example,
                // setForm("driverAuthenticatImage", url) keeps the number and expiry date and
                // replaces only the image.
                val next = DriverAuthStatusValues(formText("driverAuthenticatNum"), formText("expiryDate"), formText("driverAuthenticatImage"))
                next.set(key, value)
                formData.value = next
            }
            val loadAuthStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadDriverAuthStatus(currentKid, authStatus, isApproved, isPending, authData, formData)
                })
            }
            // The load is started without awaiting it, so the first render uses the defaults and
            // updates once the refs change.
            onMounted(fun() {
                initPageLayout()
                loadAuthStatus()
            })
            val goBack = fun() {
                navigateBack(NavigateBackOptions(delta = 1))
            }
            // Ignored in the read-only states. The draft starts from the stored number, so
            // cancelling leaves formData untouched.
            val openNumEdit = fun() {
                if (canSubmit.value) {
                    numInput.value = formText("driverAuthenticatNum")
                    showNumPopup.value = true
                }
            }
            val onNumInput = fun(e: UniInputEvent) {
                numInput.value = e.detail.value
            }
            // Only a non-blank trimmed value is saved. A blank one shows a toast and keeps the
            // popup open.
            val confirmNum = fun() {
                val v = numInput.value.trim()
                if (v == "") {
                    showToast(ShowToastOptions(title = "请输入驾驶证号码", icon = "none"))
                    return
                }
                setForm("driverAuthenticatNum", v)
                showNumPopup.value = false
            }
            val chooseDriverImage = fun() {
                if (!canSubmit.value) {
                    return
                }
                // Asks for camera and album permission first; a denial ends the flow silently.
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(ok: Boolean) {
                    if (!ok) {
                        return
                    }
                    chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res: ChooseImageSuccess) {
                        // Only the first chosen path is used; an empty result returns without
                        // showing the loading mask.
                        val path = res.tempFilePaths?.getOrNull(0) ?: return
                        showLoading(ShowLoadingOptions(title = "上传中...", mask = true))
                        wrapUTSPromise(suspend {
                            try {
                                // The URL is saved only after the upload resolves. The loading
                                // mask is hidden on both the success and failure paths, and a
                                // failure leaves the previous image in place.
                                setForm("driverAuthenticatImage", uploadDriverCardToCOS(path))
                                hideLoading()
                                showToast(ShowToastOptions(title = "上传成功", icon = "none"))
                            } catch (e: Throwable) {
                                hideLoading()
                                showToast(ShowToastOptions(title = "图片上传失败，请重试", icon = "none"))
                            }
                        })
                    }))
                })
            }
            val submit = fun() {
                wrapUTSPromise(suspend {
                    // The form values are passed as getters, so handleSubmit reads them at the
                    // moment it calls them. The reload callback and the submitting and status refs
                    // are passed through as well.
                    handleSubmit().main(fun(): String? { return formText("driverAuthenticatImage") }, fun(): String? { return formText("driverAuthenticatNum") }, currentKid, loadAuthStatus, submitting, authStatus)
                })
            }
            // Runs on every render, rereading the form and authData fields so the view tracks the
            // latest replaced objects.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                val num = formText("driverAuthenticatNum")
                val image = formText("driverAuthenticatImage")
                val authNum = getString(authData.value, "driverAuthenticatNum")
                val authImage = getString(authData.value, "driverAuthenticatImage")
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "驾照认证"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "guide-page", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        if (isApproved.value || isPending.value) {
                            // One block serves both read-only states, swapping class names and
                            // title by isApproved. Numbers longer than six characters are masked
                            // to their first and last three; for example "ABCDEFGH" shows as
                            // "ABC****FGH". An empty number shows "--".
                            _cE("view", _uM("key" to 0, "class" to if (isApproved.value) "success-page" else "pending-page"), _uA(
                                _cE("view", _uM("class" to if (isApproved.value) "success-content" else "pending-content"), _uA(
                                    _cE("text", _uM("class" to if (isApproved.value) "success-title" else "pending-title"), if (isApproved.value) "驾照认证已通过" else "驾照认证审核中"),
                                    _cE("view", _uM("class" to "form-row"), _uA(
                                        _cE("text", _uM("class" to "form-label"), "驾驶证号码"),
                                        _cE("text", _uM("class" to "value-text value-filled"), _tD(if (authNum.length > 6) authNum.substring(0, 3) + "****" + authNum.substring(authNum.length - 3) else if (authNum == "") "--" else authNum), 1)
                                    )),
                                    if (authImage != "") {
                                        // The stored image is shown only when its URL is
                                        // non-empty; otherwise a placeholder node keeps the branch
                                        // shape.
                                        _cE("image", _uM("key" to 0, "src" to authImage, "mode" to "aspectFill", "class" to "pending-image"), null, 8, _uA("src"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            ))
                        } else {
                            // The editable form, shown for statuses 10 and 40. Tapping the number
                            // row opens the popup, and tapping the photo area starts the upload
                            // flow.
                            _cE("view", _uM("key" to 1, "class" to "content"), _uA(
                                if (numberEquals(authStatus.value, 40)) {
                                    // The rejection banner appears only for status 40.
                                    _cE("view", _uM("key" to 0, "class" to "status-banner status-failed"), _uA(
                                        _cE("text", _uM("class" to "status-text"), "审核未通过，请核对信息后重新提交认证资料。")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "form-section"), _uA(
                                    _cE("view", _uM("class" to "form-item", "onClick" to openNumEdit), _uA(
                                        _cE("view", _uM("class" to "form-row"), _uA(
                                            _cE("text", _uM("class" to "form-label"), "驾驶证号码"),
                                            _cE("text", _uM("class" to _nC(_uA("value-text", if (num != "") "value-filled" else "value-placeholder"))), _tD(if (num != "") num else "请输入驾驶证号码"), 3)
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "form-section"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "驾驶证照片"),
                                    _cE("view", _uM("class" to "upload-item", "onClick" to chooseDriverImage), _uA(
                                        if (image != "") {
                                            // Once an upload has succeeded, its URL replaces the
                                            // placeholder as a preview.
                                            _cE("image", _uM("key" to 0, "class" to "upload-image", "src" to image, "mode" to "aspectFill"), null, 8, _uA("src"))
                                        } else {
                                            _cE("view", _uM("key" to 1, "class" to "upload-placeholder"), _uA(
                                                _cE("text", _uM("class" to "upload-text"), "上传驾驶证照片")
                                            ))
                                        }
                                    ))
                                ))
                            ))
                        },
                        if (canSubmit.value) {
                            // The footer exists only while submission is allowed. The disabled
                            // entry only toggles a class here, and the label switches to a
                            // resubmit text for status 40.
                            _cE("view", _uM("key" to 2, "class" to "footer-section"), _uA(
                                _cE("view", _uM("class" to _nC(_uA("submit-btn", _uM("disabled" to (num == "" || image == "" || submitting.value)))), "onClick" to submit), _uA(
                                    _cE("text", _uM("class" to "btn-text"), _tD(if (submitting.value) "提交中..." else if (numberEquals(authStatus.value, 40)) "重新提交" else "提交"), 1)
                                ), 2)
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (showNumPopup.value) {
                            // The popup edits the numInput draft, with input capped at 20
                            // characters. Cancel only closes it, while confirm writes the draft
                            // into formData through confirmNum.
                            _cE("view", _uM("key" to 3, "class" to "popup-mask"), _uA(
                                _cE("view", _uM("class" to "popup-container"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "编辑驾驶证号码"),
                                    _cE("input", _uM("class" to "edit-input", "value" to numInput.value, "placeholder" to "请输入驾驶证号码", "maxlength" to 20, "onInput" to onNumInput), null, 40, _uA("value")),
                                    _cE("view", _uM("class" to "popup-actions"), _uA(
                                        _cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to fun() { showNumPopup.value = false }), _uA(
                                            _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                        )),
                                        _cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmNum), _uA(
                                            _cE("text", _uM("class" to "confirm-btn-text"), "确认")
                                        ))
                                    ))
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 4)
                ))
            }
        }
        /**
         * Built lazily from the guide page's first style sheet combined with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesUserMyProveDetailsGuide.styles0), _uA(GenApp.styles))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The page declares no props, injections, events or local components.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
