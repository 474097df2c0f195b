/*
 * Renders a badge that shows an age over a background image, switching its classes, image source
 * and text colour between two variants according to the sex prop. The setup function derives each
 * variant-specific value from one computed flag, isFemale. A change to sex therefore recomputes
 * them together. Setup returns a render function that reads those computed values on every draw.
 * The companion holds the prop declarations with their defaults, and a static style table keyed by
 * the class names the computed values produce.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.toString

/**
 * Prop values are read through the $props delegates on sex and age, while the component's logic
 * lives in the companion's setup.
 */
open class GenComponentsBaseGenderAge : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Only the exact literal checked in isFemale selects the female-named variant; any other
     * value, including the declared default, selects the male-named one.
     */
    open var sex: String by `$props`
    /**
     * Typed Any because the props entry accepts both String and Number; ageText turns it into
     * display text.
     */
    open var age: Any by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup: (__props: GenComponentsBaseGenderAge) -> Any = setup@{ __props: GenComponentsBaseGenderAge ->
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsBaseGenderAge
            val _cache = __ins.renderCache
            // Single source for the variant choice: the class and image computed values below read
            // isFemale.value, so they all depend on sex through it and change in step.
            val isFemale = computed(fun(): Boolean {
                return __props.sex == "女"
            }
            )
            val genderClass = computed(fun(): String {
                return if (isFemale.value) {
                    "female"
                } else {
                    "male"
                }
            }
            )
            val genderBgClass = computed(fun(): String {
                return if (isFemale.value) {
                    "female-image"
                } else {
                    "male-image"
                }
            }
            )
            val genderWrapperClass = computed(fun(): String {
                return if (isFemale.value) {
                    "female-wrapper"
                } else {
                    "male-wrapper"
                }
            }
            )
            val genderTextClass = computed(fun(): String {
                return if (isFemale.value) {
                    "female-text"
                } else {
                    "male-text"
                }
            }
            )
            // The image source switches alongside the classes, but the drawn size comes from the
            // width and height set for genderBgClass in the style table.
            val genderBgImage = computed(fun(): String {
                return if (isFemale.value) {
                    "https://assets.example/iconimages/n_index_girl.png"
                } else {
                    "https://assets.example/iconimages/n_index_boy.png"
                }
            }
            )
            // An empty string, which is also the prop's default, shows "?"; any other value goes
            // through toString with radix 10, so a number 25 renders as "25".
            val ageText = computed(fun(): String {
                val age = __props.age
                return if (age == "") {
                    "?"
                } else {
                    return age.toString(10)
                }
            }
            )
            // Returning a render function rather than a tree means the computed values are re-read
            // on each render, so the view follows prop changes.
            return@setup fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA(
                    "gender-age-container",
                    genderClass.value
                ))), _uA(
                    _cE("image", _uM("class" to _nC(_uA(
                        "gender-bg-image",
                        genderBgClass.value
                    )), "src" to genderBgImage.value, "mode" to "aspectFill"), null, 10, _uA(
                        "src"
                    )),
                    _cE("view", _uM("class" to _nC(_uA(
                        "age-wrapper",
                        genderWrapperClass.value
                    ))), _uA(
                        _cE("text", _uM("class" to _nC(_uA(
                            "age-value",
                            genderTextClass.value
                        ))), _tD(ageText.value), 3)
                    ), 2)
                ), 2)
            }
        }
        ;
        /**
         * Built once, on first access, by normalizing styles0; styles0 builds a new map on every
         * get, so reading it directly repeats that work.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenComponentsBaseGenderAge.styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each outer key is a base class, and its "" entry holds that class's own rules;
                // dotted entries add rules when the variant class is also present, so
                // gender-age-container with .female is 98rpx by 44rpx. The image and age-wrapper
                // are absolutely positioned from the top-left, so the age text overlays the image.
                return _uM("gender-age-container" to _uM("" to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "overflow" to "hidden"), ".female" to _uM("width" to "98rpx", "height" to "44rpx"), ".male" to _uM("width" to "96rpx", "height" to "38rpx", "marginTop" to "6rpx")), "gender-bg-image" to _uM("" to _uM("position" to "absolute", "top" to 0, "left" to 0), ".female-image" to _uM("width" to "98rpx", "height" to "44rpx"), ".male-image" to _uM("width" to "96rpx", "height" to "38rpx")), "age-wrapper" to _uM("" to _uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "paddingRight" to "16rpx", "paddingLeft" to "40rpx"), ".female-wrapper" to _uM("height" to "44rpx", "paddingTop" to "8rpx"), ".male-wrapper" to _uM("height" to "38rpx", "paddingTop" to "2rpx")), "age-value" to _uM("" to _uM("fontSize" to "24rpx", "fontWeight" to "normal", "textAlign" to "center"), ".female-text" to _uM("color" to "#FF69B4"), ".male-text" to _uM("color" to "#9370DB")))
            }
        /**
         * No injections, emitted events or child components are registered; because inheritAttrs
         * is true, attributes not declared as props fall through to the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        /**
         * sex defaults to a value that isFemale does not match, so an absent sex renders the
         * male-named variant.
         */
        var props = _nP(_uM("sex" to _uM("type" to "String", "default" to "男"), "age" to _uM("type" to _uA(
            "String",
            "Number"
        ), "default" to "")))
        var propsNeedCastKeys = _uA(
            "sex",
            "age"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
