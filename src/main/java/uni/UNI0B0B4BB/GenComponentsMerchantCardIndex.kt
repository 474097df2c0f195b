/*
 * Renders one merchant entry as a horizontal card, with a cover image and optional badges on the
 * left and a name, rating and price row, description and location line on the right. Every
 * displayed value is read through getString from the single required data prop. Most fields try
 * several alternative keys in a fixed order and take the first non-empty one. setup derives these
 * values, some as computed and some as plain functions re-run on each render, and returns the
 * render function that reads them. Tapping the card emits click with the same data object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.replace

/**
 * Component class whose companion holds setup, the styles and the option maps the runtime reads;
 * each instance exposes only the data prop.
 */
open class GenComponentsMerchantCardIndex : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Delegated to the props store, so reads reflect the current value passed by the parent.
     */
    open var data: Any by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsMerchantCardIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsMerchantCardIndex
            val __renderCache = __ins.renderCache
            // Every lookup goes through this helper, so each derived value below treats an empty
            // string as the key being absent.
            fun getString(k: String): String {
                val v = getStringProp(__props.data, k)
                return v
            }
            // A non-empty score shows the badge only when it parses to a number of at least 70.
            // For example, "85" shows it, while "65" or a non-numeric value such as "n/a" hides
            // it. Being a plain function, it is re-evaluated on every render rather than cached.
            val hasQualityScore = fun(): Boolean {
                val v = getString("qualityScore")
                if (v == "") return false
                val n = parseFloat(v)
                return !isNaN(n) && n >= 70
            }
            // Returns the raw string, so the badge shows exactly what was passed, followed by the
            // score suffix.
            val qualityScoreText = fun(): String { return getString("qualityScore") }
            // Tries merchantName, name, shopName, then title. If all are empty it returns the
            // fixed placeholder, so the title never renders blank.
            val merchantName = fun(): String {
                var n = getString("merchantName")
                if (n != "") return n
                n = getString("name")
                if (n != "") return n
                n = getString("shopName")
                if (n != "") return n
                n = getString("title")
                return if (n != "") n else "未命名玩处"
            }
            // Six image keys are tried in order. If none is set, src is an empty string and only
            // the grey background from cover-image shows.
            val picUrl = computed(fun(): String {
                var url = getString("coverImage")
                if (url != "") return url
                url = getString("shopImage")
                if (url != "") return url
                url = getString("image")
                if (url != "") return url
                url = getString("merchantImage")
                if (url != "") return url
                url = getString("pic")
                if (url != "") return url
                url = getString("picUrl")
                if (url != "") return url
                return ""
            })
            // Pinned when any of the top flags is "1", "10" or "true"
            val isPinned = computed(fun(): Boolean {
                val topStatus = getString("topStatus")
                val onTop = getString("onTop")
                val isTop = getString("isTop")
                // forbid is true only when none of the three flags holds an accepted value. For
                // example, topStatus "0", onTop "" and isTop "true" make forbid false, so the card
                // is pinned.
                val forbid = topStatus != "1" && topStatus != "10" && topStatus != "true" && onTop != "1" && onTop != "10" && onTop != "true" && isTop != "1" && isTop != "10" && isTop != "true"
                if (forbid) return false
                return true
            })
            val isRecommended = computed(fun(): Boolean {
                val recommended = getString("isRecommended")
                // A pinned card is always recommended. Otherwise only the exact string "true"
                // counts, so "1" does not.
                return isPinned.value || recommended == "true"
            })
            // Falls back through rating, score and serviceScore and returns the placeholder when
            // all are empty. Otherwise it removes the score unit character, so "4.5分" becomes
            // "4.5".
            val ratingText = computed(fun(): String {
                var rating = getString("rating")
                if (rating == "") rating = getString("score")
                if (rating == "") rating = getString("serviceScore")
                if (rating == "") {
                    return "暂无"
                }
                rating = rating.replace("分", "")
                return rating
            })
            // This checks rating, score and serviceScore, the same keys that ratingText reads.
            val hasRatingData = computed(fun(): Boolean {
                val rating = getString("rating")
                val score = getString("score")
                val validRating = rating != ""
                val validScore = score != ""
                // Only controls the orange highlight class on the rating, and any non-empty value
                // counts, so "0" still highlights.
                return validRating || validScore || getString("serviceScore") != ""
            })
            val priceText = computed(fun(): String {
                var price = getString("avgCost")
                if (price == "") {
                    price = getString("perCapita")
                }
                if (price == "") {
                    price = getString("price")
                }
                if (price == "") {
                    return "--"
                }
                // A value that already starts with the currency sign is kept as is, so "￥38" stays
                // "￥38", while "38" becomes "￥38".
                if (numberEquals(price.indexOf("￥"), 0)) {
                    return price
                }
                return "￥" + price
            })
            // This checks avgCost, perCapita and price, the same keys that priceText reads.
            val hasPriceData = computed(fun(): Boolean {
                val avgCost = getString("avgCost")
                val perCapita = getString("perCapita")
                // Drives the orange class on the price value and is separate from priceText's "--"
                // fallback.
                return avgCost != "" || perCapita != "" || getString("price") != ""
            })
            // Explicit text from intro, description or merchantDescribe wins. Otherwise the
            // labelled parts are joined, so businessArea "A" and category "B" give "商圈：A | 类型：B".
            // With only one of them present, that part is returned without a separator, and with
            // neither the result is empty.
            val description = computed(fun(): String {
                var desc = getString("intro")
                if (desc != "") return desc
                desc = getString("description")
                if (desc != "") return desc
                desc = getString("merchantDescribe")
                if (desc != "") return desc
                val tags = UTSArray<String>()
                val businessArea = getString("businessArea")
                val category = getString("category")
                if (businessArea != "") {
                    tags.push("商圈：" + businessArea)
                }
                if (category != "") {
                    tags.push("类型：" + category)
                }
                if (tags.length > 0) {
                    return tags.join(" | ")
                }
                return ""
            })
            // Prefers city over both address fields. It may return an empty string when none is
            // set, which is passed straight to the location component.
            val displayAddress = computed(fun(): String {
                val city = getString("city")
                if (city != "") return city
                val addr = getString("merchantAddress")
                if (addr != "") return addr
                return getString("address")
            })
            // A preformatted distanceText takes priority over the raw distance value.
            val displayDistance = computed(fun(): String {
                val distText = getString("distanceText")
                if (distText != "") return distText
                return getString("distance")
            })
            // Forwards to the instance emit, and click is the only event declared in emits.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // The payload is the data prop object itself, so a listener receives the same fields
            // this card read.
            val handleClick = fun() {
                emit("click", __props.data)
            }
            // Each run of this render function reads the computed values and calls the plain
            // functions again, so prop changes re-render with fresh values.
            return fun(): Any? {
                return _cE("view", _uM("class" to "merchant-card", "onClick" to handleClick), _uA(
                    _cE("view", _uM("class" to "image-box"), _uA(
                        _cE("image", _uM("src" to picUrl.value, "class" to "cover-image", "mode" to "aspectFill"), null, 8, _uA("src")),
                        if (isRecommended.value) {
                            // Keys 0 and 1 on the two conditional badges let the runtime tell them
                            // apart. When a condition is false, a v-if comment node holds that
                            // slot instead.
                            _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 0, "type" to "recommend", "text" to "推荐", "showIcon" to true))
                        } else {
                            _cC("v-if", true)
                        },
                        if (isTrue(hasQualityScore())) {
                            _cE("view", _uM("key" to 1, "class" to "quality-badge"), _uA(
                                _cE("text", _uM("class" to "quality-text"), _tD(qualityScoreText()) + "分", 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "info-box"), _uA(
                        _cE("text", _uM("class" to "title"), _tD(merchantName()), 1),
                        _cE("view", _uM("class" to "stat-row"), _uA(
                            _cE("text", _uM("class" to "stat-label"), "评分："),
                            _cE("text", _uM("class" to _nC(_uA("stat-value", if (hasRatingData.value) "orange" else ""))), _tD(ratingText.value), 3),
                            _cE("view", _uM("class" to "dot-divider")),
                            _cE("text", _uM("class" to "stat-label"), "人均："),
                            _cE("text", _uM("class" to _nC(_uA("stat-value", if (hasPriceData.value) "orange" else ""))), _tD(priceText.value), 3)
                        )),
                        _cE("text", _uM("class" to "description"), _tD(description.value), 1),
                        _cV(unref(GenComponentsBaseLocationInfoClass), _uM("city" to displayAddress.value, "distance" to displayDistance.value, "textColor" to "light"), null, 8, _uA("city", "distance"))
                    ))
                ))
            }
        }
        /**
         * Built on first access from styles0 and reused afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenComponentsMerchantCardIndex.styles0))
        }
        /**
         * The getter builds a new map on every access, and styles reads it once and keeps the
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "merchant-card" to _pS(_uM("flexDirection" to "row", "width" to "694rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to 0, "paddingRight" to 0, "backgroundColor" to "rgba(0,0,0,0)", "marginBottom" to 0, "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(0,0,0,0.05)")),
                    "image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "cover-image" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "quality-badge" to _pS(_uM("position" to "absolute", "bottom" to "8rpx", "right" to "8rpx", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "backgroundColor" to "#4CAF50", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                    "quality-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#ffffff")),
                    "info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx", "flexDirection" to "column", "paddingTop" to "4rpx", "paddingBottom" to 0)),
                    "title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx", "lines" to 2)),
                    "stat-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "stat-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "orange" to _pS(_uM("color" to "#FF9800")),
                    "dot-divider" to _pS(_uM("width" to "6rpx", "height" to "6rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "backgroundColor" to "#dcdfe6", "marginLeft" to "16rpx", "marginRight" to "16rpx")),
                    "description" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "4rpx", "lines" to 2))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares click as the component's only emitted event, with no validator.
         */
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * data is required, and no type is declared for it, matching the Any-typed property.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("data" to _uM("required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
