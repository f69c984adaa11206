// Stand-in for the live SDK's beauty-setting seek bar (not served by any registry): a plain SeekBar.
package com.easefun.polyv.livecommon.module.modules.beauty.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PLVBeautySeekBar extends SeekBar {
    public PLVBeautySeekBar(Context context) {
        super(context);
    }

    public PLVBeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
