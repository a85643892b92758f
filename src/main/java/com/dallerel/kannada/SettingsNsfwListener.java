/*
 * Tracks the NSFW switch in SettingsActivity.nsfwSetting using inverted codes: checked stores "0"
 * and unchecked stores "1". SettingsSaveCallback writes this value to preferences after a
 * successful save.
 */
package com.dallerel.kannada;

import android.widget.CompoundButton;

final class SettingsNsfwListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    SettingsNsfwListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.nsfwSetting = "0";
        } else {
            activity.nsfwSetting = "1";
        }
    }
}
