/*
 * Bundles voice playback state as reactive refs with the functions that start, stop and tear down
 * playback, so callers read the refs while calling the functions.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class ChatVoicePlayerResult (
    // 状态
    var isVoicePlaying: Ref<Boolean>,
    var playingVoiceMessageId: Ref<String>,
    // 方法
    var playVoice: (message: Any) -> Unit,
    var stopVoice: () -> Unit,
    var setupPlayListeners: () -> Unit,
    var cleanupPlayListeners: () -> Unit,
    var destroy: () -> Unit
)
