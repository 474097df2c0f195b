/*
 * Builds a page where a signed-in user fills in a guide form: a portrait photo, up to 10 service
 * cities, specialities split into labels and languages, a fee and an introduction. The setup
 * function creates reactive refs, computed values for the view, and closures that edit the refs,
 * then returns a render function that rebuilds the view tree from them. onLoad runs setupInit,
 * which subscribes to the "onCitySelected" event, checks login and starts location lookup. It then
 * settles guideKid from the URL or the user id and calls refreshAll, which hands the refs to the
 * fetch helpers. onShow reruns refreshAll on later returns, except right after the city picker.
 * handlePublish passes the whole form to submitGuide, and onUnmounted removes the one city
 * listener this page added.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesIndexComponentsAddGuide : Page {
    /**
     * Only forwards the instance and renderer to Page; all page state lives in the closures built
     * by setup, not in class fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object{
        /**
         * Runs once per page instance, so every ref and closure below is private to that instance;
         * the lambda it returns is called again on each render and reads the refs' .value, which
         * is what makes edits show up on screen.
         */
        var setup = fun(__props: GenPagesIndexComponentsAddGuide): Any {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesIndexComponentsAddGuide;
            val _cache = __ins.renderCache;
            // Read once at setup and not updated later; the nav bar uses it as top padding and the
            // scroll view as top margin, statusBarHeight plus 44 px, so content starts below the
            // fixed bar.
            val statusBarHeight = getPageStatusBarHeight();
            // 从 JSON 对象中读取字段并转为字符串，读取失败时返回空串
            val getField = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return "";
                }
                try {
                    // The JSON round trip turns whatever object was passed into a plain
                    // UTSJSONObject that get can read; a throw anywhere here is swallowed and the
                    // function falls through to return "".
                    val parsed = JSON.parse(JSON.stringify(obj)) as UTSJSONObject;
                    val value = parsed.get(key);
                    // A missing key and a value whose string form is empty both come back as "",
                    // so callers cannot tell absent from blank; any other value is returned in its
                    // string form, so a number field comes back as text.
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10);
                    }
                }
                catch (e: Throwable) {}
                return "";
            }
            ;
            // 获取当前登录用户ID
            val getCurrentUserId = fun(): String {
                // Callers treat "" as no user; setupInit, refreshAll and onLoad all test for that
                // empty string.
                return getCurrentUserIdReliable();
            }
            ;
            // 检查用户是否已登录
            val checkUserLogin = fun(): Boolean {
                // setupInit checks this first and then checks getCurrentUserId separately, so a
                // user who counts as logged in but has no id is still sent to the login page.
                return checkUserLoginReliable();
            }
            ;
            // ==================== 数据 ====================
            val userId = ref("");
            /**
             * 形象照 URL
             */
            val guideImageUrl = ref("");
            /**
             * 费用
             */
            val fee = ref("");
            /**
             * 服务介绍
             */
            val intro = ref("");
            /**
             * 提交的标签 ID 列表
             */
            val labels = ref(UTSArray<String>());
            /**
             * 提交的语言 ID 列表
             */
            val languages = ref(UTSArray<String>());
            /**
             * 已选择的城市列表（最多 10 个）
             */
            val cities = ref(UTSArray<String>());
            /**
             * 签约向导的 kid
             */
            val guideKid = ref("");
            /**
             * 所有已添加的标签+语言
             */
            val specialities = ref(UTSArray<SpecialityItemData>());
            /**
             * 是否已完成
             */
            val done = ref(false);
            /**
             * 是否正在上传
             */
            val uploading = ref(false);
            /**
             * 是否正在提交
             */
            val submitting = ref(false);
            // 首次加载标记（onLoad 会处理首次加载，避免与 onShow 重复）
            val firstShow = ref(true);
            // 从城市选择页返回时的标志，避免覆盖选中的城市
            val cityJustSelected = ref(false);
            // 定位信息
            /**
             * 纬度
             */
            val latitude = ref(0 as Any);
            /**
             * 经度
             */
            val longitude = ref(0 as Any);
            // ==================== 计算属性 ====================
            // 是否已上传形象照
            val hasImage = computed<Boolean>(fun(): Boolean {
                // True for any non-empty URL; the view uses it to choose between the preview and
                // the dashed placeholder, and both of them open chooseAndUpload, so tapping the
                // preview replaces the photo.
                try {
                    return guideImageUrl.value != null && guideImageUrl.value != "";
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            /**
             * 介绍字符数（用于右下角字符计数）
             */
            val descLength = computed<Number>(fun(): Number {
                try {
                    if (intro.value != null) {
                        // Feeds the counter under the textarea, shown as the length followed by
                        // "/500", and the colour rule in charCountClass.
                        return intro.value.length;
                    }
                }
                catch (e: Throwable) {}
                return 0;
            }
            );
            /**
             * 按钮文字（submitting 提示优先级最高）
             */
            val btnText = computed<String>(fun(): String {
                try {
                    // submitting is checked before done, so while a request is in flight the label
                    // reads "提交中..." even in update mode; with neither flag set it falls back to
                    // "确定".
                    if (submitting.value) {
                        return "提交中...";
                    }
                    if (done.value) {
                        return "完成";
                    }
                }
                catch (e: Throwable) {}
                return "确定";
            }
            );
            /**
             * 字数统计颜色（达到最大长度变红）
             */
            val charCountClass = computed<String>(fun(): String {
                // The red warning class turns on at GUIDE_CONTENT_MAX_LENGTH, not at the literal
                // 500 used by the textarea maxlength and the counter text, so the two limits are
                // kept in separate places.
                if (descLength.value >= GUIDE_CONTENT_MAX_LENGTH) {
                    return "char-count char-count-warning";
                }
                return "char-count";
            }
            );
            // 底部按钮 class（提交中显示禁用样式）
            val btnClass = computed<String>(fun(): String {
                // Only the class changes here; the click handler stays bound to handlePublish,
                // which also receives the submitting ref.
                if (submitting.value) {
                    return "btn btn-disabled";
                }
                return "btn";
            }
            );
            // ==================== 方法 ====================
            // 擅长项的渲染 key（无 kid 时使用下标）
            val specialityKey = fun(item: SpecialityItemData, index: Number): String {
                // A non-empty kid is used as the list key as it is; otherwise the index becomes
                // the key, so an item with no kid at index 2 gets the key "2".
                if (item.kid != "") {
                    return item.kid;
                }
                return index.toString(10);
            }
            ;
            // 将数组或逗号分隔的字符串解析为字符串列表
            val parseList = fun(raw: Any?): UTSArray<String> {
                // Always returns a new array; null input, an empty string or any thrown error all
                // produce an empty list rather than a failure.
                val result = UTSArray<String>();
                if (raw != null) {
                    try {
                        // Array input: each element's string form is kept as it is, without
                        // trimming, and null or empty elements are skipped; only the string branch
                        // below trims.
                        if (UTSArray.isArray(raw)) {
                            val list = raw as UTSArray<UTSJSONObject>;
                            var i: Number = 0;
                            while (i < list.length) {
                                val item: UTSJSONObject? = list[i];
                                if (item != null && item.toString() != "") {
                                    result.push(item.toString());
                                }
                                i = i + 1;
                            }
                        } else {
                            // Any non-array value is read through its string form and treated as a
                            // comma-separated list.
                            val text = raw.toString(10);
                            if (text != "") {
                                // Example: " a, ,b " splits into " a", " " and "b "; trimming
                                // drops the blank part, giving ["a","b"].
                                val parts = text.split(",");
                                var i: Number = 0;
                                while (i < parts.length) {
                                    val part = parts[i];
                                    if (part != null && part.trim() != "") {
                                        result.push(part.trim());
                                    }
                                    i = i + 1;
                                }
                            }
                        }
                    }
                    catch (e: Throwable) {}
                }
                return result;
            }
            ;
            // 从 specialities 中提取标签和语言 ID，供提交使用
            val syncLabelsAndLanguages = fun() {
                // Both lists are rebuilt from scratch on every call, so labels and languages
                // always mirror specialities. Items with an empty kid or an itemType other than
                // "label" or "language" are dropped. Example: label kid "1", language kid "",
                // language kid "7" gives labels ["1"] and languages ["7"].
                val labelIds = UTSArray<String>();
                val languageIds = UTSArray<String>();
                val list = specialities.value;
                var i: Number = 0;
                while (i < list.length) {
                    val item = list[i];
                    if (item.itemType == "label" && item.kid != "") {
                        labelIds.push(item.kid);
                    } else if (item.itemType == "language" && item.kid != "") {
                        languageIds.push(item.kid);
                    }
                    i = i + 1;
                }
                // New arrays are assigned rather than mutating the old ones, so anything reading
                // labels or languages sees a fresh value.
                labels.value = labelIds;
                languages.value = languageIds;
            }
            ;
            // 从 specialities 列表中移除指定项
            val removeSpeciality = fun(kid: String) {
                // 重建数组，去掉指定 kid 的项
                val newList = UTSArray<SpecialityItemData>();
                // Every item whose kid equals the argument is left out, so duplicates go together;
                // the kept items stay in their old order in a new array.
                val list = specialities.value;
                var i: Number = 0;
                while (i < list.length) {
                    val item = list[i];
                    if (item.kid != kid) {
                        newList.push(item);
                    }
                    i = i + 1;
                }
                specialities.value = newList;
                // Must run after specialities is reassigned so that labels and languages, which
                // submitGuide receives, no longer contain the removed kid.
                syncLabelsAndLanguages();
            }
            ;
            // 加载签约向导信息
            val loadGuideInfo = fun(isUpdate: String): UTSPromise<Unit> {
                // wrapUTSPromise turns the suspend block into a promise; refreshAll does not await
                // it, so guide info and specialities load at the same time.
                return wrapUTSPromise(suspend {
                    // The helper gets the refs themselves, not their current values, together with
                    // parseList, syncLabelsAndLanguages and getField; isUpdate carries guideKid,
                    // which is the URL kid or the user id.
                    fetchGuideInfo(getCurrentUserId, isUpdate, userId, guideImageUrl, fee, intro, cities, parseList, specialities, syncLabelsAndLanguages, getField);
                }
                );
            }
            ;
            // 加载已添加的擅长
            val loadSpecialities = fun(kid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // refreshAll passes the current user id as kid here, not guideKid.
                    fetchSpecialities(kid, specialities, syncLabelsAndLanguages, getField);
                }
                );
            }
            ;
            // 返回
            val navigateBack = fun(){
                // null options means default back navigation.
                uni_navigateBack(null);
            }
            ;
            // Shows no confirmation itself; the only caller is the modal in
            // confirmRemoveSpeciality, and removeSpeciality is passed along as the callback for
            // the local list.
            val doDeleteSpeciality = fun(item: SpecialityItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    requestDeleteSpeciality(getCurrentUserId, item, removeSpeciality);
                }
                );
            }
            ;
            // 确认移除已添加的擅长
            val confirmRemoveSpeciality = fun(item: SpecialityItemData){
                // 有 kid 的条目：弹窗确认后删除
                if (item.kid != "") {
                    // The item name is wrapped in quotes inside the prompt, and deletion starts
                    // only when the user confirms.
                    uni_showModal(ShowModalOptions(title = "提示", content = "确定移除\"" + item.name + "\"吗？", success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            doDeleteSpeciality(item);
                        }
                    }
                    ));
                }
            }
            ;
            // 确认移除已选城市
            val removeCity = fun(city: String, index: Number){
                uni_showModal(ShowModalOptions(title = "提示", content = "确定移除\"" + city + "\"吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        // The index was captured when the chip was rendered; the array is spliced
                        // in place and the same reference is assigned back to cities.value.
                        val list = cities.value;
                        // Removes exactly one entry: ["A","B","C"] with index 1 becomes ["A","C"].
                        list.splice(index, 1);
                        cities.value = list;
                    }
                }
                ));
            }
            ;
            // 打开擅长设置页面（未登录时先跳转登录）
            val onPickCityOrLogin = fun(){
                // When not logged in, a toast shows and the login page opens after 1000 ms; the
                // return keeps the speciality page from opening as well.
                if (!checkUserLogin()) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                    }
                    , 1000);
                    return;
                }
                // On return from this page onShow calls refreshAll, unless cityJustSelected is
                // set, and that reload brings back the current specialities.
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/profile/fortes"));
            }
            ;
            // 上传形象照
            val uploadImage = fun(filePath: String){
                // Blocks a second upload while one is running; both the then and the catch
                // branches clear the flag again.
                if (uploading.value) {
                    return;
                }
                uploading.value = true;
                // The uploader is given a no-op progress callback.
                val onProgress = fun(progress: Number){};
                // "guide" goes to the uploader as its second argument, and the result arrives as a
                // nullable JSON object.
                getCosUploader().uploadImage(filePath, "guide", onProgress).then(fun(data: UTSJSONObject?){
                    // A null result shows no toast; control goes straight on to clearing
                    // uploading.
                    if (data != null) {
                        var isSuccess = false;
                        var compressedUrl = "";
                        var originalUrl = "";
                        try {
                            // Success counts only when the string form of "success" is exactly
                            // "true": boolean true passes, but "1" or a missing key does not.
                            val resultObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject;
                            val successValue = resultObj.get("success");
                            isSuccess = successValue != null && successValue.toString(10) == "true";
                            val dataObj = resultObj.get("data");
                            if (dataObj != null) {
                                // The nested "data" object is round-tripped again so its URL
                                // fields can be read with get.
                                val parsedDataObj = JSON.parse(JSON.stringify(dataObj)) as UTSJSONObject;
                                val compressedValue = parsedDataObj.get("compressedUrl");
                                compressedUrl = if (compressedValue != null && compressedValue.toString(10) != "") {
                                    compressedValue.toString(10);
                                } else {
                                    "";
                                }
                                val originalValue = parsedDataObj.get("originalUrl");
                                originalUrl = if (originalValue != null && originalValue.toString(10) != "") {
                                    originalValue.toString(10);
                                } else {
                                    "";
                                }
                            }
                        }
                        catch (e: Throwable) {
                            console.error("解析上传结果失败:", e);
                        }
                        // compressedUrl wins over originalUrl. If the upload reports success but
                        // both URLs are empty, the old image stays while the success toast still
                        // shows.
                        if (isSuccess) {
                            if (compressedUrl != "") {
                                guideImageUrl.value = compressedUrl;
                            } else if (originalUrl != "") {
                                guideImageUrl.value = originalUrl;
                            }
                            uni_showToast(ShowToastOptions(title = "上传成功", icon = "success"));
                        } else {
                            uni_showToast(ShowToastOptions(title = "上传失败", icon = "none"));
                        }
                    }
                    // Runs for null and non-null results alike, so the button becomes usable again
                    // after every resolved upload.
                    uploading.value = false;
                }
                ).`catch`(fun(e: Any?){
                    // 鉴权错误不弹错误提示
                    if (!isAuthError(e as Any)) {
                        handlePageError(e, "形象照上传", null);
                    }
                    // Cleared on rejection as well, so the user can retry.
                    uploading.value = false;
                }
                );
            }
            ;
            // 选择图片并上传
            val chooseAndUpload = fun(){
                // The camera and album permission prompt comes first: a false result ends quietly,
                // and a rejected promise is routed to handleSilentError.
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean){
                    if (!granted) {
                        return;
                    }
                    // Asks for one compressed image from the album or the camera.
                    uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA(
                        "compressed"
                    ), sourceType = _uA(
                        "album",
                        "camera"
                    ), success = fun(res){
                        if (res != null) {
                            // The result is round-tripped to read tempFilePaths generically; only
                            // the first path is used, and only when it is non-empty.
                            val resultObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                            val tempFilePaths = resultObj.get("tempFilePaths");
                            if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
                                val pathsList = tempFilePaths as UTSArray<String>;
                                if (pathsList.length > 0) {
                                    val imagePath: String = pathsList[0];
                                    if (imagePath.toString() != "") {
                                        uploadImage(imagePath.toString());
                                    }
                                }
                            }
                        }
                    }
                    ));
                }
                ).`catch`(fun(e: Any?){
                    handleSilentError(e as Any, "请求相机相册权限");
                }
                );
            }
            ;
            // 打开城市选择页
            val pickCity = fun(){
                // Set before navigating so that the next onShow skips refreshAll; the picked city
                // comes back through the "onCitySelected" event and addCity, not through a reload.
                cityJustSelected.value = true;
                // 跳转到城市选择页
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/citySelect/index"));
            }
            ;
            /**
             * 添加城市（由城市选择页面的事件回调调用）
             */
            val addCity = fun(cityName: String?){
                // A null name becomes "", and surrounding whitespace is trimmed before every check
                // below.
                val trimmedCity = if (cityName != null) {
                    cityName.trim();
                } else {
                    "";
                }
                // Empty names and "全部" are ignored without any message.
                if (trimmedCity == "" || trimmedCity == "全部") {
                    return;
                }
                val list = cities.value;
                var i: Number = 0;
                // The duplicate check is an exact string match after trimming; a duplicate returns
                // without a toast.
                while (i < list.length) {
                    if (list[i] == trimmedCity) {
                        return;
                    }
                    i = i + 1;
                }
                // The limit is checked after the duplicate test: with 10 cities, picking a new one
                // shows the toast, while picking one already in the list returns quietly.
                if (list.length >= 10) {
                    uni_showToast(ShowToastOptions(title = "最多选择 10 个城市", icon = "none"));
                    return;
                }
                // Pushes onto the existing array and assigns it back to cities.value.
                list.push(trimmedCity);
                cities.value = list;
            }
            ;
            // 验证表单数据
            val validationMessage = fun(): String {
                // Rules run in order and the first failure's message is returned; "" means valid.
                // Example: no photo and no cities returns only "请上传形象照".
                if (guideImageUrl.value == "") {
                    return "请上传形象照";
                }
                if (numberEquals(cities.value.length, 0)) {
                    return "请选择城市";
                }
                if (fee.value == "") {
                    return "请输入服务费用";
                }
                // parseFloat reads a leading number, so "12.5" passes. "abc" gives NaN and "0" or
                // "-3" are not above zero, so all three get the invalid-amount message.
                val feeNum = parseFloat(fee.value);
                if (isNaN(feeNum) || feeNum <= 0) {
                    return "请输入有效的费用金额";
                }
                // The introduction is trimmed, so text made only of whitespace counts as empty.
                if (intro.value.trim() == "") {
                    return "请输入服务介绍";
                }
                // Checked last; userId stays "" when setupInit returned early because of the login
                // checks.
                if (userId.value == "") {
                    return "用户信息失效，请重新登录";
                }
                return "";
            }
            ;
            // 底部按钮点击
            val handlePublish = fun(): UTSPromise<Unit> {
                // All form refs go to submitGuide together with the validation function and the
                // location refs; submitting and done go along as refs as well.
                return wrapUTSPromise(suspend {
                    submitGuide(submitting, validationMessage, specialities, latitude, longitude, done, userId, guideImageUrl, cities, fee, intro, labels, languages);
                }
                );
            }
            ;
            // onLoad/onShow 刷新
            val refreshAll = fun(){
                // Specialities load whenever a user id exists, while guide info loads only when
                // guideKid is non-empty; neither call is awaited.
                val currentUserId = getCurrentUserId();
                if (currentUserId != "") {
                    loadSpecialities(currentUserId);
                }
                val kid = guideKid.value;
                if (kid != "") {
                    loadGuideInfo(kid);
                }
            }
            ;
            // 加载定位信息
            val loadLocation = fun(){
                // A resolved location writes latitude and longitude separately, and each axis is
                // written only when it is non-zero.
                getLocationInfo().then(fun(location: LocationResult){
                    console.log("📍 [addGuide] 定位回调, latitude:", location.latitude, "longitude:", location.longitude);
                    // A zero from the callback never overwrites the stored value, which starts at
                    // 0; a fix of 31.2 and 0 updates only latitude.
                    if (!numberEquals(location.latitude, 0)) {
                        latitude.value = location.latitude;
                    }
                    if (!numberEquals(location.longitude, 0)) {
                        longitude.value = location.longitude;
                    }
                    console.log("📍 [addGuide] 获取当前位置成功:", latitude.value, longitude.value);
                }).`catch`(fun(error: Any?){
                    console.log("⚠️ [addGuide] 获取当前位置失败:", error);
                });
            }
            ;
            // Keeps the exact handler passed to uni__on so onUnmounted can hand the same reference
            // to uni__off.
            var cityListener: Any? = null;
            // Called at the start of onLoad; the subscription happens before the login checks, so
            // the listener exists even when the user is sent to the login page.
            val setupInit = fun(){
                // 初始化页面布局
                initPageLayout();
                // 监听城市选择页发出的事件，页面卸载时取消监听
                uni__on("onCitySelected", (fun(data: UTSJSONObject?){
                    // The payload is round-tripped and its "city" field goes to addCity; a null
                    // payload is ignored and a parse error is only logged.
                    if (data != null) {
                        try {
                            val cityData = JSON.parse(JSON.stringify(data)) as UTSJSONObject;
                            val city = cityData.get("city");
                            if (city != null) {
                                // The value is passed in its string form, and addCity does the
                                // trimming, the filtering and the 10-city limit.
                                addCity(city.toString(10));
                            }
                        }
                        catch (e: Throwable) {
                            console.error("解析城市选择数据失败:", e);
                        }
                    }
                }).also { cityListener = it }
                );
                // 1. 登录检查
                val isLoggedIn = checkUserLogin();
                // When not logged in: a toast, then the login page after 1000 ms; the return skips
                // setting userId and loading location.
                if (!isLoggedIn) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                    }
                    , 1000);
                    // This return leaves only setupInit; onLoad still goes on to work out guideKid
                    // afterwards.
                    return;
                }
                // 2. 获取用户ID
                val currentUserId = getCurrentUserId();
                // The same redirect is used when login is reported but the id is empty.
                if (currentUserId == "") {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                    }
                    , 1000);
                    return;
                }
                // The only place userId is set, and it happens only after both checks pass.
                userId.value = currentUserId;
                // 3. 加载定位
                loadLocation();
            }
            ;
            // 页面初始化
            onLoad(fun(options: OnLoadOptions){
                // Runs first, so the city listener and userId are in place before refreshAll
                // starts.
                setupInit();
                // 处理可选的 kid 参数（用于更新模式）
                var kidFromUrl = "";
                if (options != null) {
                    // The options are round-tripped to read the optional "kid" parameter, and an
                    // empty value is treated as absent.
                    val kidStr = (JSON.parse(JSON.stringify(options)) as UTSJSONObject).get("kid");
                    kidFromUrl = if (kidStr != null && kidStr.toString(10) != "") {
                        kidStr.toString(10);
                    } else {
                        "";
                    }
                }
                // 使用 URL 参数中的 kid 或当前用户 ID
                var isUpdate = kidFromUrl;
                // With no kid in the URL the user's own id is used: no kid and user "u1" gives
                // guideKid "u1". With no kid and no user, guideKid is "" and nothing loads.
                if (isUpdate == "") {
                    isUpdate = getCurrentUserId();
                }
                guideKid.value = isUpdate;
                if (isUpdate != "") {
                    // 已有向导记录，按钮显示“完成”
                    done.value = true;
                    refreshAll();
                }
            }
            );
            // 监听从其他页面返回时的数据更新
            onShow(fun(){
                // onLoad has already loaded the data, so the first onShow only clears the flag;
                // firstShow never becomes true again.
                if (firstShow.value) {
                    firstShow.value = false;
                    console.log("ℹ️ [addGuide] 首次 onShow，跳过刷新（onLoad 已加载）");
                    return;
                }
                console.log("🔄 [addGuide] 从其他页面返回，刷新数据");
                // 如果是从城市选择页面返回，不刷新数据，避免覆盖选中的城市
                if (cityJustSelected.value) {
                    cityJustSelected.value = false;
                    console.log("ℹ️ [addGuide] 从城市选择返回，跳过刷新以保留选中的城市");
                    return;
                }
                // Any other return, such as from the speciality page, reloads specialities and
                // guide info.
                refreshAll();
            }
            );
            // 清理全局事件监听
            onUnmounted(fun(){
                // Only this page's handler is turned off (the home page listens to the same event).
                uni__off("onCitySelected", cityListener);
            }
            );
            // Render function: each call reads the refs and computed values fresh, so any change
            // to them rebuilds the nodes below.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    // ===== 头部背景 =====
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4 /* STYLE */)
                    ), 4 /* STYLE */),
                    // ===== 自定义导航栏 =====
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(statusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBack), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to 22, "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "\u6dfb\u52a0\u5411\u5bfc"),
                            _cE("view", _uM("class" to "nav-action"))
                        ))
                    ), 4 /* STYLE */),
                    // ===== 页面内容 =====
                    _cE("scroll-view", _uM("class" to "add-guide-page", "style" to _nS(_uM("marginTop" to (unref(statusBarHeight) + 44 + "px"))), "scroll-y" to "true"), _uA(
                        // 形象照模块
                        _cE("view", _uM("class" to "section"), _uA(
                            // 模块标题
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "camera-filled", "size" to 20, "color" to unref(currentTheme).primaryColor), null, 8 /* PROPS */, _uA(
                                    "color"
                                )),
                                _cE("text", _uM("class" to "section-title-text"), "形象照")
                            )),
                            // 模块内容
                            _cE("view", _uM("class" to "section-body"), _uA(
                                _cE("view", _uM("class" to "upload-area"), _uA(
                                    if (hasImage.value) {
                                        // 有图片时显示预览
                                        _cE("view", _uM(
                                            "key" to 0,
                                            "class" to "upload-preview",
                                            "onClick" to chooseAndUpload
                                        ), _uA(
                                            _cE("image", _uM(
                                                "src" to guideImageUrl.value,
                                                "class" to "preview-image",
                                                "mode" to "aspectFill"
                                            ), null, 8 /* PROPS */, _uA(
                                                "src"
                                            ))
                                        ))
                                    } else {
                                        // 无图片时显示上传占位
                                        _cE("view", _uM(
                                            "key" to 1,
                                            "class" to "upload-placeholder",
                                            "onClick" to chooseAndUpload
                                        ), _uA(
                                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "camera-filled", "size" to 48, "color" to "#c0c4cc")),
                                            _cE("text", _uM("class" to "upload-desc"), "上传形象照")
                                        ))
                                    }
                                )),
                                _cE("text", _uM("class" to "upload-tip"), "建议上传清晰的个人照片，支持 jpg、png，大小不超过 5MB")
                            ))
                        )),
                        // ===== 城市模块 =====
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "location-filled", "size" to 20, "color" to unref(currentTheme).primaryColor), null, 8 /* PROPS */, _uA(
                                    "color"
                                )),
                                _cE("text", _uM("class" to "section-title-text"), "城市")
                            )),
                            _cE("view", _uM("class" to "section-body"), _uA(
                                _cE("view", _uM("class" to "city-tags"), _uA(
                                    // 已选城市标签（点击可删除）
                                    _cE(Fragment, null, RenderHelpers.renderList(cities.value, fun(city, index, loopIndex, cached): Any? {
                                        // Chips are keyed by position; after a removal the
                                        // remaining chips take new indexes.
                                        return _cE("view", _uM(
                                            "key" to index,
                                            "class" to "city-chip",
                                            "onClick" to fun(){
                                                // Each chip captures its own city and index for the
                                                // remove prompt.
                                                removeCity(city, index);
                                            }
                                        ), _uA(
                                            // 城市名称
                                            _cE("text", _uM("class" to "city-chip-text"), _tD(city), 1 /* TEXT */)
                                        ), 8 /* PROPS */, _uA(
                                            "onClick"
                                        ));
                                    }), 128 /* KEYED_FRAGMENT */),
                                    // 添加城市按钮
                                    _cE("view", _uM(
                                        "class" to "chip-add",
                                        "onClick" to pickCity
                                    ), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "plus", "size" to 20, "color" to "#909399"))
                                    ))
                                ))
                            ))
                        )),
                        // ===== 擅长模块 =====
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "star-filled", "size" to 20, "color" to unref(currentTheme).primaryColor), null, 8 /* PROPS */, _uA(
                                    "color"
                                )),
                                _cE("text", _uM("class" to "section-title-text"), "擅长")
                            )),
                            _cE("view", _uM("class" to "section-body"), _uA(
                                _cE("view", _uM("class" to "speciality-tags"), _uA(
                                    // 已添加的擅长标签（点击可删除）
                                    _cE(Fragment, null, RenderHelpers.renderList(specialities.value, fun(item, index, loopIndex, cached): Any? {
                                        // Keys come from specialityKey: the kid when present,
                                        // otherwise the index as a string.
                                        return _cE("view", _uM(
                                            "key" to specialityKey(item, index),
                                            "class" to "speciality-chip",
                                            "onClick" to fun(){
                                                // For items without a kid this tap does nothing,
                                                // because confirmRemoveSpeciality shows no prompt
                                                // for them.
                                                confirmRemoveSpeciality(item);
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to "speciality-chip-text"), _tD(item.name), 1 /* TEXT */)
                                        ), 8 /* PROPS */, _uA(
                                            "onClick"
                                        ));
                                    }), 128 /* KEYED_FRAGMENT */),
                                    // 添加擅长（跳转擅长设置页）
                                    _cE("view", _uM(
                                        "class" to "chip-add",
                                        "onClick" to onPickCityOrLogin
                                    ), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "plus", "size" to 20, "color" to "#909399"))
                                    ))
                                ))
                            ))
                        )),
                        // ===== 费用模块 =====
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "wallet-filled", "size" to 20, "color" to unref(currentTheme).primaryColor), null, 8 /* PROPS */, _uA(
                                    "color"
                                )),
                                _cE("text", _uM("class" to "section-title-text"), "费用")
                            )),
                            _cE("view", _uM("class" to "section-body"), _uA(
                                _cE("view", _uM("class" to "price-row"), _uA(
                                    _cE("input", _uM(
                                        "type" to "digit",
                                        "modelValue" to fee.value,
                                        "onInput" to fun(e: UniInputEvent){
                                            // The fee is stored as the raw input string; it is
                                            // parsed and checked only in validationMessage.
                                            fee.value = e.detail.value;
                                        },
                                        "placeholder" to "请输入预定金额",
                                        "class" to "price-input"
                                    ), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                        "modelValue",
                                        "onInput"
                                    )),
                                    _cE("text", _uM("class" to "price-unit"), "元")
                                ))
                            ))
                        )),
                        // ===== 介绍模块 =====
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "compose", "size" to 20, "color" to unref(currentTheme).primaryColor), null, 8 /* PROPS */, _uA(
                                    "color"
                                )),
                                _cE("text", _uM("class" to "section-title-text"), "介绍")
                            )),
                            _cE("view", _uM("class" to "section-body"), _uA(
                                _cE("textarea", _uM(
                                    "modelValue" to intro.value,
                                    "onInput" to fun(e: UniInputEvent){
                                        // Every keystroke updates intro, which refreshes
                                        // descLength and so the counter and its colour.
                                        intro.value = e.detail.value;
                                    },
                                    "placeholder" to "请输入介绍",
                                    "class" to "intro-textarea",
                                    "maxlength" to 500
                                ), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                    "modelValue",
                                    "onInput"
                                )),
                                // 字符计数（右下角）
                                _cE("text", _uM("class" to _nC(charCountClass.value)), _tD(descLength.value) + "/500", 3 /* TEXT, CLASS */)
                            ))
                        )),
                        // ===== 底部提交按钮 =====
                        _cE("view", _uM("class" to "btn-container"), _uA(
                            _cE("view", _uM(
                                "class" to _nC(btnClass.value),
                                "onClick" to handlePublish
                            ), _uA(
                                _cE("text", _uM("class" to "btn-text"), _tD(btnText.value), 1 /* TEXT */)
                            ), 2 /* CLASS */)
                        )),
                        // 底部安全留白
                        _cE("view", _uM("class" to "safe-bottom"))
                    ), 4 /* STYLE */)
                ));
            }
            ;
        }
        ;
        /**
         * Built once on first access: this page's styles0 merged with GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ));
        }
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * The page declares no props, emits, injections or registered components; the icon
         * component is referenced directly in the render function.
         */
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * A getter, so each read builds a new map; the lazy styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "position" to "relative")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee", "zIndex" to 1000, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
                    "nav-back" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")),
                    "nav-action" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "add-guide-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx", "width" to "750rpx", "position" to "relative", "zIndex" to 1)),
                    "section" to _pS(_uM("marginBottom" to "32rpx")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0)),
                    "section-title-text" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#3a3a3a", "marginLeft" to "12rpx")),
                    "section-body" to _pS(_uM("marginTop" to "20rpx", "paddingLeft" to "32rpx", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "upload-area" to _pS(_uM("flexDirection" to "column", "alignItems" to "flex-start", "marginBottom" to "12rpx")),
                    "upload-preview" to _pS(_uM("width" to "280rpx", "height" to "280rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f7f7f7", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "upload-placeholder" to _pS(_uM("width" to "280rpx", "height" to "280rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f7f7f7", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc")),
                    "preview-image" to _pS(_uM("width" to "280rpx", "height" to "280rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                    "upload-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "#909399", "marginTop" to "16rpx")),
                    "upload-tip" to _pS(_uM("fontSize" to "24rpx", "color" to "#909399", "lineHeight" to "36rpx")),
                    "city-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "width" to "100%")),
                    "speciality-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "width" to "100%")),
                    "city-chip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "backgroundColor" to "#e6f3ff", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "city-chip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "lines" to 1)),
                    "speciality-chip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "backgroundColor" to "#e6f3ff", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "speciality-chip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "lines" to 1)),
                    "chip-add" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to "72rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#f7f7f7", "marginBottom" to "16rpx")),
                    "price-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "100%", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")),
                    "price-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "fontSize" to "28rpx", "color" to "#3a3a3a")),
                    "price-unit" to _pS(_uM("fontSize" to "28rpx", "color" to "#6a6a6a", "marginLeft" to "16rpx")),
                    "intro-textarea" to _pS(_uM("width" to "100%", "minHeight" to "240rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f7f7f7", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "fontSize" to "28rpx", "color" to "#3a3a3a")),
                    "char-count" to _pS(_uM("marginTop" to "8rpx", "fontSize" to "24rpx", "color" to "#909399", "textAlign" to "right", "alignSelf" to "flex-end")),
                    "char-count-warning" to _pS(_uM("color" to "#e43d33")),
                    "btn-container" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "flexDirection" to "row", "justifyContent" to "center")),
                    "btn" to _pS(_uM("width" to "654rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-disabled" to _pS(_uM("backgroundColor" to "#9bd9f9")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "safe-bottom" to _pS(_uM("height" to "60rpx"))
                );
            }
    }
    /**
     * One speciality entry: an empty kid means no removal prompt and an index-based key, and
     * itemType must be "label" or "language" for syncLabelsAndLanguages to submit it.
     */
    open class SpecialityItemData {
        /**
         * Used as the removal id, the render key and the submitted label or language id.
         */
        var kid: String = "";
        var name: String = "";
        /**
         * Defaults to "label"; syncLabelsAndLanguages ignores any value other than "label" or
         * "language".
         */
        var itemType: String = "label";
        var isCustom: Boolean = false;
    }
}
