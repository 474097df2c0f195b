/*
 * Copies userKid and reminderType from ResetMessageReminderParams into a JSON request object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ResetMessageReminderRequestParams(params: ResetMessageReminderParams) : UTSJSONObject() {
	var userKid: String = params.userKid
	var reminderType: Number = params.reminderType
}
