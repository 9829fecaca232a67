/*
 * Robolectric test of DBUtil against a file-backed database. It creates the database, inserts two
 * Note rows, edits one fetched row and inserts the whole list again, then checks row counts and
 * name lookups.
 */
package com.melmetro.lib.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DBUtil over a real SQLite file: insertAll replaces rows that carry their key, queries find them.
 */
@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

    @Table("t_note")
    public static class Note {
        /**
         * The key is auto-assigned and stored in the column "selfId". Fetched rows carry that key,
         * which lets the second insertAll target the same rows.
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        @Column("selfId")
        public int _id;
        @Column("name")
        public String name;

        public Note(String name) {
            this.name = name;
        }
    }

    @Test
    public void insertAllReplacesAndQueryFinds() {
        Context context = RuntimeEnvironment.getApplication();
        DBUtil.createDb(context, "test.db");
        DBUtil.insertAll(Arrays.asList(new Note("a"), new Note("b")));

        List<Note> all = DBUtil.getQueryAll(Note.class);
        // Rows read back hold their keys, so renaming one and inserting again must replace it
        // rather than add a row.
        all.get(0).name = "c";
        DBUtil.insertAll(all);

        assertTrue(context.getDatabasePath("test.db").isFile());
        // Two rows, not four, because both re-inserted rows replaced their originals.
        assertEquals(2, DBUtil.getQueryAll(Note.class).size());
        // The old name is gone, and the new name appears exactly once.
        assertEquals(0, DBUtil.getQueryByWhere(Note.class, "name", "a").size());
        assertEquals(1, DBUtil.getQueryByWhere(Note.class, "name", "c").size());
    }
}
