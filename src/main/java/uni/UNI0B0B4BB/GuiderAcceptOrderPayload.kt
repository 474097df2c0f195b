/*
 * Request body that carries only the orderKid taken from AcceptOrderParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuiderAcceptOrderPayload: UTSJSONObject {
	constructor(params: AcceptOrderParams) : super()
	{
		this.orderKid = params.orderKid
	}
	public var orderKid: String
}
