package com.template.common.data.db

/**
 * entity class of table Like
 */
class Like(var id: Long?, var userId: Long?, var type: String?, var likeId: String?, var time: Long?)
