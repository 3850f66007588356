/*
 * One savings goal: target and saved amounts in kobo, optional deadline, status.
 */
package app.api

data class HealthGoal(
    val goalId: Long,
    val name: String,
    val targetKobo: Long,
    val savedKobo: Long,
    val deadlineMs: Long?,
    val status: String
)
