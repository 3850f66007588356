package app.payment

/** How a merchant QR is paid: a fixed code, or one made for a single amount. */
enum class PaymentMode {
    MERCHANT_STATIC,
    MERCHANT_DYNAMIC
}
