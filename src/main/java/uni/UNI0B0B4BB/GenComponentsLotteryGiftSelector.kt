/*
 * Builds a bottom-anchored gift picker with two tabs: a bag list from awaiting getMyGifts with the
 * userKid prop, and a shop list from awaiting getAllGifts. When the show prop turns true, a
 * watcher checks userKid and starts both loaders. Each loader round-trips the response through
 * JSON and stores its data array only when code reads as "200". Computed values give the bag badge
 * total, the list lengths and a medal icon from giftLevel. The render function reads those plus
 * selectedTab. Tapping an item emits selectGift and then close, and tapping the dim area emits
 * close.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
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
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The four props below are delegated to `$props`, so they always reflect what the parent passes,
 * or the defaults declared in the companion props map.
 */
open class GenComponentsLotteryGiftSelector : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    
    /**
     * Gates both rendering and loading: when false the render function builds no panel, and its
     * change to true is the only trigger for fetching gifts.
     */
    open var show: Boolean by `$props`
    
    /**
     * Passed as the single field of the getMyGifts request; when null or empty the watcher shows a
     * toast instead of loading, and loadBagGifts clears the bag.
     */
    open var userKid: String by `$props`
    
    open var receiveUserKid: String by `$props`
    
    /**
     * Selects the medal image file in levelIcon; declared default is 1.
     */
    open var giftLevel: Number by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenComponentsLotteryGiftSelector) -> Any? = fun(__props): Any? {
            val instance = getCurrentInstance()!!
            // The render closure reads show through this proxy rather than through props; both see
            // the same prop values.
            val _ctx = instance.proxy as GenComponentsLotteryGiftSelector
            val _cache = instance.renderCache
            val props = __props
            var __returned__: Any
            // Holds "bag" or "shop"; setTab is the only writer, and the render compares against
            // these exact strings to pick the active tab, underline and list.
            val selectedTab = ref<String>("bag")
            // Items are kept as untyped values straight from the response data array, so every
            // read of a field goes through getGiftProp or getShopGiftPrice.
            val bagGifts = ref<UTSArray<Any>>(UTSArray<Any>()) // 背包礼物列表
            val shopGifts = ref<UTSArray<Any>>(UTSArray<Any>()) // 商城礼物列表
            // Shared by both loaders: each sets it to true on start and back to false in its
            // finally block.
            val loading = ref<Boolean>(false)
            // Forwards to the instance so the event names match the emits map declared in the
            // companion (close and selectGift).
            fun emit(event: String, vararg args: Any?) {
                instance.emit(event, *args)
            }
        
        
            // 计算等级图标
            val levelIcon = computed<String>(fun(): String {
                // Clamps the level into the available file names: 0 or -3 gives the file ending
                // "1.png", 60 gives "46.png", and 7 gives "7.png".
                val level: Number = props.giftLevel
                if (level <= 0) {
                    return "https://cdn.example/iconimages/badge_medal_" + "1.png"
                } else if (level > 50) {
                    return "https://cdn.example/iconimages/badge_medal_" + "46.png"
                } else {
                    return "https://cdn.example/iconimages/badge_medal_" + level.toString(10) + ".png"
                }
            }
            )
        
            // 计算背包礼物总数
            val bagTotalCount = computed<Number>(fun(): Number {
                // Sums the count field of every bag item, defaulting each item to 1 when count is
                // missing, empty or not numeric; for example items with count 3, count "2" and no
                // count give 3 + 2 + 1 = 6.
                var total: Number = 0
                try {
                    val bagValue = bagGifts.value
                    if (bagValue == null || !UTSArray.isArray(bagValue)) return 0
                    val len = bagValue.length
                    var i: Number = 0
                    while (i < len) {
                        val giftItem = bagValue[i]
                        var count: Number = 1
                        if (giftItem != null) {
                            try {
                                // Serialising and reparsing turns whatever shape the item has into
                                // a UTSJSONObject so the count key can be read by name.
                                val itemStr = JSON.stringify(giftItem)
                                if (itemStr != null && itemStr != "") {
                                    val giftObj = JSON.parse(itemStr) as UTSJSONObject
                                    if (giftObj != null) {
                                        val countValue = giftObj["count"]
                                        if (countValue != null) {
                                            val countStr = countValue.toString(10)
                                            if (countStr != null && countStr != "") {
                                                // parseInt keeps only the leading integer, so "2.7"
                                                // counts as 2 and "abc" yields NaN, leaving the
                                                // default 1 in place.
                                                val parsed = parseInt(countStr)
                                                if (!isNaN(parsed)) {
                                                    count = parsed
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                             catch (parseError: Throwable) {
                            // 解析错误时使用默认值 1
                            }
                        }
                        // Runs for null items too, so each slot in the array adds at least its
                        // default of 1.
                        total += count
                        i = i + 1
                    }
                    return total
                }
                 catch (error: Throwable) {
                    // Any unexpected failure while walking the array makes the badge total 0
                    // instead of a partial sum.
                    return 0
                }
            }
            )
        
            // Feeds the empty-state check in the bag tab; a missing or non-array value counts as 0
            // so the "no gifts" text shows.
            val bagGiftsLength = computed<Number>(fun(): Number {
                try {
                    val value = bagGifts.value
                    if (value != null && UTSArray.isArray(value)) {
                        return value.length
                    }
                    return 0
                }
                 catch (error: Throwable) {
                    return 0
                }
            }
            )
        
            // Same guard as bagGiftsLength, applied to the shop list for the shop tab's empty
            // state.
            val shopGiftsLength = computed<Number>(fun(): Number {
                try {
                    val value = shopGifts.value
                    if (value != null && UTSArray.isArray(value)) {
                        return value.length
                    }
                    return 0
                }
                 catch (error: Throwable) {
                    return 0
                }
            }
            )
        
        
            fun setTab(tab: String) {
                selectedTab.value = tab
            }
        
            // 获取商城礼物价格（钻石）
            fun getShopGiftPrice(gift: Any?): String {
                // Returns the price as display text; null gifts and every parse failure show "0".
                if (gift == null) {
                    return "0"
                }
                try {
                    val jsonStr = JSON.stringify(gift)
                    if (jsonStr == null || jsonStr == "") {
                        return "0"
                    }
                    // The JSON round trip gives keyed access to giftValue whatever concrete type
                    // the gift has.
                    val giftObj = JSON.parse(jsonStr) as UTSJSONObject
                    val giftValueAny = giftObj["giftValue"]
                    if (giftValueAny != null) {
                        val giftValueStr = giftValueAny.toString(10)
                        if (giftValueStr != null && giftValueStr != "") {
                            val giftValue = parseFloat(giftValueStr)
                            if (!isNaN(giftValue)) {
                                // Multiplies by 100 and rounds to a whole number: giftValue 1.5
                                // shows "150", 0.123 shows "12", and 2 shows "200".
                                return (Math.round(giftValue * 100)).toString(10) // 乘以 100 后四舍五入
                            }
                        }
                    }
                    return "0"
                }
                 catch (error: Throwable) {
                    return "0"
                }
            }
        
            // 加载背包礼物
            @Suppress("UNREACHABLE_CODE")
            fun loadBagGifts(): UTSPromise<Unit> {
                // The body runs as an async block so await can suspend on the network call, and
                // callers get a promise they may ignore.
                return wrapUTSPromise {
                    try {
                        // Set before any work so the flag covers the whole request, and cleared
                        // only in finally below.
                        loading.value = true
                        console.log("🎁 [GiftSelector] ========== 开始加载背包礼物 ==========")
                        console.log("🎁 [GiftSelector] props.userKid:", props.userKid)
                        console.log("🎁 [GiftSelector] props.userKid 类型:", UTSAndroid.`typeof`(props.userKid))
                        console.log("🎁 [GiftSelector] props.userKid 长度:", if (props.userKid != null) {
                            props.userKid!!.length
                        } else 0)
                        
                        // An empty or null userKid skips the request entirely and empties the bag
                        // in the else branch.
                        if (props.userKid != null && props.userKid != "") {
                            // Anonymous UTSJSONObject carrying userKid as a field, so it
                            // serialises to a one-key object both for the log line and for the
                            // request.
                            val params = object : UTSJSONObject() {
                                var userKid = props.userKid
                            }
                            console.log("🎁 [GiftSelector] API 请求参数:", JSON.stringify(params))
                            console.log("🎁 [GiftSelector] 准备调用 getMyGifts API...")
                            
                            // Suspends here until getMyGifts settles; a rejection jumps to the
                            // outer catch, which empties the bag.
                            val res = await(getMyGifts(params))
                            
                            console.log("🎁 [GiftSelector] 背包礼物API返回:", res)
                            console.log("🎁 [GiftSelector] API返回类型:", UTSAndroid.`typeof`(res))
                            
                            // Empty-string defaults make a null or unparsable response fail the
                            // success test below.
                            var code: Any = ""
                            var data: Any = ""
                            if (res == null) {
                                console.log("🎁 [GiftSelector] ⚠️ API返回result为null")
                            } else {
                                // 使用 JSON 序列化/反序列化模式解析数据
                                try {
                                    // Reparsing the stringified response gives a UTSJSONObject
                                    // whatever class the result has, so code and data can be read
                                    // by key.
                                    val jsonStr = JSON.stringify(res)
                                    console.log("🎁 [GiftSelector] API返回JSON字符串:", jsonStr)
                                    if (jsonStr != null && jsonStr != "") {
                                        val resObj = JSON.parse(jsonStr) as UTSJSONObject
                                        // A missing code stays an empty string, which never equals
                                        // "200".
                                        code = resObj["code"] ?: ""
                                        val dataAny = resObj["data"]
                                        if (dataAny != null) {
                                            // data keeps its previous empty-string value when the
                                            // key is absent, so the array check later fails.
                                            data = dataAny!!
                                        }
                                        console.log("🎁 [GiftSelector] 背包礼物解析: code=", code, ", code类型=", UTSAndroid.`typeof`(code))
                                        console.log("🎁 [GiftSelector] 背包礼物解析: data类型=", UTSAndroid.`typeof`(data), ", data是否为数组=", UTSArray.isArray(data))
                                        if (UTSArray.isArray(data)) {
                                            val dataArray = data as UTSArray<*>
                                            console.log("🎁 [GiftSelector] data数组长度:", dataArray.length)
                                            if (dataArray.length > 0) {
                                                console.log("🎁 [GiftSelector] 第一个礼物数据:", JSON.stringify(dataArray[0]))
                                            }
                                        }
                                    }
                                }
                                 catch (parseError: Throwable) {
                                    console.error("🎁 [GiftSelector] 背包礼物解析错误:", parseError)
                                // 解析错误，使用默认值
                                }
                            }
                            // Comparing as text accepts either numeric 200 or the string "200"
                            // from the response.
                            val isSuccess = code.toString(10) == "200"
                            console.log("🎁 [GiftSelector] 请求是否成功:", isSuccess)
                            // Both conditions must hold; a 200 response whose data is an object or
                            // string still leaves the bag empty.
                            if (isSuccess && UTSArray.isArray(data)) {
                                bagGifts.value = data as UTSArray<Any>
                                console.log("🎁 [GiftSelector] ✅ 背包礼物加载成功, 数量:", bagGifts.value.length)
                            } else {
                                // Resetting rather than keeping stale items means a failed reload
                                // never shows the previous user's gifts.
                                bagGifts.value = UTSArray<Any>()
                                console.log("🎁 [GiftSelector] ⚠️ 背包礼物为空或加载失败 - code:", code, ", data是否为数组:", UTSArray.isArray(data))
                            }
                        } else {
                            console.error("🎁 [GiftSelector] ❌ loadBagGifts: userKid 为空，终止加载")
                            bagGifts.value = UTSArray<Any>()
                        }
                    }
                     catch (e: Throwable) {
                        console.error("🎁 [GiftSelector] ❌ 加载背包礼物失败:", e)
                        // Any thrown error, including from the awaited call, leaves the bag empty
                        // rather than half-filled.
                        bagGifts.value = UTSArray<Any>()
                    }
                     finally {
                        // Runs on success, failure and the empty-userKid path alike, so loading
                        // never stays stuck true after this loader.
                        loading.value = false
                        console.log("🎁 [GiftSelector] bagGifts.value 最终长度:", bagGifts.value.length)
                        console.log("🎁 [GiftSelector] bagGiftsLength 计算属性值:", bagGiftsLength.value)
                        console.log("🎁 [GiftSelector] ========== 背包礼物加载结束 ==========")
                    }
                }
            }
        
            // 加载商店礼物
            @Suppress("UNREACHABLE_CODE")
            fun loadShopGifts(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    try {
                        loading.value = true
                        console.log("🎁 [GiftSelector] 开始加载商店礼物")
                        
                        // Takes no arguments; unlike the bag loader it does not depend on userKid.
                        val res = await(getAllGifts())
                        
                        console.log("🎁 [GiftSelector] 商店礼物API返回:", res)
                        // 使用 JSON 序列化/反序列化模式解析数据
                        var code: Any = ""
                        var data: Any = ""
                        // A null result skips parsing, leaving code and data at their empty
                        // defaults so the list is cleared below.
                        if (res != null) {
                            try {
                                val jsonStr = JSON.stringify(res)
                                if (jsonStr != null && jsonStr != "") {
                                    val resObj = JSON.parse(jsonStr) as UTSJSONObject
                                    code = resObj["code"] ?: ""
                                    val dataAny = resObj["data"]
                                    if (dataAny != null) {
                                        data = dataAny!!
                                    }
                                    console.log("🎁 [GiftSelector] 商店礼物解析: code=", code, ", data=", data)
                                }
                            }
                             catch (parseError: Throwable) {
                                console.error("🎁 [GiftSelector] 商店礼物解析错误:", parseError)
                            // 解析错误，使用默认值
                            }
                        }
                        // Same success rule as the bag: textual code "200" and an array data;
                        // anything else empties the shop list.
                        if (code.toString(10) == "200" && UTSArray.isArray(data)) {
                            shopGifts.value = data as UTSArray<Any>
                            console.log("🎁 [GiftSelector] 商店礼物加载成功, 数量:", shopGifts.value.length)
                        } else {
                            shopGifts.value = UTSArray<Any>()
                            console.log("🎁 [GiftSelector] 商店礼物为空或加载失败")
                        }
                    }
                     catch (e: Throwable) {
                        console.error("加载商店礼物失败:", e)
                        shopGifts.value = UTSArray<Any>()
                    }
                     finally {
                        // Clears the shared loading flag whether the shop request succeeded,
                        // failed or threw.
                        loading.value = false
                    }
                }
            }
        
            // 辅助函数：获取礼物属性值
            // key 对应属性名，如 rewardName, giftImage, count
            fun getGiftProp(gift: Any?, key: String): String {
                // For a null gift, image keys return the local placeholder image, count returns
                // "1", giftValue returns "0" and every other key returns an empty string.
                if (gift == null) {
                    console.log("🎁 [getGiftProp] gift为null, key:", key)
                    when (key) {
                        "rewardImage", "giftImage" -> return "/static/images/liwu/xiaoxinxin.png"
                        "count" -> return "1"
                        "giftValue" -> return "0"
                        else -> return ""
                    }
                }
                try {
                    // JSON round trip so any item type can be read by key name.
                    val jsonStr = JSON.stringify(gift)
                    if (jsonStr != null && jsonStr != "") {
                        val giftMap = JSON.parse(jsonStr) as UTSJSONObject
                        val valueAny = giftMap[key]
                        // A present value that prints as an empty string is treated like a missing
                        // one and gets the key's default.
                        if (valueAny != null && valueAny.toString(10) != "") {
                            // Numbers become their text form; count 5 renders as "5", so the
                            // template shows "x5".
                            val result = valueAny.toString(10)
                            return result
                        } else {
                            when (key) {
                                "rewardName", "giftName" -> return "未知礼物"
                                "rewardImage", "giftImage" -> return "/static/images/liwu/xiaoxinxin.png"
                                "giftValue" -> return "0"
                                "count" -> return "1"
                                else -> return ""
                            }
                        }
                    }
                }
                 catch (error: Throwable) {
                    console.error("🎁 [getGiftProp] 解析错误, key:", key, ", error:", error)
                }
                // Reached when the item serialises to null or empty, or after a parse error; gives
                // the same defaults as the missing-field branch.
                when (key) {
                    "rewardName", "giftName" -> return "未知礼物"
                    "rewardImage", "giftImage" -> return "/static/images/liwu/xiaoxinxin.png"
                    "giftValue" -> return "0"
                    "count" -> return "1"
                    else -> return ""
                }
            }
            // ========== 事件处理 ==========
            fun close() {
                // The parent decides what closing means; this component never sets show itself.
                emit("close")
            }
            fun selectGift(gift: Any?, type: String) {
                // Emits the selection first and close second, so the parent receives the chosen
                // gift and its tab ("bag" or "shop") before the close request.
                emit("selectGift", gift, type)
                close()
            }
            // 监听 show 变化
            watch({ -> props.show }, fun(newShow: Boolean) {
                console.log("🎁 [GiftSelector] watch触发 - show:", newShow, ", userKid:", props.userKid)
                if (newShow) {
                    // Blocks loading on a missing user and tells the user with a toast; hiding the
                    // panel (newShow false) does nothing.
                    if (props.userKid == null || props.userKid == "") {
                        console.error("🎁 [GiftSelector] ❌ userKid 为空！无法加载礼物")
                        uni_showToast(ShowToastOptions(title = "用户信息获取失败", icon = "none"))
                        return
                    }
                    console.log("🎁 [GiftSelector] ✅ userKid 有效，开始加载数据")
                    // Neither promise is awaited, so both requests run at the same time and
                    // reopening the panel refetches both lists.
                    loadBagGifts()
                    loadShopGifts()
                }
            }
            )
            // Render closure; it re-runs when any reactive value it reads changes, such as
            // selectedTab, the lists or the computed totals.
            __returned__ = fun(): Any? {
                // With show false no mask or panel is built, so none of the click handlers exist.
                if (!_ctx.show) {
                    return _cC("v-if", true)
                }
                // The full-screen mask closes the picker when tapped outside the panel.
                return _cE("view", _uM(
                    "key" to 0,
                    "class" to "gift-selector-mask",
                    "onClick" to ::close
                ), _uA(_cE("view", _uM(
                    "class" to "gift-selector-panel",
                    "onClick" to withModifiers(fun() {
                    }
                    , _uA("stop"))
                ), _uA(
                    _cE("view", _uM("class" to "gift-tabs"), _uA(
                        _cE("view", _uM("class" to "tabs-left"), _uA(
                            _cE("view", _uM(
                                "class" to "tab-item",
                                "onClick" to fun(){
                                    // Switching tabs only changes selectedTab; it does not reload
                                    // either list.
                                    setTab("bag")
                                }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to (selectedTab.value == "bag"))
                                ))), "背包", 2),
                                if (selectedTab.value == "bag") {
                                    _cE("view", _uM(
                                        "key" to 0,
                                        "class" to "tab-underline"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(bagTotalCount.value > 0 && selectedTab.value != "bag")) {
                                    _cE("view", _uM(
                                        "key" to 1,
                                        "class" to "tab-badge"
                                    ), _uA(
                                        _cE("text", _uM("class" to "tab-badge-text"), _tD(bagTotalCount.value), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM(
                                "class" to "tab-item",
                                "onClick" to fun(){
                                    setTab("shop")
                                }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to (selectedTab.value == "shop"))
                                ))), "商城", 2),
                                if (selectedTab.value == "shop") {
                                    _cE("view", _uM(
                                        "key" to 0,
                                        "class" to "tab-underline"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8, _uA(
                                "onClick"
                            ))
                        )),
                        _cE("view", _uM("class" to "tabs-right"), _uA(
                            if (levelIcon.value != "") {
                                _cE("image", _uM(
                                    "key" to 0,
                                    "src" to levelIcon.value,
                                    "class" to "level-icon",
                                    "mode" to "aspectFit"
                                ), null, 8, _uA(
                                    "src"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("scroll-view", _uM(
                        "scroll-y" to "true",
                        "class" to "gift-scroll"
                    ), _uA(
                        if (selectedTab.value == "bag") {
                            _cE("view", _uM("key" to 0), _uA(
                                if (numberEquals(bagGiftsLength.value, 0)) {
                                    _cE("view", _uM(
                                        "key" to 0,
                                        "class" to "empty-state"
                                    ), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "背包中暂无礼物")
                                    ))
                                } else {
                                    _cE("view", _uM(
                                        "key" to 1,
                                        "class" to "gift-grid"
                                    ), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(bagGifts.value, fun(bagGift, index, __index, _cached): Any {
                                            return _cE("view", _uM(
                                                "key" to index,
                                                "class" to "gift-item",
                                                "onClick" to fun(){
                                                    // Passes the raw bag item through unchanged, tagged
                                                    // with "bag".
                                                    selectGift(bagGift, "bag")
                                                }
                                            ), _uA(
                                                _cE("image", _uM(
                                                    "class" to "gift-image",
                                                    "src" to getGiftProp(bagGift, "rewardImage"),
                                                    "mode" to "aspectFit"
                                                ), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("text", _uM("class" to "gift-name"), _tD(getGiftProp(bagGift, "rewardName")), 1),
                                                _cE("text", _uM("class" to "gift-count"), "x" + _tD(getGiftProp(bagGift, "count")), 1)
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                }
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (selectedTab.value == "shop") {
                            _cE("view", _uM("key" to 1), _uA(
                                if (numberEquals(shopGiftsLength.value, 0)) {
                                    _cE("view", _uM(
                                        "key" to 0,
                                        "class" to "empty-state"
                                    ), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "暂无可用礼物")
                                    ))
                                } else {
                                    _cE("view", _uM(
                                        "key" to 1,
                                        "class" to "gift-grid"
                                    ), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(shopGifts.value, fun(shopGift, index, __index, _cached): Any {
                                            return _cE("view", _uM(
                                                "key" to index,
                                                "class" to "gift-item",
                                                "onClick" to fun(){
                                                    selectGift(shopGift, "shop")
                                                }
                                            ), _uA(
                                                _cE("image", _uM(
                                                    "class" to "gift-image",
                                                    "src" to getGiftProp(shopGift, "giftImage"),
                                                    "mode" to "aspectFit"
                                                ), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("text", _uM("class" to "gift-name"), _tD(getGiftProp(shopGift, "giftName")), 1),
                                                _cE("text", _uM("class" to "gift-price"), _tD(getShopGiftPrice(shopGift)) + "钻", 1)
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                }
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ), 8, _uA(
                    "onClick"
                ))))
            }
            ;
            return __returned__
        }
        /**
         * Computed once on first access from styles0 and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The mask fills the screen with a fully transparent background and pushes the
                // panel to the bottom through flex-end; the panel has a fixed 680rpx height, and
                // its scroll area takes the remaining space through flexGrow 1.
                return _uM("gift-selector-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 1000, "flexDirection" to "column", "justifyContent" to "flex-end")), "gift-selector-panel" to _pS(_uM("width" to "750rpx", "height" to "680rpx", "backgroundColor" to "#EDEDED", "flexDirection" to "column", "paddingBottom" to "env(safe-area-inset-bottom)")), "gift-tabs" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#FFFFFF")), "tabs-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "tabs-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "level-icon" to _pS(_uM("width" to "64rpx", "height" to "64rpx")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "70rpx", "position" to "relative")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")), "tab-badge" to _pS(_uM("position" to "absolute", "top" to "-8rpx", "right" to 0, "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingLeft" to "8rpx", "paddingRight" to "8rpx", "paddingTop" to "2rpx", "paddingBottom" to "2rpx", "minWidth" to "32rpx")), "tab-badge-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#FFFFFF", "textAlign" to "center")), "gift-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "gift-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "gift-item" to _pS(_uM("width" to "179rpx", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to "24rpx")), "gift-image" to _pS(_uM("width" to "110rpx", "height" to "110rpx")), "gift-name" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginTop" to "8rpx", "textAlign" to "center", "lines" to 1, "textOverflow" to "ellipsis", "width" to "160rpx")), "gift-price" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "4rpx")), "gift-count" to _pS(_uM("fontSize" to "22rpx", "color" to "#FF6B35", "marginTop" to "4rpx")), "empty-state" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")))
            }
        /**
         * Attributes the parent sets that are not declared props fall through to the root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the only two events this component emits: close, and selectGift, which carries
         * the gift and the tab type.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "selectGift" to null)
        /**
         * Prop declarations with defaults: show false, userKid and receiveUserKid empty strings,
         * giftLevel 1, which levelIcon turns into the file ending "1.png".
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "userKid" to _uM("type" to "String", "default" to ""), "receiveUserKid" to _uM("type" to "String", "default" to ""), "giftLevel" to _uM("type" to "Number", "default" to 1)))
        /**
         * Lists every declared prop by name, matching the four delegated properties on the class.
         */
        var propsNeedCastKeys = _uA(
            "show",
            "userKid",
            "receiveUserKid",
            "giftLevel"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
