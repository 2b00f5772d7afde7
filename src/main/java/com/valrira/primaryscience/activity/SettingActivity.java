/*
 * Mirrors one boolean preference in a Switch. On open the switch is set from the stored
 * CARD_NET_SWITCH value, and each toggle writes the new value straight back.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valrira.primaryscience.R;

import prefs.PreferenceHelper;

/**
 * 设置：the switch that allows playing and downloading over mobile data (CARD_NET_SWITCH).
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
        Switch cardNetSwitch = (Switch) findViewById(R.id.switch_card_net);
        // setChecked runs before the listener is attached, so loading the stored value does not
        // trigger a write.
        cardNetSwitch.setChecked(PreferenceHelper.getBoolean(this, "CARD_NET_SWITCH"));
        cardNetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Must use the same key string as the read above.
                PreferenceHelper.putBoolean(SettingActivity.this, "CARD_NET_SWITCH", isChecked);
            }
        });
    }
}
