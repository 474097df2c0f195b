/*
 * Copies userKid from GetMessageReminderCountParams into a UTSJSONObject once, at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class MessageReminderCountRequestParams(
    params: GetMessageReminderCountParams
) : UTSJSONObject() {
    var userKid: String
    init{
        this.userKid = params.userKid
    }
}
