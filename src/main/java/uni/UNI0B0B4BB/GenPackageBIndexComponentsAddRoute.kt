/*
 * Builds a page that collects a listing with up to nine main images, a title, a price, a departure
 * city, a type code and an optional date, then submits it through publishRoute. All state lives in
 * refs created inside the companion's setup closure. Computed values turn that state into display
 * text, and handler closures change the refs in response to the rendered view. On mount, initPage
 * fills the date range, checks login, copies the user id into formUserKid and derives formKid from
 * it. The detail buttons and the publish handler both refuse to proceed until formKid is
 * non-empty, and a successful publish navigates back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class adds no members of its own; its behaviour comes entirely from the setup function
 * and style tables in the companion object, which the runtime reads when it creates the page.
 */
open class GenPackageBIndexComponentsAddRoute : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBIndexComponentsAddRoute) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // The proxy is cast to this page type; _ctx and _cache are taken here but are not read
            // by any closure in the shown code.
            val _ctx = __ins.proxy as GenPackageBIndexComponentsAddRoute
            val _cache = __ins.renderCache
            val getUserId = fun(): String {
                // The cast makes a non-String result from getCurrentUserIdReliable fail with a
                // cast exception rather than flow on as some other type; initPage treats an empty
                // string as not logged in.
                return getCurrentUserIdReliable() as String
            }
            val checkLogin = fun(): Boolean {
                // Same pattern as getUserId: the result is forced to Boolean, and initPage uses
                // false to redirect to the login page.
                return checkUserLoginReliable() as Boolean
            }
            // Holds the image URLs shown in the preview grid and sent as homePics; chooseImages
            // caps new picks so that the chooser is asked for at most nine in total.
            val formHomePics = ref(_uA<String>())
            val formUserKid = ref("")
            val formLineTitle = ref("")
            // Stays empty until createRouteId fills it; onDetailClick and handlePublish test for
            // the empty string to detect that initialization has not finished.
            val formKid = ref("")
            // Line type code sent as lineType; the two type buttons set 20 or 10, and the default
            // 20 makes the first button render as active on load.
            val formLineType = ref<Number>(20)
            val formTripPrice = ref("")
            val formLineAddress = ref("")
            // Sent as lineDisplay in the publish payload; no handler in this page changes it from
            // 10.
            val formLineDisplay = ref<Number>(10)
            val formDepartureDate = ref("")
            // Passed by reference to the top-level uploadImages together with formHomePics;
            // removeImage puts it back to 0 when the last image is removed, so its value follows
            // the image list.
            val formInsertType = ref<Number>(0)
            // Despite its name this holds the picker's end date, set by initDates to January 1st
            // ten years after the current year.
            val yearStartDate = ref("")
            val todayDate = ref("")
            val datePickerShow = ref(false)
            val cityPickerShow = ref(false)
            val detailTabs = ref(_uA<String>("特色", "行程", "费用"))
            // Read by handlePublish, which refuses to publish while it is true; this page only
            // passes the ref to the top-level uploadImages and never sets it itself.
            val uploading = ref(false)
            // Guards against a second publish while one is running; it is reset on failure or a
            // null response but left true after success while the page waits to navigate back.
            val publishing = ref(false)
            // Drives which upload layout the render function shows: 0 selects the large empty
            // upload box, anything else the preview grid, and values below 9 add the small add
            // box.
            val imageCount = computed<Number>(fun(): Number {
                return try {
                    formHomePics.value.length
                }
                 catch (e: Throwable) {
                    0
                }
            }
            )
            // True only for a non-empty city; the render function uses it to choose between the
            // input-text and placeholder-text classes for the departure field.
            val hasDepartureCity = computed<Boolean>(fun(): Boolean {
                try {
                    val city = formLineAddress.value
                    if (city != null && city != "") {
                        return true
                    }
                }
                 catch (e: Throwable) {}
                return false
            }
            )
            // Returns the chosen city, or the fixed placeholder text when none is set, so the
            // departure field always has something to display.
            val departureCityText = computed<String>(fun(): String {
                try {
                    val city = formLineAddress.value
                    if (city != null && city != "") {
                        return city
                    }
                }
                 catch (e: Throwable) {}
                return "请选择出发"
            }
            )
            val hasDate = computed<Boolean>(fun(): Boolean {
                try {
                    val date = formDepartureDate.value
                    if (date != null && date != "") {
                        return true
                    }
                }
                 catch (e: Throwable) {}
                return false
            }
            )
            // Mirrors departureCityText for the optional date: the stored date or a placeholder,
            // paired with hasDate for the text class.
            val dateText = computed<String>(fun(): String {
                try {
                    val date = formDepartureDate.value
                    if (date != null && date != "") {
                        return date
                    }
                }
                 catch (e: Throwable) {}
                return "请输入时间 (选填)"
            }
            )
            // The value the native date picker opens on: the chosen date if there is one,
            // otherwise today, so a fresh picker starts at the earliest allowed day.
            val pickerValue = computed<String>(fun(): String {
                try {
                    val date = formDepartureDate.value
                    if (date != null && date != "") {
                        return date
                    }
                    return todayDate.value
                }
                 catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Text shown inside the picker's slot; it differs from dateText only in the
            // placeholder used when no date has been chosen.
            val dateDisplayText = computed<String>(fun(): String {
                try {
                    val date = formDepartureDate.value
                    if (date != null && date != "") {
                        return date
                    }
                }
                 catch (e: Throwable) {}
                return "请选择日期"
            }
            )
            // Zero-pads numbers below 10 to two digits, so 3 becomes "03" while 12 stays "12"; it
            // assumes non-negative whole numbers such as months and days.
            val padTwo = fun(n: Number): String {
                if (n < 10) {
                    return "0" + n.toString(10)
                }
                return n.toString(10)
            }
            // The date picker range runs from today to January 1st ten years ahead
            val initDates = fun(){
                val today = Date()
                val y = today.getFullYear()
                // getMonth is zero-based, so adding 1 gives the calendar month; a zero-based month
                // of 2 with day 7 becomes "-03-07" after padding.
                val m = today.getMonth() + 1
                val d = today.getDate()
                todayDate.value = y.toString(10) + "-" + padTwo(m) + "-" + padTwo(d)
                // Only the year is taken from today, so for current year Y the end bound is always
                // (Y+10)-01-01, regardless of today's month and day.
                yearStartDate.value = (y + 10).toString(10) + "-01-01"
            }
            // Wraps the top-level uploadImages in a promise, passing it the uploading,
            // formHomePics and formInsertType refs along with the picked paths; chooseImages calls
            // this without awaiting it.
            val uploadImages = fun(tempFilePaths: UTSArray<String>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI0B0B4BB.uploadImages(uploading, tempFilePaths, formHomePics, formInsertType)
                }
                )
            }
            val chooseImages = fun(){
                // Remaining slots out of nine: with 4 images already chosen the chooser is asked
                // for at most 5. The add boxes that call this are rendered only while imageCount
                // is below 9, so from the view this count is at least 1.
                val count = 9 - formHomePics.value.length
                chooseImage(ChooseImageOptions(count = count, sizeType = _uA<String>("compressed"), sourceType = _uA<String>("album", "camera"), success = fun(res) {
                    if (res != null) {
                        // The result is serialized and parsed again to get a UTSJSONObject whose
                        // tempFilePaths key can be read by name without depending on the result's
                        // concrete type.
                        val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        val tempFilePaths = resData["tempFilePaths"]
                        if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                            val paths = tempFilePaths as UTSArray<Any?>
                            val pathList = _uA<String>()
                            var i: Number = 0
                            while(i < paths.length){
                                val p = paths[i]
                                // Null entries and entries whose text is empty are dropped, so
                                // only usable path strings reach the upload.
                                if (p != null && p.toString(10) != "") {
                                    pathList.push(p.toString(10))
                                }
                                i++
                            }
                            // An empty selection starts no upload, which leaves the uploading flag
                            // and image list untouched.
                            if (pathList.length > 0) {
                                uploadImages(pathList)
                            }
                        }
                    }
                }
                , fail = fun(err) {
                    console.error("选择图片失败:", err)
                    showToast(ShowToastOptions(title = "选择图片失败", icon = "none"))
                }
                ))
            }
            // Removes exactly one entry at the given index from the preview list; the index comes
            // from renderList, so it matches the position of the tapped preview.
            val removeImage = fun(index: Number){
                formHomePics.value.splice(index, 1)
                // Once the list is empty, formInsertType returns to its initial 0 so the next
                // upload starts from the same state as a fresh page.
                if (numberEquals(formHomePics.value.length, 0)) {
                    formInsertType.value = 0
                }
            }
            val openDatePicker = fun(){
                datePickerShow.value = true
            }
            val closeDatePicker = fun(){
                datePickerShow.value = false
            }
            // Reads the picker change event through a JSON round trip: first the event's detail
            // object, then its value field, which is expected to hold the chosen date string.
            val onDatePicked = fun(e: Any?){
                if (e != null) {
                    val eventObj = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                    val value = eventObj["detail"]
                    if (value != null) {
                        val detailObj = JSON.parse(JSON.stringify(value)) as UTSJSONObject
                        val dateValue = detailObj["value"]
                        // The overlay closes only when a non-empty value arrives; an empty or
                        // missing value leaves both the stored date and the open picker unchanged.
                        if (dateValue != null && dateValue.toString(10) != "") {
                            formDepartureDate.value = dateValue.toString(10)
                            datePickerShow.value = false
                        }
                    }
                }
            }
            val openCityPicker = fun(){
                cityPickerShow.value = true
            }
            // Receives the city picker's update:show event so that closing the picker from inside
            // the component also clears cityPickerShow here.
            val onCityPickerShowUpdate = fun(show: Boolean){
                cityPickerShow.value = show
            }
            val onCityChanged = fun(city: String){
                // Empty strings and the literal 全部 are ignored, so such a selection keeps the
                // previous city.
                if (city != null && city != "" && city != "全部") {
                    formLineAddress.value = city
                }
                // The picker is closed for every change event, including ignored values.
                cityPickerShow.value = false
            }
            val setLineType = fun(value: Number){
                formLineType.value = value
            }
            // Each detail tab opens the editor with its own type code
            val onDetailClick = fun(tab: String){
                // Tabs that match none of the three labels keep the starting value 10, the same
                // code as the first tab.
                var type: Number = 10
                if (tab == "特色") {
                    type = 10
                } else if (tab == "行程") {
                    type = 20
                } else if (tab == "费用") {
                    type = 30
                }
                val kid = formKid.value
                // Navigation requires formKid, because the edit page receives it as lineKid;
                // formUserKid is passed alongside as kid. Until createRouteId has run, a tap only
                // shows a toast.
                if (kid != null && kid != "") {
                    navigateTo(NavigateToOptions(url = "/packageB/index/components/routeDetailEdit?type=" + type.toString(10) + "&lineKid=" + formKid.value + "&kid=" + formUserKid.value))
                    return
                }
                showToast(ShowToastOptions(title = "请稍候，正在初始化", icon = "none"))
            }
            // Checks fields in a fixed order and returns the message for the first failure, so the
            // user sees one problem at a time; the empty string means every check passed, which is
            // what handlePublish tests for.
            val validateForm = fun(): String {
                if (numberEquals(formHomePics.value.length, 0)) {
                    return "请上传主图"
                }
                val title = formLineTitle.value
                if (title == null || title == "" || title.trim() == "") {
                    return "请输入标题"
                }
                val priceText = formTripPrice.value
                if (priceText == null || priceText == "" || priceText.trim() == "") {
                    return "请输入费用"
                }
                // parseFloat follows the usual JavaScript rules: "abc" gives NaN and "0" gives 0,
                // and both fail the check below, while "12.5" passes.
                val price = parseFloat(priceText)
                if (isNaN(price) || price <= 0) {
                    return "请输入有效的费用"
                }
                val address = formLineAddress.value
                if (address == null || address == "" || address.trim() == "") {
                    return "请选择出发"
                }
                return ""
            }
            // Fixed text sent as costInclude in every publish; none of these three defaults can be
            // edited on this page.
            val defaultCostInclude = "\u673a\u7968:\u6b66\u6c49\u98de\u9999\u6e2f\u5f80\u8fd4\u542b\u7a0e\u673a\u7968\uff0c\u5982\u9047\u653f\u5e9c\u6216\u822a\u7a7a\u516c\u53f8\u653f\u7b56\u8c03\u6574\uff0c\u5728\u672a\u51fa\u7968\u7684\u60c5\u51b5\u4e0b\uff0c\u5c06\u8fdb\u884c\u591a\u9000\u5c11\u8865\uff0c\u656c\u8bf7\u539f\u8c05\u3002\u9152\u5e97:\u884c\u7a0b\u4e2d\u6240\u5217\u9152\u5e97\u3002\u7528\u9910:\u884c\u7a0b\u4e2d\u6240\u5217\u7f8e\u98df\u3002\u95e8\u7968:\u884c\u7a0b\u4e2d\u6240\u5217\u5404\u4e2a\u666f\u70b9\u3002\u7528\u8f66:\u6e38\u89c8\u4e2d\u7684\u7528\u8f66\u4ee5\u53ca\u5f80\u8fd4\u63a5\u9001\u3002\u5bfc\u6e38:\u542b\u5bfc\u6e38\u670d\u52a1\u8d39\u3002\u6e29\u99a8\u63d0\u793a:\u884c\u7a0b\u4e2d\u6807\u6ce8\u7684\u656c\u8bf7\u7406\u89e3\u3002\u9879\u76ee\u5747\u6709\u6e38\u5ba2\u81ea\u8d39\u3002\u884c\u7a0b\u4e2d\u7684\u5404\u4e2a\u9879\u76ee\u8d39\u7528\u53ef\u80fd\u5305\u542b\u5bfc\u6e38\u670d\u52a1\u8d39\u7528\uff0c \u8bf7\u8be6\u7ec6\u9605\u8bfb\uff0c\u4e0e\u53d1\u5e03\u5b9a\u5236\u8005\u8fdb\u884c\u8be6\u60c5\u6c9f\u901a!!!"
            val defaultTripRule = "\u8ddf\u56e2\u4ea7\u54c1\u9700\u60a8\u5168\u7a0b\u8ddf\u56e2\uff0c\u671f\u95f4\u4e0d\u53ef\u51fa\u73b0\u79bb\u56e2\u53ca\u8131\u56e2\u884c\u4e3a\uff0c\u8bf7\u60a8\u4e88\u4ee5\u914d\u5408\u3002 \u5982\u60a8\u64c5\u81ea\u79bb\u56e2\uff0c\u89c6\u4e3a\u60a8\u5355\u65b9\u9762\u8fdd\u7ea6\uff0c\u9700\u627f\u62c5\u5df2\u635f\u5931\u7684\u673a\u7968\u3001\u8f66\u8d39\u3001\u4f4f\u5bbf\u8d39\uff0c\u65c5\u884c\u793e\u6709\u6743\u5728\u60a8\u8fdd\u7ea6\u540e\u7ec8\u6b62\u60a8\u7684\u540e\u7ee7\u884c\u7a0b\u53ca\u670d\u52a1\uff0c\u5305\u62ec\u60a8\u7684\u56de\u7a0b\u673a\u7968 \uff0c\u4e4b\u540e\u53d1\u751f\u7684\u4efb\u4f55\u4e8b\u60c5\u5747\u9700\u60a8\u81ea\u884c\u5168\u6743\u8d1f\u8d23\u3002"
            val defaultRefundInstruction = "\u9884\u6388\u6743\u6216\u4ed8\u6b3e\u6210\u529f\u540e\u5982\u9700\u66f4\u6539\uff0c\u53d6\u6d88\uff0c\u9000\u8ba2\uff0c\u9700\u63d0\u524d\u544a\u77e5\u3002"
            // Tied to the submit button. Guards run in order: validation, an active upload, a
            // missing formKid, then a publish already in progress. Only the last returns silently;
            // the others explain themselves with a toast.
            val handlePublish = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val validationError = validateForm()
                    if (validationError != "") {
                        showToast(ShowToastOptions(title = validationError, icon = "none"))
                        return@w 
                    }
                    if (uploading.value) {
                        showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
                        return@w 
                    }
                    val kid = formKid.value
                    if (kid == null || kid == "") {
                        showToast(ShowToastOptions(title = "正在初始化，请稍候", icon = "none"))
                        return@w 
                    }
                    if (publishing.value) {
                        return@w 
                    }
                    // Set before any await so that a second tap during the request hits the
                    // publishing guard above and returns at once.
                    publishing.value = true
                    try {
                        showLoading(ShowLoadingOptions(title = "发布中..."))
                        val homePics = _uA<Any>()
                        val pics = formHomePics.value
                        var ii: Number = 0
                        while(ii < pics.length){
                            // Each image URL becomes a separate object with one picUrl field, so
                            // three images yield a homePics array of three such objects.
                            val picItem = object : UTSJSONObject() {
                                var picUrl = pics[ii]
                            }
                            homePics.push(picItem)
                            ii++
                        }
                        val lineCostInVo = object : UTSJSONObject() {
                            var costInclude = defaultCostInclude
                            var tripRule = defaultTripRule
                            var refundInstruction = defaultRefundInstruction
                        }
                        // Sent as an empty array; this page collects no feature entries itself.
                        val lineFeatureInVos = _uA<Any>()
                        // Title and address are trimmed and the price is parsed again from the
                        // text, so a price entered as "99.50" is sent as the number 99.5; the
                        // departure date goes as stored and may be empty.
                        val dataObj = _uO("userKid" to formUserKid.value, "kid" to formKid.value, "lineTitle" to formLineTitle.value.trim(), "tripPrice" to parseFloat(formTripPrice.value), "lineAddress" to formLineAddress.value.trim(), "lineType" to formLineType.value, "departureDate" to formDepartureDate.value, "homePics" to homePics, "lineDisplay" to formLineDisplay.value, "lineCostInVo" to lineCostInVo, "lineFeatureInVos" to lineFeatureInVos, "insertType" to formInsertType.value)
                        // Execution pauses here until publishRoute settles; a rejected promise
                        // lands in the catch block below, which resets publishing and shows an
                        // error toast.
                        val response = await(publishRoute(dataObj as Any))
                        hideLoading()
                        if (response != null) {
                            // The response is normalized with a JSON round trip so code and msg
                            // can be read by key whatever object type publishRoute returns.
                            val responseObj = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                            val codeValue = responseObj["code"]
                            // The code is compared as text, so both the number 200 and the string
                            // "200" count as success; a missing code counts as failure.
                            if (codeValue == null || codeValue.toString(10) != "200") {
                                val msgValue = responseObj["msg"]
                                val msg = if (msgValue != null && msgValue.toString(10) != "") msgValue.toString(10) else "发布失败"
                                // Failure is signalled by throwing so that the catch block below
                                // handles the reset and the toast the same way for server errors
                                // and call errors; the server's msg becomes the toast text when
                                // present.
                                throw UTSError(msg)
                            }
                            showToast(ShowToastOptions(title = "发布成功", icon = "success"))
                            // The 1500 ms delay lets the success toast be seen before the page
                            // closes; publishing stays true until then, so further taps are
                            // ignored.
                            setTimeout(fun(){
                                navigateBack(null)
                            }
                            , 1500)
                        } else {
                            // A null response is treated as neither success nor failure: the flag
                            // is cleared so the user can tap again, and no toast is shown.
                            publishing.value = false
                        }
                    }
                    catch (e: Throwable) {
                        console.error("发布失败:", e)
                        publishing.value = false
                        hideLoading()
                        var errMsg = ""
                        // A thrown UTSError carries the server message from the failure check
                        // above, so the toast shows that text; errors without a message fall back
                        // to the generic retry text.
                        if (e.message != null && e.message.toString() != "") {
                            errMsg = e.message.toString()
                        } else {
                            errMsg = "发布失败，请重试"
                        }
                        showToast(ShowToastOptions(title = errMsg, icon = "none"))
                    }
                }
                )
            }
            // Builds formKid by appending the current millisecond timestamp to formUserKid, so
            // user kid "u1" at time 123 gives "u1123". It relies on formUserKid already being set,
            // which initPage does just before calling it.
            val createRouteId = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    formKid.value = formUserKid.value + Date().getTime().toString(10)
                }
                )
            }
            // Order matters: the date bounds are set first so the picker has them even when the
            // user is redirected, and the two login checks come before formUserKid and formKid are
            // filled.
            val initPage = fun(){
                initDates()
                // When not logged in, the page shows a toast and schedules a navigation to the
                // login page after 1500 ms, leaving formKid empty so the detail and publish guards
                // keep blocking.
                if (!checkLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                // A logged-in state with an empty user id is handled the same way as not being
                // logged in.
                val userId = getUserId()
                if (userId == "") {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                formUserKid.value = userId
                // The returned promise is not awaited, so handlePublish and onDetailClick check
                // formKid themselves before using it.
                createRouteId()
            }
            // initPageLayout runs before initPage; both run once when the page is mounted.
            onMounted(fun(){
                initPageLayout()
                initPage()
            }
            )
            // The render function reads the refs and computed values directly, so any change to
            // them re-renders the form.
            return fun(): Any? {
                val _component_picker = resolveComponent("picker")
                // Top padding is the status bar height plus 20 px, so the form starts below the
                // status bar.
                return _cE("view", _uM("class" to "page-container", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + 20 + "px"))), _uA(
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label required"), _uA(
                            _cE("text", _uM("class" to "label-text"), "主图")
                        )),
                        _cE("view", _uM("class" to "upload-wrapper"), _uA(
                            if (numberEquals(imageCount.value, 0)) {
                                // Shown only while there are no images; tapping it opens the
                                // chooser with room for all nine.
                                _cE("view", _uM("key" to 0, "class" to "upload-box", "onClick" to chooseImages), _uA(
                                    _cE("text", _uM("class" to "upload-plus"), "+"),
                                    _cE("text", _uM("class" to "upload-text"), "选择图片")
                                ))
                            } else {
                                // Each preview is keyed by its index, and removal shifts later
                                // entries down, so a tap always removes the image currently at
                                // that position.
                                _cE("view", _uM("key" to 1, "class" to "image-preview-wrapper"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(formHomePics.value, fun(pic, index, __index, _cached): Any {
                                        return _cE("view", _uM("key" to index, "class" to "image-preview-item"), _uA(
                                            _cE("image", _uM("src" to pic, "mode" to "aspectFill", "class" to "preview-image"), null, 8, _uA(
                                                "src"
                                            )),
                                            _cE("view", _uM("class" to "remove-btn", "onClick" to withModifiers(fun(){
                                                // The stop modifier keeps the tap on the remove
                                                // button from also reaching the elements around the
                                                // preview.
                                                removeImage(index)
                                            }
                                            , _uA(
                                                "stop"
                                            ))), _uA(
                                                _cE("text", _uM("class" to "remove-icon"), "×")
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        ))
                                    }
                                    ), 128),
                                    if (imageCount.value < 9) {
                                        // The small add box disappears once nine images are
                                        // present, which is what keeps the chooser count in
                                        // chooseImages above zero.
                                        _cE("view", _uM("key" to 0, "class" to "upload-box-small", "onClick" to chooseImages), _uA(
                                            _cE("text", _uM("class" to "upload-plus-small"), "+")
                                        ))
                                    } else {
                                        // The comment node stands in for the add box when it is
                                        // hidden.
                                        _cC("v-if", true)
                                    }
                                ))
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label required"), _uA(
                            _cE("text", _uM("class" to "label-text"), "标题")
                        )),
                        _cE("input", _uM("modelValue" to formLineTitle.value, "onInput" to fun(event: UniInputEvent){
                            // Every keystroke writes the input's current value back to the ref, so
                            // validation and publish always see the latest text.
                            formLineTitle.value = event.detail.value
                        }
                        , "placeholder" to "请输入标题", "class" to "form-input"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label required"), _uA(
                            _cE("text", _uM("class" to "label-text"), "费用（元）")
                        )),
                        _cE("input", _uM("type" to "digit", "modelValue" to formTripPrice.value, "onInput" to fun(event: UniInputEvent){
                            // The digit keyboard narrows what can be typed, but the value stays a
                            // string until validateForm and handlePublish parse it.
                            formTripPrice.value = event.detail.value
                        }
                        , "placeholder" to "请输入价格", "class" to "form-input"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label required"), _uA(
                            _cE("text", _uM("class" to "label-text"), "出发")
                        )),
                        _cE("view", _uM("class" to "select-input", "onClick" to openCityPicker), _uA(
                            _cE("text", _uM("class" to _nC(if (hasDepartureCity.value) "input-text" else "placeholder-text")), _tD(departureCityText.value), 3)
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label"), _uA(
                            _cE("text", _uM("class" to "label-text"), "类型")
                        )),
                        _cE("view", _uM("class" to "type-buttons"), _uA(
                            _cE("view", _uM("onClick" to fun(){
                                // The first button sets code 20; its active styling is tested
                                // against the same number.
                                setLineType(20)
                            }
                            , "class" to _nC(_uA(
                                "type-btn",
                                if (numberEquals(formLineType.value, 20)) "type-btn-active" else "type-btn-inactive"
                            ))), _uA(
                                _cE("text", _uM("class" to _nC(if (numberEquals(formLineType.value, 20)) "type-text-active" else "type-text-inactive")), "自由行", 2)
                            ), 10, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("onClick" to fun(){
                                // The second button sets code 10; only one of the two codes can be
                                // active at a time because both write the same ref.
                                setLineType(10)
                            }
                            , "class" to _nC(_uA(
                                "type-btn",
                                if (numberEquals(formLineType.value, 10)) "type-btn-active" else "type-btn-inactive"
                            ))), _uA(
                                _cE("text", _uM("class" to _nC(if (numberEquals(formLineType.value, 10)) "type-text-active" else "type-text-inactive")), "组团游", 2)
                            ), 10, _uA(
                                "onClick"
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label"), _uA(
                            _cE("text", _uM("class" to "label-text"), "时间")
                        )),
                        _cE("view", _uM("class" to "select-input", "onClick" to openDatePicker), _uA(
                            _cE("text", _uM("class" to _nC(if (hasDate.value) "input-text" else "placeholder-text")), _tD(dateText.value), 3)
                        ))
                    )),
                    _cE("view", _uM("class" to "form-item"), _uA(
                        _cE("view", _uM("class" to "form-label"), _uA(
                            _cE("text", _uM("class" to "label-text"), "详情")
                        )),
                        _cE("view", _uM("class" to "detail-buttons"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(detailTabs.value, fun(tab, index, __index, _cached): Any {
                                // Each tab passes its own label to onDetailClick, which maps it to
                                // a type code; the labels come from detailTabs in order.
                                return _cE("view", _uM("onClick" to fun(){
                                    onDetailClick(tab)
                                }
                                , "class" to "detail-btn", "key" to index), _uA(
                                    _cE("text", _uM("class" to "detail-btn-text"), _tD(tab), 1),
                                    _cE("text", _uM("class" to "detail-arrow"), "›")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128)
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-btn", "onClick" to handlePublish), _uA(
                        _cE("text", _uM("class" to "submit-text"), "确定")
                    )),
                    _cV(unref(GenComponentsCityPickerIndexClass), _uM("show" to cityPickerShow.value, "model-value" to formLineAddress.value, "onUpdate:show" to onCityPickerShowUpdate, "onChange" to onCityChanged), null, 8, _uA(
                        "show",
                        "model-value"
                    )),
                    if (datePickerShow.value) {
                        // The mask covers the screen while datePickerShow is true; tapping it
                        // outside the container closes the picker.
                        _cE("view", _uM("key" to 0, "class" to "date-picker-mask", "onClick" to closeDatePicker), _uA(
                            _cE("view", _uM("class" to "date-picker-container", "onClick" to withModifiers(fun(){}
                            , _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "date-picker-header"), _uA(
                                    _cE("text", _uM("class" to "date-picker-title"), "选择日期"),
                                    _cE("text", _uM("class" to "date-picker-close", "onClick" to closeDatePicker), "×")
                                )),
                                _cV(_component_picker, _uM("mode" to "date", "value" to pickerValue.value, "start" to todayDate.value, "end" to yearStartDate.value, "onChange" to onDatePicked), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE("view", _uM("class" to "date-picker-content"), _uA(
                                            _cE("text", _uM("class" to "date-picker-text"), _tD(dateDisplayText.value), 1)
                                        ))
                                    )
                                }
                                ), "_" to 1), 8, _uA(
                                    "value",
                                    "start",
                                    "end"
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        // When the picker is hidden only a comment node is rendered, so the picker
                        // is rebuilt each time it opens.
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        /**
         * Computed on first access and then reused; it combines this page's styles0 with the
         * app-wide GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a fresh map; the lazy styles property reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the render function; values are parsed with
                // _pS, and sizes are given in rpx or as plain numbers.
                return _uM(
                    "page-container" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to "60rpx", "paddingLeft" to "28rpx", "backgroundColor" to "#ffffff", "minHeight" to "2000rpx", "flexDirection" to "column")),
                    "form-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "form-label" to _pS(_uM("width" to "180rpx", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)),
                    "label-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "upload-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "flexWrap" to "wrap")),
                    "upload-box" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "backgroundColor" to "#fafafa", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#d9d9d9", "borderRightColor" to "#d9d9d9", "borderBottomColor" to "#d9d9d9", "borderLeftColor" to "#d9d9d9", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-plus" to _pS(_uM("fontSize" to "80rpx", "color" to "#d9d9d9", "fontWeight" to "normal", "lineHeight" to "80rpx", "marginBottom" to "8rpx")),
                    "upload-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "image-preview-wrapper" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")),
                    "image-preview-item" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "overflow" to "hidden", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "preview-image" to _pS(_uM("width" to "150rpx", "height" to "150rpx")),
                    "remove-btn" to _pS(_uM("position" to "absolute", "top" to "8rpx", "right" to "8rpx", "width" to "40rpx", "height" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.6)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "remove-icon" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold", "lineHeight" to "32rpx")),
                    "upload-box-small" to _pS(_uM("width" to "150rpx", "height" to "150rpx", "backgroundColor" to "#fafafa", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#d9d9d9", "borderRightColor" to "#d9d9d9", "borderBottomColor" to "#d9d9d9", "borderLeftColor" to "#d9d9d9", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-plus-small" to _pS(_uM("fontSize" to "60rpx", "color" to "#d9d9d9", "fontWeight" to "normal", "lineHeight" to "60rpx")),
                    "form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "fontSize" to "28rpx", "color" to "#333333")),
                    "select-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "input-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "placeholder-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "type-buttons" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center")),
                    "type-btn" to _pS(_uM("height" to "52rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")),
                    "type-btn-active" to _pS(_uM("backgroundColor" to "#C6EBFF")),
                    "type-btn-inactive" to _pS(_uM("backgroundColor" to "#F2F2F2")),
                    "type-text-active" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
                    "type-text-inactive" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "detail-buttons" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap")),
                    "detail-btn" to _pS(_uM("height" to "52rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "detail-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")),
                    "detail-arrow" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2", "marginLeft" to "4rpx")),
                    "submit-btn" to _pS(_uM("width" to "654rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "marginTop" to "128rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "400")),
                    "date-picker-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "date-picker-container" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingBottom" to "40rpx")),
                    "date-picker-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "date-picker-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "date-picker-close" to _pS(_uM("fontSize" to "48rpx", "color" to "#999999", "lineHeight" to "48rpx")),
                    "date-picker-content" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "date-picker-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333"))
                )
            }
        /**
         * The page declares no props, emits, injections or local components; the city picker and
         * the native picker are referenced directly in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
