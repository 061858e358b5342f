/*
 * Maps rows of the SmartNotice table to SmartNoticeEntity objects and back through Room, for
 * one-shot blocking reads, change-driven Flow reads and suspending writes. The four methods that
 * run SELECT * share one row mapping: look up each column index by name, turn integer flags into
 * booleans, read nullable text behind an isNull guard, and fold groups of columns into ImageEmbed
 * or ActionLink objects. The flows come from CoroutinesRoom.createFlow watching the SmartNotice
 * table, so each one re-runs its bound query after a write to that table. Writes go through
 * adapters and shared statements built once in the constructor, each inside a transaction that
 * commits only when its body returns. observeActiveNotices and observeNextNotice wrap the raw
 * entity flows in wrapper flows.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.ActionLink;
import app.entity.ImageEmbed;
import app.entity.SmartNoticeEntity;
import app.entity.SmartNoticeUpdateEntity;
import app.event.FSSmartCard;
import app.notice.SmartNotice;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor. The only state that changes lives in the
 * database itself and in the per-call queries and statements, which each method acquires and hands
 * back on its own.
 */
public final class NoticeDaoImpl implements SmartNoticeDao {
    /**
     * The database that every query, flow and write here runs against. The write callables call
     * beginTransaction, setTransactionSuccessful and endTransaction on it directly instead of
     * going through a helper, so those three calls must stay paired in each of them.
     */
    public final RoomDatabase db;
    /**
     * Called only from insertAll, which hands it the whole entity array inside one open
     * transaction.
     */
    public final SmartNoticeInsertAdapter insertAdapter;
    /**
     * Called only from insert. Its handle call receives the given SmartNoticeUpdateEntity, and the
     * count it returns becomes insert's result.
     */
    public final SmartNoticeUpdateAdapter updateAdapter;
    /**
     * Called only from update, despite its field name. Its handle call receives the given
     * SmartNoticeEntity, and the count it returns becomes update's result.
     */
    public final SmartNoticeUpdater deleteAdapter;
    /**
     * Shared statement used by deleteBefore. Each run binds the same cut-off time to its three
     * parameters and gives the statement back in a finally block.
     */
    public final SmartNoticeDeleteDismissedOld deleteBeforeQuery;
    /**
     * Shared statement used by clearAll. It takes no parameters and is acquired and released
     * around each run.
     */
    public final SmartNoticeDeleteAll clearQuery;

    /**
     * Builds each adapter and shared statement up front against the same database. Later writes
     * then reuse these objects instead of creating new ones on each call.
     */
    public NoticeDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new SmartNoticeInsertAdapter(db);
        this.updateAdapter = new SmartNoticeUpdateAdapter(db);
        this.deleteAdapter = new SmartNoticeUpdater(db);
        this.deleteBeforeQuery = new SmartNoticeDeleteDismissedOld(db);
        this.clearQuery = new SmartNoticeDeleteAll(db);
    }

    @Override // app.dao.SmartNoticeDao
    public final Flow<SmartNoticeEntity> observeSmartNotice(String noticeId) {
        // Acquires a pooled query with one argument slot. Unlike getSmartNotice, it is not
        // released after a run, because the flow executes the same bound query again on each table
        // change.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmartNotice WHERE id = ?", 1);
        // The id is bound once, when the flow is created. To watch a different notice, a caller
        // has to call this method again and collect the new flow.
        query.bindString(1, noticeId);
        // The false flag means each run is not wrapped in a transaction. The table array lists the
        // only table whose invalidation triggers a re-run. The anonymous Callable is the body
        // executed for every emission.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"SmartNotice"}, new Callable<SmartNoticeEntity>() {
            @Override // java.util.concurrent.Callable
            public SmartNoticeEntity call() {
                // Opens a fresh cursor for each emission on a Room executor rather than on the
                // collector's thread.
                Cursor cursor = DBUtil.query(NoticeDaoImpl.this.db, query, false);
                try {
                    // Indices are resolved by name on each run because SELECT * returns columns in
                    // table order. getColumnIndexOrThrow throws when a name is absent, so a column
                    // renamed in the table without a matching change here fails at this point
                    // instead of mapping the wrong values.
                    int colDismissed = CursorUtil.getColumnIndexOrThrow(cursor, "dismissed");
                    int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int colDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int colDisplayPeriodStart = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodStart");
                    int colDisplayPeriodEnd = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodEnd");
                    int colDismissible = CursorUtil.getColumnIndexOrThrow(cursor, "dismissible");
                    int colCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int colUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int colIconAltText = CursorUtil.getColumnIndexOrThrow(cursor, "iconAltText");
                    int colIconProvided = CursorUtil.getColumnIndexOrThrow(cursor, "iconProvided");
                    int colActionDetailImageAltText = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailImageAltText");
                    int colActionDetailBody = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailBody");
                    // From here the icon_* columns come in blurHash and imageUrl pairs, six pairs
                    // in all, and each pair feeds one ImageEmbed below. The image_* pairs further
                    // down follow the same layout.
                    int colIconLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_blurHash");
                    int colIconLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_imageUrl");
                    int colIconLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_blurHash");
                    int colIconLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_imageUrl");
                    int colIconLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_blurHash");
                    int colIconLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_imageUrl");
                    int colIconDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_blurHash");
                    int colIconDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_imageUrl");
                    int colIconDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_blurHash");
                    int colIconDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_imageUrl");
                    int colIconDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_blurHash");
                    int colIconDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_imageUrl");
                    // These three columns together form one ActionLink. The applink_primary_* and
                    // applink_secondary_* triples below are read and combined the same way.
                    int colActionLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_type");
                    int colActionLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_url");
                    int colActionLinkLabel = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_label");
                    int colImageLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_blurHash");
                    int colImageLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_imageUrl");
                    int colImageLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_blurHash");
                    int colImageLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_imageUrl");
                    int colImageLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_blurHash");
                    int colImageLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_imageUrl");
                    int colImageDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_blurHash");
                    int colImageDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_imageUrl");
                    int colImageDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_blurHash");
                    int colImageDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_imageUrl");
                    int colImageDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_blurHash");
                    int colImageDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_imageUrl");
                    int colPrimaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_type");
                    int colPrimaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_url");
                    int colPrimaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_label");
                    int colSecondaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_type");
                    int colSecondaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_url");
                    int colSecondaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_label");
                    // Stays null when the cursor is empty. That null is what the flow emits for an
                    // id with no row.
                    SmartNoticeEntity smartNoticeEntity = null;
                    // Only the first row is read. Any further rows the cursor holds are ignored.
                    if (cursor.moveToFirst()) {
                        // Flags are stored as integers, and any non-zero value counts as true. So
                        // 0 gives false, while 1 or 2 both give true.
                        boolean dismissed = cursor.getInt(colDismissed) != 0;
                        // The isNull guard maps SQL NULL to Java null explicitly, instead of
                        // depending on what getString returns for a null column.
                        String id = cursor.isNull(colId) ? null : cursor.getString(colId);
                        String title = cursor.isNull(colTitle) ? null : cursor.getString(colTitle);
                        String description = cursor.isNull(colDescription) ? null : cursor.getString(colDescription);
                        // The period bounds and the two timestamps are read with getLong and no
                        // isNull guard, because the entity takes them as primitive longs.
                        long displayPeriodStart = cursor.getLong(colDisplayPeriodStart);
                        long displayPeriodEnd = cursor.getLong(colDisplayPeriodEnd);
                        boolean dismissible = cursor.getInt(colDismissible) != 0;
                        long createdAt = cursor.getLong(colCreatedAt);
                        long updatedAt = cursor.getLong(colUpdatedAt);
                        String iconAltText = cursor.isNull(colIconAltText) ? null : cursor.getString(colIconAltText);
                        boolean iconProvided = cursor.getInt(colIconProvided) != 0;
                        String actionDetailImageAltText = cursor.isNull(colActionDetailImageAltText) ? null : cursor.getString(colActionDetailImageAltText);
                        String actionDetailBody = cursor.isNull(colActionDetailBody) ? null : cursor.getString(colActionDetailBody);
                        // An ImageEmbed is built unless both of its columns are NULL, and any
                        // missing part is passed as null. For example, blurHash NULL with imageUrl
                        // set gives ImageEmbed(null, url), while both NULL leaves the entity field
                        // itself null. The other eleven ImageEmbed lines follow the same rule.
                        ImageEmbed iconLightSmall = (cursor.isNull(colIconLsBlurHash) && cursor.isNull(colIconLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLsBlurHash) ? null : cursor.getString(colIconLsBlurHash), cursor.isNull(colIconLsImageUrl) ? null : cursor.getString(colIconLsImageUrl));
                        ImageEmbed iconLightMedium = (cursor.isNull(colIconLmBlurHash) && cursor.isNull(colIconLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLmBlurHash) ? null : cursor.getString(colIconLmBlurHash), cursor.isNull(colIconLmImageUrl) ? null : cursor.getString(colIconLmImageUrl));
                        ImageEmbed iconLightLarge = (cursor.isNull(colIconLlBlurHash) && cursor.isNull(colIconLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLlBlurHash) ? null : cursor.getString(colIconLlBlurHash), cursor.isNull(colIconLlImageUrl) ? null : cursor.getString(colIconLlImageUrl));
                        ImageEmbed iconDarkSmall = (cursor.isNull(colIconDsBlurHash) && cursor.isNull(colIconDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDsBlurHash) ? null : cursor.getString(colIconDsBlurHash), cursor.isNull(colIconDsImageUrl) ? null : cursor.getString(colIconDsImageUrl));
                        ImageEmbed iconDarkMedium = (cursor.isNull(colIconDmBlurHash) && cursor.isNull(colIconDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDmBlurHash) ? null : cursor.getString(colIconDmBlurHash), cursor.isNull(colIconDmImageUrl) ? null : cursor.getString(colIconDmImageUrl));
                        ImageEmbed iconDarkLarge = (cursor.isNull(colIconDlBlurHash) && cursor.isNull(colIconDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDlBlurHash) ? null : cursor.getString(colIconDlBlurHash), cursor.isNull(colIconDlImageUrl) ? null : cursor.getString(colIconDlImageUrl));
                        // An ActionLink is null only when type, url and label are all NULL. A row
                        // that stores only a label still yields ActionLink(null, null, label), so
                        // readers must check each part separately.
                        ActionLink actionLink = (cursor.isNull(colActionLinkType) && cursor.isNull(colActionLinkUrl) && cursor.isNull(colActionLinkLabel)) ? null : new ActionLink(cursor.isNull(colActionLinkType) ? null : cursor.getString(colActionLinkType), cursor.isNull(colActionLinkUrl) ? null : cursor.getString(colActionLinkUrl), cursor.isNull(colActionLinkLabel) ? null : cursor.getString(colActionLinkLabel));
                        ImageEmbed imageLightSmall = (cursor.isNull(colImageLsBlurHash) && cursor.isNull(colImageLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLsBlurHash) ? null : cursor.getString(colImageLsBlurHash), cursor.isNull(colImageLsImageUrl) ? null : cursor.getString(colImageLsImageUrl));
                        ImageEmbed imageLightMedium = (cursor.isNull(colImageLmBlurHash) && cursor.isNull(colImageLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLmBlurHash) ? null : cursor.getString(colImageLmBlurHash), cursor.isNull(colImageLmImageUrl) ? null : cursor.getString(colImageLmImageUrl));
                        ImageEmbed imageLightLarge = (cursor.isNull(colImageLlBlurHash) && cursor.isNull(colImageLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLlBlurHash) ? null : cursor.getString(colImageLlBlurHash), cursor.isNull(colImageLlImageUrl) ? null : cursor.getString(colImageLlImageUrl));
                        ImageEmbed imageDarkSmall = (cursor.isNull(colImageDsBlurHash) && cursor.isNull(colImageDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDsBlurHash) ? null : cursor.getString(colImageDsBlurHash), cursor.isNull(colImageDsImageUrl) ? null : cursor.getString(colImageDsImageUrl));
                        ImageEmbed imageDarkMedium = (cursor.isNull(colImageDmBlurHash) && cursor.isNull(colImageDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDmBlurHash) ? null : cursor.getString(colImageDmBlurHash), cursor.isNull(colImageDmImageUrl) ? null : cursor.getString(colImageDmImageUrl));
                        ImageEmbed imageDarkLarge = (cursor.isNull(colImageDlBlurHash) && cursor.isNull(colImageDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDlBlurHash) ? null : cursor.getString(colImageDlBlurHash), cursor.isNull(colImageDlImageUrl) ? null : cursor.getString(colImageDlImageUrl));
                        ActionLink applinkPrimary = (cursor.isNull(colPrimaryType) && cursor.isNull(colPrimaryUrl) && cursor.isNull(colPrimaryLabel)) ? null : new ActionLink(cursor.isNull(colPrimaryType) ? null : cursor.getString(colPrimaryType), cursor.isNull(colPrimaryUrl) ? null : cursor.getString(colPrimaryUrl), cursor.isNull(colPrimaryLabel) ? null : cursor.getString(colPrimaryLabel));
                        ActionLink applinkSecondary = (cursor.isNull(colSecondaryType) && cursor.isNull(colSecondaryUrl) && cursor.isNull(colSecondaryLabel)) ? null : new ActionLink(cursor.isNull(colSecondaryType) ? null : cursor.getString(colSecondaryType), cursor.isNull(colSecondaryUrl) ? null : cursor.getString(colSecondaryUrl), cursor.isNull(colSecondaryLabel) ? null : cursor.getString(colSecondaryLabel));
                        // The argument order differs from the order of the reads above. actionLink
                        // sits between the icon and image variants, actionDetailImageAltText
                        // follows it, and actionDetailBody comes after the six image variants. Any
                        // reordering of the entity constructor must be mirrored here and in the
                        // three other copies of this call.
                        smartNoticeEntity = new SmartNoticeEntity(dismissed, id, title, description, displayPeriodStart, displayPeriodEnd, dismissible, createdAt, updatedAt, iconAltText, iconProvided, iconLightSmall, iconLightMedium, iconLightLarge, iconDarkSmall, iconDarkMedium, iconDarkLarge, actionLink, actionDetailImageAltText, imageLightSmall, imageLightMedium, imageLightLarge, imageDarkSmall, imageDarkMedium, imageDarkLarge, actionDetailBody, applinkPrimary, applinkSecondary);
                    }
                    // A null result is emitted as it is, so collectors have to handle an absent
                    // notice.
                    return smartNoticeEntity;
                } finally {
                    // Closing the cursor in finally releases it even when mapping throws. The
                    // query itself stays alive for later runs of the flow.
                    cursor.close();
                }
            }

            // The query is released once the flow's callable is collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.dao.SmartNoticeDao
    public final SmartNoticeEntity getSmartNotice(String noticeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmartNotice WHERE id = ?", 1);
        // A null id is bound as SQL NULL. Since id = NULL is never true in SQL, the query then
        // matches no row and the method returns null.
        if (noticeId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, noticeId);
        }
        // Room's guard against calling this blocking read from inside a suspending transaction. It
        // throws instead of running the query in that case.
        this.db.assertNotSuspendingTransaction();
        SmartNoticeEntity smartNoticeEntity = null;
        // The query runs right away on the calling thread. All mapping happens before the cursor
        // is closed in finally.
        Cursor cursor = DBUtil.query(this.db, query, false);
        try {
            // The same name-based index lookup as in the flows, done just once here because the
            // query runs once.
            int colDismissed = CursorUtil.getColumnIndexOrThrow(cursor, "dismissed");
            int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int colDisplayPeriodStart = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodStart");
            int colDisplayPeriodEnd = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodEnd");
            int colDismissible = CursorUtil.getColumnIndexOrThrow(cursor, "dismissible");
            int colCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int colUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int colIconAltText = CursorUtil.getColumnIndexOrThrow(cursor, "iconAltText");
            int colIconProvided = CursorUtil.getColumnIndexOrThrow(cursor, "iconProvided");
            int colActionDetailImageAltText = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailImageAltText");
            int colActionDetailBody = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailBody");
            int colIconLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_blurHash");
            int colIconLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_imageUrl");
            int colIconLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_blurHash");
            int colIconLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_imageUrl");
            int colIconLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_blurHash");
            int colIconLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_imageUrl");
            int colIconDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_blurHash");
            int colIconDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_imageUrl");
            int colIconDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_blurHash");
            int colIconDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_imageUrl");
            int colIconDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_blurHash");
            int colIconDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_imageUrl");
            int colActionLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_type");
            int colActionLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_url");
            int colActionLinkLabel = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_label");
            int colImageLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_blurHash");
            int colImageLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_imageUrl");
            int colImageLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_blurHash");
            int colImageLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_imageUrl");
            int colImageLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_blurHash");
            int colImageLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_imageUrl");
            int colImageDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_blurHash");
            int colImageDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_imageUrl");
            int colImageDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_blurHash");
            int colImageDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_imageUrl");
            int colImageDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_blurHash");
            int colImageDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_imageUrl");
            int colPrimaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_type");
            int colPrimaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_url");
            int colPrimaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_label");
            int colSecondaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_type");
            int colSecondaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_url");
            int colSecondaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_label");
            // Only the first row is mapped, so at most one entity comes back. The field mapping
            // below repeats the flow versions line for line, and the copies must change together.
            if (cursor.moveToFirst()) {
                boolean dismissed = cursor.getInt(colDismissed) != 0;
                String id = cursor.isNull(colId) ? null : cursor.getString(colId);
                String title = cursor.isNull(colTitle) ? null : cursor.getString(colTitle);
                String description = cursor.isNull(colDescription) ? null : cursor.getString(colDescription);
                long displayPeriodStart = cursor.getLong(colDisplayPeriodStart);
                long displayPeriodEnd = cursor.getLong(colDisplayPeriodEnd);
                boolean dismissible = cursor.getInt(colDismissible) != 0;
                long createdAt = cursor.getLong(colCreatedAt);
                long updatedAt = cursor.getLong(colUpdatedAt);
                String iconAltText = cursor.isNull(colIconAltText) ? null : cursor.getString(colIconAltText);
                boolean iconProvided = cursor.getInt(colIconProvided) != 0;
                String actionDetailImageAltText = cursor.isNull(colActionDetailImageAltText) ? null : cursor.getString(colActionDetailImageAltText);
                String actionDetailBody = cursor.isNull(colActionDetailBody) ? null : cursor.getString(colActionDetailBody);
                ImageEmbed iconLightSmall = (cursor.isNull(colIconLsBlurHash) && cursor.isNull(colIconLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLsBlurHash) ? null : cursor.getString(colIconLsBlurHash), cursor.isNull(colIconLsImageUrl) ? null : cursor.getString(colIconLsImageUrl));
                ImageEmbed iconLightMedium = (cursor.isNull(colIconLmBlurHash) && cursor.isNull(colIconLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLmBlurHash) ? null : cursor.getString(colIconLmBlurHash), cursor.isNull(colIconLmImageUrl) ? null : cursor.getString(colIconLmImageUrl));
                ImageEmbed iconLightLarge = (cursor.isNull(colIconLlBlurHash) && cursor.isNull(colIconLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLlBlurHash) ? null : cursor.getString(colIconLlBlurHash), cursor.isNull(colIconLlImageUrl) ? null : cursor.getString(colIconLlImageUrl));
                ImageEmbed iconDarkSmall = (cursor.isNull(colIconDsBlurHash) && cursor.isNull(colIconDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDsBlurHash) ? null : cursor.getString(colIconDsBlurHash), cursor.isNull(colIconDsImageUrl) ? null : cursor.getString(colIconDsImageUrl));
                ImageEmbed iconDarkMedium = (cursor.isNull(colIconDmBlurHash) && cursor.isNull(colIconDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDmBlurHash) ? null : cursor.getString(colIconDmBlurHash), cursor.isNull(colIconDmImageUrl) ? null : cursor.getString(colIconDmImageUrl));
                ImageEmbed iconDarkLarge = (cursor.isNull(colIconDlBlurHash) && cursor.isNull(colIconDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDlBlurHash) ? null : cursor.getString(colIconDlBlurHash), cursor.isNull(colIconDlImageUrl) ? null : cursor.getString(colIconDlImageUrl));
                ActionLink actionLink = (cursor.isNull(colActionLinkType) && cursor.isNull(colActionLinkUrl) && cursor.isNull(colActionLinkLabel)) ? null : new ActionLink(cursor.isNull(colActionLinkType) ? null : cursor.getString(colActionLinkType), cursor.isNull(colActionLinkUrl) ? null : cursor.getString(colActionLinkUrl), cursor.isNull(colActionLinkLabel) ? null : cursor.getString(colActionLinkLabel));
                ImageEmbed imageLightSmall = (cursor.isNull(colImageLsBlurHash) && cursor.isNull(colImageLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLsBlurHash) ? null : cursor.getString(colImageLsBlurHash), cursor.isNull(colImageLsImageUrl) ? null : cursor.getString(colImageLsImageUrl));
                ImageEmbed imageLightMedium = (cursor.isNull(colImageLmBlurHash) && cursor.isNull(colImageLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLmBlurHash) ? null : cursor.getString(colImageLmBlurHash), cursor.isNull(colImageLmImageUrl) ? null : cursor.getString(colImageLmImageUrl));
                ImageEmbed imageLightLarge = (cursor.isNull(colImageLlBlurHash) && cursor.isNull(colImageLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLlBlurHash) ? null : cursor.getString(colImageLlBlurHash), cursor.isNull(colImageLlImageUrl) ? null : cursor.getString(colImageLlImageUrl));
                ImageEmbed imageDarkSmall = (cursor.isNull(colImageDsBlurHash) && cursor.isNull(colImageDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDsBlurHash) ? null : cursor.getString(colImageDsBlurHash), cursor.isNull(colImageDsImageUrl) ? null : cursor.getString(colImageDsImageUrl));
                ImageEmbed imageDarkMedium = (cursor.isNull(colImageDmBlurHash) && cursor.isNull(colImageDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDmBlurHash) ? null : cursor.getString(colImageDmBlurHash), cursor.isNull(colImageDmImageUrl) ? null : cursor.getString(colImageDmImageUrl));
                ImageEmbed imageDarkLarge = (cursor.isNull(colImageDlBlurHash) && cursor.isNull(colImageDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDlBlurHash) ? null : cursor.getString(colImageDlBlurHash), cursor.isNull(colImageDlImageUrl) ? null : cursor.getString(colImageDlImageUrl));
                ActionLink applinkPrimary = (cursor.isNull(colPrimaryType) && cursor.isNull(colPrimaryUrl) && cursor.isNull(colPrimaryLabel)) ? null : new ActionLink(cursor.isNull(colPrimaryType) ? null : cursor.getString(colPrimaryType), cursor.isNull(colPrimaryUrl) ? null : cursor.getString(colPrimaryUrl), cursor.isNull(colPrimaryLabel) ? null : cursor.getString(colPrimaryLabel));
                ActionLink applinkSecondary = (cursor.isNull(colSecondaryType) && cursor.isNull(colSecondaryUrl) && cursor.isNull(colSecondaryLabel)) ? null : new ActionLink(cursor.isNull(colSecondaryType) ? null : cursor.getString(colSecondaryType), cursor.isNull(colSecondaryUrl) ? null : cursor.getString(colSecondaryUrl), cursor.isNull(colSecondaryLabel) ? null : cursor.getString(colSecondaryLabel));
                smartNoticeEntity = new SmartNoticeEntity(dismissed, id, title, description, displayPeriodStart, displayPeriodEnd, dismissible, createdAt, updatedAt, iconAltText, iconProvided, iconLightSmall, iconLightMedium, iconLightLarge, iconDarkSmall, iconDarkMedium, iconDarkLarge, actionLink, actionDetailImageAltText, imageLightSmall, imageLightMedium, imageLightLarge, imageDarkSmall, imageDarkMedium, imageDarkLarge, actionDetailBody, applinkPrimary, applinkSecondary);
            }
            // Null when no row matched, which includes every call with a null id.
            return smartNoticeEntity;
        } finally {
            // This path owns the query for a single run, so the cursor is closed and the query
            // returned to the pool in the same finally, even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.SmartNoticeDao
    public final Flow<List<SmartNotice>> observeActiveNotices(long time) {
        // The window is inclusive at both ends here, because observeStartedBefore is used rather
        // than observeActive.
        Flow<List<SmartNoticeEntity>> entities = observeStartedBefore(time);
        // AllSmartNoticesFlow turns each emitted entity list into the returned stream. The cast
        // through the raw Flow type only changes the static type, so nothing at runtime checks
        // what the wrapper actually emits.
        return (Flow<List<SmartNotice>>) (Flow) new AllSmartNoticesFlow(entities);
    }

    @Override // app.dao.SmartNoticeDao
    public final Flow<SmartNotice> observeNextNotice(long time) {
        // This uses observeActive's half-open window. With displayPeriodEnd 200 and time 200, the
        // notice is absent here but still present in observeActiveNotices.
        Flow<SmartNoticeEntity> entity = observeActive(time);
        // CurrentSmartNoticeFlow receives each entity observeActive emits, including null when
        // nothing is active, and produces the returned stream from it.
        return new CurrentSmartNoticeFlow(entity);
    }

    /**
     * Emits one row that is not dismissed and whose display period contains time, or null when
     * there is none. The time is fixed when the flow is created, so the result changes only after
     * table writes, not as the clock passes a period end.
     */
    public final Flow<SmartNoticeEntity> observeActive(long time) {
        // The start bound is inclusive and the end bound exclusive. With displayPeriodStart 100
        // and displayPeriodEnd 200, times 100 and 199 match but 200 does not. There is no ORDER
        // BY, so when several rows match, the first one SQLite returns is the one emitted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmartNotice WHERE dismissed = 0 AND ? >= displayPeriodStart  AND ? < displayPeriodEnd", 2);
        // Placeholder 1 is compared with displayPeriodStart and placeholder 2 with
        // displayPeriodEnd. Both receive the same instant.
        query.bindLong(1, time);
        query.bindLong(2, time);
        // The same change-driven setup as observeSmartNotice: each run is outside a transaction,
        // and any write to the SmartNotice table triggers a re-run.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"SmartNotice"}, new Callable<SmartNoticeEntity>() {
            @Override // java.util.concurrent.Callable
            public SmartNoticeEntity call() {
                // A new cursor is opened for each emission. It is closed in finally, while the
                // bound query is kept for the next run.
                Cursor cursor = DBUtil.query(NoticeDaoImpl.this.db, query, false);
                try {
                    // Indices are looked up by name on each run, as in the other readers. A
                    // missing column throws here before any row is read.
                    int colDismissed = CursorUtil.getColumnIndexOrThrow(cursor, "dismissed");
                    int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int colDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int colDisplayPeriodStart = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodStart");
                    int colDisplayPeriodEnd = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodEnd");
                    int colDismissible = CursorUtil.getColumnIndexOrThrow(cursor, "dismissible");
                    int colCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int colUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int colIconAltText = CursorUtil.getColumnIndexOrThrow(cursor, "iconAltText");
                    int colIconProvided = CursorUtil.getColumnIndexOrThrow(cursor, "iconProvided");
                    int colActionDetailImageAltText = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailImageAltText");
                    int colActionDetailBody = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailBody");
                    int colIconLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_blurHash");
                    int colIconLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_imageUrl");
                    int colIconLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_blurHash");
                    int colIconLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_imageUrl");
                    int colIconLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_blurHash");
                    int colIconLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_imageUrl");
                    int colIconDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_blurHash");
                    int colIconDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_imageUrl");
                    int colIconDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_blurHash");
                    int colIconDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_imageUrl");
                    int colIconDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_blurHash");
                    int colIconDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_imageUrl");
                    int colActionLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_type");
                    int colActionLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_url");
                    int colActionLinkLabel = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_label");
                    int colImageLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_blurHash");
                    int colImageLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_imageUrl");
                    int colImageLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_blurHash");
                    int colImageLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_imageUrl");
                    int colImageLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_blurHash");
                    int colImageLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_imageUrl");
                    int colImageDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_blurHash");
                    int colImageDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_imageUrl");
                    int colImageDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_blurHash");
                    int colImageDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_imageUrl");
                    int colImageDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_blurHash");
                    int colImageDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_imageUrl");
                    int colPrimaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_type");
                    int colPrimaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_url");
                    int colPrimaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_label");
                    int colSecondaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_type");
                    int colSecondaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_url");
                    int colSecondaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_label");
                    // Stays null when no row is active at the bound time.
                    SmartNoticeEntity smartNoticeEntity = null;
                    // Only the first matching row becomes an entity. Any other active rows are
                    // skipped.
                    if (cursor.moveToFirst()) {
                        boolean dismissed = cursor.getInt(colDismissed) != 0;
                        String id = cursor.isNull(colId) ? null : cursor.getString(colId);
                        String title = cursor.isNull(colTitle) ? null : cursor.getString(colTitle);
                        String description = cursor.isNull(colDescription) ? null : cursor.getString(colDescription);
                        long displayPeriodStart = cursor.getLong(colDisplayPeriodStart);
                        long displayPeriodEnd = cursor.getLong(colDisplayPeriodEnd);
                        boolean dismissible = cursor.getInt(colDismissible) != 0;
                        long createdAt = cursor.getLong(colCreatedAt);
                        long updatedAt = cursor.getLong(colUpdatedAt);
                        String iconAltText = cursor.isNull(colIconAltText) ? null : cursor.getString(colIconAltText);
                        boolean iconProvided = cursor.getInt(colIconProvided) != 0;
                        String actionDetailImageAltText = cursor.isNull(colActionDetailImageAltText) ? null : cursor.getString(colActionDetailImageAltText);
                        String actionDetailBody = cursor.isNull(colActionDetailBody) ? null : cursor.getString(colActionDetailBody);
                        ImageEmbed iconLightSmall = (cursor.isNull(colIconLsBlurHash) && cursor.isNull(colIconLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLsBlurHash) ? null : cursor.getString(colIconLsBlurHash), cursor.isNull(colIconLsImageUrl) ? null : cursor.getString(colIconLsImageUrl));
                        ImageEmbed iconLightMedium = (cursor.isNull(colIconLmBlurHash) && cursor.isNull(colIconLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLmBlurHash) ? null : cursor.getString(colIconLmBlurHash), cursor.isNull(colIconLmImageUrl) ? null : cursor.getString(colIconLmImageUrl));
                        ImageEmbed iconLightLarge = (cursor.isNull(colIconLlBlurHash) && cursor.isNull(colIconLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLlBlurHash) ? null : cursor.getString(colIconLlBlurHash), cursor.isNull(colIconLlImageUrl) ? null : cursor.getString(colIconLlImageUrl));
                        ImageEmbed iconDarkSmall = (cursor.isNull(colIconDsBlurHash) && cursor.isNull(colIconDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDsBlurHash) ? null : cursor.getString(colIconDsBlurHash), cursor.isNull(colIconDsImageUrl) ? null : cursor.getString(colIconDsImageUrl));
                        ImageEmbed iconDarkMedium = (cursor.isNull(colIconDmBlurHash) && cursor.isNull(colIconDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDmBlurHash) ? null : cursor.getString(colIconDmBlurHash), cursor.isNull(colIconDmImageUrl) ? null : cursor.getString(colIconDmImageUrl));
                        ImageEmbed iconDarkLarge = (cursor.isNull(colIconDlBlurHash) && cursor.isNull(colIconDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDlBlurHash) ? null : cursor.getString(colIconDlBlurHash), cursor.isNull(colIconDlImageUrl) ? null : cursor.getString(colIconDlImageUrl));
                        ActionLink actionLink = (cursor.isNull(colActionLinkType) && cursor.isNull(colActionLinkUrl) && cursor.isNull(colActionLinkLabel)) ? null : new ActionLink(cursor.isNull(colActionLinkType) ? null : cursor.getString(colActionLinkType), cursor.isNull(colActionLinkUrl) ? null : cursor.getString(colActionLinkUrl), cursor.isNull(colActionLinkLabel) ? null : cursor.getString(colActionLinkLabel));
                        ImageEmbed imageLightSmall = (cursor.isNull(colImageLsBlurHash) && cursor.isNull(colImageLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLsBlurHash) ? null : cursor.getString(colImageLsBlurHash), cursor.isNull(colImageLsImageUrl) ? null : cursor.getString(colImageLsImageUrl));
                        ImageEmbed imageLightMedium = (cursor.isNull(colImageLmBlurHash) && cursor.isNull(colImageLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLmBlurHash) ? null : cursor.getString(colImageLmBlurHash), cursor.isNull(colImageLmImageUrl) ? null : cursor.getString(colImageLmImageUrl));
                        ImageEmbed imageLightLarge = (cursor.isNull(colImageLlBlurHash) && cursor.isNull(colImageLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLlBlurHash) ? null : cursor.getString(colImageLlBlurHash), cursor.isNull(colImageLlImageUrl) ? null : cursor.getString(colImageLlImageUrl));
                        ImageEmbed imageDarkSmall = (cursor.isNull(colImageDsBlurHash) && cursor.isNull(colImageDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDsBlurHash) ? null : cursor.getString(colImageDsBlurHash), cursor.isNull(colImageDsImageUrl) ? null : cursor.getString(colImageDsImageUrl));
                        ImageEmbed imageDarkMedium = (cursor.isNull(colImageDmBlurHash) && cursor.isNull(colImageDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDmBlurHash) ? null : cursor.getString(colImageDmBlurHash), cursor.isNull(colImageDmImageUrl) ? null : cursor.getString(colImageDmImageUrl));
                        ImageEmbed imageDarkLarge = (cursor.isNull(colImageDlBlurHash) && cursor.isNull(colImageDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDlBlurHash) ? null : cursor.getString(colImageDlBlurHash), cursor.isNull(colImageDlImageUrl) ? null : cursor.getString(colImageDlImageUrl));
                        ActionLink applinkPrimary = (cursor.isNull(colPrimaryType) && cursor.isNull(colPrimaryUrl) && cursor.isNull(colPrimaryLabel)) ? null : new ActionLink(cursor.isNull(colPrimaryType) ? null : cursor.getString(colPrimaryType), cursor.isNull(colPrimaryUrl) ? null : cursor.getString(colPrimaryUrl), cursor.isNull(colPrimaryLabel) ? null : cursor.getString(colPrimaryLabel));
                        ActionLink applinkSecondary = (cursor.isNull(colSecondaryType) && cursor.isNull(colSecondaryUrl) && cursor.isNull(colSecondaryLabel)) ? null : new ActionLink(cursor.isNull(colSecondaryType) ? null : cursor.getString(colSecondaryType), cursor.isNull(colSecondaryUrl) ? null : cursor.getString(colSecondaryUrl), cursor.isNull(colSecondaryLabel) ? null : cursor.getString(colSecondaryLabel));
                        // The constructor order must match the other three readers, because all of
                        // them build SmartNoticeEntity from the same column set.
                        smartNoticeEntity = new SmartNoticeEntity(dismissed, id, title, description, displayPeriodStart, displayPeriodEnd, dismissible, createdAt, updatedAt, iconAltText, iconProvided, iconLightSmall, iconLightMedium, iconLightLarge, iconDarkSmall, iconDarkMedium, iconDarkLarge, actionLink, actionDetailImageAltText, imageLightSmall, imageLightMedium, imageLightLarge, imageDarkSmall, imageDarkMedium, imageDarkLarge, actionDetailBody, applinkPrimary, applinkSecondary);
                    }
                    // Null when no notice is active at the bound time. CurrentSmartNoticeFlow then
                    // receives that null.
                    return smartNoticeEntity;
                } finally {
                    // The cursor is freed after each run even when mapping throws.
                    cursor.close();
                }
            }

            // The query is released once the flow's callable is collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits every row that is not dismissed and whose display period contains time, with both
     * bounds inclusive. When nothing matches, it emits an empty list rather than null.
     */
    public final Flow<List<SmartNoticeEntity>> observeStartedBefore(long time) {
        // With displayPeriodStart 100 and displayPeriodEnd 200, times 100, 150 and 200 all match,
        // while 99 and 201 do not. At time 200 this list therefore holds a row that observeActive
        // skips.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmartNotice WHERE displayPeriodStart <= ? AND displayPeriodEnd >= ? AND dismissed = 0", 2);
        // Placeholder 1 is compared with displayPeriodStart and placeholder 2 with
        // displayPeriodEnd. Both take the same instant, fixed for the life of the flow.
        query.bindLong(1, time);
        query.bindLong(2, time);
        // Re-runs after each write to the SmartNotice table, always with the time bound at
        // creation, and emits a whole new list each time.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"SmartNotice"}, new Callable<List<SmartNoticeEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<SmartNoticeEntity> call() {
                // Each emission starts from a fresh cursor on a Room executor rather than on the
                // collector's thread.
                Cursor cursor = DBUtil.query(NoticeDaoImpl.this.db, query, false);
                try {
                    // The lookup runs once per emission, not once per row. The loop below reuses
                    // these indices for every row.
                    int colDismissed = CursorUtil.getColumnIndexOrThrow(cursor, "dismissed");
                    int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int colDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int colDisplayPeriodStart = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodStart");
                    int colDisplayPeriodEnd = CursorUtil.getColumnIndexOrThrow(cursor, "displayPeriodEnd");
                    int colDismissible = CursorUtil.getColumnIndexOrThrow(cursor, "dismissible");
                    int colCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int colUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int colIconAltText = CursorUtil.getColumnIndexOrThrow(cursor, "iconAltText");
                    int colIconProvided = CursorUtil.getColumnIndexOrThrow(cursor, "iconProvided");
                    int colActionDetailImageAltText = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailImageAltText");
                    int colActionDetailBody = CursorUtil.getColumnIndexOrThrow(cursor, "actionDetailBody");
                    int colIconLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_blurHash");
                    int colIconLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_s_imageUrl");
                    int colIconLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_blurHash");
                    int colIconLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_m_imageUrl");
                    int colIconLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_blurHash");
                    int colIconLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_l_l_imageUrl");
                    int colIconDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_blurHash");
                    int colIconDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_s_imageUrl");
                    int colIconDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_blurHash");
                    int colIconDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_m_imageUrl");
                    int colIconDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_blurHash");
                    int colIconDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_d_l_imageUrl");
                    int colActionLinkType = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_type");
                    int colActionLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_url");
                    int colActionLinkLabel = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink_label");
                    int colImageLsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_blurHash");
                    int colImageLsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_s_imageUrl");
                    int colImageLmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_blurHash");
                    int colImageLmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_m_imageUrl");
                    int colImageLlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_blurHash");
                    int colImageLlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_l_l_imageUrl");
                    int colImageDsBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_blurHash");
                    int colImageDsImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_s_imageUrl");
                    int colImageDmBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_blurHash");
                    int colImageDmImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_m_imageUrl");
                    int colImageDlBlurHash = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_blurHash");
                    int colImageDlImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_d_l_imageUrl");
                    int colPrimaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_type");
                    int colPrimaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_url");
                    int colPrimaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_primary_label");
                    int colSecondaryType = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_type");
                    int colSecondaryUrl = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_url");
                    int colSecondaryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "applink_secondary_label");
                    // The list is sized from getCount so it does not need to grow. A count of 0
                    // still yields an empty list that is returned.
                    ArrayList<SmartNoticeEntity> list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once.
                    // Rows arrive in whatever order SQLite returns them, since the query has no
                    // ORDER BY.
                    while (cursor.moveToNext()) {
                        // Each row is decoded with the same flag, null and embedded-object rules
                        // as the single-row readers.
                        boolean dismissed = cursor.getInt(colDismissed) != 0;
                        String id = cursor.isNull(colId) ? null : cursor.getString(colId);
                        String title = cursor.isNull(colTitle) ? null : cursor.getString(colTitle);
                        String description = cursor.isNull(colDescription) ? null : cursor.getString(colDescription);
                        long displayPeriodStart = cursor.getLong(colDisplayPeriodStart);
                        long displayPeriodEnd = cursor.getLong(colDisplayPeriodEnd);
                        boolean dismissible = cursor.getInt(colDismissible) != 0;
                        long createdAt = cursor.getLong(colCreatedAt);
                        long updatedAt = cursor.getLong(colUpdatedAt);
                        String iconAltText = cursor.isNull(colIconAltText) ? null : cursor.getString(colIconAltText);
                        boolean iconProvided = cursor.getInt(colIconProvided) != 0;
                        String actionDetailImageAltText = cursor.isNull(colActionDetailImageAltText) ? null : cursor.getString(colActionDetailImageAltText);
                        String actionDetailBody = cursor.isNull(colActionDetailBody) ? null : cursor.getString(colActionDetailBody);
                        ImageEmbed iconLightSmall = (cursor.isNull(colIconLsBlurHash) && cursor.isNull(colIconLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLsBlurHash) ? null : cursor.getString(colIconLsBlurHash), cursor.isNull(colIconLsImageUrl) ? null : cursor.getString(colIconLsImageUrl));
                        ImageEmbed iconLightMedium = (cursor.isNull(colIconLmBlurHash) && cursor.isNull(colIconLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLmBlurHash) ? null : cursor.getString(colIconLmBlurHash), cursor.isNull(colIconLmImageUrl) ? null : cursor.getString(colIconLmImageUrl));
                        ImageEmbed iconLightLarge = (cursor.isNull(colIconLlBlurHash) && cursor.isNull(colIconLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconLlBlurHash) ? null : cursor.getString(colIconLlBlurHash), cursor.isNull(colIconLlImageUrl) ? null : cursor.getString(colIconLlImageUrl));
                        ImageEmbed iconDarkSmall = (cursor.isNull(colIconDsBlurHash) && cursor.isNull(colIconDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDsBlurHash) ? null : cursor.getString(colIconDsBlurHash), cursor.isNull(colIconDsImageUrl) ? null : cursor.getString(colIconDsImageUrl));
                        ImageEmbed iconDarkMedium = (cursor.isNull(colIconDmBlurHash) && cursor.isNull(colIconDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDmBlurHash) ? null : cursor.getString(colIconDmBlurHash), cursor.isNull(colIconDmImageUrl) ? null : cursor.getString(colIconDmImageUrl));
                        ImageEmbed iconDarkLarge = (cursor.isNull(colIconDlBlurHash) && cursor.isNull(colIconDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colIconDlBlurHash) ? null : cursor.getString(colIconDlBlurHash), cursor.isNull(colIconDlImageUrl) ? null : cursor.getString(colIconDlImageUrl));
                        // As in the other readers, this ActionLink becomes null only when all
                        // three of its columns are NULL in the current row.
                        ActionLink actionLink = (cursor.isNull(colActionLinkType) && cursor.isNull(colActionLinkUrl) && cursor.isNull(colActionLinkLabel)) ? null : new ActionLink(cursor.isNull(colActionLinkType) ? null : cursor.getString(colActionLinkType), cursor.isNull(colActionLinkUrl) ? null : cursor.getString(colActionLinkUrl), cursor.isNull(colActionLinkLabel) ? null : cursor.getString(colActionLinkLabel));
                        ImageEmbed imageLightSmall = (cursor.isNull(colImageLsBlurHash) && cursor.isNull(colImageLsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLsBlurHash) ? null : cursor.getString(colImageLsBlurHash), cursor.isNull(colImageLsImageUrl) ? null : cursor.getString(colImageLsImageUrl));
                        ImageEmbed imageLightMedium = (cursor.isNull(colImageLmBlurHash) && cursor.isNull(colImageLmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLmBlurHash) ? null : cursor.getString(colImageLmBlurHash), cursor.isNull(colImageLmImageUrl) ? null : cursor.getString(colImageLmImageUrl));
                        ImageEmbed imageLightLarge = (cursor.isNull(colImageLlBlurHash) && cursor.isNull(colImageLlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageLlBlurHash) ? null : cursor.getString(colImageLlBlurHash), cursor.isNull(colImageLlImageUrl) ? null : cursor.getString(colImageLlImageUrl));
                        ImageEmbed imageDarkSmall = (cursor.isNull(colImageDsBlurHash) && cursor.isNull(colImageDsImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDsBlurHash) ? null : cursor.getString(colImageDsBlurHash), cursor.isNull(colImageDsImageUrl) ? null : cursor.getString(colImageDsImageUrl));
                        ImageEmbed imageDarkMedium = (cursor.isNull(colImageDmBlurHash) && cursor.isNull(colImageDmImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDmBlurHash) ? null : cursor.getString(colImageDmBlurHash), cursor.isNull(colImageDmImageUrl) ? null : cursor.getString(colImageDmImageUrl));
                        ImageEmbed imageDarkLarge = (cursor.isNull(colImageDlBlurHash) && cursor.isNull(colImageDlImageUrl)) ? null : new ImageEmbed(cursor.isNull(colImageDlBlurHash) ? null : cursor.getString(colImageDlBlurHash), cursor.isNull(colImageDlImageUrl) ? null : cursor.getString(colImageDlImageUrl));
                        ActionLink applinkPrimary = (cursor.isNull(colPrimaryType) && cursor.isNull(colPrimaryUrl) && cursor.isNull(colPrimaryLabel)) ? null : new ActionLink(cursor.isNull(colPrimaryType) ? null : cursor.getString(colPrimaryType), cursor.isNull(colPrimaryUrl) ? null : cursor.getString(colPrimaryUrl), cursor.isNull(colPrimaryLabel) ? null : cursor.getString(colPrimaryLabel));
                        ActionLink applinkSecondary = (cursor.isNull(colSecondaryType) && cursor.isNull(colSecondaryUrl) && cursor.isNull(colSecondaryLabel)) ? null : new ActionLink(cursor.isNull(colSecondaryType) ? null : cursor.getString(colSecondaryType), cursor.isNull(colSecondaryUrl) ? null : cursor.getString(colSecondaryUrl), cursor.isNull(colSecondaryLabel) ? null : cursor.getString(colSecondaryLabel));
                        // Each row becomes its own entity, with the same constructor order as the
                        // single-row readers.
                        list.add(new SmartNoticeEntity(dismissed, id, title, description, displayPeriodStart, displayPeriodEnd, dismissible, createdAt, updatedAt, iconAltText, iconProvided, iconLightSmall, iconLightMedium, iconLightLarge, iconDarkSmall, iconDarkMedium, iconDarkLarge, actionLink, actionDetailImageAltText, imageLightSmall, imageLightMedium, imageLightLarge, imageDarkSmall, imageDarkMedium, imageDarkLarge, actionDetailBody, applinkPrimary, applinkSecondary));
                    }
                    // The list, possibly empty, becomes the flow's next value.
                    return list;
                } finally {
                    // The cursor is closed per run even when mapping throws. The query is kept for
                    // the next emission.
                    cursor.close();
                }
            }

            // The query is released once the flow's callable is collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.dao.SmartNoticeDao
    public final Object dismissSmartNotice(String noticeId, Continuation<? super Unit> continuation) {
        return SmartNoticeDao.DefaultImpls.dismissSmartNotice(this, noticeId, continuation);
    }

    @Override // app.dao.SmartNoticeDao
    public final Object insert(final SmartNoticeUpdateEntity smartNoticeUpdateEntity, Continuation<? super Integer> continuation) {
        // With true, Room runs the callable on its transaction executor rather than on the
        // caller's thread. The value the callable returns becomes this call's result.
        return CoroutinesRoom.execute(this.db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                // The transaction starts before handle runs, so the write and the success mark
                // belong to the same transaction.
                NoticeDaoImpl.this.db.beginTransaction();
                try {
                    // The count that handle returns is the value this suspend call resolves to.
                    int updated = NoticeDaoImpl.this.updateAdapter.handle(smartNoticeUpdateEntity) + 0;
                    // The success mark is set only after handle returns. If handle throws, this
                    // line is skipped, endTransaction in finally rolls the write back, and the
                    // exception reaches the caller.
                    NoticeDaoImpl.this.db.setTransactionSuccessful();
                    return updated;
                } finally {
                    // Ends the transaction on both paths. It commits or rolls back depending on
                    // whether the success mark was set.
                    NoticeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.SmartNoticeDao
    public final Object insertAll(final SmartNoticeEntity[] smartNoticeEntities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                NoticeDaoImpl.this.db.beginTransaction();
                try {
                    // The full array goes to the adapter in a single call while the transaction is
                    // open.
                    NoticeDaoImpl.this.insertAdapter.insert(smartNoticeEntities);
                    // Reached only if the adapter returned without throwing, so the whole batch
                    // commits together.
                    NoticeDaoImpl.this.db.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin no-value result that the suspending caller
                    // receives.
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.SmartNoticeDao
    public final Object replaceAll(List<FSSmartCard> list, long time, Continuation<? super Unit> continuation) {
        // ArgsFunctionWrapper receives this DAO, the card list, the time and the constant 1, which
        // is passed through unchanged. Room runs the wrapper as the body of the transaction.
        return RoomDatabaseKt.withTransaction(this.db, new ArgsFunctionWrapper(this, list, time, 1), continuation);
    }

    @Override // app.dao.SmartNoticeDao
    public final Object update(final SmartNoticeEntity smartNoticeEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                NoticeDaoImpl.this.db.beginTransaction();
                try {
                    // The count from handle becomes the result of this suspend call.
                    int updated = NoticeDaoImpl.this.deleteAdapter.handle(smartNoticeEntity) + 0;
                    // Reached only when handle returns normally. A throw skips this line, so the
                    // finally block rolls the change back.
                    NoticeDaoImpl.this.db.setTransactionSuccessful();
                    return updated;
                } finally {
                    // Ends the transaction on every path, committing only if the success mark
                    // above was set.
                    NoticeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the clearQuery statement inside a transaction on Room's transaction executor and
     * resolves to Unit.
     */
    public final Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The statement is acquired before the transaction begins and released in finally
                // after it ends. It therefore goes back to its holder even when execution throws.
                SupportSQLiteStatement statement = NoticeDaoImpl.this.clearQuery.acquire();
                NoticeDaoImpl.this.db.beginTransaction();
                try {
                    // The affected-row count is discarded. Callers only learn that the call
                    // finished without throwing.
                    statement.executeUpdateDelete();
                    NoticeDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.db.endTransaction();
                    // Release follows endTransaction in the same finally block, so it runs whether
                    // the delete was committed or rolled back.
                    NoticeDaoImpl.this.clearQuery.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the deleteBeforeQuery statement with time as its cut-off, inside a transaction on
     * Room's transaction executor. It resolves to Unit.
     */
    public final Object deleteBefore(final long time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The shared statement is acquired first, and its parameters are bound before the
                // transaction begins.
                SupportSQLiteStatement statement = NoticeDaoImpl.this.deleteBeforeQuery.acquire();
                // The statement takes three parameters, and each receives the same time value. If
                // the statement's parameter count changes, these bindings must change with it.
                statement.bindLong(1, time);
                statement.bindLong(2, time);
                statement.bindLong(3, time);
                NoticeDaoImpl.this.db.beginTransaction();
                try {
                    // The number of deleted rows is not passed back. The result is Unit in every
                    // case.
                    statement.executeUpdateDelete();
                    NoticeDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.db.endTransaction();
                    // Gives the statement back to its holder in finally, whether the delete was
                    // committed or rolled back.
                    NoticeDaoImpl.this.deleteBeforeQuery.release(statement);
                }
            }
        }, continuation);
    }
}
