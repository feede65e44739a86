/*
 * Shows the ayat of a list in a RecyclerView, with an optional bismillah header row in front. The
 * header question is decided again each time from the first item. A non-null bismillah adds one
 * row at position 0 and shifts every ayat row down by one, so binding and click handling subtract
 * one to find the list index. onCreateViewHolder reads the text sizes and the font from shared
 * preferences, and the holders apply them when they are built. A click on an ayat row hands its
 * fields to a callback kept in a static field shared by every instance.
 */
package com.torrador.quranperkata;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RvAyat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The elements are typed as Object, but each one is cast to Ayat. getItemViewType and
     * onCreateViewHolder read element 0, so they rely on a non-empty list.
     */
    List<Object> ayatItemList;

    /**
     * ayatItem and header are scratch fields that most methods overwrite. Their values only hold
     * meaning right after they are set.
     */
    Ayat ayatItem;
    Typeface font;

    Context mContext;
    private static final int AYAT_ITEM_VIEW_TYPE = 0;
    private static final int AYAT_HEADER_VIEW_TYPE = 1;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 2;

    public RvAyat(Context context, List<Object> ayatItemList, String langSelected) {
        this.ayatItemList = ayatItemList;
        this.mContext = context;
        // langSelected chooses the fallback font in onCreateViewHolder; "english" and "indonesia"
        // each map to their own font file.
        this.langSelected = langSelected;
    }

    public RvAyat() {
    }
    String langSelected;
    String header;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        TextView textView = new TextView(parent.getContext());
        sizeDefault = (int) textView.getTextSize();

        quranByWordPrefs = mContext.getSharedPreferences(QURANBYWORD_PREFS,Context.MODE_PRIVATE);
        // Text sizes and the font are reloaded for every new holder. A changed setting therefore
        // reaches holders created afterwards, while recycled holders keep their old size. The
        // defaults are 35 for the Arabic text and 19 for the transliteration and the translation.
        sizeQuran = quranByWordPrefs.getInt(SIZE_QURAN, 35);
        sizeTransliteration = quranByWordPrefs.getInt(SIZE_TRANSLITERATION, 19);
        sizeTrans = quranByWordPrefs.getInt(SIZE_TRANSLATE,19);

        // Any other value of langSelected leaves defaultfont as it was.
        switch (langSelected){
            case "english" : defaultfont = "UthmanTN1_Ver10.otf"; break;
            case "indonesia" : defaultfont = "noorehira.ttf"; break;
        }
        // A stored FONT_TYPE takes priority. The language default applies only when that
        // preference is absent.
        quranfont = quranByWordPrefs.getString(FONT_TYPE,defaultfont);
        // The font file is loaded from the app assets each time a holder is created.
        font = Typeface.createFromAsset(mContext.getAssets(),quranfont);

        /*determine whether the view type is footer / header / row*/
        ayatItem = (Ayat) ayatItemList.get(0);
        header = ayatItem.getAyatBismillah();

        switch (viewType){
            case AYAT_ITEM_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item, parent, false);
                return new AyatViewHolder(view);
            case AYAT_HEADER_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item_header, parent, false);
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item, parent, false);
                return new HeaderViewHolder(view);
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case AYAT_ITEM_VIEW_TYPE :
                // With a header, adapter position 1 is list index 0. Example: 7 ayat with a
                // bismillah give 8 rows, and position 7 binds index 6.
                if(header!=null)position--;
                ayatItem = (Ayat) ayatItemList.get(position);

                AyatViewHolder ayatVh = (AyatViewHolder)holder;
                ayatVh.tvMeta.setText(ayatItem.getSuratNameLatin()+" ( "+ ayatItem.getSuratNameArabic()+" ) / "+ayatItem.getSuratNo()+":"+ayatItem.getAyatNo());
                // The Arabic ayat number follows the text, placed between the ornate parenthesis
                // characters U+FD3F and U+FD3E.
                ayatVh.tvAyatArabic.setText(ayatItem.getAyatArabic()+" \uFD3F"+ ayatItem.getAyatNoArabic()+ "\uFD3E");
                // The transliteration is parsed as HTML, so any markup in it shows as styled text.
                ayatVh.tvAyatTransliteration.setText(Html.fromHtml(ayatItem.getAyatTransliteration()));
                ayatVh.tvAyatTranslate.setText(ayatItem.getAyatNo()+". "+ayatItem.getAyatTranslate());
                break;
            case AYAT_HEADER_VIEW_TYPE :
                // The header row at position 0 reads element 0, the item that carries the
                // bismillah.
                ayatItem = (Ayat) ayatItemList.get(position);

                HeaderViewHolder headerVh = (HeaderViewHolder)holder;
                headerVh.bismillah.setText(ayatItem.getAyatBismillah());
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current first item. Example: 7 items with a bismillah give 8 rows.
        if (!ayatItemList.isEmpty()) header = ((Ayat) ayatItemList.get(0)).getAyatBismillah();
        if (header!=null)return ayatItemList.size() + 1;
        else if (header==null)return ayatItemList.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The first item is read again on every call, so a change to the list contents changes the
        // header decision without any extra state.
        ayatItem = (Ayat) ayatItemList.get(0);
        header = ayatItem.getAyatBismillah();

        if (header!=null){
            Log.d("header exist", "exist" + header);
            if (position==0){
                return AYAT_HEADER_VIEW_TYPE;
            }else return AYAT_ITEM_VIEW_TYPE;
        }else if (header==null){
            Log.d("header exist", "not exist" + header);
            return AYAT_ITEM_VIEW_TYPE;
        }
        return AYAT_ITEM_VIEW_TYPE;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        public final TextView bismillah;

        public HeaderViewHolder(View view){
            super(view);
            bismillah = view.findViewById(R.id.bismillah);
            // The header uses the Quran text size and font, as read just before this holder was
            // built.
            bismillah.setTextSize(sizeQuran);
            bismillah.setTypeface(font);
        }
    }

    public class AyatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvMeta, tvAyatArabic, tvAyatTransliteration, tvAyatTranslate;

        public AyatViewHolder(View itemView) {
            super(itemView);
            tvMeta = itemView.findViewById(R.id.meta);
            tvAyatArabic = itemView.findViewById(R.id.ayat_arabic);
            tvAyatTransliteration = itemView.findViewById(R.id.ayat_transliteration);
            tvAyatTranslate = itemView.findViewById(R.id.ayat_translate);

            tvAyatArabic.setTextSize(sizeQuran);
            tvAyatTransliteration.setTextSize(sizeTransliteration);
            tvAyatTranslate.setTextSize(sizeTrans);

            tvAyatArabic.setTypeface(font);
            itemView.setOnClickListener(this);

        }


        /**
         * method buat kalo ayat di klik
         * kita ambil isinya secara individu,
         * terus kirim ke callback
         */

        @Override
        public void onClick(View view) {
            String suratAr="", suratEn="", suratNo="", ayatNo="";

            int pos;
            // With a header, the adapter position is one more than the list index. Example:
            // tapping position 2 selects index 1.
            if (header == null)pos = getAdapterPosition();
            else pos = getAdapterPosition()-1;

            ayatItem = (Ayat) ayatItemList.get(pos);
            suratAr = ayatItem.getSuratNameArabic();
            suratEn = ayatItem.getSuratNameLatin();
            suratNo = ayatItem.getSuratNo();
            ayatNo = ayatItem.getAyatNo();
            String ayatArabic = ayatItem.getAyatArabic();
            String ayatTransliteration = ayatItem.getAyatTransliteration();
            String ayatTranslate = ayatItem.getAyatTranslate();


            Log.d("Ayat click", suratNo);
            Log.d("Ayat click", ayatNo);
            Log.d("Ayat click", ayatArabic);
            Log.d("Ayat click", ayatTransliteration);
            Log.d("Ayat click", ayatTranslate);


            // Without a callback, a tap is only logged.
            if (callback != null){
                Log.d("nullkah", "Ada kok hehhehe");
                callback.respond(suratAr, suratEn,suratNo, ayatNo, ayatArabic, ayatTransliteration, ayatTranslate);
            }else {
                Log.d("nullkah", "IYYAAAAAA");
            }
        }
    }

    /**
     * The field is static, so setCallback on any RvAyat instance replaces the listener for all of
     * them until it is set again.
     */
    static RvAyat.Callback callback;

    public void setCallback(RvAyat.Callback CB){
        callback = CB;
    }

    public interface Callback {
        /**
         * return:
         * - no surat, no ayat, isi ayat
         */
        void respond (String suratAr, String suratEn, String suratNo, String noAyat, String arabic, String transliteration, String translate);
    }

    /**
     * RvAyatAdapter uses the same key names and the same preferences file, so both adapters read
     * one set of settings.
     */
    private static final String SIZE_QURAN = "Size Quran";
    private static final String SIZE_TRANSLITERATION = "Size Transliteration";
    private static final String SIZE_TRANSLATE = "Size Translate";

    int sizeQuran;
    int sizeTransliteration;
    int sizeTrans;
    int sizeDefault;

    private static final String FONT_TYPE = "Font Type";
    String quranfont;
    String defaultfont;


    SharedPreferences quranByWordPrefs;
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
}
