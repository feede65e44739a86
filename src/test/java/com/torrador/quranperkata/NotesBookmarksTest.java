package com.torrador.quranperkata;

import static com.torrador.quranperkata.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesBookmarksTest {
    MainActivity main;

    @Before
    public void start() {
        main = startMain();
    }

    private ByWord openAyat(int suratRow, int ayatRow) {
        click(row(main, R.id.rvSurat, suratRow));
        click(row(main, R.id.rvAyat, ayatRow));
        return next(main, ByWord.class);
    }

    private void writeNote(ByWord byWord, String content) {
        click(withText(byWord.getWindow().getDecorView(), "Note"));
        NoteActivity note = next(byWord, NoteActivity.class);
        ((EditText) note.findViewById(R.id.et_note)).setText(content);
        click(withText(note.getWindow().getDecorView(), "Save"));
    }

    private List<String> notes() {
        Cursor note = new DbHelper(main).getReadableDatabase()
                .rawQuery("SELECT note_title, note_surat, note_ayat, note_content FROM note", null);
        List<String> notes = new ArrayList<>();
        while (note.moveToNext()) {
            notes.add(note.getString(0) + " " + note.getString(1) + ":" + note.getString(2) + " " + note.getString(3));
        }
        return notes;
    }

    private <T extends Activity> T openList(int menuItem, Class<T> type) {
        shadowOf(main).clickMenuItem(menuItem);
        return Robolectric.buildActivity(type, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
    }

    private View listRow(Activity list, int listId, int position, int viewId) {
        ListView listView = list.findViewById(listId);
        shadowOf(listView).populateItems();
        return listView.getChildAt(position).findViewById(viewId);
    }

    /**
     * Taps the first row of a list, which holds this surat and ayat, and hands the list's result to
     * the main screen, as the system does when the list finishes: its first ayat row in sight is then
     * that ayat's.
     */
    private void pickAyat(Activity list, int listId, int rowId, int resultCode, String kind, String surat, String ayat) {
        click(listRow(list, listId, 0, rowId));
        ShadowActivity shadowList = shadowOf(list);
        assertEquals(resultCode, shadowList.getResultCode());
        assertEquals(surat, shadowList.getResultIntent().getStringExtra(kind + " Surat"));
        assertEquals(ayat, shadowList.getResultIntent().getStringExtra(kind + " Ayat"));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowList.getResultCode(), shadowList.getResultIntent());
        idle();
        LinearLayoutManager lmAyat = (LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.rvAyat)).getLayoutManager();
        String meta = ((TextView) lmAyat.findViewByPosition(lmAyat.findFirstVisibleItemPosition()).findViewById(R.id.meta)).getText().toString();
        assertEquals(surat + ":" + ayat, meta.substring(meta.lastIndexOf(' ') + 1));
    }

    @Test
    public void aNoteWrittenFromAnAyatIsSavedAndListed() {
        writeNote(openAyat(0, 0), "Read it slowly");
        assertEquals(Arrays.asList("Al-Fatihah (الفاتحة) / 1:1 1:1 Read it slowly"), notes());
        NoteListActivity list = openList(R.id.action_notes, NoteListActivity.class);
        assertEquals(Arrays.asList("1", "1", "Read it slowly"), texts(listRow(list, R.id.lvNote, 0, R.id.note_list_item_wrapper)));
    }

    @Test
    public void editingANoteChangesItsRowAndAddsNone() {
        writeNote(openAyat(1, 2), "First thought");
        NoteListActivity list = openList(R.id.action_notes, NoteListActivity.class);
        click(listRow(list, R.id.lvNote, 0, R.id.bt_editNote));
        NoteActivity note = next(list, NoteActivity.class);
        assertEquals("First thought", ((EditText) note.findViewById(R.id.et_note)).getText().toString());
        ((EditText) note.findViewById(R.id.et_note)).setText("Second thought");
        click(withText(note.getWindow().getDecorView(), "Save"));
        assertEquals(Arrays.asList("Al-Ikhlas (الإخلاص) / 112:2 112:2 Second thought"), notes());
    }

    @Test
    public void deletingOneOfTwoNotesLeavesTheOther() {
        ByWord byWord = openAyat(0, 0);
        writeNote(byWord, "one");
        click(byWord.findViewById(R.id.fab_next));
        writeNote(byWord, "two");
        NoteListActivity list = openList(R.id.action_notes, NoteListActivity.class);
        View first = listRow(list, R.id.lvNote, 0, R.id.note_list_item_wrapper);
        String deleted = texts(first).get(2);
        click(((View) first.getParent()).findViewById(R.id.bt_deleteNote));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        List<String> left = notes();
        assertEquals(1, left.size());
        assertEquals(deleted.equals("one") ? "two" : "one", left.get(0).substring(left.get(0).lastIndexOf(' ') + 1));
        assertEquals(1, ((ListView) list.findViewById(R.id.lvNote)).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void bookmarkAndNoteTapsOpenTheMainScreenAtThatAyat() {
        ByWord byWord = openAyat(1, 3);
        click(withText(byWord.getWindow().getDecorView(), "Bookmark"));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        writeNote(byWord, "Ayat three");
        click(row(main, R.id.rvSurat, 0));
        pickAyat(openList(R.id.action_bookmarks, BookmarkListActivity.class), R.id.lvBookmark, R.id.bookmark_wrapper, 2, "Bookmark", "112", "3");

        click(row(main, R.id.rvSurat, 0));
        pickAyat(openList(R.id.action_notes, NoteListActivity.class), R.id.lvNote, R.id.note_list_item_wrapper, 1, "Note", "112", "3");

        // Surat 1 has no bismillah row: its ayat 3 is the list's third row.
        writeNote(openAyat(0, 2), "Ayat three of the first");
        pickAyat(openList(R.id.action_notes, NoteListActivity.class), R.id.lvNote, R.id.note_list_item_wrapper, 1, "Note", "1", "3");
    }

    @Test
    public void aBookmarkIsDeletedAfterOkAndKeptAfterCancel() {
        ByWord byWord = openAyat(0, 4);
        click(withText(byWord.getWindow().getDecorView(), "Bookmark"));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        BookmarkListActivity list = openList(R.id.action_bookmarks, BookmarkListActivity.class);
        ListView lvBookmark = list.findViewById(R.id.lvBookmark);
        click(listRow(list, R.id.lvBookmark, 0, R.id.bt_deleteBookmark));
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, lvBookmark.getAdapter().getCount());
        click(listRow(list, R.id.lvBookmark, 0, R.id.bt_deleteBookmark));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, lvBookmark.getAdapter().getCount());
        assertEquals(0, new DbHelper(main).getReadableDatabase().rawQuery("SELECT * FROM bookmark", null).getCount());
    }
}
