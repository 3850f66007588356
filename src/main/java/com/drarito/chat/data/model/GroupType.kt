/*
 * Enumerates the two kinds a group can have: private and public.
 */
package com.drarito.chat.data.model

enum class GroupType { PRIVATE, PUBLIC }
