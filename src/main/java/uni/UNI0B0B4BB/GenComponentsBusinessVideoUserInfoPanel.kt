/*
 * Renders a user-info block for a video item: avatar, nickname with badges, an optional follow
 * button, a collapsible description and an optional location row. The setup function reads loosely
 * typed fields from the item prop through getStringProp and getNumberProp and derives display
 * values from them as computed properties. Several computeds fall back through alternative keys,
 * so items with different field names render the same way. Clicks are not handled here: they are
 * re-emitted as user-click, follow and location-click for the parent to act on. The only local
 * state is the expanded flag for the description.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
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
import io.dcloud.uts.numberEquals

/**
 * Component class whose item and isFollowed properties read and write straight through the $props
 * map, so their values always follow what the parent passes in.
 */
open class GenComponentsBusinessVideoUserInfoPanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Typed as Any because item is declared with only required set and no type, and fields are
     * read from it by key.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var item: Any
        get() {
            return this.`$props`["item"] as Any
        }
        set(value) {
            this.`$props`["item"] = value
        }
    /**
     * The cast to Boolean relies on the Boolean type and the default of false declared in props,
     * plus the cast listed in propsNeedCastKeys.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    open var isFollowed: Boolean
        get() {
            return this.`$props`["isFollowed"] as Boolean
        }
        set(value) {
            this.`$props`["isFollowed"] = value
        }
    companion object {
        /**
         * Built lazily once from styles0, so the style map is normalized on first use and then
         * shared by every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class rules used by the render function; description clamps text to two lines
                // with an ellipsis, and description-expanded overrides that clamp when the
                // description is opened.
                return _uM("user-info-panel" to _pS(_uM("flexDirection" to "column", "width" to "550rpx", "paddingRight" to "20rpx")), "user-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "16rpx")), "nickname" to _pS(_uM("fontSize" to "30rpx", "color" to "#FFFFFF", "fontWeight" to "bold", "marginLeft" to "12rpx", "marginRight" to "16rpx")), "description-box" to _pS(_uM("flexDirection" to "column", "marginBottom" to "16rpx")), "description" to _pS(_uM("fontSize" to "28rpx", "color" to "#FFFFFF", "lineHeight" to 1.5, "lines" to 2, "textOverflow" to "ellipsis")), "description-expanded" to _pS(_uM("lines" to 0)), "expand-btn" to _pS(_uM("fontSize" to "24rpx", "color" to "#CCCCCC", "marginTop" to "8rpx")), "location-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "location-icon" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "marginRight" to "8rpx")), "location-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#CCCCCC", "lines" to 1, "textOverflow" to "ellipsis")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The three events the component emits; none of them carries a payload.
         */
        var emits: Map<String, Any?> = _uM("user-click" to null, "follow" to null, "location-click" to null)
        /**
         * item must be passed; isFollowed falls back to false when it is omitted.
         */
        var props = _nP(
            _uM("item" to _uM("required" to true), "isFollowed" to _uM("type" to "Boolean", "default" to false))
        )
        var propsNeedCastKeys = _uA(
            "isFollowed"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per instance and returns the render function; the computeds below recompute
         * when the props they read change.
         */
        var setup = fun(__props: GenComponentsBusinessVideoUserInfoPanel): Any {
            val __ins = getCurrentInstance()!!
            val __renderer = __ins.proxy as GenComponentsBusinessVideoUserInfoPanel
            val _cache = __ins.renderCache
            fun emit(event: String, vararg do_p: Any?) {
                __ins.emit(event, *do_p)
            }
            // Despite its name, this flag only tracks whether the description is expanded:
            // toggleDescription flips it and the render function reads it for the class and the
            // button label.
            val vipModalRef = ref<Boolean>(false)
            // Both helpers take their data from the current item on every call, so computeds that
            // use them depend on that prop.
            fun getStr(key: String): String {
                return getStringProp(__props.item, key)
            }
            fun getNum(key: String): Number {
                return getNumberProp(__props.item, key)
            }
            // Prefers userImage and falls back to avatar only when userImage reads as an empty
            // string.
            val displayAvatar = computed<String>(fun(): String {
                val ui = getStr("userImage")
                if (ui == "") {
                    return getStr("avatar")
                }
                return ui
            }
            )
            // Tries nickName, then nickname, and only when both are empty returns a fixed default
            // name.
            val displayNickname = computed<String>(fun(): String {
                var n = getStr("nickName")
                if (n == "") {
                    n = getStr("nickname")
                }
                if (n == "") {
                    return "用户"
                }
                return n
            }
            )
            // Yields year, normal or empty. For example, vip 20 with no expiry and vipType 20
            // gives year; vip 20 with an expiry already past gives empty; any vip other than 20
            // gives empty.
            val vipType = computed<String>(fun(): String {
                val vipKid = getNum("vip")
                val vipExpire = getStr("vipExpireTime")
                if (numberEquals(vipKid, 20)) {
                    if (vipExpire == "") {
                        return if (numberEquals(getNum("vipType"), 20)) "year" else "normal"
                    }
                    // Parses the expiry string as a Date and compares it with the current time, so
                    // a timestamp later than now counts as still valid.
                    if (Date(vipExpire).compareTo(Date()) > 0) {
                        return if (numberEquals(getNum("vipType"), 20)) "year" else "normal"
                    }
                }
                return ""
            }
            )
            val giftLevel = computed<Number>(fun(): Number {
                return getNum("giftLevel")
            }
            )
            // The isFollowed prop takes priority; when it is false, the item's own isFollow field
            // decides.
            val showFollowButton = computed<Boolean>(fun(): Boolean {
                if (__props.isFollowed) {
                    return false
                }
                // Only an isFollow value of 10 hides the button; any other number, including zero,
                // shows it.
                return !numberEquals(getNum("isFollow"), 10)
            }
            )
            val targetUserKid = computed<String>(fun(): String {
                return getStr("userKid")
            }
            )
            // Falls through discoverContent, then content, then description, taking the first one
            // that is not empty.
            val descriptionText = computed<String>(fun(): String {
                var desc = getStr("discoverContent")
                if (desc == "") {
                    desc = getStr("content")
                }
                if (desc == "") {
                    return getStr("description")
                }
                return desc
            }
            )
            // Counts characters, so a 61-character text shows the toggle and a 60-character text
            // does not.
            val showExpandButton = computed<Boolean>(fun(): Boolean {
                return descriptionText.value.length > 60
            }
            )
            // Uses the same fallback order as the description: discoverAddress, then location,
            // then address.
            val location = computed<String>(fun(): String {
                var l = getStr("discoverAddress")
                if (l == "") {
                    l = getStr("location")
                }
                if (l == "") {
                    return getStr("address")
                }
                return l
            }
            )
            val showLocation = computed<Boolean>(fun(): Boolean {
                return location.value != ""
            }
            )
            fun emitUserClick() {
                emit("user-click")
            }
            // Receives the follow button's change callback and emits follow with no arguments,
            // dropping the two values passed in.
            fun emitFollowClick(_isFollow: Boolean, _targetUserKid: String) {
                emit("follow")
            }
            fun emitLocationClick() {
                emit("location-click")
            }
            // Tapping the description box does nothing unless the text is long enough to show the
            // toggle, so short texts never switch into the expanded style.
            fun toggleDescription() {
                if (showExpandButton.value) {
                    vipModalRef.value = !vipModalRef.value
                }
            }
            // The render function rebuilds the tree from the computeds on each render; both the
            // avatar and the nickname forward clicks as user-click.
            return fun(): Any? {
                return _cE("view", _uM("class" to "user-info-panel"), _uA(
                    _cE("view", _uM("class" to "user-row"), _uA(
                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to displayAvatar.value, "userId" to targetUserKid.value, "customSize" to 64, "clickMode" to "none", "onClick" to ::emitUserClick), null, 8, _uA(
                            "url",
                            "userId"
                        )),
                        _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to "@" + displayNickname.value, "vipType" to vipType.value, "giftLevel" to giftLevel.value, "size" to "small", "onClick" to ::emitUserClick), null, 8, _uA(
                            "nickname",
                            "vipType",
                            "giftLevel"
                        )),
                        if (showFollowButton.value) {
                            // Keyed 0 so this branch of the v-if is told apart from the
                            // placeholder comment used when the button is hidden.
                            _cV(unref(GenComponentsBaseFollowButtonClass), _uM("key" to 0, "targetUserKid" to targetUserKid.value, "isFollow" to __props.isFollowed, "onChange" to ::emitFollowClick), null, 8, _uA(
                                "targetUserKid",
                                "isFollow"
                            ))
                        } else {
                            // A comment node holds this child's place when the condition is false,
                            // so the positions of its siblings do not change.
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "description-box", "onClick" to ::toggleDescription), _uA(
                        _cE("text", _uM("class" to _nC(_uA("description", _uM("description-expanded" to vipModalRef.value)))), _tD(descriptionText.value), 3),
                        if (showExpandButton.value) {
                            // The label switches between the two fixed strings according to the
                            // expanded flag.
                            _cE("text", _uM("key" to 0, "class" to "expand-btn"), _tD(if (vipModalRef.value) "收起" else "展开"), 1)
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    if (showLocation.value) {
                        // The whole row, icon included, is a single tap target that emits
                        // location-click.
                        _cE("view", _uM("key" to 0, "class" to "location-row", "onClick" to ::emitLocationClick), _uA(
                            _cE("image", _uM("class" to "location-icon", "src" to "https://assets.example/iconimages/n_index_location.png", "mode" to "aspectFit")),
                            _cE("text", _uM("class" to "location-text"), _tD(location.value) as Any, 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        ;
    }
}
