/*
 * Error shape in which a message may appear at the top level, in errMsg, or nested under data.
 */
package uni.UNI0B0B4BB

interface SubmissionErrorInfo {
    var data: SubmissionErrorData?
    var message: String?
    var errMsg: String?
}
