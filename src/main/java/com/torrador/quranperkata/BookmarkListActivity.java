/*
 * Lists the rows of the bookmark table, newest first, and lets the user pick or delete one. Each
 * onResume opens a fresh DbHelper and database, runs the query and installs a new adapter. Tapping
 * a row bumps a counter kept in shared preferences, then returns the row's surat and ayat as
 * extras and finishes. The delete button asks for confirmation, deletes the row by _id and calls
 * onResume to rebuild the list.
 */
package com.torrador.quranperkata;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class BookmarkListActivity extends AppCompatActivity {

    /**
     * Shared with the delete listener in bindView, which deletes through this handle.
     */
    DbHelper dbHelper;
    SQLiteDatabase db;
    ListView lvBookmark;
    /**
     * These two are overwritten on every bindView call, so they hold only the views of the last
     * bound row; the listeners rely on captured row values instead.
     */
    LinearLayout llBookmarkItem;
    ImageButton btDelete;
    /**
     * Name of the private preferences file holding "interstitial Counter" and "intStatus".
     */
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
    SharedPreferences quranByWordPrefs;
    SharedPreferences.Editor spEditor;

    /**
     * Extra keys under which the picked bookmark's surat and ayat numbers go back to the caller.
     */
    private static final String BOOKMARK_AYAT = "Bookmark Ayat";
    private static final String BOOKMARK_SURAT = "Bookmark Surat";

    /**
     * Scratch copy of the counter; both helpers reload it from preferences before using it.
     */
    int intCounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        quranByWordPrefs = getSharedPreferences(QURANBYWORD_PREFS,MODE_PRIVATE);

        // No adapter is set here, because onResume runs right after onCreate and builds one.
        lvBookmark = findViewById(R.id.lvBookmark);

    }

    /**
     * Used below as the result code of setResult, so the calling activity sees 2 as resultCode.
     */
    static final int PICK_BOOKMARK_REQUEST = 2;

    @Override
    protected void onResume() {
        super.onResume();


        // The helper and query are rebuilt on every resume, so the list also refreshes after a
        // delete, which calls onResume directly. The last resume's cursor and database are closed
        // first.
        if (db != null) {
            ((customBookmarkAdapter) lvBookmark.getAdapter()).getCursor().close();
            db.close();
        }
        dbHelper = new DbHelper(this);
        db = dbHelper.getReadableDatabase();

        // SELECT * supplies the _id column that a cursor adapter needs and that bindView reads.
        // Rows sort by bm_date in descending order.
        Cursor dbCursor = db.rawQuery("SELECT * FROM bookmark ORDER BY bm_date DESC", null);
        // On an empty table this returns false; the adapter then shows no rows.
        dbCursor.moveToFirst();

        // UI component

        String[] from = {"bm_date", "bm_surat", "bm_ayat"};
        // Paired with from by index: bm_date to R.id.date, bm_surat to R.id.suratNo, bm_ayat to
        // R.id.ayatNo.
        int[] to = {R.id.date, R.id.suratNo, R.id.ayatNo};

        // Flags 0 sets up no content observer, so the list changes only when onResume builds a new
        // adapter.
        customBookmarkAdapter bmAdapter = new customBookmarkAdapter(this, R.layout.bookmark_list_item, dbCursor, from, to, 0);
        lvBookmark.setAdapter(bmAdapter);



    }

    /**
     * Inner, not static, so its listeners can reach db, the preferences, setResult and finish of
     * the enclosing activity.
     */
    public class customBookmarkAdapter extends SimpleCursorAdapter {

         public customBookmarkAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
        }

        @Override
        public ViewBinder getViewBinder() {
            return super.getViewBinder();
        }

        @Override
        public void bindView(View view, final Context context, Cursor cursor) {
            // Fills the three text views first; the row values read next go into final locals
            // because the cursor moves on to other rows before any listener runs.
            super.bindView(view, context, cursor);

            final String id_bookmark = cursor.getString(cursor.getColumnIndex("_id"));
            final String noSurat = cursor.getString(cursor.getColumnIndex("bm_surat"));
            final String noAyat = cursor.getString(cursor.getColumnIndex("bm_ayat"));

            llBookmarkItem = view.findViewById(R.id.bookmark_wrapper);
            btDelete = view.findViewById(R.id.bt_deleteBookmark);


            llBookmarkItem.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // Counts this pick before returning. For example, a
                                                  // stored count of 9 becomes 10 here, and
                                                  // resetCounter then writes 0 and clears intStatus.
                                                  interstitialCounter();
                                                  resetCounter();

                                                  Log.d("action:", "viewItem - surat" + noSurat + " - ayat" + noAyat);
                                                  Intent resultIntent = new Intent();

                                                  resultIntent.putExtra(BOOKMARK_SURAT, noSurat);
                                                  resultIntent.putExtra(BOOKMARK_AYAT, noAyat);
                                                  // The result is set before finish so the caller
                                                  // receives the extras with it.
                                                  setResult(PICK_BOOKMARK_REQUEST, resultIntent);
                                                  finish();
                                              }
                                          }
            );

            btDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("action:", "deleting - surat" + noSurat + " - ayat" + noAyat);

                                                // Built from the context passed to bindView, with a
                                                // fresh dialog for each click.
                                                AlertDialog.Builder alertDialogBuilderBookmark = new AlertDialog.Builder(context);
                                                alertDialogBuilderBookmark.setMessage(R.string.alert_delete_bookmark);

                                                alertDialogBuilderBookmark.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                         dialog.dismiss();
                                                    }
                                                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Log.d("action:", "deleting confirmed - surat" + noSurat + " - ayat" + noAyat + " - id:" + id_bookmark);
                                                        String[] params = {id_bookmark};
                                                        // Deletes only the row whose _id matches, with the
                                                        // id bound as an argument rather than written into
                                                        // the SQL text.
                                                        db.delete("bookmark", "_id=?", params);
                                                        onResume();

                                                    }
                                                });
                                                alertDialogBuilderBookmark.create().show();
                                            }
                                        }
            );

        }
    }

    /**
     * Reads, adds one and commits synchronously, so that resetCounter, called right after, reads
     * the new value.
     */
    private void interstitialCounter() {

        // get previous counter from SharedPreferences
        intCounter = quranByWordPrefs.getInt("interstitial Counter", 0);

        // add counter numbers
        intCounter = intCounter + 1;
        //get fresh editor
        spEditor = quranByWordPrefs.edit();
        //put counter numbers
        spEditor.putInt("interstitial Counter", intCounter);
        //commit
        spEditor.commit();

        Log.d("interstitial counter", String.valueOf(intCounter));
    }

    /**
     * Changes the stored values only once the counter reaches 10; below that it only logs.
     */
    private void resetCounter() {
        // get counter from SharedPreferences
        intCounter = quranByWordPrefs.getInt("interstitial Counter", 0);

        Log.d("reset", "resetCounter: running:" + String.valueOf(intCounter));

        // if counter is >= 10, reset counter and reset status so enable show interstitial again

        if (intCounter >= 10) {
            Log.d("Interstitial counter", "Sudah 5 nilainya");

            Log.d("Interstitial counter", String.valueOf(intCounter));
            // Starts a new round of ten. Writing null for intStatus removes that key from the
            // preferences.
            intCounter = 0;

            Log.d("Interstitial counter", String.valueOf(intCounter));

            //get fresh editor
            spEditor = quranByWordPrefs.edit();
            //put counter numbers
            spEditor.putInt("interstitial Counter", intCounter);

            // reset status so enable show interstitial again
            spEditor.putString("intStatus", null);

            //commit
            spEditor.commit();
        }
        // Logs 0 after a reset, or the unchanged count otherwise.
        Log.d("reset", "resetCounter: running:" + String.valueOf(intCounter));
    }
}
