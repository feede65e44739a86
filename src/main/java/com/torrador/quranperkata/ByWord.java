/*
 * Shows one verse of a surah at a time, word by word. The surah and verse numbers come from the
 * launching intent and the display settings from shared preferences. The bundled SQLite database
 * supplies the verse text, translation, transliteration and per-word rows, and each word becomes a
 * card in a flow layout. The previous and next buttons move the verse number between 1 and
 * ayatCount and rebuild the screen through prepareByWordData. A press counter and two status
 * strings, both kept in shared preferences, decide whether an interstitial ad is shown before the
 * move. Other handlers bookmark, annotate, copy or share the current verse.
 */
package com.torrador.quranperkata;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apmem.tools.layouts.FlowLayout;

public class ByWord extends AppCompatActivity{
    /**
     * Both are replaced on every verse load and on every confirmed bookmark, and db is closed at
     * the end of each of those.
     */
    DbHelper dbHelper;
    SQLiteDatabase db;

    //variable buat data metadata ayat (dari tabel)
    private String metadata,metaType,metaOrder;
    //variable buat data ayat (dari tabel)
    private String langSelected,nameArabic,nameLatin,nameTrans;
    /**
     * qurantext, transliteration and ayat_translate_table hold table names that are spliced into
     * SQL. noayat and nosurat hold the verse and surah numbers as strings.
     */
    private String qurantext,transliteration,ayat_translate_table,noayat,nosurat, ayat_translate_en,ayat_translate_in ;
    /**
     * Refreshed by insertAyatMeta for each verse and reused by the copy and share handlers.
     */
    private String ayatArabic, ayatTransliteration, ayatTranslate;

    /**
     * Built as "latin name (arabic name) / surat:ayat", so verse 255 of surah 2 ends in "/ 2:255".
     * It is used as the toolbar title, the header text, the note extra and the share event id.
     */
    String metaContent;


    /**
     * ayatCount starts as the intent extra (0 if absent) and is replaced in insertAyatMeta by the
     * surah's row count. nextClick uses it as the upper bound.
     */
    int ayatCount,intNoAyat;
    FloatingActionButton fabPrev, fabNext;

    /**
     * Keys shared by the intent extras and the preference entries read in this class.
     */
    private static final String QURAN_TEXT = "qurantext", AYAT_TRANSLATE = "ayat_translate", AYAT_TRANSLATE_EN = "ayat_translate_en",
            AYAT_TRANSLATE_IN = "ayat_translate_in",AYAT_TRANSLITERATION = "ayat_transliteration", LANG = "langSelected" ;
    private static final String NO_SURAT = "noSurat", NO_AYAT = "noAyat", AYAT_COUNT = "ayat_count",
            SURAT_NAME_ARABIC = "name_arabic", SURAT_NAME_LATIN = "name_latin", SURAT_NAME_TRANS = "name_trans", AYAT_META = "ayat_meta",
            AYAT_ARABIC = "ayatarabic", FONT_TYPE = "Font Type", SIZE_QURAN = "Size Quran",SIZE_TRANSLATE = "Size Translate";
    private static final String SIZE_TRANSLITERATION = "Size Transliteration";


    /**
     * Name of the preference file that holds the display settings, ad status strings and press
     * counter.
     */
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
    SharedPreferences quranByWordPrefs;
    SharedPreferences.Editor spEditor;
    /**
     * While adStatus and intStatus are both null, the deploy methods may show an ad; any non-null
     * value makes them move the verse at once.
     */
    String bookmarkDate,adStatus,intStatus;
    SimpleDateFormat sdf;
    Calendar c;
    /**
     * A single instance reused for every bookmark; each put overwrites the same three keys, so no
     * values from an earlier insert linger.
     */
    ContentValues valuesBookmark = new ContentValues();
    AdRequest adRequest;

    FlowLayout flowPerkata;
    TextView tvMeta, tvArabic, tvTransliteration, tvTranslate;
    //variable buat ngambil data perkata (dari tabel)
    String quranfont = null,defaultfont,byWordTable,byWordArabic,byWordTransliteration,byWordTranslate;
    /**
     * The three size values are later passed to setTextSize, which reads them as sp. sizeDefault
     * is the default text size of a fresh TextView, in pixels.
     */
    int sizeDefault, sizeQuran, sizeTransliteration, sizeTrans, intCounter;
    Typeface font;


    /**
     * arrayPerkata, stringPerkata and perkataString hold the word-by-word copy and share text,
     * rebuilt for each verse.
     */
    private ArrayList<String> arrayPerkata;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String[] stringPerkata;
    private String perkataString;
    /**
     * interstitialPrev and interstitialNext serve the two buttons. interstitial is loaded only by
     * loadInterstitial and shown only by deployInterstitial.
     */
    private InterstitialAd interstitial,interstitialNext,interstitialPrev;

    String name = "By Word Screen Activityy";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and intent extras must be read first: the status and counter methods need
        // quranByWordPrefs, and setcontent needs langSelected and the sizes.
        super.onCreate(savedInstanceState);
        myGetPref();
        firebaseStuff();


        // The ad objects and their first loads start here so an ad may be ready by the first
        // button press.
        enableAds();
        getStatusIklan();
        // Opening the screen counts as one press; the following resetCounter rolls the counter
        // over if this press reached 10.
        interstitialCounter();
        resetCounter();

        // Builds the views and loads the first verse; it must run last because it reads every
        // value set above.
        setcontent();
    }

    /**
     * Logs an APP_OPEN event tagged "By WordScreen" and sends a screen view named "Screen~" plus
     * name. The cast requires the application object to be an AnalyticsApplication, otherwise it
     * throws ClassCastException.
     */
    private void firebaseStuff() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString("content", "By WordScreen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);

        // Analytics Google App Start
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Screen~" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Both buttons bump the persisted counter, let it roll over, then hand off to a deploy method.
     * That method either moves at once or shows an ad and leaves the move to the ad's onAdClosed.
     */
    private void btMethod() {
        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialCounter();
                resetCounter();
                Log.d("fab next", "pressed");
                deployPrevInterstitial();
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialCounter();
                resetCounter();
                Log.d("fab next", "pressed");
                deployNextInterstitial();
            }
        });
    }

    /**
     * Throws NumberFormatException if noayat is not numeric. At verse 1 nothing happens; from "5"
     * it becomes "4" and the screen reloads.
     */
    private void prevClick() {
        intNoAyat = Integer.parseInt(noayat); // ni noayat-nya int
        if (intNoAyat > 1) {
            intNoAyat = intNoAyat - 1;
            noayat = String.valueOf(intNoAyat);
            Log.d("Noayat decrease", noayat);
            prepareByWordData();
        }
    }

    /**
     * The move stops at ayatCount: with 7 verses, "6" becomes "7", but "7" stays.
     */
    private void nextClick() {
        intNoAyat = Integer.parseInt(noayat);
        if (intNoAyat < ayatCount) {
            intNoAyat = intNoAyat + 1;
            noayat = String.valueOf(intNoAyat);
            Log.d("Noayat increase", noayat);
            prepareByWordData();
        }
    }

    /**
     * Each value falls back to a default when its preference is missing, e.g. the "en_shahih" and
     * "in_depag" translation tables or Quran text size 35.
     */
    private void myGetPref() {
        //ambil data dari shared preference
        quranByWordPrefs = getSharedPreferences(QURANBYWORD_PREFS, MODE_PRIVATE);
        // get ad status if is there is null or "" value if its ads closedd
        adStatus = quranByWordPrefs.getString("adStatus", null);
        intStatus = quranByWordPrefs.getString("intStatus", null);
        Log.d("status iklan", "statusnyaa adalah .. "+intStatus );
        ayat_translate_en = quranByWordPrefs.getString(AYAT_TRANSLATE_EN, "en_shahih");
        ayat_translate_in = quranByWordPrefs.getString(AYAT_TRANSLATE_IN, "in_depag");
        // Measured from a new, unattached TextView, so it reflects the theme's default text size
        // in pixels.
        sizeDefault = (int) new TextView(this).getTextSize();
        sizeQuran = quranByWordPrefs.getInt(SIZE_QURAN, 35);
        sizeTransliteration = quranByWordPrefs.getInt(SIZE_TRANSLITERATION, 19);
        sizeTrans = quranByWordPrefs.getInt(SIZE_TRANSLATE, 19);

        //terima bundle dari adapter
        langSelected = getIntent().getStringExtra(LANG);
        nameArabic = getIntent().getStringExtra(SURAT_NAME_ARABIC);
        nameLatin = getIntent().getStringExtra(SURAT_NAME_LATIN);
        nameTrans = getIntent().getStringExtra(SURAT_NAME_TRANS);
        ayatCount = getIntent().getIntExtra(AYAT_COUNT, 0);
        nosurat = getIntent().getStringExtra(NO_SURAT);
        noayat = getIntent().getStringExtra(NO_AYAT);
    }



    /**
     * Inflates the layout, applies language-dependent tables and fonts, then loads the verse and
     * wires the buttons. Calling it again re-inflates everything and replaces the old views.
     */
    private void setcontent() {
        //set layout xml yang mau dipakai
        setContentView(R.layout.activity_by_word);

        //set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //deklarasi komponen sesuai id
        tvMeta = findViewById(R.id.ayat_meta);
        tvArabic = findViewById(R.id.ayat_arabic);
        tvTransliteration = findViewById(R.id.ayat_transliteration);
        tvTranslate = findViewById(R.id.ayat_translate);
        flowPerkata = findViewById(R.id.flow_byword);

        //menerjemahkan string langSelected pada variable nama tabel
        //dan variable tampilan text metadata
        switch (langSelected) {
            case "english":
                byWordTable = "byword_en";
                qurantext = quranByWordPrefs.getString(QURAN_TEXT,"quran_simple");
                defaultfont = "UthmanTN1_Ver10.otf";
                break;
            case "indonesia":
                byWordTable = "byword_in";
                qurantext = quranByWordPrefs.getString(QURAN_TEXT,"quran_indopak");
                defaultfont = "noorehira.ttf";
                break;
        }
        // A font saved in preferences overrides the language default. The name is an asset path
        // handed to createFromAsset.
        quranfont = quranByWordPrefs.getString(FONT_TYPE,defaultfont);
        font = Typeface.createFromAsset(getAssets(), quranfont);
        // The typeface is kept in font so insertDataByWord can give the per-word Arabic text the
        // same face.
        tvArabic.setTextSize(sizeQuran);
        tvArabic.setTypeface(font);
        tvTransliteration.setTextSize(sizeTransliteration);
        tvTranslate.setTextSize(sizeTrans);

        fabPrev = findViewById(R.id.fab_prev);
        fabNext = findViewById(R.id.fab_next);

        // Must follow the findViewById calls and the switch, because it fills those views and uses
        // byWordTable. btMethod comes after the buttons are found.
        prepareByWordData();
        btMethod();
    }
    /**
     * Shows a loading dialog that a main-thread Handler dismisses 1500 ms later, whether or not
     * any ad has loaded.
     */
    private void callAdBuilder() {
        //dialog loading iklan
        final AlertDialog alertDialogInterstitial = new AlertDialog.Builder(this)
                .setMessage("Loading Ads, Please wait a second")
                .create();
        alertDialogInterstitial.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                alertDialogInterstitial.dismiss();
            }
        }, 1500);   //1,5 seconds

    }

    /**
     * Reruns setcontent after 2000 ms, which re-inflates the layout and reloads the current verse.
     */
    private void oncreateHandler() {
        //handler here
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //do something here after 2000ms
                setcontent();
            }
        }, 2000);   //2 seconds
    }

    private void prepareByWordData() {
        // Clears the previous verse's cards, otherwise each move would append new words after the
        // old ones.
        flowPerkata.removeAllViews();
        //menginisialisasi bantuan database
        dbHelper = new DbHelper(ByWord.this);
        db = dbHelper.getReadableDatabase();
        // Needs db open, and fills the verse text and ayatCount before the word rows are read.
        insertAyatMeta();
        // The numbers are spliced in as text, e.g. "SELECT * FROM byword_en WHERE surat=1 AND
        // ayat=2".
        String SQryByWord = "SELECT * FROM " + byWordTable + " WHERE surat=" + nosurat + " AND ayat=" + noayat;
        Cursor getByWord = db.rawQuery(SQryByWord,null);
        // A fresh list per verse, so the share text only holds the current verse's words.
        arrayPerkata = new ArrayList<String>(); // inisialisasi array list

        //looping untuk cursor
        while (getByWord.moveToNext()) {
            // These are fields, not locals, because insertDataByWord and insertPerkataArrayString
            // read them; they must be set before those two calls.
            byWordArabic = getByWord.getString(getByWord.getColumnIndex("arabic"));
            byWordTransliteration = getByWord.getString(getByWord.getColumnIndex("transliteration"));
            byWordTranslate = getByWord.getString(getByWord.getColumnIndex("translate"));
            insertDataByWord();
            insertPerkataArrayString();
        }
        getByWord.close();

        //masukin array list ke string - bauat dishare
        stringPerkata = new String[arrayPerkata.size()]; // inisialisasi array string
        // The presized array is filled in place; toArray returns the same array.
        stringPerkata = arrayPerkata.toArray(stringPerkata); // memasukan arraylist ke arraystring

        StringBuilder builder = new StringBuilder();

        // No separator is added here because each entry already ends with "  -  ". Two words give
        // "A1 T1  -  A2 T2  -  ", and zero rows give an empty string.
        for (String value : stringPerkata) {
            builder.append(value);
        }
        perkataString = builder.toString();
        db.close();
    }

    /**
     * One entry per word: Arabic, a space, the translation, then the separator.
     */
    private void insertPerkataArrayString() {
        arrayPerkata.add(byWordArabic + " " +  byWordTranslate + "  -  ");
    }
    /**
     * Chooses the metadata, translation and transliteration tables for the language, reads this
     * verse from each, fills the header views and recounts ayatCount.
     */
    private void insertAyatMeta() {
        //menerjemahkan string langSelected pada variable nama tabel
        //dan variable tampilan text metadata
        switch (langSelected) {
            case "english":
                metadata = "surat_metadata_en";
                ayat_translate_table = ayat_translate_en; //cek shared prefences
                transliteration = "english_transliteration";
                metaType = "Type: ";
                metaOrder = "Revelation order: ";
                break;
            case "indonesia":
                metadata = "surat_metadata_in";
                ayat_translate_table = ayat_translate_in;
                transliteration = "indo_transliteration";
                metaType = "Tipe: ";
                metaOrder = "Urutan pewahyuan: ";
                break;
        }

        // untuk mengambil metadata data ayat-nya
        String SQryDataAyat = "SELECT * FROM " + qurantext +" WHERE surat =" + nosurat + " AND ayat=" + noayat;
        String SQryAyatTranslate = "SELECT * FROM " + ayat_translate_table +" WHERE surat =" + nosurat + " AND ayat=" + noayat;
        String SQryAyatTransliteration = "SELECT * FROM " + transliteration +" WHERE surat =" + nosurat + " AND ayat=" + noayat;

        Cursor getDataAyat = db.rawQuery(SQryDataAyat, null);
        Cursor getAyatTranslate = db.rawQuery(SQryAyatTranslate, null);
        Cursor getAyatTransliteration = db.rawQuery(SQryAyatTransliteration, null);

        //memposisikan cursor di awal
        getDataAyat.moveToFirst();
        getAyatTranslate.moveToFirst();
        getAyatTransliteration.moveToFirst();

        ayatArabic = getDataAyat.getString(getDataAyat.getColumnIndex("arabic"));
        ayatTransliteration = getAyatTransliteration.getString(getAyatTransliteration.getColumnIndex("latin"));
        ayatTranslate = getAyatTranslate.getString(getAyatTranslate.getColumnIndex("trans"));
        getDataAyat.close();
        getAyatTranslate.close();
        getAyatTransliteration.close();

        //membuat variable metadatacontent
        metaContent = nameLatin + " (" +nameArabic +") / " +nosurat + ":" + noayat;
        // getSupportActionBar is non-null here because setcontent installed the toolbar before the
        // first load.
        getSupportActionBar().setTitle(metaContent);
        tvMeta.setText(metaContent);
        tvArabic.setText(ayatArabic);
        // The transliteration is parsed as HTML so any markup in it is rendered, not shown as
        // tags.
        tvTransliteration.setText(Html.fromHtml(ayatTransliteration));
        tvTranslate.setText(ayatTranslate);




        // update count of row
        String SQryCountRow = "SELECT * FROM " + ayat_translate_table +" WHERE surat=" + nosurat;
        Cursor getCountRow = db.rawQuery(SQryCountRow, null);
        getCountRow.moveToFirst();

        ayatCount = getCountRow.getCount();
        getCountRow.close();
        Log.d("Jumlah Ayat", String.valueOf(ayatCount));

    }

    /**
     * Builds one word card as flowPerkata > LinearLayout > CardView > vertical LinearLayout
     * holding the Arabic, transliteration and translation TextViews, using the byWord fields set
     * by the caller.
     */
    private void insertDataByWord() {
        //layout perkata
        LinearLayout dataLinear = new LinearLayout(this);
        LinearLayout subDataLinear = new LinearLayout(this);
        CardView cardView = new CardView(this);

        // orientation subDataLinear
        subDataLinear.setOrientation(LinearLayout.VERTICAL);

        //untuk set margin layout
        ViewGroup.MarginLayoutParams wrapContentMarginLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dataLinear.setLayoutParams(wrapContentMarginLayout);
        cardView.setLayoutParams(wrapContentMarginLayout);
        //(left,top,right, bottom)
        int marginPX = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        // Margin on the left and bottom only, which spaces cards from their neighbours as the flow
        // layout wraps them.
        wrapContentMarginLayout.setMargins(marginPX,0,0,marginPX);
        cardView.setLayoutParams(wrapContentMarginLayout);


        //textview byword arab
        TextView tvByWordArabic = new TextView(this);
        tvByWordArabic.setTextColor(Color.BLACK);
        tvByWordArabic.setTypeface(font);
        tvByWordArabic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvByWordArabic.setText(byWordArabic);
        tvByWordArabic.setTextSize(sizeQuran);

        //textview byword transliteration
        TextView tvByWordTransliteration = new TextView(this);
        tvByWordTransliteration.setTextSize(sizeTransliteration);
        tvByWordTransliteration.setTextColor(ContextCompat.getColor(this,R.color.darkred));
        tvByWordTransliteration.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvByWordTransliteration.setText(byWordTransliteration);


        //textview byword translate
        TextView tvByWordTranslate = new TextView(this);
        tvByWordTranslate.setTextSize(sizeTrans);
        tvByWordTranslate.setTextColor(Color.DKGRAY);
        tvByWordTranslate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvByWordTranslate.setText(byWordTranslate);

        //setting cardview background etc
        cardView.setBackgroundColor(Color.parseColor("#FFC6D6C3"));
        // Elevation, padding and radius values are plain numbers read as pixels, not dp.
        cardView.setMaxCardElevation(15);
        cardView.setCardElevation(9);
        cardView.setContentPadding(15, 15, 15, 15);
        cardView.setRadius(9);

        //setting layout untuk menempatkan kata per kata
        subDataLinear.addView(tvByWordArabic);
        subDataLinear.addView(tvByWordTransliteration);
        subDataLinear.addView(tvByWordTranslate);
        subDataLinear.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        cardView.addView(subDataLinear);

        dataLinear.addView(cardView);
        flowPerkata.addView(dataLinear);
    }

    /**
     * Asks for confirmation, then inserts a bookmark row with the surah, verse and a "yyyy-MM-dd
     * HH:mm:ss" timestamp. A -1 result from insert signals failure and shows the not-saved toast.
     */
    public void actionBookmark(View view) {
        //inisialisasi alert dialog builder yang disebut dialog.class
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.add_bookmark_title);
        dialog.setMessage(R.string.add_bookmark_message);
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long getResultBookmark;
                //menginisialisasi bantuan database
                dbHelper = new DbHelper(getBaseContext());
                db = dbHelper.getReadableDatabase();
                /*
                 *formatting date
                 */
                c = Calendar.getInstance();
                //to get date
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //to save date
                bookmarkDate = sdf.format(c.getTime());

                //menaruh data yang akan disimpan ke valuesbookmark
                valuesBookmark.put("bm_surat", nosurat);
                valuesBookmark.put("bm_ayat", noayat);
                valuesBookmark.put("bm_date", bookmarkDate);
                getResultBookmark = db.insert("bookmark", null, valuesBookmark);

                if (getResultBookmark != -1) {
                    Toast.makeText(ByWord.this, R.string.add_bookmark_saved, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ByWord.this, R.string.add_bookmark_not_saved, Toast.LENGTH_SHORT).show();
                }
                db.close();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //akhir dari alert dialog
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Opens NoteActivity with the header text and the surah and verse numbers, under the same keys
     * this class reads.
     */
    public void actionNote(View view) {
        //ambil data metacontent untuk judul note - untuk dikirim ke Intent Note
        Intent intentNote = new Intent(this, NoteActivity.class);
        intentNote.putExtra(AYAT_META, metaContent);
        intentNote.putExtra(NO_SURAT, nosurat);
        intentNote.putExtra(NO_AYAT, noayat);
        startActivity(intentNote);
    }

    /**
     * The chosen index follows the order of R.array.tocopy: 0 copies the header, verse and
     * translation, 1 the word list, and 2 both. The toast appears for any choice.
     */
    public void actionCopy(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.copy_clipboard_title);
        dialog.setItems(R.array.tocopy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                switch (which) {
                    case 0:
                        // The clip label is null; only the text matters for pasting.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                metaContent +"\n\n"+ ayatArabic + "\n\n" +ayatTranslate));
                        break;
                    case 1:
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                perkataString));
                        break;
                    case 2:
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                metaContent +"\n\n"+ ayatArabic + "\n\n" +ayatTranslate + "\n\n" + perkataString));
                        break;
                }
                Toast.makeText(getBaseContext(), R.string.copied, Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alertCopy = dialog.create();
        alertCopy.show();
    }

    /**
     * Offers the same three text variants as actionCopy, through an ACTION_SEND plain-text intent.
     * A SHARE analytics event with the header text as item id is logged after any choice.
     */
    public void actionShare(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.share_title);
        dialog.setItems(R.array.toshare, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentShare = new Intent();
                intentShare.setAction(Intent.ACTION_SEND);
                switch (which) {
                    case 0:
                        intentShare.putExtra(Intent.EXTRA_TEXT,
                                metaContent +"\n\n"+ ayatArabic + "\n\n" +ayatTranslate);
                        intentShare.setType("text/plain");
                        startActivity(intentShare);
                        break;
                    case 1:
                        intentShare.putExtra(Intent.EXTRA_TEXT,
                                perkataString);
                        intentShare.setType("text/plain");
                        startActivity(intentShare);
                        break;
                    case 2:
                        intentShare.putExtra(Intent.EXTRA_TEXT,
                                metaContent +"\n\n"+ ayatArabic + "\n\n" +ayatTranslate + "\n\n" + perkataString);
                        intentShare.setType("text/plain");
                        startActivity(intentShare);
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, metaContent);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
            }
        });
        AlertDialog alertShare = dialog.create();
        alertShare.show();
    }


    /**
     * Creates all three ad objects and starts loading only the next and previous ones.
     */
    private void enableAds() {
        setupInterstitial();
        loadNextInterstitial();
        loadPrevInterstitial();
    }
    //vars for the Interstitial Ads
    private void setupInterstitial() {
        //generate interstitial Ads
        interstitial = new InterstitialAd(this);
        interstitialPrev = new InterstitialAd(this);
        interstitialNext = new InterstitialAd(this);

        //set ad unit id
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialPrev.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialNext.setAdUnitId("YOUR_AD_UNIT_ID");



        //generate ad request for Ad Mob
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CBAB340525B869BD0AE9B3F164CCF161")
                .addTestDevice("2E659D53C9984036")
                .build();

        if (adRequest.isTestDevice(this)){
            Log.d("Tes Device status", "yes, tes device");
        }else{
            Log.d("Tes Device status", "no, its not tes device");
        }

    }
    /**
     * Attaches a listener that marks the ad cycle paused when the ad opens and requests a new ad
     * when it closes, then starts the first load.
     */
    private void loadInterstitial() {
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("interstitial listener", "ads loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("interstitial listener", "ads opened");
                pauseInterstitial();
                resetCounter();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("interstitial listener", "ads closed");
                interstitial.loadAd(adRequest);
                pauseInterstitial();
                resetCounter();
            }
        });
        interstitial.loadAd(adRequest);
    }

    /**
     * With both status strings null, shows the general ad if loaded, else starts loading it. Any
     * other status moves forward at once.
     */
    private void deployInterstitial() {
        getStatusIklan();
        if (adStatus == null && intStatus == null) {
            Log.d("Interstitial activity", "deploying");
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                loadInterstitial();
            }
        } else {
            Log.d("ad Status", "Ga boleh deploy ! - " + adStatus);
            nextClick();
        }
    }

    /**
     * A loaded ad defers the move: the previous step happens in the listener's onAdClosed, after
     * the user dismisses the ad.
     */
    private void deployPrevInterstitial() {
        getStatusIklan();
        if (adStatus == null && intStatus == null) {
            Log.d("Interstitial activity", "deploying");
            if (interstitialPrev.isLoaded()) {
                interstitialPrev.show();
            } else {
                // When no ad is ready yet, this press starts loading one and moves at once, so
                // the arrows still work while no ad can load.
                loadPrevInterstitial();
                prevClick();
            }
        } else {
            Log.d("ad Status", "Ga boleh deploy ! - " + adStatus);
            prevClick();
        }


    }

    /**
     * Each call replaces the listener and starts a new load. Opening the ad sets intStatus to
     * "pause"; closing it requests the next ad and then steps back a verse.
     */
    private void loadPrevInterstitial() {
        interstitialPrev.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("interstitial listener", "ads loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("interstitial listener", "ads opened");
                pauseInterstitial();
                resetCounter();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("interstitial listener", "ads closed");
                // Reloads right away so an ad is ready once the pause ends.
                interstitialPrev.loadAd(adRequest);
                pauseInterstitial();
                resetCounter();
                prevClick();
            }
        });
        interstitialPrev.loadAd(adRequest);
    }

    /**
     * Mirrors deployPrevInterstitial for the next button, with the forward move deferred to
     * onAdClosed when an ad is shown.
     */
    private void deployNextInterstitial() {
        getStatusIklan();
        if (adStatus == null && intStatus == null) {
            Log.d("Interstitial activity", "deploying");
            if (interstitialNext.isLoaded()) {
                interstitialNext.show();
            } else {
                loadNextInterstitial();
                nextClick();
            }
        } else {
            Log.d("ad Status", "Ga boleh deploy ! - " + adStatus);
            nextClick();
        }

    }

    /**
     * Same listener shape as loadPrevInterstitial, except closing the ad steps forward with
     * nextClick.
     */
    private void loadNextInterstitial() {
        interstitialNext.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("interstitial listener", "ads loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("interstitial listener", "ads opened");
                pauseInterstitial();
                resetCounter();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("interstitial listener", "ads closed");
                interstitialNext.loadAd(adRequest);
                pauseInterstitial();
                resetCounter();
                nextClick();
            }
        });
        interstitialNext.loadAd(adRequest);
    }


    /**
     * Reads both strings from preferences on each call, since pauseInterstitial and resetCounter
     * change them between presses.
     */
    private void getStatusIklan() {
        //cek information tentang status iklan ygy
        adStatus = quranByWordPrefs.getString("adStatus", null);
        intStatus = quranByWordPrefs.getString("intStatus", null);
        if (adStatus == null) {
            Log.d("adStatus", "null - beriklan");
        } else {
            Log.d("ad Status", adStatus);
        }
    }

    /**
     * commit writes synchronously, so the next getStatusIklan already sees "pause" and skips ads
     * until resetCounter clears it.
     */
    private void pauseInterstitial() {
        // interstitial sudah nampil, ubah jadi berenti
        // yang di shared preference
        Log.d("pause status", "pauseInterstitial: interstitial paused");
        spEditor = quranByWordPrefs.edit();
        spEditor.putString("intStatus", "pause");
        spEditor.commit();
        resetCounter();
    }

    /**
     * The counter is persisted, so presses are counted across visits to this screen; a stored 3
     * becomes 4.
     */
    private void interstitialCounter() {
        //dapetin data dulu
        intCounter = quranByWordPrefs.getInt("interstitial Counter", 0);
        //operasi dulu
        intCounter = intCounter + 1;
        //balikin lagi
        spEditor = quranByWordPrefs.edit();
        spEditor.putInt("interstitial Counter", intCounter);
        spEditor.commit();
        Log.d("interstitial counter", String.valueOf(intCounter));
    }

    /**
     * When the counter reaches 10 it goes back to 0 and intStatus is cleared. Values below 10 are
     * left alone.
     */
    private void resetCounter() {
        intCounter = quranByWordPrefs.getInt("interstitial Counter", 0);
        Log.d("reset", "resetCounter: running:"+String.valueOf(intCounter));
        // Worked cycle: the press that makes 10 resets the counter and clears the pause, so that
        // press may show an ad, which sets "pause" again. The next nine presses skip ads and the
        // tenth reopens the cycle. If no ad was loaded, the status stays null and later presses
        // keep trying.
        if (intCounter >= 10) {
            Log.d("Interstitial counter","Sudah 5 nilainya");
            Log.d("Interstitial counter", String.valueOf(intCounter));
            intCounter = 0;
            Log.d("Interstitial counter", String.valueOf(intCounter));
            spEditor = quranByWordPrefs.edit();
            spEditor.putInt("interstitial Counter", intCounter);
            // Putting null removes the key, so getString later returns its null default and ads
            // are allowed again.
            spEditor.putString("intStatus", null);
            spEditor.commit();
        }
        Log.d("reset", "resetCounter: running:"+String.valueOf(intCounter));
    }

    /**
     * Nothing is re-read here; settings loaded in onCreate stay in effect until the activity is
     * created again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
