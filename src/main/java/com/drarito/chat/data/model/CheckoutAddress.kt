/*
 * Checkout location as coordinates plus address, state and landmark text, each defaulted.
 */
package com.drarito.chat.data.model

data class CheckoutAddress(val lat: Double = 0.0, val lng: Double = 0.0, val addressText: String = "", val state: String = "", val landmark: String = "")
