/*
 * Implements a date picker component that shows three quick-date tiles for today and the next two
 * days, plus a "more" tile that opens a popup with year, month and day columns. The setup function
 * holds all state in refs. Tile clicks and the popup's confirm both emit "update:modelValue" and
 * "change". A watcher on modelValue maps outside changes back onto the selection: it selects the
 * matching quick tile or marks the "more" tile with that date. The suppressWatch flag brackets
 * each emit from the component itself, and mounting builds the quick dates before any incoming
 * value is matched against them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.toString

/**
 * Props are read through the `$props` delegates below, and all behaviour comes from the
 * companion's setup function, which returns the render function.
 */
open class GenComponentsBusinessDatePicker: VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * One quick-date tile: value is the full zero-padded "YYYY-MM-DD" that gets emitted and
     * compared with modelValue, date is the "MM-DD" text shown on the tile, and label is the
     * caption under it.
     */
    open class QuickDateItem {
        open var value: String = ""
        open var date: String = ""
        open var label: String = ""
    }
    /**
     * Expected as "YYYY-MM-DD" with zero-padded parts, because it is split on "-" and compared as
     * a string with the quick dates and the bounds.
     */
    open var modelValue: String by `$props`
    open var minDate: String by `$props`
    open var maxDate: String by `$props`
    companion object {
        var setup: (__props: GenComponentsBusinessDatePicker) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBusinessDatePicker
            val _cache = __ins.renderCache
            // Popup visibility and the quick-tile selection. selectedQuickIndex is -1 when no
            // quick tile is active, and moreSelected with selectedQuickDate marks a date chosen
            // from the popup.
            val pickerVisible = ref(false)
            val quickDates = ref<UTSArray<QuickDateItem>>(_uA())
            val selectedQuickIndex = ref<Number>(-1)
            val moreSelected = ref(false)
            val selectedQuickDate = ref("")
            // Set while this component emits a change itself, so the modelValue watcher ignores the echo.
            var suppressWatch: Boolean = false
            // Option lists for the three popup columns, rebuilt by fillYears, fillMonths and
            // fillDays.
            val yearList = ref<UTSArray<Number>>(_uA())
            val monthList = ref<UTSArray<Number>>(_uA())
            val dayList = ref<UTSArray<Number>>(_uA())
            // Pending popup selection. These initial values are replaced by openPicker before the
            // popup is shown.
            val year = ref<Number>(2025)
            val month = ref<Number>(1)
            val day = ref<Number>(1)
            // Element ids such as "year-2025" that the popup's scroll-views are told to scroll
            // into view. They match the id given to each column item.
            val yearScrollId = ref("")
            val monthScrollId = ref("")
            val dayScrollId = ref("")
            // renderList passes items as Any?, so the cast falls back to an empty string if the
            // item is not a QuickDateItem. labelOf below does the same for the caption.
            val dateOf = fun(item: Any?): String {
                try {
                    return (item as QuickDateItem).date
                }
                catch (err: Throwable) {
                    return ""
                }
            }
            val labelOf = fun(item: Any?): String {
                try {
                    return (item as QuickDateItem).label
                }
                catch (err: Throwable) {
                    return ""
                }
            }
            // Compares with numberEquals because Number values may hold different numeric types,
            // for which plain equality can fail.
            val isSelectedIndex = fun(idx: Number): Boolean {
                return numberEquals(selectedQuickIndex.value, idx)
            }
            // Shows the chosen popup date as "MM-DD" on the "more" tile, e.g. "2025-08-15" gives
            // "08-15". A value with fewer than three parts is shown whole, and the default caption
            // is used when nothing is chosen from the popup.
            val moreLabel = computed<String>(fun(): String {
                if (moreSelected.value == true && selectedQuickDate.value != "") {
                    val parts = (selectedQuickDate.value).split("-")
                    if (parts.length >= 3) {
                        return (parts[1] as String) + "-" + (parts[2] as String)
                    }
                    return selectedQuickDate.value
                }
                return "更多"
            }
            )
            // Adds a caption under the "more" tile only while a popup date is selected, using the
            // same condition as moreLabel.
            val moreSubLabel = computed<String>(fun(): String {
                if (moreSelected.value == true && selectedQuickDate.value != "") {
                    return "已选"
                }
                return ""
            }
            )
            // Forwards to the instance emitter, spreading the arguments so each becomes a separate
            // event argument.
            fun emit(event: String, vararg do_not_transform_spread: Any?) {
                __ins.emit(event, *do_not_transform_spread)
            }
            // Emits "update:modelValue" first so v-model bindings update, then "change" with the
            // same string.
            val emitChange = fun(dateStr: String) {
                emit("update:modelValue", dateStr)
                emit("change", dateStr)
            }
            // Selecting a quick tile clears any popup date before emitting. An index outside the
            // tile list still updates the highlight but emits nothing.
            val selectQuick = fun(idx: Number) {
                suppressWatch = true
                selectedQuickIndex.value = idx
                moreSelected.value = false
                selectedQuickDate.value = ""
                if (idx >= 0 && idx < quickDates.value.length) {
                    emitChange(quickDates.value[idx].value)
                }
                // Reset right after the synchronous emits, so later outside changes to modelValue
                // are handled by the watcher again.
                suppressWatch = false
            }
            // Day 0 of the following month is the last day of month m (1-based).
            val getDaysInMonth = fun(y: Number, m: Number): Number {
                return Date(y, m, 0).getDate()
            }
            // Offers the current calendar year and the five after it. In 2025, for example, the
            // list runs from 2025 to 2030, six entries.
            val fillYears = fun() {
                val result = _uA<Number>()
                val y = Date().getFullYear()
                var i: Number = y
                while (i <= y + 5) {
                    result.push(i)
                    i = i + 1
                }
                yearList.value = result
            }
            val fillMonths = fun() {
                val result = _uA<Number>()
                var i: Number = 1
                while (i <= 12) {
                    result.push(i)
                    i = i + 1
                }
                monthList.value = result
            }
            // Sizes the day column from the pending year and month. For year 2024 and month 2,
            // getDaysInMonth builds Date(2024, 2, 0), which is 29 February, so the column lists 1
            // to 29.
            val fillDays = fun() {
                val result = _uA<Number>()
                val daysInMonth = getDaysInMonth(year.value, month.value)
                var i: Number = 1
                while (i <= daysInMonth) {
                    result.push(i)
                    i = i + 1
                }
                dayList.value = result
            }
            // Loads the pending selection from modelValue, or from today when it is empty, before
            // the popup is made visible, so that the columns and scroll targets match the value.
            val openPicker = fun() {
                fillYears()
                fillMonths()
                val current = __props.modelValue
                // Parts are parsed one by one. A part that parseInt cannot read keeps the previous
                // pending value. For example, "2025-xx-10" keeps the old month and sets year 2025
                // and day 10.
                if (current != "") {
                    val dp = current.split("-")
                    if (dp.length >= 3) {
                        val y = parseInt(dp[0] as String)
                        if (!isNaN(y)) {
                            year.value = y
                        }
                        val m = parseInt(dp[1] as String)
                        if (!isNaN(m)) {
                            month.value = m
                        }
                        val d = parseInt(dp[2] as String)
                        if (!isNaN(d)) {
                            day.value = d
                        }
                    }
                }
                else {
                    val now = Date()
                    year.value = now.getFullYear()
                    month.value = now.getMonth() + 1
                    day.value = now.getDate()
                }
                // Must run after year and month are set, because the day count depends on both.
                fillDays()
                yearScrollId.value = "year-" + year.value.toString(10)
                monthScrollId.value = "month-" + month.value.toString(10)
                dayScrollId.value = "day-" + day.value.toString(10)
                // Opening the popup clears the quick-tile highlight right away. It is not put back
                // if the popup is closed without confirming.
                selectedQuickIndex.value = -1
                pickerVisible.value = true
            }
            val closePicker = fun() {
                pickerVisible.value = false
            }
            // Builds a zero-padded date from the pending parts, clamps it to the bounds, closes
            // the popup, and then updates the selection and emits. For example, year 2025, month 3
            // and day 7 give "2025-03-07".
            val confirm = fun() {
                // Padding to two digits keeps the string in the same format as the quick dates and
                // the bounds, so the string comparisons below and the tile match work.
                val selMonth = (if (month.value < 10) "0" + month.value.toString(10) else month.value.toString(10))
                val selDay = (if (day.value < 10) "0" + day.value.toString(10) else day.value.toString(10))
                var dateStr = year.value.toString(10) + "-" + selMonth + "-" + selDay
                // A pick before minDate or after maxDate is moved to that bound. Both are
                // zero-padded "YYYY-MM-DD", so string order is date order; an empty bound sets no limit.
                if (__props.minDate != "" && dateStr < __props.minDate) {
                    dateStr = __props.minDate
                }
                else if (__props.maxDate != "" && dateStr > __props.maxDate) {
                    dateStr = __props.maxDate
                }
                pickerVisible.value = false
                // A confirmed date that equals a quick date activates that tile instead of the
                // "more" tile. For example, confirming today's date highlights the first tile.
                var matchIdx: Number = -1
                var i: Number = 0
                while (i < quickDates.value.length) {
                    if (quickDates.value[i].value == dateStr) {
                        matchIdx = i
                        break
                    }
                    i = i + 1
                }
                // The flag is raised before the selection refs change and lowered after
                // emitChange, so the watcher skips the value this component just emitted.
                suppressWatch = true
                if (matchIdx >= 0) {
                    selectedQuickIndex.value = matchIdx
                    moreSelected.value = false
                    selectedQuickDate.value = ""
                }
                else {
                    selectedQuickIndex.value = -1
                    moreSelected.value = true
                    selectedQuickDate.value = dateStr
                }
                emitChange(dateStr)
                suppressWatch = false
            }
            // Changing the year can shorten February. The day is clamped to the new month length,
            // e.g. day 29 of February 2024 becomes 28 after switching to 2025.
            val setYear = fun(y: Number) {
                year.value = y
                fillDays()
                if (day.value > dayList.value.length) {
                    day.value = dayList.value.length
                }
            }
            // Same clamping for a month change. Day 31 in January becomes 28 after choosing month
            // 2 in 2025, or 30 after choosing April.
            val setMonth = fun(m: Number) {
                month.value = m
                fillDays()
                if (day.value > dayList.value.length) {
                    day.value = dayList.value.length
                }
            }
            // No clamping here, because the day column only offers days that exist in the pending
            // month.
            val setDay = fun(d: Number) {
                day.value = d
            }
            // Builds tiles for today, tomorrow and the day after. If modelValue is empty, it also
            // selects the first tile and emits today's date, giving the component a default value.
            val fillQuickDates = fun() {
                val result = _uA<QuickDateItem>()
                val labels = _uA<String>("今天", "明天", "后天")
                var i: Number = 0
                while (i < 3) {
                    val dt = Date()
                    // Each pass starts from a fresh Date and adds i days. setDate rolls over month
                    // and year ends, so on 31 January the second tile is 1 February.
                    dt.setDate(dt.getDate() + i)
                    val y = dt.getFullYear()
                    val m = dt.getMonth() + 1
                    // Month and day are padded to two digits, so tile values have the same
                    // "YYYY-MM-DD" form as modelValue. For example, 5 March gives value
                    // "2025-03-05" and date "03-05".
                    val mStr = if (m < 10) "0" + m.toString(10) else m.toString(10)
                    val d = dt.getDate()
                    val dStr = if (d < 10) "0" + d.toString(10) else d.toString(10)
                    var label = ""
                    if (i < labels.length) {
                        label = labels[i]
                    }
                    val item = QuickDateItem()
                    item.value = y.toString(10) + "-" + mStr + "-" + dStr
                    item.date = mStr + "-" + dStr
                    item.label = label
                    result.push(item)
                    i = i + 1
                }
                quickDates.value = result
                // This emit runs without suppressWatch, so the watcher sees the new value. It
                // finds it at index 0, which gives the same selection.
                if (__props.modelValue == "" && result.length > 0) {
                    selectedQuickIndex.value = 0
                    emitChange(result[0].value)
                }
            }
            // Maps an outside modelValue onto the selection. An empty value clears everything, a
            // value equal to a quick date activates that tile, and any other value is shown on the
            // "more" tile.
            val onModelValueChanged = fun(newVal: String) {
                if (suppressWatch == true) {
                    return
                }
                if (newVal == "") {
                    selectedQuickIndex.value = -1
                    moreSelected.value = false
                    selectedQuickDate.value = ""
                    return
                }
                // Matching is by exact string. A value such as "2025-3-5" that is not zero-padded
                // matches no tile and is shown as a popup date.
                var found = false
                var i: Number = 0
                while (i < quickDates.value.length) {
                    if (quickDates.value[i].value == newVal) {
                        selectedQuickIndex.value = i
                        moreSelected.value = false
                        selectedQuickDate.value = ""
                        found = true
                        break
                    }
                    i = i + 1
                }
                if (!found) {
                    selectedQuickIndex.value = -1
                    moreSelected.value = true
                    selectedQuickDate.value = newVal
                }
            }
            // The getter reads the prop, so the callback runs only when modelValue changes, not on
            // the first read.
            watch(fun(): String {
                return __props.modelValue
            }
            , onModelValueChanged)
            // Quick dates must exist before an incoming value is matched, so they are built first.
            // An initial value is then applied by hand, because the watcher does not fire for the
            // starting value.
            onMounted(fun() {
                fillQuickDates()
                if (__props.modelValue != "") {
                    onModelValueChanged(__props.modelValue)
                }
            }
            )
            // The render function draws the quick-tile row and, only while pickerVisible is true,
            // the popup overlay. Each click handler calls one of the setup functions above.
            return fun(): Any? {
                return _cE("view", _uM("class" to "date-picker"), _uA(
                    _cE("view", _uM("class" to "quick-dates"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(quickDates.value, fun(item, idx, __index, _cached): Any {
                            // The active class follows selectedQuickIndex, so tile highlighting
                            // changes when selectQuick, confirm or the watcher updates it.
                            return _cE("view", _uM("key" to idx, "class" to _nC(_uA("date-item", _uM("date-item--active" to isSelectedIndex(idx)))), "onClick" to fun() {
                                selectQuick(idx)
                            }
                            ), _uA(
                                _cE("text", _uM("class" to "date-text"), _tD(dateOf(item)), 1),
                                if (labelOf(item) != "") {
                                    _cE("text", _uM("key" to 0, "class" to "date-label"), _tD(labelOf(item)), 1)
                                }
                                else {
                                    _cC("v-if", true)
                                }
                            ), 10, _uA(
                                "onClick"
                            ))
                        }), 128),
                        _cE("view", _uM("class" to _nC(_uA("date-item date-item--more", _uM("date-item--active" to moreSelected.value))), "onClick" to openPicker), _uA(
                            _cE("text", _uM("class" to "date-text"), _tD(moreLabel.value), 1),
                            if (moreSubLabel.value != "") {
                                _cE("text", _uM("key" to 0, "class" to "date-label"), _tD(moreSubLabel.value), 1)
                            }
                            else {
                                _cC("v-if", true)
                            }
                        ), 2)
                    )),
                    if (pickerVisible.value) {
                        // A click on the dimmed mask outside the popup closes it without emitting
                        // anything.
                        _cE("view", _uM("key" to 0, "class" to "picker-mask", "onClick" to closePicker), _uA(
                            _cE("view", _uM("class" to "picker-popup", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "picker-header"), _uA(
                                    _cE("text", _uM("class" to "picker-cancel", "onClick" to closePicker), "取消"),
                                    _cE("text", _uM("class" to "picker-title"), "选择日期"),
                                    _cE("text", _uM("class" to "picker-confirm", "onClick" to confirm), "确定")
                                )),
                                _cE("view", _uM("class" to "picker-body"), _uA(
                                    _cE("scroll-view", _uM("class" to "picker-column", "scroll-y" to true, "scroll-into-view" to yearScrollId.value), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(yearList.value, fun(y, idx, __index, _cached): Any {
                                            // Tapping a year goes through setYear, which rebuilds
                                            // the day column. Month items below do the same
                                            // through setMonth, while day items only set the day.
                                            return _cE("view", _uM("key" to idx, "id" to "year-" + y.toString(10), "class" to _nC(_uA("picker-item", _uM("picker-item--active" to numberEquals(year.value, y)))), "onClick" to fun() {
                                                setYear(y)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "picker-item-text"), _tD(y) + "年", 1)
                                            ), 10, _uA(
                                                "id",
                                                "onClick"
                                            ))
                                        }), 128)
                                    ), 8, _uA(
                                        "scroll-into-view"
                                    )),
                                    _cE("scroll-view", _uM("class" to "picker-column", "scroll-y" to true, "scroll-into-view" to monthScrollId.value), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(monthList.value, fun(m, idx, __index, _cached): Any {
                                            return _cE("view", _uM("key" to idx, "id" to "month-" + m.toString(10), "class" to _nC(_uA("picker-item", _uM("picker-item--active" to numberEquals(month.value, m)))), "onClick" to fun() {
                                                setMonth(m)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "picker-item-text"), _tD(m) + "月", 1)
                                            ), 10, _uA(
                                                "id",
                                                "onClick"
                                            ))
                                        }), 128)
                                    ), 8, _uA(
                                        "scroll-into-view"
                                    )),
                                    _cE("scroll-view", _uM("class" to "picker-column", "scroll-y" to true, "scroll-into-view" to dayScrollId.value), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(dayList.value, fun(d, idx, __index, _cached): Any {
                                            return _cE("view", _uM("key" to idx, "id" to "day-" + d.toString(10), "class" to _nC(_uA("picker-item", _uM("picker-item--active" to numberEquals(day.value, d)))), "onClick" to fun() {
                                                setDay(d)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "picker-item-text"), _tD(d) + "日", 1)
                                            ), 10, _uA(
                                                "id",
                                                "onClick"
                                            ))
                                        }), 128)
                                    ), 8, _uA(
                                        "scroll-into-view"
                                    ))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    }
                    else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Both declared events are emitted together through emitChange.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "change" to null)
        /**
         * minDate defaults to empty, so there is no lower limit, while maxDate defaults to
         * "2050-12-31". confirm applies at most one clamp per call.
         */
        var props = _nP(_uM("modelValue" to _uM("type" to "String", "default" to ""), "minDate" to _uM("type" to "String", "default" to ""), "maxDate" to _uM("type" to "String", "default" to "2050-12-31")))
        var propsNeedCastKeys = _uA(
            "modelValue",
            "minDate",
            "maxDate"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalised once, on first access, from the raw style map in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so this map is rebuilt on each access. The ".date-item--active " entries
         * restyle the text when it sits inside an active tile, and "marginRight:last-child" drops
         * the gap after the last tile.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("date-picker" to _pS(_uM("width" to "100%")), "quick-dates" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "date-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "120rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#F8F8F8", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E0E0E0", "borderRightColor" to "#E0E0E0", "borderBottomColor" to "#E0E0E0", "borderLeftColor" to "#E0E0E0", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginRight" to "16rpx", "marginRight:last-child" to 0)), "date-item--active" to _pS(_uM("backgroundColor" to "#E6F7FF", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")), "date-text" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "8rpx"), ".date-item--active " to _uM("color" to "#37B1F2", "fontWeight" to "bold")), "date-label" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#999999"), ".date-item--active " to _uM("color" to "#37B1F2")), "date-item--more" to _pS(_uM("borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed")), "picker-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1000, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")), "picker-popup" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx")), "picker-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE")), "picker-cancel" to _pS(_uM("fontSize" to "30rpx", "color" to "#999999")), "picker-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "picker-confirm" to _pS(_uM("fontSize" to "30rpx", "color" to "#37B1F2", "fontWeight" to "bold")), "picker-body" to _pS(_uM("display" to "flex", "flexDirection" to "row", "height" to "400rpx")), "picker-column" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "400rpx")), "picker-item" to _pS(_uM("height" to "80rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "picker-item--active" to _pS(_uM("backgroundColor" to "#E6F7FF")), "picker-item-text" to _uM("" to _uM("fontSize" to "30rpx", "color" to "#333333"), ".picker-item--active " to _uM("color" to "#37B1F2", "fontWeight" to "bold")))
            }
    }
}
