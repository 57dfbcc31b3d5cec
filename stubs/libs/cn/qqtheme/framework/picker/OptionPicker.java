// Stand-in for AndroidPicker (cn.qqtheme.framework): OptionPicker, a SinglePicker of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, Arrays.asList(items));
    }
}
