/*
 * Packs a kid and the current values of four string refs into a UTSJSONObject subclass, with one
 * mutable field for each.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ContactUpdateData internal constructor(kid: String, realnameRef: Ref<String>, contactPhoneRef: Ref<String>, qqNumberRef: Ref<String>, weixinNumberRef: Ref<String>) : UTSJSONObject() {
    public var kid: String = kid
    /**
     * Read once here, so later changes to the ref leave this field unchanged.
     */
    public var realname: String = realnameRef.value
    public var contactPhone: String = contactPhoneRef.value
    public var qqNumber: String = qqNumberRef.value
    public var weixinNumber: String = weixinNumberRef.value
}
