/*
 * Holds a kid together with a focus user kid that is read out of a Kotlin Ref wrapper.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class HandleContactParamsRaw: UTSJSONObject {
	constructor(kid: String, focusUserkid: Ref.ObjectRef<String>) : super()
	{
		this.kid = kid
		// The Ref's element is read once here, so reassigning the Ref afterwards does not change
		// this field.
		this.focusUserkid = focusUserkid.element
	}
	public var kid: String
	public var focusUserkid: String
}
