/*
 * Takes a one-time snapshot of a route's reactive refs as a JSON-object record, reading each ref
 * once in the constructor. Later changes to the refs do not update the record.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

class RouteInfo : UTSJSONObject {
    var kid: String
    var id: String
    var title: String
    var description: String
    var image: String
    var coverImage: String
    internal constructor(ref_kid: Ref<String>, ref_title: Ref<String>, ref_activityType: Ref<String>, ref_displayDays: Ref<Number>, ref_displayNights: Ref<Number>, ref_price: Ref<Number>, ref_images: Ref<UTSArray<String>>):super(){
        this.kid = ref_kid.value
        // The same key is stored as both kid and id.
        this.id = ref_kid.value
        this.title = ref_title.value
        // Joins days, nights and per-person starting price, prefixed by the activity type and a
        // space when the type is non-empty; e.g. type "", 3 days, 2 nights and price 999 give
        // "3天2晚 ¥999/人起".
        this.description = if (ref_activityType.value == "") {
            "" + toString(ref_displayDays.value, 10) + "天" + toString(ref_displayNights.value, 10) + "晚 ¥" + toString(ref_price.value, 10) + "/人起"
        } else {
            "" + ref_activityType.value + " " + toString(ref_displayDays.value, 10) + "天" + toString(ref_displayNights.value, 10) + "晚 ¥" + toString(ref_price.value, 10) + "/人起"
        }
        // Falls back to an empty string for an empty list instead of indexing past its end;
        // coverImage below repeats this rule.
        this.image = if (ref_images.value.length > 0) {
            ref_images.value[0]
        } else {
            ""
        }
        this.coverImage = if (ref_images.value.length > 0) {
            ref_images.value[0]
        } else {
            ""
        }
    }
}
