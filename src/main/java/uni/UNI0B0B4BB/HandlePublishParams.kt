/*
 * Builds the JSON request object for a publish call from form Refs. Each constructor fills one set
 * of fields. The internal one fills route fields: title, price, meeting place, date, cover
 * pictures and detail. The public one fills discover fields: pictures, text, coordinates, address
 * and media. Fields the chosen constructor doesn't set keep their defaults: empty strings, 0,
 * empty arrays and a null kid. Values are read from the Refs once, so later form edits don't
 * change an object already built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseFloat

class HandlePublishParams : UTSJSONObject {
    /**
     * Has no default because both constructors assign it, as they also do insertType.
     */
    var userKid: String;
    var kid: String? = null;
    var lineTitle: String = "";
    var tripPrice: Number = 0;
    var lineAddress: String = "";
    var lineType: Number = 0;
    var departureDate: String = "";
    var homePics: UTSArray<UTSJSONObject> = UTSArray();
    var lineDisplay: Number = 0;
    var routeDetail: String = "";
    var insertType: Number;
    var picUrls: UTSArray<String> = UTSArray();
    var discoverContent: String = "";
    var discoverLat: String = "";
    var discoverLng: String = "";
    var discoverAddress: String = "";
    var mediaName: String = "";
    var videoPic: String = "";
    internal constructor(userKid: Ref<String>, kidGroupNo: Ref<Boolean>, formKid: Ref<String>, formLineTitle: Ref<String>, formTicketPrice: Ref<String>, formMeetType: Ref<String>, formMeetTypeIdx: Ref<Number>, formStartDate: Ref<String>, homePics: UTSArray<UTSJSONObject>, formEchoTierIdx: Ref<Number>, formRouteDetail: Ref<String>, formInsertType: Ref<Number>) : super() {
        this.userKid = userKid.value;
        // The existing kid is sent only when kidGroupNo is true. Otherwise kid stays null.
        this.kid = (if (kidGroupNo.value) {
            formKid.value;
        } else {
            null as String?;
        });
        this.lineTitle = formLineTitle.value.trim();
        // The price text is turned into a number here, for example "88.5" gives 88.5. The title,
        // meeting place and detail are trimmed, but the price text is not.
        this.tripPrice = parseFloat(formTicketPrice.value);
        this.lineAddress = formMeetType.value.trim();
        this.lineType = formMeetTypeIdx.value;
        this.departureDate = formStartDate.value;
        this.homePics = homePics;
        // The echo tier index becomes lineDisplay, and the meet type index becomes lineType.
        this.lineDisplay = formEchoTierIdx.value;
        this.routeDetail = formRouteDetail.value.trim();
        this.insertType = formInsertType.value;
    }
    /**
     * This constructor is for discover posts. The route fields keep their defaults, and kid stays
     * null.
     */
    constructor(userKidRef: Ref<String>, insertTypeRef: Ref<Number>, picUrlsRef: Ref<UTSArray<String>>, discoverContentRef: Ref<String>, discoverLatRef: Ref<String>, discoverLngRef: Ref<String>, discoverAddressRef: Ref<String>, mediaNameRef: Ref<String>, videoPicRef: Ref<String>) : super() {
        this.userKid = userKidRef.value;
        this.insertType = insertTypeRef.value;
        this.picUrls = picUrlsRef.value;
        // Only the content is trimmed. The coordinates, address, media name and video picture pass
        // through unchanged.
        this.discoverContent = discoverContentRef.value.trim();
        this.discoverLat = discoverLatRef.value;
        this.discoverLng = discoverLngRef.value;
        this.discoverAddress = discoverAddressRef.value;
        this.mediaName = mediaNameRef.value;
        this.videoPic = videoPicRef.value;
    }
}
