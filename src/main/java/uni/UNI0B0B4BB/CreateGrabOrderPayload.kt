/*
 * Builds the JSON-style payload for creating a grab order by copying all fifteen fields of a
 * CreateGrabOrderParams, covering who, when, where, how many people and how much. No field is
 * checked or converted here.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CreateGrabOrderPayload internal constructor(params: CreateGrabOrderParams) : UTSJSONObject() {
    var userKid: String
    var guideKid: String
    var travelDate: String
    var serviceHours: Number
    var realname: String
    var phone: String
    var totalMoney: Number
    var orderRemarks: String
    var orderLocation: String
    var orderSource: Number
    var merchantKid: String
    var adultNumber: Number
    var childrenNumber: Number
    /**
     * Passed through as given; this class does not create or check the key, so reusing the same
     * params reuses the same key.
     */
    var idempotencyKey: String
    var guideComment: Number
    /**
     * The properties have no initializers, so Kotlin requires each one to be assigned here; any
     * new property needs its own copy line.
     */
    init {
        userKid = params.userKid
        guideKid = params.guideKid
        travelDate = params.travelDate
        serviceHours = params.serviceHours
        realname = params.realname
        phone = params.phone
        totalMoney = params.totalMoney
        orderRemarks = params.orderRemarks
        orderLocation = params.orderLocation
        orderSource = params.orderSource
        merchantKid = params.merchantKid
        adultNumber = params.adultNumber
        childrenNumber = params.childrenNumber
        idempotencyKey = params.idempotencyKey
        guideComment = params.guideComment
    }
}
