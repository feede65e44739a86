package com.torrador.quranperkata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * onCreate and onUpgrade only log and create no tables. The bookmark queries therefore rely on the
 * file named DATABASE_NAME already holding that table.
 */
public class DbHelper extends SQLiteOpenHelper {

    Context context;
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which only logs.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "quranperkata_v4_1";

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // The database is the asset: it is copied the first time, before anything opens it.
        if (!context.getDatabasePath(DATABASE_NAME).exists()) copy_dbV4();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Database", "on Create !!");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Database", "Doing on Upgrade!!");
    }

    private void update_v4_to_v4_1() {
    }

    /**
     * Overwrites the database file with the asset of the same name, since append is false. On an
     * IOException the partial copy is deleted, so that the next DbHelper copies the asset again,
     * and the caller gets a RuntimeException.
     */
    private void copy_dbV4() {
        try {
            File file = context.getDatabasePath(DATABASE_NAME);
            file.getParentFile().mkdirs();

            //Open your local db as the input stream
            InputStream myInput = context.getAssets().open(DATABASE_NAME);

            // catch the size
            long assetsSize = myInput.available();
            // available() is only an estimate of the asset size and is used just for logging.
            Log.d("Database Asset Size :", String.valueOf(assetsSize));

            Log.d("file destination: ", file.getPath());

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(file, false);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024 * 64];
            int length;
            try {
                // Copies up to 65536 bytes (1024 * 64) per read and stops once read returns -1 at
                // the end of the asset.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                    Log.d("buf", "" + length);
                }
            } catch (IOException e) {
                myInput.close();
                myOutput.close();
                throw e;
            }

            //Close the streams
            myInput.close();
            myOutput.flush();
            myOutput.close();

        } catch (IOException e) {
            e.printStackTrace();
            context.getDatabasePath(DATABASE_NAME).delete();
            throw new RuntimeException(e);
        }
    }
}
