/*
 * Runs the real-name verification page. It loads the user's verification record, then shows one of
 * three views according to a numeric status: a success view, a pending view, or an editable form
 * where a name and ID number are entered through popups and two ID photos are uploaded. All
 * behaviour lives in the companion's setup function, whose refs and computed values are shared by
 * local handlers and by the render function it returns. On mount, loadAuthStatus fills status,
 * authInfo and formData; edits reach formData only through updateField; handleSubmit validates
 * formData, sends a fresh copy and later reloads the status.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.charAt
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.repeat
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose logic sits entirely in the companion's setup function; the constructor only
 * hands the component instance and renderer on to Page.
 */
open class GenPagesUserMyProveDetailsRealNameAuth : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMyProveDetailsRealNameAuth) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyProveDetailsRealNameAuth
            val _cache = __ins.renderCache
            // Drives which body the render function builds: 30 gives the success view, 20 the
            // pending view, and any other value the form. Only 10 and 40 allow editing. 10 is both
            // the starting value and the value restored whenever loading finds no user, gets a
            // non-zero code or throws, so any failure leaves an editable blank form.
            val status = ref<Number>(10)
            // Record from the last successful status request. maskedName, maskedIdCard,
            // hasFrontImage and the two review photos read from it first; formData is only their
            // fallback.
            val authInfo = ref<RealNameFormData>(RealNameFormData())
            // True only while submitRealNameAuth is awaited. It blocks a second handleSubmit and
            // switches the button label to the in-progress text.
            val submitting = ref(false)
            // Values being edited and later sent. loadAuthStatus fills it from the server only for
            // pending or approved records and empties it in every other case. updateField replaces
            // it wholesale on each edit.
            val formData = ref<RealNameFormData>(RealNameFormData())
            // Each popup exists in the tree only while its flag is true, and the same flag is
            // bound to the input's focus, so opening a popup also focuses its input.
            val showNameDialog = ref(false)
            val showIdDialog = ref(false)
            // Draft text typed in the popups. It reaches formData only through confirmName or
            // confirmIdCard, so cancelling or tapping the mask throws the draft away.
            val tempName = ref("")
            val tempIdCard = ref("")
            // Status predicates that recompute whenever status changes. loadAuthStatus reads
            // isPending and isApproved, and the footer label reads isRejected.
            val isPending = computed(fun(): Boolean {
                return numberEquals(status.value, 20)
            }
            )
            val isApproved = computed(fun(): Boolean {
                return numberEquals(status.value, 30)
            }
            )
            val isRejected = computed(fun(): Boolean {
                return numberEquals(status.value, 40)
            }
            )
            // Gates the editors, the footer and canSubmit. Statuses 20 and 30 are read-only. Any
            // unlisted value still shows the form, because the render function only tests for 20
            // and 30, but that form cannot be edited.
            val canEdit = computed(fun(): Boolean {
                return numberEquals(status.value, 10) || numberEquals(status.value, 40)
            }
            )
            // Needs an editable status plus both photo URLs. Name and ID number are not part of
            // it; handleSubmit checks those later. Any exception counts as false. Example: status
            // 40 with only the front photo set gives false, so the submit button gets the disabled
            // class.
            val canSubmit = computed(fun(): Boolean {
                try {
                    return canEdit.value == true && formData.value.idcardFrontImage != null && formData.value.idcardFrontImage != "" && formData.value.idcardBackImage != null && formData.value.idcardBackImage != ""
                } catch (e: Throwable) {}
                return false
            }
            )
            // Tries getCurrentUserIdReliable first and getUserId second, treating null and ""
            // alike as missing. A throw from either call skips any remaining lookup: the error
            // goes to handleSilentError and null is returned. Callers therefore handle a failed
            // lookup exactly like a logged-out user.
            val resolveUserId = fun(): String? {
                try {
                    val currentId = getCurrentUserIdReliable()
                    if (currentId != null && currentId != "") {
                        return currentId
                    }
                    val fallbackId = getUserId()
                    if (fallbackId != null && fallbackId != "") {
                        return fallbackId
                    }
                    return null
                } catch (e: Throwable) {
                    handleSilentError(e, "获取用户ID")
                }
                return null
            }
            // Refreshes status, authInfo and formData. Without a user id it resets to status 10
            // with an empty form and never calls getRealNameAuthStatus. A code of 0 copies the
            // server's status and record. Any other code, or a thrown error, also resets to status
            // 10 with an empty form. Callers do not await the returned promise.
            val loadAuthStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val userId = resolveUserId()
                        if (userId == null) {
                            status.value = 10
                            formData.value = RealNameFormData()
                            return@w
                        }
                        val response = getRealNameAuthStatus()
                        if (response.code == 0) {
                            // status must be written before the isApproved and isPending reads
                            // just below, since those computed values derive from it and would
                            // otherwise reflect the previous status.
                            status.value = response.status
                            authInfo.value = response.authData;
                            // Only pending or approved records are copied into formData. For
                            // status 10, 40 or any other value the form starts empty even though
                            // authInfo keeps the server record, so a rejected user enters every
                            // field again.
                            if (isApproved.value || isPending.value) {
                                formData.value = response.authData
                            } else {
                                formData.value = RealNameFormData()
                            }
                        } else {
                            status.value = 10
                            formData.value = RealNameFormData()
                            // The do/while(false) block only gives the code checks a break target.
                            // 401 shows a login-expired toast and goes back one page after 1500
                            // ms. 404 shows nothing. 500 shows a fixed busy message. Any other
                            // code shows response.message, or a default text when that is null.
                            stdlibBreak@ do {
                                if (response.code == 401) {
                                    showToast(ShowToastOptions(title = "登录已失效，请重新登录", icon = "none"))
                                    setTimeout(fun(){
                                        navigateBack(NavigateBackOptions(delta = 1))
                                    }
                                    , 1500)
                                    break
                                }
                                if (response.code == 404) {
                                    break
                                }
                                if (response.code == 500) {
                                    showToast(ShowToastOptions(title = "服务器繁忙，请稍后重试", icon = "none"))
                                } else if (response.code != 0) {
                                    showToast(ShowToastOptions(title = response.message ?: "获取认证状态失败", icon = "none"))
                                }
                            } while (false)
                        }
                    } catch (error: Throwable) {
                        status.value = 10
                        formData.value = RealNameFormData()
                        // resolveUserId catches its own errors, so anything caught here comes from
                        // getRealNameAuthStatus or the assignments after it. The reset happens
                        // before handlePageError is called.
                        handlePageError(error, "加载实名认证状态", null)
                    }
                }
                )
            }
            // Each edit builds a new RealNameFormData carrying all four current values, overrides
            // the named one, and assigns the new object to formData, so the ref itself is
            // reassigned. Field names match the RealNameFormData property names. An unknown name
            // still produces a copy with nothing changed.
            val updateField = fun(field: String, value: String){
                val data: RealNameFormData = formData.value
                val newData = RealNameFormData()
                newData.realName = data.realName
                newData.idCard = data.idCard
                newData.idcardFrontImage = data.idcardFrontImage
                newData.idcardBackImage = data.idcardBackImage
                if (field == "realName") {
                    newData.realName = value
                } else if (field == "idCard") {
                    newData.idCard = value
                } else if (field == "idcardFrontImage") {
                    newData.idcardFrontImage = value
                } else if (field == "idcardBackImage") {
                    newData.idcardBackImage = value
                }
                formData.value = newData
            }
            // Reads detail.value of an input event through a JSON round trip
            val getInputValue = fun(e: UniInputEvent): String {
                try {
                    // The whole event is serialised and parsed, then its detail is serialised and
                    // parsed again, so the text can be read by key from a UTSJSONObject. A missing
                    // detail, a missing value or any exception yields "", which confirmName and
                    // confirmIdCard then reject as no input.
                    val eventJson = JSON.stringify(e)
                    if (eventJson != null && eventJson != "") {
                        val eventObj = JSON.parse(eventJson) as UTSJSONObject
                        val detail = eventObj.get("detail")
                        if (detail != null) {
                            val detailJson = JSON.stringify(detail)
                            if (detailJson != null && detailJson != "") {
                                val detailObj = JSON.parse(detailJson) as UTSJSONObject
                                val inputValue = detailObj.get("value")
                                if (inputValue != null) {
                                    return inputValue.toString_number_nullable(10)
                                }
                            }
                        }
                    }
                } catch (err: Throwable) {}
                return ""
            }
            // Keeps tempName in step with every keystroke. The input's value binding reads
            // tempName back, so the field always shows what was parsed from the event.
            val onNameInput = fun(e: UniInputEvent){
                tempName.value = getInputValue(e)
            }
            // Reads one formData field by name, returning "" for an empty value, an unknown name
            // or an exception, so callers only need one emptiness test. Example:
            // getFormField("idCard") on a fresh RealNameFormData returns "".
            val getFormField = fun(field: String): String {
                try {
                    val data: RealNameFormData = formData.value
                    if (field == "realName") {
                        if (data.realName != null && data.realName != "") {
                            return data.realName
                        }
                        return ""
                    }
                    if (field == "idCard") {
                        if (data.idCard != null && data.idCard != "") {
                            return data.idCard
                        }
                        return ""
                    }
                    if (field == "idcardFrontImage") {
                        if (data.idcardFrontImage != null && data.idcardFrontImage != "") {
                            return data.idcardFrontImage
                        }
                        return ""
                    }
                    // The emptiness test is folded into the name test here, so an empty back image
                    // falls through to the final return and still yields "".
                    if (field == "idcardBackImage" && data.idcardBackImage != null && data.idcardBackImage != "") {
                        return data.idcardBackImage
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // Does nothing unless canEdit is true, which keeps the pending and approved views
            // read-only. Otherwise it seeds the draft from formData so the popup opens with the
            // name entered before.
            val openNameEditor = fun(){
                if (!canEdit.value) {
                    return
                }
                tempName.value = getFormField("realName")
                showNameDialog.value = true
            }
            // Hides the popup without touching formData. The mask and the cancel button both call
            // it.
            val closeNameDialog = fun(){
                showNameDialog.value = false
            }
            // The draft is trimmed before the check, so an all-space name is refused with a toast
            // and the popup stays open. A valid name is stored through updateField and the popup
            // closes. There is no length check here; the input's maxlength of 20 is the only
            // limit.
            val confirmName = fun(){
                val name = tempName.value.trim()
                if (name == "") {
                    showToast(ShowToastOptions(title = "请输入姓名", icon = "none"))
                    return
                }
                updateField("realName", name)
                showNameDialog.value = false
            }
            // Same role as onNameInput, for the ID number draft.
            val onIdInput = fun(e: UniInputEvent){
                tempIdCard.value = getInputValue(e)
            }
            // Same gate and seeding as openNameEditor, for the ID number popup.
            val openIdEditor = fun(){
                if (!canEdit.value) {
                    return
                }
                tempIdCard.value = getFormField("idCard")
                showIdDialog.value = true
            }
            // Hides the ID popup and keeps whatever formData already held.
            val closeIdDialog = fun(){
                showIdDialog.value = false
            }
            // Same flow as confirmName plus a format check. A refused value keeps the popup open
            // so the draft can be corrected.
            val confirmIdCard = fun(){
                val idCard = tempIdCard.value.trim()
                if (idCard == "") {
                    showToast(ShowToastOptions(title = "请输入身份证号码", icon = "none"))
                    return
                }
                // Accepts exactly 15 digits, or 17 digits followed by a digit, X or x; the plain
                // 18-digit alternative also matches the third pattern. Example:
                // "12345678901234567X" passes. A 16-digit value fails, and so does one with a
                // space inside, because trim only strips the ends.
                val idCardRegex = UTSRegExp("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", "")
                if (!idCardRegex.test(idCard)) {
                    showToast(ShowToastOptions(title = "请输入正确的身份证号码", icon = "none"))
                    return
                }
                updateField("idCard", idCard)
                showIdDialog.value = false
            }
            // Reads a field of the loaded auth record through a JSON round trip
            val getAuthField = fun(key: String): String {
                // Serialising authInfo lets any property be fetched by a string key. A missing
                // key, a null or "" value, or any exception leaves result as "", so callers test
                // only for the empty string.
                var result = ""
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var raw: Any? = null
                        try {
                            raw = authObj.get(key)
                        } catch (e: Throwable) {}
                        if (raw != null && raw != "") {
                            result = raw.toString_number_nullable(10)
                        }
                    }
                } catch (e: Throwable) {}
                return result
            }
            // Same lookup as getAuthField with the key fixed to realName. It returns "" when the
            // loaded record has no name, which sends maskedName to its formData fallback.
            val getAuthRealName = fun(): String {
                var result = ""
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var raw: Any? = null
                        try {
                            raw = authObj.get("realName")
                        } catch (e: Throwable) {}
                        if (raw != null && raw != "") {
                            result = raw.toString_number_nullable(10)
                        }
                    }
                } catch (e: Throwable) {}
                return result
            }
            // Fallback name source for maskedName: the name currently held in formData, or "" when
            // it is empty or reading it throws.
            val getFormRealName = fun(): String {
                try {
                    if (formData.value.realName != null && formData.value.realName != "") {
                        return formData.value.realName
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // Reads idCard first and, only when that is missing or empty, an idNumber key from the
            // same serialised record. A record carrying either key therefore still produces a
            // masked ID.
            val getAuthIdCard = fun(): String {
                var result = ""
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var raw: Any? = null
                        try {
                            raw = authObj.get("idCard")
                        } catch (e: Throwable) {}
                        if (raw == null || raw == "") {
                            try {
                                raw = authObj.get("idNumber")
                            } catch (e: Throwable) {}
                        }
                        if (raw != null && raw != "") {
                            result = raw.toString_number_nullable(10)
                        }
                    }
                } catch (e: Throwable) {}
                return result
            }
            // Fallback ID source for maskedIdCard: formData's idCard, or "" when it is empty.
            val getFormIdCard = fun(): String {
                try {
                    val idCard = formData.value.idCard
                    if (idCard != null && idCard != "") {
                        return idCard
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // Prefers the name in authInfo and falls back to formData, showing "--" when both are
            // empty or anything throws. One- and two-character names keep the first character and
            // add one star. Longer names keep the first and last characters with stars in between.
            // Example: "Abcde" (5 characters) gives "A" + 3 stars + "e" = "A***e"; "Ab" gives
            // "A*".
            val maskedName = computed(fun(): String {
                try {
                    var realName: String? = getAuthRealName()
                    val fallbackName: String = getFormRealName()
                    if (realName == null || realName == "") {
                        realName = fallbackName
                    }
                    if (realName != null && realName != "") {
                        if (realName.length == 1) {
                            return realName.charAt(0) + "*"
                        }
                        if (realName.length == 2) {
                            return realName.charAt(0) + "*"
                        }
                        return realName.charAt(0) + "*".repeat(realName.length - 2) + realName.charAt(realName.length - 1)
                    }
                } catch (e: Throwable) {}
                return "--"
            }
            )
            // Uses the same source order as maskedName. Values of up to 6 characters are shown
            // unmasked. Longer values keep the first 3 and last 4 characters with a fixed 10 stars
            // between, whatever the length. Example: "123456789012345678" gives
            // "123**********5678", and the 7-character "1234567" gives "123**********4567".
            val maskedIdCard = computed(fun(): String {
                try {
                    var rawIdCard: String? = getAuthIdCard()
                    val fallbackIdCard: String = getFormIdCard()
                    if (rawIdCard == null || rawIdCard == "") {
                        rawIdCard = fallbackIdCard
                    }
                    if (rawIdCard != null && rawIdCard != "") {
                        if (rawIdCard.length <= 6) {
                            return rawIdCard
                        }
                        return rawIdCard.substring(0, 3) + "**********" + rawIdCard.substring(rawIdCard.length - 4)
                    }
                } catch (e: Throwable) {}
                return "--"
            }
            )
            // Decides whether the pending view shows its photo row. Only the front URL in authInfo
            // is tested, and when it is set the row renders both cards.
            val hasFrontImage = computed(fun(): Boolean {
                try {
                    val front: String = getAuthField("idcardFrontImage")
                    if (front != null && front != "") {
                        return true
                    }
                } catch (e: Throwable) {}
                return false
            }
            )
            // Photo URLs from the loaded record for the pending view. getAuthField already turns
            // any failure into "", so the catch branches return the same value it would.
            val frontImage = computed(fun(): String {
                try {
                    return getAuthField("idcardFrontImage")
                } catch (e: Throwable) {
                    return ""
                }
            }
            )
            val backImage = computed(fun(): String {
                try {
                    return getAuthField("idcardBackImage")
                } catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Awaits uploadImage for a local file path and resolves with its url, or "" when url
            // is null. A thrown upload error rejects the promise, which reaches the rejection
            // handler in chooseIdImage.
            val uploadIdCardToCOS = fun(filePath: String): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    val result = uploadImage(filePath)
                    return@w result.url ?: ""
                }
                )
            }
            // Pick-and-upload flow for one ID side, in this order: login check, the
            // requestPermissionTip prompt, then chooseImage limited to one compressed picture from
            // the album or camera. Only a success callback is passed, so a cancelled pick leaves
            // the form unchanged. The login check runs before the prompt, so a logged-out user is
            // never asked for permission.
            val chooseIdImage = fun(side: String){
                if (resolveUserId() == null) {
                    showToast(ShowToastOptions(title = "用户未登录，请先登录", icon = "none"))
                    return
                }
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean){
                    if (!granted) {
                        return
                    }
                    chooseImage(ChooseImageOptions(count = 1, sizeType = _uA(
                        "compressed"
                    ), sourceType = _uA(
                        "album",
                        "camera"
                    )
                    , success = fun(res: ChooseImageSuccess){
                        // A null or empty path list is ignored, and only the first path is
                        // uploaded, matching count = 1.
                        if (res.tempFilePaths != null && !numberEquals(res.tempFilePaths.length, 0)) {
                            val filePath: String = res.tempFilePaths.get(0)
                            // mask blocks taps on the page while uploading. hideLoading is called
                            // on both the success and the rejection path, so the overlay cannot
                            // stay up.
                            showLoading(ShowLoadingOptions(title = "上传中...", mask = true))
                            uploadIdCardToCOS(filePath).then(fun(cosUrl: String?){
                                hideLoading()
                                if (cosUrl != null && cosUrl != "") {
                                    // Any side other than "front" writes the back image. The
                                    // template only ever passes "front" or "back".
                                    if (side == "front") {
                                        updateField("idcardFrontImage", cosUrl)
                                    } else {
                                        updateField("idcardBackImage", cosUrl)
                                    }
                                    showToast(ShowToastOptions(title = "上传成功", icon = "none"))
                                } else {
                                    showToast(ShowToastOptions(title = "图片上传失败，请重试", icon = "none"))
                                }
                            }
                            ).then(fun(_: Unit){}, fun(error: Any?){
                                hideLoading()
                                handlePageError(error as Any, "上传图片", null)
                            }
                            )
                        }
                    }
                    ))
                })
            }
            // Submits the form at most once at a time. Guards run in order: a submit already in
            // flight, canSubmit, name, ID number and its format, then a user id. Each failing
            // guard shows a toast and returns before submitting is set. A fresh RealNameFormData
            // built from formData's four fields is what gets sent.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (submitting.value) {
                        return@w
                    }
                    if (!canSubmit.value) {
                        // When canSubmit is false, any status other than 10 stops here with a
                        // not-submittable toast; only status 10 goes on to the photo check. When
                        // canSubmit is true, both checks are skipped.
                        if (!numberEquals(status.value, 10)) {
                            showToast(ShowToastOptions(title = "当前状态不可提交", icon = "none"))
                            return@w
                        }
                        if (formData.value.idcardFrontImage == "" || formData.value.idcardFrontImage == null || formData.value.idcardBackImage == "" || formData.value.idcardBackImage == null) {
                            showToast(ShowToastOptions(title = "请上传身份证正反面照片", icon = "none"))
                            return@w
                        }
                    }
                    // Name and ID number are checked only here, not by canSubmit, so an
                    // enabled-looking button can still end in one of these toasts.
                    val name = getFormField("realName")
                    if (name == null || name == "") {
                        showToast(ShowToastOptions(title = "请输入真实姓名", icon = "none"))
                        return@w
                    }
                    val idCard = getFormField("idCard")
                    if (idCard == null || idCard == "") {
                        showToast(ShowToastOptions(title = "请输入身份证号码", icon = "none"))
                        return@w
                    }
                    // Repeats the confirmIdCard format check on the value stored in formData.
                    val idCardRegex = UTSRegExp("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", "")
                    if (!idCardRegex.test(idCard)) {
                        showToast(ShowToastOptions(title = "请输入正确的身份证号码", icon = "none"))
                        return@w
                    }
                    if (resolveUserId() == null) {
                        showToast(ShowToastOptions(title = "用户未登录", icon = "none"))
                        return@w
                    }
                    val submitData = RealNameFormData()
                    submitData.realName = formData.value.realName
                    submitData.idCard = formData.value.idCard
                    submitData.idcardFrontImage = formData.value.idcardFrontImage
                    submitData.idcardBackImage = formData.value.idcardBackImage
                    // Set only after every guard has passed, and cleared in finally. The finally
                    // block also runs on the 401 early return and after any exception, so the
                    // button label resets on every exit from the try.
                    submitting.value = true
                    try {
                        val response = submitRealNameAuth(submitData)
                        if (response.code == 0) {
                            // The 2000 ms delay matches the toast duration. status is then set to
                            // 20 at once, so the pending view appears before loadAuthStatus
                            // replaces it with the server's answer.
                            showToast(ShowToastOptions(title = "提交成功，请等待审核", icon = "success", duration = 2000))
                            setTimeout(fun(){
                                status.value = 20
                                loadAuthStatus()
                            }
                            , 2000)
                        } else {
                            // Same login-expired handling as loadAuthStatus: a toast, then a
                            // one-page back navigation after 1500 ms.
                            if (response.code == 401) {
                                showToast(ShowToastOptions(title = "登录已失效，请重新登录", icon = "none"))
                                setTimeout(fun(){
                                    navigateBack(NavigateBackOptions(delta = 1))
                                }
                                , 1500)
                                return@w
                            }
                            // Any other code shows the server message or a default text. formData
                            // is left as it was, so the user can retry without re-entering
                            // anything.
                            showToast(ShowToastOptions(title = response.message ?: "提交失败", icon = "none"))
                        }
                    } catch (error: Throwable) {
                        handlePageError(error, "提交实名认证", null)
                    } finally{
                        submitting.value = false
                    }
                }
                )
            }
            // Returns one page. If navigateBack fails, for example when there is no page to return
            // to, it switches to the my tab instead.
            val goBack = fun(){
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail){
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // initPageLayout runs before loading starts. The loadAuthStatus promise is not
            // awaited, so the first render shows the status-10 form until the response arrives and
            // changes status.
            onMounted(fun(){
                initPageLayout()
                loadAuthStatus()
            }
            )
            // Paired with the mount hook; destroyEventListeners runs when the page leaves.
            onUnmounted(fun(){
                destroyEventListeners()
            }
            )
            // Render function re-run on each reactive change. It builds the view from the current
            // refs and computed values, so the handlers above never touch the view directly.
            return fun(): Any? {
                // The icon component is looked up by tag name on every render and shared by all
                // icons below.
                val uniIconsComponent = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // Top-down layout: a fixed nav bar padded by the status bar height, a header
                // background styled by headerGradientOuter and headerGradientMask, and the body
                // shifted down by the status bar height plus 44 px. Then come the footer and the
                // two popups, each present only under its own condition.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(uniIconsComponent, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "实名认证"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "realname-page", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        if (numberEquals(status.value, 30)) {
                            // Status 30 body: a read-only card with maskedName and maskedIdCard
                            // only. It has no photos, and the footer is absent because canEdit is
                            // false.
                            _cE("view", _uM("key" to 0, "class" to "success-page"), _uA(
                                _cE("view", _uM("class" to "success-content"), _uA(
                                    _cE("view", _uM("class" to "success-icon-wrapper"), _uA(
                                        _cV(uniIconsComponent, _uM("type" to "checkmarkempty", "size" to "64", "color" to "#ffffff"))
                                    )),
                                    _cE("text", _uM("class" to "success-title"), "审核已通过！"),
                                    _cE("view", _uM("class" to "auth-result"), _uA(
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "真实姓名"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-text--filled"), _tD(maskedName.value), 1)
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "form-divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "身份证号"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-text--filled"), _tD(maskedIdCard.value), 1)
                                                ))
                                            ))
                                        ))
                                    ))
                                ))
                            ))
                        } else if (numberEquals(status.value, 20)) {
                            // Status 20 body: the same masked card as the success view, plus the
                            // stored photos when hasFrontImage is true, and a tip whose icon
                            // colour comes from currentTheme.accentColor.
                            _cE("view", _uM("key" to 1, "class" to "pending-page"), _uA(
                                _cE("view", _uM("class" to "pending-content"), _uA(
                                    _cE("view", _uM("class" to "pending-icon-wrapper"), _uA(
                                        _cV(uniIconsComponent, _uM("type" to "spinner-cycle", "size" to "48", "color" to "#FF8C00"))
                                    )),
                                    _cE("text", _uM("class" to "pending-title"), "实名认证审核中"),
                                    _cE("text", _uM("class" to "pending-desc"), "我们将在1-2个工作日内完成审核，请耐心等待。审核结果将通过消息通知您。"),
                                    _cE("view", _uM("class" to "auth-result"), _uA(
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "真实姓名"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-text--filled"), _tD(maskedName.value), 1)
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "form-divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "身份证号"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-text--filled"), _tD(maskedIdCard.value), 1)
                                                ))
                                            ))
                                        ))
                                    )),
                                    if (isTrue(hasFrontImage.value)) {
                                        // Both cards read authInfo through frontImage and
                                        // backImage, not formData, so they show what the server
                                        // holds.
                                        _cE("view", _uM("key" to 0, "class" to "pending-images"), _uA(
                                            _cE("view", _uM("class" to "image-card"), _uA(
                                                _cE("image", _uM("class" to "id-image", "src" to frontImage.value, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("text", _uM("class" to "image-label"), "人像面")
                                            )),
                                            _cE("view", _uM("class" to "image-card"), _uA(
                                                _cE("image", _uM("class" to "id-image", "src" to backImage.value, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("text", _uM("class" to "image-label"), "国徽面")
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "pending-tips"), _uA(
                                        _cV(uniIconsComponent, _uM("type" to "info", "size" to "16", "color" to unref(currentTheme).accentColor), null, 8, _uA(
                                            "color"
                                        )),
                                        _cE("text", _uM("class" to "tips-text"), "审核期间无法修改认证信息，如需重新提交，请等待审核结果。")
                                    ))
                                ))
                            ))
                        } else {
                            // Every other status gets the editable form. For 40, a rejection
                            // banner is added above the header. The rows open their popups on tap,
                            // and the editors themselves ignore taps when canEdit is false.
                            _cE("view", _uM("key" to 2, "class" to "form-page"), _uA(
                                if (numberEquals(status.value, 40)) {
                                    _cE("view", _uM("key" to 0, "class" to "status-banner"), _uA(
                                        _cV(uniIconsComponent, _uM("type" to "close", "size" to "32", "color" to "#FF5C5C")),
                                        _cE("text", _uM("class" to "banner-text"), "审核未通过，请核对信息后重新提交认证资料。")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "page-header"), _uA(
                                    _cE("text", _uM("class" to "page-title"), "实名认证"),
                                    _cE("text", _uM("class" to "page-subtitle"), "请上传真实、完整、内容清晰可辨的图片")
                                )),
                                _cE("view", _uM("class" to "form-section"), _uA(
                                    _cE("view", _uM("class" to "section-title"), _uA(
                                        _cE("text", _uM("class" to "section-title-text"), "基本信息")
                                    )),
                                    _cE("view", _uM("class" to "form-item", "onClick" to openNameEditor), _uA(
                                        _cE("view", _uM("class" to "form-row"), _uA(
                                            _cE("text", _uM("class" to "form-label"), "本人姓名"),
                                            _cE("view", _uM("class" to "form-value"), _uA(
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "value-text",
                                                    if (formData.value.realName != "") "value-text--filled" else "value-text--placeholder"
                                                ))), _tD("${if (formData.value.realName != "") formData.value.realName else "请输入姓名"} ›"), 3)
                                            ))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "form-divider")),
                                    _cE("view", _uM("class" to "form-item", "onClick" to openIdEditor), _uA(
                                        _cE("view", _uM("class" to "form-row"), _uA(
                                            _cE("text", _uM("class" to "form-label"), "身份证号码"),
                                            _cE("view", _uM("class" to "form-value"), _uA(
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "value-text",
                                                    if (formData.value.idCard != "") "value-text--filled" else "value-text--placeholder"
                                                ))), _tD("${if (formData.value.idCard != "") formData.value.idCard else "请输入身份证号码"} ›"), 3)
                                            ))
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "form-section upload-form-section"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "身份证照片"),
                                    _cE("text", _uM("class" to "section-desc"), "请确保图片清晰完整，信息可见"),
                                    _cE("view", _uM("class" to "upload-item", "onClick" to fun(){
                                        // Each card passes its side name. chooseIdImage stores the
                                        // uploaded URL in idcardFrontImage or idcardBackImage,
                                        // which switches that card from placeholder to image.
                                        chooseIdImage("front")
                                    }
                                    ), _uA(
                                        if (formData.value.idcardFrontImage != "") {
                                            // The image appears once formData holds a non-empty
                                            // URL. That URL is the uploaded one from
                                            // uploadIdCardToCOS, not the local file path.
                                            _cE("image", _uM("key" to 0, "class" to "upload-image", "src" to formData.value.idcardFrontImage, "mode" to "aspectFill"), null, 8, _uA(
                                                "src"
                                            ))
                                        } else {
                                            _cE("view", _uM("key" to 1, "class" to "upload-placeholder"), _uA(
                                                _cV(uniIconsComponent, _uM("type" to "camera", "size" to "80", "color" to "#333333")),
                                                _cE("text", _uM("class" to "upload-text"), "上传身份证人像面"),
                                                _cE("text", _uM("class" to "upload-desc"), "请上传清晰完整的身份证人像面照片")
                                            ))
                                        }
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "upload-spacing")),
                                    _cE("view", _uM("class" to "upload-item", "onClick" to fun(){
                                        chooseIdImage("back")
                                    }
                                    ), _uA(
                                        if (formData.value.idcardBackImage != "") {
                                            // Same switch as the front card, driven by
                                            // idcardBackImage.
                                            _cE("image", _uM("key" to 0, "class" to "upload-image", "src" to formData.value.idcardBackImage, "mode" to "aspectFill"), null, 8, _uA(
                                                "src"
                                            ))
                                        } else {
                                            _cE("view", _uM("key" to 1, "class" to "upload-placeholder"), _uA(
                                                _cV(uniIconsComponent, _uM("type" to "camera", "size" to "80", "color" to "#333333")),
                                                _cE("text", _uM("class" to "upload-text"), "上传身份证国徽面"),
                                                _cE("text", _uM("class" to "upload-desc"), "请上传清晰完整的身份证国徽面照片")
                                            ))
                                        }
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            ))
                        }
                    ), 4),
                    if (isTrue(canEdit.value)) {
                        // The footer exists only while canEdit is true. The disabled class only
                        // greys the button; the click still reaches handleSubmit, which runs its
                        // own checks. In the label, submitting wins over rejected: status 40 while
                        // sending shows the in-progress text.
                        _cE("view", _uM("key" to 0, "class" to "footer-section"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "submit-btn",
                                _uM("disabled" to !canSubmit.value)
                            )), "onClick" to handleSubmit), _uA(
                                _cE("text", _uM("class" to "btn-text"), _tD(if (submitting.value) "提交中..." else if (isRejected.value) "重新提交" else "提交"), 1)
                            ), 2)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showNameDialog.value)) {
                        // Tapping the mask closes the popup without saving. The inner container's
                        // click uses the stop modifier, so taps inside the card don't bubble to
                        // the mask and close it.
                        _cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to closeNameDialog), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "编辑姓名")
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("input", _uM("class" to "edit-input", "value" to tempName.value, "placeholder" to "请输入真实姓名", "maxlength" to 20, "focus" to showNameDialog.value, "onInput" to onNameInput), null, 40, _uA(
                                        "value",
                                        "focus"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-actions"), _uA(
                                    _cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeNameDialog), _uA(
                                        _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmName), _uA(
                                        _cE("text", _uM("class" to "confirm-btn-text"), "确认")
                                    ))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(showIdDialog.value)) {
                        // Same layout as the name popup. maxlength 18 equals the longest value the
                        // ID regex accepts.
                        _cE("view", _uM("key" to 2, "class" to "popup-mask", "onClick" to closeIdDialog), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "编辑身份证号码")
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("input", _uM("class" to "edit-input", "value" to tempIdCard.value, "placeholder" to "请输入身份证号码", "maxlength" to 18, "focus" to showIdDialog.value, "onInput" to onIdInput), null, 40, _uA(
                                        "value",
                                        "focus"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-actions"), _uA(
                                    _cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeIdDialog), _uA(
                                        _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmIdCard), _uA(
                                        _cE("text", _uM("class" to "confirm-btn-text"), "确认")
                                    ))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        // Built once, on first access, from this page's styles0 together with GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // A getter, so every read builds a new map. styles reads it only once, inside its lazy
        // block.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used by the template. section-title, submit-btn and
                // btn-text instead hold two nested maps, one with the general rules and one keyed
                // by a selector for an override. section-title inside upload-form-section loses
                // its padding and bottom border, and a submit-btn that also carries the disabled
                // class gets a grey background and grey text.
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "height" to "100%", "backgroundColor" to "#F5F5F5", "paddingBottom" to "150rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "realname-page" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)", "position" to "relative", "zIndex" to 10)),
                    "success-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx")),
                    "pending-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx")),
                    "success-content" to _pS(_uM("marginTop" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)", "paddingTop" to "48rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "textAlign" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "pending-content" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)", "paddingTop" to "48rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "textAlign" to "center")),
                    "pending-icon-wrapper" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "24rpx")),
                    "success-icon-wrapper" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "backgroundColor" to "#37B1F2", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "32rpx", "marginLeft" to "auto", "boxShadow" to "0 8rpx 24rpx rgba(45, 202, 194, 0.4)")),
                    "success-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to "64rpx", "color" to "#ffffff")),
                    "success-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "32rpx", "display" to "flex", "justifyContent" to "center", "textAlign" to "center")),
                    "pending-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "20rpx", "display" to "flex", "justifyContent" to "center", "textAlign" to "center")),
                    "pending-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "lineHeight" to 1.6, "marginBottom" to "32rpx", "display" to "flex", "textAlign" to "center")),
                    "auth-result" to _pS(_uM("marginTop" to "24rpx")),
                    "pending-images" to _pS(_uM("display" to "flex", "marginBottom" to "32rpx", "marginTop" to "24rpx")),
                    "image-card" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                    "id-image" to _pS(_uM("width" to "100%", "height" to "200rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginBottom" to "12rpx")),
                    "image-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "pending-tips" to _pS(_uM("backgroundColor" to "#FFF3E0", "paddingTop" to "16rpx", "paddingRight" to "20rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "tips-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "12rpx")),
                    "tips-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "22rpx", "color" to "#FF6B35", "lineHeight" to 1.4, "marginLeft" to "8rpx")),
                    "form-page" to _pS(_uM("paddingTop" to "8rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)),
                    "status-banner" to _pS(_uM("backgroundColor" to "#FFEBEE", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "display" to "flex", "alignItems" to "center", "marginBottom" to "20rpx")),
                    "banner-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "12rpx")),
                    "banner-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#FF5C5C")),
                    "page-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "textAlign" to "center")),
                    "page-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx", "display" to "flex")),
                    "page-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "display" to "flex")),
                    "form-section" to _pS(_uM("marginTop" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)", "overflow" to "hidden")),
                    "section-title" to _uM("" to _uM("paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5"), ".upload-form-section " to _uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx", "display" to "flex", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")),
                    "section-title-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "section-subtitle" to _pS(_uM("marginTop" to "8rpx", "display" to "flex", "fontSize" to "24rpx", "color" to "#999999")),
                    "form-item" to _pS(_uM("paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx")),
                    "form-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "400", "textAlign" to "left", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "form-divider" to _pS(_uM("height" to "2rpx", "backgroundColor" to "#F5F5F5", "marginTop" to 0, "marginBottom" to 0, "marginLeft" to "28rpx", "marginRight" to "28rpx")),
                    "form-row" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "alignItems" to "center", "flexDirection" to "row", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "minHeight" to "88rpx")),
                    "form-value" to _pS(_uM("display" to "flex", "alignItems" to "center", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "value-text" to _pS(_uM("fontSize" to "28rpx", "marginRight" to 0, "whiteSpace" to "nowrap", "overflow" to "hidden", "textOverflow" to "ellipsis")),
                    "value-text--placeholder" to _pS(_uM("color" to "#C8C8C8")),
                    "value-text--filled" to _pS(_uM("color" to "#333333")),
                    "arrow-icon" to _pS(_uM("marginTop" to 0, "fontSize" to "24rpx", "color" to "#C8C8C8")),
                    "upload-form-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginTop" to 0, "marginRight" to "28rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)")),
                    "section-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "24rpx", "display" to "flex")),
                    "upload-item" to _pS(_uM("width" to "100%", "height" to "300rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden")),
                    "upload-image" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "upload-placeholder" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#f8f9fa", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "16rpx")),
                    "upload-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "8rpx")),
                    "upload-desc" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")),
                    "upload-spacing" to _pS(_uM("height" to "24rpx")),
                    "footer-section" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F0F0F0", "boxShadow" to "0 -4rpx 16rpx rgba(0, 0, 0, 0.1)", "zIndex" to 20)),
                    "submit-btn" to _uM("" to _uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("backgroundImage" to "none", "backgroundColor" to "#F0F0F0", "boxShadow" to "none")),
                    "btn-text" to _uM(".submit-btn.disabled " to _uM("color" to "#CCCCCC"), "" to _uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FFFFFF")),
                    "submit-section" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to "40rpx", "paddingLeft" to "28rpx")),
                    "popup-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 50, "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")),
                    "popup-container" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "column")),
                    "popup-header" to _pS(_uM("paddingTop" to "30rpx", "paddingBottom" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "flexDirection" to "row", "justifyContent" to "center")),
                    "popup-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "popup-content" to _pS(_uM("paddingLeft" to "30rpx", "paddingRight" to "30rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx", "flexDirection" to "column")),
                    "edit-input" to _pS(_uM("width" to "540rpx", "height" to "80rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "fontSize" to "28rpx")),
                    "popup-actions" to _pS(_uM("flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")),
                    "action-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "90rpx", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")),
                    "cancel-btn" to _pS(_uM("borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")),
                    "cancel-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")),
                    "confirm-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#07c160"))
                )
            }
        // Component options left empty: the page declares no props, emits, injections or local
        // components, and inheritAttrs stays on.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }

    /**
     * Holder for the four values the page edits, displays and submits, all starting as "".
     * Throughout the page "" means not filled in. The same type also carries the server record in
     * authInfo.
     */
    open class RealNameFormData {
        var realName: String = ""
        var idCard: String = ""
        var idcardFrontImage: String = ""
        var idcardBackImage: String = ""
    }
}
