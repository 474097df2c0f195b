/*
 * Builds the order review page, where the user rates a finished order from one to five stars and
 * adds tags, text, up to nine photos and an anonymity flag. The setup closure holds every piece of
 * page state in reactive refs that the handlers and the returned render function share. On load,
 * the order id is read from the page options and the order details are loaded into refs. Chosen
 * photos stay as local temp paths until submit, when `uploadAllImages` is handed to
 * `submitAppraise` together with the other refs. The page style table is merged with the app-wide
 * styles the first time it is read.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.*
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab

/**
 * Page component for the review screen. The framework constructs it with the internal component
 * instance and the renderer name, and all behaviour comes from the companion's `setup`.
 */
open class GenPagesTradeAppraiseIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * Runs once for each page instance. It creates the refs, computed values and handler
         * closures, registers the `onLoad` hook and returns the render function. That function
         * runs again whenever a ref it reads changes, so the handlers only need to assign refs for
         * the view to update.
         */
        var setup: (__props: GenPagesTradeAppraiseIndex) -> Any? = fun(__props): Any? {
            var __ins = getCurrentInstance()!!;
            var _ctx = __ins.proxy as GenPagesTradeAppraiseIndex;
            var _cache = __ins.renderCache;
            // The icon address is built once from the bucket constant, so the render function
            // always gets the same string for the start-time icon.
            val COS_BASE_URL = "https://images-" + COS_BUCKET_ID + ".storage.example";
            val startTimeIconUrl = COS_BASE_URL + "/iconImages/order_icon_startTime.png";
            // An empty string means no order is known. `loadOrderInfo` returns without doing
            // anything in that case, and `onLoad` only sets this ref when the page options carry a
            // non-empty id.
            val orderKid = ref("");
            val isSubmitting = ref(false);
            // Starts at the top score of 5. The star row only ever sets it to a value from 1 to 5.
            val rating = ref<Number>(5);
            val reviewContent = ref("");
            // Holds local temp file paths from the image picker, not remote URLs. The photos are
            // uploaded only when `uploadAllImages` runs. The handlers replace this array rather
            // than change it in place, so any earlier snapshot of it stays unchanged.
            val selectedImages = ref(_uA<String>());
            val isAnonymous = ref(false);
            val selectedTags = ref(_uA<String>());
            // A fixed list of eight tag labels, drawn in this order. `selectedTags` holds the
            // chosen subset in the order the user tapped them.
            val tagOptions = ref(_uA<String>("服务态度好", "专业", "准时", "热情", "讲解详细", "路线合理", "性价比高", "值得推荐"));
            // The order-detail refs from here through `lineKid` start empty or at zero. They are
            // passed to the package-level `loadOrderInfo`, and the header and `submitAppraise`
            // read them.
            val orderDesc = ref("");
            val departureTime = ref("");
            val orderImage = ref("");
            val orderName = ref("");
            val orderTime = ref("");
            val orderStatus = ref("");
            val orderType = ref<Number>(0);
            val evaluateUserKid = ref("");
            val lineKid = ref("");
            // Goes back one page. If the framework can't go back and calls the fail callback, it
            // switches to the home tab so the user is never left on this screen.
            val navigateBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pages/index/index"));
                }
                ));
            };
            // Reads one field as a string. It returns "" when the object is null, the key is
            // missing or the value's string form is empty. A number is converted with radix 10, so
            // a stored 42 comes back as "42".
            fun getField(data: UTSJSONObject?, key: String): String {
                if (data == null) {
                    return "";
                }
                val value = data.get(key);
                if (value == null || value.toString(10) == "") {
                    return "";
                }
                return value.toString(10);
            };
            // Skips the load when no order id is set. Otherwise it hands the order-detail refs,
            // `orderKid`, and `getField` (wrapped as a field reader) to the package-level function
            // of the same name. The fully qualified call is needed because this local val shadows
            // that name.
            val loadOrderInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val kid = orderKid.value;
                    if (kid == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.loadOrderInfo(orderName, fun(d: UTSJSONObject, k: String): String { return getField(d, k) }, departureTime, orderImage, orderDesc, evaluateUserKid, lineKid, orderType, orderKid);
                });
            };
            val pickImages = fun() {
                // Asks for camera and album permission before opening the picker. If the user
                // declines, nothing happens. If the permission request itself fails, the error
                // goes to `handleSilentError` and the user is not told.
                requestPermissionTip(PERMISSION_CAMERA_ALBUM).then(fun(granted: Boolean) {
                    if (!granted) {
                        return;
                    }
                    // Caps the picker at the free slots left out of nine. With 3 photos already
                    // chosen, `remain` is 6. The add tile is hidden at 9, so from the UI this is
                    // at least 1.
                    val remain = 9 - (selectedImages.value as UTSArray<String>).length;
                    uni_chooseImage(ChooseImageOptions(count = remain, sizeType = _uA<String>("compressed"), sourceType = _uA<String>("album", "camera"), success = fun(res) {
                        if (res != null) {
                            // The result is turned into a string and parsed back so that
                            // `tempFilePaths` can be read as a plain JSON field. Nothing changes
                            // if that field is missing or is not an array.
                            val resJson = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
                            val paths = resJson.get("tempFilePaths");
                            if (paths != null && UTSArray.isArray(paths)) {
                                val pathArr = paths as UTSArray<String>;
                                // Builds a new array: the existing paths first, then the new ones.
                                // Earlier photos keep their positions, and assigning a fresh array
                                // makes the ref report the change.
                                val arr = _uA<String>();
                                var i: Number = 0;
                                while (i < (selectedImages.value as UTSArray<String>).length) {
                                    arr.push((selectedImages.value as UTSArray<String>)[i]);
                                    i = i + 1;
                                }
                                i = 0;
                                while (i < pathArr.length) {
                                    // Null or empty paths from the picker are dropped, so
                                    // `selectedImages` only ever gains non-empty strings here.
                                    val p = pathArr[i] as String?;
                                    if (p != null && p.toString() != "") {
                                        arr.push(p.toString());
                                    }
                                    i = i + 1;
                                }
                                selectedImages.value = arr;
                            }
                        }
                    }
                    ));
                }).`catch`(fun(err: Any?) {
                    handleSilentError(err as Any, "请求相册权限(评价)");
                });
            };
            // Rebuilds the list without the item at `index`. For example, [a, b, c] with index 1
            // gives [a, c]. An index outside the list leaves an unchanged copy.
            val removeImage = fun(index: Number) {
                val arr = _uA<String>();
                var i: Number = 0;
                while (i < (selectedImages.value as UTSArray<String>).length) {
                    if (!numberEquals(i, index)) {
                        arr.push((selectedImages.value as UTSArray<String>)[i]);
                    }
                    i = i + 1;
                }
                selectedImages.value = arr;
            };
            // Uploads one local file and resolves with its remote URL. The compressed URL is
            // preferred; if it is missing or empty, the original URL is used. Any other outcome
            // rejects.
            val uploadImage = fun(filePath: String): UTSPromise<String> {
                return UTSPromise<String>(fun(resolve, reject){
                    // Upload progress is only logged to the console; the UI does not show it.
                    cosUploader.uploadDynamic(filePath, fun(percent: Number) {
                        console.log("\uD83D\uDCC8 上传进度:", percent.toString(10) + "%");
                    }
                    ).then(fun(result: UTSJSONObject?) {
                        if (result != null) {
                            val resultJson = JSON.parse(JSON.stringify(result)) as UTSJSONObject;
                            val success = resultJson.get("success");
                            // `success` is compared by its string form, so both a boolean true and
                            // the string "true" count as success.
                            if (success != null && success.toString(10) == "true") {
                                val data = resultJson.get("data");
                                if (data != null) {
                                    val urlsJson = JSON.parse(JSON.stringify(data)) as UTSJSONObject;
                                    var imageUrl = "";
                                    val compressedUrl = urlsJson.get("compressedUrl");
                                    if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                        imageUrl = compressedUrl.toString(10);
                                    } else {
                                        val originalUrl = urlsJson.get("originalUrl");
                                        if (originalUrl != null && originalUrl.toString(10) != "") {
                                            imageUrl = originalUrl.toString(10);
                                        }
                                    }
                                    if (imageUrl != "") {
                                        resolve(imageUrl);
                                        return;
                                    }
                                }
                            }
                            // This point is reached when `success` is not true, `data` is missing,
                            // or both URLs are empty. The rejection then carries the uploader's
                            // `error` text if there is any, or a generic failure message.
                            val errMsg = resultJson.get("error");
                            reject(UTSError(if (errMsg != null && errMsg.toString(10) != "") {
                                errMsg.toString(10);
                            } else {
                                "上传失败";
                            }));
                        } else {
                            reject(UTSError("上传失败"));
                        }
                    }).then({}, fun(err: Any?) {
                        reject(if (err != null) {
                            err as UTSError;
                        } else {
                            UTSError("上传失败");
                        });
                    });
                });
            };
            // one filled or empty star for each of the five rating points
            val stars = computed(fun(): UTSArray<String> {
                // Counts from 1 to 5 against the current rating. A rating of 3 gives three filled
                // stars followed by two empty ones.
                val arr = _uA<String>();
                var i: Number = 1;
                while (i <= 5) {
                    if (i <= rating.value) {
                        arr.push("⭐");
                    } else {
                        arr.push("☆");
                    }
                    i = i + 1;
                }
                return arr;
            });
            // Maps the scores 1 to 5 to their labels. Any other value, such as a fractional
            // rating, gives an empty label.
            val ratingLabel = computed(fun(): String {
                val value = rating.value;
                if (numberEquals(value, 1)) {
                    return "非常不满意";
                }
                if (numberEquals(value, 2)) {
                    return "不满意";
                }
                if (numberEquals(value, 3)) {
                    return "一般";
                }
                if (numberEquals(value, 4)) {
                    return "满意";
                }
                if (numberEquals(value, 5)) {
                    return "非常满意";
                }
                return "";
            });
            // Counts the characters typed so far. The textarea's `maxlength` of 500 caps this
            // value, which is shown as "n/500".
            val charCount = computed(fun(): Number {
                return reviewContent.value.length;
            });
            // Decides whether the add tile is drawn. Once nine photos are chosen, the tile
            // disappears and the picker can't be opened from the page.
            val canAddImages = computed(fun(): Boolean {
                return selectedImages.value.length < 9;
            });
            val submitText = computed(fun(): String {
                if (isSubmitting.value) {
                    return "提交中...";
                }
                return "提交评价";
            });
            // Uploads the photos one at a time and in order, waiting for each to finish before
            // starting the next. The returned URLs match the order of the local paths. The loop
            // works on the array that was in the ref when it started. If one upload rejects, the
            // whole promise rejects and the URLs already gathered are not returned.
            val uploadAllImages = fun(): UTSPromise<UTSArray<String>> {
                return wrapUTSPromise(suspend w@{
                    val selectedImagesValue: UTSArray<String> = selectedImages.value as UTSArray<String>;
                    val uploadedUrls = _uA<String>();
                    var index: Number = 0;
                    while (index < selectedImagesValue.length) {
                        val url = await(uploadImage(selectedImagesValue[index]));
                        uploadedUrls.push(url);
                        index = index + 1;
                    }
                    return@w uploadedUrls;
                });
            };
            // Submits only when the review text has at least 5 characters; shorter text returns
            // silently with no message. A submit already in progress is also ignored. The upload
            // function itself is passed to `submitAppraise`, not its result, so no photo is
            // uploaded before that call.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if ((reviewContent.value as String).length < 5) {
                        return@w;
                    }
                    if (isSubmitting.value) {
                        return@w;
                    }
                    submitAppraise(isSubmitting, reviewContent, uploadAllImages, selectedTags, evaluateUserKid, orderKid, rating, orderType, lineKid, isAnonymous);
                });
            };
            // Called from the star row with a value from 1 to 5. The star row, rating label and
            // submit data all read the new value.
            val setRating = fun(star: Number) {
                rating.value = star;
            };
            // Checks for the tag by linear search. The render calls it twice per tag on every
            // pass, once for the box class and once for the text class.
            val isTagSelected = fun(tag: String): Boolean {
                val tags = selectedTags.value as UTSArray<String>;
                var i: Number = 0;
                while (i < tags.length) {
                    if (tags[i] == tag) {
                        return true;
                    }
                    i = i + 1;
                }
                return false;
            };
            // Removes the tag if it is already selected, or appends it if not. Either way a new
            // array is assigned. Starting from [A], toggling B gives [A, B], and toggling A then
            // gives [B].
            val toggleTag = fun(tag: String) {
                val tags = selectedTags.value as UTSArray<String>;
                var foundIndex: Number = -1;
                var i: Number = 0;
                while (i < tags.length) {
                    if (tags[i] == tag) {
                        foundIndex = i;
                        break;
                    }
                    i = i + 1;
                }
                if (foundIndex > -1) {
                    val newTags = _uA<String>();
                    var j: Number = 0;
                    while (j < tags.length) {
                        if (!numberEquals(j, foundIndex)) {
                            newTags.push(tags[j]);
                        }
                        j = j + 1;
                    }
                    selectedTags.value = newTags;
                } else {
                    val newTags = _uA<String>();
                    var j: Number = 0;
                    while (j < tags.length) {
                        newTags.push(tags[j]);
                        j = j + 1;
                    }
                    newTags.push(tag);
                    selectedTags.value = newTags;
                }
            };
            // Flips the anonymity flag that the checkbox shows and that is passed to
            // `submitAppraise`.
            val toggleAnonymous = fun() {
                isAnonymous.value = !(isAnonymous.value) as Boolean;
            };
            // `initPageLayout` runs before anything else. The options are turned into a string and
            // parsed back so keys can be read with `getField`. `orderKid` is preferred and
            // `orderId` is the fallback. `loadOrderInfo` is called even when no id was found, and
            // then it returns at once. Its promise is not awaited.
            onLoad(fun(options: OnLoadOptions?) {
                initPageLayout();
                if (options != null) {
                    val optionsJson = JSON.parse(JSON.stringify(options)) as UTSJSONObject;
                    var orderId = getField(optionsJson, "orderKid");
                    if (orderId == "") {
                        orderId = getField(optionsJson, "orderId");
                    }
                    if (orderId != "") {
                        orderKid.value = orderId;
                    }
                }
                loadOrderInfo();
            }
            );
            // The render function builds the whole page tree each time it runs. The trailing
            // numbers on the nodes are Vue patch flags that tell the renderer which parts can
            // change; 128 marks a keyed list.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass);
                // The navigation bar is fixed and padded down by the status bar height. The scroll
                // view's top margin is that height plus 44, so the content starts just under the
                // bar.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "评价"),
                            _cE("view", _uM("class" to "nav-action"))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px"))), "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "order-row"), _uA(
                                _cE("view", _uM("class" to "order-avatar"), _uA(
                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to orderImage.value, "customSize" to 120, "clickMode" to "none"), null, 8, _uA("url"))
                                )),
                                _cE("view", _uM("class" to "order-info"), _uA(
                                    _cE("text", _uM("class" to "order-name"), _tD(orderName.value), 1),
                                    _cE("text", _uM("class" to "order-desc"), _tD(orderDesc.value), 1),
                                    _cE("view", _uM("class" to "order-time-row"), _uA(
                                        _cE("image", _uM("class" to "time-icon", "src" to startTimeIconUrl, "mode" to "aspectFill")),
                                        _cE("text", _uM("class" to "time-text"), "出发时间：" + _tD(departureTime.value), 1)
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "section-line")),
                                _cE("text", _uM("class" to "section-title"), "服务评分")
                            )),
                            _cE("view", _uM("class" to "rating-stars"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(stars.value, fun(s, i, __index, _cached): Any {
                                    // `i` counts from 0, so tapping the third star (i = 2) sets a
                                    // rating of 3.
                                    return _cE("text", _uM("key" to i, "class" to "star", "onClick" to fun() {
                                        setRating(i + 1);
                                    }), _tD(s), 9, _uA("onClick"));
                                }
                                ), 128)
                            )),
                            _cE("text", _uM("class" to "rating-text"), _tD(ratingLabel.value), 1)
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "section-line")),
                                _cE("text", _uM("class" to "section-title"), "评价标签")
                            )),
                            _cE("view", _uM("class" to "tags-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(tagOptions.value, fun(tag, index, __index, _cached): Any {
                                    // Tags are keyed by position, which stays stable because
                                    // `tagOptions` never changes. The selected classes are
                                    // recomputed on each render through `isTagSelected`.
                                    return _cE("view", _uM("key" to index, "class" to _nC(if (isTagSelected(tag)) "tag-item tag-selected" else "tag-item"), "onClick" to fun() {
                                        toggleTag(tag);
                                    }), _uA(
                                        _cE("text", _uM("class" to _nC(if (isTagSelected(tag)) "tag-text tag-text-selected" else "tag-text")), _tD(tag), 3)
                                    ), 10, _uA("onClick"));
                                }
                                ), 128)
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "section-line")),
                                _cE("text", _uM("class" to "section-title"), "评价内容")
                            )),
                            _cE("textarea", _uM("class" to "content-textarea", "modelValue" to reviewContent.value, "onInput" to fun(e: UniInputEvent) {
                                // The value is bound and written back by hand. Each input event
                                // copies the textarea's current text into `reviewContent`, which
                                // also updates `charCount`.
                                reviewContent.value = e.detail.value;
                            }, "placeholder" to "分享你的服务体验...", "maxlength" to 500), null, 40, _uA("modelValue", "onInput")),
                            _cE("text", _uM("class" to "char-count"), _tD(charCount.value) + "/500", 1)
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "section-line")),
                                _cE("text", _uM("class" to "section-title"), "上传图片")
                            )),
                            _cE("view", _uM("class" to "image-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(selectedImages.value, fun(url, index, __index, _cached): Any {
                                    // Photo tiles are keyed by position. After a removal, the
                                    // later tiles take the keys of the ones before them.
                                    return _cE("view", _uM("key" to index, "class" to "image-item"), _uA(
                                        _cE("image", _uM("class" to "uploaded-image", "src" to url, "mode" to "aspectFill"), null, 8, _uA("src")),
                                        _cE("view", _uM("class" to "delete-btn", "onClick" to fun() {
                                            // The index from the list matches the photo's position
                                            // in `selectedImages`, which is exactly what
                                            // `removeImage` filters on.
                                            removeImage(index);
                                        }), _uA(
                                            _cE("text", _uM("class" to "delete-btn-text"), "✕")
                                        ), 8, _uA("onClick"))
                                    ));
                                }
                                ), 128),
                                if (canAddImages.value) {
                                    // The add tile gets key 0, and its empty branch leaves a
                                    // comment node in the same slot, so the grid keeps the same
                                    // structure as the tile comes and goes.
                                    _cE("view", _uM("key" to 0, "class" to "image-item add-image", "onClick" to pickImages), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "camera", "size" to "48", "color" to "#CCCCCC")),
                                        _cE("text", _uM("class" to "add-image-text"), "添加图片")
                                    ));
                                } else {
                                    _cC("v-if", true);
                                }
                            ))
                        )),
                        _cE("view", _uM("class" to "section anonymous-section"), _uA(
                            _cE("view", _uM("class" to "anonymous-row", "onClick" to toggleAnonymous), _uA(
                                _cE("text", _uM("class" to "anonymous-text"), "匿名评价"),
                                _cE("view", _uM("class" to _nC(if (isAnonymous.value) "checkbox checkbox-checked" else "checkbox")), _uA(
                                    if (isAnonymous.value) {
                                        // The check mark is drawn only while the review is
                                        // anonymous; otherwise a comment node holds its place.
                                        _cE("text", _uM("key" to 0, "class" to "checkbox-icon"), "✓");
                                    } else {
                                        _cC("v-if", true);
                                    }
                                ), 2)
                            ))
                        )),
                        _cE("view", _uM("class" to "btn-container"), _uA(
                            _cE("view", _uM("class" to "submit-btn", "onClick" to handleSubmit), _uA(
                                _cE("text", _uM("class" to "submit-btn-text"), _tD(submitText.value), 1)
                            ))
                        )),
                        _cE("view", _uM("class" to "safe-bottom"))
                    ), 4)
                ));
            }
            ;
        }
        /**
         * Built on first access by merging this page's style table with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * This page declares no props, emits, injections or local components; the maps and lists
         * below are empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The getter builds a new map on every access, but `styles` reads it only once. Each key
         * matches a class name used in the render function, and sizes in rpx are relative to the
         * 750rpx page width.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "position" to "relative")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee", "zIndex" to 1000, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "nav-back" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")), "nav-action" to _pS(_uM("width" to "88rpx", "height" to "88rpx")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F5F5F5", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "width" to "750rpx")), "section" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginTop" to "20rpx")), "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")), "section-line" to _pS(_uM("width" to "6rpx", "height" to "28rpx", "backgroundColor" to "#36A0EE", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginRight" to "12rpx")), "section-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "order-row" to _pS(_uM("flexDirection" to "row")), "order-avatar" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "marginRight" to "20rpx", "flexShrink" to 0)), "order-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "order-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")), "order-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginBottom" to "8rpx")), "order-time-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "time-icon" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "marginRight" to "8rpx")), "time-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "rating-stars" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "marginBottom" to "16rpx")), "star" to _pS(_uM("fontSize" to "64rpx", "marginLeft" to "8rpx", "marginRight" to "8rpx")), "rating-text" to _pS(_uM("textAlign" to "center", "fontSize" to "26rpx", "color" to "#FF9800")), "tags-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "tag-item" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#F5F5F5", "borderRightColor" to "#F5F5F5", "borderBottomColor" to "#F5F5F5", "borderLeftColor" to "#F5F5F5", "marginRight" to "16rpx", "marginBottom" to "16rpx")), "tag-selected" to _pS(_uM("backgroundColor" to "#E3F2FD", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")), "tag-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "tag-text-selected" to _pS(_uM("color" to "#37B1F2")), "content-textarea" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "fontSize" to "28rpx", "lineHeight" to 1.6, "marginBottom" to "12rpx")), "char-count" to _pS(_uM("textAlign" to "right", "fontSize" to "24rpx", "color" to "#999999")), "image-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "image-item" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "position" to "relative")), "uploaded-image" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "delete-btn" to _pS(_uM("position" to "absolute", "top" to "-10rpx", "right" to "-10rpx", "width" to "40rpx", "height" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "delete-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")), "add-image" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#F5F5F5", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#DDDDDD", "borderRightColor" to "#DDDDDD", "borderBottomColor" to "#DDDDDD", "borderLeftColor" to "#DDDDDD")), "add-image-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "8rpx")), "anonymous-section" to _pS(_uM("marginTop" to "20rpx")), "anonymous-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "anonymous-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "checkbox" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "alignItems" to "center", "justifyContent" to "center")), "checkbox-checked" to _pS(_uM("backgroundColor" to "#37B1F2", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")), "checkbox-icon" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "btn-container" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "flexDirection" to "row", "justifyContent" to "center")), "submit-btn" to _pS(_uM("width" to "654rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "safe-bottom" to _pS(_uM("height" to "60rpx")))
            }
    }
}
