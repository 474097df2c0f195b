/*
 * Request body holding only the route kid, read once from routeId at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class GuestRouteDetailRequest(routeId: Ref<String>) : UTSJSONObject() {
	var kid: String;
	
	init {
		this.kid = routeId.value
	}
}
