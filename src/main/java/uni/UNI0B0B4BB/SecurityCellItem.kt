/*
 * Holds the label, icon name and action for the settings row that opens the account security page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SecurityCellItem : UTSJSONObject() {
    var label: String = "账户安全"
    var iconType: String = "locked"
    var action: String = "security"
}
