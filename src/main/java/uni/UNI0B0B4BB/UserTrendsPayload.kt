/*
 * Paging request body that copies userKid, pageNumber and pageSize unchanged from
 * GetUserTrendsParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UserTrendsPayload: UTSJSONObject {
	constructor(params: GetUserTrendsParams) : super()
	{
		this.userKid = params.userKid
		// The numbers are copied as given, with no defaulting or range check applied to them here.
		this.pageNumber = params.pageNumber
		this.pageSize = params.pageSize
	}
	public var userKid: String
	public var pageNumber: Number
	public var pageSize: Number
}
