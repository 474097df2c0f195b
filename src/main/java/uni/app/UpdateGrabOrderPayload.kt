/*
 * Copies seventeen fields of UpdateGrabOrderParams into same-named fields of a JSON object, which
 * makes a flat payload for the grab-order update.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uts.UTSJSONObject

/**
 * Values are read once when the payload is built, so reassigning fields on params afterwards does
 * not change this payload.
 */
class UpdateGrabOrderPayload(params: UpdateGrabOrderParams): UTSJSONObject() {
	var kid: String = params.kid
	var orderTitle: String = params.orderTitle
	var orderDescribe: String = params.orderDescribe
	var startTime: String = params.startTime
	var endTime: String = params.endTime
	var peopleNum: Number = params.peopleNum
	var budget: Number = params.budget
	var destination: String = params.destination
	var userKid: String = params.userKid
	var travelDate: String = params.travelDate
	var serviceHours: Number = params.serviceHours
	var realname: String = params.realname
	var phone: String = params.phone
	var totalMoney: Number = params.totalMoney
	var orderRemarks: String = params.orderRemarks
	var orderLocation: String = params.orderLocation
	var orderSource: Number = params.orderSource
}
