/*
 * Shape of a request that adds a user-defined label for a user.
 */
package uni.UNI0B0B4BB

interface AddCustomLabelParams {
	var userKid: String
	var labelName: String
}
