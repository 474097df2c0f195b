/*
 * Builds a JSON object with one insured person's name, card type, card number, sex and birth date,
 * copied from InsuredItemParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class TrialInsuredObj : UTSJSONObject {
	var cName: String
	var cardType: Number
	var cardNo: String
	var sex: String
	var birthDay: String
	constructor(params: InsuredItemParams) : super() {
		this.cName = params.cName
		this.cardType = params.cardType
		this.cardNo = params.cardNo
		this.sex = params.sex
		this.birthDay = params.birthDay
	}
}
