/*
 * Builds and fills the SQLite statement Room uses to overwrite an existing SmartNotice row from a
 * SmartNoticeUpdateEntity. createQuery supplies an UPDATE OR ABORT that sets 44 columns and
 * selects the row by id through a 45th placeholder. bind fills all 45 placeholders by position,
 * using the same null, boolean and embedded-object rules as SmartNoticeInsertAdapter. dismissed
 * and iconProvided are not in the SET list, so an update leaves whatever those columns already
 * hold. noticeId is read twice, once for the new id and once for the WHERE match.
 */
package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeUpdateEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The base adapter is used raw, so bind receives a plain Object and casts it. Only
 * SmartNoticeUpdateEntity instances may be passed; anything else fails with a ClassCastException.
 */
public final class SmartNoticeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * The database goes to the Room base class, which prepares the statement from createQuery and
     * calls bind once for each entity it updates.
     */
    public SmartNoticeUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * OR ABORT makes SQLite stop this statement, undo its changes and raise an error when a
     * constraint fails, instead of skipping the row as the insert does. An id that matches no row
     * changes nothing and is not an error; the statement simply affects zero rows. The SET list
     * has 44 placeholders, and the WHERE id placeholder comes last as the 45th.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `SmartNotice` SET `id` = ?,`title` = ?,`description` = ?,`displayPeriodStart` = ?,`displayPeriodEnd` = ?,`dismissible` = ?,`createdAt` = ?,`updatedAt` = ?,`iconAltText` = ?,`actionDetailImageAltText` = ?,`actionDetailBody` = ?,`icon_l_s_blurHash` = ?,`icon_l_s_imageUrl` = ?,`icon_l_m_blurHash` = ?,`icon_l_m_imageUrl` = ?,`icon_l_l_blurHash` = ?,`icon_l_l_imageUrl` = ?,`icon_d_s_blurHash` = ?,`icon_d_s_imageUrl` = ?,`icon_d_m_blurHash` = ?,`icon_d_m_imageUrl` = ?,`icon_d_l_blurHash` = ?,`icon_d_l_imageUrl` = ?,`actionLink_type` = ?,`actionLink_url` = ?,`actionLink_label` = ?,`image_l_s_blurHash` = ?,`image_l_s_imageUrl` = ?,`image_l_m_blurHash` = ?,`image_l_m_imageUrl` = ?,`image_l_l_blurHash` = ?,`image_l_l_imageUrl` = ?,`image_d_s_blurHash` = ?,`image_d_s_imageUrl` = ?,`image_d_m_blurHash` = ?,`image_d_m_imageUrl` = ?,`image_d_l_blurHash` = ?,`image_d_l_imageUrl` = ?,`applink_primary_type` = ?,`applink_primary_url` = ?,`applink_primary_label` = ?,`applink_secondary_type` = ?,`applink_secondary_url` = ?,`applink_secondary_label` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The field names differ from those of the insert entity. noticeId, noticeTitle and
        // noticeDescription supply the id, title and description columns at positions 1 to 3, and
        // each binds NULL when null.
        SmartNoticeUpdateEntity smartNoticeUpdateEntity = (SmartNoticeUpdateEntity) item;
        String noticeId = smartNoticeUpdateEntity.noticeId;
        if (noticeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, noticeId);
        }
        String noticeTitle = smartNoticeUpdateEntity.noticeTitle;
        if (noticeTitle == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, noticeTitle);
        }
        String noticeDescription = smartNoticeUpdateEntity.noticeDescription;
        if (noticeDescription == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, noticeDescription);
        }
        // The display-period bounds and timestamps are primitive longs bound directly at positions
        // 4, 5, 7 and 8. dismissible at position 6 is stored as 1 for true and 0 for false.
        statement.bindLong(4, smartNoticeUpdateEntity.displayPeriodStart);
        statement.bindLong(5, smartNoticeUpdateEntity.displayPeriodEnd);
        statement.bindLong(6, smartNoticeUpdateEntity.dismissible ? 1L : 0L);
        statement.bindLong(7, smartNoticeUpdateEntity.createdAt);
        statement.bindLong(8, smartNoticeUpdateEntity.updatedAt);
        // With dismissed and iconProvided absent, each index is lower than its insert counterpart.
        // iconAltText is position 9 instead of 10. From actionDetailImageAltText on the gap is 2,
        // so it binds at 10 instead of 12, and actionDetailBody at 11 instead of 13.
        String iconAltText = smartNoticeUpdateEntity.iconAltText;
        if (iconAltText == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, iconAltText);
        }
        String actionDetailImageAltText = smartNoticeUpdateEntity.actionDetailImageAltText;
        if (actionDetailImageAltText == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, actionDetailImageAltText);
        }
        String actionDetailBody = smartNoticeUpdateEntity.actionDetailBody;
        if (actionDetailBody == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, actionDetailBody);
        }
        // Icon slots bind as blurHash and imageUrl pairs, from positions 12 and 13 for
        // iconLightSmall to 22 and 23 for iconDarkLarge. Each pair sits two below its insert
        // position; iconLightSmall, for example, is 14 and 15 in the insert.
        ImageEmbed iconLightSmall = smartNoticeUpdateEntity.iconLightSmall;
        if (iconLightSmall != null) {
            String blurHash = iconLightSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, blurHash);
            }
            String imageUrl = iconLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, imageUrl);
            }
        } else {
            // A null embed writes NULL to both columns. An update therefore clears any image
            // already stored for that slot rather than leaving it in place, and the same holds for
            // every other embed and link below.
            statement.bindNull(12);
            statement.bindNull(13);
        }
        ImageEmbed iconLightMedium = smartNoticeUpdateEntity.iconLightMedium;
        if (iconLightMedium != null) {
            String blurHash = iconLightMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, blurHash);
            }
            String imageUrl = iconLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, imageUrl);
            }
        } else {
            statement.bindNull(14);
            statement.bindNull(15);
        }
        ImageEmbed iconLightLarge = smartNoticeUpdateEntity.iconLightLarge;
        if (iconLightLarge != null) {
            String blurHash = iconLightLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, blurHash);
            }
            String imageUrl = iconLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, imageUrl);
            }
        } else {
            statement.bindNull(16);
            statement.bindNull(17);
        }
        // The dark icon slots continue the pattern at positions 18 to 23, which are the icon_d_*
        // columns.
        ImageEmbed iconDarkSmall = smartNoticeUpdateEntity.iconDarkSmall;
        if (iconDarkSmall != null) {
            String blurHash = iconDarkSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, blurHash);
            }
            String imageUrl = iconDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, imageUrl);
            }
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
        }
        ImageEmbed iconDarkMedium = smartNoticeUpdateEntity.iconDarkMedium;
        if (iconDarkMedium != null) {
            String blurHash = iconDarkMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, blurHash);
            }
            String imageUrl = iconDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, imageUrl);
            }
        } else {
            statement.bindNull(20);
            statement.bindNull(21);
        }
        ImageEmbed iconDarkLarge = smartNoticeUpdateEntity.iconDarkLarge;
        if (iconDarkLarge != null) {
            String blurHash = iconDarkLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, blurHash);
            }
            String imageUrl = iconDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, imageUrl);
            }
        } else {
            statement.bindNull(22);
            statement.bindNull(23);
        }
        // actionLink binds type, url and label at positions 24 to 26 to the actionLink_* columns.
        // A null link clears all three stored values.
        ActionLink actionLink = smartNoticeUpdateEntity.actionLink;
        if (actionLink != null) {
            String type = actionLink.type;
            if (type == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, type);
            }
            String url = actionLink.url;
            if (url == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, url);
            }
            String label = actionLink.label;
            if (label == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, label);
            }
        } else {
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
        }
        // The six actionDetailImage slots go to the image_* columns at positions 27 through 38, in
        // light-small to dark-large order. actionDetailImageLightSmall takes 27 and 28, and
        // actionDetailImageDarkLarge takes 37 and 38.
        ImageEmbed actionDetailImageLightSmall = smartNoticeUpdateEntity.actionDetailImageLightSmall;
        if (actionDetailImageLightSmall != null) {
            String blurHash = actionDetailImageLightSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, blurHash);
            }
            String imageUrl = actionDetailImageLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, imageUrl);
            }
        } else {
            statement.bindNull(27);
            statement.bindNull(28);
        }
        ImageEmbed actionDetailImageLightMedium = smartNoticeUpdateEntity.actionDetailImageLightMedium;
        if (actionDetailImageLightMedium != null) {
            String blurHash = actionDetailImageLightMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, blurHash);
            }
            String imageUrl = actionDetailImageLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, imageUrl);
            }
        } else {
            statement.bindNull(29);
            statement.bindNull(30);
        }
        ImageEmbed actionDetailImageLightLarge = smartNoticeUpdateEntity.actionDetailImageLightLarge;
        if (actionDetailImageLightLarge != null) {
            String blurHash = actionDetailImageLightLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, blurHash);
            }
            String imageUrl = actionDetailImageLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(32);
            } else {
                statement.bindString(32, imageUrl);
            }
        } else {
            statement.bindNull(31);
            statement.bindNull(32);
        }
        // actionDetailImageDarkSmall takes positions 33 and 34, which are the image_d_s_* columns.
        ImageEmbed actionDetailImageDarkSmall = smartNoticeUpdateEntity.actionDetailImageDarkSmall;
        if (actionDetailImageDarkSmall != null) {
            String blurHash = actionDetailImageDarkSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(33);
            } else {
                statement.bindString(33, blurHash);
            }
            String imageUrl = actionDetailImageDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, imageUrl);
            }
        } else {
            statement.bindNull(33);
            statement.bindNull(34);
        }
        ImageEmbed actionDetailImageDarkMedium = smartNoticeUpdateEntity.actionDetailImageDarkMedium;
        if (actionDetailImageDarkMedium != null) {
            String blurHash = actionDetailImageDarkMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, blurHash);
            }
            String imageUrl = actionDetailImageDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, imageUrl);
            }
        } else {
            statement.bindNull(35);
            statement.bindNull(36);
        }
        ImageEmbed actionDetailImageDarkLarge = smartNoticeUpdateEntity.actionDetailImageDarkLarge;
        if (actionDetailImageDarkLarge != null) {
            String blurHash = actionDetailImageDarkLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, blurHash);
            }
            String imageUrl = actionDetailImageDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, imageUrl);
            }
        } else {
            statement.bindNull(37);
            statement.bindNull(38);
        }
        // actionDetailPrimary fills the applink_primary_* columns at positions 39 to 41, in type,
        // url, label order.
        ActionLink actionDetailPrimary = smartNoticeUpdateEntity.actionDetailPrimary;
        if (actionDetailPrimary != null) {
            String type = actionDetailPrimary.type;
            if (type == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, type);
            }
            String url = actionDetailPrimary.url;
            if (url == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, url);
            }
            String label = actionDetailPrimary.label;
            if (label == null) {
                statement.bindNull(41);
            } else {
                statement.bindString(41, label);
            }
        } else {
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
        }
        // actionDetailSecondary fills the applink_secondary_* columns at positions 42 to 44, the
        // last placeholders in the SET list. A new SET column has to be bound before the WHERE
        // argument, which would then move to position 46.
        ActionLink actionDetailSecondary = smartNoticeUpdateEntity.actionDetailSecondary;
        if (actionDetailSecondary != null) {
            String type = actionDetailSecondary.type;
            if (type == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, type);
            }
            String url = actionDetailSecondary.url;
            if (url == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, url);
            }
            String label = actionDetailSecondary.label;
            if (label == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, label);
            }
        } else {
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
        }
        // argument of the WHERE `id` = ? clause
        String whereId = smartNoticeUpdateEntity.noticeId;
        // A null noticeId binds NULL here. Since id = NULL is never true in SQL, the statement
        // then matches no row. A non-null value selects the row and also rewrites its id through
        // position 1 with the same value, so the row keeps its id.
        if (whereId == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, whereId);
        }
    }
}
