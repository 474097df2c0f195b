/*
 * A JSON object payload for the contact update request. Each field copies its Ref's value once, at
 * construction, so later changes to the Refs do not change it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class UpdateContactData(
    kid: String,
    realnameRef: Ref<String>,
    contactPhoneRef: Ref<String>,
    qqNumberRef: Ref<String>,
    weixinNumberRef: Ref<String>,
    emailRef: Ref<String>
) : UTSJSONObject() {
    // kid 字段
    var kid: String = kid;
    
    // 取自各 Ref 的当前值
    var realname: String = realnameRef.value;
    var contactPhone: String = contactPhoneRef.value;
    var qqNumber: String = qqNumberRef.value;
    var weixinNumber: String = weixinNumberRef.value;
    var email: String = emailRef.value;
}
