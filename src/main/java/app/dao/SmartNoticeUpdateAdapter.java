package app.dao;

import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeUpdateEntity;
import o1.i_2;
import o1.r_2;
import t1.f_2;

public final class SmartNoticeUpdateAdapter extends i_2 {
    public SmartNoticeUpdateAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `SmartNotice` SET `id` = ?,`title` = ?,`description` = ?,`displayPeriodStart` = ?,`displayPeriodEnd` = ?,`dismissible` = ?,`createdAt` = ?,`updatedAt` = ?,`iconAltText` = ?,`actionDetailImageAltText` = ?,`actionDetailBody` = ?,`icon_l_s_blurHash` = ?,`icon_l_s_imageUrl` = ?,`icon_l_m_blurHash` = ?,`icon_l_m_imageUrl` = ?,`icon_l_l_blurHash` = ?,`icon_l_l_imageUrl` = ?,`icon_d_s_blurHash` = ?,`icon_d_s_imageUrl` = ?,`icon_d_m_blurHash` = ?,`icon_d_m_imageUrl` = ?,`icon_d_l_blurHash` = ?,`icon_d_l_imageUrl` = ?,`actionLink_type` = ?,`actionLink_url` = ?,`actionLink_label` = ?,`image_l_s_blurHash` = ?,`image_l_s_imageUrl` = ?,`image_l_m_blurHash` = ?,`image_l_m_imageUrl` = ?,`image_l_l_blurHash` = ?,`image_l_l_imageUrl` = ?,`image_d_s_blurHash` = ?,`image_d_s_imageUrl` = ?,`image_d_m_blurHash` = ?,`image_d_m_imageUrl` = ?,`image_d_l_blurHash` = ?,`image_d_l_imageUrl` = ?,`applink_primary_type` = ?,`applink_primary_url` = ?,`applink_primary_label` = ?,`applink_secondary_type` = ?,`applink_secondary_url` = ?,`applink_secondary_label` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 statement, Object item) {
        SmartNoticeUpdateEntity smartNoticeUpdateEntity = (SmartNoticeUpdateEntity) item;
        String noticeId = smartNoticeUpdateEntity.noticeId;
        if (noticeId == null) {
            statement.H(1);
        } else {
            statement.w(1, noticeId);
        }
        String noticeTitle = smartNoticeUpdateEntity.noticeTitle;
        if (noticeTitle == null) {
            statement.H(2);
        } else {
            statement.w(2, noticeTitle);
        }
        String noticeDescription = smartNoticeUpdateEntity.noticeDescription;
        if (noticeDescription == null) {
            statement.H(3);
        } else {
            statement.w(3, noticeDescription);
        }
        statement.k0(4, smartNoticeUpdateEntity.displayPeriodStart);
        statement.k0(5, smartNoticeUpdateEntity.displayPeriodEnd);
        statement.k0(6, smartNoticeUpdateEntity.dismissible ? 1L : 0L);
        statement.k0(7, smartNoticeUpdateEntity.createdAt);
        statement.k0(8, smartNoticeUpdateEntity.updatedAt);
        String iconAltText = smartNoticeUpdateEntity.iconAltText;
        if (iconAltText == null) {
            statement.H(9);
        } else {
            statement.w(9, iconAltText);
        }
        String actionDetailImageAltText = smartNoticeUpdateEntity.actionDetailImageAltText;
        if (actionDetailImageAltText == null) {
            statement.H(10);
        } else {
            statement.w(10, actionDetailImageAltText);
        }
        String actionDetailBody = smartNoticeUpdateEntity.actionDetailBody;
        if (actionDetailBody == null) {
            statement.H(11);
        } else {
            statement.w(11, actionDetailBody);
        }
        ImageEmbed iconLightSmall = smartNoticeUpdateEntity.iconLightSmall;
        if (iconLightSmall != null) {
            String blurHash = iconLightSmall.blurHash;
            if (blurHash == null) {
                statement.H(12);
            } else {
                statement.w(12, blurHash);
            }
            String imageUrl = iconLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(13);
            } else {
                statement.w(13, imageUrl);
            }
        } else {
            statement.H(12);
            statement.H(13);
        }
        ImageEmbed iconLightMedium = smartNoticeUpdateEntity.iconLightMedium;
        if (iconLightMedium != null) {
            String blurHash = iconLightMedium.blurHash;
            if (blurHash == null) {
                statement.H(14);
            } else {
                statement.w(14, blurHash);
            }
            String imageUrl = iconLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(15);
            } else {
                statement.w(15, imageUrl);
            }
        } else {
            statement.H(14);
            statement.H(15);
        }
        ImageEmbed iconLightLarge = smartNoticeUpdateEntity.iconLightLarge;
        if (iconLightLarge != null) {
            String blurHash = iconLightLarge.blurHash;
            if (blurHash == null) {
                statement.H(16);
            } else {
                statement.w(16, blurHash);
            }
            String imageUrl = iconLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(17);
            } else {
                statement.w(17, imageUrl);
            }
        } else {
            statement.H(16);
            statement.H(17);
        }
        ImageEmbed iconDarkSmall = smartNoticeUpdateEntity.iconDarkSmall;
        if (iconDarkSmall != null) {
            String blurHash = iconDarkSmall.blurHash;
            if (blurHash == null) {
                statement.H(18);
            } else {
                statement.w(18, blurHash);
            }
            String imageUrl = iconDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(19);
            } else {
                statement.w(19, imageUrl);
            }
        } else {
            statement.H(18);
            statement.H(19);
        }
        ImageEmbed iconDarkMedium = smartNoticeUpdateEntity.iconDarkMedium;
        if (iconDarkMedium != null) {
            String blurHash = iconDarkMedium.blurHash;
            if (blurHash == null) {
                statement.H(20);
            } else {
                statement.w(20, blurHash);
            }
            String imageUrl = iconDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(21);
            } else {
                statement.w(21, imageUrl);
            }
        } else {
            statement.H(20);
            statement.H(21);
        }
        ImageEmbed iconDarkLarge = smartNoticeUpdateEntity.iconDarkLarge;
        if (iconDarkLarge != null) {
            String blurHash = iconDarkLarge.blurHash;
            if (blurHash == null) {
                statement.H(22);
            } else {
                statement.w(22, blurHash);
            }
            String imageUrl = iconDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(23);
            } else {
                statement.w(23, imageUrl);
            }
        } else {
            statement.H(22);
            statement.H(23);
        }
        ActionLink actionLink = smartNoticeUpdateEntity.actionLink;
        if (actionLink != null) {
            String type = actionLink.type;
            if (type == null) {
                statement.H(24);
            } else {
                statement.w(24, type);
            }
            String url = actionLink.url;
            if (url == null) {
                statement.H(25);
            } else {
                statement.w(25, url);
            }
            String label = actionLink.label;
            if (label == null) {
                statement.H(26);
            } else {
                statement.w(26, label);
            }
        } else {
            statement.H(24);
            statement.H(25);
            statement.H(26);
        }
        ImageEmbed actionDetailImageLightSmall = smartNoticeUpdateEntity.actionDetailImageLightSmall;
        if (actionDetailImageLightSmall != null) {
            String blurHash = actionDetailImageLightSmall.blurHash;
            if (blurHash == null) {
                statement.H(27);
            } else {
                statement.w(27, blurHash);
            }
            String imageUrl = actionDetailImageLightSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(28);
            } else {
                statement.w(28, imageUrl);
            }
        } else {
            statement.H(27);
            statement.H(28);
        }
        ImageEmbed actionDetailImageLightMedium = smartNoticeUpdateEntity.actionDetailImageLightMedium;
        if (actionDetailImageLightMedium != null) {
            String blurHash = actionDetailImageLightMedium.blurHash;
            if (blurHash == null) {
                statement.H(29);
            } else {
                statement.w(29, blurHash);
            }
            String imageUrl = actionDetailImageLightMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(30);
            } else {
                statement.w(30, imageUrl);
            }
        } else {
            statement.H(29);
            statement.H(30);
        }
        ImageEmbed actionDetailImageLightLarge = smartNoticeUpdateEntity.actionDetailImageLightLarge;
        if (actionDetailImageLightLarge != null) {
            String blurHash = actionDetailImageLightLarge.blurHash;
            if (blurHash == null) {
                statement.H(31);
            } else {
                statement.w(31, blurHash);
            }
            String imageUrl = actionDetailImageLightLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(32);
            } else {
                statement.w(32, imageUrl);
            }
        } else {
            statement.H(31);
            statement.H(32);
        }
        ImageEmbed actionDetailImageDarkSmall = smartNoticeUpdateEntity.actionDetailImageDarkSmall;
        if (actionDetailImageDarkSmall != null) {
            String blurHash = actionDetailImageDarkSmall.blurHash;
            if (blurHash == null) {
                statement.H(33);
            } else {
                statement.w(33, blurHash);
            }
            String imageUrl = actionDetailImageDarkSmall.imageUrl;
            if (imageUrl == null) {
                statement.H(34);
            } else {
                statement.w(34, imageUrl);
            }
        } else {
            statement.H(33);
            statement.H(34);
        }
        ImageEmbed actionDetailImageDarkMedium = smartNoticeUpdateEntity.actionDetailImageDarkMedium;
        if (actionDetailImageDarkMedium != null) {
            String blurHash = actionDetailImageDarkMedium.blurHash;
            if (blurHash == null) {
                statement.H(35);
            } else {
                statement.w(35, blurHash);
            }
            String imageUrl = actionDetailImageDarkMedium.imageUrl;
            if (imageUrl == null) {
                statement.H(36);
            } else {
                statement.w(36, imageUrl);
            }
        } else {
            statement.H(35);
            statement.H(36);
        }
        ImageEmbed actionDetailImageDarkLarge = smartNoticeUpdateEntity.actionDetailImageDarkLarge;
        if (actionDetailImageDarkLarge != null) {
            String blurHash = actionDetailImageDarkLarge.blurHash;
            if (blurHash == null) {
                statement.H(37);
            } else {
                statement.w(37, blurHash);
            }
            String imageUrl = actionDetailImageDarkLarge.imageUrl;
            if (imageUrl == null) {
                statement.H(38);
            } else {
                statement.w(38, imageUrl);
            }
        } else {
            statement.H(37);
            statement.H(38);
        }
        ActionLink actionDetailPrimary = smartNoticeUpdateEntity.actionDetailPrimary;
        if (actionDetailPrimary != null) {
            String type = actionDetailPrimary.type;
            if (type == null) {
                statement.H(39);
            } else {
                statement.w(39, type);
            }
            String url = actionDetailPrimary.url;
            if (url == null) {
                statement.H(40);
            } else {
                statement.w(40, url);
            }
            String label = actionDetailPrimary.label;
            if (label == null) {
                statement.H(41);
            } else {
                statement.w(41, label);
            }
        } else {
            statement.H(39);
            statement.H(40);
            statement.H(41);
        }
        ActionLink actionDetailSecondary = smartNoticeUpdateEntity.actionDetailSecondary;
        if (actionDetailSecondary != null) {
            String type = actionDetailSecondary.type;
            if (type == null) {
                statement.H(42);
            } else {
                statement.w(42, type);
            }
            String url = actionDetailSecondary.url;
            if (url == null) {
                statement.H(43);
            } else {
                statement.w(43, url);
            }
            String label = actionDetailSecondary.label;
            if (label == null) {
                statement.H(44);
            } else {
                statement.w(44, label);
            }
        } else {
            statement.H(42);
            statement.H(43);
            statement.H(44);
        }
        // argument of the WHERE `id` = ? clause
        String whereId = smartNoticeUpdateEntity.noticeId;
        if (whereId == null) {
            statement.H(45);
        } else {
            statement.w(45, whereId);
        }
    }
}
