package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class SmartNoticeInsertAdapter extends i_2 {
    public SmartNoticeInsertAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR IGNORE INTO `SmartNotice` (`dismissed`,`id`,`title`,`description`,`displayPeriodStart`,`displayPeriodEnd`,`dismissible`,`createdAt`,`updatedAt`,`iconAltText`,`iconProvided`,`actionDetailImageAltText`,`actionDetailBody`,`icon_l_s_blurHash`,`icon_l_s_imageUrl`,`icon_l_m_blurHash`,`icon_l_m_imageUrl`,`icon_l_l_blurHash`,`icon_l_l_imageUrl`,`icon_d_s_blurHash`,`icon_d_s_imageUrl`,`icon_d_m_blurHash`,`icon_d_m_imageUrl`,`icon_d_l_blurHash`,`icon_d_l_imageUrl`,`actionLink_type`,`actionLink_url`,`actionLink_label`,`image_l_s_blurHash`,`image_l_s_imageUrl`,`image_l_m_blurHash`,`image_l_m_imageUrl`,`image_l_l_blurHash`,`image_l_l_imageUrl`,`image_d_s_blurHash`,`image_d_s_imageUrl`,`image_d_m_blurHash`,`image_d_m_imageUrl`,`image_d_l_blurHash`,`image_d_l_imageUrl`,`applink_primary_type`,`applink_primary_url`,`applink_primary_label`,`applink_secondary_type`,`applink_secondary_url`,`applink_secondary_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object item) {
        SmartNoticeEntity smartNoticeEntity = (SmartNoticeEntity) item;
        statement.k0(1, smartNoticeEntity.dismissed ? 1L : 0L);
        String id = smartNoticeEntity.id;
        if (id == null) {
            statement.H(2);
        } else {
            statement.w(2, id);
        }
        String title = smartNoticeEntity.title;
        if (title == null) {
            statement.H(3);
        } else {
            statement.w(3, title);
        }
        String description = smartNoticeEntity.description;
        if (description == null) {
            statement.H(4);
        } else {
            statement.w(4, description);
        }
        statement.k0(5, smartNoticeEntity.displayPeriodStart);
        statement.k0(6, smartNoticeEntity.displayPeriodEnd);
        statement.k0(7, smartNoticeEntity.dismissible ? 1L : 0L);
        statement.k0(8, smartNoticeEntity.createdAt);
        statement.k0(9, smartNoticeEntity.updatedAt);
        String iconAltText = smartNoticeEntity.iconAltText;
        if (iconAltText == null) {
            statement.H(10);
        } else {
            statement.w(10, iconAltText);
        }
        statement.k0(11, smartNoticeEntity.iconProvided ? 1L : 0L);
        String actionDetailImageAltText = smartNoticeEntity.actionDetailImageAltText;
        if (actionDetailImageAltText == null) {
            statement.H(12);
        } else {
            statement.w(12, actionDetailImageAltText);
        }
        String actionDetailBody = smartNoticeEntity.actionDetailBody;
        if (actionDetailBody == null) {
            statement.H(13);
        } else {
            statement.w(13, actionDetailBody);
        }
        ImageEmbed iconLightSmall = smartNoticeEntity.iconLightSmall;
        if (iconLightSmall != null) {
            String blurHash = iconLightSmall.blurHash;
            if (blurHash == null) {
                statement.H(14);
            } else {
                statement.w(14, blurHash);
            }
            String imageUrl = iconLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(15);
            } else {
                statement.w(15, imageUrl);
            }
        } else {
            statement.H(14);
            statement.H(15);
        }
        ImageEmbed iconLightMedium = smartNoticeEntity.iconLightMedium;
        if (iconLightMedium != null) {
            String blurHash = iconLightMedium.blurHash;
            if (blurHash == null) {
                statement.H(16);
            } else {
                statement.w(16, blurHash);
            }
            String imageUrl = iconLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(17);
            } else {
                statement.w(17, imageUrl);
            }
        } else {
            statement.H(16);
            statement.H(17);
        }
        ImageEmbed iconLightLarge = smartNoticeEntity.iconLightLarge;
        if (iconLightLarge != null) {
            String blurHash = iconLightLarge.blurHash;
            if (blurHash == null) {
                statement.H(18);
            } else {
                statement.w(18, blurHash);
            }
            String imageUrl = iconLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(19);
            } else {
                statement.w(19, imageUrl);
            }
        } else {
            statement.H(18);
            statement.H(19);
        }
        ImageEmbed iconDarkSmall = smartNoticeEntity.iconDarkSmall;
        if (iconDarkSmall != null) {
            String blurHash = iconDarkSmall.blurHash;
            if (blurHash == null) {
                statement.H(20);
            } else {
                statement.w(20, blurHash);
            }
            String imageUrl = iconDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(21);
            } else {
                statement.w(21, imageUrl);
            }
        } else {
            statement.H(20);
            statement.H(21);
        }
        ImageEmbed iconDarkMedium = smartNoticeEntity.iconDarkMedium;
        if (iconDarkMedium != null) {
            String blurHash = iconDarkMedium.blurHash;
            if (blurHash == null) {
                statement.H(22);
            } else {
                statement.w(22, blurHash);
            }
            String imageUrl = iconDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(23);
            } else {
                statement.w(23, imageUrl);
            }
        } else {
            statement.H(22);
            statement.H(23);
        }
        ImageEmbed iconDarkLarge = smartNoticeEntity.iconDarkLarge;
        if (iconDarkLarge != null) {
            String blurHash = iconDarkLarge.blurHash;
            if (blurHash == null) {
                statement.H(24);
            } else {
                statement.w(24, blurHash);
            }
            String imageUrl = iconDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(25);
            } else {
                statement.w(25, imageUrl);
            }
        } else {
            statement.H(24);
            statement.H(25);
        }
        ActionLink actionLink = smartNoticeEntity.actionLink;
        if (actionLink != null) {
            String type = actionLink.type;
            if (type == null) {
                statement.H(26);
            } else {
                statement.w(26, type);
            }
            String url = actionLink.url;
            if (url == null) {
                statement.H(27);
            } else {
                statement.w(27, url);
            }
            String label = actionLink.label;
            if (label == null) {
                statement.H(28);
            } else {
                statement.w(28, label);
            }
        } else {
            statement.H(26);
            statement.H(27);
            statement.H(28);
        }
        ImageEmbed actionDetailImageLightSmall = smartNoticeEntity.actionDetailImageLightSmall;
        if (actionDetailImageLightSmall != null) {
            String blurHash = actionDetailImageLightSmall.blurHash;
            if (blurHash == null) {
                statement.H(29);
            } else {
                statement.w(29, blurHash);
            }
            String imageUrl = actionDetailImageLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(30);
            } else {
                statement.w(30, imageUrl);
            }
        } else {
            statement.H(29);
            statement.H(30);
        }
        ImageEmbed actionDetailImageLightMedium = smartNoticeEntity.actionDetailImageLightMedium;
        if (actionDetailImageLightMedium != null) {
            String blurHash = actionDetailImageLightMedium.blurHash;
            if (blurHash == null) {
                statement.H(31);
            } else {
                statement.w(31, blurHash);
            }
            String imageUrl = actionDetailImageLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(32);
            } else {
                statement.w(32, imageUrl);
            }
        } else {
            statement.H(31);
            statement.H(32);
        }
        ImageEmbed actionDetailImageLightLarge = smartNoticeEntity.actionDetailImageLightLarge;
        if (actionDetailImageLightLarge != null) {
            String blurHash = actionDetailImageLightLarge.blurHash;
            if (blurHash == null) {
                statement.H(33);
            } else {
                statement.w(33, blurHash);
            }
            String imageUrl = actionDetailImageLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(34);
            } else {
                statement.w(34, imageUrl);
            }
        } else {
            statement.H(33);
            statement.H(34);
        }
        ImageEmbed actionDetailImageDarkSmall = smartNoticeEntity.actionDetailImageDarkSmall;
        if (actionDetailImageDarkSmall != null) {
            String blurHash = actionDetailImageDarkSmall.blurHash;
            if (blurHash == null) {
                statement.H(35);
            } else {
                statement.w(35, blurHash);
            }
            String imageUrl = actionDetailImageDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(36);
            } else {
                statement.w(36, imageUrl);
            }
        } else {
            statement.H(35);
            statement.H(36);
        }
        ImageEmbed actionDetailImageDarkMedium = smartNoticeEntity.actionDetailImageDarkMedium;
        if (actionDetailImageDarkMedium != null) {
            String blurHash = actionDetailImageDarkMedium.blurHash;
            if (blurHash == null) {
                statement.H(37);
            } else {
                statement.w(37, blurHash);
            }
            String imageUrl = actionDetailImageDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(38);
            } else {
                statement.w(38, imageUrl);
            }
        } else {
            statement.H(37);
            statement.H(38);
        }
        ImageEmbed actionDetailImageDarkLarge = smartNoticeEntity.actionDetailImageDarkLarge;
        if (actionDetailImageDarkLarge != null) {
            String blurHash = actionDetailImageDarkLarge.blurHash;
            if (blurHash == null) {
                statement.H(39);
            } else {
                statement.w(39, blurHash);
            }
            String imageUrl = actionDetailImageDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(40);
            } else {
                statement.w(40, imageUrl);
            }
        } else {
            statement.H(39);
            statement.H(40);
        }
        ActionLink actionDetailPrimary = smartNoticeEntity.actionDetailPrimary;
        if (actionDetailPrimary != null) {
            String type = actionDetailPrimary.type;
            if (type == null) {
                statement.H(41);
            } else {
                statement.w(41, type);
            }
            String url = actionDetailPrimary.url;
            if (url == null) {
                statement.H(42);
            } else {
                statement.w(42, url);
            }
            String label = actionDetailPrimary.label;
            if (label == null) {
                statement.H(43);
            } else {
                statement.w(43, label);
            }
        } else {
            statement.H(41);
            statement.H(42);
            statement.H(43);
        }
        ActionLink actionDetailSecondary = smartNoticeEntity.actionDetailSecondary;
        if (actionDetailSecondary != null) {
            String type = actionDetailSecondary.type;
            if (type == null) {
                statement.H(44);
            } else {
                statement.w(44, type);
            }
            String url = actionDetailSecondary.url;
            if (url == null) {
                statement.H(45);
            } else {
                statement.w(45, url);
            }
            String label = actionDetailSecondary.label;
            if (label == null) {
                statement.H(46);
            } else {
                statement.w(46, label);
            }
        } else {
            statement.H(44);
            statement.H(45);
            statement.H(46);
        }
    }
}
