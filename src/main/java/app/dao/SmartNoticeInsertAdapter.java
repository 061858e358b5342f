/*
 * Builds and fills the SQLite statement Room uses to insert SmartNoticeEntity objects into the
 * SmartNotice table. createQuery supplies an INSERT OR IGNORE that names 46 columns and has 46
 * placeholders. bind writes one entity's fields into those placeholders by 1-based position, so
 * the column list and the bind indexes must stay in the same order. Booleans become 1 or 0 and
 * null strings become SQL NULL. Each embedded ImageEmbed or ActionLink object is flattened into
 * two or three columns, and all of them are NULL when the object itself is null.
 */
package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The base adapter is used raw, so bind receives a plain Object and casts it. Passing anything
 * other than a SmartNoticeEntity fails with a ClassCastException at that cast.
 */
public final class SmartNoticeInsertAdapter extends EntityInsertionAdapter {
    /**
     * The database is handed to the Room base class, which prepares the statement from createQuery
     * and calls bind once for each entity it inserts.
     */
    public SmartNoticeInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * OR IGNORE makes SQLite skip a row that would break a table constraint, such as a duplicate
     * value in a unique or primary-key column, and it raises no error. An already stored notice
     * that conflicts therefore keeps all its old values, including dismissed. The column order
     * here defines the bind positions: dismissed is 1, id is 2, and applink_secondary_label is the
     * 46th and last.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `SmartNotice` (`dismissed`,`id`,`title`,`description`,`displayPeriodStart`,`displayPeriodEnd`,`dismissible`,`createdAt`,`updatedAt`,`iconAltText`,`iconProvided`,`actionDetailImageAltText`,`actionDetailBody`,`icon_l_s_blurHash`,`icon_l_s_imageUrl`,`icon_l_m_blurHash`,`icon_l_m_imageUrl`,`icon_l_l_blurHash`,`icon_l_l_imageUrl`,`icon_d_s_blurHash`,`icon_d_s_imageUrl`,`icon_d_m_blurHash`,`icon_d_m_imageUrl`,`icon_d_l_blurHash`,`icon_d_l_imageUrl`,`actionLink_type`,`actionLink_url`,`actionLink_label`,`image_l_s_blurHash`,`image_l_s_imageUrl`,`image_l_m_blurHash`,`image_l_m_imageUrl`,`image_l_l_blurHash`,`image_l_l_imageUrl`,`image_d_s_blurHash`,`image_d_s_imageUrl`,`image_d_m_blurHash`,`image_d_m_imageUrl`,`image_d_l_blurHash`,`image_d_l_imageUrl`,`applink_primary_type`,`applink_primary_url`,`applink_primary_label`,`applink_secondary_type`,`applink_secondary_url`,`applink_secondary_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds each index from 1 to 46 exactly once. A value that is absent is bound explicitly as
     * NULL, so every placeholder gets a value from this entity, and the count of bindings matches
     * the count of question marks in createQuery.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SmartNoticeEntity smartNoticeEntity = (SmartNoticeEntity) item;
        // dismissed is stored as an integer, with true bound as 1 and false as 0. dismissible at
        // position 7 and iconProvided at position 11 follow the same rule.
        statement.bindLong(1, smartNoticeEntity.dismissed ? 1L : 0L);
        // id, title and description are nullable strings. A null is bound as SQL NULL rather than
        // being left out, so positions 2 to 4 stay aligned with their columns.
        String id = smartNoticeEntity.id;
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        String title = smartNoticeEntity.title;
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, title);
        }
        String description = smartNoticeEntity.description;
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        // The display-period bounds and the two timestamps are primitive longs bound as they are,
        // so these columns never receive NULL. They take positions 5, 6, 8 and 9, on either side
        // of dismissible at position 7.
        statement.bindLong(5, smartNoticeEntity.displayPeriodStart);
        statement.bindLong(6, smartNoticeEntity.displayPeriodEnd);
        statement.bindLong(7, smartNoticeEntity.dismissible ? 1L : 0L);
        statement.bindLong(8, smartNoticeEntity.createdAt);
        statement.bindLong(9, smartNoticeEntity.updatedAt);
        // Both alt-text strings and actionDetailBody follow the same null-to-NULL rule, at
        // positions 10, 12 and 13.
        String iconAltText = smartNoticeEntity.iconAltText;
        if (iconAltText == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, iconAltText);
        }
        // iconProvided sits at position 11, between the two alt-text columns. The update statement
        // in SmartNoticeUpdateAdapter has no column for it, so only an insert ever writes it.
        statement.bindLong(11, smartNoticeEntity.iconProvided ? 1L : 0L);
        String actionDetailImageAltText = smartNoticeEntity.actionDetailImageAltText;
        if (actionDetailImageAltText == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, actionDetailImageAltText);
        }
        String actionDetailBody = smartNoticeEntity.actionDetailBody;
        if (actionDetailBody == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, actionDetailBody);
        }
        // Six icon slots follow, and each ImageEmbed is flattened to a blurHash then imageUrl
        // pair. iconLightSmall fills positions 14 and 15 (the icon_l_s_* columns), and each later
        // slot adds 2, so iconDarkLarge ends at positions 24 and 25.
        ImageEmbed iconLightSmall = smartNoticeEntity.iconLightSmall;
        if (iconLightSmall != null) {
            String blurHash = iconLightSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, blurHash);
            }
            String imageUrl = iconLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, imageUrl);
            }
        } else {
            // A missing embed binds NULL to both of its columns. A present embed whose fields are
            // null binds the same two NULLs, so the stored row looks the same in both cases.
            statement.bindNull(14);
            statement.bindNull(15);
        }
        ImageEmbed iconLightMedium = smartNoticeEntity.iconLightMedium;
        if (iconLightMedium != null) {
            String blurHash = iconLightMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, blurHash);
            }
            String imageUrl = iconLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, imageUrl);
            }
        } else {
            statement.bindNull(16);
            statement.bindNull(17);
        }
        ImageEmbed iconLightLarge = smartNoticeEntity.iconLightLarge;
        if (iconLightLarge != null) {
            String blurHash = iconLightLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, blurHash);
            }
            String imageUrl = iconLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, imageUrl);
            }
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
        }
        ImageEmbed iconDarkSmall = smartNoticeEntity.iconDarkSmall;
        if (iconDarkSmall != null) {
            String blurHash = iconDarkSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, blurHash);
            }
            String imageUrl = iconDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, imageUrl);
            }
        } else {
            statement.bindNull(20);
            statement.bindNull(21);
        }
        ImageEmbed iconDarkMedium = smartNoticeEntity.iconDarkMedium;
        if (iconDarkMedium != null) {
            String blurHash = iconDarkMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, blurHash);
            }
            String imageUrl = iconDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, imageUrl);
            }
        } else {
            statement.bindNull(22);
            statement.bindNull(23);
        }
        ImageEmbed iconDarkLarge = smartNoticeEntity.iconDarkLarge;
        if (iconDarkLarge != null) {
            String blurHash = iconDarkLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, blurHash);
            }
            String imageUrl = iconDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, imageUrl);
            }
        } else {
            statement.bindNull(24);
            statement.bindNull(25);
        }
        // actionLink is flattened into three columns in the order type, url, label, at positions
        // 26 to 28 (the actionLink_* columns).
        ActionLink actionLink = smartNoticeEntity.actionLink;
        if (actionLink != null) {
            String type = actionLink.type;
            if (type == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, type);
            }
            String url = actionLink.url;
            if (url == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, url);
            }
            String label = actionLink.label;
            if (label == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, label);
            }
        } else {
            // With no link, all three columns are NULL, which keeps positions 29 onward aligned.
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
        }
        // The six actionDetailImage slots go to the image_* columns, not to columns named after
        // the fields. They follow the same order as the icons, starting at positions 29 and 30 for
        // actionDetailImageLightSmall and ending at 39 and 40 for actionDetailImageDarkLarge.
        ImageEmbed actionDetailImageLightSmall = smartNoticeEntity.actionDetailImageLightSmall;
        if (actionDetailImageLightSmall != null) {
            String blurHash = actionDetailImageLightSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, blurHash);
            }
            String imageUrl = actionDetailImageLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, imageUrl);
            }
        } else {
            statement.bindNull(29);
            statement.bindNull(30);
        }
        ImageEmbed actionDetailImageLightMedium = smartNoticeEntity.actionDetailImageLightMedium;
        if (actionDetailImageLightMedium != null) {
            String blurHash = actionDetailImageLightMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, blurHash);
            }
            String imageUrl = actionDetailImageLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(32);
            } else {
                statement.bindString(32, imageUrl);
            }
        } else {
            statement.bindNull(31);
            statement.bindNull(32);
        }
        // actionDetailImageLightLarge takes positions 33 and 34, the image_l_l_* columns.
        ImageEmbed actionDetailImageLightLarge = smartNoticeEntity.actionDetailImageLightLarge;
        if (actionDetailImageLightLarge != null) {
            String blurHash = actionDetailImageLightLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(33);
            } else {
                statement.bindString(33, blurHash);
            }
            String imageUrl = actionDetailImageLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, imageUrl);
            }
        } else {
            statement.bindNull(33);
            statement.bindNull(34);
        }
        ImageEmbed actionDetailImageDarkSmall = smartNoticeEntity.actionDetailImageDarkSmall;
        if (actionDetailImageDarkSmall != null) {
            String blurHash = actionDetailImageDarkSmall.blurHash;
            if (blurHash == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, blurHash);
            }
            String imageUrl = actionDetailImageDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, imageUrl);
            }
        } else {
            statement.bindNull(35);
            statement.bindNull(36);
        }
        ImageEmbed actionDetailImageDarkMedium = smartNoticeEntity.actionDetailImageDarkMedium;
        if (actionDetailImageDarkMedium != null) {
            String blurHash = actionDetailImageDarkMedium.blurHash;
            if (blurHash == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, blurHash);
            }
            String imageUrl = actionDetailImageDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, imageUrl);
            }
        } else {
            statement.bindNull(37);
            statement.bindNull(38);
        }
        // actionDetailImageDarkLarge at positions 39 and 40 is the last image pair.
        ImageEmbed actionDetailImageDarkLarge = smartNoticeEntity.actionDetailImageDarkLarge;
        if (actionDetailImageDarkLarge != null) {
            String blurHash = actionDetailImageDarkLarge.blurHash;
            if (blurHash == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, blurHash);
            }
            String imageUrl = actionDetailImageDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, imageUrl);
            }
        } else {
            statement.bindNull(39);
            statement.bindNull(40);
        }
        // actionDetailPrimary fills the applink_primary_* columns at positions 41 to 43, in the
        // same type, url, label order as actionLink.
        ActionLink actionDetailPrimary = smartNoticeEntity.actionDetailPrimary;
        if (actionDetailPrimary != null) {
            String type = actionDetailPrimary.type;
            if (type == null) {
                statement.bindNull(41);
            } else {
                statement.bindString(41, type);
            }
            String url = actionDetailPrimary.url;
            if (url == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, url);
            }
            String label = actionDetailPrimary.label;
            if (label == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, label);
            }
        } else {
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
        }
        // actionDetailSecondary binds positions 44 to 46, the final placeholders. A new column has
        // to be appended to createQuery and bound at position 47 after this block, or every later
        // position will bind to the wrong column.
        ActionLink actionDetailSecondary = smartNoticeEntity.actionDetailSecondary;
        if (actionDetailSecondary != null) {
            String type = actionDetailSecondary.type;
            if (type == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, type);
            }
            String url = actionDetailSecondary.url;
            if (url == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, url);
            }
            String label = actionDetailSecondary.label;
            if (label == null) {
                statement.bindNull(46);
            } else {
                statement.bindString(46, label);
            }
        } else {
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
        }
    }
}
