/*
 * Pairs a CloudDataset with a flag saying whether it is encumbered.
 */
package model

import app.dataset.CloudDataset

data class DueDatesScheduleDataset<T>(
    val cloudDataset: CloudDataset<T>,
    val isEncumbered: Boolean
)
