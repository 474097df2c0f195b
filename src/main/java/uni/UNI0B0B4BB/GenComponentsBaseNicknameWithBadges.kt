/*
 * Renders a row with a nickname and up to two optional tappable badge images, driven by five
 * props. The constructor points each prop accessor at the shared props map. Setup turns size,
 * vipType and giftLevel into computed class names and image sources, which the returned render
 * function reads on every render. A badge image is created only when its computed source differs
 * from the empty string; otherwise a v-if placeholder comment takes its slot. Badge taps emit
 * vipClick or giftClick to the parent without bubbling further.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

open class GenComponentsBaseNicknameWithBadges : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins){
        // All five delegates share the same props map, so each getter reads, and each setter
        // writes, the live prop value under its own key.
        this.nicknameDelegate = `$props`
        this.vipTypeDelegate = `$props`
        this.giftLevelDelegate = `$props`
        this.sizeDelegate = `$props`
        this.targetUserKidDelegate = `$props`
    }
    
    private val nicknameDelegate: Map<String, Any?>
    open var nickname: String
        get() {
            // The cast throws if the map holds no String under this key; nickname is declared
            // required in props, and the other props have defaults.
            return this.nicknameDelegate.get("nickname") as String
        }
        set(value) {
            this.nicknameDelegate.put("nickname", value)
        }
    
    private val vipTypeDelegate: Map<String, Any?>
    open var vipType: String
        get() {
            return this.vipTypeDelegate.get("vipType") as String
        }
        set(value) {
            this.vipTypeDelegate.put("vipType", value)
        }
    
    private val giftLevelDelegate: Map<String, Any?>
    open var giftLevel: Number
        get() {
            // Declared as a Number prop defaulting to 0, so an absent level reads as 0 and hides
            // the gift badge.
            return this.giftLevelDelegate.get("giftLevel") as Number
        }
        set(value) {
            this.giftLevelDelegate.put("giftLevel", value)
        }
    
    private val sizeDelegate: Map<String, Any?>
    open var size: String
        get() {
            return this.sizeDelegate.get("size") as String
        }
        set(value) {
            this.sizeDelegate.put("size", value)
        }
    
    private val targetUserKidDelegate: Map<String, Any?>
    open var targetUserKid: String
        get() {
            return this.targetUserKidDelegate.get("targetUserKid") as String
        }
        set(value) {
            this.targetUserKidDelegate.put("targetUserKid", value)
        }
    
    companion object {
        private fun setupEmit(instance: ComponentInternalInstance, s: String, vararg args: Any?) {
            // Spreads args so a handler can emit zero or more payload values; vipClick passes none
            // and giftClick passes one.
            instance.emit(s, *args)
        }
        
        // Builds the computed state and returns the render function
        var setup: (GenComponentsBaseNicknameWithBadges) -> Any? = fun(props: GenComponentsBaseNicknameWithBadges): Any? {
            // The non-null assertion requires setup to run while a current component instance
            // exists, that is, during component setup.
            val _ins = getCurrentInstance()!!
            val __ins = _ins.proxy as GenComponentsBaseNicknameWithBadges
            val _cache = _ins.renderCache
            // Upper bound for the gift image; any higher level reuses the image for this level.
            val maxGiftLevel: Number = 50
            // Each size-derived class recomputes only when size changes; size medium gives
            // nickname-container-medium here and matching names in the three computeds below.
            val containerClass = computed(fun(): String {
                return "nickname-container-" + props.size
            })
            val nicknameClass = computed(fun(): String {
                return "nickname-text-" + props.size
            })
            val badgeClass = computed(fun(): String {
                return "badge-size-" + props.size
            })
            val vipClass = computed(fun(): String {
                return "vip-size-" + props.size
            })
            val vipSrc = computed(fun(): String {
                if (props.vipType == "year") {
                    return ""
                }
                if (props.vipType == "normal") {
                    return ""
                }
                return ""
            })
            val giftSrc = computed(fun(): String {
                val giftLevel = props.giftLevel
                // Zero or negative levels give an empty source, which the render function treats
                // as no gift badge.
                if (giftLevel.compareTo(0) <= 0) {
                    return ""
                }
                // Clamping example: giftLevel 73 gives 50.png, while giftLevel 12 gives 12.png.
                if (giftLevel.compareTo(maxGiftLevel) > 0) {
                    return "" + maxGiftLevel.toString(10) + ".png"
                }
                return "" + giftLevel.toString(10) + ".png"
            })
            val handleVipClick = fun(){
                setupEmit(_ins, "vipClick")
            }
            val handleGiftClick = fun(){
                // The payload tells the parent which user the tapped gift badge belongs to.
                setupEmit(_ins, "giftClick", props.targetUserKid)
            }
            return fun(): Any? {
                // Each class list pairs a fixed base class with a size class, so size large on the
                // text gives nickname-text plus nickname-text-large, with a 32rpx font and a 38rpx
                // line height. The distinct keys 0 and 1 keep the two optional images apart when
                // one appears or disappears. The stop modifier keeps a badge tap from also
                // reaching handlers on enclosing elements.
                return _cE("view", _uM("class" to _nC(_uA("nickname-container", containerClass.value))), _uA(
                    _cE("text", _uM("class" to _nC(_uA("nickname-text", nicknameClass.value))), _tD(__ins.nickname), 3),
                    if (vipSrc.value != "") _cE("image", _uM("key" to 0, "src" to vipSrc.value, "class" to _nC(_uA("vip-badge", vipClass.value)), "mode" to "heightFix", "onClick" to withModifiers(handleVipClick, _uA("stop"))), null, 10, _uA("src")) else _cC("v-if", true),
                    if (giftSrc.value != "") _cE("image", _uM("key" to 1, "src" to giftSrc.value, "class" to _nC(_uA("gift-badge", badgeClass.value)), "mode" to "heightFix", "onClick" to withModifiers(handleGiftClick, _uA("stop"))), null, 10, _uA("src")) else _cC("v-if", true)
                ), 2)
            }
        }
        
        /**
         * Normalized once, on first access; styles0 builds a fresh map on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(styles0)) }
        
        val styles0 : Map<String, Map<String, Map<String, Any>>>
            get() {
                // Base classes set the layout defaults and size classes set the heights; the badge
                // classes use width auto alongside the heightFix image mode, so only the height is
                // fixed per size.
                return _uM("nickname-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "nickname-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "normal", "lineHeight" to "40rpx", "alignSelf" to "center", "lines" to 1)), "vip-badge" to _uM("" to _uM("marginLeft" to "8rpx", "flexShrink" to 0, "alignSelf" to "center"), ".badge-size-small" to _uM("marginTop" to "0rpx"), ".badge-size-medium" to _uM("marginTop" to "0rpx"), ".badge-size-large" to _uM("marginTop" to "0rpx")), "gift-badge" to _pS(_uM("marginLeft" to "4rpx", "flexShrink" to 0, "alignSelf" to "center")), "badge-size-small" to _pS(_uM("height" to "28rpx", "width" to "auto", "flexShrink" to 0)), "badge-size-medium" to _pS(_uM("height" to "32rpx", "width" to "auto", "flexShrink" to 0)), "badge-size-large" to _pS(_uM("height" to "38rpx", "width" to "auto", "flexShrink" to 0)), "vip-size-small" to _pS(_uM("height" to "24rpx", "width" to "auto")), "vip-size-medium" to _pS(_uM("height" to "28rpx", "width" to "auto")), "vip-size-large" to _pS(_uM("height" to "32rpx", "width" to "auto")), "nickname-text-small" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to "28rpx", "height" to "28rpx")), "nickname-text-medium" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to "32rpx", "height" to "32rpx")), "nickname-text-large" to _pS(_uM("fontSize" to "32rpx", "lineHeight" to "38rpx", "height" to "38rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares both events that the setup handlers emit.
         */
        var emits: Map<String, Any?> = _uM("vipClick" to null, "giftClick" to null)
        /**
         * Only nickname is required; the other props fall back to their defaults, with size set to
         * medium when none is given.
         */
        var props = _nP(_uM("nickname" to _uM("type" to "String", "required" to true), "vipType" to _uM("type" to "String", "default" to ""), "giftLevel" to _uM("type" to "Number", "default" to 0), "size" to _uM("type" to "String", "default" to "medium"), "targetUserKid" to _uM("type" to "String", "default" to "")))
        /**
         * Lists every prop that has a default, which is all props except nickname.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "vipType",
            "giftLevel",
            "size",
            "targetUserKid"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
