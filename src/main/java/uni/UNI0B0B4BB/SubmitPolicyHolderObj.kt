/*
 * Flattens the policyHolder nested in SubmitInsuranceOrderParams into a JSON object of name, card
 * type, card number, sex, birth date and mobile, the mobile being absent from the insured objects.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitPolicyHolderObj : UTSJSONObject {
	var cName: String
	var cardType: Number
	var cardNo: String
	var sex: String
	var birthDay: String
	var mobile: String
	constructor(params: SubmitInsuranceOrderParams) : super() {
		this.cName = params.policyHolder.cName
		this.cardType = params.policyHolder.cardType
		this.cardNo = params.policyHolder.cardNo
		this.sex = params.policyHolder.sex
		this.birthDay = params.policyHolder.birthDay
		this.mobile = params.policyHolder.mobile
	}
}
