/*
 * Launch target that carries one news group identifier and nothing else.
 */
package edu.fendatix.monashmobile.domain.common.launchtarget

import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier

data class BrareNexTarget(
    val identifier: NewsGroupIdentifier,
) : LaunchTarget
