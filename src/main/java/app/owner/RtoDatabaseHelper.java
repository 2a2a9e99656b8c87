/*
 * Provides a bundled SQLite file "rto.db" from the app's assets in the app's database directory
 * and answers district lookups from it. The constructor stores that directory in the static
 * databasePath, then calls prepareDatabase, which probes for a usable file and copies the asset
 * only when none opens, and then opens the file read-write. Because prepareDatabase and
 * copyFromAssets build their paths from databasePath, they need the constructor to have set it
 * first. getInstance shares one helper, and close shuts both the constructor's connection and the
 * helper-managed one.
 */
package app.owner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RtoDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and returned on later ones.
     */
    public static RtoDatabaseHelper instance;
    /**
     * Directory with a trailing slash; "rto.db" is appended to it wherever the file is opened,
     * probed, copied or deleted.
     */
    public static String databasePath;
    public Context context;
    /**
     * Stays null when preparation throws, because the IOException is only printed.
     */
    public SQLiteDatabase database;

    @SuppressLint("SdCardPath")
    public RtoDatabaseHelper(Context context) {
        super(context, "rto.db", null, 1);
        this.context = context;

        // The parent of getDatabasePath("rto.db") plus "/", so the file path is that directory
        // followed by "rto.db".
        RtoDatabaseHelper.databasePath = context.getDatabasePath("rto.db").getParent() + "/";

        // Close Database if its open
        if (database != null && database.isOpen()) this.close();

        try {
            this.prepareDatabase();
            this.database = SQLiteDatabase.openDatabase(RtoDatabaseHelper.databasePath + "rto.db", null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }

    // Copies the bundled database from the assets when no usable copy exists yet
    public final void prepareDatabase() throws IOException {
        SQLiteDatabase db = null;
        try {
            String databasePath = RtoDatabaseHelper.databasePath + "rto.db";
            File databaseFile = new File(databasePath);
            // Only a regular file is probed, and an open failure is swallowed, leaving db null so
            // that the copy runs.
            if (databaseFile.exists() && !databaseFile.isDirectory()) {
                db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Exception ignored) {
        }

        // The probe connection is only a test, so it is closed at once.
        if (db != null) db.close();

        if (db == null) {
            // Lets SQLiteOpenHelper create the database directory and file (onCreate adds
            // nothing), which copyFromAssets then overwrites.
            this.getReadableDatabase();
            try {
                // If the copy fails, the partial file is removed, so the next start copies again,
                // and the error is passed on.
                this.copyFromAssets();
            } catch (IOException e) {
                new File(RtoDatabaseHelper.databasePath + "rto.db").delete();
                throw e;
            }
        }
    }

    public static RtoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the static instance does not hold the
            // caller's context.
            instance = new RtoDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public final void copyFromAssets() throws IOException {
        // Both streams are closed also when opening, reading or writing fails.
        try (InputStream inputStream = context.getAssets().open("rto.db");
             FileOutputStream outputStream = new FileOutputStream(RtoDatabaseHelper.databasePath + "rto.db")) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written
            // as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        }
    }

    public ArrayList<String> getDistrictsByState(String state) {
        ArrayList<String> strs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"district", "code"};
        qb.setTables("office");
        // The state is matched as a prefix: "Guj" becomes "Guj%", which matches any state
        // beginning with those letters, and rows come back sorted by district.
        Cursor c = qb.query(db, sqlSelect, "state LIKE ?", new String[]{state+"%"}, null, null, "district");

        if (c != null) {
            // The placeholder always comes first; when the cursor is null, the list is returned
            // empty, without it.
            strs.add("--select district--");
            while (c.moveToNext()) {
                String entry = c.getString(0) + " - (" + c.getString(1) + ")";
                // Rows such as district "Pune" with code "P1" become "Pune - (P1)", and a repeated
                // pair is added only once.
                if (!strs.contains(entry))
                    strs.add(entry);
            }
            c.close();
        }
        return strs;
    }

    @Override
    public synchronized void close() {
        // The connection opened in the constructor is not managed by SQLiteOpenHelper, so it is
        // closed here before the helper's own.
        if (this.database != null) this.database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open by the helper, so its connections never use write-ahead logging.
        db.disableWriteAheadLogging();
    }
}
