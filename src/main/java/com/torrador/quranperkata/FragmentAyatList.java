/*
 * Shows either the ayat of one surat or every ayat whose translation matches a search string, as
 * rows in a RecyclerView under a header of surat data. onCreateView reads its settings from the
 * fragment arguments and picks table names and header labels by language. It then fills
 * ayatItemList through addAyatitemList, which runs four per-surat queries, or through searchData,
 * which runs a LIKE search with per-hit lookups, and scrolls to the requested ayat. The language
 * switch must run before either loader, because the loaders build their SQL from the table names
 * it sets. Values left by the last load, such as ayatCount and suratNameTrans, are later sent by
 * respond, together with a tapped row's data, to the static AyatInterface listener.
 */
package com.torrador.quranperkata;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects an AppCompatActivity as host, since onCreateView casts the activity and installs this
 * fragment's toolbar as its action bar; in single-pane mode the host layout must also contain
 * R.id.drawer_layout.
 */
public class FragmentAyatList extends Fragment implements RvAyatAdapter.Callback, RvAyat.Callback{
    /**
     * Appended to "Fragment~" to form the analytics screen name, giving "Fragment~Ayat List
     * Fragment".
     */
    String name = "Ayat List Fragment";
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2177258514";

    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
    private static final String QURAN_TEXT = "Quran Text";
    public static final int ITEMS_PER_AD = 8;
    DbHelper dbHelper;
    SQLiteDatabase db;
    AppCompatActivity appCompatActivity;
    View view;
    Toolbar toolbar;
    ActionBarDrawerToggle toggle;
    DrawerLayout drawer;
    SharedPreferences quranByWordPrefs;
    RecyclerView rvAyat;
    RecyclerView.Adapter rvAyatAdapter;
    RecyclerView.LayoutManager lmAyat;
    private TextView titleArabic, titleLatin, titleTranslate, titleMeta;
    /**
     * Copied from the fragment arguments or set by the language switch in onCreateView; nosurat,
     * metadata, qurantext, ayat_translate and transliteration are spliced into the loaders' SQL,
     * so they must be set before a loader runs.
     */
    private String nosurat, noayat, langSelected, qurantext, ayat_translate, ayat_translate_en, ayat_translate_in,
            transliteration, metadata, metaType, metaTotal, metaOrder;
    /**
     * Filled only by prepareAyatData, not by the two loaders that onCreateView calls.
     */
    List<Ayat> ayatList = new ArrayList<> ();
    /**
     * The list handed to the RvAyat adapter; both addAyatitemList and searchData append Ayat
     * objects to it.
     */
    List<Object> ayatItemList = new ArrayList<> ();
    /**
     * Scratch fields that the loaders overwrite for every row before building an Ayat; after
     * loading they hold the last row's values, and respond reads suratNameTrans from them.
     */
    String suratNo, suratNameArabic, suratNameLatin, suratNameTrans, ayatNo, ayatNoArabic,
            ayatArabic, ayatBismillah, ayatTranslate, ayatTransliteration, searchStatus, strSearch;
    /**
     * Row count of the last load: the ayat in the surat, or the number of hits in search mode;
     * respond passes it on as the ayat total.
     */
    int ayatCount;
    /**
     * Static, so one listener is shared by every instance of this fragment and outlives any single
     * one; until it is set, respond only logs.
     */
    static AyatInterface ayatInterface;
    public static void setAyatInterface(AyatInterface callback){
        ayatInterface = callback;
    }
    /**
     * Receives a chosen ayat together with its surat's data and the ayat total; respond is the
     * only caller shown.
     */
    public interface AyatInterface {
        void respondAyat(String noSurat, String namaSuratArabic, String namaSuratTranslate, int jumlahAyat, String noAyat, String noAyatArabic, String ayatArabic,
                         String ayatTranslate, String ayatTransliteration);
    }

    /**
     * Works in a fixed order: analytics hit, toolbar and drawer, header views, list setup,
     * arguments, language switch, then one loader and the scroll. getArguments() must be non-null
     * and hold the keys read below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get tracker.
        Tracker t = ((AnalyticsApplication) getActivity().getApplication()).getDefaultTracker();
        // Set screen name.
        t.setScreenName("Fragment~" + name);
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        view = inflater.inflate(R.layout.fragment_ayat_list, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        // In dual pane the up arrow is hidden and no drawer toggle is made; otherwise the toggle
        // is tied to the drawer and synced so its icon matches the drawer's current open or closed
        // state.
        boolean isdualPane = getArguments().getBoolean("isdualPane");
        if(isdualPane){
            Log.d("toolbar", "dualpane");
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        else{
            Log.d("toolbar", "single");
            if (toolbar != null) {
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // Looked up on the activity, so the drawer belongs to the host layout, not to this
            // fragment's inflated view.
            drawer = getActivity().findViewById(R.id.drawer_layout);
            toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
        }

        titleArabic=view.findViewById(R.id.header_title_arabic);
        titleLatin=view.findViewById(R.id.header_title_latin);
        titleTranslate=view.findViewById(R.id.header_title_translate);
        titleMeta=view.findViewById(R.id.header_title_meta);

        rvAyat = view.findViewById(R.id.rvAyat);
        // Tells the RecyclerView its own size does not depend on adapter content, so changes to
        // the items do not force a relayout of the whole list.
        rvAyat.setHasFixedSize(true);
        lmAyat = new LinearLayoutManager(getActivity());
        rvAyat.setLayoutManager(lmAyat);

        langSelected = getArguments().getString("langSelected");
        nosurat = getArguments().getString("noSurat");
        noayat = getArguments().getString("noAyat");
        qurantext = getArguments().getString("quranText");
        ayat_translate_en = getArguments().getString("ayatTransEn");
        ayat_translate_in = getArguments().getString("ayatTransIn");
        searchStatus = getArguments().getString("searchStatus");
        // The adapter receives ayatItemList before any row is loaded; the loaders below add to
        // that same list object afterward.
        RvAyat adapter = new RvAyat(getContext(), ayatItemList, langSelected);
        rvAyat.setAdapter(adapter);
        Log.d("quran text", qurantext);

        // Any value other than "english" or "indonesia" leaves the table names and labels null; a
        // null langSelected makes the String switch throw NullPointerException.
        switch (langSelected) {
            case "english":
                metadata = "surat_metadata_en";
                ayat_translate = ayat_translate_en;
                transliteration = "english_transliteration";
                metaType = "Type: ";
                metaTotal = "Total Ayat: ";
                metaOrder = "Revelation order: ";
                break;
            case "indonesia":
                metadata = "surat_metadata_in";
                ayat_translate = ayat_translate_in;
                transliteration = "indo_transliteration";
                metaType = "Tipe: ";
                metaTotal = "Total Ayat: ";
                metaOrder = "Urutan pewahyuan: ";
                break;
            default:
                break;
        }
        // A view made again for the same fragment fills the list anew, not on top of the last one.
        ayatItemList.clear();
        // Only the exact string "search" picks the search path; null or any other value loads the
        // full surat.
        if("search".equals(searchStatus)) {
            searchData();
        }
        else {
            addAyatitemList();
        }

        // With no noayat, the view starts at the top and noayat becomes "1". Otherwise noayat must
        // parse as an int; the list then opens at that ayat's row, which a bismillah row shifts
        // down by one.
        if (noayat != null) {
            // For noayat "5" with an adapter count one above the list size (8 items over 7 rows),
            // the position is 5 - 1 + 8 - 7 = 5; with equal counts it would be 4.
            rvAyat.scrollToPosition(Integer.parseInt(noayat) - 1 + adapter.getItemCount() - ayatItemList.size());
        }
        else if(noayat == null) {
            noayat = "1";
            rvAyat.scrollToPosition(0);
        }

        // These local instances register this fragment as their callback; they are separate
        // objects from the adapter set on rvAyat.
        final RvAyatAdapter ayatAdapter = new RvAyatAdapter();
        ayatAdapter.setCallback(this);

        final RvAyat ayat = new RvAyat();
        ayat.setCallback(this);

    return view;
    }
    /**
     * Loads one whole surat: its metadata for the header, then the Arabic, translation and
     * transliteration rows, paired by position into Ayat items.
     */
    private void addAyatitemList(){
        dbHelper = new DbHelper(getActivity());
        db = dbHelper.getReadableDatabase();
        // The table names and nosurat are concatenated into the SQL, so nosurat must be a bare
        // number string; "2" gives WHERE no_surat =2.
        String querySql = "SELECT * FROM " + metadata + " WHERE no_surat =" + nosurat;
        String queryQuran = "SELECT * FROM " + qurantext + " WHERE surat =" + nosurat;
        String queryTranslate = "SELECT * FROM " + ayat_translate + " WHERE surat =" + nosurat;
        String queryTranslit = "SELECT * FROM " + transliteration + " WHERE surat =" + nosurat;
        Log.d("query quran text", queryQuran);
        Log.d("query translate", queryTranslate);
        Cursor mCursor = db.rawQuery(querySql, null);
        Cursor qCursor = db.rawQuery(queryQuran, null);
        Cursor trCursor = db.rawQuery(queryTranslate, null);
        Cursor tlCursor = db.rawQuery(queryTranslit, null);
        // The Arabic table's row count is what the header shows as the ayat total.
        ayatCount = qCursor.getCount();
        Log.d("Jumlah Ayat", String.valueOf(ayatCount));
        // The header reads sit outside the try, so if no metadata row exists for nosurat,
        // moveToFirst returns false and the first getString throws out of onCreateView.
        mCursor.moveToFirst();
        // The header shows "name (no_surat_arabic)", the number in Arabic digits.
        String noSuratArabic = mCursor.getString(mCursor.getColumnIndex("no_surat_arabic"));
        String namaSuratArab = mCursor.getString(mCursor.getColumnIndex("name"));
        String namaSuratLatin = mCursor.getString(mCursor.getColumnIndex("latin_name"));
        String suratTranslate = mCursor.getString(mCursor.getColumnIndex("trans"));
        String tipeSurat = mCursor.getString(mCursor.getColumnIndex("type"));
        String orderSurat = mCursor.getString(mCursor.getColumnIndex("order"));

        titleArabic.setText(namaSuratArab+" ("+noSuratArabic+")");
        titleLatin.setText("("+nosurat+") "+namaSuratLatin);
        titleTranslate.setText("("+suratTranslate+")");
        // With 7 Arabic rows in English mode the middle line reads "Total Ayat: 7", between the
        // type line and the revelation order line.
        titleMeta.setText(metaType+tipeSurat+"\n"+metaTotal+String.valueOf(ayatCount)+"\n"+metaOrder+orderSurat);
        toolbar.setTitle(namaSuratLatin);
        try {
            // Rows are paired by cursor position, not by ayat number. The loop stops as soon as
            // any cursor runs out, so the list gets as many items as the shortest table has rows;
            // short-circuiting means later cursors are not advanced on that last step.
            while (qCursor.moveToNext() && trCursor.moveToNext() && tlCursor.moveToNext()) {
                suratNo = nosurat;
                suratNameArabic = namaSuratArab;
                suratNameLatin = namaSuratLatin;
                suratNameTrans = suratTranslate;
                ayatNo = qCursor.getString(qCursor.getColumnIndex("ayat"));
                ayatNoArabic = qCursor.getString(qCursor.getColumnIndex("ayat_no_arabic"));
                ayatArabic = qCursor.getString(qCursor.getColumnIndex("arabic"));
                ayatBismillah = qCursor.getString(qCursor.getColumnIndex("bismillah"));
                ayatTranslate = trCursor.getString(trCursor.getColumnIndex("trans"));
                ayatTransliteration = tlCursor.getString(tlCursor.getColumnIndex("latin"));
                Ayat ayat = new Ayat(suratNo, suratNameArabic, suratNameLatin, suratNameTrans, ayatNo, ayatNoArabic, ayatArabic,
                        ayatTranslate, ayatTransliteration, ayatBismillah);
                ayatItemList.add(ayat);
            }
        } catch (Exception e) {
            // Any failure stops the loop; the rows added so far stay in the list, and the finally
            // block still closes all four cursors and the database.
            e.printStackTrace();
        } finally {
            qCursor.close();
            trCursor.close();
            tlCursor.close();
            mCursor.close();
            db.close();
        }
    }

    /**
     * Search mode: finds every translation row whose trans column contains searchString, then
     * looks up each hit's surat metadata, Arabic text and transliteration by surat and ayat
     * number.
     */
    private void searchData() {
        strSearch = getArguments().getString("searchString");
        dbHelper = new DbHelper(getActivity());
        db = dbHelper.getReadableDatabase();
        String querySearch = "SELECT * FROM " + ayat_translate + " WHERE trans like ?";
        // The search text is bound as a parameter and wrapped in % wildcards, so "mercy" becomes
        // "%mercy%" and matches anywhere in the text; SQLite LIKE ignores case for ASCII letters.
        Cursor sCursor = db.rawQuery(querySearch, new String[]{"%" + strSearch + "%"});

        try {
            while (sCursor.moveToNext()) {
                suratNo = sCursor.getString(sCursor.getColumnIndex("surat"));
                ayatNo = sCursor.getString(sCursor.getColumnIndex("ayat"));
                // Each hit costs four more queries; its surat and ayat numbers come from the hit
                // row and are concatenated into them.
                String querySurat = "SELECT * FROM " + metadata + " WHERE no_surat =" + suratNo;
                String queryAyatSurat = "SELECT * FROM " + qurantext + " WHERE surat =" + suratNo + " AND ayat =" + ayatNo;
                String queryTranslateSurat = "SELECT * FROM " + ayat_translate + " WHERE surat =" + suratNo + " AND ayat =" + ayatNo;
                String queryTranslitSurat = "SELECT * FROM " + transliteration + " WHERE surat =" + suratNo + " AND ayat =" + ayatNo;
                Cursor mSurat = db.rawQuery(querySurat, null);
                Cursor qSurat = db.rawQuery(queryAyatSurat, null);
                Cursor trSurat = db.rawQuery(queryTranslateSurat, null);
                Cursor tlSurat = db.rawQuery(queryTranslitSurat, null);
                // Each lookup uses only its first row, assuming one row per surat or per surat and
                // ayat pair; an empty lookup makes getString throw, and the catch then ends the
                // loop.
                mSurat.moveToFirst();
                qSurat.moveToFirst();
                trSurat.moveToFirst();
                tlSurat.moveToFirst();
                suratNameArabic = mSurat.getString(mSurat.getColumnIndex("name"));
                suratNameLatin = mSurat.getString(mSurat.getColumnIndex("latin_name"));
                suratNameTrans = mSurat.getString(mSurat.getColumnIndex("trans"));
                ayatNoArabic = qSurat.getString(qSurat.getColumnIndex("ayat_no_arabic"));
                ayatArabic = qSurat.getString(qSurat.getColumnIndex("arabic"));
                ayatBismillah = qSurat.getString(qSurat.getColumnIndex("bismillah"));
                ayatTranslate = trSurat.getString(trSurat.getColumnIndex("trans"));
                ayatTransliteration = tlSurat.getString(tlSurat.getColumnIndex("latin"));
                Ayat ayat = new Ayat(suratNo, suratNameArabic, suratNameLatin, suratNameTrans, ayatNo, ayatNoArabic, ayatArabic,
                        ayatTranslate, ayatTransliteration, ayatBismillah);
                ayatItemList.add(ayat);
                mSurat.close();
                qSurat.close();
                trSurat.close();
                tlSurat.close();
                Log.d("Nomer Surat", ayat.getSuratNo());
                Log.d("Nama Surat Arab", ayat.getSuratNameArabic());
                Log.d("Nama Surat Latin", ayat.getSuratNameLatin());
                Log.d("Nama Surat Translate", ayat.getSuratNameTrans());
                Log.d("Nomer Ayat", ayat.getAyatNo());
                Log.d("Teks Arab Ayat", ayat.getAyatArabic());
                Log.d("Translate Ayat", ayat.getAyatTranslate());
                Log.d("Transliteration", ayat.getAyatTransliteration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // ayatCount becomes the full number of hits, including any left unread after a failure,
        // and the header shows it as the result total; titleArabic and titleMeta are not set on
        // this path.
        ayatCount = sCursor.getCount();
        sCursor.close();
        toolbar.setTitle(getResources().getString(R.string.search_result));
        titleLatin.setText(getResources().getString(R.string.search_keyword)+": \""+strSearch+"\"");
        titleTranslate.setText(getResources().getString(R.string.total_result)+": "+String.valueOf(ayatCount));
    }
    /**
     * Runs the same queries and sets the same header as addAyatitemList, but adds the items to
     * ayatList instead of the adapter's list, and formats the ayat total as jumlahAyat first.
     */
    private void prepareAyatData() {
        dbHelper = new DbHelper(getActivity());
        db = dbHelper.getReadableDatabase();
        String querySql = "SELECT * FROM " + metadata + " WHERE no_surat =" + nosurat;
        String queryQuran = "SELECT * FROM " + qurantext + " WHERE surat =" + nosurat;
        String queryTranslate = "SELECT * FROM " + ayat_translate + " WHERE surat =" + nosurat;
        String queryTranslit = "SELECT * FROM " + transliteration + " WHERE surat =" + nosurat;
        Log.d("query quran text", queryQuran);
        Log.d("query translate", queryTranslate);
        Cursor mCursor = db.rawQuery(querySql, null);
        Cursor qCursor = db.rawQuery(queryQuran, null);
        Cursor trCursor = db.rawQuery(queryTranslate, null);
        Cursor tlCursor = db.rawQuery(queryTranslit, null);
        ayatCount = qCursor.getCount();
        String jumlahAyat = String.valueOf(ayatCount);
        Log.d("Jumlah Ayat", String.valueOf(ayatCount));
        mCursor.moveToFirst();
        String noSuratArabic = mCursor.getString(mCursor.getColumnIndex("no_surat_arabic"));
        String namaSuratArab = mCursor.getString(mCursor.getColumnIndex("name"));
        String namaSuratLatin = mCursor.getString(mCursor.getColumnIndex("latin_name"));
        String suratTranslate = mCursor.getString(mCursor.getColumnIndex("trans"));
        String tipeSurat = mCursor.getString(mCursor.getColumnIndex("type"));
        String orderSurat = mCursor.getString(mCursor.getColumnIndex("order"));

        titleArabic.setText(namaSuratArab+" ("+noSuratArabic+")");
        titleLatin.setText("("+nosurat+") "+namaSuratLatin);
        titleTranslate.setText("("+suratTranslate+")");
        titleMeta.setText(metaType+tipeSurat+"\n"+metaTotal+jumlahAyat+"\n"+metaOrder+orderSurat);
        toolbar.setTitle(namaSuratLatin);
        try {
            while (qCursor.moveToNext() && trCursor.moveToNext() && tlCursor.moveToNext()) {
                suratNo = nosurat;
                suratNameArabic = namaSuratArab;
                suratNameLatin = namaSuratLatin;
                suratNameTrans = suratTranslate;
                ayatNo = qCursor.getString(qCursor.getColumnIndex("ayat"));
                ayatNoArabic = qCursor.getString(qCursor.getColumnIndex("ayat_no_arabic"));
                ayatArabic = qCursor.getString(qCursor.getColumnIndex("arabic"));
                ayatBismillah = qCursor.getString(qCursor.getColumnIndex("bismillah"));
                ayatTranslate = trCursor.getString(trCursor.getColumnIndex("trans"));
                ayatTransliteration = tlCursor.getString(tlCursor.getColumnIndex("latin"));
                Ayat ayat = new Ayat(suratNo, suratNameArabic, suratNameLatin, suratNameTrans, ayatNo, ayatNoArabic, ayatArabic,
                        ayatTranslate, ayatTransliteration, ayatBismillah);
                ayatList.add(ayat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            qCursor.close();
            trCursor.close();
            tlCursor.close();
            mCursor.close();
            db.close();
        }
    }

    /**
     * Only defers to the base class; no listener is taken from the context here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    /**
     * Receives a row's data; namaSuratLatin is only logged. The surat translation and the ayat
     * total come from the fields the last load left, not from the call, and the Arabic ayat number
     * goes out as null.
     */
    @Override
    public void respond(String namaSuratArabic, String namaSuratLatin, String noSurat, String noAyat, String ayatArabic,
                        String ayatTransliteration, String ayatTranslate) {
        Log.d("Callback RV Surat:", noAyat);
        Log.d("Callback RV Ayat:", namaSuratLatin);
        Log.d("Callback RV Ayat:", ayatArabic);
        Log.d("Callback RV Ayat:", ayatTranslate);
        Log.d("Callback RV Ayat:", ayatTransliteration);

        // Without a registered listener, a call only logs.
        if(ayatInterface != null) {
            ayatInterface.respondAyat(noSurat, namaSuratArabic, suratNameTrans, ayatCount, noAyat, null,
                    ayatArabic, ayatTranslate, ayatTransliteration);
        }
        else {
            Log.d("Interface Ayat Callback", "null");
        }

    }


}
