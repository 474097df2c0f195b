/*
 * Request body for a paged recommendation load. pageNumber copies the ref's value once; pageSize
 * is 10.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class GenPackageBSearchSearchResultLoadUserRecommendParams(pageNumberRef: Ref<Number>) : UTSJSONObject() {
    var pageNumber: Number = pageNumberRef.value
    var pageSize: Number = 10
}
