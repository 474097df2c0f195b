/*
 * Fixed list entry: its constructor sets the label, icon type "map", document address and page
 * title, with the label equal to the title.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AgreementGuideItem : UTSJSONObject {
    constructor() : super(){
        label = "向导规则"
        iconType = "map"
        url = "https://docs.example/doc/guide.html"
        title = "向导规则"
    }
    var label: String
    var iconType: String
    var url: String
    var title: String
}
