/*
 * Wraps one serviceHours field set to one less than the given number.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.minus

internal class DecreaseDaysHours(number: Number) : UTSJSONObject() {
    var serviceHours: Number = 0
    init{
        // For example 3 gives 2, and 0 gives -1.
        this.serviceHours = (number - 1) as Number
    }
}
