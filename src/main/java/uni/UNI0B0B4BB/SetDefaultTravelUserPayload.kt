/*
 * Copies userKid and kid from SetDefaultTravelUserParams into a JSON payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SetDefaultTravelUserPayload(params: SetDefaultTravelUserParams) : UTSJSONObject() {
	var userKid: String = params.userKid
	var kid: String = params.kid
}
