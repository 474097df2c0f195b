/*
 * Renders a panel of reward tasks for the user named by the userKid prop, and lets the user claim
 * each finished task's reward. The setup function keeps the task array, a shared loading flag and
 * the last key it loaded, then fetches statuses through getTaskStatus. A claim calls completeTask,
 * reloads the list and emits "refresh". Every task field is read through helpers that stringify
 * and re-parse the task, so a malformed task shows as empty text, zero or false instead of
 * throwing. Watchers on the key and on the loading flag start a load on mount, on each new key,
 * and after a busy load ends.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Component class whose instance is the proxy handed to setup; the companion holds setup, styles
 * and the prop and emit options that describe it.
 */
open class GenComponentsLotteryLotteryTaskPanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Read from the component props through delegation; the companion's props declaration marks it
     * as a required String.
     */
    open var userKid: String by `$props`
    /**
     * Reads and writes go through the exposed map, so this holds a function only after setup has
     * exposed loadTaskStatus under the "refresh" key.
     */
    open var refresh: () -> UTSPromise<Unit>
        get() {
            return unref(this.`$exposed`["refresh"]) as () -> UTSPromise<Unit>
        }
        set(value) {
            setRefValue(this.`$exposed`, "refresh", value)
        }
    companion object {
        /**
         * Builds the reactive state, helpers and watchers once per instance, and returns the
         * render function that rebuilds the task list whenever that state changes.
         */
        var setup = fun(__props: GenComponentsLotteryLotteryTaskPanel, __ctx: SetupContext): Any {
            var __expose = __ctx.expose
            val props = __props
            // The non-null assertion throws if there is no current instance, so this setup must
            // only run while the runtime is setting up the component.
            val __js_currentInstance = getCurrentInstance()!!
            val __js_proxy = __js_currentInstance.proxy
            val __js_this = __js_proxy as GenComponentsLotteryLotteryTaskPanel
            val __js_cache = __js_currentInstance.renderCache
            // Holds whatever array the last successful load returned; it starts empty, so the
            // placeholder text shows until data arrives.
            val taskList = ref(UTSArray<Any>())
            // Shared busy flag for loading and claiming alike: while it is true, a second load or
            // claim returns at once without doing anything.
            val loading = ref(false)
            // Key of the last load that was started, used by both watchers to avoid loading the
            // same key twice.
            val lastLoadedUserKid = ref("")
            // Reads the key from a JSON round-trip of the source, so plain maps and typed objects
            // are read the same way. For {taskName: "Sign in"} it returns "Sign in"; a null
            // source, a missing key, an empty value or any exception gives an empty string.
            fun getTaskStringProp(source: Any?, key: String): String {
                if (source == null) {
                    return ""
                }
                try {
                    // Stringifying and then parsing yields a UTSJSONObject whatever the runtime
                    // type of the task was, so the key lookup that follows works on all of them.
                    val jsonStr = JSON.stringify(source)
                    if (jsonStr == null || jsonStr == "") {
                        return ""
                    }
                    val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                    val val_ = jsonObj[key]
                    if (val_ == null || val_ == "") {
                        return ""
                    }
                    return val_.toString(10)
                } catch (e: Throwable) {
                    console.error("❌ [LotteryTaskPanel] getTaskStringProp 失败:", key, e)
                    return ""
                }
            }
            // Same round-trip as the string reader, but parses the value with parseInt. A stored
            // "20" or 20 gives 20, while a missing key, a non-numeric value such as "abc", or an
            // exception gives 0.
            fun getTaskNumberProp(source: Any?, key: String): Number {
                if (source == null) {
                    return 0
                }
                try {
                    val jsonStr = JSON.stringify(source)
                    if (jsonStr == null || jsonStr == "") {
                        return 0
                    }
                    val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                    val val_ = jsonObj[key]
                    if (val_ == null) {
                        return 0
                    }
                    val num = parseInt(val_.toString(10))
                    // parseInt yields NaN for text that does not start with a digit, and NaN is
                    // mapped to 0 so that callers only ever compare against real numbers.
                    if (isNaN(num)) {
                        return 0
                    }
                    return num
                } catch (e: Throwable) {
                    console.error("❌ [LotteryTaskPanel] getTaskNumberProp 失败:", key, e)
                    return 0
                }
            }
            // Boolean reader for the same round-trip. It accepts true, "true", 1 and "1" as true;
            // every other value, for example false, 0, "yes" or 2, reads as false.
            fun getTaskBoolProp(source: Any?, key: String): Boolean {
                if (source == null) {
                    return false
                }
                try {
                    val jsonStr = JSON.stringify(source)
                    if (jsonStr == null || jsonStr == "") {
                        return false
                    }
                    val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                    val boolVal = jsonObj[key]
                    if (boolVal == null) {
                        return false
                    }
                    if (boolVal == true || boolVal == "true" || numberEquals(boolVal, 1) || boolVal == "1") {
                        return true
                    }
                    return false
                } catch (e: Throwable) {
                    console.error("❌ [LotteryTaskPanel] getTaskBoolProp 失败:", key, e)
                    return false
                }
            }
            // Task type used to pick the icon, colour and background class; it is 0 when the field
            // is missing or not numeric.
            val getTaskType = fun(task: Any?): Number {
                return getTaskNumberProp(task, "taskType")
            }
            // Chooses the icon name by type: 10, 20 and 30 each have their own icon, and every
            // other type, 0 included, gets the star icon.
            val getTaskIcon = fun(task: Any?): String {
                val type = getTaskType(task)
                if (numberEquals(type, 10)) {
                    return "person-filled"
                }
                if (numberEquals(type, 20)) {
                    return "calendar-filled"
                }
                if (numberEquals(type, 30)) {
                    return "paperplane-filled"
                }
                return "star-filled"
            }
            // Types 10 and 20 take colours from the current theme, so they follow theme changes;
            // type 30 uses a fixed hex colour, and any other type falls back to the accent colour
            // that type 10 uses.
            val getTaskColor = fun(task: Any?): String {
                val type = getTaskType(task)
                if (numberEquals(type, 10)) {
                    return getCurrentTheme().accentColor
                }
                if (numberEquals(type, 20)) {
                    return getCurrentTheme().primaryColor
                }
                if (numberEquals(type, 30)) {
                    return "#9C27B0"
                }
                return getCurrentTheme().accentColor
            }
            // Background class names match the icon-wrapper modifiers in styles0; an unknown type
            // falls back to the same orange class as type 10.
            val getTaskIconClass = fun(task: Any?): String {
                val type = getTaskType(task)
                if (numberEquals(type, 10)) {
                    return "icon-bg-orange"
                }
                if (numberEquals(type, 20)) {
                    return "icon-bg-teal"
                }
                if (numberEquals(type, 30)) {
                    return "icon-bg-purple"
                }
                return "icon-bg-orange"
            }
            fun getTaskName(task: Any?): String {
                return getTaskStringProp(task, "taskName")
            }

            fun getTaskDesc(task: Any?): String {
                return getTaskStringProp(task, "taskDesc")
            }

            fun getRewardCount(task: Any?): Number {
                return getTaskNumberProp(task, "rewardCount")
            }

            // A true "completed" field moves the row from the disabled button to a claim button,
            // and it also adds the completed class to the row.
            fun isTaskCompleted(task: Any?): Boolean {
                return getTaskBoolProp(task, "completed")
            }

            // Only checked once a task is completed; when it is true the claimed label is shown
            // instead of the claim button.
            fun isTaskRewarded(task: Any?): Boolean {
                return getTaskBoolProp(task, "rewarded")
            }
            // Returns the same value as getTaskType; the claim handler uses this one.
            val getTaskTypeNum = fun(task: Any?): Number {
                val tt = getTaskNumberProp(task, "taskType")
                return tt
            }
            // Fetches the task statuses for the current userKid and replaces the list only when
            // the reply has code 200 and an array in data. Every other outcome only logs, so the
            // list shown before stays in place. It is exposed to the parent as "refresh".
            val loadTaskStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A load that is already running, or a claim in progress, makes this call a
                    // no-op; the loading watcher below later catches any key that was skipped this
                    // way.
                    if (loading.value) {
                        return@w
                    }
                    val currentUserKid = props.userKid
                    // With no key there is nothing to request, and the loading flag is left
                    // untouched.
                    if (currentUserKid == null || currentUserKid == "") {
                        console.warn("⚠️ [LotteryTaskPanel] userKid 为空，跳过加载")
                        return@w
                    }
                    loading.value = true
                    console.log("📝 [LotteryTaskPanel] 开始加载任务状态, userKid:", currentUserKid)
                    try {
                        // The request body carries only the userKid field.
                        val response = await(getTaskStatus(object : UTSJSONObject() {
                            var userKid = currentUserKid
                        }))
                        console.log("📝 [LotteryTaskPanel] API 响应:", JSON.stringify(response))
                        if (response != null) {
                            try {
                                val responseJson = JSON.stringify(response)
                                if (responseJson != null && responseJson != "") {
                                    // The reply is round-tripped through JSON in the same way as a
                                    // task, so its fields can be read by key whatever type the API
                                    // layer returned.
                                    val resp = JSON.parse(responseJson) as UTSJSONObject
                                    val codeVal = resp["code"]
                                    // A missing code is read as 0 and so goes to the non-200
                                    // branch; a string code such as "200" parses to 200 and is
                                    // accepted.
                                    val code = if (codeVal != null) {
                                        parseInt(codeVal.toString(10))
                                    } else {
                                        0
                                    }
                                    console.log("📝 [LotteryTaskPanel] 响应码:", code)
                                    if (numberEquals(code, 200)) {
                                        val dataVal = resp["data"]
                                        console.log("📝 [LotteryTaskPanel] 响应数据:", JSON.stringify(dataVal))
                                        console.log("📝 [LotteryTaskPanel] dataVal 类型:", UTSAndroid.`typeof`(dataVal))
                                        console.log("📝 [LotteryTaskPanel] dataVal 是否为数组:", UTSArray.isArray(dataVal))
                                        // A data value that is not an array, an object for
                                        // instance, leaves the previous list unchanged instead of
                                        // clearing it.
                                        if (dataVal != null && UTSArray.isArray(dataVal)) {
                                            taskList.value = dataVal as UTSArray<Any>
                                            // 打印每个任务的详细信息
                                            var i: Number = 0
                                            while (i < taskList.value.length) {
                                                val task = taskList.value[i]
                                                console.log("📝 [LotteryTaskPanel] 任务", i, ":", JSON.stringify(task))
                                                console.log("📝 [LotteryTaskPanel] 任务", i, "名称:", getTaskName(task))
                                                console.log("📝 [LotteryTaskPanel] 任务", i, "完成状态:", isTaskCompleted(task))
                                                i = i + 1
                                            }
                                        } else {
                                            console.warn("⚠️ [LotteryTaskPanel] 响应数据不是数组或为空")
                                            console.warn("⚠️ [LotteryTaskPanel] dataVal:", dataVal)
                                        }
                                    } else {
                                        console.warn("⚠️ [LotteryTaskPanel] API 返回非 200 状态码:", code)
                                    }
                                }
                            } catch (parseError: Throwable) {
                                console.error("❌ [LotteryTaskPanel] 解析响应失败:", parseError)
                            }
                        } else {
                            console.warn("⚠️ [LotteryTaskPanel] API 响应为空")
                        }
                    } catch (e: Throwable) {
                        console.error("❌ [LotteryTaskPanel] 加载任务状态失败:", e)
                    } finally {
                        // Runs on every exit from the try block after the flag was set, and the
                        // change back to false triggers the loading watcher.
                        loading.value = false
                    }
                })
            }
            // Passes events to the instance; only "refresh" and "share" are declared in the
            // companion's emits.
            fun emit(event: String, vararg args: Any?) {
                __js_currentInstance.emit(event, *args)
            }
            // Claims the reward for one task. It ignores the call while busy or when the type is
            // 0, emits "share" for a type-30 task that is not yet completed, and otherwise calls
            // completeTask, shows a toast and reloads on success.
            val handleClaimReward = fun(task: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loading.value) {
                        return@w
                    }
                    val taskType = getTaskTypeNum(task)
                    // 0 is what getTaskNumberProp returns for a missing or unparsable taskType, so
                    // such a task is never sent to the server.
                    if (numberEquals(taskType, 0)) {
                        console.error("❌ 任务类型无效")
                        return@w
                    }
                    // A type-30 task that is not completed hands control to the parent through the
                    // share event instead of claiming; here loading has not been set yet, so
                    // nothing needs resetting.
                    if (numberEquals(taskType, 30)) {
                        if (!isTaskCompleted(task)) {
                            emit("share")
                            return@w
                        }
                    }
                    loading.value = true
                    try {
                        val currentUserKid = props.userKid
                        if (currentUserKid != null && currentUserKid != "") {
                            console.log("🎁 [LotteryTaskPanel] 开始领取任务奖励...")
                            // The server gets the user key and the numeric task type; the task is
                            // identified by its type alone, not by any id.
                            val response = await(completeTask(_uO("userKid" to currentUserKid, "taskType" to taskType)))
                            // Defaults used when the reply is null or cannot be parsed: code 0
                            // fails the 200 check, and the toast shows the default failure text.
                            var code: Number = 0
                            var msg: String = "领取失败"
                            if (response != null) {
                                try {
                                    val responseJson = JSON.stringify(response)
                                    if (responseJson != null && responseJson != "") {
                                        val resp = JSON.parse(responseJson) as UTSJSONObject
                                        val codeVal = resp["code"]
                                        code = if (codeVal != null) {
                                            parseInt(codeVal.toString(10))
                                        } else {
                                            0
                                        }
                                        val msgVal = resp["msg"]
                                        // A server message replaces the default text only when it
                                        // is non-empty, so an empty msg still shows the default
                                        // failure text.
                                        if (msgVal != null && msgVal.toString(10) != "") {
                                            msg = msgVal.toString(10)
                                        }
                                    }
                                } catch (parseError: Throwable) {
                                    console.error("❌ [LotteryTaskPanel] 解析响应失败:", parseError)
                                }
                            }
                            if (numberEquals(code, 200)) {
                                uni_showToast(ShowToastOptions(title = "领取成功", icon = "success"))
                                // 刷新任务列表
                                loading.value = false
                                await(loadTaskStatus())
                                // 通知父组件刷新
                                emit("refresh")
                            } else {
                                uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                            }
                        } else {
                            console.warn("⚠️ [LotteryTaskPanel] userKid 为空，无法领取奖励")
                            // This branch never set a request running; the finally block below
                            // clears the flag as well.
                            loading.value = false
                        }
                    } catch (e: Throwable) {
                        console.error("❌ [LotteryTaskPanel] 领取任务奖励失败:", e)
                        uni_showToast(ShowToastOptions(title = "领取失败", icon = "none"))
                    } finally {
                        // Clears the flag on success, failure and exception alike, so the panel
                        // never stays locked after a claim.
                        loading.value = false
                    }
                })
            }
            // Gives the prop a non-null String, with null mapped to an empty string, so the
            // watchers can compare it with lastLoadedUserKid directly.
            val watchedUserKid = computed<String>(fun(): String {
                val uk = props.userKid
                console.log("🔍 [LotteryTaskPanel] watchedUserKid computed 执行, props.userKid:", uk)
                if (uk != null) {
                    return uk
                }
                return ""
            }
            )
            // Length of the current list, or 0 if the value is not an array or reading it throws;
            // a length of 0 turns on the placeholder text in the render function.
            val taskListLength = computed<Number>(fun(): Number {
                try {
                    val taskListValue = taskList.value
                    if (taskListValue != null && UTSArray.isArray(taskListValue)) {
                        return taskListValue.length
                    }
                } catch (e: Throwable) {}
                return 0
            }
            )
            // Runs once at setup because of immediate, and again on every key change. A new
            // non-empty key that differs from the last one loaded starts a load; an empty key or
            // one that repeats the last load only logs.
            watch(watchedUserKid, fun(newVal: String?, oldVal: String?) {
                console.log("🔄 [LotteryTaskPanel] watch 触发, newVal:", newVal, ", oldVal:", oldVal, ", lastLoaded:", lastLoadedUserKid.value, ", taskListLength:", taskListLength.value)
                if (newVal != null && newVal != "" && newVal != lastLoadedUserKid.value) {
                    console.log("🔄 [LotteryTaskPanel] userKid 变化，重新加载任务状态")
                    // While a load is running the key is not recorded, and loadTaskStatus returns
                    // at once; the difference between the two keys is what the loading watcher
                    // checks afterwards. For example, if key "b" arrives while key "a" is still
                    // loading, lastLoaded stays "a" and "b" is loaded when the flag drops.
                    if (!loading.value) {
                        lastLoadedUserKid.value = newVal
                    }
                    loadTaskStatus()
                } else if (newVal != null && newVal != "") {
                    if (newVal == lastLoadedUserKid.value) {
                        console.log("ℹ️ [LotteryTaskPanel] watch: userKid 未变化，跳过加载")
                    }
                } else {
                    console.warn("⚠️ [LotteryTaskPanel] watch: newVal 为空，跳过加载")
                }
            }
            , WatchOptions(immediate = true))
            // A key that changed while a load was running is loaded once that load ends.
            watch(loading, fun(newVal: Boolean?, oldVal: Boolean?) {
                val uk = watchedUserKid.value
                // Only the transition to false matters, and the key must be non-empty and
                // different from the last one loaded. After a claim or a load for the same key the
                // keys match, so nothing more is started.
                if (newVal == false && uk != "" && uk != lastLoadedUserKid.value) {
                    lastLoadedUserKid.value = uk
                    loadTaskStatus()
                }
            }
            )
            // Makes loadTaskStatus available to a parent through the instance's exposed map, the
            // same map the refresh property reads and writes.
            __expose(_uM("refresh" to loadTaskStatus))
            // Render function: a header, a placeholder that shows the current key when the list is
            // empty, then one row per task with an icon, its name and description, and one of
            // three action states.
            return fun(): Any? {
                return _cE("view", _uM("class" to "task-panel"), _uA(
                    _cE("view", _uM("class" to "panel-header"), _uA(
                        _cE("text", _uM("class" to "header-title"), "抽奖任务"),
                        _cE("text", _uM("class" to "header-subtitle"), "完成任务领取免费抽奖次数")
                    )),
                    if (numberEquals(taskListLength.value, 0)) {
                        // Shown only while the list length is 0, for example before the first load
                        // finishes or after a reply without an array.
                        _cE("text", _uM("key" to 0, "class" to "debug-text"), "暂无任务数据 (userKid: " + _tD(watchedUserKid.value) + ")", 1)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "task-list"), _uA(
                        _cE(
                            Fragment,
                            null,
                            RenderHelpers.renderList(taskList.value, fun(task, __key, __index, _cached): Any {
                                // Each row is keyed by the list index that renderList supplies,
                                // and it gains the completed class when the task's completed flag
                                // reads true.
                                return _cE("view", _uM("key" to __key, "class" to _nC(_uA(
                                    "task-item",
                                    _uM("completed" to isTaskCompleted(task))
                                ))), _uA(
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "task-icon-wrapper",
                                        getTaskIconClass(task)
                                    ))), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to getTaskIcon(task), "size" to 20, "color" to getTaskColor(task)), null, 8, _uA(
                                            "type",
                                            "color"
                                        ))
                                    ), 2),
                                    _cE("view", _uM("class" to "task-content"), _uA(
                                        _cE("text", _uM("class" to "task-name"), _tD(getTaskName(task)), 1),
                                        _cE("text", _uM("class" to "task-desc"), _tD(getTaskDesc(task)), 1)
                                    )),
                                    _cE("view", _uM("class" to "task-action"), _uA(
                                        if (!isTaskCompleted(task)) {
                                            // Key 0 marks the not-completed state, which has no
                                            // click handler.
                                            _cE("view", _uM("key" to 0, "class" to "task-btn disabled"), _uA(
                                                _cE("text", _uM("class" to "btn-text"), "未完成")
                                            ))
                                        } else {
                                            if (!isTaskRewarded(task)) {
                                                // Key 1 is the only state with a click handler; the
                                                // label shows the rewardCount, which reads as 0 when
                                                // missing, for example "+0".
                                                _cE("view", _uM("key" to 1, "class" to "task-btn active", "onClick" to fun(){
                                                    handleClaimReward(task)
                                                }), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "领取 +" + _tD(getRewardCount(task)), 1)
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            } else {
                                                // Key 2 marks a task that is both completed and
                                                // rewarded; it cannot be clicked.
                                                _cE("view", _uM("key" to 2, "class" to "task-btn claimed"), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "✓ 已领取")
                                                ))
                                            }
                                        }
                                    ))
                                ), 2)
                            }
                            ), 128)
                    ))
                ))
            }

        }

        /**
         * Normalised once, on first access, from styles0; later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Each key is a class; its "" entry holds the base rules, and entries such as ".completed"
         * or ".task-item.completed " hold rules for combined or ancestor classes.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "task-panel" to _pS(_uM("width" to "686rpx", "marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "32rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "position" to "relative", "zIndex" to 1)),
                    "panel-header" to _pS(_uM("marginBottom" to "24rpx", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx")),
                    "header-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "debug-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#FF6B35", "marginBottom" to "16rpx")),
                    "task-list" to _pS(_uM("flexDirection" to "column", "alignItems" to "stretch")),
                    "task-item" to _uM("" to _uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "16rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E8E8E8", "borderRightColor" to "#E8E8E8", "borderBottomColor" to "#E8E8E8", "borderLeftColor" to "#E8E8E8", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom:last-child" to 0), ".completed" to _uM("borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2", "backgroundColor" to "#F0FFFE")),
                    "task-icon-wrapper" to _uM("" to _uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#FFE5E5", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "24rpx"), ".icon-bg-orange" to _uM("backgroundColor" to "#FFF0EB"), ".icon-bg-teal" to _uM("backgroundColor" to "#E0F9F7"), ".icon-bg-purple" to _uM("backgroundColor" to "#F3E5F5"), ".task-item.completed " to _uM("backgroundColor" to "#E0F9F7")),
                    "task-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "task-name" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx")),
                    "task-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "task-action" to _pS(_uM("marginLeft" to "16rpx")),
                    "task-btn" to _uM("" to _uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("backgroundColor" to "#F5F5F5"), ".active" to _uM("backgroundColor" to "#37B1F2"), ".claimed" to _uM("backgroundColor" to "#E8E8E8")),
                    "btn-text" to _uM(".task-btn.disabled " to _uM("color" to "#CCCCCC"), ".task-btn.active " to _uM("color" to "#FFFFFF", "fontWeight" to "bold"), ".task-btn.claimed " to _uM("color" to "#999999"), "" to _uM("fontSize" to "24rpx"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events this component emits: "refresh" after a successful claim and
         * reload, and "share" for an uncompleted type-30 task.
         */
        var emits: Map<String, Any?> = _uM("refresh" to null, "share" to null)
        /**
         * The single prop, userKid, is a required String, and it is the key used for both loading
         * and claiming.
         */
        var props = _nP(_uM("userKid" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
