/*
 * Gives Room access to the smartnotices table: reads by id, display-window queries that skip
 * dismissed rows, dismissal, and a sync that merges incoming cards. The sync deletes rows through
 * deleteBefore, then tries a partial update for each card that keeps the stored dismissed flag,
 * and inserts the full row only when no row matched. An empty card list clears the table instead.
 * The sync casts this to NoticeDaoImpl for clearAll and deleteBefore, so it needs that generated
 * implementation.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.entity.SmartNoticeEntity
import app.entity.SmartNoticeUpdateEntity
import app.entity.ActionLink
import app.entity.ImageEmbed
import app.event.FSSmartCard as SmartCard
import app.notice.SmartNotice
import logging.AppLogger
import image.ImageVariant
import kotlinx.coroutines.flow.Flow

@Dao
interface SmartNoticeDao {

    /**
     * Blocking, non-suspending read that returns null when no row has this id; dismissSmartNotice
     * treats that null as nothing to do.
     */
    @Query("SELECT * FROM smartnotices WHERE id = :id LIMIT 1")
    fun getSmartNotice(id: String): SmartNoticeEntity?

    @Query("SELECT * FROM smartnotices WHERE id = :id LIMIT 1")
    fun observeSmartNotice(id: String): Flow<SmartNoticeEntity?>

    // Partial update that leaves the stored dismissed state untouched; returns the number of updated rows
    @Update(entity = SmartNoticeEntity::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(notice: SmartNoticeUpdateEntity): Int

    /**
     * This method has a body, so it runs insertAll(notices). Under REPLACE, a row with the same
     * primary key is removed and rewritten with the incoming dismissed value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(notices: Array<SmartNoticeEntity>)
        = insertAll(notices)

    /** The generated DAO's (NoticeDaoImpl) insert, which [updateAll] runs. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notices: Array<SmartNoticeEntity>)

    /**
     * Matches on the primary key and returns 0 when the id is not stored.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(notice: SmartNoticeEntity): Int

    /**
     * The window is inclusive: start 100 and end 200 match both now = 100 and now = 200. now is
     * fixed for each Flow, so Room re-runs the query when the table changes but keeps using the
     * original now.
     */
    @Query("SELECT * FROM smartnotices WHERE displayPeriodStart <= :now AND displayPeriodEnd >= :now AND dismissed = 0")
    fun observeActiveNotices(now: Long): Flow<List<SmartNotice>>

    /**
     * Room emits the first matching row, or null if none match; with no ORDER BY, the query does
     * not fix which row comes first.
     */
    @Query("SELECT * FROM smartnotices WHERE displayPeriodStart <= :now AND displayPeriodEnd >= :now AND dismissed = 0")
    fun observeNextNotice(now: Long): Flow<SmartNotice?>

    /**
     * An unknown id returns without writing, and a stored non-dismissible notice throws a plain
     * Exception that the caller must handle.
     */
    suspend fun dismissSmartNotice(id: String) {
        this.getSmartNotice(id)?.let {
            if (it.dismissible) {
                this.update(it.copy(dismissed = true))
            } else {
                throw Exception("Attempt to dismiss an indismissible SmartNotice is an abhorrent breach of the rules of this app!")
            }
        }
    }

    /**
     * Deletion, updates and inserts commit together, so a failure in any step rolls back the whole
     * sync.
     */
    @Transaction
    suspend fun insertAll(
        cards: List<SmartCard>,
        now: Long
    ) {
        AppLogger.log("insertAll...amount: ${cards.size}")
        // Returning early skips deleteBefore and the card loop, so an empty list leaves no rows,
        // dismissed flags included.
        if (cards.isEmpty()) {
            // No incoming cards: clear the stored notices
            (this as NoticeDaoImpl).clearAll()
            AppLogger.log("...finished insertAll routine.")
            return
        }
        // Picks the small icon for one theme, or a placeholder when the icon, that theme's variant
        // or fromMap's result is missing. Example: dark = false with icon.light null falls to else
        // and returns placeholderDark, which holds the same values as placeholderLight.
        fun SmartCard.safeIcon(dark: Boolean): ImageEmbed {
            val placeholderLight = ImageEmbed("", "android.resource://edu.fendatix.monashmobile/R.id.ic_announcement")
            val placeholderDark = ImageEmbed("", "android.resource://edu.fendatix.monashmobile/R.id.ic_announcement")
            return when {
                icon == null -> placeholderLight
                !dark && icon.light != null -> ImageEmbed.fromMap(icon.light.asMap(), ImageVariant.SMALL) ?: placeholderLight
                dark && icon.dark != null -> ImageEmbed.fromMap(icon.dark.asMap(), ImageVariant.SMALL) ?: placeholderDark
                else -> placeholderDark
            }
        }

        // Remove notices older than the given time
        (this as NoticeDaoImpl).deleteBefore(now)

        // Update each incoming card in place, or store it if it is new
        for (card in cards) {
            // This entity always has dismissed = false. safeIcon keeps both small icon fields
            // non-null, so iconProvided is what records whether the card had an icon. Medium and
            // large variants stay null when missing, and the small action-detail images are always
            // null.
            val entity = SmartNoticeEntity(
                dismissed = false,
                id = card.id,
                title = card.title,
                description = card.description,
                displayPeriodStart = card.displayPeriod.start,
                displayPeriodEnd = card.displayPeriod.end,
                dismissible = card.dismissible,
                createdAt = card.createdAt,
                updatedAt = card.updatedAt,
                iconAltText = card.icon?.altText,
                iconProvided = card.icon != null,
                iconLightSmall = card.safeIcon(false),
                iconLightMedium = card.icon?.light?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.MEDIUM)},
                iconLightLarge = card.icon?.light?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.LARGE)},
                iconDarkSmall = card.safeIcon(true),
                iconDarkMedium = card.icon?.dark?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.MEDIUM)},
                iconDarkLarge = card.icon?.dark?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.LARGE)},
                actionLink = card.action?.linkData?.let{ ActionLink(type = it.type, url = it.uri, label = it.label) },
                actionDetailImageAltText = card.action?.detailData?.image?.altText,
                actionDetailImageLightSmall = null,
                actionDetailImageLightMedium = card.action?.detailData?.image?.light?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.MEDIUM)},
                actionDetailImageLightLarge = card.action?.detailData?.image?.light?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.LARGE)},
                actionDetailImageDarkSmall = null,
                actionDetailImageDarkMedium = card.action?.detailData?.image?.dark?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.MEDIUM)},
                actionDetailImageDarkLarge = card.action?.detailData?.image?.dark?.let{ ImageEmbed.fromMap(it.asMap(), ImageVariant.LARGE)},
                actionDetailBody = card.action?.detailData?.body,
                actionDetailPrimary = card.action?.detailData?.primaryActionLink?.let{ ActionLink(type = it.type, url = it.uri, label = it.label) },
                actionDetailSecondary = card.action?.detailData?.secondaryActionLink?.let{ ActionLink(type = it.type, url = it.uri, label = it.label) },
            )
            // Holds the same values minus dismissed, so the partial update never overwrites a
            // stored dismissal when the card arrives again.
            val updateEntity = SmartNoticeUpdateEntity(
                noticeId = entity.id,
                noticeTitle = entity.title,
                noticeDescription = entity.description,
                displayPeriodStart = entity.displayPeriodStart,
                displayPeriodEnd = entity.displayPeriodEnd,
                dismissible = entity.dismissible,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt,
                iconAltText = entity.iconAltText,
                iconLightSmall = entity.iconLightSmall,
                iconLightMedium = entity.iconLightMedium,
                iconLightLarge = entity.iconLightLarge,
                iconDarkSmall = entity.iconDarkSmall,
                iconDarkMedium = entity.iconDarkMedium,
                iconDarkLarge = entity.iconDarkLarge,
                actionLink = entity.actionLink,
                actionDetailImageAltText = entity.actionDetailImageAltText,
                actionDetailImageLightSmall = entity.actionDetailImageLightSmall,
                actionDetailImageLightMedium = entity.actionDetailImageLightMedium,
                actionDetailImageLightLarge = entity.actionDetailImageLightLarge,
                actionDetailImageDarkSmall = entity.actionDetailImageDarkSmall,
                actionDetailImageDarkMedium = entity.actionDetailImageDarkMedium,
                actionDetailImageDarkLarge = entity.actionDetailImageDarkLarge,
                actionDetailBody = entity.actionDetailBody,
                actionDetailPrimary = entity.actionDetailPrimary,
                actionDetailSecondary = entity.actionDetailSecondary
            )
            // Example: a stored, dismissed notice with this id gives 1 and stays dismissed, while
            // a new id gives 0, so the full entity is inserted with dismissed = false.
            val added = this.insert(updateEntity)
            if (added < 1) { // No stored notice was updated
                this.updateAll(arrayOf(entity)) // Store it as a new notice
            }
        }
        AppLogger.log("...finished insertAll routine.")
    }

    /** Runs [insertAll] in one transaction. */
    @Transaction
    suspend fun replaceAll(cards: List<SmartCard>, now: Long) {
        insertAll(cards, now)
    }
}
