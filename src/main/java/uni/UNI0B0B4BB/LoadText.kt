/*
 * Holds the prompt texts for the three load-more states as JSON object fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 加载文本
 */
class LoadText : UTSJSONObject() {
	var loadmore: String = "轻轻上拉"
	var loading: String = "努力加载中"
	var nomore: String = "到底了哦~"
}
