/*
 * Shows a profile page where the user picks spoken languages (at most 4) and personal labels (at
 * most 5) as tappable chips, and can add or delete custom ones. The setup function keeps the state
 * in local refs: the full option lists, the saving and loading flags, and the add-dialog state.
 * Computed views derive the selected subset and a selected-first ordering from those lists. On
 * mount, and after adding or deleting, the load routine runs. Load, add, delete and save each
 * await ensureLogin and require a non-empty userKid, then hand the refs and callbacks to top-level
 * helpers. The render function reads the sorted views, and taps flip isSelected in place.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.inc
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.toString

import kotlin.properties.Delegates

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("USELESS_CAST", "DEPRECATION", "ERROR_ENUM_TYPE_MISMATCH", "ERROR_TYPE_INFERENCE_FAILED", "ERROR_SUPERTYPE_MISMATCH")
open class GenPagesUserMyProfileTags : Page {
    /**
     * Passes the instance and renderer straight to Page; all page behaviour lives in the companion
     * setup function.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * One chip in either section; in this file it is built only by parseOptions and is then
     * changed only through isSelected.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    open class TagOption {
        // Used as the render key for the chip; either the server kid as base-10 text or a
        // synthesized "type-name" string.
        open lateinit var kid: String
        open lateinit var name: String
        // Holds whatever type string parseOptions was called with, and is also the prefix of a
        // synthesized kid.
        open lateinit var type: String
        // Delegates.notNull throws if read before it is assigned, but the constructor assigns both
        // flags, so instances built here are always readable.
        open var isSelected: Boolean by Delegates.notNull()
        open var isCustomized: Boolean by Delegates.notNull()
        // The constructor parameters selected and customized map onto isSelected and isCustomized.
        constructor(kid: String, name: String, type: String, selected: Boolean, customized: Boolean) {
            this.kid = kid
            this.name = name
            this.type = type
            this.isSelected = selected
            this.isCustomized = customized
        }
    }
    companion object {
        /**
         * Runs once per page instance, builds all reactive state as locals and returns the render
         * closure that captures them.
         */
        var setup: (__props: GenPagesUserMyProfileTags) -> Any? = fun(__props: GenPagesUserMyProfileTags): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyProfileTags
            val _cache = __ins.renderCache
            // 常量定义
            val MAX_LANG_TAGS: Number = 4
            // The toggles enforce these two caps, but the subtitle and badge texts in the render
            // function spell out 4 and 5 literally, so a change here must be mirrored there.
            val MAX_LABEL_TAGS: Number = 5
            val userStore = useUserStore()
            // Resolves the current user id as text, or "" when anything is missing or throws; each
            // action treats "" as not initialized and stops.
            val userKid = computed(fun(): String {
                return try {
                    val userInfo = toJsonObj(userStore)
                    // toJsonObj giving null means no store data, so there is no id.
                    if (userInfo == null) return ""

                    try {
                        val userInfoData = try {
                            // The key read is wrapped so that a throwing lookup counts as an
                            // absent userInfo.
                            userInfo["userInfo"]
                        } catch(e: Throwable) {
                            null
                        }
                        if (userInfoData != null && userInfoData != "") {
                            // Round-trips the value through JSON so that it can be read as a
                            // UTSJSONObject whatever its stored type; this name shadows the outer
                            // userInfoData.
                            val userInfoData = JSON.stringify(userInfoData)
                            if (userInfoData != null && userInfoData != "") {
                                // If the parsed value is not an object, the cast throws and the
                                // catch below yields "".
                                val userData = JSON.parse(userInfoData) as UTSJSONObject
                                val kid = try {
                                    userData["kid"]
                                } catch(e: Throwable) {
                                    null
                                }
                                if (kid == null) {
                                    return ""
                                } else {
                                    // Converts the kid to base-10 text, so a numeric kid 42
                                    // becomes "42"; empty results also fall back to "".
                                    val kidStr = toString_number_nullable(kid, 10)
                                    if (kidStr == null || kidStr == "") {
                                        return ""
                                    } else {
                                        return kidStr
                                    }
                                }
                            }
                        }
                    } catch(e: Throwable) {}
                    ""
                } catch(e: Throwable) {
                    ""
                }
            }
            )
            // 状态管理
            val isLoading = ref(false)
            // Bound to the save button's loading prop; handleSave sets and clears it.
            val isSaving = ref(false)
            // Full option lists for each section, selected or not; the loading helper receives
            // these refs along with parseOptions.
            val languages = ref<UTSArray<TagOption>>(UTSArray())
            val labels = ref<UTSArray<TagOption>>(UTSArray())
            // 弹窗相关
            val showDialog = ref(false)
            // Either "language" or "label", as set by openAddDialog; it picks the dialog title and
            // placeholder and is passed to the add helper.
            val dialogType = ref<String>("language")
            // Two-way bound to the dialog input; cleared on open and on close.
            val dialogInput = ref("")
            // 计算已选标签
            val selectedLanguages = computed<UTSArray<TagOption>>(fun(): UTSArray<TagOption> {
                return try {
                    val selected = UTSArray<TagOption>()
                    var i: Number = 0
                    // Null entries are skipped by the safe call, so they never count toward the
                    // cap.
                    while (i < languages.value.length) {
                        val lang = languages.value[i]
                        if (lang?.isSelected === true) {
                            selected.push(lang)
                        }
                        i++
                    }
                    selected
                } catch(e: Throwable) {
                    UTSArray<TagOption>()
                }
            }
            )
            // Same filter for labels; it feeds toggleLabel's cap, the label badge and handleSave.
            val selectedLabels = computed(fun(): UTSArray<TagOption> {
                return try {
                    val selected = UTSArray<TagOption>()
                    var i: Number = 0
                    while (i < labels.value.length) {
                        val label = labels.value[i]
                        if (label?.isSelected === true) {
                            selected.push(label)
                        }
                        i++
                    }
                    selected
                } catch(e: Throwable) {
                    UTSArray<TagOption>()
                }
            }
            )
            // 已选项排在前面
            val sortedLanguages = computed(fun(): UTSArray<TagOption> {
                // Produces the display order for the language chips, with selected ones ahead of
                // unselected ones.
                return try {
                    // Concatenating into a fresh array means the sort below does not reorder
                    // languages.value itself.
                    val sorted = UTSArray<TagOption>().concat(languages.value)
                    sorted.sort(fun(a: TagOption, b: TagOption): Number {
                        // Scores 1 for a selected b and subtracts 1 for a selected a: a unselected
                        // and b selected gives 1 - 0 = 1, so b goes first; equal states give 0.
                        return (if (b?.isSelected == true) 1 else 0) - (if (a?.isSelected == true) 1 else 0)
                    })
                    sorted
                } catch(e: Throwable) {
                    UTSArray<TagOption>()
                }
            }
            )
            // Same selected-first ordering for the label chips.
            val sortedLabels = computed(fun(): UTSArray<TagOption> {
                return try {
                    val sorted = UTSArray<TagOption>().concat(labels.value)
                    sorted.sort(fun(a: TagOption, b: TagOption): Number {
                        return (if (b?.isSelected == true) 1 else 0) - (if (a?.isSelected == true) 1 else 0)
                    })
                    sorted
                } catch(e: Throwable) {
                    UTSArray<TagOption>()
                }
            }
            )
            // Local wrapper so the shared login check can be passed as a function reference
            // (::ensureLogin) to the helpers.
            fun ensureLogin(): UTSPromise<Boolean> {
                return uni.UNI0B0B4BB.ensureLogin()
            }
            // Turns raw server items into TagOption values, accepting several field spellings;
            // items that cannot be read or have no name are dropped.
            fun parseOptions(items: UTSArray<UTSJSONObject>?, type: String): UTSArray<TagOption> {
                val result = UTSArray<TagOption>()
                // A null or non-array input gives an empty list.
                if (items != null && UTSArray.isArray(items)) {
                    var i: Number = 0
                    while (i < items.length) {
                        val item = items[i]
                        // Each early continue increments i itself, because the increment at the
                        // loop end would be skipped and the loop would not advance.
                        if (item == null) {
                            i++
                            continue
                        }

                        try {
                            // Each item is re-serialized and re-parsed so that field reads work on
                            // a plain UTSJSONObject.
                            val itemData = JSON.stringify(item)
                            if (itemData == null || itemData == "") {
                                i++
                                continue
                            }

                            val data = JSON.parse(itemData) as UTSJSONObject
                            // A null parse result is skipped like a null item.
                            if (data == null) {
                                i++
                                continue
                            }

                            val kid = try {
                                data["kid"]
                            } catch(e: Throwable) {
                                null
                            }
                            // The id falls back from kid to labelKid to languageKid, taking the
                            // first that is neither null nor "".
                            var resolvedKid = kid
                            if (resolvedKid == null || resolvedKid == "") {
                                resolvedKid = try {
                                    data["labelKid"]
                                } catch(e: Throwable) {
                                    null
                                }
                            }
                            if (resolvedKid == null || resolvedKid == "") {
                                resolvedKid = try {
                                    data["languageKid"]
                                } catch(e: Throwable) {
                                    null
                                }
                            }

                            // The name falls back in the same way: name, then labelName, then
                            // languageName.
                            val name = try {
                                data["name"]
                            } catch(e: Throwable) {
                                null
                            }
                            var resolvedName = name
                            if (resolvedName == null || resolvedName == "") {
                                resolvedName = try {
                                    data["labelName"]
                                } catch(e: Throwable) {
                                    null
                                }
                            }
                            if (resolvedName == null || resolvedName == "") {
                                resolvedName = try {
                                    data["languageName"]
                                } catch(e: Throwable) {
                                    null
                                }
                            }
                            // Without any id the key becomes type plus "-" plus name: type "label"
                            // and name "Hiking" give "label-Hiking"; with labelKid 7 it gives "7".
                            val finalKid = if (resolvedKid != null && resolvedKid != "") toString_number_nullable(resolvedKid, 10) else "${""}${type}-${if (resolvedName != null && resolvedName != "") toString_number_nullable(resolvedName, 10) else ""}"
                            // When no name resolves this is "", and the check below then drops the
                            // item.
                            val displayName = if (resolvedName != null && resolvedName != "") toString_number_nullable(resolvedName, 10) else ""
                            val selectedValue = try {
                                data["isSelected"]
                            } catch(e: Throwable) {
                                null
                            }
                            // Selection is true for a value numerically equal to 1 or for boolean
                            // true; a missing or null value leaves it unselected.
                            val isSelected = numberEquals(selectedValue, 1) || selectedValue === true
                            val customizedValue = try {
                                data["isCustomized"]
                            } catch(e: Throwable) {
                                null
                            }
                            val source = try {
                                data["source"]
                            } catch(e: Throwable) {
                                null
                            }
                            // An item counts as custom when isCustomized is 1 or true, or when
                            // source is "custom"; it then shows the custom badge and the delete
                            // control.
                            val isCustomized = numberEquals(customizedValue, 1) || customizedValue === true || source == "custom"
                            // Items with an id but no name are not added.
                            if (displayName != null && displayName != "") {
                                result.push(TagOption(kid = finalKid, name = displayName, type = type, selected = isSelected, customized = isCustomized))
                            }
                        } catch(e: Throwable) {}
                        i++
                    }
                }
                return result
            }
            // Loads both option lists, showing the loading text while it runs; a failure shows a
            // "加载失败" toast.
            fun loadSpecialities(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    isLoading.value = true
                    try {
                        // The Boolean from ensureLogin is not checked; the empty-uid test below is
                        // what stops an uninitialized user.
                        await(ensureLogin())
                        val uid = userKid.value
                        // The flag is reset here because the early return skips the reset at the
                        // end.
                        if (uid == "") {
                            isLoading.value = false
                            return@w
                        }
                        // The helper gets the login check, the loading flag, both list refs, the
                        // parser and userKid.
                        loadSpecialitiesTags(::ensureLogin, isLoading, languages, ::parseOptions, labels, userKid)
                    } catch(e: Throwable) {
                        showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                    }
                    // Reached after success or after a caught error, so the loading text is
                    // cleared in both cases.
                    isLoading.value = false
                }
                )
            }
            // Flips a language chip, but refuses to turn on a fifth one.
            fun toggleLanguage(option: TagOption) {
                // With 4 already selected, tapping an unselected chip shows "最多选择4种语言" and changes
                // nothing; deselecting is never blocked.
                if (!option.isSelected && selectedLanguages.value.length >= MAX_LANG_TAGS) {
                    showToast(ShowToastOptions(title = "最多选择" + MAX_LANG_TAGS.toString(10) + "种语言", icon = "none"))
                    return
                }
                // Mutates the shared TagOption directly; the selected and sorted views read the
                // same objects.
                option.isSelected = !option.isSelected
            }
            // Same rule for labels with a cap of 5: a sixth selection shows "最多选择5种标签".
            fun toggleLabel(option: TagOption) {
                if (!option.isSelected && selectedLabels.value.length >= MAX_LABEL_TAGS) {
                    showToast(ShowToastOptions(title = "最多选择" + MAX_LABEL_TAGS.toString(10) + "种标签", icon = "none"))
                    return
                }
                option.isSelected = !option.isSelected
            }
            // Clears the input before showing the dialog so that text from an earlier attempt does
            // not reappear.
            fun openAddDialog(type: String) {
                dialogType.value = type
                dialogInput.value = ""
                showDialog.value = true
            }
            // Also wired to the popup's onClose and to the cancel button, so every way out clears
            // the input.
            fun closeDialog() {
                showDialog.value = false
                dialogInput.value = ""
            }
            // Validates the dialog text and user, then delegates the add; the helper receives the
            // dialog refs plus closeDialog and loadSpecialities as callbacks.
            fun handleAddCustom(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The trimmed text is used only for this emptiness check; the helper is given
                    // the dialogInput ref itself.
                    val name = dialogInput.value.trim()
                    if (name == "") {
                        showToast(ShowToastOptions(title = "请输入内容", icon = "none"))
                        return@w
                    }
                    // Unlike load, delete and save there is no catch here, so an error from
                    // ensureLogin goes to the returned promise without a toast.
                    await(ensureLogin())
                    val uid = userKid.value
                    if (uid == "") {
                        showToast(ShowToastOptions(title = "用户未初始化", icon = "none"))
                        return@w
                    }
                    // Passes dialogType so the helper knows which section the new entry belongs
                    // to.
                    uni.UNI0B0B4BB.handleAddCustom(dialogInput, ::ensureLogin, dialogType, ::closeDialog, ::loadSpecialities, userKid)
                }
                )
            }
            // Delegates deleting a custom chip, with loadSpecialities passed as a callback; errors
            // show "删除失败".
            fun handleDelete(option: TagOption): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        await(ensureLogin())
                        val uid = userKid.value
                        if (uid == "") {
                            showToast(ShowToastOptions(title = "用户未初始化", icon = "none"))
                            return@w
                        }
                        // The helper receives the option itself rather than only its kid.
                        handleDeleteTag(option, ::ensureLogin, ::loadSpecialities, userKid)
                    } catch(e: Throwable) {
                        showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                    }
                }
                )
            }
            // Saves the current selections while the save button shows its loading state; errors
            // show "保存失败".
            fun handleSave(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Set before the login wait so that the button shows loading at once.
                    isSaving.value = true
                    try {
                        await(ensureLogin())
                        val uid = userKid.value
                        if (uid == "") {
                            showToast(ShowToastOptions(title = "用户未初始化", icon = "none"))
                            // Reset here because the early return skips the final reset.
                            isSaving.value = false
                            return@w
                        }
                        // Only the computed selected views are passed, so unselected options are
                        // not part of what is saved.
                        handleSaveTags(::ensureLogin, selectedLanguages, selectedLabels, isSaving, userKid)
                    } catch(e: Throwable) {
                        showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                    }
                    // Clears the loading state after success or a caught error.
                    isSaving.value = false
                }
                )
            }
            // Starts the first load when the page mounts; the returned promise is not awaited.
            onMounted(fun(){
                loadSpecialities()
            })
            // The render closure rebuilds the node tree from the refs and computed values each
            // time they change.
            return fun(): Any? {
                // Root layout: the language card, the label card, the save button, then the add
                // popup.
                return _cE("view", _uM("class" to "tags-page"), _uA(
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("text", _uM("class" to "section-icon"), "🌏"),
                            _cE("view", _uM("class" to "section-info"), _uA(
                                _cE("text", _uM("class" to "section-title"), "会说的语言"),
                                _cE("text", _uM("class" to "section-subtitle"), "最多选择4种语言")
                            )),
                            if (isTrue(selectedLanguages.value.length)) {
                                // Shown only when at least one language is selected, because
                                // isTrue(0) is false; key 0 tells this branch apart from the
                                // placeholder.
                                _cE("view", _uM("key" to 0, "class" to "section-badge"), _uA(
                                    _cE("text", null, _tD(selectedLanguages.value.length) + "/4", 1)
                                ))
                            } else {
                                // A comment placeholder keeps the child slot in place when the
                                // badge is hidden.
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "tags-container"), _uA(
                            if (isTrue(isLoading.value)) {
                                // The loading check comes first, so an empty list during a load
                                // shows "加载中..." rather than the empty tip.
                                _cE("view", _uM("key" to 0, "class" to "tag-loading"), "加载中...")
                            } else if (numberEquals(languages.value.length, 0)) {
                                // Shown only once loading has finished with no languages at all.
                                _cE("view", _uM("key" to 1, "class" to "empty-tip"), "暂无语言数据")
                            } else {
                                // Chips plus the add tile; 64 marks a fragment whose child order
                                // never changes.
                                _cE(Fragment, _uM("key" to 2), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(sortedLanguages.value, fun(option, __key, __index, _cached): Any {
                                        // Keyed by kid; the class list adds "selected" and, for
                                        // custom chips, "custom", which map to the compound rules
                                        // under tag-item.
                                        return _cE("view", _uM("key" to option.kid, "class" to _nC(_uA(
                                            "tag-item",
                                            _uA(
                                                _uM("selected" to option.isSelected),
                                                if (option.isCustomized) "custom" else ""
                                            )
                                        )), "onClick" to fun(){
                                            // Tapping the chip body toggles it, subject to the
                                            // language cap.
                                            toggleLanguage(option)
                                        }), _uA(
                                            _cE("text", _uM("class" to "tag-text"), _tD(option.name), 1),
                                            if (isTrue(option.isSelected)) {
                                                // The stop modifier keeps this tap from also
                                                // reaching the chip's own onClick, which would
                                                // toggle it a second time and undo the deselect.
                                                _cE("text", _uM("key" to 0, "class" to "tag-close", "onClick" to withModifiers(fun(){
                                                    toggleLanguage(option)
                                                }, _uA(
                                                    "stop"
                                                ))), " ✕ ", 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(option.isCustomized)) {
                                                // Marks custom entries; shown whether or not the
                                                // chip is selected.
                                                _cE("text", _uM("key" to 1, "class" to "tag-badge"), "自定义")
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(option.isCustomized)) {
                                                // Delete control for custom chips; stop keeps the
                                                // tap from also toggling the chip, and 8 with
                                                // ["onClick"] marks that only this prop is dynamic.
                                                _cE("text", _uM("key" to 2, "class" to "tag-delete", "onClick" to withModifiers(fun(){
                                                    handleDelete(option)
                                                }, _uA(
                                                    "stop"
                                                ))), " ✕ ", 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128 /* KEYED_FRAGMENT */),
                                    _cE("view", _uM("class" to "tag-item add-tag", "onClick" to fun(){
                                        // Opens the dialog in language mode, which sets its title
                                        // and placeholder.
                                        openAddDialog("language")
                                    }), _uA(
                                        _cE("text", _uM("class" to "add-icon"), "+"),
                                        _cE("text", _uM("class" to "tag-text"), "自定义语言")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ), 64 /* STABLE_FRAGMENT */)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "flag", "size" to 36, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                "color"
                            )),
                            _cE("view", _uM("class" to "section-info"), _uA(
                                _cE("text", _uM("class" to "section-title"), "个性标签"),
                                _cE("text", _uM("class" to "section-subtitle"), "最多选择5种标签")
                            )),
                            if (isTrue(selectedLabels.value.length)) {
                                // Label badge, shown only when the label count is non-zero; the
                                // "/5" is written separately from MAX_LABEL_TAGS.
                                _cE("view", _uM("key" to 0, "class" to "section-badge"), _uA(
                                    _cE("text", null, _tD(selectedLabels.value.length) + "/5", 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "tags-container"), _uA(
                            if (isTrue(isLoading.value)) {
                                // Same loading-before-empty order as the language card.
                                _cE("view", _uM("key" to 0, "class" to "tag-loading"), "加载中...")
                            } else if (numberEquals(labels.value.length, 0)) {
                                // Shown only after loading, when the label list is empty.
                                _cE("view", _uM("key" to 1, "class" to "empty-tip"), "暂无标签数据")
                            } else {
                                // Label chips plus the add tile in a stable fragment.
                                _cE(Fragment, _uM("key" to 2), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(sortedLabels.value, fun(option, __key, __index, _cached): Any {
                                        // Same class scheme as the language chips.
                                        return _cE("view", _uM("key" to option.kid, "class" to _nC(_uA(
                                            "tag-item",
                                            _uA(
                                                _uM("selected" to option.isSelected),
                                                if (option.isCustomized) "custom" else ""
                                            )
                                        )), "onClick" to fun(){
                                            // Toggles through the label cap of 5.
                                            toggleLabel(option)
                                        }), _uA(
                                            _cE("text", _uM("class" to "tag-text"), _tD(option.name), 1),
                                            if (isTrue(option.isSelected)) {
                                                // Stop modifier for the same reason as on the
                                                // language close control.
                                                _cE("text", _uM("key" to 0, "class" to "tag-close", "onClick" to withModifiers(fun(){
                                                    toggleLabel(option)
                                                }, _uA(
                                                    "stop"
                                                ))), " ✕ ", 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(option.isCustomized)) {
                                                // Custom badge for labels.
                                                _cE("text", _uM("key" to 1, "class" to "tag-badge"), "自定义")
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(option.isCustomized)) {
                                                // Deletes a custom label through the same
                                                // handleDelete used for languages.
                                                _cE("text", _uM("key" to 2, "class" to "tag-delete", "onClick" to withModifiers(fun(){
                                                    handleDelete(option)
                                                }, _uA(
                                                    "stop"
                                                ))), " ✕ ", 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128 /* KEYED_FRAGMENT */),
                                    _cE("view", _uM("class" to "tag-item add-tag", "onClick" to fun(){
                                        // Opens the dialog in label mode.
                                        openAddDialog("label")
                                    }), _uA(
                                        _cE("text", _uM("class" to "add-icon"), "+"),
                                        _cE("text", _uM("class" to "tag-text"), "自定义标签")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ), 64 /* STABLE_FRAGMENT */)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "save-section"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "loading" to isSaving.value, "onClick" to ::handleSave), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(" 保存设置 ")
                        }), "_" to 1), 8, _uA(
                            "loading"
                        ))
                    )),
                    _cV(unref(GenComponentsBasePopupClass), _uM("show" to showDialog.value, "position" to "center", "onClose" to ::closeDialog), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // Popup body: a title, an input and two buttons, with the title and
                        // placeholder chosen by dialogType.
                        return _uA(
                            _cE("view", _uM("class" to "add-dialog"), _uA(
                                _cE("text", _uM("class" to "dialog-title"), _tD(if (dialogType.value === "language") "添加自定义语言" else "添加自定义标签"), 1),
                                _cV(unref(GenComponentsBaseInputClass), _uM("modelValue" to dialogInput.value, "onUpdate:modelValue" to fun(value: String){
                                    // Writes the input value back into dialogInput.
                                    dialogInput.value = value
                                }, "placeholder" to (if (dialogType.value === "language") "请输入语言名称" else "请输入标签名称"), "maxlength" to "10"), null, 8, _uA(
                                    "modelValue",
                                    "onUpdate:modelValue",
                                    "placeholder"
                                )),
                                _cE("view", _uM("class" to "dialog-buttons"), _uA(
                                    _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "default", "onClick" to ::closeDialog), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA("取消")
                                    }), "_" to 1)),
                                    _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "onClick" to ::handleAddCustom), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA("确定")
                                    }), "_" to 1))
                                ))
                            ))
                        )
                    }), "_" to 1), 8, _uA(
                        "show"
                    ))
                ))
            }
        }
        /**
         * Built lazily on first access by merging this page's styles0 with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every access builds a new map; in practice it is read once, through the
         * lazy styles.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // tag-item holds a base rule ("") plus compound rules for .custom, .selected and
                // .add-tag: the base right padding of 56rpx leaves room for the close mark, custom
                // widens it to 72rpx, and the add tile narrows it to 36rpx.
                return _uM(
                    "tags-page" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#f5f5f5", "paddingTop" to "24rpx", "paddingRight" to "20rpx", "paddingBottom" to "60rpx", "paddingLeft" to "20rpx")),
                    "section-card" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "24rpx", "boxShadow" to "0 12rpx 30rpx rgba(32, 118, 189, 0.05)")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "20rpx")),
                    "section-icon" to _pS(_uM("fontSize" to "48rpx", "marginLeft" to "16rpx")),
                    "section-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222831")),
                    "section-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#99a3b4")),
                    "section-badge" to _pS(_uM("minWidth" to "96rpx", "textAlign" to "center", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "backgroundImage" to "none", "backgroundColor" to "#2eacf2", "color" to "#ffffff", "fontSize" to "24rpx")),
                    "tags-container" to _pS(_uM("flexWrap" to "wrap", "marginTop" to "-10rpx", "marginBottom" to "-10rpx", "marginLeft" to "-10rpx", "marginRight" to "-10rpx", "flexDirection" to "row", "justifyContent" to "flex-start")),
                    "tag-item" to _uM("" to _uM("position" to "relative", "marginTop" to "10rpx", "marginBottom" to "10rpx", "marginLeft" to "10rpx", "marginRight" to "10rpx", "minWidth" to "160rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "paddingRight" to "56rpx", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "backgroundColor" to "#eaf4ff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "boxShadow" to "0 6rpx 18rpx rgba(46, 172, 242, 0.15)", "color" to "#2294e4", "fontSize" to "26rpx", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto", "width" to "auto", "maxWidth" to "600rpx"), ".custom" to _uM("paddingRight" to "72rpx"), ".selected" to _uM("backgroundImage" to "none", "backgroundColor" to "#2eacf2", "color" to "#ffffff", "boxShadow" to "0 12rpx 24rpx rgba(46, 172, 242, 0.35)"), ".add-tag" to _uM("paddingRight" to "36rpx", "backgroundImage" to "none", "backgroundColor" to "#f2f2f2", "color" to "#8c9aa9", "boxShadow" to "none")),
                    "tag-text" to _pS(_uM("whiteSpace" to "nowrap")),
                    "tag-close" to _pS(_uM("position" to "absolute", "top" to "4rpx", "right" to "10rpx", "width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.25)", "color" to "#ffffff", "fontSize" to "22rpx", "lineHeight" to "32rpx", "textAlign" to "center")),
                    "tag-badge" to _pS(_uM("position" to "absolute", "left" to "18rpx", "top" to "-14rpx", "fontSize" to "20rpx", "color" to "#7fb4ff")),
                    "tag-delete" to _pS(_uM("position" to "absolute", "top" to "4rpx", "right" to "8rpx", "width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.35)", "color" to "#ffffff", "fontSize" to "22rpx", "lineHeight" to "32rpx", "textAlign" to "center")),
                    "add-icon" to _pS(_uM("fontSize" to "32rpx", "marginRight" to "8rpx")),
                    "tag-loading" to _pS(_uM("fontSize" to "26rpx", "color" to "#99a3b4")),
                    "empty-tip" to _pS(_uM("fontSize" to "26rpx", "color" to "#99a3b4")),
                    "save-section" to _pS(_uM("marginTop" to "20rpx")),
                    "add-dialog" to _pS(_uM("width" to "620rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")),
                    "dialog-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222831", "textAlign" to "center", "marginBottom" to "24rpx")),
                    "dialog-buttons" to _pS(_uM("flexDirection" to "row", "marginTop" to "32rpx"))
                )
            }
        /**
         * Attributes not declared as props are passed on to the root node.
         */
        var inheritAttrs = true
        /**
         * Nothing is injected, no events are declared, no props are defined and no local
         * components are registered; child components are referenced directly in render.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
