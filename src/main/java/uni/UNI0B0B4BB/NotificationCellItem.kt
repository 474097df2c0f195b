/*
 * Holds the label, icon name and action for the settings row that opens the push settings page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class NotificationCellItem : UTSJSONObject() {
    var label: String = "推送设置"
    var iconType: String = "notification"
    var action: String = "notification"
}
