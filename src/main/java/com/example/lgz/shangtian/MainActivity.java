/*
 * Hosts one fragment container under four tab labels. onCreate wires the labels and opens the
 * starting tab; every tap then goes through showTab, which swaps in a new fragment, recolours the
 * labels and writes the index back into the launching Intent. No field remembers the current tab:
 * that extra is its only record.
 */
package com.example.lgz.shangtian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.lgz.shangtian.shouye.CaiFuFragment;
import com.example.lgz.shangtian.shouye.JdFragment;
import com.example.lgz.shangtian.shouye.ShouYeFragment;
import com.example.lgz.shangtian.shouye.WoDeFragment;

/**
 * Main screen: a container and four tabs (0 home, 1 wealth, 2 discover, 3 mine). The extra "tz"
 * picks the tab on start ("0" when absent); a tab tap replaces the container's fragment.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView[] tabs = new TextView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs[0] = findViewById(R.id.main_tab0);
        tabs[1] = findViewById(R.id.main_tab1);
        tabs[2] = findViewById(R.id.main_tab2);
        tabs[3] = findViewById(R.id.main_tab3);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        String tz = getIntent().getStringExtra("tz");
        // A tz that is not a decimal integer makes parseInt throw; any number but 1, 2 or 3 opens
        // tab 0.
        showTab(tz == null ? 0 : Integer.parseInt(tz));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        Fragment fragment;
        if (index == 1) {
            fragment = new CaiFuFragment();
        } else if (index == 2) {
            fragment = new JdFragment();
        } else if (index == 3) {
            fragment = new WoDeFragment();
        } else {
            // Resetting the index keeps the colours and the stored extra in step: tz "7" shows tab
            // 0 and stores "0".
            index = 0;
            fragment = new ShouYeFragment();
        }
        // A new instance on every call, so switching, or tapping the current tab again, rebuilds
        // that tab's fragment from scratch.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fl, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#56A1E8") : Color.parseColor("#383838"));
        }
        // The fragments call recreate(); the tab shown now is the one that comes back.
        getIntent().putExtra("tz", String.valueOf(index));
    }
}
