/*
 * Traveller record for a user: name, phone, ID card number and a numeric default flag.
 */
package uni.UNI0B0B4BB

open class AddTravelUserParams {
	open var userKid: String = ""
	open var name: String = ""
	open var phone: String = ""
	open var idcard: String = ""
	open var is_default: Number = 0
}
