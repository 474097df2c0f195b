/*
 * Holds the label, icon name and action for the settings row that opens the feedback page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class FeedbackCellItem : UTSJSONObject() {
    var label: String = "联系反馈"
    var iconType: String = "chat"
    var action: String = "feedback"
}
