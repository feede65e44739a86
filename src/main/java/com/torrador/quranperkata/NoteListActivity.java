/*
 * Lists the saved notes from the local note table and lets the user open, edit or delete each one.
 * onResume builds a fresh cursor and a customNoteAdapter over it, and the adapter attaches each
 * row's click handlers as it binds that row. Opening a note hands its surat and ayat back to the
 * calling screen and finishes. Editing starts NoteActivity. Deleting removes the row after a
 * confirmation dialog and then runs onResume again to refresh the list. Every tap first raises a
 * counter kept in shared preferences, which goes back to zero once it reaches ten.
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

public class NoteListActivity extends AppCompatActivity {
    ListView lvNote;
    /**
     * This value goes to setResult as the result code, not as a request code, so the screen that
     * started this one receives 1 as the resultCode when a note is picked.
     */
    static final int PICK_NOTE_REQUEST = 1;
    DbHelper dbHelper;
    /**
     * The cursor and the database stay open while the list is shown, because the adapter keeps
     * reading rows from this cursor as it binds them. The delete handler also uses db directly.
     */
    Cursor cNoteList;
    SQLiteDatabase db;
    String queryNoteList;
    customNoteAdapter adapter;

    /**
     * These are the extra keys for starting NoteActivity. NOTE_SURAT and NOTE_AYAT below are the
     * keys of the result returned when a note is picked.
     */
    private static final String NO_SURAT = "noSurat";
    private static final String NO_AYAT = "noAyat";
    private static final String AYAT_META = "ayat_meta";
    private static final String NOTE_SURAT = "Note Surat";
    private static final String NOTE_AYAT = "Note Ayat";
    private static final String NOTE_CONTENT = "Note Content";

    SharedPreferences quranByWordPrefs;
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";

    /**
     * intCounter holds whatever the counter methods last read or wrote. The stored preference
     * value is the real count.
     */
    int intCounter;
    SharedPreferences.Editor spEditor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvNote = findViewById(R.id.lvNote);
        // The preferences are opened once here and reused by both counter methods.
        quranByWordPrefs = getSharedPreferences(QURANBYWORD_PREFS, MODE_PRIVATE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("status", "on resume notelist started");

        // The database and cursor are opened again on every resume, so notes changed in
        // NoteActivity or deleted below show up when this screen returns. The last ones are closed
        // first.
        if (db != null) {
            cNoteList.close();
            db.close();
        }
        dbHelper = new DbHelper(this);
        db = dbHelper.getReadableDatabase();
        // Rows are ordered by surat only, so notes in the same surat keep whatever order the
        // database returns.
        queryNoteList = "SELECT * FROM note ORDER BY note_surat";
        cNoteList = db.rawQuery(queryNoteList, null);
        cNoteList.moveToFirst();

        /**
         * inserting adapter into lvNote
         */

        String[] columns = new String[]{"note_surat", "note_ayat", "note_content"};
        // Each column in columns fills the view at the same index in views. SELECT * also supplies
        // the _id column that a cursor adapter requires, and the note_title column read in
        // bindView.
        int[] views = new int[]{R.id.suratNo, R.id.ayatNo, R.id.note_content};
        adapter = new customNoteAdapter(NoteListActivity.this, R.layout.note_list_item, cNoteList, columns, views, 0);

        lvNote.setAdapter(adapter);
    }



    /**
     * SimpleCursorAdapter fills the three mapped text views, and bindView then adds the click
     * handlers for each row.
     */
    public class customNoteAdapter extends SimpleCursorAdapter {

        public customNoteAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
            super(context, layout, cursor, from, to, flags);
        }

        @Override
        public ViewBinder getViewBinder() {
            return super.getViewBinder();
        }

        @Override
        public void bindView(View view, final Context context, final Cursor cursor) {
            // Rows are recycled, so each bind replaces the three listeners with new ones. Each new
            // listener captures this row's values at bind time and never reads the cursor again.
            super.bindView(view, context, cursor);

            final String id_note = cursor.getString(cursor.getColumnIndex("_id"));
            final String noSurat = cursor.getString(cursor.getColumnIndex("note_surat"));
            final String noAyat = cursor.getString(cursor.getColumnIndex("note_ayat"));
            // The stored note_title is passed to NoteActivity under the AYAT_META key.
            final String metaContent = cursor.getString(cursor.getColumnIndex("note_title"));

            LinearLayout ll = view.findViewById(R.id.note_list_item_wrapper);
            ImageButton bt_editNote = view.findViewById(R.id.bt_editNote);
            ImageButton bt_deleteNote = view.findViewById(R.id.bt_deleteNote);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("action:", "viewItem - surat" + noSurat + " - ayat" + noAyat);

                    Intent intent = new Intent();
                    intent.putExtra(NOTE_SURAT, noSurat);
                    intent.putExtra(NOTE_AYAT, noAyat);
                    setResult(PICK_NOTE_REQUEST, intent);

                    /**panggil interstitial cuy*/
                    interstitialCounter();
                    resetCounter();

                    // finish runs after setResult, so the screen that started this one receives
                    // the chosen surat and ayat.
                    finish();

                }
            });

            bt_editNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("action:", "editing - surat" + noSurat + " - ayat" + noAyat);
                    Intent intent = new Intent(context, NoteActivity.class);
                    intent.putExtra(AYAT_META, metaContent);
                    intent.putExtra(NO_SURAT, noSurat);
                    intent.putExtra(NO_AYAT, noAyat);

                    /**panggil interstitial cuy*/
                    interstitialCounter();
                    resetCounter();

                    startActivity(intent);
                }
            });

            bt_deleteNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**panggil interstitial cuy*/
                    interstitialCounter();
                    // The counter goes up before the dialog appears, so a delete that is then
                    // cancelled still counts as a tap.
                    resetCounter();

                    Log.d("action:", "deleting - surat" + noSurat + " - ayat" + noAyat);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.alert_delete_note);
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d("action:", "deleting confirmed - surat"+noSurat+ " - ayat"+noAyat+" - id:"+id_note);

                                    // The row is deleted by _id, so two notes on the same surat
                                    // and ayat are removed one at a time.
                                    db.delete("note", "_id=?", new String[]{id_note});
                                    // onResume closes the old cursor and database, queries again
                                    // and sets a new adapter, which makes the deleted row
                                    // disappear.
                                    onResume();
                                }
                            });
                    builder.create().show();
                }
            });
        }
    }

    /**
     * Reads the stored counter, adds one and saves it with commit, which blocks until the write
     * has finished.
     */
    private void interstitialCounter(){
        intCounter = quranByWordPrefs.getInt("interstitial Counter",0);
        intCounter++;
        spEditor = quranByWordPrefs.edit();
        spEditor.putInt("interstitial Counter", intCounter);
        spEditor.commit();
        Log.d("interstitial counter", String.valueOf(intCounter));
    }

    /**
     * Once the stored counter reaches 10, it is set back to 0 and intStatus is removed, because
     * putting a null string removes that key. Any value below 10 is left as it is. Example: nine
     * earlier taps leave 9, and the tenth tap raises it to 10 and then resets it to 0.
     */
    private void resetCounter(){
        intCounter = quranByWordPrefs.getInt("interstitial Counter",0);

        Log.d("reset", "resetCounter: running:"+ String.valueOf(intCounter));
        if (intCounter >= 10){
            Log.d("Interstitial counter", "Sudah 5 nilainya");
            Log.d("Interstitial counter", String.valueOf(intCounter));
            intCounter = 0;
            Log.d("Interstitial counter", String.valueOf(intCounter));
            spEditor=quranByWordPrefs.edit();
            spEditor.putInt("interstitial Counter", intCounter);
            spEditor.putString("intStatus", null);
            spEditor.commit();
        }
        Log.d("reset", "resetCounter: running:"+ String.valueOf(intCounter));
    }
}
