/*
 * Carries a single user key field, an empty string until assigned.
 */
package uni.UNI0B0B4BB

open class GetCashoutBindStatusParams {
    open var userKid: String = ""
}
