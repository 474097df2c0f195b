/*
 * Parameter object for a visitor record: two user kids, a target kid, and visitType, which
 * defaults to "custom".
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class VisitorRecordParams(userKid: String, visitUserKid: String, targetKid: String) : UTSJSONObject() {
	var userKid: String;
	var visitUserKid: String;
	var visitType: String = "custom"; // 定制页面的visitType
	var targetKid: String;
	
	init {
		this.userKid = userKid
		this.visitUserKid = visitUserKid
		this.targetKid = targetKid
	}
}
