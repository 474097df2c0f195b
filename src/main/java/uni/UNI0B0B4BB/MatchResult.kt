/*
 * Records one text match: its start and end positions, the matched content and its type.
 */
package uni.UNI0B0B4BB

// 匹配结果类型
open class MatchResult {
	var start: Number = 0
	var end: Number = 0
	var content: String = ""
	var type: String = ""
}
