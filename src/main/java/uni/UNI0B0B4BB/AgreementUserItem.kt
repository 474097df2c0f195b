/*
 * Fixed list entry: its constructor sets the label, icon type "person", document address and page
 * title, with the label equal to the title.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AgreementUserItem : UTSJSONObject {
    constructor() : super(){
        label = "用户协议"
        iconType = "person"
        url = "https://docs.example/doc/treaty.html"
        title = "用户协议"
    }
    var label: String
    var iconType: String
    var url: String
    var title: String
}
