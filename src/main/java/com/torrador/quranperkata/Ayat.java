/*
 * Plain data holder for one verse together with fields of its surah. Every value is a String, set
 * by the ten-argument constructor or the setters and read back unchanged through the getters. No
 * method checks, parses or converts a value, so whatever a caller stores, null included, is what
 * the getters return.
 */
package com.torrador.quranperkata;

public class Ayat {
	
	
	
	//defines the surah table field
		private String suratNo;
		private String suratNoArabic;
		private String suratNameArabic;
		private String suratNameLatin;
		private String suratNameTrans;
		
		// defines the quran table field
		private String ayatNo;
		private String ayatNoArabic;
		private String ayatArabic;
		private String ayatTranslate;
		private String ayatTransliteration;
		private String ayatBismillah;
	
		/**
		 * Leaves every field null, so a caller using this constructor must fill the fields through
		 * the setters before reading them.
		 */
		public Ayat() {
		}

		/**
		 * Fills every field except suratNoArabic, which stays null unless setSuratNoArabic is
		 * called afterwards. Arguments are stored as given, so a null argument gives a null field.
		 */
		public Ayat(String suratNo, String suratNameArabic,  String suratNameLatin, String suratNameTrans, String ayatNo, String ayatNoArabic, String ayatArabic, String ayatTranslate, String ayatTransliteration, String ayatBismillah) {
			this.suratNo = suratNo;
			this.suratNameArabic = suratNameArabic;
			this.suratNameLatin = suratNameLatin;
			this.suratNameTrans = suratNameTrans;
			this.ayatNo = ayatNo;
			this.ayatNoArabic = ayatNoArabic;
			this.ayatArabic = ayatArabic;
			this.ayatTranslate = ayatTranslate;
			this.ayatTransliteration = ayatTransliteration;
			this.ayatBismillah = ayatBismillah;

			
		}
		
		public String getSuratNo() {
			return suratNo;
		}

		public void setSuratNo(String suratNo) {
			this.suratNo = suratNo;
		}
		
		public String getSuratNoArabic() {
			return suratNoArabic;
		}

		public void setSuratNoArabic(String suratNoArabic) {
			this.suratNoArabic = suratNoArabic;
		}

		public String getAyatNoArabic() {
			return ayatNoArabic;
		}	
		
		public String getAyatBismillah() {
			return ayatBismillah;
		}	

		public void setAyatBismillah(String ayatBismillah) {
			this.ayatBismillah = ayatBismillah;
		}	
		
		public void setAyatNoArabic(String ayatNoArabic) {
			this.ayatNoArabic = ayatNoArabic;
		}
		
		public String getSuratNameArabic() {
			return suratNameArabic;
		}

		public void setSuratNameArabic(String suratNameArabic) {
			this.suratNameArabic = suratNameArabic;
		}

		public String getSuratNameLatin() {
			return suratNameLatin;
		}

		public void setSuratNameLatin(String suratNameLatin) {
			this.suratNameLatin = suratNameLatin;
		}

		public String getSuratNameTrans() {
			return suratNameTrans;
		}

		public void setSuratNameTrans(String suratNameTrans) {
			this.suratNameTrans = suratNameTrans;
		}

		public String getAyatNo() {
			return ayatNo;
		}

		public void setAyatNo(String ayatNo) {
			this.ayatNo = ayatNo;
		}

		public String getAyatArabic() {
			return ayatArabic;
		}

		public void setAyatArabic(String ayatArabic) {
			this.ayatArabic = ayatArabic;
		}

		public String getAyatTranslate() {
			return ayatTranslate;
		}

		public void setAyatTranslate(String ayatTranslate) {
			this.ayatTranslate = ayatTranslate;
		}

		public String getAyatTransliteration() {
			return ayatTransliteration;
		}

		public void setAyatTransliteration(String ayatTransliteration) {
			this.ayatTransliteration = ayatTransliteration;
		}

		
		
}
