/*
 * Snapshots userKid and languageName from AddCustomLanguageParams into a UTSJSONObject payload
 * when it is constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddCustomLanguagePayload internal constructor(params: AddCustomLanguageParams) : UTSJSONObject() {
    var userKid: String = params.userKid
    var languageName: String = params.languageName
}
