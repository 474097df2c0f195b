/*
 * Builds a city picker page whose lists come from a 24-hour storage cache, a network request or a
 * built-in fallback set. The setup function keeps reactive state for layout sizes, the search
 * keyword, the current and located city, and the hot and grouped city lists. onLoad reads the page
 * options and calls computeLayout, which calls loadCities. That path uses the cache first and then
 * the API, and every source passes through applyCityData or useStaticCityData. Computed values
 * derive the filtered groups and the sidebar letters from that state, and the render function
 * draws them. Tapping a city emits onCitySelected with the name and navigates back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync

/**
 * Page subclass for the city picker. All of its behaviour comes from the companion's setup closure
 * and style maps, not from members on the instance.
 */
open class GenPackageBCitySelectIndex : Page {
    /**
     * The constructor only forwards the internal instance and renderer to Page, so instance setup
     * happens in setup.
     */
    @Suppress("USELESS_CAST")
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }

    /**
     * Holds the page definition that the framework reads: setup, the merged styles, and empty
     * props, emits, inject and components maps.
     */
    companion object {
        /**
         * Runs once per page instance. Every ref and helper below is local to this closure, so the
         * returned render function and the lifecycle hooks share that state only through capture.
         */
        var setup: (__props: GenPackageBCitySelectIndex) -> Any? = fun(__props: GenPackageBCitySelectIndex): Any? {
            // The non-null assertion assumes setup runs inside component creation, where a current
            // instance exists. __instance and __ctx are not read again below.
            val __ins = getCurrentInstance()!!
            val __instance = __ins.proxy as GenPackageBCitySelectIndex
            val __ctx = __ins.renderCache
            // Starts at 0 and gets its real value in computeLayout. The nav bar's top padding is
            // bound to it, so the first frame draws with no status-bar offset.
            val statusBarHeight = ref<Number>(0)
            // 导航栏整体高度(px)，包含状态栏 + 顶栏
            val navBarHeight = ref<Number>(44)
            // Recomputed in computeLayout from the window height. The render function below does
            // not bind it, so it only shows up in the layout log.
            val scrollHeight = ref<Number>(600)
            // The fixed alphabet bar's top offset in px. The 150 is replaced by navBarHeight + 56
            // + 10 in computeLayout.
            val contentTop = ref<Number>(150)
            // 加载状态
            val loading = ref(false)
            // 搜索关键词
            val searchKeyword = ref("")
            // 当前城市
            val currentCity = ref("")
            // 已定位的城市（页面 options 透传）
            val locationCity = ref("")
            // scroll-view 滚动目标 id
            val scrollIntoViewId = ref("")
            // 侧边栏选中项：area / hot 或字母
            val activeIndex = ref("area")
            // 热门城市(name[])
            val hotCities = ref(_uA<String>())
            // 全部城市按字母分组 [{letter, cities:[name]}]
            val cityGroups = ref(_uA<Any?>())
            // 缓存有效期（毫秒），24小时
            val cacheTTL: Number = 24 * 60 * 60 * 1000
            /**
             * 侧边栏字母列表
             */
            val alphabetLetters = computed(fun(): UTSArray<String> {
                // Reads from the unfiltered cityGroups, so the sidebar keeps every letter while a
                // search keyword narrows the list.
                val letters: UTSArray<String> = _uA()
                val groups = cityGroups.value
                var i: Number = 0
                while (i < groups.length) {
                    val group = groups[i]
                    if (group != null) {
                        // A round trip through JSON gives a plain UTSJSONObject whether the group
                        // is an anonymous object from the static data or a map built in
                        // applyCityData. The letter can then be read by key the same way in both
                        // cases.
                        val obj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                        val l = obj["letter"]
                        if (l != null) {
                            // A group without a letter key adds nothing here, so the letter list
                            // can be shorter than the group list.
                            letters.push(l.toString(10))
                        }
                    }
                    i = i + 1
                }
                return letters
            }
            )
            /**
             * 搜索过滤后的数据
             */
            val displayCityGroups = computed(fun(): UTSArray<Any?> {
                // Trimming means a keyword of only spaces counts as no search.
                val keyword = searchKeyword.value.trim()
                // With no keyword the same cityGroups array is returned unchanged, with no copy,
                // so the normal list and the filtered list share one path in the render.
                if (keyword == "") return cityGroups.value
                val result: UTSArray<Any?> = _uA()
                val groups = cityGroups.value
                var i: Number = 0
                while (i < groups.length) {
                    val group = groups[i]
                    if (group != null) {
                        val obj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                        val groupLetter = obj["letter"]
                        val cities = obj["cities"]
                        if (groupLetter != null && cities != null && UTSArray.isArray(cities)) {
                            val cityList = cities as UTSArray<Any?>
                            // 过滤该分组下的城市
                            val matchedCities: UTSArray<String> = _uA()
                            var j: Number = 0
                            while (j < cityList.length) {
                                val city = cityList[j]
                                if (city != null) {
                                    val name = city.toString(10)
                                    // A plain case-sensitive substring match. For example, keyword
                                    // "州" keeps "杭州市" and "惠州市" in group H and drops "合肥市".
                                    if (name.indexOf(keyword) >= 0) {
                                        matchedCities.push(name)
                                    }
                                }
                                j = j + 1
                            }
                            // Groups with no matching city are left out entirely, so their letter
                            // section disappears from the list while searching.
                            if (matchedCities.length > 0) {
                                // Each kept group is rebuilt with the same letter and only the
                                // matched names. That is the shape letterOf and citiesOf read back
                                // in the render.
                                result.push(object : UTSJSONObject() {
                                    var letter = groupLetter
                                    var cities = matchedCities
                                })
                            }
                        }
                    }
                    i = i + 1
                }
                return result
            }
            )
            /**
             * 是否搜索结果为空
             */
            val isEmptyResult = computed(fun(): Boolean {
                // True only when a non-blank keyword is set and no group survived the filter. An
                // empty unfiltered list never shows the empty-result text.
                if (searchKeyword.value.trim() == "") return false
                return numberEquals(displayCityGroups.value.length, 0)
            }
            )
            // 从字母分组entry对象中获取letter字段
            val letterOf = fun(group: Any?): String {
                // Used for the section id and the header text. Any null or unparsable group gives
                // "", so the id becomes just "letter_".
                if (group == null) return ""
                try {
                    // The same JSON round trip as in the computed values, so a group of either
                    // shape can be read by key.
                    val obj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                    val l = obj["letter"]
                    if (l != null) return l.toString(10)
                } catch (e: Throwable) {
                }
                // Reached when the letter key is missing or parsing threw. Errors are swallowed
                // here without logging.
                return ""
            }
            // 从字母分组entry对象中获取cities字段
            val citiesOf = fun(group: Any?): UTSArray<String> {
                // Returns a fresh string array for renderList. Null entries are skipped and other
                // entries become strings.
                if (group == null) return _uA()
                try {
                    val obj = JSON.parse(JSON.stringify(group)) as UTSJSONObject
                    val c = obj["cities"]
                    // A cities value that is missing or not an array yields an empty list, so the
                    // section renders with a header and no rows.
                    if (c != null && UTSArray.isArray(c)) {
                        val arr: UTSArray<String> = _uA()
                        val ca = c as UTSArray<Any>
                        var i: Number = 0
                        while (i < ca.length) {
                            if (ca[i] != null) {
                                arr.push(ca[i].toString(10))
                            }
                            i = i + 1
                        }
                        return arr
                    }
                } catch (e: Throwable) {
                }
                return _uA()
            }
            // 使用静态城市数据（API失败时兜底）
            val useStaticCityData = fun() {
                // Sets the fallback hot list of 12 names. It fully replaces whatever hotCities
                // held before.
                hotCities.value = _uA(
                    "北京市",
                    "上海市",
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
                )
                // Replaces cityGroups with 21 fixed groups in letter order. There are no groups
                // for I, O, R, U or V, so those letters never appear in the sidebar while this set
                // is in use.
                cityGroups.value = _uA<Any?>(
                    object : UTSJSONObject() {
                        var letter = "A"
                        var cities = _uA(
                            "阿坝藏族羌族自治州",
                            "阿克苏地区",
                            "阿拉善盟",
                            "阿勒泰地区",
                            "安庆市",
                            "鞍山市",
                            "安阳市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "B"
                        var cities = _uA(
                            "保定市",
                            "包头市",
                            "宝鸡市",
                            "蚌埠市",
                            "北京市",
                            "滨州市",
                            "亳州市",
                            "沧州市",
                            "承德市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "C"
                        var cities = _uA(
                            "长沙市",
                            "常德市",
                            "长治市",
                            "长春市",
                            "常州市",
                            "成都市",
                            "重庆市",
                            "昌平市",
                            "潮州市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "D"
                        var cities = _uA(
                            "大连市",
                            "德阳市",
                            "东莞市",
                            "大理市",
                            "大庆市",
                            "大同市",
                            "大兴安岭地区"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "E"
                        var cities = _uA("鄂尔多斯市", "鄂州市", "恩施土家族苗族自治州", "峨眉山市")
                    },
                    object : UTSJSONObject() {
                        var letter = "F"
                        var cities = _uA("福州市", "抚顺市", "阜新市", "阜阳市", "佛山市", "佛冈县")
                    },
                    object : UTSJSONObject() {
                        var letter = "G"
                        var cities = _uA("广州市", "贵阳市", "桂林市", "赣州市", "甘孜藏族自治州", "古田县")
                    },
                    object : UTSJSONObject() {
                        var letter = "H"
                        var cities = _uA(
                            "杭州市",
                            "哈尔滨市",
                            "合肥市",
                            "惠州市",
                            "邯郸市",
                            "呼和浩特市",
                            "汉中市",
                            "河池市",
                            "淮安市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "J"
                        var cities = _uA(
                            "济南市",
                            "徽州市",
                            "嘉兴市",
                            "金华市",
                            "九江市",
                            "晋城市",
                            "建三江市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "K"
                        var cities = _uA("昆明市", "开封市", "夹江县", "克拉玛依市", "可克达拉市")
                    },
                    object : UTSJSONObject() {
                        var letter = "L"
                        var cities = _uA(
                            "兰州市",
                            "拉萨市",
                            "临沂市",
                            "洛阳市",
                            "廊坊市",
                            "连云港市",
                            "吕梁市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "M"
                        var cities = _uA("漠河市", "眉山市", "绵阳市", "梅州市", "茂名市", "牡丹江市")
                    },
                    object : UTSJSONObject() {
                        var letter = "N"
                        var cities = _uA(
                            "南京市",
                            "南昌市",
                            "宁波市",
                            "南宁市",
                            "南通市",
                            "南充市",
                            "内江市",
                            "宁德市"
                        )
                    },
                    object : UTSJSONObject() {
                        var letter = "P"
                        var cities = _uA("平顶山市", "莆田市", "盘锦市", "平凉市")
                    },
                    object : UTSJSONObject() {
                        var letter = "Q"
                        var cities = _uA("青岛市", "泉州市", "秦皇岛市", "渠县", "曲靖市")
                    },
                    object : UTSJSONObject() {
                        var letter = "S"
                        var cities = _uA("三亚市", "深圳市", "大旺县", "石龙县", "沙湾县", "三门峡市")
                    },
                    object : UTSJSONObject() {
                        var letter = "T"
                        var cities = _uA("天津市", "太原市", "唐山市", "泰安市", "台州市", "铁岭市")
                    },
                    object : UTSJSONObject() {
                        var letter = "W"
                        var cities = _uA("武汉市", "无锡市", "乌鲁木齐市", "威海市", "潍坊市", "渭南市")
                    },
                    object : UTSJSONObject() {
                        var letter = "X"
                        var cities = _uA("西安市", "厦门市", "徐州市", "新乡市", "襄阳市", "邢台市")
                    },
                    object : UTSJSONObject() {
                        var letter = "Y"
                        var cities = _uA("烟台市", "宜昌市", "延安市", "盐城市", "扬州市", "银川市")
                    },
                    object : UTSJSONObject() {
                        var letter = "Z"
                        var cities = _uA("郑州市", "珠海市", "肇庆市", "镇江市", "中山市", "湛江市", "张家界市")
                    }
                )
            }
            // 应用城市数据（从API或缓存数据解析）
            val applyCityData = fun(data: Any?) {
                // A null payload changes nothing and does not fall back to the static data.
                if (data == null) return
                try {
                    // Normalises the payload, which may come from the API or from cache JSON, into
                    // a UTSJSONObject so both sources are read the same way.
                    val json = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                    // 解析热门城市列表
                    val hotList = json["hotCityList"]
                    // hotCities is replaced only when hotCityList is an array. Otherwise the
                    // previous hot list stays, and other payload keys are still applied.
                    if (hotList != null && UTSArray.isArray(hotList)) {
                        val cities: UTSArray<String> = _uA()
                        val hotArr = hotList as UTSArray<Any>
                        var i: Number = 0
                        while (i < hotArr.length) {
                            if (hotArr[i] != null) {
                                cities.push(hotArr[i].toString(10))
                            }
                            i = i + 1
                        }
                        hotCities.value = cities
                    }
                    // 解析全部城市列表（按字母分组）
                    val allCityList = json["allCityList"]
                    if (allCityList != null) {
                        // allCityList is expected to be an object keyed by capital letter, each
                        // key holding an array of names.
                        val allCities = JSON.parse(JSON.stringify(allCityList)) as UTSJSONObject
                        // Walking this fixed A–Z list fixes the group order no matter how the
                        // payload orders its keys. Any key outside these 26 letters is ignored.
                        val letters = _uA("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
                        val groups: UTSArray<Any?> = _uA()
                        var i: Number = 0
                        while (i < letters.length) {
                            val l = letters[i]
                            val cityArr = allCities[l]
                            if (cityArr != null && UTSArray.isArray(cityArr)) {
                                val cities: UTSArray<String> = _uA()
                                val cityList = cityArr as UTSArray<Any>
                                var j: Number = 0
                                while (j < cityList.length) {
                                    if (cityList[j] != null) {
                                        cities.push(cityList[j].toString(10))
                                    }
                                    j = j + 1
                                }
                                // Only letters with at least one non-null city form a group, so
                                // each sidebar letter has a section to scroll to.
                                if (cities.length > 0) {
                                    // Uses the same letter/cities keys as the static groups, so
                                    // letterOf, citiesOf and the computed values need no case for
                                    // the source.
                                    groups.push(_uO("letter" to l, "cities" to cities))
                                }
                            }
                            i = i + 1
                        }
                        // Assigned only when allCityList is present. A payload with hotCityList
                        // alone leaves the previous groups in place.
                        cityGroups.value = groups
                    }
                } catch (e: Throwable) {
                    // Any parse or cast failure replaces both lists with the static set. On a
                    // cache hit, loadCityCache still returns true after this.
                    console.error("解析城市数据失败:", e)
                    useStaticCityData()
                }
            }
            // 保存城市数据到缓存
            val saveCityCache = fun(cityData: Any?) {
                try {
                    // Stores the raw payload as given, not the parsed groups, with the save time
                    // in milliseconds. loadCityCache later passes it to applyCityData again.
                    val cache: UTSJSONObject = object : UTSJSONObject() {
                        var data = cityData
                        var timestamp = Date.now()
                    }
                    // The cache is one JSON string under a single key. Each successful API
                    // response overwrites it and so resets the 24-hour window.
                    uni_setStorageSync("city_select_cache", JSON.stringify(cache))
                } catch (e: Throwable) {
                    console.error("保存城市缓存失败:", e)
                }
            }
            // 从缓存加载城市数据
            val loadCityCache = fun(): Boolean {
                try {
                    val cached = uni_getStorageSync("city_select_cache")
                    // A missing or empty entry counts as no cache, and the code falls through to
                    // return false.
                    if (cached != null && cached != "") {
                        // Storage may hand back a string or an already-parsed value. Both are
                        // turned into a string so the single parse below handles either form.
                        val cachedStr = if (UTSAndroid.`typeof`(cached) === "string") {
                            cached as String
                        } else {
                            JSON.stringify(cached)
                        }
                        if (cachedStr == "") return false
                        val cachedObj = JSON.parse(cachedStr) as UTSJSONObject
                        // An entry without a timestamp is treated as no cache, even when it has
                        // data.
                        val timestamp = cachedObj["timestamp"]
                        if (timestamp != null) {
                            // 检查缓存是否过期（24小时）
                            val ts = parseInt(timestamp.toString(10))
                            if (Date.now() - ts > cacheTTL) return false
                            // 应用缓存数据
                            val cachedData = cachedObj["data"]
                            if (cachedData != null) {
                                // Applies the cached payload through the same path as a network
                                // response. True then tells loadCities to render at once and
                                // refresh in the background.
                                applyCityData(cachedData)
                                return true
                            }
                        }
                    }
                    // Reached for an empty entry, a missing timestamp or missing data. All three
                    // lead loadCities to request the API as an initial load.
                    return false
                } catch (e: Throwable) {
                    console.error("读取城市缓存失败:", e)
                    // Read or parse errors also return false, so a corrupt entry just triggers a
                    // normal initial load.
                    return false
                }
            }
            // 请求最新城市数据（后台刷新）
            val fetchCityDataFromApi = fun(isInitialLoad: Boolean) {
                // The request is sent with an empty parameter object.
                val params: Any = object : UTSJSONObject() {}
                // isInitialLoad only decides whether failures fall back to the static set. Success
                // handling is the same for both calls.
                getCityList(params).then(fun(res: UTSJSONObject) {
                    val code = getResponseCode(res)
                    // Only code 200 counts as success. getResponseCode and getResponseData pull
                    // those values from the response object.
                    if (numberEquals(code, 200)) {
                        val data = getResponseData(res)
                        if (data != null) {
                            applyCityData(data)
                            // The cache is written only after applyCityData runs. If applying
                            // failed and fell back to the static set, the same payload is still
                            // saved.
                            saveCityCache(data)
                        }
                    } else {
                        // On the initial load, any code other than 200 replaces both lists with
                        // the built-in set. A background refresh after a cache hit keeps the
                        // cached lists.
                        if (isInitialLoad) {
                            useStaticCityData()
                        }
                    }
                }).`catch`(fun(err: Any?) {
                    console.error("加载城市列表失败:", err)
                    if (isInitialLoad) {
                        useStaticCityData()
                    }
                }).`finally`(fun() {
                    // Runs on success and on failure alike, which ends the loading state set in
                    // loadCities for the no-cache path. On the cache path the flag is already
                    // false.
                    loading.value = false
                }
                )
            }
            // ==================== 数据加载 ====================
            val loadCities = fun() {
                // While true, the render shows only the loading text and no scroll-view, which
                // hides stale or empty lists until data arrives.
                loading.value = true
                // 1. 尝试从缓存读取
                val hasCache = loadCityCache()
                if (hasCache) {
                    // 有缓存：立即渲染，并在后台请求最新数据
                    loading.value = false
                    // The background refresh can replace the lists the user is looking at once the
                    // response arrives, and the scroll position may then point into changed
                    // content.
                    fetchCityDataFromApi(false)
                    return
                }
                // 2. 无缓存：请求API
                fetchCityDataFromApi(true)
            }
            // ==================== 输入事件 ====================
            val onSearchInput = fun() {}
            // Clearing the keyword makes displayCityGroups return the full cityGroups again, and
            // the clear button hides because the keyword is now "".
            val clearSearch = fun() {
                searchKeyword.value = ""
            }
            // ==================== 侧边栏字母索引 ====================
            val selectTab = fun(index: String) {
                // Sets the sidebar highlight and the scroll-view target together. The target ids
                // match the ids used in the render: area_section, hot_section and "letter_" plus
                // the group letter.
                activeIndex.value = index
                if (index == "area") {
                    scrollIntoViewId.value = "area_section"
                } else if (index == "hot") {
                    scrollIntoViewId.value = "hot_section"
                } else {
                    // For example, tapping "C" sets "letter_C", the id of the section whose group
                    // letter is C.
                    scrollIntoViewId.value = "letter_" + index
                }
            }
            // ==================== 选择处理 ====================
            val selectCity = fun(city: String) {
                // Updates the highlight before leaving. The choice reaches other pages only
                // through the global event below.
                currentCity.value = city
                // Sends the global onCitySelected event with the chosen name. "全部" is sent for the
                // nationwide tile, not the label shown on it.
                uni__emit("onCitySelected", _uO("city" to city))
                // Leaves the page right after emitting, so listeners get the event as this page
                // closes.
                uni_navigateBack(null)
            }
            // Back without emitting, so listeners receive nothing when the user leaves without
            // choosing.
            val goBack = fun() {
                uni_navigateBack(null)
            }
            // 计算导航栏、搜索栏与滚动区域的布局，随后加载城市数据
            val computeLayout = fun() {
                // Heights are in px. The 44 added below is the top bar height on top of the status
                // bar.
                statusBarHeight.value = getStatusBarHeight__1()
                navBarHeight.value = statusBarHeight.value + 44
                val searchBarHeight: Number = 56
                val windowHeight = getWindowHeight__1()
                // With a status bar of 24 and a window of 800, the nav bar is 68 and this gives
                // 800 − 68 − 56 = 676.
                scrollHeight.value = windowHeight - navBarHeight.value - searchBarHeight
                // For a short window, such as 300, 300 − 68 − 56 = 176 is under 200, so the height
                // becomes 300 − 100 = 200.
                if (scrollHeight.value < 200) {
                    scrollHeight.value = windowHeight - 100
                }
                // With nav 68 the alphabet bar sits at 68 + 56 + 10 = 134 px, just below the
                // search area.
                contentTop.value = navBarHeight.value + searchBarHeight + 10
                console.log("📐 [CitySelect] 布局初始化:", _uO(
                    "statusBarHeight" to statusBarHeight.value,
                    "navBarHeight" to navBarHeight.value,
                    "windowHeight" to windowHeight,
                    "contentHeight" to scrollHeight.value
                ))
                // Data loading starts only after the layout values are set, so the loading text
                // and the list both use the final offsets.
                loadCities()
            }
            // Both options arrive URL-encoded. Empty values leave the refs at "". For example, a
            // locationCity of "%E6%AD%A6%E6%B1%89%E5%B8%82" becomes "武汉市".
            onLoad(fun(options: OnLoadOptions?) {
                if (options != null) {
                    // Options are converted to a UTSJSONObject so each key can be read by name.
                    val opts = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val currentCityOption = opts["currentCity"]
                    if (currentCityOption != null && currentCityOption.toString(10) != "") {
                        // The elvis operator turns a null decode result into "", so currentCity
                        // never holds null.
                        currentCity.value = decodeURIComponent(currentCityOption.toString(10)) ?: ""
                    }
                    val locationCityOption = opts["locationCity"]
                    if (locationCityOption != null && locationCityOption.toString(10) != "") {
                        locationCity.value = decodeURIComponent(locationCityOption.toString(10)) ?: ""
                    }
                }
                // Runs on every page load, after the options are read, so the located-city tile
                // and the highlights are ready before the first data appears.
                computeLayout()
            }
            )
            onMounted(fun() {})
            // The render function rebuilds the page from the refs and computed values on every
            // reactive change.
            return fun(): Any? {
                // Layer order: fixed nav bar, fixed search bar, then the loading text or the
                // scroll list, then the fixed alphabet bar.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cE("image", _uM("class" to "back-icon", "src" to "/static/iconimages/fanhui.png", "mode" to "aspectFit"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "选择城市"),
                            _cE("view", _uM("class" to "nav-right"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "search-wrapper", "style" to _nS(_uM("marginTop" to (navBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "search-box"), _uA(
                            _cE("image", _uM("class" to "search-icon", "src" to "/static/iconimages/n_index_search.png", "mode" to "aspectFit")),
                            _cE("input", _uM(
                                "class" to "search-input",
                                "modelValue" to searchKeyword.value,
                                "onInput" to _uA<Any>(fun(`$event`: UniInputEvent) {
                                    // Copies the input text into searchKeyword on each keystroke.
                                    // That recomputes displayCityGroups and isEmptyResult.
                                    searchKeyword.value = `$event`.detail.value
                                }, onSearchInput),
                                "placeholder" to "搜索城市",
                                "placeholder-class" to "search-placeholder"
                            ), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            if (searchKeyword.value != "") {
                                // The clear button shows only while the keyword is non-empty,
                                // including when it holds only spaces.
                                _cE("view", _uM("key" to 0, "class" to "clear-btn", "onClick" to clearSearch), _uA(
                                    _cE("text", _uM("class" to "clear-text"), "×")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    ), 4),
                    if (loading.value) {
                        // Pushed down by nav height + 56 px, the same 56 used for the search bar
                        // in computeLayout.
                        _cE("view", _uM("key" to 0, "class" to "loading-wrapper", "style" to _nS(_uM("marginTop" to (navBarHeight.value + 56 + "px")))), _uA(
                            _cE("text", _uM("class" to "loading-text"), "加载中...")
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (!loading.value) {
                        // Rendered only after loading ends. scroll-into-view follows
                        // scrollIntoViewId, so selectTab scrolls by changing that ref.
                        _cE("scroll-view", _uM(
                            "key" to 1,
                            "class" to "scroll-area",
                            "style" to _nS(_uM("marginTop" to (navBarHeight.value + 56 + "px"))),
                            "scroll-y" to "true",
                            "scroll-into-view" to scrollIntoViewId.value,
                            "show-scrollbar" to false,
                            "scroll-with-animation" to "true"
                        ), _uA(
                            _cE("view", _uM("class" to "section", "id" to "area_section"), _uA(
                                _cE("text", _uM("class" to "section-title"), "当前定位"),
                                _cE("view", _uM("class" to "city-grid"), _uA(
                                    _cE("view", _uM(
                                        "class" to _nC(_uA(
                                            "city-item",
                                            _uM("city-item-active" to (currentCity.value == "全部"))
                                        )),
                                        "onClick" to fun() {
                                            // The tile reads "全国" but selects and highlights by
                                            // the value "全部".
                                            selectCity("全部")
                                        }
                                    ), _uA(
                                        _cE("text", _uM(
                                            "class" to _nC(_uA(
                                                "city-text",
                                                _uM("city-text-active" to (currentCity.value == "全部"))
                                            ))
                                        ), "全国", 2)
                                    ), 10, _uA(
                                        "onClick"
                                    )),
                                    if (isTrue(locationCity.value != "" && locationCity.value != "中国")) {
                                        // The located-city tile is hidden when locationCity is
                                        // empty or equals "中国".
                                        _cE("view", _uM(
                                            "key" to 0,
                                            "class" to _nC(_uA(
                                                "city-item location-item",
                                                _uM("city-item-active" to (currentCity.value == locationCity.value))
                                            )),
                                            "onClick" to fun() {
                                                // The location icon turns the active colour when
                                                // this city is also the current one.
                                                selectCity(locationCity.value)
                                            }
                                        ), _uA(
                                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM(
                                                "type" to "location-filled",
                                                "size" to 16,
                                                "color" to (if (currentCity.value == locationCity.value) "#2DCAC2" else "#666666"),
                                                "class" to "location-icon"
                                            ), null, 8, _uA(
                                                "color"
                                            )),
                                            _cE("text", _uM(
                                                "class" to _nC(_uA(
                                                    "city-text",
                                                    _uM("city-text-active" to (currentCity.value == locationCity.value))
                                                ))
                                            ), _tD(locationCity.value), 3)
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
                                    _cE(Fragment, null, RenderHelpers.renderList(hotCities.value, fun(item, index, __index, _cached): Any {
                                        // Keys come from list positions, so a background refresh
                                        // that reorders hot cities reuses rows by index.
                                        return _cE("view", _uM(
                                            "key" to ("hot_" + index.toString(10)),
                                            "class" to _nC(_uA(
                                                "city-item",
                                                _uM("city-item-active" to (currentCity.value == item))
                                            )),
                                            "onClick" to fun() {
                                                selectCity(item)
                                            }
                                        ), _uA(
                                            _cE("text", _uM(
                                                "class" to _nC(_uA(
                                                    "city-text",
                                                    _uM("city-text-active" to (currentCity.value == item))
                                                ))
                                            ), _tD(item), 3)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128 /* KEYED_FRAGMENT */)
                                ))
                            )),
                            if (isEmptyResult.value) {
                                // Shown above the groups only when a non-blank search matched
                                // nothing. The area and hot sections still render above it.
                                _cE("view", _uM("key" to 0, "class" to "empty-result"), _uA(
                                    _cE("text", _uM("class" to "empty-text"), "未找到匹配城市")
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE(Fragment, null, RenderHelpers.renderList(displayCityGroups.value, fun(group, gIndex, __gIndex, _cached): Any {
                                // The section id must match "letter_" + letter from selectTab, or
                                // tapping that letter finds nothing to scroll to.
                                return _cE("view", _uM(
                                    "key" to ("group_" + gIndex.toString(10)),
                                    "class" to "section",
                                    "id" to ("letter_" + letterOf(group))
                                ), _uA(
                                    _cE("view", _uM("class" to "letter-header"), _uA(
                                        _cE("text", _uM("class" to "letter-title"), _tD(letterOf(group)), 1)
                                    )),
                                    _cE("view", _uM("class" to "city-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(citiesOf(group), fun(city, cIndex, __cIndex, _cachedCity): Any {
                                            // Keys combine the group and city positions, for
                                            // example "city_2_0" for the first city of the third
                                            // displayed group.
                                            return _cE("view", _uM(
                                                "key" to ("city_" + gIndex.toString(10) + "_" + cIndex.toString(10)),
                                                "class" to _nC(_uA(
                                                    "city-list-item",
                                                    _uM("city-list-item-active" to (currentCity.value == city))
                                                )),
                                                "onClick" to fun() {
                                                    selectCity(city)
                                                }
                                            ), _uA(
                                                _cE("text", _uM(
                                                    "class" to _nC(_uA(
                                                        "city-list-text",
                                                        _uM("city-list-text-active" to (currentCity.value == city))
                                                    ))
                                                ), _tD(city), 3)
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        }), 128 /* KEYED_FRAGMENT */)
                                    ))
                                ), 8, _uA(
                                    "id"
                                ))
                            }), 128 /* KEYED_FRAGMENT */),
                            _cE("view", _uM("class" to "safe-bottom"))
                        ), 12, _uA(
                            "scroll-into-view"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "alphabet-bar", "style" to _nS(_uM("top" to (contentTop.value + "px")))), _uA(
                        _cE("view", _uM(
                            "class" to _nC(_uA(
                                "alphabet-item",
                                _uM("alphabet-item-active" to (activeIndex.value == "area"))
                            )),
                            "onClick" to fun() {
                                // The ☆ entry scrolls to the located-city section.
                                selectTab("area")
                            }
                        ), _uA(
                            _cE("text", _uM("class" to "alphabet-text"), "☆")
                        ), 10, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM(
                            "class" to _nC(_uA(
                                "alphabet-item",
                                _uM("alphabet-item-active" to (activeIndex.value == "hot"))
                            )),
                            "onClick" to fun() {
                                // The 热 entry scrolls to the hot city section.
                                selectTab("hot")
                            }
                        ), _uA(
                            _cE("text", _uM("class" to "alphabet-text"), "热")
                        ), 10, _uA(
                            "onClick"
                        )),
                        _cE(Fragment, null, RenderHelpers.renderList(alphabetLetters.value, fun(item, i, __i, _cached): Any {
                            // One entry per letter in alphabetLetters. Its highlight is set by
                            // selectTab and does not follow manual scrolling.
                            return _cE("view", _uM(
                                "key" to ("alpha_" + i.toString(10)),
                                "class" to _nC(_uA(
                                    "alphabet-item",
                                    _uM("alphabet-item-active" to (activeIndex.value == item))
                                )),
                                "onClick" to fun() {
                                    selectTab(item)
                                }
                            ), _uA(
                                _cE("text", _uM("class" to "alphabet-text"), _tD(item), 1)
                            ), 10, _uA(
                                "onClick"
                            ))
                        }), 128 /* KEYED_FRAGMENT */)
                    ), 4)
                ))
            }
        }

        /**
         * Computed once on first access: this page's styles0 merged with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The page declares no props, emits, injections or child component registrations. The
         * uni-icons component is referenced directly in the render.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * A getter, so the map is rebuilt on each read. The lazy styles above reads it once and
         * keeps the merged result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The scroll area's 56rpx right padding matches the alphabet bar's 52rpx width
                // plus its 4rpx right offset. The letter header's −28rpx margins cancel the
                // section's 28rpx padding. alphabet-text makes its text white and bold inside an
                // active alphabet item.
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#F5F6F8")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#FFFFFF", "zIndex" to 100)),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "back-btn" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "back-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")),
                    "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#1A1A1A")),
                    "nav-right" to _pS(_uM("width" to "72rpx", "height" to "72rpx")),
                    "search-wrapper" to _pS(_uM("position" to "fixed", "left" to 0, "width" to "750rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF", "zIndex" to 99)),
                    "search-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "76rpx", "backgroundColor" to "#F5F6F8", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "search-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "marginRight" to "16rpx")),
                    "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#1A1A1A")),
                    "search-placeholder" to _pS(_uM("color" to "#AAAAAA")),
                    "clear-btn" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#CCCCCC", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx")),
                    "clear-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold")),
                    "loading-wrapper" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")),
                    "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "scroll-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "paddingRight" to "56rpx")),
                    "section" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF", "marginLeft" to "20rpx", "marginRight" to "20rpx", "marginBottom" to "24rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#888888", "paddingTop" to "28rpx", "paddingBottom" to "20rpx", "fontWeight" to "normal")),
                    "city-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "paddingBottom" to "20rpx")),
                    "city-item" to _pS(_uM("minWidth" to "150rpx", "height" to "68rpx", "backgroundColor" to "#F5F6F8", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx", "marginBottom" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "location-item" to _pS(_uM("paddingLeft" to "20rpx")),
                    "location-icon" to _pS(_uM("marginRight" to "6rpx")),
                    "city-item-active" to _pS(_uM("backgroundColor" to "#E6F9F7", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2DCAC2", "borderRightColor" to "#2DCAC2", "borderBottomColor" to "#2DCAC2", "borderLeftColor" to "#2DCAC2")),
                    "city-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "city-text-active" to _pS(_uM("color" to "#2DCAC2", "fontWeight" to "bold")),
                    "letter-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "56rpx", "backgroundColor" to "#F5F6F8", "marginLeft" to "-28rpx", "marginRight" to "-28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)),
                    "letter-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#2DCAC2", "fontWeight" to "bold")),
                    "city-list" to _pS(_uM("flexDirection" to "column")),
                    "city-list-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F0F0F0", "paddingLeft" to "8rpx")),
                    "city-list-item-active" to _pS(_uM("backgroundColor" to "#F5F6F8")),
                    "city-list-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
                    "city-list-text-active" to _pS(_uM("color" to "#2DCAC2", "fontWeight" to "bold")),
                    "empty-result" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx", "backgroundColor" to "#FFFFFF", "marginLeft" to "20rpx", "marginRight" to "20rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#AAAAAA")),
                    "alphabet-bar" to _pS(_uM("position" to "fixed", "right" to "4rpx", "width" to "52rpx", "flexDirection" to "column", "alignItems" to "center", "zIndex" to 100, "backgroundColor" to "rgba(255,255,255,0.9)", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")),
                    "alphabet-item" to _pS(_uM("width" to "44rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "alphabet-item-active" to _pS(_uM("backgroundColor" to "#2DCAC2")),
                    "alphabet-text" to _uM("" to _uM("fontSize" to "20rpx", "color" to "#666666"), ".alphabet-item-active " to _uM("color" to "#FFFFFF", "fontWeight" to "bold")),
                    "safe-bottom" to _pS(_uM("height" to "120rpx"))
                )
            }
    }
}
