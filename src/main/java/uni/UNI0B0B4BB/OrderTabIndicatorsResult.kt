/*
 * Reads expenditureDotRef and incomeDotRef once, at construction, so later changes to those refs
 * are not reflected here.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class OrderTabIndicatorsResult() : UTSJSONObject() {
    var expenditureDot: Boolean
    var incomeDot: Boolean
    init{
        this.expenditureDot = expenditureDotRef.value
        this.incomeDot = incomeDotRef.value
    }
}
