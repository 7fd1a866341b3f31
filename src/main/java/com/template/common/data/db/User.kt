package com.template.common.data.db

/**
 * entity class of table User; the constructor takes the register form's names, the properties
 * keep the names the screens read.
 */
class User(
    uid: Long?,
    phone: String?,
    var password: String?,
    name: String?,
    avatarUrl: String?,
    var sex: Int,
    var address: String?,
    var signature: String? = null
) {
    var id: Long? = uid
    var phoneNumber: String? = phone
    var userName: String? = name
    var icon: String? = avatarUrl
}
