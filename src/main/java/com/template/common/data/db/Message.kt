package com.template.common.data.db

/**
 * entity class of table Message; userId is the user the message is for.
 */
class Message(
    messageId: Long?,
    sendUser: Long?,
    var title: String?,
    content: String?,
    var extra: String?,
    sendTime: String?,
    read: Int,
    sendState: Int
) {
    var id: Long? = messageId
    var userId: Long? = sendUser
    var subTitle: String? = content
    var time: String? = sendTime
    var isRead: Int = read
    var type: Int = sendState
}
