/*
 * Holds the label, icon name and action for the settings row that opens the agreement page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AgreementCellItem : UTSJSONObject() {
    var label: String = "协议声明"
    var iconType: String = "list"
    var action: String = "agreement"
}
