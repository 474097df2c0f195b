/*
 * Copies the Ref's current user id into a JSON object once, at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class LoadBindStatusParams(
  userKidRef: Ref<String>
) : UTSJSONObject() {
  var userKid: String = userKidRef.value
}
