package com.torrador.quranperkata;

import static com.torrador.quranperkata.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void start() {
        main = startMain();
    }

    private int ayatRows() {
        return ((RecyclerView) main.findViewById(R.id.rvAyat)).getAdapter().getItemCount();
    }

    private void search(String text) {
        shadowOf(main).clickMenuItem(R.id.action_search);
        views(dialog().getWindow().getDecorView(), EditText.class).get(0).setText(text);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void opensOnSuratOneWithTheSuratListInTheDrawer() {
        List<String> drawer = texts(main.findViewById(R.id.rvSurat));
        assertEquals(Arrays.asList("Surat No:1, Total Ayat:7", "الفاتحة", "Al-Fatihah", "The Opening",
                "Surat No:112, Total Ayat:4", "الإخلاص", "Al-Ikhlas", "Sincerity"), drawer);
        assertEquals("الفاتحة (١)", text(main, R.id.header_title_arabic));
        assertEquals("(1) Al-Fatihah", text(main, R.id.header_title_latin));
        assertEquals("(The Opening)", text(main, R.id.header_title_translate));
        assertEquals("Type: Meccan\nTotal Ayat: 7\nRevelation order: 5", text(main, R.id.header_title_meta));
        assertEquals(7, ayatRows());
        assertEquals(Arrays.asList("Al-Fatihah ( الفاتحة ) / 1:7",
                "صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ \uFD3F٧\uFD3E",
                "Ṣirāṭa lladhīna anʿamta ʿalayhim ghayri l-maghḍūbi ʿalayhim wa-lā ḍ-ḍāllīn",
                "7. the path of those You have favoured, not of those who earn anger, nor of those who go astray."),
                texts(row(main, R.id.rvAyat, 6)));
    }

    @Test
    public void aRecreatedAyatListViewShowsEachAyatOnce() {
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.container);
        main.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        assertEquals(7, ayatRows());
    }

    @Test
    public void aTappedSuratShowsItsBismillahAndAyatAndClosesTheDrawer() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        click(row(main, R.id.rvSurat, 1));
        for (int frame = 0; frame < 20; frame++) {
            // The drawer slides shut on each frame that is drawn: Robolectric draws none.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("(112) Al-Ikhlas", text(main, R.id.header_title_latin));
        assertEquals(5, ayatRows());
        assertEquals(Arrays.asList("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ"), texts(row(main, R.id.rvAyat, 0)));
        assertEquals("Al-Ikhlas ( الإخلاص ) / 112:1", texts(row(main, R.id.rvAyat, 1)).get(0));
        assertEquals("4. and there is none equal to Him.", texts(row(main, R.id.rvAyat, 4)).get(3));
    }

    @Test
    public void searchShowsTheAyatWhoseTranslationHoldsTheText() {
        search("merciful");
        assertEquals("Keyword: \"merciful\"", text(main, R.id.header_title_latin));
        assertEquals("Total result: 2", text(main, R.id.header_title_translate));
        assertEquals(2, ayatRows());
        assertEquals("Al-Fatihah ( الفاتحة ) / 1:3", texts(row(main, R.id.rvAyat, 1)).get(0));

        search("nothing like this");
        assertEquals("Total result: 0", text(main, R.id.header_title_translate));
        assertEquals(0, ayatRows());
    }

    @Test
    public void aTappedAyatOpensTheWordByWordScreen() {
        click(row(main, R.id.rvAyat, 2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ByWord.class.getName(), intent.getComponent().getClassName());
        assertEquals("english", intent.getStringExtra("langSelected"));
        assertEquals("1", intent.getStringExtra("noSurat"));
        assertEquals("3", intent.getStringExtra("noAyat"));
        assertEquals("الفاتحة", intent.getStringExtra("name_arabic"));
        assertEquals("Al-Fatihah", intent.getStringExtra("name_latin"));
        assertEquals("The Opening", intent.getStringExtra("name_trans"));
        assertEquals(7, intent.getIntExtra("ayat_count", 0));
    }

    @Test
    @Config(qualifiers = "+in")
    public void indonesianReadsTheIndonesianTables() {
        assertTrue(texts(main.findViewById(R.id.rvSurat)).contains("Pembukaan"));
        assertEquals("Tipe: Makkiyah\nTotal Ayat: 7\nUrutan pewahyuan: 5", text(main, R.id.header_title_meta));
        assertEquals("1. Atas nama Allah, Yang Maha Pengasih dan Maha Penyayang.", texts(row(main, R.id.rvAyat, 0)).get(3));
        click(row(main, R.id.rvAyat, 0));
        assertEquals("indonesia", shadowOf(main).getNextStartedActivity().getStringExtra("langSelected"));
    }

    @Test
    @Config(qualifiers = "+large")
    public void aLargeScreenShowsBothListsSideBySide() {
        assertNull(main.findViewById(R.id.drawer_layout));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvSurat)).getAdapter().getItemCount());
        assertEquals(7, ayatRows());
    }
}
