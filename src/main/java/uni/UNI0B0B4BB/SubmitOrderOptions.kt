/*
 * Optional contact details, a validation switch and an extra Boolean check.
 */
package uni.UNI0B0B4BB

interface SubmitOrderOptions {
    var realname: String?
    var phone: String?
    var validateContact: Boolean?
    var additionalValidation: (() -> Boolean)?
}
