// Stand-in for the uni-app x runtime's video context: each call is printed for the console host; there is no
// player, so a started video ends at once (its element's onEnded handler runs on the app thread).
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.extapi.ScreenLog
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uniapp.vue.renderedTree
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRuntime

open class VideoContext(val id: String) {
	fun play() {
		ScreenLog.print("video", "play $id")
		UTSRuntime.post {
			fun find(n: VNode?): VNode? = if (n == null) null else if (n.props["id"] == id) n else n.children.firstNotNullOfOrNull { find(it) }
			find(PageStack.ins(PageStack.top)?.let { renderedTree(it) })?.props?.get("onEnded")?.let { callHandler(it, UTSJSONObject()) }
		}
	}
	fun pause() = ScreenLog.print("video", "pause $id")
	fun seek(position: Number) = ScreenLog.print("video", "seek $id $position")
}
