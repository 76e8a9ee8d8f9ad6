package com.obderel.cae.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obderel.cae.utils.CaeProviderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaeProviderTest {

    @Test
    public void crudOnBothTablesThroughTheResolver() {
        // created with the authority the manifest declares for it
        Robolectric.buildContentProvider(CaeProvider.class).create();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        for (Uri table : new Uri[] {CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI,
                CaeProviderUtils.BLUETOOTH_PROFILE_INFO_URI}) {
            ContentValues values = new ContentValues();
            values.put("MAC", "AA:BB:CC:DD:EE:FF");
            values.put("Module", 1);
            Uri row = resolver.insert(table, values);
            assertTrue(ContentUris.parseId(row) > 0);

            values.put("Module", 2);
            assertEquals(1, resolver.update(table, values, "MAC=?", new String[] {"AA:BB:CC:DD:EE:FF"}));
            try (Cursor c = resolver.query(row, new String[] {"Module"}, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(2, c.getInt(0));
            }

            assertEquals(1, resolver.delete(table, "MAC=?", new String[] {"AA:BB:CC:DD:EE:FF"}));
            try (Cursor c = resolver.query(table, null, null, null, null)) {
                assertEquals(0, c.getCount());
            }
        }
    }

    @Test
    public void recordUriUpdatesAndDeletesOnlyItsRow() {
        Robolectric.buildContentProvider(CaeProvider.class).create();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = CaeProviderUtils.BLUETOOTH_COMPATIBILITY_URI;
        ContentValues values = new ContentValues();
        values.put("Module", 1);
        Uri first = resolver.insert(table, values);
        resolver.insert(table, values);

        values.put("Module", 2);
        assertEquals(1, resolver.update(first, values, null, null));
        assertEquals(1, resolver.delete(first, null, null));
        try (Cursor c = resolver.query(table, new String[] {"Module"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getCount());
            assertEquals(1, c.getInt(0));
        }
    }
}
