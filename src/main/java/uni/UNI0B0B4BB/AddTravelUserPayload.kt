/*
 * Copies userKid, name, phone, idcard and the numeric is_default value from AddTravelUserParams
 * into a UTSJSONObject payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddTravelUserPayload internal constructor(params: AddTravelUserParams) : UTSJSONObject() {
    var userKid: String = params.userKid
    var name: String = params.name
    var phone: String = params.phone
    var idcard: String = params.idcard
    var is_default: Number = params.`is_default`
}
