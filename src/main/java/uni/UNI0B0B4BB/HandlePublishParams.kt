package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseFloat

/**
 * Each ref's value is read once here, so later edits to the form do not change this object.
 * homePics is kept as the same array, not a copy.
 */
class HandlePublishParams internal constructor(userKid: Ref<String>, kidGroupNo: Ref<Boolean>, formKid: Ref<String>, formLineTitle: Ref<String>, formTicketPrice: Ref<String>, formMeetType: Ref<String>, formMeetTypeIdx: Ref<Number>, formStartDate: Ref<String>, homePics: UTSArray<UTSJSONObject>, formEchoTierIdx: Ref<Number>, formRouteDetail: Ref<String>, formInsertType: Ref<Number>) : UTSJSONObject() {
    var userKid: String;
    var kid: String?;
    var lineTitle: String;
    var tripPrice: Number;
    var lineAddress: String;
    var lineType: Number;
    var departureDate: String;
    var homePics: UTSArray<UTSJSONObject>;
    var lineDisplay: Number;
    var routeDetail: String;
    var insertType: Number;
    init {
        this.userKid = userKid.value;
        // kid is sent only when kidGroupNo is true; otherwise it is null.
        this.kid = (if (kidGroupNo.value) {
            formKid.value;
        } else {
            null as String?;
        });
        this.lineTitle = formLineTitle.value.trim();
        // The price text is parsed as is, with no check here.
        this.tripPrice = parseFloat(formTicketPrice.value);
        this.lineAddress = formMeetType.value.trim();
        this.lineType = formMeetTypeIdx.value;
        this.departureDate = formStartDate.value;
        this.homePics = homePics;
        this.lineDisplay = formEchoTierIdx.value;
        this.routeDetail = formRouteDetail.value.trim();
        this.insertType = formInsertType.value;
    }
}
