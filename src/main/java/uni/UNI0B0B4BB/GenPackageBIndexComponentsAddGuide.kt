/*
 * Builds an editable guide profile page: a photo, up to ten cities, a list of specialities, a fee
 * and an intro of at most 500 characters, then a publish button. The companion `setup` keeps all
 * page state in reactive refs and returns a render function that rebuilds the scroll-view from
 * those refs on each render. `onLoad` resolves which kid the page edits, from the page options or
 * else the current user id. `reload` then fetches specialities and guide info through
 * package-level helpers that are handed the refs to fill, and `onShow` calls `reload` again on
 * every display. Any change to `specialities` has to be followed by `splitSpecialityLists`, so
 * that `labelKids` and `languageKids` stay in step with it. `handlePublish` runs `validateForm`
 * and then hands the refs to `submitGuideB`.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.*
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page object holds no fields of its own. Every piece of state lives in closures that the
 * companion `setup` creates for each instance.
 */
open class GenPackageBIndexComponentsAddGuide : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It creates the refs and handlers, registers the `onLoad`
         * and `onShow` hooks, and returns the render function. The `__props` argument is not read;
         * the instance comes from `getCurrentInstance` instead.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBIndexComponentsAddGuide) -> Any? = fun(__props): Any? {
            // The `!!` throws a NullPointerException if there is no current instance, so this only
            // works while the component is being set up.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPackageBIndexComponentsAddGuide;
            val _cache = __ins.renderCache;
            // Takes the shared `pageStatusBarHeight` ref rather than a copy. The render function
            // uses its value, in px, as the height of the top placeholder view.
            val statusBarHeight: Ref<Number> = pageStatusBarHeight;
            // Reads one field as a string from an object of any concrete class. It does this by
            // round-tripping the object through JSON stringify and parse. The result is "" for a
            // null object, a missing field, a value whose text is empty, or any exception.
            // Example: an object with `kid` = 12 read with "kid" gives "12".
            val readField = fun(obj: Any?, field: String): String {
                if (obj == null) {
                    return "";
                }
                try {
                    // If the parsed value is not a UTSJSONObject, the cast throws, and the empty
                    // catch below turns that into an empty result.
                    val data = JSON.parse(JSON.stringify(obj)) as UTSJSONObject;
                    val value = data.get(field);
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10);
                    }
                }
                catch (e: Throwable) {}
                return "";
            };
            // Thin wrappers over the reliable login helpers. They are kept as function values so
            // they can be passed to helpers such as `loadGuideInfo` and
            // `requestDeleteSpecialityB`, which call them for a fresh id.
            val currentUserId = fun(): String {
                return getCurrentUserIdReliable();
            };
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable();
            };
            // The logged-in user's id. It is set by `initPage`, or by `loadGuideInfo` when still
            // empty, and `validateForm` refuses to publish while it is "".
            val userId: Ref<String> = ref("");
            val avatarUrl: Ref<String> = ref("");
            // Holds the raw text typed into the fee input. It is parsed as a number only inside
            // `validateForm`.
            val fee: Ref<String> = ref("");
            val intro: Ref<String> = ref("");
            // Together with `languageKids`, this list is derived from `specialities` by
            // `splitSpecialityLists`. It is rebuilt from scratch each time and never edited in
            // place.
            val labelKids: Ref<UTSArray<String>> = ref<UTSArray<String>>(_uA());
            val languageKids: Ref<UTSArray<String>> = ref<UTSArray<String>>(_uA());
            // City names in the order they were added. `onCityChange` skips duplicates and stops
            // adding at ten entries.
            val cities: Ref<UTSArray<String>> = ref<UTSArray<String>>(_uA());
            // The kid this page loads and publishes. It comes from the "kid" page option, or else
            // from the current user id.
            val pageKid: Ref<String> = ref("");
            val specialities: Ref<UTSArray<SpecialityItemData>> = ref<UTSArray<SpecialityItemData>>(_uA());
            // Set when a target kid exists at load and after each publish. It only changes the
            // button label.
            val isSaved: Ref<Boolean> = ref(false);
            // Handed to the upload helper; the render function does not read it.
            val isUploading: Ref<Boolean> = ref(false);
            // Blocks re-entry into `handlePublish` and switches the button to its disabled style
            // and "提交中..." label.
            val isSubmitting: Ref<Boolean> = ref(false);
            // Two-way with the city picker. It is passed as its `show` prop and written back
            // through `onUpdate:show` and `onCityChange`.
            val showCityPicker: Ref<Boolean> = ref(false);
            val cityPickerValue: Ref<String> = ref("");
            // Picks between the photo preview and the dashed placeholder in the render function.
            // It is true only for a non-empty `avatarUrl`.
            val hasAvatar: ComputedRef<Boolean> = computed(fun(): Boolean {
                try {
                    val value = avatarUrl.value;
                    if (value != null && value != "") {
                        return true;
                    }
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            // Counts the intro in Kotlin string length, that is UTF-16 units. Example: "你好" counts
            // 2, and an empty intro counts 0.
            val charCount: ComputedRef<Number> = computed(fun(): Number {
                try {
                    val value = intro.value;
                    if (value != null) {
                        return value.length;
                    }
                }
                catch (e: Throwable) {}
                return 0;
            }
            );
            // Submitting takes priority over saved. With both flags true the label is "提交中...";
            // with only `isSaved` it is "完成"; otherwise "确定".
            val submitLabel: ComputedRef<String> = computed(fun(): String {
                try {
                    if (isSubmitting.value) {
                        return "提交中...";
                    }
                    if (isSaved.value) {
                        return "完成";
                    }
                }
                catch (e: Throwable) {}
                return "确定";
            }
            );
            // Turns the counter to the warning style at 450 of the 500 allowed. Example: 449
            // characters keeps "char-count", while 450 adds "char-count-warning", which is red in
            // `styles0`.
            val introClass: ComputedRef<String> = computed(fun(): String {
                if (charCount.value >= 450) {
                    return "char-count char-count-warning";
                }
                return "char-count";
            }
            );
            // Only changes the look of the button. Taps still reach `handlePublish`, which returns
            // early while `isSubmitting` is true.
            val submitClass: ComputedRef<String> = computed(fun(): String {
                if (isSubmitting.value) {
                    return "btn btn-disabled";
                }
                return "btn";
            }
            );
            // Gives each speciality chip a render key: its kid when non-empty, otherwise its
            // position. Example: an item with kid "" at index 3 gets the key "3".
            val specialityKey = fun(item: SpecialityItemData, index: Number): String {
                if (item.kid != "") {
                    return item.kid;
                }
                return index.toString(10);
            };
            // Accepts either an array or a comma-separated string of kids
            val toKidList = fun(value: Any?): UTSArray<String> {
                // In the array branch, each non-null element with non-empty text is kept as is,
                // without trimming. In the string branch, each comma-separated part is trimmed and
                // blank parts are dropped, e.g. "a, b,,c " gives ["a","b","c"]. Any other value
                // goes through its string form. If an exception occurs, whatever was collected
                // before it is returned.
                val list = _uA<String>();
                if (value == null) {
                    return list;
                }
                try {
                    if (UTSArray.isArray(value)) {
                        val items = value as UTSArray<*>;
                        var i: Number = 0;
                        while (i < items.length) {
                            val item = items[i];
                            if (item != null && item.toString(10) != "") {
                                list.push(item.toString(10));
                            }
                            i = i + 1;
                        }
                    } else {
                        val raw = value.toString(10);
                        if (raw == "") {
                            return list;
                        }
                        val parts = raw.split(",");
                        var i: Number = 0;
                        while (i < parts.length) {
                            val item = parts[i];
                            if (item != null && item.trim() != "") {
                                list.push(item.trim());
                            }
                            i = i + 1;
                        }
                    }
                }
                catch (e: Throwable) {}
                return list;
            };
            // Rebuilds both kid lists from `specialities`, keeping their order. Items whose
            // itemType is neither "label" nor "language", or whose kid is empty, go into neither
            // list. Example: [label k1, language k2, label ""] gives labels [k1] and languages
            // [k2].
            val splitSpecialityLists = fun(): Unit {
                val labels = _uA<String>();
                val languages = _uA<String>();
                val items = specialities.value;
                var i: Number = 0;
                while (i < items.length) {
                    val item = items[i];
                    if (item.itemType == "label" && item.kid != "") {
                        labels.push(item.kid);
                    } else if (item.itemType == "language" && item.kid != "") {
                        languages.push(item.kid);
                    }
                    i = i + 1;
                }
                // Whole new arrays are assigned to the refs rather than the old ones being
                // mutated.
                labelKids.value = labels;
                languageKids.value = languages;
            };
            // Keeps every item whose kid differs, so all entries sharing the kid are removed,
            // including duplicates. The filtered result goes into a new array, and then the kid
            // lists are resynced.
            val removeSpecialityByKid = fun(kid: String): Unit {
                val next = _uA<SpecialityItemData>();
                val items = specialities.value;
                var i: Number = 0;
                while (i < items.length) {
                    val item = items[i];
                    if (item.kid != kid) {
                        next.push(item);
                    }
                    i = i + 1;
                }
                specialities.value = next;
                splitSpecialityLists();
            };
            // Does nothing for an empty kid. The local name shadows the package-level
            // `loadGuideInfo`, so the helper must be called fully qualified; an unqualified call
            // would resolve to this lambda. The helper gets the refs to fill, plus `toKidList`,
            // `readField` and `splitSpecialityLists`.
            val loadGuideInfo = fun(kid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (kid == "") {
                        return@w;
                    }
                    if (userId.value == "") {
                        // Fills `userId` from the login helper when the page has not set it yet,
                        // so `validateForm` can pass after a load.
                        userId.value = currentUserId();
                    }
                    uni.UNI0B0B4BB.loadGuideInfo(currentUserId, pageKid, kid, avatarUrl, fee, intro, cities, toKidList, specialities, splitSpecialityLists, readField);
                    // Split again once the helper returns, so the kid lists match whatever
                    // `specialities` now holds.
                    splitSpecialityLists();
                });
            };
            // The parameter `userId` shadows the `userId` ref inside this lambda, so the empty
            // check is on the string argument. The fully qualified call avoids resolving to this
            // local lambda.
            val loadSpecialities = fun(userId: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (userId == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.loadSpecialities(specialities, splitSpecialityLists, userId, readField);
                    splitSpecialityLists();
                });
            };
            // Skips the request when no user id is available. The helper receives
            // `removeSpecialityByKid` as its way to update the local list and the kid lists.
            val doDeleteSpeciality = fun(item: SpecialityItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (currentUserId() == "") {
                        return@w;
                    }
                    requestDeleteSpecialityB(currentUserId, item, removeSpecialityByKid);
                });
            };
            // Items without a kid return before any dialog, so they can't be removed from the
            // page. Deletion starts only when the user confirms; cancelling leaves the list
            // unchanged.
            val confirmRemoveSpeciality = fun(item: SpecialityItemData): Unit {
                if (item.kid == "") {
                    return;
                }
                showModal(ShowModalOptions(title = "提示", content = "确定移除\"" + item.name + "\"吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doDeleteSpeciality(item);
                    }
                }
                ));
            };
            // `index` is the position the chip had when it was rendered. On confirm, one entry at
            // that position is spliced out of the current array, and the same array is assigned
            // back to the ref.
            val confirmRemoveCity = fun(city: String, index: Number): Unit {
                showModal(ShowModalOptions(title = "提示", content = "确定移除\"" + city + "\"吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        val next = cities.value;
                        next.splice(index, 1);
                        cities.value = next;
                    }
                }
                ));
            };
            // Without a login, this shows a toast and opens the login page after 1000 ms.
            // Otherwise it opens the fortes page. When the user comes back, `onShow` runs
            // `reload`, which loads specialities again.
            val onAddSpeciality = fun(): Unit {
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"));
                    }
                    , 1000);
                    return;
                }
                navigateTo(NavigateToOptions(url = "/packageA/my/profile/fortes"));
            };
            // The local name shadows the package-level `uploadImage`, hence the fully qualified
            // call. The helper receives `isUploading` and `avatarUrl` to update.
            val uploadImage = fun(filePath: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI0B0B4BB.uploadImage(isUploading, filePath, avatarUrl);
                });
            };
            // Asks for one compressed image from the album or camera. The result is serialised to
            // JSON to read `tempFilePaths` generically. Only the first non-empty path is uploaded;
            // a missing or empty list does nothing, and there is no fail handler.
            val chooseAvatar = fun(): Unit {
                chooseImage(ChooseImageOptions(count = 1, sizeType = _uA(
                    "compressed"
                ), sourceType = _uA("album", "camera"), success = fun(res){
                    if (res != null) {
                        val data = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                        val up = data.get("tempFilePaths");
                        if (up != null && UTSArray.isArray(up)) {
                            val tempFilePaths = up as UTSArray<Any>;
                            if (tempFilePaths.length > 0) {
                                val firstPath = tempFilePaths[0];
                                if (firstPath.toString(10) != "") {
                                    uploadImage(firstPath.toString(10));
                                }
                            }
                        }
                    }
                }
                ));
            };
            val openCityPicker = fun(): Unit {
                showCityPicker.value = true;
            };
            // Only a Boolean true keeps the picker open. Null, a string "true" or any other value
            // closes it.
            val onUpdateShowCityPicker = fun(value: Any?): Unit {
                showCityPicker.value = value == true;
            };
            // Trims the picked value and ignores "" and "全部". A city already in the list just
            // closes the picker. Otherwise the city is appended in place and the picker closes.
            // Example: [A, B] with " C " picked gives [A, B, C].
            val onCityChange = fun(value: String?): Unit {
                val addr = if (value != null) value.trim() else "";
                if (addr == "" || addr == "全部") {
                    return;
                }
                val next = cities.value;
                var i: Number = 0;
                while (i < next.length) {
                    if (next[i] == addr) {
                        showCityPicker.value = false;
                        return;
                    }
                    i = i + 1;
                }
                // This check comes after the duplicate check, so picking an existing city at the
                // limit still closes the picker. A new city at ten shows a toast and leaves the
                // picker open.
                if (next.length >= 10) {
                    showToast(ShowToastOptions(title = "最多选择 10 个城市", icon = "none"));
                    return;
                }
                next.push(addr);
                cities.value = next;
                showCityPicker.value = false;
            };
            // Returns the first failing message in a fixed order: photo, cities, fee present, fee
            // numeric and positive, intro, user id. "" means the form is valid. Example: fee "abc"
            // parses to NaN and "0" is not positive, so both get the amount message, while "12.5"
            // passes.
            val validateForm = fun(): String {
                if (avatarUrl.value == "") {
                    return "请上传形象照";
                }
                if (numberEquals(cities.value.length, 0)) {
                    return "请选择城市";
                }
                if (fee.value == "") {
                    return "请输入服务费用";
                }
                val feeFloat = parseFloat(fee.value);
                if (isNaN(feeFloat) || feeFloat <= 0) {
                    return "请输入有效的费用金额";
                }
                // An intro of only whitespace counts as empty.
                if (intro.value.trim() == "") {
                    return "请输入服务介绍";
                }
                if (userId.value == "") {
                    return "用户信息失效，请重新登录";
                }
                return "";
            };
            // Returns at once while a submit is running. A validation failure shows its message as
            // a toast and stops. Otherwise `submitGuideB` gets the submit flags, `validateForm`
            // and every field ref.
            val handlePublish = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w;
                    }
                    val message = validateForm();
                    if (message != "") {
                        showToast(ShowToastOptions(title = message, icon = "none"));
                        return@w;
                    }
                    submitGuideB(isSubmitting, validateForm, specialities, isSaved, pageKid, avatarUrl, cities, fee, intro, labelKids, languageKids);
                    // These lines run only if `submitGuideB` returns without throwing. They leave
                    // the button enabled with the "完成" label, whatever the helper set the flags
                    // to.
                    isSaved.value = true;
                    isSubmitting.value = false;
                });
            };
            // Loads the current user's specialities and the guide info for `pageKid`, each skipped
            // when its id is empty. Neither promise is awaited, so `reload` returns before the
            // loads finish.
            val reload = fun(): Unit {
                val userId = currentUserId();
                if (userId != "") {
                    loadSpecialities(userId);
                }
                val kid = pageKid.value;
                if (kid != "") {
                    loadGuideInfo(kid);
                }
            };
            // Lays out the page, then checks the login twice: first `checkUserLogin`, then a
            // non-empty id. Either failure shows a toast and opens the login page after 1000 ms,
            // leaving `userId` as "", which `validateForm` later rejects.
            val initPage = fun(): Unit {
                initPageLayout();
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"));
                    }
                    , 1000);
                    return;
                }
                val uid = currentUserId();
                if (uid == "") {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    setTimeout(fun(){
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"));
                    }
                    , 1000);
                    return;
                }
                userId.value = uid;
            };
            // `initPage` runs first. Even when it redirects to login, the rest of this handler
            // still runs. The options are serialised to JSON to read "kid". Example: with no kid
            // option and current user "u1", `pageKid` becomes "u1" and `reload` runs. If both are
            // empty, nothing is loaded.
            onLoad(fun(options: OnLoadOptions?){
                initPage();
                val kidParam = if (options != null) {
                    val data = JSON.parse(JSON.stringify(options)) as UTSJSONObject;
                    val value = data.get("kid");
                    if (value != null && value.toString(10) != "") {
                        value.toString(10)
                    } else {
                        ""
                    }
                } else {
                    ""
                };
                var targetKid = kidParam;
                if (targetKid == "") {
                    targetKid = currentUserId();
                }
                pageKid.value = targetKid;
                if (targetKid != "") {
                    // With a target kid, the button reads "完成" from the first render.
                    isSaved.value = true;
                    reload();
                }
            }
            );
            // Runs on every display. On the first display it follows `onLoad`, so the loads
            // started there run again.
            onShow(fun(){
                reload();
            }
            );
            // Rebuilds the whole tree from the refs on each call. The tree is a status-bar spacer,
            // then the photo, city, speciality, fee and intro sections, the submit button, a
            // bottom spacer and the city picker.
            return fun(): Any? {
                return _cE("scroll-view", _uM("class" to "add-guide-page", "scroll-y" to "true"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (unref(statusBarHeight) + "px")))), null, 4),
                    _cE("view", _uM("class" to "section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "camera-filled", "size" to 20, "color" to "#2979ff")),
                            _cE("text", _uM("class" to "section-title-text"), "形象照")
                        )),
                        _cE("view", _uM("class" to "section-body"), _uA(
                            _cE("view", _uM("class" to "upload-area"), _uA(
                                if (hasAvatar.value) {
                                    // The preview and the placeholder carry different keys and
                                    // both open `chooseAvatar` on tap, so tapping an existing
                                    // photo replaces it.
                                    _cE("view", _uM("key" to 0, "class" to "upload-preview", "onClick" to chooseAvatar), _uA(
                                        _cE("image", _uM("src" to avatarUrl.value, "class" to "preview-image", "mode" to "aspectFill"), null, 8, _uA(
                                            "src"
                                        ))
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 1, "class" to "upload-placeholder", "onClick" to chooseAvatar), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "camera-filled", "size" to 48, "color" to "#c0c4cc")),
                                        _cE("text", _uM("class" to "upload-desc"), "上传形象照")
                                    ))
                                }
                            )),
                            _cE("text", _uM("class" to "upload-tip"), "建议上传清晰的个人照片，支持 jpg、png，大小不超过 5MB")
                        ))
                    )),
                    _cE("view", _uM("class" to "section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "location-filled", "size" to 20, "color" to "#2979ff")),
                            _cE("text", _uM("class" to "section-title-text"), "城市")
                        )),
                        _cE("view", _uM("class" to "section-body"), _uA(
                            _cE("view", _uM("class" to "city-tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(cities.value, fun(city, index, __index, _cached): Any {
                                    // City chips are keyed by position. Tapping one asks whether
                                    // to remove that city.
                                    return _cE("view", _uM(
                                        "key" to index,
                                        "class" to "city-chip",
                                        "onClick" to fun(){
                                            confirmRemoveCity(city, index);
                                        }
                                    ), _uA(
                                        _cE("text", _uM("class" to "city-chip-text"), _tD(city), 1)
                                    ), 8, _uA(
                                        "onClick"
                                    ));
                                }
                                ), 128),
                                _cE("view", _uM("class" to "chip-add", "onClick" to openCityPicker), _uA(
                                    _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "plus", "size" to 20, "color" to "#909399"))
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "star-filled", "size" to 20, "color" to "#2979ff")),
                            _cE("text", _uM("class" to "section-title-text"), "擅长")
                        )),
                        _cE("view", _uM("class" to "section-body"), _uA(
                            _cE("view", _uM("class" to "speciality-tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(specialities.value, fun(item, index, __index, _cached): Any {
                                    // Tapping a speciality chip goes through the confirm dialog in
                                    // `confirmRemoveSpeciality`.
                                    return _cE("view", _uM(
                                        "key" to specialityKey(item, index),
                                        "class" to "speciality-chip",
                                        "onClick" to fun(){
                                            confirmRemoveSpeciality(item);
                                        }
                                    ), _uA(
                                        _cE("text", _uM("class" to "speciality-chip-text"), _tD(item.name), 1)
                                    ), 8, _uA(
                                        "onClick"
                                    ));
                                }
                                ), 128),
                                _cE("view", _uM("class" to "chip-add", "onClick" to onAddSpeciality), _uA(
                                    _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "plus", "size" to 20, "color" to "#909399"))
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "wallet-filled", "size" to 20, "color" to "#2979ff")),
                            _cE("text", _uM("class" to "section-title-text"), "费用")
                        )),
                        _cE("view", _uM("class" to "section-body"), _uA(
                            _cE("view", _uM("class" to "price-row"), _uA(
                                _cE("input", _uM("type" to "digit", "modelValue" to fee.value, "onInput" to fun(`$event`: UniInputEvent){
                                    // Each input event copies the raw text into `fee`, and
                                    // `modelValue` shows it back. The "digit" type limits the
                                    // keyboard but not what `validateForm` has to parse.
                                    fee.value = `$event`.detail.value;
                                }, "placeholder" to "请输入预定金额", "class" to "price-input"), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                )),
                                _cE("text", _uM("class" to "price-unit"), "元")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "section"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "compose", "size" to 20, "color" to "#2979ff")),
                            _cE("text", _uM("class" to "section-title-text"), "介绍")
                        )),
                        _cE("view", _uM("class" to "section-body"), _uA(
                            _cE("textarea", _uM("modelValue" to intro.value, "onInput" to fun(`$event`: UniInputEvent){
                                // The textarea's `maxlength` of 500 matches the "/500" counter
                                // below it and the threshold in `introClass`.
                                intro.value = `$event`.detail.value;
                            }, "placeholder" to "请输入介绍", "class" to "intro-textarea", "maxlength" to 500), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("text", _uM("class" to _nC(introClass.value)), _tD(charCount.value) + "/500", 3)
                        ))
                    )),
                    _cE("view", _uM("class" to "btn-container"), _uA(
                        _cE("view", _uM(
                            "class" to _nC(submitClass.value),
                            "onClick" to handlePublish
                        ), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(submitLabel.value), 1)
                        ), 2)
                    )),
                    _cE("view", _uM("class" to "safe-bottom")),
                    _cV(unref(GenComponentsCityPickerIndexClass), _uM("show" to showCityPicker.value, "model-value" to cityPickerValue.value, "onUpdate:show" to onUpdateShowCityPicker, "onChange" to onCityChange), null, 8, _uA(
                        "show",
                        "model-value"
                    ))
                ));
            };
        };
        /**
         * Built once on first access by merging this page's `styles0` with `GenApp.styles`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ));
        }
        /**
         * Each access builds a fresh map; the lazy `styles` above keeps the merged result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "add-guide-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")),
                    "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")),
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
                    "city-chip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "backgroundColor" to "#e6f0ff", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "city-chip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#2979ff", "lines" to 1)),
                    "speciality-chip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "backgroundColor" to "#e6f0ff", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "speciality-chip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#2979ff", "lines" to 1)),
                    "chip-add" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to "72rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#f7f7f7", "marginBottom" to "16rpx")),
                    "price-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "100%", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")),
                    "price-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "fontSize" to "28rpx", "color" to "#3a3a3a")),
                    "price-unit" to _pS(_uM("fontSize" to "28rpx", "color" to "#6a6a6a", "marginLeft" to "16rpx")),
                    "intro-textarea" to _pS(_uM("width" to "100%", "minHeight" to "240rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f7f7f7", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "fontSize" to "28rpx", "color" to "#3a3a3a")),
                    "char-count" to _pS(_uM("marginTop" to "8rpx", "fontSize" to "24rpx", "color" to "#909399", "textAlign" to "right", "alignSelf" to "flex-end")),
                    "char-count-warning" to _pS(_uM("color" to "#e43d33")),
                    "btn-container" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "flexDirection" to "row", "justifyContent" to "center")),
                    "btn" to _pS(_uM("width" to "654rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#2979ff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-disabled" to _pS(_uM("backgroundColor" to "#a0cfff")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "safe-bottom" to _pS(_uM("height" to "60rpx"))
                );
            }
        /**
         * The page declares no props, emits, injections or registered components, and it inherits
         * attributes.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
    /**
     * One speciality chip. `kid` keys the chip and identifies it for deletion, and an empty kid
     * makes it impossible to remove. `name` is the chip text. `itemType` "label" or "language"
     * decides which kid list it joins, defaulting to "label". `isCustom` is not read on this page.
     */
    open class SpecialityItemData {
        open var kid: String = "";
        open var name: String = "";
        open var itemType: String = "label";
        open var isCustom: Boolean = false;
    }
}
