package app.dao;

import o1.r_2;
import o1.y_2;

public final class SmartNoticeDeleteDismissedOld extends y_2 {
    public SmartNoticeDeleteDismissedOld(r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM SmartNotice WHERE displayPeriodStart >= ? AND (displayPeriodEnd >= ? AND dismissed=0) AND displayPeriodEnd < (? - 365 * 24 * 60 * 60 * 1000) ";
    }
}
