/*
 * Links one user to lists of language IDs and label IDs in a single request.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

interface AddUserSpecialityParams {
	var userKid: String
	var languageKids: UTSArray<String>
	var labelKids: UTSArray<String>
}
