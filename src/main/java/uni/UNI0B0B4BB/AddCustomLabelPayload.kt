/*
 * Copies userKid and labelName from AddCustomLabelParams into a UTSJSONObject request payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddCustomLabelPayload internal constructor(params: AddCustomLabelParams) : UTSJSONObject() {
    var userKid: String = params.userKid
    var labelName: String = params.labelName
}
