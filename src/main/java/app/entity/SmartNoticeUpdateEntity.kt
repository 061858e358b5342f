/*
 * Stores one announcement as a row of the "announcement" table, keyed by its string noticeId. The
 * notice's icon, its action and the action's detail image are flattened into separate nullable
 * columns, one for each light or dark theme and small, medium or large size, instead of being kept
 * in child tables. The ImageEmbed and ActionLink fields each take up one column, so Room can
 * persist them only through type converters registered for those types.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The createdAt index lets queries that filter or sort by creation time avoid scanning the whole
 * table. Its explicit name replaces the index name Room would otherwise generate, and changing any
 * index changes the schema, which needs a migration.
 */
@Entity(
    tableName = "announcement",
    indices = [
        Index(value = ["noticeId"]),
        Index(value = ["createdAt"], name = "announcements_created_index"),
    ]
)
/**
 * Some property names differ from their column names: noticeTitle is stored as title and
 * noticeDescription as description, so raw SQL must use the column names. The display period
 * bounds and the timestamps are plain Longs whose unit is not fixed here, so all code comparing
 * them must agree on one. Because noticeId is the primary key, inserting a second row with the
 * same id conflicts, and the DAO's conflict strategy decides the outcome.
 */
data class SmartNoticeUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "noticeId")
    @JvmField
    val noticeId: String,          // required ID

    @ColumnInfo(name = "title")
    @JvmField
    val noticeTitle: String,       // required title

    @ColumnInfo(name = "description")
    @JvmField
    val noticeDescription: String,

    @ColumnInfo(name = "displayPeriodStart")
    @JvmField
    val displayPeriodStart: Long,

    @ColumnInfo(name = "displayPeriodEnd")
    @JvmField
    val displayPeriodEnd: Long,

    @ColumnInfo(name = "dismissible")
    @JvmField
    val dismissible: Boolean,

    @ColumnInfo(name = "createdAt")
    @JvmField
    val createdAt: Long,

    @ColumnInfo(name = "updatedAt")
    @JvmField
    val updatedAt: Long,

    // ========== Flattened Icon ==========
    @ColumnInfo(name = "iconAltText")
    @JvmField
    val iconAltText: String?,

    @ColumnInfo(name = "iconLightSmall")
    @JvmField
    val iconLightSmall: ImageEmbed?,

    @ColumnInfo(name = "iconLightMedium")
    @JvmField
    val iconLightMedium: ImageEmbed?,

    @ColumnInfo(name = "iconLightLarge")
    @JvmField
    val iconLightLarge: ImageEmbed?,

    @ColumnInfo(name = "iconDarkSmall")
    @JvmField
    val iconDarkSmall: ImageEmbed?,

    @ColumnInfo(name = "iconDarkMedium")
    @JvmField
    val iconDarkMedium: ImageEmbed?,

    @ColumnInfo(name = "iconDarkLarge")
    @JvmField
    val iconDarkLarge: ImageEmbed?,

    // ========== Action ==========
    @ColumnInfo(name = "actionLink")
    @JvmField
    val actionLink: ActionLink?,

    // ========== Action Detail Image ==========
    @ColumnInfo(name = "actionDetailImageAltText")
    @JvmField
    val actionDetailImageAltText: String?,

    @ColumnInfo(name = "actionDetailImageLightSmall")
    @JvmField
    val actionDetailImageLightSmall: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageLightMedium")
    @JvmField
    val actionDetailImageLightMedium: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageLightLarge")
    @JvmField
    val actionDetailImageLightLarge: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkSmall")
    @JvmField
    val actionDetailImageDarkSmall: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkMedium")
    @JvmField
    val actionDetailImageDarkMedium: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkLarge")
    @JvmField
    val actionDetailImageDarkLarge: ImageEmbed?,

    @ColumnInfo(name = "actionDetailBody")
    @JvmField
    val actionDetailBody: String?,

    @ColumnInfo(name = "actionDetailPrimary")
    @JvmField
    val actionDetailPrimary: ActionLink?,

    @ColumnInfo(name = "actionDetailSecondary")
    @JvmField
    val actionDetailSecondary: ActionLink?
)
