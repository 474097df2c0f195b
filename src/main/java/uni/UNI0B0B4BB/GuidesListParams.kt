/*
 * Bundles the user's kid with the keyword, page number and page size, each read once from its ref
 * at construction, into one UTSJSONObject; searchKeyword is stored as keyword.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

// Query parameters sent to queryPromotableGuides
open class GuidesListParams : UTSJSONObject {
    var tutorKid: String;
    var keyword: String;
    var pageNumber: Number;
    var pageSize: Number;
    constructor(tutorKid: String, searchKeyword: Ref<String>, pageNumber: Ref<Number>, pageSize: Ref<Number>) : super() {
        this.tutorKid = tutorKid;
        this.keyword = searchKeyword.value;
        this.pageNumber = pageNumber.value;
        this.pageSize = pageSize.value;
    }
}
