/*
 * Shows the activity_msg layout and nothing more; it reads no intent data and sets no listeners.
 */
package com.example.lgz.shangtian.h5interaction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.lgz.shangtian.R;

public class MsgActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
    }
}
