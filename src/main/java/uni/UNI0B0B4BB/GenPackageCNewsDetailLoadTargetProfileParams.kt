/*
 * Request body for loading a target profile, holding kid and focusUserkid as JSON fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// 加载目标用户档案的请求参数
open class LoadTargetProfileParams (kid: String, focusUserkid: String): UTSJSONObject()
{
	open var kid = ""

	open var focusUserkid = ""

	init {
		this.kid = kid
		this.focusUserkid = focusUserkid
	}
}
