/*
 * Builds inline style maps from the current theme at call time, so they reflect whatever the theme
 * holds then. Button radii get the rpx unit, so 44 becomes 44rpx.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Map
import io.dcloud.uts._uM

// 主题色样式：主色文字、主色按钮、主色描边按钮
val primaryText = fun(): Map<String, Any?> {
	return _uM("color" to currentTheme.primaryColor)
}
val buttonStyle = fun(): Map<String, Any?> {
	return _uM("backgroundColor" to currentTheme.primaryColor, "borderRadius" to (currentTheme.buttonRadius.toString() + "rpx"))
}
val buttonOutlineStyle = fun(): Map<String, Any?> {
	return _uM("borderColor" to currentTheme.primaryColor, "borderWidth" to "1px", "borderStyle" to "solid", "borderRadius" to (currentTheme.buttonRadius.toString() + "rpx"))
}
