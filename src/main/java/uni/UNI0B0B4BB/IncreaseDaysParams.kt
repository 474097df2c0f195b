/*
 * Builds a payload whose serviceHours is the given hours plus one, so 3 becomes 4.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus

open class IncreaseDaysParams(hours: Number) : UTSJSONObject() {
    var serviceHours: Number = (hours + 1) as Number;
}
