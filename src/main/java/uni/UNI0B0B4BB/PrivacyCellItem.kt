/*
 * Holds the label, icon name and action for the settings row that opens the privacy settings page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class PrivacyCellItem : UTSJSONObject() {
    var label: String = "隐私设置"
    var iconType: String = "eye"
    var action: String = "privacy"
}
