// Stand-in for the uni-app x runtime's video context: each call is printed for the console host.
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.extapi.ScreenLog

open class VideoContext(val id: String) {
	fun play() = ScreenLog.print("video", "play $id")
	fun pause() = ScreenLog.print("video", "pause $id")
	fun seek(position: Number) = ScreenLog.print("video", "seek $id $position")
}
