/*
 * Lists the five kinds of content a status can hold.
 */
package com.drarito.chat.data.model

enum class StatusType { TEXT, IMAGE, VIDEO, MUSIC, LOCATION }
