/*
 * Builds a JSON object from TrialPriceParams' product, plan, rate and time fields plus a
 * separately built insured list; it has no order id or policy holder.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class TrialPayload : UTSJSONObject {
	var productGuid: String
	var planGuid: String
	var rateCode: String
	var startTime: String
	var endTime: String
	var insureds: UTSArray<UTSJSONObject>
	constructor(params: TrialPriceParams, insureds: UTSArray<UTSJSONObject>) : super() {
		this.productGuid = params.productGuid
		this.planGuid = params.planGuid
		this.rateCode = params.rateCode
		this.startTime = params.startTime
		this.endTime = params.endTime
		// The array is kept as given, not copied.
		this.insureds = insureds
	}
}
