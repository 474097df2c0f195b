/*
 * Renders one merchant as a tappable card with a cover image, name, up to two tags, rating,
 * location, price per person and open status, all read from the single required `data` prop.
 * `setup` builds one computed value per field. Each computed value tries a fixed list of keys in
 * `data` and falls back to the next key or a default, so the card works with records that name
 * their fields differently. The returned render function reads only these computed values. Tapping
 * the card emits `click` with the unchanged `data` object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/**
 * Holds no state of its own. Every displayed value comes from the `data` prop and is worked out
 * inside the companion `setup`.
 */
open class GenComponentsCommonMerchantCardItem : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var data: Any by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsCommonMerchantCardItem) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsCommonMerchantCardItem
            val _cache = __ins.renderCache
            val `$props` = __props
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Both lambdas read `$props.data` each time they are called, so a computed value that
            // calls them tracks changes to the prop.
            val getString = { key: String -> getStringProp(`$props`.data, key) }
            val getNumber = { key: String -> getNumberProp(`$props`.data, key) }
            val kid = computed<String>(fun(): String {
                return getString("kid")
            }
            )
            // An empty string counts as missing, so the first non-empty of `merchantImage`,
            // `coverImage` and `shopImage` wins, and the bundled default image is used only when
            // all three are empty.
            val cover = computed<String>(fun(): String {
                val merchantImage = getString("merchantImage")
                if (merchantImage != "") {
                    return merchantImage
                }
                val coverImage = getString("coverImage")
                if (coverImage != "") {
                    return coverImage
                }
                val shopImage = getString("shopImage")
                if (shopImage != "") {
                    return shopImage
                }
                return "/static/iconimages/default_merchant.png"
            }
            )
            // Prefers `merchantName`, then `name`. The result may be an empty string.
            val name = computed<String>(fun(): String {
                val merchantName = getString("merchantName")
                if (merchantName != "") {
                    return merchantName
                }
                return getString("name")
            }
            )
            // Note the order: the plain `city` key is checked before `merchantCity`.
            val city = computed<String>(fun(): String {
                val cityName = getString("city")
                if (cityName != "") {
                    return cityName
                }
                return getString("merchantCity")
            }
            )
            // A ready-made `distanceText` wins. Otherwise a positive `distanceMeters` is
            // formatted. If both are absent, the raw `distance` string is used, even when it is
            // empty.
            val distanceText = computed<String>(fun(): String {
                val text = getString("distanceText")
                if (text != "") {
                    return text
                }
                val meters = getNumber("distanceMeters")
                if (meters > 0) {
                    // Below one kilometre, whole metres are shown: 850 becomes "850m".
                    if (meters < 1000) {
                        return "" + meters.toFixed(0) + "m"
                    }
                    // From 1000 up, kilometres are shown with one decimal: 1234 becomes "1.2km"
                    // and 1000 becomes "1.0km".
                    return "" + (meters / 1000).toFixed(1) + "km"
                }
                return getString("distance")
            }
            )
            // Zero and negative values count as missing, so a `rating` of 0 falls through to
            // `score`. A rating of 4 is shown as "4.0".
            val rating = computed<String>(fun(): String {
                val ratingValue = getNumber("rating")
                if (ratingValue > 0) {
                    return ratingValue.toFixed(1)
                }
                val scoreValue = getNumber("score")
                if (scoreValue > 0) {
                    return scoreValue.toFixed(1)
                }
                // When neither key holds a positive number, the card shows the top mark instead of
                // an empty value.
                return "5.0"
            }
            )
            // The result is placed between "¥" and "/人" in the price row. For example, an
            // `avgPrice` of 88 renders "¥88/人", and "-" renders when nothing is set.
            val cost = computed<String>(fun(): String {
                val costText = getString("cost")
                if (costText != "") {
                    return costText
                }
                val avgPrice = getNumber("avgPrice")
                if (avgPrice > 0) {
                    // Formats in base 10. Unlike the rating, it is not rounded to a fixed number
                    // of decimals.
                    return avgPrice.toString(10)
                }
                return "-"
            }
            )
            val isOpen = computed<Boolean>(fun(): Boolean {
                return getBoolProp(`$props`.data, "isOpen")
            }
            )
            // Its value follows only `isOpen`. The same flag also adds the `status-open` class in
            // the render function, which colours the label green.
            val statusText = computed<String>(fun(): String {
                if (isOpen.value) {
                    return "营业中"
                }
                return "休息中"
            }
            )
            // Only a value equal to 1 shows the badge. Other truthy values such as 2 do not.
            val recommended = computed<Boolean>(fun(): Boolean {
                return numberEquals(getNumber("isRecommended"), 1)
            }
            )
            // Gives at most two tag strings.
            val tags = computed<UTSArray<String>>(fun(): UTSArray<String> {
                val result = UTSArray<String>()
                val rawTags = getArrayProp(`$props`.data, "tags")
                // A non-empty `tags` array takes precedence, even if none of its entries can be
                // shown. In that case the result is empty and `facilityTags` is never read.
                if (rawTags.length > 0) {
                    // Show at most two tags
                    val max = if (rawTags.length < 2) {
                        rawTags.length
                    } else {
                        2
                    }
                    var i: Number = 0
                    while(i < max){
                        val item = rawTags[i]
                        // Null or blank entries are skipped but still use up one of the two slots.
                        // For example, [null, "A", "B"] yields only ["A"].
                        if (item != null && item.toString(10) != "") {
                            result.push(item.toString(10))
                        }
                        i = i + 1
                    }
                    return result
                }
                // The comma-separated fallback is used only when `tags` is empty.
                val facilityTags = getString("facilityTags")
                if (facilityTags != "") {
                    val parts = facilityTags.split(",")
                    // Only the first two comma parts are looked at. "WiFi, Parking, Pool" gives
                    // ["WiFi", "Parking"], while ",WiFi" gives ["WiFi"], because the blank first
                    // part takes a slot.
                    val max = if (parts.length < 2) {
                        parts.length
                    } else {
                        2
                    }
                    var i: Number = 0
                    while(i < max){
                        // Trimming removes the spaces after commas and turns whitespace-only parts
                        // into "", which are then dropped.
                        val part = parts[i].trim()
                        if (part != "") {
                            result.push(part)
                        }
                        i = i + 1
                    }
                    return result
                }
                return result
            }
            )
            // Passes the whole `data` object back to the parent, so the listener can act on any
            // field, not just the ones shown.
            val handleClick = fun() {
                emit("click", `$props`.data)
            }
            // The render function reads `.value` of each computed, so the card re-renders when any
            // value it shows changes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "merchant-card-item", "onClick" to handleClick), _uA(
                    _cE("view", _uM("class" to "cover-box"), _uA(
                        _cE("image", _uM("class" to "cover-image", "src" to cover.value, "mode" to "aspectFill"), null, 8, _uA("src")),
                        if (recommended.value) {
                            // `key` 0 pairs with the `v-if` comment placeholder in the else
                            // branch, so the badge slot keeps a stable position when `recommended`
                            // toggles.
                            _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 0, "type" to "recommend", "text" to "推荐"))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "info-box"), _uA(
                        _cE("text", _uM("class" to "merchant-name"), _tD(name.value), 1),
                        _cE("view", _uM("class" to "tags-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(tags.value, fun(tag, index, __index, _cached): Any {
                                // Tags are keyed by their position, not by their text.
                                return _cE("view", _uM("key" to index, "class" to "tag-item"), _uA(
                                    _cE("text", _uM("class" to "tag-text"), _tD(tag), 1)
                                ))
                            }), 128)
                        )),
                        _cE("view", _uM("class" to "meta-row"), _uA(
                            _cE("text", _uM("class" to "rating"), "⭐ " + _tD(rating.value), 1),
                            _cV(unref(GenComponentsBaseLocationInfoClass), _uM("city" to city.value, "distance" to distanceText.value), null, 8, _uA("city", "distance"))
                        )),
                        _cE("view", _uM("class" to "price-row"), _uA(
                            _cE("text", _uM("class" to "price-text"), "¥" + _tD(cost.value) + "/人", 1),
                            _cE("text", _uM("class" to _nC(_uA("status-text", _uM("status-open" to isOpen.value)))), _tD(statusText.value), 3)
                        ))
                    ))
                ))
            }
        }
        /**
         * Normalises `styles0` once, on first access. Later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a fresh map on every call. Here it is read only through the lazy
         * `styles`.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("merchant-card-item" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "20rpx")), "cover-box" to _pS(_uM("position" to "relative", "marginRight" to "20rpx")), "cover-image" to _pS(_uM("width" to "180rpx", "height" to "180rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "merchant-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx", "lines" to 1, "textOverflow" to "ellipsis")), "tags-row" to _pS(_uM("flexDirection" to "row", "marginBottom" to "12rpx")), "tag-item" to _pS(_uM("backgroundColor" to "#E3F2FD", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "marginRight" to "8rpx")), "tag-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#2196F3")), "meta-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")), "rating" to _pS(_uM("fontSize" to "24rpx", "color" to "#FF9800", "marginRight" to "20rpx")), "price-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "price-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "status-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "status-open" to _pS(_uM("color" to "#4CAF50")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares `click` as the only event, with no validator.
         */
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * `data` is required but has no declared type, which matches the untyped `data` property
         * above.
         */
        var props = _nP(_uM("data" to _uM("required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
