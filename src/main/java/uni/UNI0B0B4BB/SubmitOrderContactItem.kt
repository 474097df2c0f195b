/*
 * A contact with kid, name and phone; is_default is typed Any.
 */
package uni.UNI0B0B4BB

interface SubmitOrderContactItem {
    var kid: String
    var name: String
    var phone: String
    var is_default: Any
}
