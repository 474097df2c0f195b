/*
 * Complaint fields: type and reason codes, target kid and explanation text.
 */
package uni.UNI0B0B4BB

open class SubmitComplaintParams {
    open var complaintType: Number = 0
    open var targetKid: String = ""
    open var reason: Number = 0
    open var explain: String = ""
}
