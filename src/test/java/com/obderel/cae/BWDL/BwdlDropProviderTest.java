package com.obderel.cae.BWDL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H6: the transfer-history provider, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class BwdlDropProviderTest {

    @Test
    public void insertQueryUpdateDeleteOnBwdlDrop() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(BwdlDropProvider.BwdlDropEntry.FILE_NAME, "a.txt");
        row.put(BwdlDropProvider.BwdlDropEntry.TOTAL_SIZE, 5);
        row.put(BwdlDropProvider.BwdlDropEntry.STATUS, 1);
        Uri item = resolver.insert(BwdlDropProvider.BWDL_DROP_URI, row);

        ContentValues done = new ContentValues();
        done.put(BwdlDropProvider.BwdlDropEntry.STATUS, 5);
        assertEquals(1, resolver.update(BwdlDropProvider.BWDL_DROP_URI, done,
                BwdlDropProvider.BwdlDropEntry.FILE_NAME + "=?", new String[]{"a.txt"}));
        try (Cursor c = resolver.query(item, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a.txt", c.getString(c.getColumnIndexOrThrow(BwdlDropProvider.BwdlDropEntry.FILE_NAME)));
            assertEquals(5, c.getInt(c.getColumnIndexOrThrow(BwdlDropProvider.BwdlDropEntry.STATUS)));
        }
        assertEquals(1, resolver.delete(BwdlDropProvider.BWDL_DROP_URI, null, null));
        try (Cursor c = resolver.query(BwdlDropProvider.BWDL_DROP_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertThrows(IllegalArgumentException.class, () -> resolver.query(
                Uri.parse("content://" + BwdlDropProvider.AUTHORITY + "/other"), null, null, null, null));
    }

    @Test
    public void recordUriUpdatesAndDeletesOnlyItsRow() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(BwdlDropProvider.BwdlDropEntry.STATUS, 1);
        Uri first = resolver.insert(BwdlDropProvider.BWDL_DROP_URI, row);
        resolver.insert(BwdlDropProvider.BWDL_DROP_URI, row);

        ContentValues done = new ContentValues();
        done.put(BwdlDropProvider.BwdlDropEntry.STATUS, 5);
        assertEquals(1, resolver.update(first, done, null, null));
        assertEquals(1, resolver.delete(first, null, null));
        try (Cursor c = resolver.query(BwdlDropProvider.BWDL_DROP_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getCount());
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow(BwdlDropProvider.BwdlDropEntry.STATUS)));
        }
    }
}
