/*
 * Fills a RecyclerView with one row per Surat from the given list, showing its number, total ayat,
 * names and translation, and reports taps on a row through a shared static Callback.
 * onCreateViewHolder reads text sizes and the font file name from a private preferences file, and
 * onBindViewHolder then loads that font for the Arabic name, so binding relies on creation having
 * run first, which RecyclerView ensures. Both binding and clicks overwrite the surat field. The
 * caller must supply context, list and langSelected through the three-argument constructor,
 * because the empty constructor leaves them null.
 */
package com.torrador.quranperkata;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RvSuratAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Name of the private SharedPreferences file that holds the size and font entries read in
     * onCreateViewHolder.
     */
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
    private static final String SIZE_TRANSLATE = "Size Translate";
    private static final String SIZE_TRANSLITERATION = "Size Transliteration";
    private static final String SIZE_QURAN = "Size Quran";
    private static final String FONT_TYPE = "Font Type";

    String quranfont, defaultfont;
    int sizeDefault, sizeQuran, sizeTransliteration, sizeTrans;
    Surat surat;
    List<Surat> suratList;
    String langSelected;
    Context context;
    SharedPreferences quranByWordPrefs;
    SharedPreferences.Editor spEditor;
    /**
     * Static, so one callback is shared by every adapter instance, and calling setCallback on any
     * of them replaces it for all of them.
     */
    static Callback callback;

    public RvSuratAdapter() {
    }

    public RvSuratAdapter(Context context, List<Surat> suratList, String langSelected) {
        this.suratList = suratList;
        this.langSelected = langSelected;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(R.layout.surat_nav_item, parent, false);

        final SuratViewHolder holder = new SuratViewHolder(view);

        // Preferences are reread for each new view holder, so a changed size or font applies to
        // rows created afterwards and, because the fields are shared, to every row bound
        // afterwards.
        quranByWordPrefs = context.getSharedPreferences(QURANBYWORD_PREFS, Context.MODE_PRIVATE);

        //FONT
        TextView textView = new TextView(context);
        sizeDefault = (int)textView.getTextSize();

        // These defaults apply when a key was never stored: 35 for the Arabic name and 19 for the
        // other two sizes.
        sizeQuran = quranByWordPrefs.getInt(SIZE_QURAN, 35);
        sizeTransliteration = quranByWordPrefs.getInt(SIZE_TRANSLITERATION, 19);
        sizeTrans = quranByWordPrefs.getInt(SIZE_TRANSLATE, 19);

        // The language picks only the fallback font. For any other value defaultfont keeps its
        // previous value, which starts as null, and a font stored under FONT_TYPE takes precedence
        // in every case.
        switch (langSelected) {
            case "english":
                defaultfont = "UthmanTN1_Ver10.otf";
                break;
            case "indonesia":
                defaultfont = "noorehira.ttf";
                break;
            default:
                break;
        }

        quranfont = quranByWordPrefs.getString(FONT_TYPE, defaultfont);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The asset is loaded again on every bind, and quranfont must name a file in the app's
        // assets.
        Typeface quranFont = Typeface.createFromAsset(context.getAssets(), quranfont);

        surat = suratList.get(position);

        SuratViewHolder suratViewHolder = (SuratViewHolder) holder;

        suratViewHolder.suratMeta.setText("Surat No:"+surat.getNoSurat()+", Total Ayat:"+surat.getTotalAyat());
        suratViewHolder.suratName.setText(surat.getArabicName());
        suratViewHolder.suratLatin.setText(surat.getLatinName());
        suratViewHolder.suratTrans.setText(surat.getTrans());

        suratViewHolder.suratName.setTypeface(quranFont);
        // TextView.setTextSize(float) reads the value as scaled pixels, so the default of 35 means
        // 35sp.
        suratViewHolder.suratName.setTextSize(sizeQuran);

    }

    @Override
    public int getItemCount() {
        return suratList.size();
    }

    public class SuratViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView suratMeta, suratName, suratLatin, suratTrans;
        LinearLayout llSuratNav;

        public SuratViewHolder(View view) {
            super(view);


            suratMeta = view.findViewById(R.id.suratMeta);
            suratName = view.findViewById(R.id.suratName);
            suratLatin = view.findViewById(R.id.suratLatinName);
            suratTrans = view.findViewById(R.id.suratTrans);
            llSuratNav = view.findViewById(R.id.llSuratNav);

            // The holder itself handles clicks anywhere on the row view.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Uses the adapter position to find the tapped Surat and passes its number, a String,
            // to the shared callback; when no callback is set the tap is only logged.
            surat = suratList.get(getAdapterPosition());
            Log.d("Status", "diclick:" + getLayoutPosition()+"nosurat"+surat.getNoSurat());

            if(callback!= null) {
                callback.respond(surat.getNoSurat());
            }else{
                Log.d("nullkah","IYYAAAAAA");
            }


        }
    }

    public void setCallback(Callback callback) {
        this.callback=callback;
    }

    public interface Callback{

        void respond(String noSurat);

    }

}
