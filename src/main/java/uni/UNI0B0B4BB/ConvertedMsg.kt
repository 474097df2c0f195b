/*
 * Builds a chat message from ids, a type, a time and the "content" value read from a source
 * object, with status "sent".
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ConvertedMsg : UTSJSONObject {
    constructor(
        id: String,
        senderId: String,
        receiverId: String,
        type: String,
        getObjString: (obj: UTSJSONObject, key: String) -> String,
        obj: UTSJSONObject,
        createTime: String
    ) {
        this.id = id
        this.senderId = senderId
        this.receiverId = receiverId
        // fromUserKid and toUserKid start as copies of senderId and receiverId, but they are
        // separate vars, so later writes to one do not change the other.
        this.fromUserKid = senderId
        this.toUserKid = receiverId
        this.type = type
        this.content = getObjString(obj, "content")
        this.createTime = createTime
        this.status = "sent"
    }
    var id: String
    var senderId: String
    var receiverId: String
    var fromUserKid: String
    var toUserKid: String
    var type: String
    var content: String
    var createTime: String
    var status: String
}
