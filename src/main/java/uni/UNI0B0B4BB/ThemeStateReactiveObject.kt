/*
 * Wraps a ThemeState so that each of its sixteen properties is read and written through the
 * uni-app reactive helpers, while the real values live in the wrapped __v_raw object. Each getter
 * passes the key name, the raw value and the readonly and shallow flags to _tRG and returns
 * whatever _tRG gives back. Each setter first asks __v_canSet, then saves the old value, writes to
 * __v_raw and reports old and new values to _tRS. Clones made by __v_clone share the same raw
 * object, so a write through one wrapper is seen by the getters of every other wrapper of that
 * object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ThemeStateReactiveObject : ThemeState, IUTSReactive<ThemeState> {
    /**
     * The object that actually holds the theme values; every property override below reads from
     * and writes to it rather than to the inherited ThemeState state.
     */
    override var __v_raw: ThemeState
    /**
     * These three flags are fixed per wrapper at construction; isReadonly and isShallow are handed
     * to _tRG on every read.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds a second wrapper around the same __v_raw with different flags, so a readonly view and
     * a writable view of one ThemeState stay in sync without copying values.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ThemeStateReactiveObject {
        return ThemeStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Each accessor repeats its own property name as a string key. Adding a field to ThemeState
     * needs a new override here with a matching key, plus the new value in the constructor's super
     * call.
     */
    override open var presetId: String
        get() {
            return _tRG(__v_raw, "presetId", __v_raw.presetId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped silently: no exception,
            // __v_raw is unchanged and _tRS is not called.
            if (!__v_canSet("presetId")) {
                return
            }
            // The old value must be read before the assignment; reading it afterwards would hand
            // _tRS the new value twice.
            val _v_oldValue = __v_raw.presetId
            __v_raw.presetId = value
            // Notification comes after the raw write, so anything _tRS reaches already sees the
            // new value in __v_raw.
            _tRS(__v_raw, "presetId", _v_oldValue, value)
        }
    override open var primaryColor: String
        get() {
            return _tRG(__v_raw, "primaryColor", __v_raw.primaryColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("primaryColor")) {
                return
            }
            val _v_oldValue = __v_raw.primaryColor
            __v_raw.primaryColor = value
            _tRS(__v_raw, "primaryColor", _v_oldValue, value)
        }
    override open var primaryColorLight: String
        get() {
            return _tRG(__v_raw, "primaryColorLight", __v_raw.primaryColorLight, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("primaryColorLight")) {
                return
            }
            val _v_oldValue = __v_raw.primaryColorLight
            __v_raw.primaryColorLight = value
            _tRS(__v_raw, "primaryColorLight", _v_oldValue, value)
        }
    override open var primaryColorDark: String
        get() {
            return _tRG(__v_raw, "primaryColorDark", __v_raw.primaryColorDark, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("primaryColorDark")) {
                return
            }
            val _v_oldValue = __v_raw.primaryColorDark
            __v_raw.primaryColorDark = value
            _tRS(__v_raw, "primaryColorDark", _v_oldValue, value)
        }
    override open var accentColor: String
        get() {
            return _tRG(__v_raw, "accentColor", __v_raw.accentColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("accentColor")) {
                return
            }
            val _v_oldValue = __v_raw.accentColor
            __v_raw.accentColor = value
            _tRS(__v_raw, "accentColor", _v_oldValue, value)
        }
    override open var successColor: String
        get() {
            return _tRG(__v_raw, "successColor", __v_raw.successColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("successColor")) {
                return
            }
            val _v_oldValue = __v_raw.successColor
            __v_raw.successColor = value
            _tRS(__v_raw, "successColor", _v_oldValue, value)
        }
    override open var warningColor: String
        get() {
            return _tRG(__v_raw, "warningColor", __v_raw.warningColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("warningColor")) {
                return
            }
            val _v_oldValue = __v_raw.warningColor
            __v_raw.warningColor = value
            _tRS(__v_raw, "warningColor", _v_oldValue, value)
        }
    override open var errorColor: String
        get() {
            return _tRG(__v_raw, "errorColor", __v_raw.errorColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("errorColor")) {
                return
            }
            val _v_oldValue = __v_raw.errorColor
            __v_raw.errorColor = value
            _tRS(__v_raw, "errorColor", _v_oldValue, value)
        }
    override open var gradientStartColor: String
        get() {
            return _tRG(__v_raw, "gradientStartColor", __v_raw.gradientStartColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("gradientStartColor")) {
                return
            }
            val _v_oldValue = __v_raw.gradientStartColor
            __v_raw.gradientStartColor = value
            _tRS(__v_raw, "gradientStartColor", _v_oldValue, value)
        }
    override open var gradientMidColor: String
        get() {
            return _tRG(__v_raw, "gradientMidColor", __v_raw.gradientMidColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("gradientMidColor")) {
                return
            }
            val _v_oldValue = __v_raw.gradientMidColor
            __v_raw.gradientMidColor = value
            _tRS(__v_raw, "gradientMidColor", _v_oldValue, value)
        }
    override open var gradientEndColor: String
        get() {
            return _tRG(__v_raw, "gradientEndColor", __v_raw.gradientEndColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("gradientEndColor")) {
                return
            }
            val _v_oldValue = __v_raw.gradientEndColor
            __v_raw.gradientEndColor = value
            _tRS(__v_raw, "gradientEndColor", _v_oldValue, value)
        }
    override open var textPrimary: String
        get() {
            return _tRG(__v_raw, "textPrimary", __v_raw.textPrimary, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("textPrimary")) {
                return
            }
            val _v_oldValue = __v_raw.textPrimary
            __v_raw.textPrimary = value
            _tRS(__v_raw, "textPrimary", _v_oldValue, value)
        }
    override open var textSecondary: String
        get() {
            return _tRG(__v_raw, "textSecondary", __v_raw.textSecondary, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("textSecondary")) {
                return
            }
            val _v_oldValue = __v_raw.textSecondary
            __v_raw.textSecondary = value
            _tRS(__v_raw, "textSecondary", _v_oldValue, value)
        }
    override open var textInverse: String
        get() {
            return _tRG(__v_raw, "textInverse", __v_raw.textInverse, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("textInverse")) {
                return
            }
            val _v_oldValue = __v_raw.textInverse
            __v_raw.textInverse = value
            _tRS(__v_raw, "textInverse", _v_oldValue, value)
        }
    /**
     * The two radius fields are Number rather than String, so _tRG returns them with the Number
     * type and the setter takes any numeric subtype.
     */
    override open var buttonRadius: Number
        get() {
            return _tRG(__v_raw, "buttonRadius", __v_raw.buttonRadius, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("buttonRadius")) {
                return
            }
            val _v_oldValue = __v_raw.buttonRadius
            __v_raw.buttonRadius = value
            _tRS(__v_raw, "buttonRadius", _v_oldValue, value)
        }
    override open var cardRadius: Number
        get() {
            return _tRG(__v_raw, "cardRadius", __v_raw.cardRadius, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cardRadius")) {
                return
            }
            val _v_oldValue = __v_raw.cardRadius
            __v_raw.cardRadius = value
            _tRS(__v_raw, "cardRadius", _v_oldValue, value)
        }
    /**
     * The super call copies the raw values only to satisfy ThemeState's constructor, and its
     * argument order must match that constructor. Reads and writes through the overrides above
     * always go to __v_raw.
     */
    constructor(__v_raw: ThemeState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.presetId, __v_raw.primaryColor, __v_raw.primaryColorLight, __v_raw.primaryColorDark, __v_raw.accentColor, __v_raw.successColor, __v_raw.warningColor, __v_raw.errorColor, __v_raw.gradientStartColor, __v_raw.gradientMidColor, __v_raw.gradientEndColor, __v_raw.textPrimary, __v_raw.textSecondary, __v_raw.textInverse, __v_raw.buttonRadius, __v_raw.cardRadius) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
