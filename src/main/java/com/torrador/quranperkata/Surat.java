/*
 * Plain data holder for one surah row. Every value, the numbers included, is kept as a String and
 * exposed through a getter and setter pair. Objects are filled either through the nine-argument
 * constructor, in field order, or through the empty constructor followed by setters.
 * RvSuratAdapter reads the number, the Arabic and Latin names, trans and totalAyat to fill each
 * row.
 */
package com.torrador.quranperkata;

public class Surat {

    /**
     * Passed unchanged to RvSuratAdapter.Callback.respond when a row is tapped, so the callback
     * receives text rather than an int.
     */
    private String noSurat;
    private String noSuratArabic;
    private String arabicName;
    private String latinName;
    private String trans;
    private String totalAyat;
    private String type;
    private String order;
    private String rukus;


    public Surat(String noSurat, String noSuratArabic, String arabicName, String latinName, String trans,
                 String totalAyat, String type, String order, String rukus) {
        this.noSurat = noSurat;
        this.noSuratArabic = noSuratArabic;
        this.arabicName = arabicName;
        this.latinName = latinName;
        this.trans = trans;
        this.totalAyat = totalAyat;
        this.type = type;
        this.order = order;
        this.rukus = rukus;
    }

    /**
     * Leaves every field null until the setters run; string concatenation in the adapter's meta
     * line would then print "null".
     */
    public Surat() {
    }

    public String getNoSurat() {
        return noSurat;
    }

    public void setNoSurat(String noSurat) {
        this.noSurat = noSurat;
    }

    public String getNoSuratArabic() {
        return noSuratArabic;
    }

    public void setNoSuratArabic(String noSuratArabic) {
        this.noSuratArabic = noSuratArabic;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getLatinName() {
        return latinName;
    }

    public void setLatinName(String latinName) {
        this.latinName = latinName;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getTotalAyat() {
        return totalAyat;
    }

    public void setTotalAyat(String totalAyat) {
        this.totalAyat = totalAyat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getRukus() {
        return rukus;
    }

    public void setRukus(String rukus) {
        this.rukus = rukus;
    }
}
