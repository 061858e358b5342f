package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "announcement",
    indices = [
        Index(value = ["noticeId"]),
        Index(value = ["createdAt"], name = "announcements_created_index"),
    ]
)
data class SmartNoticeUpdateEntity(
    @PrimaryKey
    @ColumnInfo(name = "noticeId")
    val id: String,          // required ID

    @ColumnInfo(name = "title")
    val title: String,       // required title

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "displayPeriodStart")
    val displayPeriodStart: Long,

    @ColumnInfo(name = "displayPeriodEnd")
    val displayPeriodEnd: Long,

    @ColumnInfo(name = "dismissible")
    val dismissible: Boolean,

    @ColumnInfo(name = "createdAt")
    val createdAt: Long,

    @ColumnInfo(name = "updatedAt")
    val updatedAt: Long,

    // ========== Flattened Icon ==========
    @ColumnInfo(name = "iconAltText")
    val iconAltText: String?,

    @ColumnInfo(name = "iconLightSmall")
    val iconLightSmall: ImageEmbed?,

    @ColumnInfo(name = "iconLightMedium")
    val iconLightMedium: ImageEmbed?,

    @ColumnInfo(name = "iconLightLarge")
    val iconLightLarge: ImageEmbed?,

    @ColumnInfo(name = "iconDarkSmall")
    val iconDarkSmall: ImageEmbed?,

    @ColumnInfo(name = "iconDarkMedium")
    val iconDarkMedium: ImageEmbed?,

    @ColumnInfo(name = "iconDarkLarge")
    val iconDarkLarge: ImageEmbed?,

    // ========== Action ==========
    @ColumnInfo(name = "actionLink")
    val actionLink: ActionLink?,

    // ========== Action Detail Image ==========
    @ColumnInfo(name = "actionDetailImageAltText")
    val actionDetailImageAltText: String?,

    @ColumnInfo(name = "actionDetailImageLightSmall")
    val actionDetailImageLightSmall: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageLightMedium")
    val actionDetailImageLightMedium: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageLightLarge")
    val actionDetailImageLightLarge: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkSmall")
    val actionDetailImageDarkSmall: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkMedium")
    val actionDetailImageDarkMedium: ImageEmbed?,

    @ColumnInfo(name = "actionDetailImageDarkLarge")
    val actionDetailImageDarkLarge: ImageEmbed?,

    @ColumnInfo(name = "actionDetailBody")
    val actionDetailBody: String?,

    @ColumnInfo(name = "actionDetailPrimary")
    val actionDetailPrimary: ActionLink?,

    @ColumnInfo(name = "actionDetailSecondary")
    val actionDetailSecondary: ActionLink?
)
