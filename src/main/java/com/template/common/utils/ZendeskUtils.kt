/*
 * Launches Zendesk's ChatActivity with an explicit intent built from the given context.
 */
package com.template.common.utils

import android.content.Context
import android.content.Intent
import zendesk.chat.ChatActivity

object ZendeskUtils {

    /** Opens the online-service chat. */
    fun toChat(context: Context) {
        context.startActivity(Intent(context, ChatActivity::class.java))
    }
}
