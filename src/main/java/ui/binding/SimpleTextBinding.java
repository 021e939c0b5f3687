package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lt.dygzs.showcode.R;

/**
 * Binds a layout consisting of a single TextView.
 */
public final class SimpleTextBinding implements ViewBinding {

    /** Root text view. */
    @NonNull
    private final TextView rootView;

    /** Text label, the same view as the root. */
    @NonNull
    public final TextView label;

    /** Creates a new instance. */
    private SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static SimpleTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated unattached, so the returned root is the TextView itself.
        View root = inflater.inflate(R.layout.i_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static SimpleTextBinding bind(@NonNull View rootView) {
        // This check is needed because the cast below accepts null, which would leave the binding
        // holding a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The whole layout is one TextView, so no IDs are looked up and no missing-view error can
        // occur. A root of another type throws ClassCastException.
        TextView label = (TextView) rootView;
        // The same instance serves as both root and label.
        return new SimpleTextBinding(label, label);
    }
}
