package com.template.common.data.db

/**
 * entity class of table Message; userId is the user the message is for.
 */
class Message(
    var id: Long?,
    var userId: Long?,
    var title: String?,
    var subTitle: String?,
    var extra: String?,
    var time: String?,
    var isRead: Int,
    var type: Int
)
