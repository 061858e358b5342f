/*
 * Writes a changed SmartNoticeEntity over its existing SmartNotice row, matched by id. createQuery
 * gives Room an UPDATE with 47 placeholders, and bind fills them from the entity in the same
 * order: 46 SET columns, then the id again for the WHERE clause. Nested ImageEmbed values become
 * blurHash and imageUrl column pairs, and ActionLink values become type, url and label triples,
 * all flattened into one row. Booleans are stored as 1 or 0. The index each field is bound to must
 * stay in step with the column order in createQuery.
 */
package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room update adapter whose handle methods run this statement once per entity and report how many
 * rows the UPDATE changed.
 */
public final class SmartNoticeUpdater extends EntityDeletionOrUpdateAdapter {
    public SmartNoticeUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes a constraint failure stop this statement and undo its own changes.
        // The id column is both set and matched; because bind puts the same field in slot 2 and
        // slot 47, the key is rewritten with its existing value. This column order fixes every
        // bind index below, so adding or moving a column means renumbering all later binds.
        return "UPDATE OR ABORT `SmartNotice` SET `dismissed` = ?,`id` = ?,`title` = ?,`description` = ?,`displayPeriodStart` = ?,`displayPeriodEnd` = ?,`dismissible` = ?,`createdAt` = ?,`updatedAt` = ?,`iconAltText` = ?,`iconProvided` = ?,`actionDetailImageAltText` = ?,`actionDetailBody` = ?,`icon_l_s_blurHash` = ?,`icon_l_s_imageUrl` = ?,`icon_l_m_blurHash` = ?,`icon_l_m_imageUrl` = ?,`icon_l_l_blurHash` = ?,`icon_l_l_imageUrl` = ?,`icon_d_s_blurHash` = ?,`icon_d_s_imageUrl` = ?,`icon_d_m_blurHash` = ?,`icon_d_m_imageUrl` = ?,`icon_d_l_blurHash` = ?,`icon_d_l_imageUrl` = ?,`actionLink_type` = ?,`actionLink_url` = ?,`actionLink_label` = ?,`image_l_s_blurHash` = ?,`image_l_s_imageUrl` = ?,`image_l_m_blurHash` = ?,`image_l_m_imageUrl` = ?,`image_l_l_blurHash` = ?,`image_l_l_imageUrl` = ?,`image_d_s_blurHash` = ?,`image_d_s_imageUrl` = ?,`image_d_m_blurHash` = ?,`image_d_m_imageUrl` = ?,`image_d_l_blurHash` = ?,`image_d_l_imageUrl` = ?,`applink_primary_type` = ?,`applink_primary_url` = ?,`applink_primary_label` = ?,`applink_secondary_type` = ?,`applink_secondary_url` = ?,`applink_secondary_label` = ? WHERE `id` = ?";
    }

    /**
     * Room calls bind on the compiled statement before each run; obj must be a SmartNoticeEntity
     * or the cast throws ClassCastException. Each of the 47 slots is bound on every call, with
     * either a value or NULL, whichever branch runs, so no slot keeps a value from an earlier
     * entity.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SmartNoticeEntity smartNoticeEntity = (SmartNoticeEntity) obj;
        // Booleans are encoded as 1 for true and 0 for false, the same encoding the dismissed=0
        // test in SmartNoticeDeleteDismissedOld relies on.
        statement.bindLong(1, smartNoticeEntity.dismissed ? 1 : 0);
        String id = smartNoticeEntity.id;
        // A null id binds NULL in slot 2 and again in slot 47; since id = NULL is never true in
        // SQL, such an update matches no row.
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
        // The period and timestamp fields go straight to bindLong with no null branch;
        // displayPeriodStart and displayPeriodEnd are the columns SmartNoticeDeleteDismissedOld
        // filters on.
        statement.bindLong(5, smartNoticeEntity.displayPeriodStart);
        statement.bindLong(6, smartNoticeEntity.displayPeriodEnd);
        statement.bindLong(7, smartNoticeEntity.dismissible ? 1 : 0);
        statement.bindLong(8, smartNoticeEntity.createdAt);
        statement.bindLong(9, smartNoticeEntity.updatedAt);
        // Nullable text columns share one pattern: NULL when the field is null, otherwise the
        // string.
        String iconAltText = smartNoticeEntity.iconAltText;
        if (iconAltText == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, iconAltText);
        }
        // iconProvided is an independent flag in slot 11, written as 1 or 0 whether or not any of
        // the six icon embeds below are null.
        statement.bindLong(11, smartNoticeEntity.iconProvided ? 1 : 0);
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
        // Six icon variants follow, light then dark, each in small, medium and large, and each
        // takes two slots: blurHash, then imageUrl. Variant k (0 to 5) starts at slot 14 + 2k; for
        // example, dark small is k = 3 and fills slots 20 and 21.
        if (smartNoticeEntity.iconLightSmall != null) {
            String iconLightSmallBlurHash = smartNoticeEntity.iconLightSmall.blurHash;
            if (iconLightSmallBlurHash == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, iconLightSmallBlurHash);
            }
            String iconLightSmallImageUrl = smartNoticeEntity.iconLightSmall.imageUrl;
            if (iconLightSmallImageUrl == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, iconLightSmallImageUrl);
            }
        } else {
            // A missing embed writes NULL to both of its columns, which stores the same row as an
            // embed whose blurHash and imageUrl are both null.
            statement.bindNull(14);
            statement.bindNull(15);
        }
        if (smartNoticeEntity.iconLightMedium != null) {
            String iconLightMediumBlurHash = smartNoticeEntity.iconLightMedium.blurHash;
            if (iconLightMediumBlurHash == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, iconLightMediumBlurHash);
            }
            String iconLightMediumImageUrl = smartNoticeEntity.iconLightMedium.imageUrl;
            if (iconLightMediumImageUrl == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, iconLightMediumImageUrl);
            }
        } else {
            statement.bindNull(16);
            statement.bindNull(17);
        }
        if (smartNoticeEntity.iconLightLarge != null) {
            String iconLightLargeBlurHash = smartNoticeEntity.iconLightLarge.blurHash;
            if (iconLightLargeBlurHash == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, iconLightLargeBlurHash);
            }
            String iconLightLargeImageUrl = smartNoticeEntity.iconLightLarge.imageUrl;
            if (iconLightLargeImageUrl == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, iconLightLargeImageUrl);
            }
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
        }
        if (smartNoticeEntity.iconDarkSmall != null) {
            String iconDarkSmallBlurHash = smartNoticeEntity.iconDarkSmall.blurHash;
            if (iconDarkSmallBlurHash == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, iconDarkSmallBlurHash);
            }
            String iconDarkSmallImageUrl = smartNoticeEntity.iconDarkSmall.imageUrl;
            if (iconDarkSmallImageUrl == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, iconDarkSmallImageUrl);
            }
        } else {
            statement.bindNull(20);
            statement.bindNull(21);
        }
        if (smartNoticeEntity.iconDarkMedium != null) {
            String iconDarkMediumBlurHash = smartNoticeEntity.iconDarkMedium.blurHash;
            if (iconDarkMediumBlurHash == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, iconDarkMediumBlurHash);
            }
            String iconDarkMediumImageUrl = smartNoticeEntity.iconDarkMedium.imageUrl;
            if (iconDarkMediumImageUrl == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, iconDarkMediumImageUrl);
            }
        } else {
            statement.bindNull(22);
            statement.bindNull(23);
        }
        // Inside a present embed each column is checked on its own: if iconDarkLarge has an
        // imageUrl but no blurHash, slot 24 gets NULL and slot 25 gets the URL.
        if (smartNoticeEntity.iconDarkLarge != null) {
            String iconDarkLargeBlurHash = smartNoticeEntity.iconDarkLarge.blurHash;
            if (iconDarkLargeBlurHash == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, iconDarkLargeBlurHash);
            }
            String iconDarkLargeImageUrl = smartNoticeEntity.iconDarkLarge.imageUrl;
            if (iconDarkLargeImageUrl == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, iconDarkLargeImageUrl);
            }
        } else {
            statement.bindNull(24);
            statement.bindNull(25);
        }
        // The actionLink embed takes three slots, 26 for type, 27 for url and 28 for label; a null
        // link binds NULL to all three.
        ActionLink actionLink = smartNoticeEntity.actionLink;
        if (actionLink != null) {
            String actionLinkType = actionLink.type;
            if (actionLinkType == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, actionLinkType);
            }
            String actionLinkUrl = smartNoticeEntity.actionLink.url;
            if (actionLinkUrl == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, actionLinkUrl);
            }
            String actionLinkLabel = smartNoticeEntity.actionLink.label;
            if (actionLinkLabel == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, actionLinkLabel);
            }
        } else {
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
        }
        // Action-detail images repeat the icon layout in slots 29 to 40. Variant k starts at 29 +
        // 2k, so light large (k = 2) fills 33 and 34, and dark large (k = 5) fills 39 and 40.
        ImageEmbed imageLightSmall = smartNoticeEntity.actionDetailImageLightSmall;
        if (imageLightSmall != null) {
            String imageLightSmallBlurHash = imageLightSmall.blurHash;
            if (imageLightSmallBlurHash == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, imageLightSmallBlurHash);
            }
            String imageLightSmallImageUrl = smartNoticeEntity.actionDetailImageLightSmall.imageUrl;
            if (imageLightSmallImageUrl == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, imageLightSmallImageUrl);
            }
        } else {
            statement.bindNull(29);
            statement.bindNull(30);
        }
        ImageEmbed imageLightMedium = smartNoticeEntity.actionDetailImageLightMedium;
        if (imageLightMedium != null) {
            String imageLightMediumBlurHash = imageLightMedium.blurHash;
            if (imageLightMediumBlurHash == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, imageLightMediumBlurHash);
            }
            String imageLightMediumImageUrl = smartNoticeEntity.actionDetailImageLightMedium.imageUrl;
            if (imageLightMediumImageUrl == null) {
                statement.bindNull(32);
            } else {
                statement.bindString(32, imageLightMediumImageUrl);
            }
        } else {
            statement.bindNull(31);
            statement.bindNull(32);
        }
        ImageEmbed imageLightLarge = smartNoticeEntity.actionDetailImageLightLarge;
        if (imageLightLarge != null) {
            String imageLightLargeBlurHash = imageLightLarge.blurHash;
            if (imageLightLargeBlurHash == null) {
                statement.bindNull(33);
            } else {
                statement.bindString(33, imageLightLargeBlurHash);
            }
            String imageLightLargeImageUrl = smartNoticeEntity.actionDetailImageLightLarge.imageUrl;
            if (imageLightLargeImageUrl == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, imageLightLargeImageUrl);
            }
        } else {
            statement.bindNull(33);
            statement.bindNull(34);
        }
        ImageEmbed imageDarkSmall = smartNoticeEntity.actionDetailImageDarkSmall;
        if (imageDarkSmall != null) {
            String imageDarkSmallBlurHash = imageDarkSmall.blurHash;
            if (imageDarkSmallBlurHash == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, imageDarkSmallBlurHash);
            }
            String imageDarkSmallImageUrl = smartNoticeEntity.actionDetailImageDarkSmall.imageUrl;
            if (imageDarkSmallImageUrl == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, imageDarkSmallImageUrl);
            }
        } else {
            statement.bindNull(35);
            statement.bindNull(36);
        }
        ImageEmbed imageDarkMedium = smartNoticeEntity.actionDetailImageDarkMedium;
        if (imageDarkMedium != null) {
            String imageDarkMediumBlurHash = imageDarkMedium.blurHash;
            if (imageDarkMediumBlurHash == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, imageDarkMediumBlurHash);
            }
            String imageDarkMediumImageUrl = smartNoticeEntity.actionDetailImageDarkMedium.imageUrl;
            if (imageDarkMediumImageUrl == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, imageDarkMediumImageUrl);
            }
        } else {
            statement.bindNull(37);
            statement.bindNull(38);
        }
        ImageEmbed imageDarkLarge = smartNoticeEntity.actionDetailImageDarkLarge;
        if (imageDarkLarge != null) {
            String imageDarkLargeBlurHash = imageDarkLarge.blurHash;
            if (imageDarkLargeBlurHash == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, imageDarkLargeBlurHash);
            }
            String imageDarkLargeImageUrl = smartNoticeEntity.actionDetailImageDarkLarge.imageUrl;
            if (imageDarkLargeImageUrl == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, imageDarkLargeImageUrl);
            }
        } else {
            statement.bindNull(39);
            statement.bindNull(40);
        }
        // Primary and secondary links are two more ActionLink triples, primary in slots 41 to 43
        // and secondary in 44 to 46, each set entirely to NULL when the link is absent.
        ActionLink primaryLink = smartNoticeEntity.actionDetailPrimary;
        if (primaryLink != null) {
            String primaryType = primaryLink.type;
            if (primaryType == null) {
                statement.bindNull(41);
            } else {
                statement.bindString(41, primaryType);
            }
            String primaryUrl = smartNoticeEntity.actionDetailPrimary.url;
            if (primaryUrl == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, primaryUrl);
            }
            String primaryLabel = smartNoticeEntity.actionDetailPrimary.label;
            if (primaryLabel == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, primaryLabel);
            }
        } else {
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
        }
        // Slot 46 is the last SET column; only the WHERE id remains after this block.
        ActionLink secondaryLink = smartNoticeEntity.actionDetailSecondary;
        if (secondaryLink != null) {
            String secondaryType = secondaryLink.type;
            if (secondaryType == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, secondaryType);
            }
            String secondaryUrl = smartNoticeEntity.actionDetailSecondary.url;
            if (secondaryUrl == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, secondaryUrl);
            }
            String secondaryLabel = smartNoticeEntity.actionDetailSecondary.label;
            if (secondaryLabel == null) {
                statement.bindNull(46);
            } else {
                statement.bindString(46, secondaryLabel);
            }
        } else {
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
        }
        // The id is bound once more for the WHERE clause
        String whereId = smartNoticeEntity.id;
        // Slot 47 reads the same field as slot 2, so this adapter cannot give a notice a new id:
        // the WHERE value and the value written to id are always equal.
        if (whereId == null) {
            statement.bindNull(47);
        } else {
            statement.bindString(47, whereId);
        }
    }
}
