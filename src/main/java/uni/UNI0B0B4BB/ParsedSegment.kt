package uni.UNI0B0B4BB

// 解析结果片段类型定义
open class ParsedSegment {
	/**
	 * Every field defaults to an empty string and is set independently of type.
	 */
	var type: String = ""
	var content: String = ""
	var displayText: String = ""
	var url: String = ""
}
