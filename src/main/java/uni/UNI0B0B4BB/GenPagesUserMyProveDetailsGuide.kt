/*
 * Runs a guide-certificate verification page from a single setup function. Its reactive refs hold
 * the review status, an editable draft (certificate number, expiry date, image URL) and the last
 * loaded verification record. On mount, loadAuthStatus finds the user id, gets a status level and
 * record through loadAuthStatusAllLevels, and copies the three record fields into authData. The
 * status then decides what the render function builds: an approved view, a pending view, or the
 * editable form with its submit footer. Edits pass through two popups and an image picker that
 * uploads the chosen photo, and each edit replaces formData with a new object holding all three
 * keys. handleSubmit re-checks the draft and the image URL, sends the fields with status 20,
 * switches to the pending view and reloads the status.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class body only hands the instance and renderer to Page. All state, handlers and the render
 * closure are created in the companion's setup, and the styling comes from the companion's styles.
 */
open class GenPagesUserMyProveDetailsGuide : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Static component definition: setup builds one page instance's state and render function,
     * styles merges this page's rules with GenApp.styles, and the remaining fields declare empty
     * props, emits, inject and components.
     */
    companion object {
        /**
         * Called once per page instance. Everything declared below is local to that call, so each
         * instance gets its own refs and handlers. The returned closure re-reads those refs on
         * every render, so assigning any ref.value redraws the parts that depend on it.
         */
        var setup: (__props: GenPagesUserMyProveDetailsGuide) -> Any? = fun(__props): Any? {
            // The non-null assertion throws unless setup runs while a component instance is being
            // set up. The onMounted and onUnmounted hooks below are registered on that same
            // instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyProveDetailsGuide
            val _cache = __ins.renderCache
            // Starts at 10, one of the two values canSubmit accepts, so the editable form and
            // footer show until loadAuthStatus assigns the resolved level. loadAuthStatus also
            // falls back to 10 when it throws.
            val status = ref<Number>(10)
            // Set only inside handleSubmit, after validation. While it is true, a second tap
            // returns at once, and the footer button shows the in-progress label and the disabled
            // class.
            val submitting = ref(false)
            // Pops one page. When navigateBack reports failure, it switches to the tab page at
            // /pages/my/index, so the back arrow still has a second route.
            val goBack = fun(){
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail){
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // Draft form with the keys guideAuthenticatNum, expiryDate and guideAuthenticatImage.
            // It starts empty, so every form reader returns an empty string until an edit lands.
            // confirmNum, saveExpiry and the upload callback each replace it with a new object
            // carrying all three keys, and loadAuthStatus resets it to an empty object once the
            // status is pending or approved.
            val formData = ref<UTSJSONObject>(object : UTSJSONObject() {})
            // Cleaned copy of the verification record; loadAuthStatus writes it with the same
            // three keys, all as strings. The pending and approved views read from it, and
            // maskedNum prefers its number over the draft's.
            val authData = ref<UTSJSONObject>(object : UTSJSONObject() {})
            // Popup visibility flags. The render function shows each popup only while its flag is
            // true, and both the close and confirm handlers set it back to false.
            val showNumPopup = ref(false)
            val showDatePopup = ref(false)
            // Popup buffers: numInput and dateValue are seeded from the draft when a popup opens
            // and are copied into formData only by the confirm handlers, so cancelling a popup
            // leaves the draft unchanged.
            val numInput = ref("")
            val dateValue = ref("")
            // Resolves the current user id in two steps. A non-empty result from
            // getCurrentUserIdReliable wins outright. Otherwise the "userInfo" storage entry is
            // parsed and its kid field, number or string, is turned into text. It returns null
            // when neither step yields a value or when anything throws, and every caller stops on
            // null.
            val readUserId = fun(): String? {
                try {
                    var userId: String? = null
                    val direct = getCurrentUserIdReliable()
                    var kidText = ""
                    if (direct != null && direct != "") {
                        return direct
                    }
                    // The stored value may already be an object rather than a string. A non-string
                    // value is stringified first, so one JSON.parse path handles both shapes.
                    val userInfoRaw = safeGetStorageSync("userInfo")
                    var userInfoText: String? = userInfoRaw as? String
                    if (userInfoText == null && userInfoRaw != null) {
                        userInfoText = JSON.stringify(userInfoRaw)
                    }
                    if (userInfoText != null && userInfoText != "") {
                        // The cast throws when the stored JSON is not an object. That lands in the
                        // outer catch, which reports the error through handleSilentError and
                        // returns null.
                        val userInfoObj = JSON.parse(userInfoText) as UTSJSONObject
                        var kid: Any? = null
                        try {
                            kid = userInfoObj["kid"]
                        }
                        catch (e: Throwable) {
                        }
                        // Empty kid values are skipped. A kid of 1024 becomes "1024" through
                        // toString(10) and is then returned as the id.
                        if (kid != null && kid != "") {
                            kidText = kid.toString(10)
                        }
                        if (kidText != null && kidText.length > 0) {
                            userId = kidText
                        }
                    }
                    return userId
                }
                catch (e: Throwable) {
                    handleSilentError(e, "读取用户信息")
                    return null
                }
            }
            // Status predicates read by the render function and the handlers: 20 gives isPending,
            // 30 isApproved and 40 isRejected. The comparison goes through numberEquals because
            // status holds a Number rather than a fixed integer type.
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
            // True for 10 and 40. It gates the footer and the two popup openers, while
            // handleSubmit itself refuses only 20 and 30.
            val canSubmit = computed(fun(): Boolean {
                return numberEquals(status.value, 10) || numberEquals(status.value, 40)
            }
            )
            // The disabled state it feeds is only a CSS class on the button, and the button's
            // click handler stays bound, so handleSubmit repeats these emptiness checks. Any
            // exception while reading the draft counts as not ready.
            val canSubmitForm = computed(fun(): Boolean {
                try {
                    if (canSubmit.value == null || !canSubmit.value!!) {
                        return false
                    }
                    val data = toUTSJSON(formData.value)
                    // When toUTSJSON yields null, there is no readable draft and the form counts
                    // as not ready.
                    if (data == null) {
                        return false
                    }
                    val obj = data
                    val num = getString(obj, "guideAuthenticatNum")
                    val expiry = getString(obj, "expiryDate")
                    val image = getString(obj, "guideAuthenticatImage")
                    return num != "" && expiry != "" && image != ""
                }
                catch (e: Throwable) {
                    return false
                }
            }
            )
            // Prefers the number from the loaded record and falls back to the draft. Values of six
            // characters or fewer are shown whole. Longer ones keep the first and last three
            // characters around four stars, so D123456789 becomes D12****789. An empty number, or
            // an exception, gives "--".
            val maskedNum = computed(fun(): String {
                try {
                    val authNumObj = toUTSJSON(authData.value)
                    val formObj = toUTSJSON(formData.value)
                    var num = getString(authNumObj, "guideAuthenticatNum")
                    if (num == "") {
                        num = getString(formObj, "guideAuthenticatNum")
                    }
                    if (num == null || num == "") {
                        return "--"
                    }
                    if (num.length <= 6) {
                        return num
                    }
                    return num.substring(0, 3) + "****" + num.substring(num.length - 3)
                }
                catch (e: Throwable) {
                    return "--"
                }
            }
            )
            // Record readers: authNum, authExpiry and authImage each copy authData through
            // JSON.stringify and JSON.parse, read one key and return it as text. A missing key, an
            // empty value, a non-object result or any exception gives an empty string, so the
            // computed values built on them get a String, never null.
            val authNum = fun(): String {
                try {
                    val str = JSON.stringify(authData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    // The cast throws if authData does not serialize to an object, and the outer
                    // catch turns that into an empty string.
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("guideAuthenticatNum")
                    }
                    catch (e: Throwable) {
                    }
                    // Non-string values such as numbers are rendered with toString(10), so a
                    // stored 12345 reads as "12345".
                    return if (v == null || v == "") "" else v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Same copy-and-read pattern for expiryDate. authExpiryText turns an empty result into
            // "--".
            val authExpiry = fun(): String {
                try {
                    val str = JSON.stringify(authData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("expiryDate")
                    }
                    catch (e: Throwable) {
                    }
                    return if (v == null || v == "") "" else v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Same pattern for the image URL. hasAuthImage, authImageUrl and authImageUrl2 all
            // derive from this one reader.
            val authImage = fun(): String {
                try {
                    val str = JSON.stringify(authData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("guideAuthenticatImage")
                    }
                    catch (e: Throwable) {
                    }
                    if (v == null || v == "") {
                        return ""
                    }
                    return v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Draft readers: formNum, formExpiry and formImage apply the same copy-and-read
            // pattern to formData. They seed the popups, feed the editable rows and the upload
            // area, and supply the values handleSubmit validates and sends.
            val formNum = fun(): String {
                try {
                    val str = JSON.stringify(formData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("guideAuthenticatNum")
                    }
                    catch (e: Throwable) {
                    }
                    return if (v == null || v == "") "" else v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            val formExpiry = fun(): String {
                try {
                    val str = JSON.stringify(formData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("expiryDate")
                    }
                    catch (e: Throwable) {
                    }
                    return if (v == null || v == "") "" else v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            val formImage = fun(): String {
                try {
                    val str = JSON.stringify(formData.value)
                    if (str == null || str == "") {
                        return ""
                    }
                    val objUnknown = (JSON.parse(str))
                    val obj = objUnknown as UTSJSONObject
                    var v: Any? = null
                    try {
                        v = obj.get("guideAuthenticatImage")
                    }
                    catch (e: Throwable) {
                    }
                    return if (v == null || v == "") "" else v.toString(10)
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Replaces the expiry date in formData, keeping the number and image
            val saveExpiry = fun(expiry: String?) {
                // Working copies: the draft is copied first, then the number and image are lifted
                // from the copy before a new object is built.
                var obj: UTSJSONObject? = null
                var numVal: Any? = null
                var imageVal: Any? = null
                try {
                    val str = JSON.stringify(formData.value)
                    if (str != null && str != "") {
                        obj = JSON.parse(str) as UTSJSONObject
                    }
                }
                catch (e: Throwable) {
                    // When the draft cannot be copied, the function returns without writing, so
                    // the draft keeps its old expiry. confirmDate still closes its popup
                    // afterwards.
                    return
                }
                if (obj != null) {
                    try {
                        numVal = obj["guideAuthenticatNum"]
                    }
                    catch (e: Throwable) {
                    }
                    try {
                        imageVal = obj["guideAuthenticatImage"]
                    }
                    catch (e: Throwable) {
                    }
                }
                try {
                    // Every successful rebuild writes all three keys. A missing number or image is
                    // stored as an empty string, and so is a null expiry. The whole object is then
                    // assigned to formData.value, so every reader that depends on formData
                    // recomputes.
                    val nextData = UTSJSONObject()
                    try {
                        nextData.set("guideAuthenticatNum", if (numVal != null && numVal != "") numVal.toString(10) else "")
                        nextData.set("expiryDate", if (expiry == null) "" else expiry)
                        nextData.set("guideAuthenticatImage", if (imageVal != null && imageVal != "") imageVal.toString(10) else "")
                    }
                    catch (e: Throwable) {
                    }
                    formData.value = nextData
                }
                catch (e: Throwable) {
                }
            }
            val authNumText = computed(fun(): String {
                try {
                    return authNum()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Gates the image card in the pending view; any non-empty URL from authImage counts.
            val hasAuthImage = computed(fun(): Boolean {
                try {
                    val url = authImage()
                    if (url != null && url != "") {
                        return true
                    }
                    return false
                }
                catch (e: Throwable) {
                    return false
                }
            }
            )
            // Image source for the pending view. The approved view reads authImageUrl2, which
            // returns the same authImage value.
            val authImageUrl = computed(fun(): String {
                try {
                    return authImage()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // The dash keeps the expiry row from rendering blank in the pending and approved
            // views. This matters, for example, when the record came from the cached profile,
            // which carries no expiryDate.
            val authExpiryText = computed(fun(): String {
                try {
                    val expiry = authExpiry()
                    if (expiry != null && expiry != "") {
                        return expiry
                    }
                    return "--"
                }
                catch (e: Throwable) {
                    return "--"
                }
            }
            )
            // Image source and visibility test for the approved view. An empty URL leaves only a
            // comment placeholder in its slot.
            val authImageUrl2 = computed(fun(): String {
                try {
                    return authImage()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // An empty draft value makes the editable row show its placeholder prompt with the
            // grey value-placeholder class instead of value-filled.
            val formNumText = computed(fun(): String {
                try {
                    return formNum()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Mirrors formExpiry, so a date appears in the expiry row only after confirmDate has
            // saved it, not while the picker is still open.
            val formExpiryText = computed(fun(): String {
                try {
                    return formExpiry()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // An empty URL shows the camera placeholder in the upload area. A non-empty one shows
            // the uploaded photo, which stays tappable so it can be replaced.
            val uploadImageUrl = computed(fun(): String {
                try {
                    return formImage()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Loads the review state. Without a user id it returns before touching anything, so
            // status keeps its current value. Otherwise loadAuthStatusAllLevels receives the user
            // id and a set of callbacks. Its level goes into status, and its authInfo, or a
            // fallback lookup, is cleaned into authData. Any exception resets status to 10, which
            // shows the editable form.
            val loadAuthStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val userId = readUserId()
                        if (userId == null) {
                            return@w
                        }
                        // getGuideRealAuthStatus and getOtaRealAuthStatus are passed as callbacks
                        // that take a commonId and a user id, and resolvedTravel is passed as
                        // null.
                        val res = loadAuthStatusAllLevels(
                            userId = userId,
                            getRealNamePrefix = fun( commonId: String, userId2: String): Any {
                                return getGuideRealAuthStatus(commonId, userId2)
                            },
                            getProductPrefix = fun( commonId: String, userId2: String): Any {
                                return getOtaRealAuthStatus(commonId, userId2)
                            },
                            parseInt = fun( v): Int {
                                return parseInt(v.toString(), 10).toInt()
                            }
                            ,
                            resolvedTravel = null,
                            resolveAuthLevel = fun( userId2): UTSJSONObject {
                                val localProfile = getCachedProfile()
                                if (localProfile.guideAuthenticatStatus == 20 && localProfile.guideAuthenticatId != "") {
                                    val infoMap = _uO("guideAuthenticatNum" to localProfile.guideAuthenticatNum, "guideAuthenticatImage" to localProfile.guideAuthenticatImage, "_doc" to "userinfo_local", "kid" to userId2, "guideAuthenticatStatus" to localProfile.guideAuthenticatStatus)
                                    return _uO("resolved" to localProfile.guideAuthenticatStatus, "authInfo" to infoMap)
                                }
                                // The delegation passes 20 as fallbackStatus, together with the
                                // same two getters and base-10 parser used above; here the getters
                                // accept a nullable user id.
                                return resolveAuthLevelForGuide(
                                    userId = userId2,
                                    fallbackStatus = 20,
                                    getRealNamePrefix = fun( commonId: String, userId3: String?): Any {
                                        return getGuideRealAuthStatus(commonId, userId3)
                                    },
                                    getProductPrefix = fun( commonId: String, userId3: String?): Any {
                                        return getOtaRealAuthStatus(commonId, userId3)
                                    },
                                    parseInt = fun( v): Int {
                                        return parseInt(v.toString(), 10).toInt()
                                    }

                                )
                            }
                        )
                        // status is assigned before the checks below, so isPending and isApproved
                        // already reflect the new level when the next lines read them.
                        val resolved = res.level
                        status.value = resolved
                        var dataObj = res.authInfo
                        // When the level is pending or approved but no record came back, one
                        // direct lookup with commonId "userinfo" is tried. If it throws, the
                        // record stays null and authData keeps its previous content.
                        if ((isPending.value || isApproved.value) && dataObj == null) {
                            try {
                                dataObj = getGuideRealAuthStatus(
                                    commonId = "userinfo",
                                    userId = userId
                                )
                            }
                            catch (e: Throwable) {
                                dataObj = null
                            }
                        }
                        // The cleaned object always has all three keys as strings, each empty when
                        // its field is missing, so any other keys in the fetched record never
                        // reach authData.
                        if (dataObj != null) {
                            val realObj = dataObj
                            var num: Any? = null
                            var image: Any? = null
                            var expiry: Any? = null
                            try {
                                num = realObj.get("guideAuthenticatNum")
                            }
                            catch (e: Throwable) {
                            }
                            try {
                                image = realObj.get("guideAuthenticatImage")
                            }
                            catch (e: Throwable) {
                            }
                            try {
                                expiry = realObj.get("expiryDate")
                            }
                            catch (e: Throwable) {
                            }
                            val cleaned = UTSJSONObject()
                            cleaned.set("guideAuthenticatNum", if (num == null || num == "") "" else num.toString())
                            cleaned.set("guideAuthenticatImage", if (image == null || image == "") "" else image.toString())
                            cleaned.set("expiryDate", if (expiry == null || expiry == "") "" else expiry.toString())
                            // authData is replaced only when a record exists. A load that returns
                            // none leaves the earlier record on screen.
                            authData.value = cleaned
                        }
                        // The draft is emptied in the pending and approved states, so after a
                        // successful submit the reload lands here and clears the fields just sent.
                        // For statuses 10 and 40 the draft is kept.
                        if (isPending.value || isApproved.value) {
                            formData.value = UTSJSONObject()
                        }
                    }
                    catch (e: Throwable) {
                        // Any failure above falls back to status 10, which shows the editable form
                        // and footer.
                        status.value = 10
                    }
                })
            }
            // Layout setup runs first. The status load then starts without being awaited, so the
            // render made before this hook shows the status-10 form until the load resolves.
            onMounted(fun() {
                initPageLayout()
                loadAuthStatus()
            })
            // Pulls detail.value out of an input event by copying the event, and then its detail,
            // through JSON. An event whose detail.value is "AB12" yields "AB12". A missing detail,
            // a missing value or any exception yields an empty string.
            val eventValue = fun(ev: UniInputEvent): String {
                try {
                    val evStr = JSON.stringify(ev)
                    if (evStr != null && evStr != "") {
                        val evObj = JSON.parse(evStr) as UTSJSONObject
                        val detail = evObj.get("detail")
                        if (detail != null) {
                            val detailStr = JSON.stringify(detail)
                            if (detailStr != null && detailStr != "") {
                                val detailObj = JSON.parse(detailStr) as UTSJSONObject
                                val v = detailObj.get("value")
                                if (v != null) {
                                    return v.toString(10)
                                }
                            }
                        }
                    }
                }
                catch (e: Throwable) {
                }
                return ""
            }
            // The input's value is bound from numInput, so this handler keeps the buffer in step
            // with what the user types.
            val onNumInput = fun(e: UniInputEvent){
                numInput.value = eventValue(e)
            }
            // Opens only while canSubmit holds. It seeds the buffer with the current draft number,
            // so an existing value can be edited rather than retyped.
            val openNumEdit = fun(){
                if (canSubmit.value == true) {
                    numInput.value = formNum()
                    showNumPopup.value = true
                }
            }
            val closeNumPopup = fun(){
                showNumPopup.value = false
            }
            // Saves the popup number into the draft. Input is trimmed first, so "  AB12 " is
            // stored as "AB12". An empty result shows a prompt toast and leaves the popup open.
            // Otherwise the expiry and image are carried over from a copy of the draft into a new
            // object. A failure while rebuilding is swallowed, and the popup then closes with the
            // draft unchanged.
            val confirmNum = fun(){
                val raw = numInput.value!!.trim()
                if (raw == "") {
                    showToast(ShowToastOptions(title = "请输入导游证编号", icon = "none"))
                    return
                }
                try {
                    var obj: UTSJSONObject? = null
                    val str = JSON.stringify(formData.value)
                    if (str != null && str != "") {
                        obj = JSON.parse(str) as UTSJSONObject
                    }
                    var expiryVal: Any? = null
                    var imageVal: Any? = null
                    if (obj != null) {
                        try {
                            expiryVal = obj["expiryDate"]
                        }
                        catch (e: Throwable) {
                        }
                        try {
                            imageVal = obj["guideAuthenticatImage"]
                        }
                        catch (e: Throwable) {
                        }
                    }
                    val nextData = UTSJSONObject()
                    try {
                        nextData.set("guideAuthenticatNum", raw)
                        nextData.set("expiryDate", if (expiryVal != null && expiryVal != "") expiryVal.toString(10) else "")
                        nextData.set("guideAuthenticatImage", if (imageVal != null && imageVal != "") imageVal.toString(10) else "")
                    }
                    catch (e: Throwable) {
                    }
                    formData.value = nextData
                }
                catch (e: Throwable) {
                }
                showNumPopup.value = false
            }
            // Opens only while canSubmit holds. It seeds the picker with the saved expiry, which
            // is an empty string before any date has been confirmed.
            val openDatePicker = fun(){
                if (canSubmit.value == true) {
                    dateValue.value = formExpiry()
                    showDatePopup.value = true
                }
            }
            val closeDatePopup = fun(){
                showDatePopup.value = false
            }
            // Change handler for the date picker: detail.value is read through JSON copies of the
            // event and its detail. A readable non-empty value is stored in dateValue as text.
            // Anything else clears dateValue, which makes confirmDate refuse until a new date is
            // picked.
            val onDateChange = fun(e: UTSJSONObject){
                var v: Any? = null
                try {
                    val dStr = JSON.stringify(e)
                    if (dStr != null && dStr != "") {
                        val dObj = JSON.parse(dStr) as UTSJSONObject
                        var detail: Any? = null
                        try {
                            detail = dObj.get("detail")
                        }
                        catch (e2: Throwable) {
                        }
                        if (detail != null && detail != "") {
                            val detailStr = JSON.stringify(detail)
                            if (detailStr != null && detailStr != "") {
                                val detailObj = JSON.parse(detailStr) as UTSJSONObject
                                var value: Any? = null
                                try {
                                    value = detailObj.get("value")
                                }
                                catch (e2: Throwable) {
                                }
                                if (value != null && value != "") {
                                    v = value
                                }
                            }
                        }
                    }
                }
                catch (e2: Throwable) {
                }
                try {
                    dateValue.value = if (v != null && v != "") v.toString(10) else ""
                }
                catch (e2: Throwable) {
                }
            }
            // Requires a picked date; without one, a toast appears and the popup stays open. The
            // date then goes through saveExpiry, which keeps the draft's number and image, and the
            // popup closes.
            val confirmDate = fun(){
                if (dateValue.value == null || dateValue.value == "") {
                    showToast(ShowToastOptions(title = "请选择证件有效期", icon = "none"))
                    return
                }
                saveExpiry(dateValue.value)
                showDatePopup.value = false
            }
            // Uploads a local image path and resolves to the image URL. It resolves to null when
            // there is no user id, when the result's success is not exactly true, or when anything
            // throws. The upload itself goes through uploadGuideCardToCos, which receives the user
            // id, getGuideCardCosCredential and an adapter that forwards five arguments to
            // updateGuideCardInfoByUpload.
            val uploadGuideCardToCOS = fun(imagePath: String): UTSPromise<String?> {
                return wrapUTSPromise(suspend w@{
                    try {
                        // The user id comes from readUserId, the same lookup chooseGuideImage
                        // uses, so both the direct id and the stored kid are accepted here.
                        val unidMay = readUserId()
                        if (unidMay == null) {
                            showToast(ShowToastOptions(title = "用户未登录，请先登录", icon = "none"))
                            return@w null
                        }
                        val userId = unidMay
                        val result = uploadGuideCardToCos(imagePath, userId, getCosCredentialPrefix = getGuideCardCosCredential, updateGuideCardInfoPrefix = fun( commonId, userId2, guideAuthenticatNum, guideAuthenticatImage, guideAuthenticatStatus): Boolean? {
                            return updateGuideCardInfoByUpload(commonId, userId2, guideAuthenticatNum, guideAuthenticatImage, guideAuthenticatStatus)
                        }
                        )
                        // Identity comparison with true, so a null or missing success flag counts
                        // as failure and yields null.
                        if (result.success === true) {
                            return@w result.imageUrl
                        }
                        return@w null
                    }
                    catch (e: Throwable) {
                        handleSilentError(e, "オャ-I·")
                        return@w null
                    }
                })
            }
            // Image flow: checks the user id before asking for permission, then lets the user pick
            // one compressed image from the album or the camera. A picked path is uploaded under a
            // blocking loading mask. A returned URL is written into the draft with its number and
            // expiry carried over, while a null URL shows a retry toast. Rejections, and anything
            // thrown inside the first then callback, reach the failure handler of the second then.
            val chooseGuideImage = fun(){
                val unidMay = readUserId()
                if (unidMay == null) {
                    showToast(ShowToastOptions(title = "用户未登录，请先登录", icon = "none"))
                    return
                }
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(ok: Boolean){
                    // A refused permission ends the flow quietly; no toast is shown here.
                    if (!ok) {
                        return
                    }
                    val sizeTypes = _uA(
                        "compressed"
                    )
                    val sourceTypes = _uA(
                        "album",
                        "camera"
                    )
                    chooseImage(ChooseImageOptions(count = 1, sizeType = sizeTypes, sourceType = sourceTypes, success = fun(res: ChooseImageSuccess){
                        val successResult = res
                        // A success with no paths does nothing: no loading mask is shown and the
                        // draft is untouched.
                        if (successResult.tempFilePaths != null && !numberEquals(successResult.tempFilePaths!!.length, 0)) {
                            val imagePath = successResult.tempFilePaths!![0]!!
                            // The mask blocks taps during the upload. Both the result callback and
                            // the failure handler call hideLoading, so the mask is dismissed on
                            // either outcome.
                            showLoading(
                                ShowLoadingOptions(
                                    title = "上传中...",
                                    mask = true
                                )
                            )
                            uploadGuideCardToCOS(imagePath).then(fun(url: String?){
                                hideLoading()
                                if (url != null && url != "") {
                                    try {
                                        var obj: UTSJSONObject? = null
                                        val str = JSON.stringify(formData.value)
                                        if (str != null && str != "") {
                                            obj = JSON.parse(str) as UTSJSONObject
                                        }
                                        var numVal: Any? = null
                                        var expiryVal: Any? = null
                                        if (obj != null) {
                                            try {
                                                numVal = obj["guideAuthenticatNum"]
                                            }
                                            catch (e: Throwable) {
                                            }
                                            try {
                                                expiryVal = obj["expiryDate"]
                                            }
                                            catch (e: Throwable) {
                                            }
                                        }
                                        val nextData = UTSJSONObject()
                                        try {
                                            nextData.set("guideAuthenticatNum", if (numVal != null && numVal != "") numVal.toString(10) else "")
                                            nextData.set("expiryDate", if (expiryVal != null && expiryVal != "") expiryVal.toString(10) else "")
                                            // The new URL replaces any earlier image. It is the
                                            // value formImage returns and handleSubmit later
                                            // checks and sends.
                                            nextData.set("guideAuthenticatImage", url)
                                        }
                                        catch (e: Throwable) {
                                        }
                                        formData.value = nextData
                                    }
                                    catch (e: Throwable) {
                                    }
                                    // The return after the success toast skips the failure toast
                                    // below.
                                    showToast(ShowToastOptions(title = "上传成功", icon = "none"))
                                    return
                                }
                                showToast(ShowToastOptions(title = "图片上传失败，请重试", icon = "none"))
                            }
                            ).then(fun(done: Any?){
                            }
                            , fun(e: Any?){
                                hideLoading()
                                handleSilentError(e as Any, "导游证图片上传")
                                // Failure text: the rejection value is copied through JSON, and
                                // its message field is shown when non-empty, so a rejection of
                                // {message: "timeout"} shows "timeout". A missing message, or a
                                // value that cannot be copied, shows the generic retry text.
                                var errMsg: String
                                try {
                                    val errObj = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                                    val errMessage = errObj.get("message")
                                    if (errMessage != null && errMessage.toString(10) != "") {
                                        errMsg = errMessage.toString(10)
                                    } else {
                                        errMsg = "图片上传失败，请重试"
                                    }
                                }
                                catch (e2: Throwable) {
                                    errMsg = "图片上传失败，请重试"
                                }
                                showToast(ShowToastOptions(title = errMsg, icon = "none"))
                            }
                            )
                        }
                    }
                    ))
                }
                )
            }
            // Submits the draft. Checks run in order: a submit already in flight, the pending and
            // approved states, a user id, then all three draft fields. Each failing check returns,
            // most of them with a toast. Only after that is submitting set, the image URL checked
            // and the fields sent with status 20. Every exit after submitting is set resets it,
            // whether on the image-check path, on success or through the shared reset at the end.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // This guard comes before any suspension point, so a second tap during a
                    // running submit returns immediately.
                    if (submitting.value) {
                        return@w
                    }
                    if (numberEquals(status.value, 20)) {
                        showToast(ShowToastOptions(title = "证件审核中，请勿重复提交", icon = "none"))
                        return@w
                    }
                    if (numberEquals(status.value, 30)) {
                        showToast(ShowToastOptions(title = "审核已通过，无需重复提", icon = "none"))
                        return@w
                    }
                    val _kid = readUserId()
                    if (_kid == null) {
                        showToast(ShowToastOptions(title = "未登录", icon = "none"))
                        return@w
                    }
                    val _num = formNum()
                    val _expiry = formExpiry()
                    val _img = formImage()
                    // A single empty field blocks the submit, with one toast asking for the
                    // certificate details to be completed.
                    if (_num == "" || _expiry == "" || _img == "") {
                        showToast(ShowToastOptions(title = "请完善导游证认证信息", icon = "none"))
                        return@w
                    }
                    submitting.value = true
                    try {
                        // The callback passed here holds the toast for an unusable image. When
                        // allowed is not exactly true, submitting is reset and nothing is sent.
                        val imgCheck = checkAndNormalizePublicUrl(_img, fun(){
                            showToast(ShowToastOptions(title = "图片预览失败，请重新上传", icon = "none"))
                        }
                        )
                        if (imgCheck.allowed !== true) {
                            submitting.value = false
                            return@w
                        }
                        // Bridges the callback form of updateGuideCardInfoByUpload into the
                        // coroutine. It resumes with true only when the flag is true and no error
                        // is passed, and with false otherwise. The user id fills both leading
                        // parameters, 20 is the status sent, and the expiry follows the callback.
                        val result = suspendCoroutine<Boolean> { __c ->
                            updateGuideCardInfoByUpload(_kid, _kid, _num, _img, 20, fun(flag, err){
                                if (flag == true && err == null) {
                                    __c.resume(true)
                                }
                                else {
                                    __c.resume(false)
                                }
                            }
                            , _expiry, null); Unit
                        }

                        // Status 20 is set at once, so the pending view replaces the form and the
                        // footer disappears before the reload finishes.
                        if (result === true) {
                            status.value = 20
                            // The cached profile is refreshed too, so the verification overview
                            // shows the pending status (as the file beside this page does).
                            refreshCurrentUserProfile()
                            showToast(ShowToastOptions(title = "提交成功", icon = "none"))
                            // The reload is not awaited. It refills authData and, when the
                            // resolved level is pending or approved, clears the draft.
                            loadAuthStatus()
                            submitting.value = false
                            return@w
                        }
                        // Reached when the callback reported failure; the shared reset below then
                        // re-enables the button.
                        showToast(ShowToastOptions(title = "提交失败，请重试", icon = "none"))
                    }
                    catch (e: Throwable) {
                        handleSilentError(e, "提交")
                        showToast(ShowToastOptions(title = "提交失败，请重试", icon = "none"))
                    }
                    submitting.value = false
                })
            }
            // Listener cleanup runs when the page is unmounted.
            onUnmounted(fun() {
                destroyEventListeners()
            }
            )
            // Render closure. Below the fixed navigation bar and header gradient it builds exactly
            // one of three views: approved when isApproved holds, else pending when isPending
            // holds, else the editable content. The footer appears only while canSubmit holds, and
            // each popup only while its flag is set. Branches that render nothing leave a comment
            // node, and the keys 0 to 5 tell sibling branches apart.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                val _component_picker = resolveComponent("picker")
                // The fixed nav bar is padded by the status-bar height, and the content below is
                // pushed down by that height plus 44, so a 24px status bar gives a top margin of
                // 68px.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "导游认证"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "guide-page", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        if (isApproved.value) {
                            // Approved view: masked number, expiry text and, when a URL exists,
                            // the certified image. Nothing in it is editable.
                            _cE("view", _uM("key" to 0, "class" to "success-page"), _uA(
                                _cE("view", _uM("class" to "success-content"), _uA(
                                    _cE("view", _uM("class" to "success-icon-wrapper"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "checkmarkempty", "size" to "64", "color" to "#ffffff"))
                                    )),
                                    _cE("text", _uM("class" to "success-title"), "审核已通过！"),
                                    _cE("view", _uM("class" to "auth-result"), _uA(
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "导游证号码"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-filled"), _tD(if (maskedNum.value != null && maskedNum.value != "") {
                                                        maskedNum.value
                                                    } else {
                                                        "--"
                                                    }), 1)
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "form-divider")),
                                        _cE("view", _uM("class" to "form-item"), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "失效日期"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to "value-text value-filled"), _tD(authExpiryText.value), 1)
                                                ))
                                            ))
                                        ))
                                    ))
                                )),
                                if (authImageUrl2.value != null && authImageUrl2.value != "") {
                                    _cE("view", _uM("key" to 0, "class" to "success-image-wrapper"), _uA(
                                        _cE("image", _uM("src" to authImageUrl2.value, "mode" to "aspectFill", "class" to "success-image"), null, 8, _uA(
                                            "src"
                                        )),
                                        _cE("text", _uM("class" to "image-label"), "已认证导游证")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        } else {
                            if (isPending.value) {
                                // Pending view: the same masked number and expiry rows, the
                                // submitted image when hasAuthImage holds, and a notice that
                                // editing is locked during review.
                                _cE("view", _uM("key" to 1, "class" to "pending-page"), _uA(
                                    _cE("view", _uM("class" to "pending-content"), _uA(
                                        _cE("view", _uM("class" to "pending-icon-wrapper"), _uA(
                                            _cV(_component_uni_icons, _uM("type" to "spinner-cycle", "size" to "48", "color" to "#FF8C00"))
                                        )),
                                        _cE("text", _uM("class" to "pending-title"), "导游认证审核中"),
                                        _cE("text", _uM("class" to "pending-desc"), "我们将在1-2个工作日内完成审核，请耐心等待。审核结果将通过消息通知您。"),
                                        _cE("view", _uM("class" to "auth-result"), _uA(
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "form-row"), _uA(
                                                    _cE("text", _uM("class" to "form-label"), "导游证号码"),
                                                    _cE("view", _uM("class" to "form-value"), _uA(
                                                        _cE("text", _uM("class" to "value-text value-filled"), _tD(if (maskedNum.value != null && maskedNum.value != "") {
                                                            maskedNum.value
                                                        } else {
                                                            "--"
                                                        }), 1)
                                                    ))
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "form-divider")),
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "form-row"), _uA(
                                                    _cE("text", _uM("class" to "form-label"), "失效日期"),
                                                    _cE("view", _uM("class" to "form-value"), _uA(
                                                        _cE("text", _uM("class" to "value-text value-filled"), _tD(authExpiryText.value), 1)
                                                    ))
                                                ))
                                            ))
                                        )),
                                        if (hasAuthImage.value) {
                                            _cE("view", _uM("key" to 0, "class" to "pending-image-card"), _uA(
                                                _cE("image", _uM("src" to authImageUrl.value, "mode" to "aspectFill", "class" to "pending-image"), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("text", _uM("class" to "image-label"), "已提交导游证")
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "pending-tips"), _uA(
                                            _cV(_component_uni_icons, _uM("type" to "info", "size" to "16", "color" to "#FF8C00")),
                                            _cE("text", _uM("class" to "pending-tips-text"), "审核期间无法修改认证信息，如需重新提交，请等待审核结果。")
                                        ))
                                    ))
                                ))
                            } else {
                                // Editable view for every other status: it shows for 10 and 40 and
                                // for any level outside 20 and 30. The red banner appears only
                                // when the status is 40.
                                _cE("view", _uM("key" to 2, "class" to "content"), _uA(
                                    if (isRejected.value) {
                                        _cE("view", _uM("key" to 0, "class" to "status-banner status-failed"), _uA(
                                            _cV(_component_uni_icons, _uM("type" to "close", "size" to "32", "color" to "#FF4D4F")),
                                            _cE("text", _uM("class" to "status-text"), "审核未通过，请核对信息后重新提交认证资料。")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "page-header"), _uA(
                                        _cE("text", _uM("class" to "page-title"), "导游证认证"),
                                        _cE("text", _uM("class" to "page-subtitle"), "请上传真实、完整、内容清晰可辨的图片")
                                    )),
                                    _cE("view", _uM("class" to "form-section"), _uA(
                                        _cE("view", _uM("class" to "form-item", "onClick" to openNumEdit), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "导游证编号"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA(
                                                        "value-text",
                                                        if (formNumText.value != null && formNumText.value != "") {
                                                            "value-filled"
                                                        } else {
                                                            "value-placeholder"
                                                        }
                                                    ))), _tD(if (formNumText.value != null && formNumText.value != "") {
                                                        // Shows the draft number or, when it is empty, the
                                                        // prompt text. The class list switches between
                                                        // value-filled and value-placeholder on the same
                                                        // test.
                                                        formNumText.value
                                                    } else {
                                                        "请输入导游证编号"
                                                    }), 3),
                                                    _cE("text", _uM("class" to "arrow"), "›")
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "form-divider")),
                                        _cE("view", _uM("class" to "form-item", "onClick" to openDatePicker), _uA(
                                            _cE("view", _uM("class" to "form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label"), "证件有效期"),
                                                _cE("view", _uM("class" to "form-value"), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA(
                                                        "value-text",
                                                        if (formExpiryText.value != null && formExpiryText.value != "") {
                                                            "value-filled"
                                                        } else {
                                                            "value-placeholder"
                                                        }
                                                    ))), _tD(if (formExpiryText.value != null && formExpiryText.value != "") {
                                                        // Same display rule for the expiry row, driven by
                                                        // formExpiryText.
                                                        formExpiryText.value
                                                    } else {
                                                        "请选择证件有效期"
                                                    }), 3),
                                                    _cE("text", _uM("class" to "arrow"), "›")
                                                ))
                                            ))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "form-section"), _uA(
                                        _cE("text", _uM("class" to "section-title"), "导游证照片"),
                                        _cE("text", _uM("class" to "section-desc"), "请确保图片清晰完整，信息可见"),
                                        _cE("view", _uM("class" to "upload-item", "onClick" to chooseGuideImage), _uA(
                                            if (uploadImageUrl.value != null && uploadImageUrl.value != "") {
                                                // The whole upload area calls chooseGuideImage, so
                                                // tapping an existing photo starts a replacement
                                                // upload.
                                                _cE("image", _uM("key" to 0, "class" to "upload-image", "src" to uploadImageUrl.value, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                ))
                                            } else {
                                                _cE("view", _uM("key" to 1, "class" to "upload-placeholder"), _uA(
                                                    _cV(_component_uni_icons, _uM("type" to "camera", "size" to "80", "color" to "#333333")),
                                                    _cE("text", _uM("class" to "upload-text"), "上传导游证照片"),
                                                    _cE("text", _uM("class" to "upload-desc"), "请上传清晰完整的导游证照片")
                                                ))
                                            }
                                        ))
                                    ))
                                ))
                            }
                        },
                        if (canSubmit.value) {
                            // Footer button: the disabled class is set when the draft is
                            // incomplete or a submit is running. The label shows the in-progress
                            // text while submitting, the resubmit text when rejected, and the
                            // plain submit text otherwise.
                            _cE("view", _uM("key" to 3, "class" to "footer-section"), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "submit-btn",
                                    _uM("disabled" to (!canSubmitForm.value || submitting.value))
                                )), "onClick" to handleSubmit), _uA(
                                    _cE("text", _uM("class" to "btn-text"), _tD(if (submitting.value) {
                                        "提交中..."
                                    } else {
                                        if (isRejected.value) {
                                            "重新提交"
                                        } else {
                                            "提交"
                                        }
                                    }), 1)
                                ), 2)
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (showNumPopup.value) {
                            // Number popup: a tap on the mask closes it, while the container's
                            // stop modifier keeps taps inside it from reaching the mask. The input
                            // is capped at 20 characters and takes focus whenever the popup is
                            // shown.
                            _cE("view", _uM("key" to 4, "class" to "popup-mask", "onClick" to closeNumPopup), _uA(
                                _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("view", _uM("class" to "popup-header"), _uA(
                                        _cE("text", _uM("class" to "popup-title"), "编辑导游证编号")
                                    )),
                                    _cE("view", _uM("class" to "popup-content"), _uA(
                                        _cE("input", _uM("class" to "edit-input", "value" to numInput.value, "placeholder" to "请输入导游证编号", "maxlength" to 20, "focus" to showNumPopup.value, "onInput" to onNumInput), null, 40, _uA(
                                            "value",
                                            "focus"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-actions"), _uA(
                                        _cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeNumPopup), _uA(
                                            _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                        )),
                                        _cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmNum), _uA(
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
                        if (showDatePopup.value) {
                            // Date popup: the picker, in date mode, is seeded with dateValue and
                            // reports changes to onDateChange. Its slot shows the picked date, or
                            // a prompt until something is chosen.
                            _cE("view", _uM("key" to 5, "class" to "popup-mask", "onClick" to closeDatePopup), _uA(
                                _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}
                                , _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("view", _uM("class" to "popup-header"), _uA(
                                        _cE("text", _uM("class" to "popup-title"), "选择证件有效期")
                                    )),
                                    _cE("view", _uM("class" to "popup-content"), _uA(
                                        _cV(_component_picker, _uM("mode" to "date", "value" to dateValue.value, "onChange" to onDateChange), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE("view", _uM("class" to "date-display"), _uA(
                                                    _cE("text", null, _tD(if (dateValue.value != null && dateValue.value != "") {
                                                        dateValue.value
                                                    } else {
                                                        "请选择日期"
                                                    }), 1)
                                                ))
                                            )
                                        }), "_" to 1), 8, _uA(
                                            "value"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-actions"), _uA(
                                        _cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeDatePopup), _uA(
                                            _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                        )),
                                        _cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmDate), _uA(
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
                    ), 4)
                ))
            }
        }
        /**
         * Built on first access and then reused: this page's rules from styles0 are merged with
         * the application-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every read builds a fresh map; the lazy styles above reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names. The submit-btn entry has a base rule under an empty key
                // and a .disabled variant that greys the background. btn-text greys its text under
                // .submit-btn.disabled, which is how the disabled class set by the footer takes
                // effect.
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "height" to "100%", "backgroundColor" to "#F5F5F5", "paddingBottom" to "150rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "guide-page" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)", "position" to "relative", "zIndex" to 10)),
                    "success-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx")),
                    "pending-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx")),
                    "success-content" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)", "paddingTop" to "48rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "textAlign" to "center")),
                    "success-icon-wrapper" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "backgroundColor" to "#37B1F2", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "32rpx", "marginLeft" to "auto", "boxShadow" to "0 8rpx 24rpx rgba(45, 202, 194, 0.4)")),
                    "success-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to "64rpx", "color" to "#ffffff")),
                    "success-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "32rpx", "display" to "flex", "justifyContent" to "center", "textAlign" to "center")),
                    "auth-result" to _pS(_uM("marginTop" to "24rpx")),
                    "success-image-wrapper" to _pS(_uM("marginTop" to "24rpx", "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0, "textAlign" to "center", "width" to "100%")),
                    "success-image" to _pS(_uM("width" to "100%", "height" to "360rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "overflow" to "hidden")),
                    "image-label" to _pS(_uM("marginTop" to "12rpx", "fontSize" to "26rpx", "color" to "#666666", "textAlign" to "center")),
                    "pending-content" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)", "paddingTop" to "48rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "textAlign" to "center")),
                    "pending-icon-wrapper" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "24rpx")),
                    "pending-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "20rpx", "display" to "flex", "justifyContent" to "center", "textAlign" to "center")),
                    "pending-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "lineHeight" to 1.6, "marginBottom" to "32rpx", "display" to "flex", "textAlign" to "center")),
                    "pending-image-card" to _pS(_uM("marginTop" to "24rpx")),
                    "pending-image" to _pS(_uM("width" to "100%", "height" to "360rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "overflow" to "hidden")),
                    "pending-tips" to _pS(_uM("marginTop" to "32rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFF3E0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingTop" to "16rpx", "paddingRight" to "20rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx")),
                    "pending-tips-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "22rpx", "color" to "#FF6B35", "lineHeight" to 1.4, "marginLeft" to "8rpx")),
                    "content" to _pS(_uM("paddingTop" to "8rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)),
                    "status-banner" to _pS(_uM("backgroundColor" to "#FFEBEE", "paddingTop" to "20rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "display" to "flex", "alignItems" to "center", "marginBottom" to "20rpx")),
                    "status-failed" to _pS(_uM("backgroundColor" to "#FFEBEE")),
                    "status-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#FF5C5C")),
                    "page-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "textAlign" to "center")),
                    "page-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx", "display" to "flex")),
                    "page-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "display" to "flex")),
                    "form-section" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginTop" to 0, "marginRight" to "28rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.05)")),
                    "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx", "display" to "flex")),
                    "section-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "24rpx", "display" to "flex")),
                    "form-item" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to 0, "paddingBottom" to "12rpx", "paddingLeft" to 0)),
                    "form-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "form-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "form-value" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "value-text" to _pS(_uM("fontSize" to "28rpx")),
                    "value-placeholder" to _pS(_uM("color" to "#C0C4CC")),
                    "value-filled" to _pS(_uM("color" to "#333333")),
                    "arrow" to _pS(_uM("marginLeft" to "8rpx", "fontSize" to "28rpx", "color" to "#C8C8C8")),
                    "form-divider" to _pS(_uM("height" to "2rpx", "backgroundColor" to "#F2F2F2", "marginTop" to "8rpx", "marginRight" to 0, "marginBottom" to "8rpx", "marginLeft" to 0)),
                    "upload-item" to _pS(_uM("width" to "100%", "height" to "300rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden")),
                    "upload-image" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "upload-placeholder" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#f8f9fa", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "16rpx")),
                    "upload-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "8rpx")),
                    "upload-desc" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")),
                    "footer-section" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F0F0F0", "boxShadow" to "0 -4rpx 16rpx rgba(0, 0, 0, 0.1)", "zIndex" to 20)),
                    "submit-btn" to _uM("" to _uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("backgroundImage" to "none", "backgroundColor" to "#F0F0F0", "boxShadow" to "none")),
                    "btn-text" to _uM(".submit-btn.disabled " to _uM("color" to "#CCCCCC"), "" to _uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FFFFFF")),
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
                    "confirm-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#07c160")),
                    "date-display" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "alignItems" to "center", "justifyContent" to "center"))
                )
            }
        /**
         * Component options: attributes are inherited, and no props, emits, injections,
         * cast-needing props or local components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
