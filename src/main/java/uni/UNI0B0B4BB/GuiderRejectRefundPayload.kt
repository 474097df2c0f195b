/*
 * Request body that combines the refundKid from GuiderRejectRefundParams with a refuse reason
 * passed in separately.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuiderRejectRefundPayload: UTSJSONObject {
	constructor(params: GuiderRejectRefundParams, refuseReason: String) : super()
	{
		this.refundKid = params.refundKid
		this.refuseReason = refuseReason
	}
	public var refundKid: String
	public var refuseReason: String
}
