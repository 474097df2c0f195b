/*
 * Captures the current theme's preset id, colors and corner radii into one JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Every field reads currentTheme once at construction, so the object is a snapshot and a later
 * theme change needs a new instance.
 */
class ThemeCacheData() : UTSJSONObject() {
	var presetId: String = currentTheme.presetId
	var primaryColor: String = currentTheme.primaryColor
	var primaryColorLight: String = currentTheme.primaryColorLight
	var primaryColorDark: String = currentTheme.primaryColorDark
	var accentColor: String = currentTheme.accentColor
	var successColor: String = currentTheme.successColor
	var warningColor: String = currentTheme.warningColor
	var errorColor: String = currentTheme.errorColor
	var gradientStartColor: String = currentTheme.gradientStartColor
	var gradientMidColor: String = currentTheme.gradientMidColor
	var gradientEndColor: String = currentTheme.gradientEndColor
	var textPrimary: String = currentTheme.textPrimary
	var textSecondary: String = currentTheme.textSecondary
	var textInverse: String = currentTheme.textInverse
	/**
	 * The two radii are numbers; every other field is a string.
	 */
	var buttonRadius: Number = currentTheme.buttonRadius
	var cardRadius: Number = currentTheme.cardRadius
}
