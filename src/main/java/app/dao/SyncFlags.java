/*
 * Holds six AtomicBoolean flags, one each for overall grades, weighted average marks, grade point
 * averages, total credit points, unit attempts and teaching periods, all starting false.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncFlags implements Marker {
    private final AtomicBoolean overallGradesSynced = new AtomicBoolean(false);
    private final AtomicBoolean weightedAverageMarksSynced = new AtomicBoolean(false);
    private final AtomicBoolean gradePointAveragesSynced = new AtomicBoolean(false);
    private final AtomicBoolean totalCreditPointsSynced = new AtomicBoolean(false);
    private final AtomicBoolean unitAttemptsSynced = new AtomicBoolean(false);
    private final AtomicBoolean teachingPeriodsSynced = new AtomicBoolean(false);

    public SyncFlags() {
    }
}
