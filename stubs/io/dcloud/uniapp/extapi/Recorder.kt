// Stand-in for the uni-app x runtime's audio recorder: start/stop/onStop. The console has no microphone: on stop
// the host names the "recorded" file (`pick <file>`, as for picked images); the duration is the time from start to stop.
package io.dcloud.uniapp.extapi

import java.io.File

class RecorderStopResult(val tempFilePath: String, val duration: Number)

class RecorderManager {
	private var startedAt = 0L
	private var stopped: ((RecorderStopResult) -> Unit)? = null
	fun onStop(cb: (RecorderStopResult) -> Unit) { stopped = cb }
	fun start() { startedAt = System.currentTimeMillis(); ScreenLog.print("recorder", "recording") }
	fun stop() {
		if (startedAt == 0L) return
		val ms = System.currentTimeMillis() - startedAt
		startedAt = 0L
		ScreenLog.askPick("voice recording") { p -> p?.firstOrNull()?.takeIf { File(it).isFile }?.let { stopped?.invoke(RecorderStopResult(it, ms)) } }
	}
}

fun getRecorderManager(): RecorderManager = RecorderManager()
