/*
 * Holds a nested callback interface with the same single method as RvSuratAdapter.Callback.
 */
package com.torrador.quranperkata;

public class SuratInterfaceClass {

    public interface Callback{
        void respond(String noSurat);
    }

}
