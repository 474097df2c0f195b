/*
 * Copies the four page refs into a JSON object with the fields the feed item component reads;
 * later ref changes need a new instance, and the counters and flags all start at 0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

// Feed item built from the page's current refs for the video feed component
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
class VideoItem internal constructor(urlRef: Ref<String>, thumbRef: Ref<String>, userKidRef: Ref<String>, nicknameRef: Ref<String>) : UTSJSONObject() {
    /**
     * Each instance gets a kid from the current time in milliseconds.
     */
    var kid: String = "chat-video-" + Date.now().toString(10)
    var mediaName: String = urlRef.value
    var videoPic: String = thumbRef.value
    var coverImage: String = thumbRef.value
    var userKid: String = userKidRef.value
    var nickName: String = nicknameRef.value
    var nickname: String = nicknameRef.value
    var videoWidth: Number = 0
    var videoHeight: Number = 0
    var isLike: Number = 0
    var likeNum: Number = 0
    var commentNum: Number = 0
    var isFollow: Number = 0
    var discoverContent: String = ""
    var discoverAddress: String = ""
}
