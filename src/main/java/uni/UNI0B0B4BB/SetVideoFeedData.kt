/*
 * Holds the video list that a list page hands to the feed page, plus a start index and a current
 * index. setVideoFeedData replaces the list with a copy that has no nulls and checks the start
 * index. The feed page reads its own copy through getVideoList and writes back through
 * updateVideoAtIndex and appendVideoFeedData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

// 视频流数据：列表页（发现、主页）交给视频流页面的视频与起始位置，视频流翻页、点赞时更新
private var videoFeedList = UTSArray<Any>()
private var videoFeedStartIndex: Number = 0
private var videoFeedCurrentIndex: Number = 0

fun setVideoFeedData(list: UTSArray<*>, startIndex: Number) {
	val copy = UTSArray<Any>()
	copy.addAll(list.filterNotNull())
	videoFeedList = copy
	// An out-of-range start falls back to 0; for example, start 5 with 3 videos gives 0.
	videoFeedStartIndex = if (startIndex.toInt() in 0 until copy.size) startIndex else 0
	videoFeedCurrentIndex = videoFeedStartIndex
}

// 副本：视频流页面自己的列表不与这里的列表共用
fun getVideoList(): UTSArray<Any> {
	return UTSArray<Any>().also { it.addAll(videoFeedList) }
}

fun getStartIndex(): Number {
	return videoFeedStartIndex
}

fun setCurrentIndex(index: Number) {
	videoFeedCurrentIndex = index
}

fun updateVideoAtIndex(index: Number, item: Any?) {
	val i = index.toInt()
	// Null items and out-of-range indexes are ignored.
	if (item != null && i in 0 until videoFeedList.size) {
		videoFeedList[i] = item
	}
}

// 追加下一页视频（按 kid 去重）
fun appendVideoFeedData(items: UTSArray<*>) {
	// A new item is dropped when a listed item has the same kid. Items within the same page are
	// not compared with each other.
	videoFeedList.addAll(items.filterNotNull().filter { n -> videoFeedList.none { getStringProp(it, "kid") == getStringProp(n, "kid") } })
}
