/*
 * Request body that copies orderKid and refuseReason from RejectOrderParams, so both fields are
 * set at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuiderRejectOrderPayload: UTSJSONObject {
	constructor(params: RejectOrderParams) : super()
	{
		this.orderKid = params.orderKid
		this.refuseReason = params.refuseReason
	}
	public var orderKid: String
	public var refuseReason: String
}
