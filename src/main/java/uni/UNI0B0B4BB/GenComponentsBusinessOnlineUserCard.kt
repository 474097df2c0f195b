/*
 * Renders one online user as a tappable card: an avatar, a nickname with badges, a one-line
 * signature and a follow button, all read from the loosely typed data prop. setup wraps
 * getStringProp and getNumberProp, turns the fields into computed values and returns a render
 * function that passes them to three child components. A tap on the card emits "click", and a
 * change from the follow button is re-emitted as "follow". The style table is built lazily, once,
 * from getStyles0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals

open class GenComponentsBusinessOnlineUserCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Every field lookup below goes through this prop. It is declared required in props, but its
     * type is not checked here.
     */
    open var data: Any by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBusinessOnlineUserCard) -> Any? = fun(__props: GenComponentsBusinessOnlineUserCard): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBusinessOnlineUserCard
            val _cache = __ins.renderCache
            fun emit(event: String, vararg do_not_transform_spread: Any?) {
                __ins.emit(event, *do_not_transform_spread)
            }
            // The computed values below treat an empty string as a missing field and fall back to
            // the next candidate.
            val getString = fun(key: String): String {
                return getStringProp(__props.data, key)
            }
            val getNumber = fun(key: String): Number {
                return getNumberProp(__props.data, key)
            }
            // Takes the first non-empty value of avatar, image, imagePhoto, headImg and
            // userAvatar, in that order. For example, avatar "" with image "a.png" gives "a.png"
            // even when headImg is also set. If all five are empty, the result is an empty string.
            val avatarUrl = computed(fun(): String {
                val avatar = getString("avatar")
                if (avatar != "") {
                    return avatar
                }
                val image = getString("image")
                if (image != "") {
                    return image
                }
                val imagePhoto = getString("imagePhoto")
                if (imagePhoto != "") {
                    return imagePhoto
                }
                val headImg = getString("headImg")
                if (headImg != "") {
                    return headImg
                }
                val userAvatar = getString("userAvatar")
                if (userAvatar != "") {
                    return userAvatar
                }
                return ""
            }
            )
            // An empty nickname shows the fixed placeholder label instead.
            val nickname = computed(fun(): String {
                val nick = getString("nickname")
                if (nick != "") {
                    return nick
                }
                return "用户"
            }
            )
            val signature = computed(fun(): String {
                return getString("signature")
            }
            )
            // Prefers userKid and then kid. The same value feeds both the avatar and the follow
            // button, so both get an empty string when neither field is set.
            val userKid = computed(fun(): String {
                val kid = getString("userKid")
                if (kid != "") {
                    return kid
                }
                val id = getString("kid")
                if (id != "") {
                    return id
                }
                return ""
            }
            )
            val isFollow = computed(fun(): Boolean {
                // UTS 值可能是 Number，统一转为显式 Boolean
                return numberEquals(getNumber("isFollow"), 10)
            }
            )
            // A badge is returned only when vip equals 20 and the expiry string is either empty or
            // a date later than now. In that case the result is "year" when the vipType field is
            // also 20, otherwise "normal". For example, vip 20, vipType 10 and a future expiry
            // give "normal". An expired entry, or vip 10, gives "".
            val vipType = computed(fun(): String {
                val vip = getNumber("vip")
                val expireStr = getString("vipExpireTime")
                val vipYear = 20
                if (numberEquals(vip, vipYear)) {
                    if (expireStr == "") return if (numberEquals(getNumber("vipType"), vipYear)) "year" else "normal"
                    val expireTime = Date(expireStr)
                    if (expireTime.compareTo(Date()) > 0) return if (numberEquals(getNumber("vipType"), vipYear)) "year" else "normal"
                }
                return ""
            }
            )
            val giftLevel = computed(fun(): Number {
                return getNumber("giftLevel")
            }
            )
            // Passes the raw data object to the parent unchanged.
            val onClick = fun() {
                emit("click", __props.data)
            }
            // Wired to the follow button's onChange. isFollow is computed from the prop, so the
            // card shows a new follow state only after the parent passes updated data.
            val onFollow = fun(isFollow: Boolean, userKid: String) {
                emit("follow", _uO("isFollow" to isFollow, "targetUserKid" to userKid, "data" to __props.data))
            }
            return fun(): Any? {
                // The avatar always gets size 96 and isOnline true. Flag 8 with the listed names
                // marks which child props change between renders. The signature text node uses
                // flag 1 because only its text changes.
                return _cE("view", _uM("class" to "online-user-card", "onClick" to onClick), _uA(_cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl.value, "userId" to userKid.value, "isOnline" to true, "customSize" to 96, "clickMode" to "none"), null, 8, _uA(
                    "url",
                    "userId"
                )), _cE("view", _uM("class" to "online-info"), _uA(_cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to nickname.value, "vipType" to vipType.value, "giftLevel" to giftLevel.value, "size" to "medium"), null, 8, _uA(
                    "nickname",
                    "vipType",
                    "giftLevel"
                )), _cE("text", _uM("class" to "online-desc"), _tD(signature.value), 1))), _cV(unref(GenComponentsBaseFollowButtonClass), _uM("targetUserKid" to userKid.value, "isFollow" to isFollow.value, "onChange" to onFollow), null, 8, _uA(
                    "targetUserKid",
                    "isFollow"
                ))))
            }
        }
        /**
         * Built on first access and then reused by every instance of the card.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM("online-user-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "marginBottom" to "20rpx")), "online-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center", "marginLeft" to "20rpx")), "online-nickname" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx", "lines" to 1, "textOverflow" to "ellipsis")), "online-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "lines" to 1, "textOverflow" to "ellipsis")))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events that setup emits.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "follow" to null)
        /**
         * The single prop, data, is required.
         */
        var props = _nP(_uM("data" to _uM("required" to true)))
        var propsNeedCastKeys: UTSArray<String> = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
