/*
 * Request body that holds just the refundKid copied from GuiderAcceptRefundParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuiderAcceptRefundPayload: UTSJSONObject {
	constructor(params: GuiderAcceptRefundParams) : super()
	{
		this.refundKid = params.refundKid
	}
	public var refundKid: String
}
