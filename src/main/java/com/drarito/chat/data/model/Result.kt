/*
 * Models an outcome as Success with data, Error with a message, or Loading; Nothing plus the out
 * variance lets Error and Loading stand for any Result<T>.
 */
package com.drarito.chat.data.model

/**
 * Generic result wrapper.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
