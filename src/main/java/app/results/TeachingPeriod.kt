/*
 * Groups a course's unit attempts under one teaching period description.
 */
package app.results

data class TeachingPeriod(
    val description: String,
    val units: List<UnitAttempt>,
)
