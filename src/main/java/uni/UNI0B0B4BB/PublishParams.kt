/*
 * Copies the publish form's reactive refs into a JSON object. Each property reads its ref once,
 * when the object is constructed, so assigning a new value to a ref later does not change an
 * object that is already built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class PublishParams internal constructor(userKidRef: Ref<String>, insertTypeRef: Ref<Number>, picUrlsRef: Ref<UTSArray<String>>, discoverContentRef: Ref<String>, discoverLatRef: Ref<String>, discoverLngRef: Ref<String>, discoverAddressRef: Ref<String>, mediaNameRef: Ref<String>, videoPicRef: Ref<String>) : UTSJSONObject() {
    var userKid: String = userKidRef.value
    var insertType: Number = insertTypeRef.value
    var picUrls: UTSArray<String> = picUrlsRef.value
    /**
     * Only the content is trimmed, so "  hi  " is sent as "hi"; every other field is passed
     * through exactly as read.
     */
    var discoverContent: String = discoverContentRef.value.trim()
    var discoverLat: String = discoverLatRef.value
    var discoverLng: String = discoverLngRef.value
    var discoverAddress: String = discoverAddressRef.value
    var mediaName: String = mediaNameRef.value
    var videoPic: String = videoPicRef.value
}
