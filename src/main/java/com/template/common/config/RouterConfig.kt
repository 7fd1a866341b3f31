/*
 * Holds the path "/app/PDFPreviewActivity", the same key ARouter$$Group$$app registers for
 * PDFPreviewActivity.
 */
package com.template.common.config

object RouterConfig {

    @Suppress("ClassName")
    object user {
        const val PDFPreviewActivity = "/app/PDFPreviewActivity"
    }
}
