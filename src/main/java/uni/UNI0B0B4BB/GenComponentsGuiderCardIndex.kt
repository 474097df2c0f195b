/*
 * Renders one guide card for a list: a photo with status badges, the nickname line, gender and age
 * with certification icons, a description, up to three tags, and a location row with an optional
 * commission button. setup reads the required data prop only through the helpers queryProp,
 * queryStringProp, queryNumber, getStringProp and getBoolProp. It turns each field into a cached
 * computed with a display fallback, and the returned render function reads only those computeds
 * and the two Boolean props. Tapping the card emits click with the raw data. Tapping the
 * commission button emits share with a guide id, name and avatar payload, and the tap does not
 * also reach the card.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All behaviour lives in the companion object: setup builds the reactive state and the render
 * closure, and the remaining companion fields declare the props, emits and styles that the
 * framework reads for this component.
 */
open class GenComponentsGuiderCardIndex : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * These three properties delegate to $props, so each read returns the value the parent
     * currently passes; data has no declared type, which is why every field is pulled out through
     * the loosely typed helpers below.
     */
    open var data: Any by `$props`
    open var showCommission: Boolean by `$props`
    open var isOnline: Boolean by `$props`
    companion object {
        /**
         * Runs once per component instance; the non-null assertion on getCurrentInstance means
         * calling this outside a component setup context throws instead of continuing with no
         * instance.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsGuiderCardIndex) -> Any? = fun(__props: GenComponentsGuiderCardIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsGuiderCardIndex
            val _cache = __ins.renderCache
            // Forwards to the instance emitter; the only events raised below are click and share,
            // matching the emits declaration at the bottom of the companion.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Reads a field of the card data through a JSON round trip; "" when absent
            val queryProp = fun(key: String): Any? {
                // A null data prop yields the empty-string sentinel, so callers test for both null
                // and "" before treating a value as present.
                val raw: Any? = __props.data
                if (raw == null) {
                    return ""
                }
                try {
                    // The stringify/parse pass gives a UTSJSONObject whatever shape data arrives
                    // in, so get(key) works; if data is, say, a plain string, the cast fails, the
                    // catch swallows it and "" is returned. Each call serializes the whole object
                    // again.
                    val res = JSON.parse(JSON.stringify(raw)) as UTSJSONObject
                    val v = res.get(key)
                    if (v != null) {
                        return v
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // Text fields skip queryProp's JSON copy and go straight to getStringProp on the raw
            // data, so their empty or missing handling is whatever that helper does.
            val queryStringProp = fun(key: String): String {
                return getStringProp(__props.data, key)
            }
            val queryNumber = fun(key: String): Number {
                val value = queryProp(key)
                if (value != null && value != "") {
                    // The value is turned into text and integer-parsed: 20 gives 20, "12.5" gives
                    // 12, and "abc" parses to NaN, which maps to 0 just like a missing field.
                    val parsed = parseInt(value.toString(10))
                    if (isNaN(parsed)) {
                        return 0
                    }
                    return parsed
                }
                return 0
            }
            // Each tag entry is read for its labelName field; this is the text shown inside every
            // blue tag chip.
            val getTagLabel = fun(tag: Any?): String {
                return getStringProp(tag, "labelName")
            }
            // These three flags, together with isFree, pick which single badge the photo shows, in
            // the priority order bound, high match, recommended, then isFree.
            val isBound = computed(fun(): Boolean {
                return getBoolProp(__props.data, "isBound")
            })
            val isHighMatch = computed(fun(): Boolean {
                return getBoolProp(__props.data, "isHighMatch")
            })
            val isRecommended = computed(fun(): Boolean {
                return getBoolProp(__props.data, "isRecommended")
            })
            // Official guides get the recommend badge when no other badge applies
            val isFree = computed(fun(): Boolean {
                // The identity is compared by its text form against "20", the same test
                // hasOfficialAuth uses, so an identity-20 guide with none of the three flags still
                // gets a badge.
                val identity = queryProp("guideIdentity")
                if (identity != null && identity.toString(10) == "20") {
                    // Example: identity 20 with isRecommended true returns false here, and the
                    // recommended branch draws the same badge instead, so the badge never depends
                    // on both conditions at once.
                    if (isBound.value) {
                        return false
                    }
                    if (isHighMatch.value) {
                        return false
                    }
                    return !isRecommended.value
                }
                return false
            })
            // An empty nickname falls back to a fixed placeholder, so the name line and the share
            // payload never carry an empty name.
            val displayName = computed(fun(): String {
                val rawValue = queryStringProp("nickname")
                if (rawValue != "") {
                    return rawValue
                }
                return "未命名"
            })
            val vipType = computed(fun(): String {
                // Only vip equal to 20 yields a tier: vipType 20 then gives "year" and any other
                // vipType gives "normal"; vip 10 or a missing vip gives "" regardless of vipType.
                val vip = queryNumber("vip")
                if (!numberEquals(vip, 20)) {
                    return ""
                }
                if (numberEquals(queryNumber("vipType"), 20)) {
                    return "year"
                }
                return "normal"
            })
            val giftLevel = computed(fun(): Number {
                // Missing or non-numeric giftLevel becomes 0 through queryNumber rather than null,
                // so the nickname badge component always receives a number.
                return queryNumber("giftLevel")
            })
            val gender = computed(fun(): String {
                return queryStringProp("sex")
            })
            val age = computed(fun(): String {
                // A missing age shows as "?" instead of an empty slot next to the gender icon.
                val rawValue = queryStringProp("age")
                if (rawValue != "") {
                    return rawValue
                }
                return "?"
            })
            val hasOfficialAuth = computed(fun(): Boolean {
                // Drives the first certification icon in the info row; identity 20 both shows this
                // icon and makes isFree eligible.
                val identity = queryProp("guideIdentity")
                return identity != null && identity.toString(10) == "20"
            })
            val hasRealNameAuth = computed(fun(): Boolean {
                // idAuth equal to 20 in text form shows the second certification icon; any other
                // value, or a missing field, hides it.
                val idAuth = queryProp("idAuth")
                return idAuth != null && idAuth.toString(10) == "20"
            })
            val displayDescription = computed(fun(): String {
                // A missing description is replaced by a fixed placeholder sentence, so the
                // two-line description block is never empty.
                val rawValue = queryStringProp("guideDescribe")
                if (rawValue != "") {
                    return rawValue
                }
                return "这个导游很懒，什么也没留下"
            })
            // At most the first three non-null tags
            val limitedTags = computed(fun(): UTSArray<Any?> {
                // Any non-array value, including the "" sentinel for a missing field, yields an
                // empty list and hides the tags row.
                val rawValue = queryProp("userFortes")
                if (rawValue != null && UTSArray.isArray(rawValue)) {
                    val tags = rawValue as UTSArray<Any?>
                    val result = UTSArray<Any?>()
                    // The window is the first three entries, and nulls inside it are dropped
                    // rather than replaced, so [a, null, b, c] gives [a, b].
                    val limit: Number = if (tags.length > 3) {
                        3
                    } else {
                        tags.length
                    }
                    var i: Number = 0
                    while (i < limit) {
                        if (tags[i] != null) {
                            result.push(tags[i])
                        }
                        i = i + 1
                    }
                    return result
                }
                return UTSArray<Any?>()
            })
            // Read by the render function only to decide whether the tags row is drawn at all.
            val tagsLength = computed(fun(): Number {
                return limitedTags.value.length
            })
            val displayCity = computed(fun(): String {
                return queryStringProp("userCity")
            })
            // Location text, else distanceMeters, else distance (possibly nested in an object)
            val displayDistance = computed(fun(): String {
                // A non-empty userLocation wins outright; otherwise distanceMeters is shown as raw
                // text with no unit added, for example 850 gives "850".
                val userLocation = queryStringProp("userLocation")
                if (userLocation != "") {
                    return userLocation
                }
                val directDistanceMeters = queryProp("distanceMeters")
                if (directDistanceMeters != null && directDistanceMeters != "") {
                    return directDistanceMeters.toString(10)
                }
                val directDistance = queryProp("distance")
                if (directDistance != null && directDistance != "") {
                    try {
                        // A scalar distance is shown as its text; an object is copied through JSON
                        // and its own distance field is used, so {distance: "1.2km"} gives
                        // "1.2km".
                        if (UTSAndroid.`typeof`(directDistance) != "object") {
                            return directDistance.toString(10)
                        }
                        val distanceJson = JSON.parse(JSON.stringify(directDistance)) as UTSJSONObject
                        val distanceValue = distanceJson.get("distance")
                        if (distanceValue != null && distanceValue.toString(10) != "") {
                            return distanceValue.toString(10)
                        }
                    } catch (e: Throwable) {}
                }
                // Reached when every source is empty or an object distance has no usable inner
                // field; the location component then receives an empty distance.
                return ""
            })
            // Images hosted on COS get a thumbnail suffix
            val displayImage = computed(fun(): String {
                // imagePhoto is preferred and guideImg is the fallback; with both empty a bundled
                // default avatar path is returned without any suffix.
                var originalUrl = queryStringProp("imagePhoto")
                if (originalUrl == "") {
                    originalUrl = queryStringProp("guideImg")
                }
                if (originalUrl == "") {
                    return "/static/images/default-avatar.png"
                }
                // A URL containing neither "cos." nor "myqcloud.com" is returned unchanged; either
                // substring alone is enough to add the processing suffix.
                if (originalUrl.indexOf("cos.") < 0 && originalUrl.indexOf("myqcloud.com") < 0) {
                    return originalUrl
                }
                // The separator keeps any existing query intact: a URL already holding "?v=1" gets
                // "&imageMogr2/…" appended. The 196x274 size matches the image-box and avatar
                // styles.
                return originalUrl + (if (originalUrl.indexOf("?") >= 0) "&" else "?") + "imageMogr2/thumbnail/196x274/quality/70"
            })
            val commissionText = computed(fun(): String {
                // Returning "" here is what hides the commission button when showCommission is
                // false.
                if (!__props.showCommission) {
                    return ""
                }
                val commissionAmount = queryProp("commissionAmount")
                if (commissionAmount != null && commissionAmount != "") {
                    val amountStr = commissionAmount.toString(10)
                    // Zero amounts written as "0" or "0.00" fall through to the fixed zero text,
                    // while 12.5 gives the prefix followed by "12.5"; with showCommission true the
                    // button is therefore always shown.
                    if (amountStr != "0" && amountStr != "0.00") {
                        return "推荐赚¥" + amountStr
                    }
                }
                return "推荐赚¥0"
            })
            // memberGuideKid is the identifier that handleTapCommission requires before it emits
            // share.
            val memberGuideKid = computed(fun(): String {
                return queryStringProp("memberGuideKid")
            })
            val shareNickname = computed(fun(): String {
                // Mirrors displayName, so the share payload carries the placeholder name rather
                // than an empty string.
                return displayName.value
            })
            val handleTapGuider = fun() {
                // The parent receives the untouched data prop, not the derived display values.
                emit("click", __props.data)
            }
            val handleTapCommission = fun() {
                val guideKid = memberGuideKid.value
                val guideName = shareNickname.value
                val guideAvatar = displayImage.value
                // Without a guide id a toast is shown and no share event is emitted, so the parent
                // never receives an empty guideKid.
                if (guideKid == "") {
                    uni_showToast(ShowToastOptions(title = "向导信息错误", icon = "none"))
                    return
                }
                // The avatar sent is displayImage, which may already carry the thumbnail suffix or
                // be the default avatar path, alongside the raw data for anything else the parent
                // needs.
                emit("share", _uO("guideKid" to guideKid, "nickname" to guideName, "avatar" to guideAvatar, "data" to __props.data))
            }
            // This closure is the render function; it reads only computed values and props, so it
            // re-runs when data, showCommission or isOnline changes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "guider-card", "onClick" to handleTapGuider), _uA(
                    _cE("view", _uM("class" to "image-box"), _uA(
                        _cE("image", _uM("src" to displayImage.value, "class" to "avatar", "mode" to "aspectFill"), null, 8, _uA(
                            "src"
                        )),
                        if (__props.isOnline) {
                            // The green online dot sits absolutely in the image box's bottom-right
                            // corner and depends only on the isOnline prop, not on data.
                            _cE("view", _uM("key" to 0, "class" to "online-badge"))
                        } else {
                            _cC("v-if", true)
                        },
                        if (isBound.value) {
                            // The nested conditions render at most one badge. The distinct keys 1
                            // to 4 keep the recommended branch and the isFree branch apart, even
                            // though both pass the same type, text and icon.
                            _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 1, "type" to "bound", "text" to "✓ 已绑定", "showIcon" to false))
                        } else {
                            if (isHighMatch.value) {
                                _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 2, "type" to "match", "text" to "🌟 高度匹配", "showIcon" to false))
                            } else {
                                if (isRecommended.value) {
                                    _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 3, "type" to "recommend", "text" to "推荐", "showIcon" to true))
                                } else {
                                    if (isFree.value) {
                                        _cV(unref(GenComponentsBaseRecommendBadgeClass), _uM("key" to 4, "type" to "recommend", "text" to "推荐", "showIcon" to true))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                }
                            }
                        }
                    )),
                    _cE("view", _uM("class" to "info-box"), _uA(
                        _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to displayName.value, "vipType" to vipType.value, "giftLevel" to giftLevel.value, "size" to "medium"), null, 8, _uA(
                            "nickname",
                            "vipType",
                            "giftLevel"
                        )),
                        _cE("view", _uM("class" to "info-row"), _uA(
                            _cE("view", _uM("class" to "gender-age-box"), _uA(
                                _cV(unref(GenComponentsBaseGenderAgeClass), _uM("sex" to gender.value, "age" to age.value), null, 8, _uA(
                                    "sex",
                                    "age"
                                ))
                            )),
                            if (hasOfficialAuth.value) {
                                // Both certification icons load fixed remote images and are sized
                                // by the cert-icon and auth-icon style entries scoped under their
                                // container classes.
                                _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                                    _cE("image", _uM("src" to "https://cdn.app.example/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (hasRealNameAuth.value) {
                                _cE("view", _uM("key" to 1, "class" to "name-authentication"), _uA(
                                    _cE("image", _uM("src" to "https://cdn.app.example/iconimages/n_index_realName.png", "class" to "auth-icon", "mode" to "aspectFill"))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("text", _uM("class" to "description"), _tD(displayDescription.value), 1),
                        if (tagsLength.value > 0) {
                            _cE("view", _uM("key" to 0, "class" to "tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(limitedTags.value, fun(tag, index, __index, _cached): Any {
                                    // Chips are keyed by their position in limitedTags, not by tag
                                    // content, since tags carry no identifier read here.
                                    return _cE("view", _uM("key" to index, "class" to "card-tag-blue"), _uA(
                                        _cE("text", _uM("class" to "card-tag-blue-text"), _tD(getTagLabel(tag)), 1)
                                    ))
                                }
                                ), 128)
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "bottom-row"), _uA(
                            _cV(unref(GenComponentsBaseLocationInfoClass), _uM("city" to displayCity.value, "distance" to displayDistance.value, "textColor" to "default"), null, 8, _uA(
                                "city",
                                "distance"
                            )),
                            if (commissionText.value != "") {
                                // The stop modifier keeps a tap on the commission button from also
                                // firing the card's click handler, so one tap emits share without
                                // also emitting click.
                                _cE("view", _uM("key" to 0, "class" to "commission-btn", "onClick" to withModifiers(handleTapCommission, _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("text", _uM("class" to "commission-btn-text"), _tD(commissionText.value), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    ))
                ))
            }
        }
        /**
         * The lazy delegate builds the normalized style map once, on first access, and reuses it
         * for every card instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * A getter rather than a stored value, so each read builds a fresh map; only the lazy
         * styles above should read it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Unlike the other entries, cert-icon and auth-icon are keyed by a parent class
                // selector string, so their sizes apply only to icons inside
                // official-certification and name-authentication.
                return _uM(
                    "card-image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "card-cover-image" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "card-info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column", "justifyContent" to "space-between", "paddingTop" to "10rpx", "paddingBottom" to "10rpx")),
                    "card-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx", "lines" to 2, "textOverflow" to "ellipsis")),
                    "card-description" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "36rpx", "lines" to 2, "textOverflow" to "ellipsis", "overflow" to "hidden", "maxHeight" to "72rpx")),
                    "card-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "height" to "44rpx", "marginBottom" to "12rpx", "alignItems" to "center", "overflow" to "hidden")),
                    "card-tag" to _pS(_uM("backgroundColor" to "#F5F7FA", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E4E7ED", "borderRightColor" to "#E4E7ED", "borderBottomColor" to "#E4E7ED", "borderLeftColor" to "#E4E7ED", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "14rpx", "paddingRight" to "14rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx", "marginRight" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "36rpx")),
                    "card-tag-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "card-stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-highlight" to _pS(_uM("color" to "#FF9800")),
                    "card-dot-divider" to _pS(_uM("width" to "6rpx", "height" to "6rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "backgroundColor" to "#DCDFE6", "marginLeft" to "16rpx", "marginRight" to "16rpx")),
                    "card-tag-blue" to _pS(_uM("backgroundColor" to "#E3F2FD", "paddingTop" to "6rpx", "paddingBottom" to "6rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "card-tag-blue-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#2196F3")),
                    "card-sm" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "card-lg" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")),
                    "card-shadow" to _pS(_uM("boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.08)")),
                    "card-border" to _pS(_uM("borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EEEEEE", "borderRightColor" to "#EEEEEE", "borderBottomColor" to "#EEEEEE", "borderLeftColor" to "#EEEEEE")),
                    "card-no-padding" to _pS(_uM("paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "paddingRight" to 0)),
                    "card-transparent" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")),
                    "card-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "marginBottom" to "20rpx")),
                    "card-header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "card-header-extra" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "card-footer" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5", "marginTop" to "20rpx")),
                    "card-horizontal" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginBottom" to "20rpx")),
                    "card-list-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "borderBottomWidth:last-child" to 0)),
                    "guider-card" to _pS(_uM("flexDirection" to "row", "width" to "694rpx", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to 0, "paddingRight" to 0, "backgroundColor" to "rgba(0,0,0,0)", "marginBottom" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                    "image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "avatar" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "online-badge" to _pS(_uM("position" to "absolute", "bottom" to "8rpx", "right" to "8rpx", "width" to "24rpx", "height" to "24rpx", "backgroundColor" to "#52C41A", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "borderTopWidth" to "3rpx", "borderRightWidth" to "3rpx", "borderBottomWidth" to "3rpx", "borderLeftWidth" to "3rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FFFFFF", "borderRightColor" to "#FFFFFF", "borderBottomColor" to "#FFFFFF", "borderLeftColor" to "#FFFFFF")),
                    "info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column", "justifyContent" to "space-between", "paddingTop" to "10rpx", "paddingBottom" to "10rpx")),
                    "nickname" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "4rpx")),
                    "info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start")),
                    "gender-age-box" to _pS(_uM("marginRight" to "8rpx")),
                    "official-certification" to _pS(_uM("position" to "relative", "width" to "138rpx", "height" to "34rpx", "marginRight" to "8rpx", "marginTop" to "10rpx")),
                    "cert-icon" to _uM(".official-certification " to _uM("width" to "138rpx", "height" to "34rpx")),
                    "name-authentication" to _pS(_uM("position" to "relative", "width" to "140rpx", "height" to "34rpx", "marginTop" to "10rpx")),
                    "auth-icon" to _uM(".name-authentication " to _uM("width" to "140rpx", "height" to "34rpx")),
                    "description" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "36rpx", "lines" to 2, "textOverflow" to "ellipsis", "overflow" to "hidden", "marginTop" to "16rpx", "marginBottom" to "16rpx", "maxHeight" to "72rpx")),
                    "tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "height" to "44rpx", "marginBottom" to "12rpx", "alignItems" to "center", "overflow" to "hidden")),
                    "bottom-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "commission-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "commission-btn-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#FFFFFF", "fontWeight" to "bold"))
                )
            }
        /**
         * Attributes that are not declared props fall through to the root guider-card view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events emitted by the tap handlers; the share payload shape is fixed by
         * handleTapCommission.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "share" to null)
        /**
         * data is required but untyped, so any value is accepted and the helpers cope with null or
         * non-object input. Both Boolean props default to false, hiding the online dot and the
         * commission button.
         */
        var props = _nP(_uM("data" to _uM("required" to true), "showCommission" to _uM("type" to "Boolean", "default" to false), "isOnline" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists exactly the two Boolean props, the ones whose incoming values need casting to
         * Boolean before setup reads them.
         */
        var propsNeedCastKeys = _uA(
            "showCommission",
            "isOnline"
        )
        /**
         * Empty because the child components in the render function are referenced directly by
         * class, not by a registered name.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
