// Stand-in for the MaterialNumberPicker library (com.github.stephenvinouze.materialnumberpickercore):
// a plain android.widget.NumberPicker whose range comes from app:mnpMinValue/mnpMaxValue.
// Written from this app's callers and layouts; only what they use.
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import wa.com.levelupstreaming.R;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialNumberPicker);
        setMaxValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMaxValue, getMaxValue()));
        setMinValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMinValue, getMinValue()));
        a.recycle();
    }
}
