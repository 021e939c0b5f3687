/*
 * Holds typed references to the views of the d_update_app layout: a LinearLayout root with a
 * ProgressBar, four TextViews and a PreviewTextView. Both inflate overloads inflate that layout
 * without attaching it through the inflater and pass the root to bind, which looks up six child
 * IDs in order and builds the instance only if every one is present. Because each lookup is made
 * from the given root, the tvTitle ID shared with ItemImageTextBinding resolves within this layout
 * only.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lt.dygzs.showcode.R;
import com.lt.dygzs.showcode.view.PreviewTextView;

/**
 * Binds the loading and status panel.
 */
public final class LoadingStatusBinding implements ViewBinding {

    /** Root layout. */
    @NonNull
    private final LinearLayout rootView;

    /** Loading indicator. */
    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDismiss;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final PreviewTextView tvUpdate;

    /** Creates a new instance. */
    private LoadingStatusBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar pb,
            @NonNull TextView tvContent,
            @NonNull TextView tvDismiss,
            @NonNull TextView tvLoading,
            @NonNull TextView tvTitle,
            @NonNull PreviewTextView tvUpdate
    ) {
        this.rootView = rootView;
        this.pb = pb;
        this.tvContent = tvContent;
        this.tvDismiss = tvDismiss;
        this.tvLoading = tvLoading;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static LoadingStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflated root as the return value for bind; addView then attaches it
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.d_update_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static LoadingStatusBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the block, it still holds the ID
        // that failed.
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            // Order matters only for which ID the error reports: pb is checked first, so a layout
            // missing both pb and tvUpdate reports pb.
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) { break missingId; }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) { break missingId; }

            id = R.id.tvDismiss;
            TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
            if (tvDismiss == null) { break missingId; }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) { break missingId; }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            id = R.id.tvUpdate;
            PreviewTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) { break missingId; }

            // A root other than a LinearLayout throws ClassCastException here, after all six views
            // were found.
            return new LoadingStatusBinding(
                    (LinearLayout) rootView,
                    pb,
                    tvContent,
                    tvDismiss,
                    tvLoading,
                    tvTitle,
                    tvUpdate
            );
        }
        // getResourceName yields the full package:type/entry name of the first missing ID for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
