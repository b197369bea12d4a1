// Stand-in for LitePal's LitePalSupport: a bean extending it is a table of the app's local SQLite
// database (see Db), and these calls write its row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import org.litepal.LitePal;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePalSupport {
    transient long baseObjId;
    private transient Set<String> toDefault;

    /** Inserts a new row with every field, or rewrites the row this object was saved to or read from. */
    public boolean save() {
        try {
            String table = Db.table(getClass());
            ContentValues cv = Db.values(this, true);
            if (baseObjId > 0 && Db.get().update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
            long id = Db.get().insert(table, null, cv);
            if (id == -1) return false;
            Db.setId(this, id);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Rewrites every row that matches the conditions with all fields, or saves a new row when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions.length == 0) return save();
        List<? extends LitePalSupport> found = LitePal.where(conditions).find(getClass());
        if (found.isEmpty()) return save();
        ContentValues cv = Db.values(this, true);
        for (LitePalSupport row : found) {
            Db.get().update(Db.table(getClass()), cv, "id = ?", new String[]{String.valueOf(row.baseObjId)});
        }
        Db.setId(this, found.get(0).baseObjId);
        return true;
    }

    /** Writes only the fields that hold a non-default value, and those named in setToDefault. */
    public int updateAll(String... conditions) {
        ContentValues cv = Db.values(this, false);
        if (toDefault != null) {
            for (String f : toDefault) Db.putDefault(cv, getClass(), f);
        }
        if (cv.size() == 0) return 0;
        return Db.get().update(Db.table(getClass()), cv, Db.where(conditions), Db.args(conditions));
    }

    public void setToDefault(String fieldName) {
        if (toDefault == null) toDefault = new HashSet<>();
        toDefault.add(fieldName);
    }
}
