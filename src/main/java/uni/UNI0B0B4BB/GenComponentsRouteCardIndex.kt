/*
 * Renders a clickable travel route card from a loosely typed data prop. The card shows a square
 * cover image with like and view counts laid over its bottom edge, then a title, two tag chips and
 * a price row. Setup builds readers that try several alternative keys on the data object in a
 * fixed order and fall back to placeholder text or zero, so records with differing field names
 * still display. Cover, type, departure and price labels are computed values, while the counts and
 * title are plain functions called on each render. Tapping anywhere on the card emits click with
 * the raw data object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

/**
 * The framework creates instances with their internal instance; all behaviour lives in the
 * companion's setup, its styles and its option maps.
 */
open class GenComponentsRouteCardIndex : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Reads and writes of data are delegated to the $props map, so the value is whatever the
     * parent bound to the required data prop.
     */
    var data: Any by `$props`
    companion object {
        /**
         * Runs once per component instance. Every helper below closes over __props, and the
         * function it returns is the render function, which runs again on each update.
         */
        var setup = fun(__props: GenComponentsRouteCardIndex): Any? {
            var __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsRouteCardIndex
            val _cache = __ins.renderCache
            // Forwards an event name and its arguments to the component instance, which delivers
            // them to the parent's listener for an event declared in emits.
            fun emit(evt: String, vararg args: Any?) {
                __ins.emit(evt, *args)
            }
            // Every field lookup goes through here to getStringProp with the current data prop.
            // The helpers below treat an empty string as a missing field and move on to the next
            // candidate key.
            var readString = fun(key: String): String {
                val val_ = getStringProp(__props.data, key)
                return val_
            }
            // URL of the first entry in data.homePics, or "" when there is none
            val dataPicUrl = fun(): String {
                val data: Any? = __props.data
                if (data == null) {
                    return ""
                }
                // Any parse or cast failure inside this block is caught below and yields an empty
                // string, so a malformed record only loses its picture instead of breaking the
                // render.
                try {
                    // Round-tripping through JSON turns whatever object data holds into a
                    // UTSJSONObject whose keys can be indexed. If the parsed result is not an
                    // object, the cast throws and the catch returns the empty result.
                    val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                    val picsRaw = dataObj["homePics"]
                    if (picsRaw == null) {
                        return ""
                    }
                    // A homePics value that is not an array, or an empty array, falls through to
                    // the empty result so coverImage can try its other keys.
                    if (UTSArray.isArray(picsRaw)) {
                        val pics = picsRaw as UTSArray<Any>
                        if (pics.length > 0) {
                            val firstPic = pics[0]
                            // The first entry is normalized the same way, and a picUrl that
                            // converts to an empty string is treated as absent.
                            val firstPicObj = JSON.parse(JSON.stringify(firstPic)) as UTSJSONObject
                            val picUrl = firstPicObj["picUrl"]
                            if (picUrl != null && picUrl.toString_number_nullable(10) != "") {
                                return picUrl.toString_number_nullable(10)
                            }
                        }
                    }
                }
                 catch (e: Throwable) {
                }
                return ""
            }
            // Tries likeCount, then likeNum, and only an empty string moves on to the next key, so
            // a likeCount of "0" wins even when likeNum is set. A non-numeric value such as "abc"
            // parses to NaN and shows 0, while "42" shows 42.
            var likeCountOf = fun(): Number {
                var likeRaw = readString("likeCount")
                if (likeRaw == "") {
                    likeRaw = readString("likeNum")
                }
                if (likeRaw == "") {
                    return 0
                }
                var likeNum = parseInt(likeRaw)
                if (isNaN(likeNum)) {
                    return 0
                }
                return likeNum
            }
            // Follows the same pattern with three keys, in the order readCount, readNum,
            // viewCount. For example, if readCount and readNum are empty and viewCount is "305",
            // the card shows 305; if all three are empty it shows 0.
            var viewCountOf = fun(): Number {
                var readRaw = readString("readCount")
                if (readRaw == "") {
                    readRaw = readString("readNum")
                }
                if (readRaw == "") {
                    readRaw = readString("viewCount")
                }
                if (readRaw == "") {
                    return 0
                }
                var readNum = parseInt(readRaw)
                if (isNaN(readNum)) {
                    return 0
                }
                return readNum
            }
            // Picks the first non-empty of lineTitle, title and name, and otherwise returns a
            // fixed placeholder title. Like the counts, this is a plain function rather than a
            // computed value, so it runs on every render.
            val titleOf = fun(): String {
                val lineTitle = readString("lineTitle")
                if (lineTitle != "") {
                    return lineTitle
                }
                val title = readString("title")
                if (title != "") {
                    return title
                }
                val name = readString("name")
                if (name != "") {
                    return name
                }
                return "未命名路线"
            }
            // Tries cover sources in this order: the first homePics entry, then the flat keys
            // picUrl, coverImage, image and lineImage. An empty result leaves the image with an
            // empty src, and the cover-image class gives the box a light grey background.
            val coverImage = computed<String>(fun(): String {
                val picUrl = dataPicUrl()
                if (picUrl != "") {
                    return picUrl
                }
                val directPic = readString("picUrl")
                if (directPic != "") {
                    return directPic
                }
                val coverImage = readString("coverImage")
                if (coverImage != "") {
                    return coverImage
                }
                val image = readString("image")
                if (image != "") {
                    return image
                }
                val lineImage = readString("lineImage")
                if (lineImage != "") {
                    return lineImage
                }
                return ""
            }
            )
            // Only the exact string "10" selects the group-tour label. Every other value,
            // including an empty or missing lineType, gets the independent-travel label.
            val lineTypeLabel = computed<String>(fun(): String {
                val lineType = readString("lineType")
                if (lineType == "10") {
                    return "组团游"
                }
                return "自由行"
            }
            )
            // Tries the keys lineAddress, departureCity, city and lineCity in order, and adds a
            // fixed departure suffix to the first non-empty one. For example, with the first two
            // empty and city set, the label is that city plus the suffix. If all four are empty, a
            // fixed unknown-place text is shown without the suffix.
            val departureLabel = computed<String>(fun(): String {
                val lineAddress = readString("lineAddress")
                if (lineAddress != "") {
                    return "" + lineAddress + "出发"
                }
                val departCity = readString("departureCity")
                if (departCity != "") {
                    return "" + departCity + "出发"
                }
                val city = readString("city")
                if (city != "") {
                    return "" + city + "出发"
                }
                val lineCity = readString("lineCity")
                if (lineCity != "") {
                    return "" + lineCity + "出发"
                }
                return "未知地点"
            }
            )
            // Uses the first non-empty of tripPrice, price and linePrice, then requires it to
            // parse as a number above zero. The raw string is shown after the yuan sign, so
            // "199.50" stays "￥199.50". A first non-empty value of "0" or "free" gives the pending
            // label without checking the later keys.
            val priceLabel = computed<String>(fun(): String {
                var tripPrice = readString("tripPrice")
                if (tripPrice == "") {
                    tripPrice = readString("price")
                }
                if (tripPrice == "") {
                    tripPrice = readString("linePrice")
                }
                if (tripPrice != "") {
                    val num = parseFloat(tripPrice)
                    if (!isNaN(num) && num > 0) {
                        return "￥" + tripPrice
                    }
                }
                return "待定"
            }
            )
            // The whole card is the click target, and the event carries the data prop as passed
            // in, not the derived labels.
            val onClick = fun() {
                emit("click", __props.data)
            }
            // Render function of the card
            return fun(): Any? {
                // Resolves the uni-icons component by tag name, backed by the given class, for the
                // heart and eye stat icons.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // Patch flag 8 with the "src" list marks src as the image's only dynamic prop.
                // Flag 1 on the text nodes marks their text as the only part to diff. The fixed
                // price-unit text carries no flag because it never changes.
                return _cE("view", _uM("class" to "route-card", "onClick" to onClick), _uA(
                    _cE("view", _uM("class" to "image-box"), _uA(
                        _cE("image", _uM("src" to coverImage.value, "class" to "cover-image", "mode" to "aspectFill"), null, 8, _uA(
                            "src"
                        )),
                        _cE("view", _uM("class" to "bottom-mask"), _uA(
                            _cE("view", _uM("class" to "stat-item"), _uA(
                                _cV(_component_uni_icons, _uM("type" to "heart-filled", "size" to "14", "color" to "#ffffff")),
                                _cE("text", _uM("class" to "stat-number"), _tD(likeCountOf()), 1)
                            )),
                            _cE("view", _uM("class" to "stat-item stat-item-margin"), _uA(
                                _cV(_component_uni_icons, _uM("type" to "eye", "size" to "14", "color" to "#ffffff")),
                                _cE("text", _uM("class" to "stat-number"), _tD(viewCountOf()), 1)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "info-box"), _uA(
                        _cE("text", _uM("class" to "title"), _tD(titleOf()), 1),
                        _cE("view", _uM("class" to "tags"), _uA(
                            _cE("view", _uM("class" to "card-tag-blue"), _uA(
                                _cE("text", _uM("class" to "card-tag-blue-text"), _tD(lineTypeLabel.value), 1)
                            )),
                            _cE("view", _uM("class" to "card-tag-blue"), _uA(
                                _cE("text", _uM("class" to "card-tag-blue-text"), _tD(departureLabel.value), 1)
                            ))
                        )),
                        _cE("view", _uM("class" to "price-row"), _uA(
                            _cE("text", _uM("class" to "price"), _tD(priceLabel.value), 1),
                            _cE("text", _uM("class" to "price-unit"), "起/人")
                        ))
                    ))
                ))
            }
        }
        /**
         * Normalized from styles0 on first access, then reused for every instance of the card.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy(fun(): Map<String, Map<String, Map<String, Any?>>> {
            return _nCS(_uA(
                styles0
            ))
        }
)
        /**
         * Builds a fresh map on each read, and styles reads it only once through lazy. Among the
         * classes the template uses, route-card is a 338rpx wide column clipped to rounded
         * corners. image-box is positioned relative, so the absolutely positioned bottom-mask sits
         * over the lower edge of the 338rpx square cover at 40 percent black.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("card-image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "card-cover-image" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "card-info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column", "justifyContent" to "space-between", "paddingTop" to "10rpx", "paddingBottom" to "10rpx")), "card-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx", "lines" to 2, "textOverflow" to "ellipsis")), "card-description" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "36rpx", "lines" to 2, "textOverflow" to "ellipsis", "overflow" to "hidden", "maxHeight" to "72rpx")), "card-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "height" to "44rpx", "marginBottom" to "12rpx", "alignItems" to "center", "overflow" to "hidden")), "card-tag" to _pS(_uM("backgroundColor" to "#F5F7FA", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E4E7ED", "borderRightColor" to "#E4E7ED", "borderBottomColor" to "#E4E7ED", "borderLeftColor" to "#E4E7ED", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "14rpx", "paddingRight" to "14rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx", "marginRight" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "36rpx")), "card-tag-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "card-stat-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")), "card-stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "card-stat-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "card-stat-highlight" to _pS(_uM("color" to "#FF9800")), "card-dot-divider" to _pS(_uM("width" to "6rpx", "height" to "6rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "backgroundColor" to "#DCDFE6", "marginLeft" to "16rpx", "marginRight" to "16rpx")), "card-tag-blue" to _pS(_uM("backgroundColor" to "#E3F2FD", "paddingTop" to "6rpx", "paddingBottom" to "6rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "card-tag-blue-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#2196F3")), "card-sm" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "card-lg" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "card-shadow" to _pS(_uM("boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.08)")), "card-border" to _pS(_uM("borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EEEEEE", "borderRightColor" to "#EEEEEE", "borderBottomColor" to "#EEEEEE", "borderLeftColor" to "#EEEEEE")), "card-no-padding" to _pS(_uM("paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "paddingRight" to 0)), "card-transparent" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")), "card-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "marginBottom" to "20rpx")), "card-header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "card-header-extra" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "card-footer" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5", "marginTop" to "20rpx")), "card-horizontal" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginBottom" to "20rpx")), "card-list-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "borderBottomWidth:last-child" to 0)), "route-card" to _pS(_uM("width" to "338rpx", "marginBottom" to "20rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "overflow" to "hidden", "flexDirection" to "column")), "image-box" to _pS(_uM("position" to "relative", "width" to "338rpx", "height" to "338rpx")), "cover-image" to _pS(_uM("width" to "338rpx", "height" to "338rpx", "backgroundColor" to "#f0f0f0")), "bottom-mask" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "backgroundColor" to "rgba(0,0,0,0.4)", "flexDirection" to "row", "alignItems" to "center")), "stat-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "stat-item-margin" to _pS(_uM("marginLeft" to "24rpx")), "stat-number" to _pS(_uM("fontSize" to "22rpx", "color" to "#ffffff", "marginLeft" to "6rpx")), "info-box" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "flexDirection" to "column")), "title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "lines" to 2)), "tags" to _pS(_uM("flexDirection" to "row", "marginTop" to "12rpx")), "price-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "12rpx")), "price" to _pS(_uM("fontSize" to "32rpx", "color" to "#FF9800", "fontWeight" to "bold")), "price-unit" to _pS(_uM("fontSize" to "20rpx", "color" to "#FF9800", "marginLeft" to "4rpx")))
            }
        /**
         * Attributes the parent passes that are not declared as props fall through to the root
         * route-card view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * click is the only declared event, and it has no payload validator.
         */
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * data is required but has no declared type, so the readers above do all the shape
         * checking on whatever value arrives.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("data" to _uM("required" to true)))
        /**
         * This list is empty, so no prop value is cast before it reaches setup.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        /**
         * No local components are registered; uni-icons is resolved by name inside the render
         * function instead.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
