/*
 * Holds a reusable Room statement that removes every VirtualDeliveryMethod row, because the WHERE
 * 1 condition matches each row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VirtualDeliveryMethodDeleteAll extends SharedSQLiteStatement {
    public VirtualDeliveryMethodDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM VirtualDeliveryMethod WHERE 1";
    }
}
