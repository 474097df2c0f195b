/*
 * Holds four contact strings as a JSON object, each taken from its Ref's element once at
 * construction, so later Ref changes are not seen.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class ContactInfo(realnameRef: Ref.ObjectRef<String>, contactPhoneRef: Ref.ObjectRef<String>, qqNumberRef: Ref.ObjectRef<String>, weixinNumberRef: Ref.ObjectRef<String>) : UTSJSONObject() {
	var realname: String = realnameRef.element
	var contactPhone: String = contactPhoneRef.element
	var qqNumber: String = qqNumberRef.element
	var weixinNumber: String = weixinNumberRef.element
}
