/*
 * Packs tutor and guide keys with a sign rate into a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SignParams : UTSJSONObject {
	constructor(tutorKid: String, guideKid: String, ref: kotlin.jvm.internal.Ref.ObjectRef<Number>) {
		this.tutorKid = tutorKid
		this.guideKid = guideKid
		// Copies the ref's current element, so later reassignment of ref.element does not update
		// signRate.
		this.signRate = ref.element
	}
	var tutorKid: String
	var guideKid: String
	var signRate: Number
}
