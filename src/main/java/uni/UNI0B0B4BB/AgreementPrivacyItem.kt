/*
 * Fixed list entry: its constructor sets the label, icon type "locked", document address and page
 * title, with the label equal to the title.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AgreementPrivacyItem : UTSJSONObject {
    constructor() : super(){
        label = "隐私条款"
        iconType = "locked"
        url = "https://docs.example/doc/secret.html"
        title = "隐私条款"
    }
    var label: String
    var iconType: String
    var url: String
    var title: String
}
