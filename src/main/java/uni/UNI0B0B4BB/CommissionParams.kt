/*
 * Builds the request body for a paged commission query, reading the key and the two page refs'
 * values once, at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CommissionParams : UTSJSONObject {
    var tutorKid: String
    var pageNumber: Number
    var pageSize: Number
    constructor(tutorKid: String, pageNum: Ref<Number>, pageSize: Ref<Number>): super() {
        this.tutorKid = tutorKid
        this.pageNumber = pageNum.value
        this.pageSize = pageSize.value
    }
}
