/*
 * Holds the title and body text for one notification.
 */
package com.talvolio.herejs.push

class PushDataEntity(
    val title: String,
    val body: String
)
