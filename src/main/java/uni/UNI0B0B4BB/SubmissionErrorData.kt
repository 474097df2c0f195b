/*
 * Holds an optional message that SubmissionErrorInfo nests under its data field.
 */
package uni.UNI0B0B4BB

interface SubmissionErrorData {
    var message: String?
}
