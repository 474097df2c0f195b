/*
 * Copies five fields of UpdateTravelUserParams, including the is_default number, into same-named
 * fields of a JSON object.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uts.UTSJSONObject

class UpdateTravelUserPayload(params: UpdateTravelUserParams): UTSJSONObject() {
	var kid: String = params.kid
	var name: String = params.name
	var phone: String = params.phone
	var idcard: String = params.idcard
	var is_default: Number = params.is_default
}
