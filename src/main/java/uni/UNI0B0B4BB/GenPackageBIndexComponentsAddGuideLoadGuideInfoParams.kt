package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Parameters for getGuideDetail from the packageB guide form: the guide asked for (kid) and the
 * viewer (currentUserKid).
 */
class GenPackageBIndexComponentsAddGuideLoadGuideInfoParams : UTSJSONObject {
	var kid: String;
	var currentUserKid: String;
	constructor(kid: String, currentUserKid: String) : super() {
		this.kid = kid;
		this.currentUserKid = currentUserKid;
	}
}
