/*
 * Holds a route's three cost texts as a JSON-style object: what the cost includes, the trip rules
 * and the refund instructions. It can only be constructed within this module.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 费用描述数据类
 */
class LineCostInVo : UTSJSONObject {
    internal constructor(costInclude: String, tripRule: String, refundInstruction: String) {
        this.costInclude = costInclude;
        this.tripRule = tripRule;
        this.refundInstruction = refundInstruction;
    }
    var costInclude: String;
    var tripRule: String;
    var refundInstruction: String;
}
