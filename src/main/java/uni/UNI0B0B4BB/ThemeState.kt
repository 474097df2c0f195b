/*
 * Holds a theme: a preset id, brand, status, gradient and text colors, and corner radii for
 * buttons and cards. Every field is marked JsonNotNull, and the class extends UTSReactiveObject so
 * it can take a reactive form.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ThemeState (
    @JsonNotNull
    open var presetId: String,
    @JsonNotNull
    open var primaryColor: String,
    @JsonNotNull
    open var primaryColorLight: String,
    @JsonNotNull
    open var primaryColorDark: String,
    @JsonNotNull
    open var accentColor: String,
    @JsonNotNull
    open var successColor: String,
    @JsonNotNull
    open var warningColor: String,
    @JsonNotNull
    open var errorColor: String,
    @JsonNotNull
    open var gradientStartColor: String,
    @JsonNotNull
    open var gradientMidColor: String,
    @JsonNotNull
    open var gradientEndColor: String,
    @JsonNotNull
    open var textPrimary: String,
    @JsonNotNull
    open var textSecondary: String,
    @JsonNotNull
    open var textInverse: String,
    @JsonNotNull
    open var buttonRadius: Number,
    @JsonNotNull
    open var cardRadius: Number
) : UTSReactiveObject() {
    /**
     * Builds the reactive form by passing this instance and the readonly, shallow and skip flags
     * to ThemeStateReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ThemeStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
