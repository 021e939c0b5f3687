/*
 * Holds typed references to the views of the d_privacy_agreement layout: a PreviewConstraintLayout
 * root with two plain TextViews and two PreviewTextViews. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view to bind directly. bind looks up the four child IDs in a fixed order and builds the instance
 * through the private constructor only when all of them are found, so every public field of an
 * existing instance is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lt.dygzs.showcode.R;
import com.lt.dygzs.showcode.view.PreviewConstraintLayout;
import com.lt.dygzs.showcode.view.PreviewTextView;

/**
 * Binds a text panel rooted in a PreviewConstraintLayout.
 */
public final class ConstraintTextBinding implements ViewBinding {

    /** Root layout. */
    @NonNull
    private final PreviewConstraintLayout rootView;

    /**
     * Bound to R.id.tv1, so the field name and the resource ID differ.
     */
    @NonNull
    public final TextView title;

    /**
     * Bound to R.id.tvDContent; the constructor parameter for it is named summary.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final PreviewTextView tvDNo;

    @NonNull
    public final PreviewTextView tvDOk;

    /** Creates a new instance. */
    private ConstraintTextBinding(
            @NonNull PreviewConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull TextView summary,
            @NonNull PreviewTextView tvDNo,
            @NonNull PreviewTextView tvDOk
    ) {
        this.rootView = rootView;
        this.title = title;
        this.summaryText = summary;
        this.tvDNo = tvDNo;
        this.tvDOk = tvDOk;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public PreviewConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static ConstraintTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflater returns the inflated layout root itself, which is
        // what bind needs, while the parent still supplies layout parameters; attaching is done
        // separately with addView, so passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.d_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            id = R.id.tv1;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) { break missingId; }

            id = R.id.tvDContent;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) { break missingId; }

            id = R.id.tvDNo;
            PreviewTextView tvDNo = ViewBindings.findChildViewById(rootView, id);
            if (tvDNo == null) { break missingId; }

            id = R.id.tvDOk;
            PreviewTextView tvDOk = ViewBindings.findChildViewById(rootView, id);
            if (tvDOk == null) { break missingId; }

            // The cast throws ClassCastException if the given root is not a
            // PreviewConstraintLayout, even when all four children were found.
            return new ConstraintTextBinding(
                    (PreviewConstraintLayout) rootView,
                    title,
                    summary,
                    tvDNo,
                    tvDOk
            );
        }
        // Only the first missing ID in lookup order is reported; getResourceName turns the int
        // into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
