package com.torrador.quranperkata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

/**
 * Writes or edits the note of one ayat: one row of table note for that surat and ayat.
 */
public class NoteActivity extends AppCompatActivity {
    DbHelper dbHelper;
    SQLiteDatabase db;
    EditText etNote;
    String metaContent, noSurat, noAyat;

    private static final String NO_SURAT = "noSurat";
    private static final String NO_AYAT = "noAyat";
    private static final String AYAT_META = "ayat_meta";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        metaContent = getIntent().getStringExtra(AYAT_META);
        noSurat = getIntent().getStringExtra(NO_SURAT);
        noAyat = getIntent().getStringExtra(NO_AYAT);
        getSupportActionBar().setTitle(metaContent);
        etNote = findViewById(R.id.et_note);

        dbHelper = new DbHelper(this);
        db = dbHelper.getWritableDatabase();
        Cursor cNote = db.rawQuery("SELECT note_content FROM note WHERE note_surat=? AND note_ayat=?",
                new String[]{noSurat, noAyat});
        if (cNote.moveToFirst()) {
            etNote.setText(cNote.getString(0));
        }
        cNote.close();
    }

    public void actionSave(View view) {
        ContentValues valuesNote = new ContentValues();
        valuesNote.put("note_title", metaContent);
        valuesNote.put("note_surat", noSurat);
        valuesNote.put("note_ayat", noAyat);
        valuesNote.put("note_content", etNote.getText().toString());
        // The row of this surat and ayat is updated, or inserted when there is none yet.
        if (db.update("note", valuesNote, "note_surat=? AND note_ayat=?", new String[]{noSurat, noAyat}) == 0) {
            db.insert("note", null, valuesNote);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
