/*
 * Result shape with a nullable code and msg. Its data is untyped Any, so callers must cast it
 * before use.
 */
package uni.UNI0B0B4BB

interface SubmissionResult {
    var code: Number?
    var msg: String?
    var data: Any?
}
