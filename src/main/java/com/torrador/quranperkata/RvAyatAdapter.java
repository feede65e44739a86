/*
 * Another RecyclerView adapter for an ayat list, typed as List<Ayat>, with the same optional
 * bismillah header and static click callback as RvAyat. Here getItemViewType marks position 0 as
 * the header type whatever the data holds. The check on the first item is made instead in
 * onCreateViewHolder and onBindViewHolder. onCreateViewHolder also stores the context, the text
 * sizes and the font name that onBindViewHolder later uses, so binding depends on creation having
 * run first. Each bind loads the typeface from the assets and applies it to the Arabic text or to
 * the header.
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

public class RvAyatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Ayat> ayatList;
    Context context;


    Ayat ayatItem;
    String header;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int AD_VIEW_TYPE = 3;

    public RvAyatAdapter() {
    }
    public RvAyatAdapter(List<Ayat> ayatList) {
        // The list is kept as given, and getItemCount checks its first item again on every call.
        this.ayatList = ayatList;
    }

    /**
     * This field is static and separate from RvAyat's callback. setCallback on any RvAyatAdapter
     * replaces the listener for every RvAyatAdapter instance.
     */
    static Callback callback;

    public void setCallback(Callback CB){
        callback = CB;
    }

    public interface Callback {
        /**
         * return:
         * - no surat, no ayat, isi ayat
         */
        void respond (String suratAr, String suratEn, String suratNo, String noAyat, String arabic, String transliteration, String translate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The context is stored here because the constructor receives none, and onBindViewHolder
        // needs it to reach the assets.
        this.context = parent.getContext();
        TextView textView = new TextView(parent.getContext());
        sizeDefault = (int) textView.getTextSize();

        quranByWordPrefs = context.getSharedPreferences(QURANBYWORD_PREFS,Context.MODE_PRIVATE);
        sizeQuran = quranByWordPrefs.getInt(SIZE_QURAN, 35);
        sizeTransliteration = quranByWordPrefs.getInt(SIZE_TRANSLITERATION, 19);
        sizeTrans = quranByWordPrefs.getInt(SIZE_TRANSLATE,19);
        // The fallback font here is one fixed file, unlike RvAyat, which chooses by language.
        quranfont = quranByWordPrefs.getString(FONT_TYPE,"UthmanTN1_Ver10.otf");

        /*determine whether the view type is footer / header / row*/
        ayatItem = ayatList.get(0);
        header = ayatItem.getAyatBismillah();
        // With a bismillah, the view type chooses the layout. Without one, every row gets the ayat
        // layout, including position 0 although it is typed as header, so no bismillah row
        // appears.
        if (header!=null){

            if (viewType==TYPE_ITEM){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item, parent, false);
                return new AyatViewHolder(view);

            }else if (viewType==TYPE_HEADER){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item_header, parent, false);
                return new HeaderViewHolder(view);

            }
            return null;
        }else if (header==null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item, parent, false);
            return new AyatViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A new Typeface is created from the assets on every bind, using the font name stored when
        // holders were created.
        Typeface font = Typeface.createFromAsset(context.getAssets(),quranfont);

        // Position 0 is always typed as header, so this branch handles only positions 1 and up.
        // Example: with a header, 5 ayat give 6 rows and position 5 binds index 4. Without a
        // header, position 3 binds index 3.
        if(getItemViewType(position)!=TYPE_HEADER){
            int pos;
            if (header == null)pos = position;
            else if(position==0) pos = position;
            else pos = position-1;

            ayatItem = ayatList.get(pos);


            AyatViewHolder ayatViewHolder = (AyatViewHolder) holder;

            ayatViewHolder.tvMeta.setText(ayatItem.getSuratNameLatin()+" ( "+ ayatItem.getSuratNameArabic()+" ) / "+ayatItem.getSuratNo()+":"+ayatItem.getAyatNo());
            ayatViewHolder.tvAyatArabic.setText(ayatItem.getAyatArabic()+" \uFD3F"+ ayatItem.getAyatNoArabic()+ "\uFD3E");
            ayatViewHolder.tvAyatTransliteration.setText(Html.fromHtml(ayatItem.getAyatTransliteration()));
            ayatViewHolder.tvAyatTranslate.setText(ayatItem.getAyatNo()+". "+ayatItem.getAyatTranslate());
            ayatViewHolder.tvAyatArabic.setTypeface(font);

        }else if(header!=null){
            // This is position 0 with a bismillah, so the header text comes from element 0.
            ayatItem = ayatList.get(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.bismillah.setText(ayatItem.getAyatBismillah());
            headerViewHolder.bismillah.setTypeface(font);

        }else {
            // without a header the first row is a plain ayat row
            ayatItem = ayatList.get(position);
            // The cast holds because onCreateViewHolder builds only ayat layouts when there is no
            // header. Position is 0 here, so element 0 is bound.
            AyatViewHolder ayatViewHolder = (AyatViewHolder) holder;

            ayatViewHolder.tvMeta.setText(ayatItem.getSuratNameLatin()+" ( "+ ayatItem.getSuratNameArabic()+" ) / "+ayatItem.getSuratNo()+":"+ayatItem.getAyatNo());
            ayatViewHolder.tvAyatArabic.setText(ayatItem.getAyatArabic()+" \uFD3F"+ ayatItem.getAyatNoArabic()+ "\uFD3E");
            ayatViewHolder.tvAyatTransliteration.setText(Html.fromHtml(ayatItem.getAyatTransliteration()));
            ayatViewHolder.tvAyatTranslate.setText(ayatItem.getAyatNo()+". "+ayatItem.getAyatTranslate());
            ayatViewHolder.tvAyatArabic.setTypeface(font);
        }





    }

    @Override
    public int getItemCount() {
        // The count follows the current first item, so a bismillah row counts before any holder.
        if (!ayatList.isEmpty()) header = ayatList.get(0).getAyatBismillah();
        if (header!=null)return ayatList.size() + 1;
        else if (header==null)return ayatList.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is not checked here. onCreateViewHolder and onBindViewHolder decide how
        // position 0 is drawn when there is none.
        if (position==0){
            return TYPE_HEADER;
        }else {
            return TYPE_ITEM;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        public final TextView bismillah;

        public HeaderViewHolder(View view){

            super(view);
            bismillah = view.findViewById(R.id.bismillah);
            // Only the size is set here; the typeface is applied each time the header is bound.
            bismillah.setTextSize(sizeQuran);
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

            // Sizes are fixed once, when the holder is built. The Arabic font is applied on each
            // bind instead.
            tvAyatArabic.setTextSize(sizeQuran);
            tvAyatTransliteration.setTextSize(sizeTransliteration);
            tvAyatTranslate.setTextSize(sizeTrans);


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
            // This uses the same shift as binding: with a header, adapter position 2 maps to index
            // 1.
            if (header == null)pos = getAdapterPosition();
            else pos = getAdapterPosition()-1;

            ayatItem = ayatList.get(pos);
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


            // Without a callback, a click is only logged.
            if (callback != null){
                Log.d("nullkah", "Ada kok hehhehe");
                callback.respond(suratAr, suratEn,suratNo, ayatNo, ayatArabic, ayatTransliteration, ayatTranslate);
            }else {
                Log.d("nullkah", "IYYAAAAAA");
            }
        }
    }

    /**
     * These are the same keys and preferences file name as in RvAyat, so both adapters follow one
     * set of settings.
     */
    private static final String SIZE_QURAN = "Size Quran";
    private static final String SIZE_TRANSLITERATION = "Size Transliteration";
    private static final String SIZE_TRANSLATE = "Size Translate";
    private static final String FONT_TYPE = "Font Type";
    int sizeQuran;
    int sizeTransliteration;
    int sizeTrans;
    int sizeDefault;
    String quranfont;
    SharedPreferences.Editor spEditor;
    SharedPreferences quranByWordPrefs;
    public static final String QURANBYWORD_PREFS = "Quran by Word Preferences";
}
