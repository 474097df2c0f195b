/*
 * Renders a bottom-sheet city picker whose visibility the parent controls through the show prop
 * and whose chosen city it binds through modelValue. setup builds reactive state (the chosen city,
 * the highlighted sidebar section, the scroll target and the search text) and returns a render
 * function. That function draws a mask, a header, a search input, a scroll area and a sidebar
 * index; the scroll area holds a location section, a hot-city section and one section per entry of
 * cityGroups. Every city tap goes through onCitySelected, which stores the city, emits
 * update:modelValue and change, then asks the parent to hide the sheet with update:show. Sidebar
 * taps set the scroll target, and each reopening re-reads modelValue.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsCityPickerIndex: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins)
    /**
     * Prop accessors read straight from $props, so the component never writes them; visibility and
     * selection change only through emitted events that the parent applies.
     */
    open var show: Boolean by `$props`
    open var modelValue: String by `$props`
    open var locationCity: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsCityPickerIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion means setup must run inside an active component setup, where
            // getCurrentInstance has an instance to return.
            val __ins = getCurrentInstance()!!
            val __self = __ins.proxy as GenComponentsCityPickerIndex
            val _cache = __ins.renderCache
            var searchText = ref("")
            var scrollTarget = ref("")
            var activeSection = ref("area")
            // Seeds the local selection from modelValue at creation, falling back to an empty
            // string. The watcher further down repeats this on each reopening, because it does not
            // fire for the initial value.
            var selectedCity = ref(if (__props.modelValue != null && __props.modelValue != "") __props.modelValue else "")
            var regionList = computed(fun(): UTSArray<String> {
                return run {
                    val items = _uA<String>("全部")
                    // The location entry is appended only when locationCity is non-empty and
                    // differs from the excluded literal. For example, locationCity "X" gives the
                    // fixed first entry followed by "X", while "" (the prop default) leaves the
                    // fixed entry alone.
                    if ((__props.locationCity != null && __props.locationCity != "" && __props.locationCity != "中国")) {
                        items.push(__props.locationCity)
                    }
                    return items
                }
            })
            // Fixed list of twelve names, shown in this order as chips in the hot section; a tap
            // on one selects it like any other city.
            var hotCities = ref(_uA(
                "上海市",
                "北京市",
                "广州市",
                "深圳市",
                "武汉市",
                "成都市",
                "杭州市",
                "西安市",
                "重庆市",
                "苏州市",
                "南京市",
                "长沙市"
            ))
            // Holds twenty-one group objects, the same count as the letters list; visibleGroups
            // hands the array to the render function, which draws one section for each group.
            var cityGroups = ref(_uA(
                AllCityGroups1(),
                AllCityGroups2(),
                AllCityGroups3(),
                AllCityGroups4(),
                AllCityGroups5(),
                AllCityGroups6(),
                AllCityGroups7(),
                AllCityGroups8(),
                AllCityGroups9(),
                AllCityGroups10(),
                AllCityGroups11(),
                AllCityGroups12(),
                AllCityGroups13(),
                AllCityGroups14(),
                AllCityGroups15(),
                AllCityGroups16(),
                AllCityGroups17(),
                AllCityGroups18(),
                AllCityGroups19(),
                AllCityGroups20(),
                AllCityGroups21()
            ) as UTSArray<Any>)
            // The letters shown in the sidebar after the two fixed sections; only these letters
            // can become a scroll target from the sidebar.
            var letters = _uA(
                "A",
                "B",
                "C",
                "D",
                "F",
                "G",
                "H",
                "J",
                "K",
                "L",
                "M",
                "N",
                "P",
                "Q",
                "R",
                "S",
                "T",
                "W",
                "X",
                "Y",
                "Z"
            )
            // Sidebar entries: the fixed sections first, then the letter index
            var alphabetBarItems = computed(fun(): UTSArray<String> {
                // A new array is built on each evaluation: two fixed keys followed by twenty-one
                // letters, twenty-three entries in all. The order here is the top-to-bottom order
                // of the sidebar.
                val result = _uA<String>()
                val systemItems = _uA(
                    "area",
                    "hot"
                )
                systemItems.forEach(fun(item: String){
                    result.push(item)
                }
                )
                letters.forEach(fun(letter: String){
                    result.push(letter)
                }
                )
                return result
            })
            // Returns cityGroups unchanged, so the grouped sections always show every group in
            // array order.
            var visibleGroups = computed(fun(): UTSArray<Any> {
                return cityGroups.value
            })
            // Only emits; because show is a prop, the sheet disappears only once the parent
            // applies update:show and the next render sees show as false.
            var closePicker = fun(){
                __ins.emit("update:show", false)
            }
            var onMaskClick = fun(){
                closePicker()
            }
            // Order matters: the local selection is set first so the active highlight is right,
            // then v-model and change listeners are told, and only then is the sheet asked to
            // close.
            var onCitySelected = fun(city: String){
                selectedCity.value = city
                __ins.emit("update:modelValue", city)
                __ins.emit("change", city)
                closePicker()
            }
            var noop = fun(){ }
            // Sets both values together: activeSection drives the sidebar highlight, and
            // scrollTarget feeds the scroll-view's scroll-into-view, which scrolls to the element
            // whose id equals the section key.
            var onSectionSelected = fun(section: String){
                activeSection.value = section
                scrollTarget.value = section
            }
            // Maps the two fixed keys to their short sidebar labels and passes letters through
            // unchanged, so "hot" shows its label while "B" shows "B".
            var sectionTitle = fun(section: String): String {
                if (section == "area") {
                    return "定位"
                }
                if (section == "hot") {
                    return "热门"
                }
                return section
            }
            var onScroll = fun(_event: Any){ }
            var groupTitle = fun(group: Any): String {
                return ""
            }
            var groupCities = fun(group: Any): UTSArray<String> {
                return UTSArray<String>()
            }
            // Used by the grouped list rows, while the location and hot chips compare against
            // selectedCity inline; both checks are plain string equality with the current
            // selection.
            var isSelected = fun(city: String): Boolean {
                return selectedCity.value == city
            }
            // Watches only show. When it turns true, the selection is reset to the parent's
            // modelValue and the search text is cleared, so a reopened picker never keeps state
            // from the previous opening.
            watch(computed(fun(): Boolean {
                    return __props.show
                }
            ), fun(visible: Boolean){
                if (visible) {
                    selectedCity.value = if (__props.modelValue == null || __props.modelValue == "") "" else __props.modelValue
                    searchText.value = ""
                }
            }
            )
            // Reads show through the instance proxy on each render; when it is false, the v-if
            // branch emits a placeholder comment node instead of the sheet.
            return fun(): Any {
                return if (__self.show) {
                    // A tap on the mask closes the sheet, while the container's empty handler with
                    // the stop modifier keeps taps inside the sheet from bubbling up to the mask.
                    _cE("view", _uM("key" to 0, "class" to "city-picker-mask", "onClick" to onMaskClick), _uA(
                        _cE("view", _uM("class" to "city-picker-container", "onClick" to withModifiers(fun(){ }, _uA("stop"))), _uA(
                            _cE("view", _uM("class" to "header"), _uA(
                                _cE("view", _uM("class" to "back-btn", "onClick" to closePicker), _uA(
                                    _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "class" to "back-icon-img"))
                                )),
                                _cE("text", _uM("class" to "title"), "城市选择")
                            )),
                            _cE("view", _uM("class" to "search-wrapper"), _uA(
                                _cE("view", _uM("class" to "search-box"), _uA(
                                    _cE("text", _uM("class" to "search-icon"), "🔍"),
                                    _cE("input", _uM("class" to "search-input", "modelValue" to searchText.value, "onInput" to _uA<Any>(
                                        fun(event: UniInputEvent){
                                            // Copies the typed text into searchText on each input
                                            // event; the handler array runs this first and then
                                            // noop.
                                            searchText.value = event.detail.value
                                        }
                                        ,
                                        noop
                                    ), "placeholder" to "搜索城市"), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                ))
                            )),
                            _cE("scroll-view", _uM("class" to "scroll-area", "scroll-y" to "", "scroll-into-view" to scrollTarget.value, "onScroll" to onScroll), _uA(
                                _cE("view", _uM("class" to "section", "id" to "area"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "城市定位"),
                                    _cE("view", _uM("class" to "city-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(regionList.value, fun(city, __key, __index, _cached): Any {
                                            return _cE("view", _uM("key" to __key, "class" to _nC(_uA(
                                                "city-item",
                                                _uM("active" to (selectedCity.value == city))
                                            )), "onClick" to fun(){
                                                onCitySelected(city)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "city-text"), _tD(city), 1)
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                )),
                                _cE("view", _uM("class" to "section", "id" to "hot"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "热门城市"),
                                    _cE("view", _uM("class" to "city-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(hotCities.value, fun(city, __key, __index, _cached): Any {
                                            // Hot chips use the same markup and active rule as the
                                            // location chips, so the same city shown in both
                                            // sections is highlighted in both.
                                            return _cE("view", _uM("key" to __key, "class" to _nC(_uA(
                                                "city-item",
                                                _uM("active" to (selectedCity.value == city))
                                            )), "onClick" to fun(){
                                                onCitySelected(city)
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "city-text"), _tD(city), 1)
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                )),
                                _cE(Fragment, null, RenderHelpers.renderList(visibleGroups.value, fun(group, __key, __index, _cached): Any {
                                    // Each group section's id and heading come from groupTitle, so
                                    // a sidebar letter scrolls here only when that id equals the
                                    // letter.
                                    return _cE("view", _uM("key" to __key, "class" to "section", "id" to groupTitle(group)), _uA(
                                        _cE("text", _uM("class" to "section-title letter-title"), _tD(groupTitle(group)), 1),
                                        _cE("view", _uM("class" to "city-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(groupCities(group), fun(city, __key, __index, _cached): Any {
                                                return _cE("view", _uM("key" to __key, "class" to _nC(_uA(
                                                    "city-list-item",
                                                    _uM("active" to isSelected(city))
                                                )), "onClick" to fun(){
                                                    onCitySelected(city)
                                                }
                                                ), _uA(
                                                    _cE("text", _uM("class" to "city-list-text"), _tD(city), 1)
                                                ), 10, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 128)
                                        ))
                                    ), 8, _uA(
                                        "id"
                                    ))
                                }
                                ), 128)
                            ), 40, _uA(
                                "scroll-into-view"
                            )),
                            _cE("view", _uM("class" to "alphabet-bar"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(alphabetBarItems.value, fun(section, __key, __index, _cached): Any {
                                    // A sidebar entry is highlighted when it equals activeSection,
                                    // which starts as "area" and changes only through
                                    // onSectionSelected; scrolling by hand does not move it.
                                    return _cE("view", _uM("key" to __key, "class" to _nC(_uA(
                                        "alphabet-item",
                                        _uM("active" to (activeSection.value == section))
                                    )), "onClick" to fun(){
                                        onSectionSelected(section)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "alphabet-text"), _tD(sectionTitle(section)), 1)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                } else {
                    // Placeholder node that keeps the v-if slot in the tree while the sheet is
                    // hidden.
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalized once, on first access, from styles0; later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each access builds a fresh map; styles reads it once. Keys are class names;
         * a class with an empty-string key and selector keys carries a base style plus variants.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The mask is fixed full-screen and pushes the container to the bottom with
                // justifyContent flex-end. The scroll area's 60rpx right padding clears the
                // sidebar, which is 48rpx wide and set 8rpx from the right edge: 8 + 48 = 56rpx.
                // Active chips get a blue 2rpx border, and their text turns blue and bold through
                // the ".city-item.active " rule.
                return _uM("city-picker-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 9999, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")), "city-picker-container" to _pS(_uM("width" to "100%", "height" to "1600rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "display" to "flex", "flexDirection" to "column", "position" to "relative")), "header" to _pS(_uM("height" to "90rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE", "position" to "relative")), "back-btn" to _pS(_uM("position" to "absolute", "left" to "28rpx", "width" to "60rpx", "height" to "60rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333")), "back-icon-img" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "search-wrapper" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "backgroundColor" to "#FFFFFF")), "search-box" to _pS(_uM("height" to "64rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")), "search-icon" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "scroll-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingRight" to "60rpx")), "section" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "section-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)), "letter-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold", "backgroundColor" to "#F5F5F5", "marginTop" to 0, "marginRight" to "-28rpx", "marginBottom" to 0, "marginLeft" to "-28rpx", "paddingTop" to "16rpx", "paddingRight" to "28rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx")), "city-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "16rpx")), "city-item" to _uM("" to _uM("minWidth" to "136rpx", "height" to "64rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx", "marginBottom" to "20rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx"), ".active" to _uM("backgroundColor" to "#E8F4FF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")), "city-text" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333"), ".city-item.active " to _uM("color" to "#2EAEF2", "fontWeight" to "bold")), "city-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "city-list-item" to _uM("" to _uM("height" to "88rpx", "display" to "flex", "alignItems" to "center", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE"), ".active" to _uM("backgroundColor" to "#F5F5F5")), "city-list-text" to _uM("" to _uM("fontSize" to "30rpx", "color" to "#333333"), ".city-list-item.active " to _uM("color" to "#2EAEF2", "fontWeight" to "bold")), "alphabet-bar" to _pS(_uM("position" to "absolute", "right" to "8rpx", "top" to "120rpx", "bottom" to "20rpx", "width" to "48rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "alphabet-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "minHeight" to "20rpx")), "alphabet-text" to _uM("" to _uM("fontSize" to "20rpx", "color" to "#666666"), ".alphabet-item.active " to _uM("color" to "#2EAEF2", "fontWeight" to "bold", "fontSize" to "24rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The three events this component emits: update:show and update:modelValue let a parent
         * bind both props, and change carries the same city string as update:modelValue.
         */
        var emits: Map<String, Any?> = _uM("update:show" to null, "update:modelValue" to null, "change" to null)
        /**
         * show and modelValue are required, so a parent has to pass both; locationCity defaults to
         * an empty string, which leaves the location section with only its fixed entry.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "required" to true), "modelValue" to _uM("type" to "String", "required" to true), "locationCity" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "show",
            "locationCity"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
