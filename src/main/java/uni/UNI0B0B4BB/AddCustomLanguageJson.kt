/*
 * JSON object of a language name plus the user kid, taken from the computed ref's value at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class AddCustomLanguageJson (
	userKid: ComputedRef<String>, 
	languageName: String
) : UTSJSONObject() {
	var userKid: String = userKid.value
	var languageName: String = languageName
}
