/*
 * Holds four separate unread reminder counts, one each for follow, like, comment and visitor
 * messages.
 */
package uni.UNI0B0B4BB

interface MessageReminderCount {
    // 关注消息数量
    var follwerReminderCount: Number;
    // 点赞消息数量
    var likeReminderCount: Number;
    // 评论消息数量
    var commentReminderCount: Number;
    // 访客消息数量
    var visitorReminderCount: Number;
}
