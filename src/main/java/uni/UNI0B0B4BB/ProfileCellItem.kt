/*
 * Holds the label, icon name and action for the settings row that opens the profile page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ProfileCellItem : UTSJSONObject() {
    var label: String = "个人资料"
    var iconType: String = "person"
    var action: String = "profile"
}
