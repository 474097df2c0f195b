/*
 * Request body pairing the route kid, read once from routeId, with the given userKid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class RouteDetailRequest(routeId: Ref<String>, userKid: String) : UTSJSONObject() {
	var kid: String;
	var userKid: String;
	
	init {
		this.kid = routeId.value
		this.userKid = userKid
	}
}
