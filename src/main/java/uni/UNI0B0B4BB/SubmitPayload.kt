/*
 * Assembles a JSON object that takes order, product, plan, rate and time fields from
 * SubmitInsuranceOrderParams, but takes its holder and insured entries as separate, already built
 * JSON objects.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class SubmitPayload : UTSJSONObject {
	var tripOrderKid: String
	var productGuid: String
	var planGuid: String
	var rateCode: String
	var policyHolder: UTSJSONObject
	var insureds: UTSArray<UTSJSONObject>
	var startTime: String
	var endTime: String
	/**
	 * The holder object and insured array are stored as given, not copied, so later changes to
	 * them show in this payload.
	 */
	constructor(params: SubmitInsuranceOrderParams, policyHolder: UTSJSONObject, insureds: UTSArray<UTSJSONObject>) : super() {
		this.tripOrderKid = params.tripOrderKid
		this.productGuid = params.productGuid
		this.planGuid = params.planGuid
		this.rateCode = params.rateCode
		this.policyHolder = policyHolder
		this.insureds = insureds
		this.startTime = params.startTime
		this.endTime = params.endTime
	}
}
