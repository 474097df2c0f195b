/*
 * Builds a city picker page on uni-app. The companion's setup closure creates reactive state,
 * derived lists and handlers, and passes them to renderPage, which draws a fixed nav bar, a search
 * box, "current location" and hot-city sections, letter-grouped city lists and a fixed alphabet
 * index bar. Control starts in onLoad, which reads currentCity and locationCity from the page
 * options; layoutInit then computes pixel heights and calls initCities. initCities tries a 24-hour
 * storage cache and then always requests getCityList; both paths go through applyCityData, and the
 * built-in StaticCity groups are used when parsing fails, the request rejects or the response code
 * is not 200. Typing filters allCityList into displayCityGroups, and tapping a city stores it,
 * emits onCitySelected and goes back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString

/**
 * Page subclass whose behaviour is defined entirely by the companion's setup function and
 * renderPage; the instance itself holds no fields.
 */
open class GenPagesBusinessCitySelectIndex : Page {
    /**
     * Only forwards the component instance and renderer to Page; all state is created later inside
     * setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }

    /**
     * Holds the component options: setup, merged styles and empty props, emits, inject and
     * components maps.
     */
    companion object {
        /**
         * Runs once per page instance and returns renderFn; every ref and computed below is
         * captured by the closures handed to renderPage, so the rendered tree and the handlers
         * share one set of state.
         */
        var setup: (__props: GenPagesBusinessCitySelectIndex) -> Any? = fun(__props): Any? {
            // The page proxy is read from the current instance, so setup must run while that
            // instance is active.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessCitySelectIndex
            val _cache = __ins.renderCache
            // ---------- 响应式状态 ----------
            // 动态布局参数
            val statusBarHeight = ref<Number>(0)
            // Starts at 44 and becomes statusBarHeight + 44 in layoutInit; the search box, the
            // loading text and the scroll area are offset by this value.
            val navBarHeight = ref<Number>(44)
            // Pixel height given to the scroll-view; 600 is only the initial value before
            // layoutInit replaces it.
            val contentHeight = ref<Number>(600)
            // A→Z 索引条顶部位置
            val alphabetTop = ref<Number>(150)
            // While true, renderPage shows the loading text and leaves out the whole scroll-view,
            // sections included.
            val loading = ref(false)
            // Raw search text bound to the input; every computed that filters trims it first.
            val keyword = ref("")
            // Compared by string equality against every rendered city to pick the active style;
            // the nationwide entry stores "全部" here even though it shows "全国".
            val selectedCity = ref("")
            // 系统定位检测到的城市
            val locationCity = ref("")
            // Holds the id of a section element; the scroll-view scrolls to whichever element
            // carries that id. Set only by selectAlpha.
            val scrollIntoView = ref("")
            // 当前活跃的索引字母
            val activeAlpha = ref("area")
            // 热门城市列表
            val hotCities = ref(UTSArray<String>())
            // 按字母分组的城市列表
            val allCityList = ref(UTSArray<UTSJSONObject>())
            // 缓存时间（24小时）
            val allCityNumber: Number = 24 * 60 * 60 * 1000
            // Index-bar letters, taken in the order of allCityList (A to Z after applyCityData)
            // and from the full list, so the bar keeps every letter while a search is filtering
            // the groups.
            val alphaList = computed(fun(): UTSArray<String> {
                val result = UTSArray<String>()
                run {
                    val arr = allCityList.value
                    var i = 0
                    while(arr.length > i){
                        val item = arr[i]
                        if (item != null) {
                            // Each group is round-tripped through JSON so its fields can be read
                            // with get() whatever concrete object type the array holds.
                            val itemObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                            val letter = itemObj.get("letter")
                            if (letter != null) {
                                result.push(letter.toString(10))
                            }
                        }
                        i++
                    }
                }
                return result
            })
            // Search view of allCityList: with a blank keyword it returns the very same array;
            // otherwise it builds new groups holding only matching cities.
            val displayCityGroups = computed(fun(): UTSArray<UTSJSONObject> {
                val kw = keyword.value.trim()
                if (kw == "") {
                    return allCityList.value
                }
                val result = UTSArray<UTSJSONObject>()
                run {
                    val arr = allCityList.value
                    var i = 0
                    while(arr.length > i){
                        val group = arr[i]
                        if (group != null) {
                            val groupObj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                            val letter = groupObj.get("letter")
                            val cities = groupObj.get("cities")
                            if (letter != null && cities != null && UTSArray.isArray(cities)) {
                                val matched = UTSArray<String>()
                                run {
                                    val cityArr = cities as UTSArray<String>
                                    var j = 0
                                    while(cityArr.length > j){
                                        val city = cityArr[j]
                                        if (city != null) {
                                            val cityName = city.toString()
                                            // Case-sensitive substring match. With keyword "州" and
                                            // a group {letter: "G", cities: ["广州市", "贵阳市"]}, the
                                            // result group is {letter: "G", cities: ["广州市"]}.
                                            if (cityName.indexOf(kw) >= 0) {
                                                matched.push(cityName)
                                            }
                                        }
                                        j++
                                    }
                                }
                                // Groups left with no match are dropped, so the rendered list and
                                // its letter sections shrink together.
                                if (matched.length > 0) {
                                    result.push(_uO("letter" to letter, "cities" to matched) as UTSJSONObject)
                                }
                            }
                        }
                        i++
                    }
                }
                return result
            })
            // True only while a non-blank keyword matches nothing; an empty city list with no
            // keyword does not count as empty, so the "not found" box appears only for searches.
            val isEmpty = computed(fun(): Boolean {
                if (keyword.value.trim() == "") {
                    return false
                }
                return numberEquals(displayCityGroups.value.length, 0)
            })
            // Returns a group's letter, or "" for a null group, a missing letter or a parse error.
            // renderPage receives it as groupCityName and uses it for both the header text and the
            // "letter_" element id.
            val groupKey = fun(group: UTSJSONObject?): String {
                if (group === null) return ""
                try {
                    val groupObj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                    val letter = groupObj.get("letter")
                    if (letter != null) {
                        return letter.toString(10)
                    }
                } catch (e: Throwable) {
                }
                return ""
            }
            // Returns the group's cities as a fresh string array without null entries; an empty
            // array is returned for a null group, a missing or non-array "cities" field, or a
            // parse error.
            val groupCities = fun(group: UTSJSONObject?): UTSArray<String> {
                if (group === null) return UTSArray<String>()
                try {
                    val groupObj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                    val cities = groupObj.get("cities")
                    if (cities != null && UTSArray.isArray(cities)) {
                        val result = UTSArray<String>()
                        run {
                            val cityArr = cities as UTSArray<String>
                            var i = 0
                            while(cityArr.length > i){
                                val city = cityArr[i]
                                if (city != null) {
                                    result.push(city.toString())
                                }
                                i++
                            }
                        }
                        return result
                    }
                } catch (e: Throwable) {
                }
                return UTSArray<String>()
            }
            // Overwrites both lists with built-in data: twelve hot city names and the 21
            // StaticCity groups, which are read later through the same letter/cities fields as
            // server groups.
            val useStaticCityData = fun(){
                hotCities.value = _uA("北京市", "上海市", "广州市", "深圳市", "武汉市", "成都市", "杭州市", "西安市", "重庆市", "苏州市", "南京市", "长沙市")
                allCityList.value = _uA<UTSJSONObject>(StaticCity1, StaticCity2, StaticCity3, StaticCity4, StaticCity5, StaticCity6, StaticCity7, StaticCity8, StaticCity9, StaticCity10, StaticCity11, StaticCity12, StaticCity13, StaticCity14, StaticCity15, StaticCity16, StaticCity17, StaticCity18, StaticCity19, StaticCity20, StaticCity21)
            }
            // Expects an object with "hotCityList" (array of names) and "allCityList" (object
            // keyed by capital letter, each value an array of names), and turns it into the
            // {letter, cities} groups the page renders.
            val applyCityData = fun(city: UTSJSONObject?){
                if (city == null) return
                try {
                    val cityObj = JSON.parse(JSON.stringify(city)) as UTSJSONObject
                    val hcl = cityObj.get("hotCityList")
                    // hotCities is replaced only when hotCityList is an array; otherwise the
                    // previous hot list stays on screen.
                    if (hcl != null && UTSArray.isArray(hcl)) {
                        val hot = UTSArray<String>()
                        run {
                            val hclArr = hcl as UTSArray<String>
                            var i = 0
                            while(hclArr.length > i){
                                val item = hclArr[i]
                                if (item != null) {
                                    hot.push(item.toString())
                                }
                                i++
                            }
                        }
                        hotCities.value = hot
                    }
                    val acl = cityObj.get("allCityList")
                    // When allCityList is absent, the current grouped list is kept unchanged.
                    if (acl != null) {
                        val aclObj = JSON.parse(JSON.stringify(acl)) as UTSJSONObject
                        // Only keys A to Z are read, and in that order, so the groups come out
                        // alphabetically and any other key in the object is ignored.
                        val letters = _uA("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
                        val grouped = UTSArray<UTSJSONObject>()
                        run {
                            var i = 0
                            while(letters.length > i){
                                val letter = letters[i]
                                val cities = aclObj.get(letter)
                                if (cities != null && UTSArray.isArray(cities)) {
                                    val cityList = UTSArray<String>()
                                    run {
                                        val cityListSrc = cities as UTSArray<String>
                                        var j = 0
                                        while(cityListSrc.length > j){
                                            val cityName = cityListSrc[j]
                                            if (cityName != null) {
                                                cityList.push(cityName.toString())
                                            }
                                            j++
                                        }
                                    }
                                    // Letters whose array is empty or holds only nulls get no
                                    // group: {"A": ["阿城"], "C": []} yields just the A group.
                                    if (cityList.length > 0) {
                                        grouped.push(_uO("letter" to letter, "cities" to cityList) as UTSJSONObject)
                                    }
                                }
                                i++
                            }
                        }
                        allCityList.value = grouped
                    }
                }
                 catch (e: Throwable) {
                    // Any exception while parsing falls back to the static data, which replaces
                    // both lists, including a hot list that may already have been set above.
                    handleSilentError(e, "解析城市数据")
                    useStaticCityData()
                }
            }
            // Stores the raw server data with the current time in milliseconds under
            // "city_select_cache" as a JSON string; loadCache reads the same key and fields.
            // Storage errors are reported and otherwise ignored.
            val saveCityCache = fun(city: UTSJSONObject?){
                try {
                    val cache: UTSJSONObject = _uO("timestamp" to Date.now(), "data" to city)
                    setStorageSync("city_select_cache", JSON.stringify(cache))
                }
                 catch (e: Throwable) {
                    handleSilentError(e, "保存城市缓存")
                }
            }
            // Returns true only when a cache entry exists, is no older than allCityNumber and
            // carries data, which it has already applied; every other case, including exceptions,
            // returns false and leaves the lists untouched.
            val loadCache = fun(): Boolean {
                try {
                    val cache = getStorageSync("city_select_cache")
                    if (cache != null && cache != "") {
                        val cacheStr: String
                        // The stored value may come back as a string or as an already parsed
                        // object, so both are normalised to a JSON string before parsing.
                        if (UTSAndroid.`typeof`(cache) === "string") {
                            cacheStr = cache as String
                        } else {
                            cacheStr = JSON.stringify(cache)
                        }
                        if (cacheStr == "") {
                            return false
                        }
                        val cacheObj = JSON.parse(cacheStr) as UTSJSONObject
                        val ts = cacheObj.get("timestamp")
                        if (ts != null) {
                            val tsNumber = parseInt(ts.toString(10))
                            // allCityNumber is 24 * 60 * 60 * 1000 = 86,400,000 ms. Data saved 25
                            // hours ago gives 90,000,000 > 86,400,000, so the entry is treated as
                            // stale and ignored.
                            if (Date.now() - tsNumber > allCityNumber) {
                                return false
                            }
                            val data = cacheObj.get("data")
                            if (data != null) {
                                // Cached data goes through the same applyCityData path as a fresh
                                // response, so cached and live lists have the same shape.
                                applyCityData(data as UTSJSONObject)
                                return true
                            }
                        }
                    }
                    // Reached when storage is empty or the entry has no timestamp or no data.
                    return false
                }
                 catch (e: Throwable) {
                    // Reports the error and reports a cache miss, so initCities falls through to a
                    // normal load.
                    handleSilentError(e, "读取城市缓存")
                    return false
                }
            }
            // Requests the city list. The showLoading argument is not read; loading is set to
            // false on every success and failure path.
            val loadCities = fun(showLoading: Boolean){
                val params = GetCityListParams()
                getCityList(params).then(fun(res: UTSJSONObject) {
                            // Only code 200 with non-null data updates the lists and refreshes the
                            // cache; a 200 without data leaves the current lists as they are.
                            if (numberEquals(getResponseCode(res), 200)) {
                                val data = getResponseData(res)
                                if (data != null) {
                                    applyCityData(data)
                                    saveCityCache(data)
                                }
                            } else {
                                // 业务失败时使用默认数据
                                useStaticCityData()
                            }
                            // Cleared after the response is handled, so the scroll area reappears
                            // with the updated lists in the same pass.
                            loading.value = false
                        })
                    .`catch`(fun(err: Any?) {
                            // A null rejection reason is not reported, but the static data is
                            // still applied.
                            if (err != null) {
                                handleSilentError(err, "加载城市列表")
                            }
                            // Network or promise failure replaces whatever is shown, including
                            // cached lists applied earlier, with the static data.
                            useStaticCityData()
                            loading.value = false
                        })
            }
            // Called once per page load from layoutInit; it sets loading first so the loading text
            // is visible while the cache is read.
            val initCities = fun(){
                loading.value = true
                // loadCache applies the cached lists itself, so only the loading flag has to be
                // cleared on a hit.
                if (loadCache()) {
                    // 缓存命中，静默刷新后台数据
                    loading.value = false
                    // The cached lists are shown right away; when the request finishes, its data
                    // (or the static data on failure) overwrites them.
                    loadCities(false)
                } else {
                    // 无缓存，正常加载
                    loadCities(true)
                }
            }
            // Passed to renderPage as a second input handler that does nothing.
            val noop = fun(){}
            // Emptying the keyword makes displayCityGroups return the full list again and hides
            // the clear button.
            val clearKeyword = fun(){
                keyword.value = ""
            }
            // Marks the tapped index entry active and points scrollIntoView at the id renderPage
            // gives that section: "area_section", "hot_section" or "letter_" + letter.
            val selectAlpha = fun(letter: String){
                activeAlpha.value = letter
                if (letter == "area") {
                    scrollIntoView.value = "area_section"
                } else if (letter == "hot") {
                    scrollIntoView.value = "hot_section"
                } else {
                    scrollIntoView.value = "letter_" + letter
                }
            }
            // Saves the choice, sends it app-wide as the onCitySelected event with a {city}
            // payload, then leaves the page.
            val selectCity = fun(city: String){
                selectedCity.value = city
                `$emit`("onCitySelected", _uO("city" to city))
                // This resolves to the imported platform navigateBack, because the local
                // navigateBack below is declared after this function.
                navigateBack(null)
            }
            // Back button handler passed to renderPage as onBack.
            val navigateBack = fun(){
                io.dcloud.uniapp.extapi.navigateBack(null)
            }
            // Sizes the fixed bars and the scroll area in px. With a status bar of 24 and a window
            // of 800: navBarHeight = 68, contentHeight = 800 - 68 - 56 = 676, alphabetTop = 68 +
            // 56 + 10 = 134.
            val layoutInit = fun(){
                statusBarHeight.value = getStatusBarHeight__1()
                navBarHeight.value = statusBarHeight.value as Number + 44
                // 56 is the height allowed for the fixed search area; renderPage adds the same 56
                // to navBarHeight when it places the loading text and the scroll-view.
                val fixedElementsHeight: Number = 56
                val windowHeight = getWindowHeight__1()
                contentHeight.value = windowHeight - navBarHeight.value as Number - fixedElementsHeight
                // On short windows the scroll area is given windowHeight - 100 instead: a 300 px
                // window with a 24 px status bar first gives 176, which is below 200, so it
                // becomes 200.
                if ((contentHeight.value as Number) < 200) {
                    contentHeight.value = windowHeight - 100
                }
                // A→Z 索引条从搜索框下方开始，避免重叠
                alphabetTop.value = navBarHeight.value as Number + fixedElementsHeight + 10
                console.log("📐 [CitySelect] 布局初始化:", _uO("statusBarHeight" to statusBarHeight.value, "navBarHeight" to navBarHeight.value, "windowHeight" to windowHeight, "contentHeight" to contentHeight.value))
                // Data loading starts only after the heights are set, so the loading text and the
                // list use final offsets.
                initCities()
            }
            // Reads the query options before any data loads; both values arrive URI-encoded and
            // are decoded before use.
            onLoad(fun(options: OnLoadOptions?){
                if (options != null) {
                    // The options are round-tripped through JSON so their keys can be read with
                    // get().
                    val optionsObj = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val current = optionsObj.get("currentCity")
                    if (current != null && current.toString(10) != "") {
                        // A preselected city highlights the matching entry in every section; a
                        // null decode result becomes an empty string.
                        selectedCity.value = decodeURIComponent(current.toString(10)) ?: ""
                    }
                    // 定位城市参数：显示在顶部"当前定位"区域
                    val location = optionsObj.get("locationCity")
                    if (location != null && location.toString(10) != "") {
                        // An empty value, or "中国", keeps the location entry hidden in renderPage.
                        locationCity.value = decodeURIComponent(location.toString(10)) ?: ""
                    }
                }
                // Layout and data loading run on every page load, whether or not options were
                // given.
                layoutInit()
            })
            onMounted(fun(){})
            // The render function reads the refs' current values on each call, so any change to
            // state re-renders through it.
            val renderFn = fun(): Any? {
                return renderPage(statusBarHeight, navigateBack, navBarHeight, keyword, noop, clearKeyword, loading, contentHeight, scrollIntoView, selectedCity, locationCity, hotCities, isEmpty, displayCityGroups, alphabetTop, activeAlpha, alphaList, selectCity, groupKey, groupCities, selectAlpha)
            }
            return renderFn
        }
        /**
         * Built once on first access by merging this page's styles0 with the app-wide GenApp
         * styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Maps each class name used in renderPage to its style. The alphabet-text entry
                // also holds a nested rule that turns its text white and bold inside an
                // alphabet-item-active item.
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#F5F6F8")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#FFFFFF", "zIndex" to 100)), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "back-btn" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#1A1A1A")), "nav-right" to _pS(_uM("width" to "72rpx", "height" to "72rpx")), "search-wrapper" to _pS(_uM("position" to "fixed", "left" to 0, "width" to "750rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF", "zIndex" to 99)), "search-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "76rpx", "backgroundColor" to "#F5F6F8", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "search-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#1A1A1A")), "search-placeholder" to _pS(_uM("color" to "#AAAAAA")), "clear-btn" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#CCCCCC", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx")), "clear-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold")), "loading-wrapper" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "scroll-area" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingRight" to "56rpx")), "section" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF", "marginLeft" to "20rpx", "marginRight" to "20rpx", "marginBottom" to "24rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginTop:first-child" to "24rpx")), "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#888888", "paddingTop" to "28rpx", "paddingBottom" to "20rpx", "fontWeight" to "normal")), "city-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "paddingBottom" to "20rpx")), "city-item" to _pS(_uM("minWidth" to "150rpx", "height" to "68rpx", "backgroundColor" to "#F5F6F8", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx", "marginBottom" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "location-item" to _pS(_uM("paddingLeft" to "20rpx")), "location-icon" to _pS(_uM("marginRight" to "6rpx")), "city-item-active" to _pS(_uM("backgroundColor" to "#E6F9F7", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")), "city-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "city-text-active" to _pS(_uM("color" to "#37B1F2", "fontWeight" to "bold")), "letter-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "56rpx", "backgroundColor" to "#F5F6F8", "marginLeft" to "-28rpx", "marginRight" to "-28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)), "letter-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#37B1F2", "fontWeight" to "bold")), "city-list" to _pS(_uM("flexDirection" to "column")), "city-list-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F0F0F0", "paddingLeft" to "8rpx")), "city-list-item-active" to _pS(_uM("backgroundColor" to "#F5F6F8")), "city-list-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "city-list-text-active" to _pS(_uM("color" to "#37B1F2", "fontWeight" to "bold")), "empty-result" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx", "backgroundColor" to "#FFFFFF", "marginLeft" to "20rpx", "marginRight" to "20rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#AAAAAA")), "alphabet-bar" to _pS(_uM("position" to "fixed", "right" to "4rpx", "width" to "52rpx", "flexDirection" to "column", "alignItems" to "center", "zIndex" to 100, "backgroundColor" to "rgba(255,255,255,0.9)", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")), "alphabet-item" to _pS(_uM("width" to "44rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "alphabet-item-active" to _pS(_uM("backgroundColor" to "#37B1F2")), "alphabet-text" to _uM("" to _uM("fontSize" to "20rpx", "color" to "#666666"), ".alphabet-item-active " to _uM("color" to "#FFFFFF", "fontWeight" to "bold")), "safe-bottom" to _pS(_uM("height" to "120rpx")))
            }

        // ---------- 渲染 ----------
        private fun renderPage(statusBarHeight: Ref<Number>, onBack: () -> Unit, navBarHeight: Ref<Number>, keyword: Ref<String>, onNoop: () -> Unit, onClear: () -> Unit, loading: Ref<Boolean>, contentHeight: Ref<Number>, scrollIntoView: Ref<String>, selectedCity: Ref<String>, locationCity: Ref<String>, hotCities: Ref<UTSArray<String>>, isEmpty: ComputedRef<Boolean>, groups: ComputedRef<UTSArray<UTSJSONObject>>, alphabetTop: Ref<Number>, activeAlpha: Ref<String>, alphaList: ComputedRef<UTSArray<String>>, selectCity: (city: String) -> Unit, groupCityName: (group: UTSJSONObject?) -> String, groupCities: (group: UTSJSONObject?) -> UTSArray<String>, selectAlpha: (letter: String) -> Unit): Any? {
            // Builds the page tree from the refs and handlers passed in by setup: nav bar, search
            // box, then either the loading text or the scroll-view (never both), and finally the
            // fixed alphabet bar, which is drawn in both cases.
            return _cE("view", _uM("class" to "page"), _uA(
                _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to statusBarHeight.value + "px"))), _uA(
                    _cE("view", _uM("class" to "nav-content"), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to onBack), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to "22", "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), "选择城市"),
                        _cE("view", _uM("class" to "nav-right"))
                    ))
                ), 4),
                _cE("view", _uM("class" to "search-wrapper", "style" to _nS(_uM("marginTop" to navBarHeight.value + "px"))), _uA(
                    _cE("view", _uM("class" to "search-box"), _uA(
                        _cE("image", _uM("class" to "search-icon", "src" to "https://assets.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                        _cE("input", _uM("class" to "search-input", "modelValue" to keyword.value, "onInput" to _uA<Any>(
                            fun(e: UniInputEvent){
                                // Each keystroke updates keyword, which recomputes
                                // displayCityGroups and isEmpty; onNoop runs as a second handler.
                                keyword.value = e.detail.value
                            },
                            onNoop
                        ), "placeholder" to "搜索城市", "placeholder-class" to "search-placeholder"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        )),
                        if (keyword.value != "") {
                            // The clear button exists only while the raw keyword is non-empty, so
                            // a keyword of just spaces still shows it.
                            _cE("view", _uM("key" to 0, "class" to "clear-btn", "onClick" to onClear), _uA(
                                _cE("text", _uM("class" to "clear-text"), "×")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ), 4),
                if (loading.value) {
                    // Offset by navBarHeight + 56 so the loading text starts below both fixed
                    // bars.
                    _cE("view", _uM("key" to 0, "class" to "loading-wrapper", "style" to _nS(_uM("marginTop" to navBarHeight.value + 56 + "px"))), _uA(
                        _cE("text", _uM("class" to "loading-text"), "加载中...")
                    ), 4)
                } else {
                    _cC("v-if", true)
                },
                if (!loading.value) {
                    // The scroll-view starts below the fixed bars and is contentHeight px tall;
                    // binding scroll-into-view to scrollIntoView lets the index bar jump to any
                    // section id.
                    _cE("scroll-view", _uM("key" to 1, "class" to "scroll-area", "style" to _nS(_uM("marginTop" to navBarHeight.value as Number + 56 + "px", "height" to contentHeight.value as Number + "px")), "scroll-y" to "true", "scroll-into-view" to scrollIntoView.value, "show-scrollbar" to false, "scroll-with-animation" to "true"), _uA(
                        _cE("view", _uM("class" to "section", "id" to "area_section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "当前定位"),
                            _cE("view", _uM("class" to "city-grid"), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "city-item",
                                    _uM("city-item-active" to (selectedCity.value == "全部"))
                                )), "onClick" to fun(){
                                    // The nationwide entry selects the value "全部" even though its
                                    // label reads "全国".
                                    selectCity("全部")
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "city-text",
                                        _uM("city-text-active" to (selectedCity.value == "全部"))
                                    ))), "全国", 2)
                                ), 10, _uA("onClick")),
                                if (isTrue(locationCity.value != "" && locationCity.value != "中国")) {
                                    _cE("view", _uM("key" to 0, "class" to _nC(_uA(
                                        "city-item location-item",
                                        _uM("city-item-active" to (selectedCity.value == locationCity.value))
                                    )), "onClick" to fun(){
                                        selectCity(locationCity.value)
                                    }), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "location-filled", "size" to 16, "color" to if (selectedCity.value == locationCity.value) {
                                            // When selected, the location icon takes the
                                            // primaryColor of currentTheme; otherwise it is grey.
                                            unref(currentTheme).primaryColor
                                        } else {
                                            "#666666"
                                        }, "class" to "location-icon"), null, 8, _uA(
                                            "color"
                                        )),
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "city-text",
                                            _uM("city-text-active" to (selectedCity.value == locationCity.value))
                                        ))), _tD(locationCity.value), 3)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        )),
                        _cE("view", _uM("class" to "section", "id" to "hot_section"), _uA(
                            _cE("text", _uM("class" to "section-title"), "热门城市"),
                            _cE("view", _uM("class" to "city-grid"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(hotCities.value, { city, index, _, _ ->
                                    _cE("view", _uM("key" to "hot_" + index.toString(10), "class" to _nC(_uA(
                                        "city-item",
                                        _uM("city-item-active" to (selectedCity.value == city))
                                    )), "onClick" to fun(){
                                        selectCity(city)
                                    }), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "city-text",
                                            _uM("city-text-active" to (selectedCity.value == city))
                                        ))), _tD(city), 3)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            ))
                        )),
                        if (isEmpty.value) {
                            // Shown below the hot section only while a non-blank search matches
                            // nothing.
                            _cE("view", _uM("key" to 0, "class" to "empty-result"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "未找到匹配城市")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(groups.value, { group, groupIndex, _, _ ->
                            _cE("view", _uM("key" to "group_" + groupIndex.toString(10), "class" to "section", "id" to "letter_" + groupCityName(group)), _uA(
                                _cE("view", _uM("class" to "letter-header"), _uA(
                                    _cE("text", _uM("class" to "letter-title"), _tD(groupCityName(group)), 1)
                                )),
                                _cE("view", _uM("class" to "city-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(groupCities(group), { city, cityIndex, _, _ ->
                                        _cE("view", _uM("key" to "city_" + groupIndex.toString(10) + "_" + cityIndex.toString(10), "class" to _nC(_uA(
                                            "city-list-item",
                                            _uM("city-list-item-active" to (selectedCity.value == city))
                                        )), "onClick" to fun(){
                                            selectCity(city)
                                        }), _uA(
                                            _cE("text", _uM("class" to _nC(_uA(
                                                "city-list-text",
                                                _uM("city-list-text-active" to (selectedCity.value == city))
                                            ))), _tD(city), 3)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            ), 8, _uA("id"))
                        }), 128),
                        _cE("view", _uM("class" to "safe-bottom"))
                    ), 12, _uA("scroll-into-view"))
                } else {
                    _cC("v-if", true)
                },
                _cE("view", _uM("class" to "alphabet-bar", "style" to _nS(_uM("top" to alphabetTop.value + "px"))), _uA(
                    _cE("view", _uM("class" to _nC(_uA(
                        "alphabet-item",
                        _uM("alphabet-item-active" to (activeAlpha.value == "area"))
                    )), "onClick" to fun(){
                        selectAlpha("area")
                    }), _uA(
                        _cE("text", _uM("class" to "alphabet-text"), "☆")
                    ), 10, _uA("onClick")),
                    _cE("view", _uM("class" to _nC(_uA(
                        "alphabet-item",
                        _uM("alphabet-item-active" to (activeAlpha.value == "hot"))
                    )), "onClick" to fun(){
                        selectAlpha("hot")
                    }), _uA(
                        _cE("text", _uM("class" to "alphabet-text"), "热")
                    ), 10, _uA("onClick")),
                    _cE(Fragment, null, RenderHelpers.renderList(alphaList.value, { letter, letterIndex, _, _ ->
                        _cE("view", _uM("key" to "alpha_" + letterIndex.toString(10), "class" to _nC(_uA(
                            "alphabet-item",
                            _uM("alphabet-item-active" to (activeAlpha.value == letter))
                        )), "onClick" to fun(){
                            selectAlpha(letter)
                        }), _uA(
                            _cE("text", _uM("class" to "alphabet-text"), _tD(letter), 1)
                        ), 10, _uA("onClick"))
                    }), 128)
                ), 4)
            ))
        }
    }
}
