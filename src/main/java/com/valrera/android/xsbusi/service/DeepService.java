/*
 * Keeps the highest level reported so far in DataCenter. It sends a KEY_LEVEL_ event through
 * UnityNative only when a call goes past that stored mark.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.database.DataCenter;

/**
 * 深度转化: reports each level the first time it is reached.
 */
public class DeepService {

    private static final String KEY_TOP_LEVEL = "DEEP_TOP_LEVEL";

    public void onKeyLevel(int level) {
        // Equal or lower levels return early, so repeats report nothing. For example, with 3
        // stored, level 3 is skipped; level 5 stores 5 and fires KEY_LEVEL_5, and level 4 never
        // fires after that.
        if (level <= DataCenter.getInt(KEY_TOP_LEVEL, 0)) {return;}
        DataCenter.putInt(KEY_TOP_LEVEL, level);
        UnityNative.OnEvent("KEY_LEVEL_" + level);
    }
}
