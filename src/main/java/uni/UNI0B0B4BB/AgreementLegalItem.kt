/*
 * Fixed list entry: its constructor sets the label, icon type "flag", document address and page
 * title, with the label equal to the title.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AgreementLegalItem : UTSJSONObject {
    constructor() : super(){
        label = "法律声明"
        iconType = "flag"
        url = "https://docs.example/doc/legal.html"
        title = "法律声明"
    }
    var label: String
    var iconType: String
    var url: String
    var title: String
}
