package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ShareOrderInfo : UTSJSONObject {
    var kid: String = ""
    var orderNo: String = ""
    var orderTitle: String = ""
    var totalMoney: String = ""
    var travelDate: String = ""
    var touristName: String = ""
    var touristAvatar: String = ""

    /**
     * Ref values are copied once here, so later changes to the refs are not reflected.
     */
    constructor(kid: Ref<String>, orderNo: Ref<String>, orderTitle: Ref<String>, totalMoney: Ref<String>, travelDate: Ref<String>, touristName: Ref<String>, touristAvatar: Ref<String>, tourlistAvatar: Ref<String>) : super() {
        this.kid = kid.value
        this.orderNo = orderNo.value
        this.orderTitle = orderTitle.value
        this.totalMoney = totalMoney.value
        this.travelDate = travelDate.value
        this.touristName = touristName.value
        // An empty touristAvatar falls back to tourlistAvatar.
        this.touristAvatar = if (touristAvatar.value != "") {
            touristAvatar.value
        } else {
            tourlistAvatar.value
        }
    }
}
