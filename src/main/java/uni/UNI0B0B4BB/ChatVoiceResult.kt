/*
 * Bundles voice recording state as reactive refs with the handler functions that drive it; callers
 * watch the refs while calling the handlers.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

/**
 * Recording results flow outward through callbacks: the start handler's callback receives the file
 * path and duration, ending yields a promise, and separate registrations deliver duration and
 * volume changes.
 */
open class ChatVoiceResult (
    // 状态
    var showVoicePanel: Ref<Boolean>,
    var voiceRecordDuration: Ref<Number>,
    var voiceRecordVolume: Ref<Number>,
    var isVoiceCancelArea: Ref<Boolean>,
    // 方法
    var handleVoiceStart: (callback : (filePath: String, duration: Number) -> Unit) -> Unit,
    var handleVoiceEnd: () -> UTSPromise<Any?>,
    var handleVoiceCancel: () -> Unit,
    var handleVoiceModeChange: (isVoiceMode: Boolean) -> Unit,
    var updateDuration: (duration: Number) -> Unit,
    var updateVolume: (volume: Number) -> Unit,
    var setVoiceCancelArea: (isCancelArea: Boolean) -> Unit,
    var onDurationChange: (callback: (duration: Number) -> Unit) -> Unit,
    var onVolumeChange: (callback: (volume: Number) -> Unit) -> Unit
)
