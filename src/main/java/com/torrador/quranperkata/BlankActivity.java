/*
 * Shows the activity_blank layout and nothing more; it keeps no state and handles no input.
 */
package com.torrador.quranperkata;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);


    }


}
