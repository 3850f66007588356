/*
 * Tier standing with a contribution cap in kobo, cycle and default counts, and blacklist end time.
 */
package com.drarito.chat.data.model

data class AjoStanding(val tier: Int = 1, val tierName: String = "Starter", val maxContributionKobo: Long = 1_000_000L, val completedCycles: Int = 0, val defaultsTotal: Int = 0, val blacklistedUntilMillis: Long = 0L)
