/*
 * Holds a temporary file path, duration and file size; the path starts empty and both numbers
 * start at zero.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class RecordingResult {
    open var tempFilePath: String = ""
    open var duration: Number = 0 // 录音时长
    open var fileSize: Number = 0 // 文件大小
}
