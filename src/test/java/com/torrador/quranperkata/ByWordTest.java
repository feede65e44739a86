package com.torrador.quranperkata;

import static com.torrador.quranperkata.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ByWordTest {
    static final String META = "Al-Fatihah (الفاتحة) / 1:";
    static final String AYAT = META + "1\n\nبِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ\n\n"
            + "In the name of God, the Most Merciful, the Ever Merciful.";
    static final String WORDS = "بِسْمِ in the name  -  اللَّهِ of God  -  "
            + "الرَّحْمَٰنِ the Most Merciful  -  الرَّحِيمِ the Ever Merciful  -  ";
    ByWord byWord;

    @Before
    public void openAyatOne() {
        MainActivity main = startMain();
        click(row(main, R.id.rvAyat, 0));
        byWord = next(main, ByWord.class);
    }

    private String meta() {
        return text(byWord, R.id.ayat_meta);
    }

    private void press(int fabId, int times) {
        for (int i = 0; i < times; i++) {
            click(byWord.findViewById(fabId));
        }
    }

    private void pickFromButton(String button, int item) {
        click(withText(byWord.getWindow().getDecorView(), button));
        shadowOf(dialog().getListView()).performItemClick(item);
        idle();
    }

    private int adsDeployed() {
        return ShadowLog.getLogsForTag("Interstitial activity").size();
    }

    @Test
    public void showsTheAyatAndOneCardAWord() {
        assertEquals(META + "1", byWord.getSupportActionBar().getTitle());
        assertEquals(META + "1", meta());
        assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", text(byWord, R.id.ayat_arabic));
        assertEquals("Bismi llāhi r-raḥmāni r-raḥīm", text(byWord, R.id.ayat_transliteration));
        assertEquals("In the name of God, the Most Merciful, the Ever Merciful.", text(byWord, R.id.ayat_translate));
        FlowLayout words = byWord.findViewById(R.id.flow_byword);
        assertEquals(4, words.getChildCount());
        assertEquals(Arrays.asList("بِسْمِ", "bismi", "in the name"), texts(words.getChildAt(0)));
        assertEquals(Arrays.asList("الرَّحِيمِ", "ar-raḥīmi", "the Ever Merciful"), texts(words.getChildAt(3)));
    }

    @Test
    public void arrowsMoveOneAyatWithinTheSurat() {
        press(R.id.fab_next, 1);
        assertEquals(META + "2", meta());
        press(R.id.fab_prev, 2);
        assertEquals(META + "1", meta());
        press(R.id.fab_next, 7);
        assertEquals(META + "7", meta());
        assertEquals(9, ((FlowLayout) byWord.findViewById(R.id.flow_byword)).getChildCount());
    }

    @Test
    public void anAdPausesAdsUntilTheCounterReachesTen() {
        SharedPreferences prefs = byWord.getSharedPreferences(ByWord.QURANBYWORD_PREFS, Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("interstitial Counter", 0));
        press(R.id.fab_next, 1);
        assertEquals(1, adsDeployed());
        assertEquals("pause", prefs.getString("intStatus", null));
        assertEquals(META + "2", meta());
        press(R.id.fab_next, 7);
        assertEquals(1, adsDeployed());
        assertEquals(9, prefs.getInt("interstitial Counter", 0));
        press(R.id.fab_prev, 1);
        assertEquals(2, adsDeployed());
        assertEquals(0, prefs.getInt("interstitial Counter", 0));
        assertEquals(META + "6", meta());
    }

    @Test
    public void arrowsMoveWhenNoAdCanLoad() {
        shadowOf((ConnectivityManager) byWord.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        byWord = Robolectric.buildActivity(ByWord.class, byWord.getIntent()).setup().get();
        press(R.id.fab_next, 1);
        assertEquals(META + "2", meta());
        press(R.id.fab_prev, 1);
        assertEquals(META + "1", meta());
    }

    @Test
    public void bookmarkYesAddsARow() {
        click(withText(byWord.getWindow().getDecorView(), "Bookmark"));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Bookmark saved", ShadowToast.getTextOfLatestToast());
        Cursor bookmark = new DbHelper(byWord).getReadableDatabase().rawQuery("SELECT bm_surat, bm_ayat FROM bookmark", null);
        bookmark.moveToFirst();
        assertEquals(1, bookmark.getCount());
        assertEquals("1:1", bookmark.getString(0) + ":" + bookmark.getString(1));
    }

    @Test
    public void eachCopyChoicePutsItsTextOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) byWord.getSystemService(Context.CLIPBOARD_SERVICE);
        String[] expected = {AYAT, WORDS, AYAT + "\n\n" + WORDS};
        for (int item = 0; item < 3; item++) {
            pickFromButton("Copy", item);
            assertEquals(expected[item], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareSendsTheTextAndLogsAShareEvent() {
        pickFromButton("Share", 1);
        Intent share = shadowOf(byWord).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(WORDS, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share", ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg.split(" ")[0]);
    }
}
