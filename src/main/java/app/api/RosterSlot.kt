/*
 * One roster entry: doctor name, specialty, fee in kobo and availability.
 */
package app.api

data class RosterSlot(
    val name: String,
    val specialty: String,
    val feeKobo: Long,
    val available: Boolean
)
