/*
 * Shape of a request that adds a user-defined language for a user.
 */
package uni.UNI0B0B4BB

interface AddCustomLanguageParams {
	var userKid: String
	var languageName: String
}
