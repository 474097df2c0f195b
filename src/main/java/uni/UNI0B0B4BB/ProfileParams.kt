/*
 * Profile request parameters held as a JSON object: profile kid, viewer kid and a force-refresh
 * flag.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

public class ProfileParams : UTSJSONObject {
	var kid: String;
	var focusUserkid: String;
	var forceRefresh: Boolean;
	constructor(kid: String, focusUserkid: String, forceRefresh: Boolean) : super() {
		this.kid = kid;
		this.focusUserkid = focusUserkid;
		this.forceRefresh = forceRefresh;
	}
}
