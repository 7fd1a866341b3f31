package com.template.common.data.db

/**
 * entity class of table User.
 */
class User(
    var id: Long?,
    var phoneNumber: String?,
    var password: String?,
    var userName: String?,
    var icon: String?,
    var sex: Int,
    var address: String?,
    var signature: String? = null
)
