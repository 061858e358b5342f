package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class SmartNoticeUpdater extends i_2 {
    public SmartNoticeUpdater(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `SmartNotice` SET `dismissed` = ?,`id` = ?,`title` = ?,`description` = ?,`displayPeriodStart` = ?,`displayPeriodEnd` = ?,`dismissible` = ?,`createdAt` = ?,`updatedAt` = ?,`iconAltText` = ?,`iconProvided` = ?,`actionDetailImageAltText` = ?,`actionDetailBody` = ?,`icon_l_s_blurHash` = ?,`icon_l_s_imageUrl` = ?,`icon_l_m_blurHash` = ?,`icon_l_m_imageUrl` = ?,`icon_l_l_blurHash` = ?,`icon_l_l_imageUrl` = ?,`icon_d_s_blurHash` = ?,`icon_d_s_imageUrl` = ?,`icon_d_m_blurHash` = ?,`icon_d_m_imageUrl` = ?,`icon_d_l_blurHash` = ?,`icon_d_l_imageUrl` = ?,`actionLink_type` = ?,`actionLink_url` = ?,`actionLink_label` = ?,`image_l_s_blurHash` = ?,`image_l_s_imageUrl` = ?,`image_l_m_blurHash` = ?,`image_l_m_imageUrl` = ?,`image_l_l_blurHash` = ?,`image_l_l_imageUrl` = ?,`image_d_s_blurHash` = ?,`image_d_s_imageUrl` = ?,`image_d_m_blurHash` = ?,`image_d_m_imageUrl` = ?,`image_d_l_blurHash` = ?,`image_d_l_imageUrl` = ?,`applink_primary_type` = ?,`applink_primary_url` = ?,`applink_primary_label` = ?,`applink_secondary_type` = ?,`applink_secondary_url` = ?,`applink_secondary_label` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        SmartNoticeEntity smartNoticeEntity = (SmartNoticeEntity) obj;
        statement.k0(1, smartNoticeEntity.dismissed ? 1 : 0);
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
        statement.k0(7, smartNoticeEntity.dismissible ? 1 : 0);
        statement.k0(8, smartNoticeEntity.createdAt);
        statement.k0(9, smartNoticeEntity.updatedAt);
        String iconAltText = smartNoticeEntity.iconAltText;
        if (iconAltText == null) {
            statement.H(10);
        } else {
            statement.w(10, iconAltText);
        }
        statement.k0(11, smartNoticeEntity.iconProvided ? 1 : 0);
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
        if (smartNoticeEntity.iconLightSmall != null) {
            String iconLightSmallBlurHash = smartNoticeEntity.iconLightSmall.blurHash;
            if (iconLightSmallBlurHash == null) {
                statement.H(14);
            } else {
                statement.w(14, iconLightSmallBlurHash);
            }
            String iconLightSmallImageUrl = smartNoticeEntity.iconLightSmall.imageUrl;
            if (iconLightSmallImageUrl == null) {
                statement.H(15);
            } else {
                statement.w(15, iconLightSmallImageUrl);
            }
        } else {
            statement.H(14);
            statement.H(15);
        }
        if (smartNoticeEntity.iconLightMedium != null) {
            String iconLightMediumBlurHash = smartNoticeEntity.iconLightMedium.blurHash;
            if (iconLightMediumBlurHash == null) {
                statement.H(16);
            } else {
                statement.w(16, iconLightMediumBlurHash);
            }
            String iconLightMediumImageUrl = smartNoticeEntity.iconLightMedium.imageUrl;
            if (iconLightMediumImageUrl == null) {
                statement.H(17);
            } else {
                statement.w(17, iconLightMediumImageUrl);
            }
        } else {
            statement.H(16);
            statement.H(17);
        }
        if (smartNoticeEntity.iconLightLarge != null) {
            String iconLightLargeBlurHash = smartNoticeEntity.iconLightLarge.blurHash;
            if (iconLightLargeBlurHash == null) {
                statement.H(18);
            } else {
                statement.w(18, iconLightLargeBlurHash);
            }
            String iconLightLargeImageUrl = smartNoticeEntity.iconLightLarge.imageUrl;
            if (iconLightLargeImageUrl == null) {
                statement.H(19);
            } else {
                statement.w(19, iconLightLargeImageUrl);
            }
        } else {
            statement.H(18);
            statement.H(19);
        }
        if (smartNoticeEntity.iconDarkSmall != null) {
            String iconDarkSmallBlurHash = smartNoticeEntity.iconDarkSmall.blurHash;
            if (iconDarkSmallBlurHash == null) {
                statement.H(20);
            } else {
                statement.w(20, iconDarkSmallBlurHash);
            }
            String iconDarkSmallImageUrl = smartNoticeEntity.iconDarkSmall.imageUrl;
            if (iconDarkSmallImageUrl == null) {
                statement.H(21);
            } else {
                statement.w(21, iconDarkSmallImageUrl);
            }
        } else {
            statement.H(20);
            statement.H(21);
        }
        if (smartNoticeEntity.iconDarkMedium != null) {
            String iconDarkMediumBlurHash = smartNoticeEntity.iconDarkMedium.blurHash;
            if (iconDarkMediumBlurHash == null) {
                statement.H(22);
            } else {
                statement.w(22, iconDarkMediumBlurHash);
            }
            String iconDarkMediumImageUrl = smartNoticeEntity.iconDarkMedium.imageUrl;
            if (iconDarkMediumImageUrl == null) {
                statement.H(23);
            } else {
                statement.w(23, iconDarkMediumImageUrl);
            }
        } else {
            statement.H(22);
            statement.H(23);
        }
        if (smartNoticeEntity.iconDarkLarge != null) {
            String iconDarkLargeBlurHash = smartNoticeEntity.iconDarkLarge.blurHash;
            if (iconDarkLargeBlurHash == null) {
                statement.H(24);
            } else {
                statement.w(24, iconDarkLargeBlurHash);
            }
            String iconDarkLargeImageUrl = smartNoticeEntity.iconDarkLarge.imageUrl;
            if (iconDarkLargeImageUrl == null) {
                statement.H(25);
            } else {
                statement.w(25, iconDarkLargeImageUrl);
            }
        } else {
            statement.H(24);
            statement.H(25);
        }
        ActionLink actionLink = smartNoticeEntity.actionLink;
        if (actionLink != null) {
            String actionLinkType = actionLink.type;
            if (actionLinkType == null) {
                statement.H(26);
            } else {
                statement.w(26, actionLinkType);
            }
            String actionLinkUrl = smartNoticeEntity.actionLink.url;
            if (actionLinkUrl == null) {
                statement.H(27);
            } else {
                statement.w(27, actionLinkUrl);
            }
            String actionLinkLabel = smartNoticeEntity.actionLink.label;
            if (actionLinkLabel == null) {
                statement.H(28);
            } else {
                statement.w(28, actionLinkLabel);
            }
        } else {
            statement.H(26);
            statement.H(27);
            statement.H(28);
        }
        ImageEmbed imageLightSmall = smartNoticeEntity.actionDetailImageLightSmall;
        if (imageLightSmall != null) {
            String imageLightSmallBlurHash = imageLightSmall.blurHash;
            if (imageLightSmallBlurHash == null) {
                statement.H(29);
            } else {
                statement.w(29, imageLightSmallBlurHash);
            }
            String imageLightSmallImageUrl = smartNoticeEntity.actionDetailImageLightSmall.imageUrl;
            if (imageLightSmallImageUrl == null) {
                statement.H(30);
            } else {
                statement.w(30, imageLightSmallImageUrl);
            }
        } else {
            statement.H(29);
            statement.H(30);
        }
        ImageEmbed imageLightMedium = smartNoticeEntity.actionDetailImageLightMedium;
        if (imageLightMedium != null) {
            String imageLightMediumBlurHash = imageLightMedium.blurHash;
            if (imageLightMediumBlurHash == null) {
                statement.H(31);
            } else {
                statement.w(31, imageLightMediumBlurHash);
            }
            String imageLightMediumImageUrl = smartNoticeEntity.actionDetailImageLightMedium.imageUrl;
            if (imageLightMediumImageUrl == null) {
                statement.H(32);
            } else {
                statement.w(32, imageLightMediumImageUrl);
            }
        } else {
            statement.H(31);
            statement.H(32);
        }
        ImageEmbed imageLightLarge = smartNoticeEntity.actionDetailImageLightLarge;
        if (imageLightLarge != null) {
            String imageLightLargeBlurHash = imageLightLarge.blurHash;
            if (imageLightLargeBlurHash == null) {
                statement.H(33);
            } else {
                statement.w(33, imageLightLargeBlurHash);
            }
            String imageLightLargeImageUrl = smartNoticeEntity.actionDetailImageLightLarge.imageUrl;
            if (imageLightLargeImageUrl == null) {
                statement.H(34);
            } else {
                statement.w(34, imageLightLargeImageUrl);
            }
        } else {
            statement.H(33);
            statement.H(34);
        }
        ImageEmbed imageDarkSmall = smartNoticeEntity.actionDetailImageDarkSmall;
        if (imageDarkSmall != null) {
            String imageDarkSmallBlurHash = imageDarkSmall.blurHash;
            if (imageDarkSmallBlurHash == null) {
                statement.H(35);
            } else {
                statement.w(35, imageDarkSmallBlurHash);
            }
            String imageDarkSmallImageUrl = smartNoticeEntity.actionDetailImageDarkSmall.imageUrl;
            if (imageDarkSmallImageUrl == null) {
                statement.H(36);
            } else {
                statement.w(36, imageDarkSmallImageUrl);
            }
        } else {
            statement.H(35);
            statement.H(36);
        }
        ImageEmbed imageDarkMedium = smartNoticeEntity.actionDetailImageDarkMedium;
        if (imageDarkMedium != null) {
            String imageDarkMediumBlurHash = imageDarkMedium.blurHash;
            if (imageDarkMediumBlurHash == null) {
                statement.H(37);
            } else {
                statement.w(37, imageDarkMediumBlurHash);
            }
            String imageDarkMediumImageUrl = smartNoticeEntity.actionDetailImageDarkMedium.imageUrl;
            if (imageDarkMediumImageUrl == null) {
                statement.H(38);
            } else {
                statement.w(38, imageDarkMediumImageUrl);
            }
        } else {
            statement.H(37);
            statement.H(38);
        }
        ImageEmbed imageDarkLarge = smartNoticeEntity.actionDetailImageDarkLarge;
        if (imageDarkLarge != null) {
            String imageDarkLargeBlurHash = imageDarkLarge.blurHash;
            if (imageDarkLargeBlurHash == null) {
                statement.H(39);
            } else {
                statement.w(39, imageDarkLargeBlurHash);
            }
            String imageDarkLargeImageUrl = smartNoticeEntity.actionDetailImageDarkLarge.imageUrl;
            if (imageDarkLargeImageUrl == null) {
                statement.H(40);
            } else {
                statement.w(40, imageDarkLargeImageUrl);
            }
        } else {
            statement.H(39);
            statement.H(40);
        }
        ActionLink primaryLink = smartNoticeEntity.actionDetailPrimary;
        if (primaryLink != null) {
            String primaryType = primaryLink.type;
            if (primaryType == null) {
                statement.H(41);
            } else {
                statement.w(41, primaryType);
            }
            String primaryUrl = smartNoticeEntity.actionDetailPrimary.url;
            if (primaryUrl == null) {
                statement.H(42);
            } else {
                statement.w(42, primaryUrl);
            }
            String primaryLabel = smartNoticeEntity.actionDetailPrimary.label;
            if (primaryLabel == null) {
                statement.H(43);
            } else {
                statement.w(43, primaryLabel);
            }
        } else {
            statement.H(41);
            statement.H(42);
            statement.H(43);
        }
        ActionLink secondaryLink = smartNoticeEntity.actionDetailSecondary;
        if (secondaryLink != null) {
            String secondaryType = secondaryLink.type;
            if (secondaryType == null) {
                statement.H(44);
            } else {
                statement.w(44, secondaryType);
            }
            String secondaryUrl = smartNoticeEntity.actionDetailSecondary.url;
            if (secondaryUrl == null) {
                statement.H(45);
            } else {
                statement.w(45, secondaryUrl);
            }
            String secondaryLabel = smartNoticeEntity.actionDetailSecondary.label;
            if (secondaryLabel == null) {
                statement.H(46);
            } else {
                statement.w(46, secondaryLabel);
            }
        } else {
            statement.H(44);
            statement.H(45);
            statement.H(46);
        }
        // The id is bound once more for the WHERE clause
        String whereId = smartNoticeEntity.id;
        if (whereId == null) {
            statement.H(47);
        } else {
            statement.w(47, whereId);
        }
    }
}
