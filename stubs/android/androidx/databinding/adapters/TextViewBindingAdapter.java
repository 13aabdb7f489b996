// Stands in for the data-binding runtime's TextViewBindingAdapter (androidx.databinding, not served
// here).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
