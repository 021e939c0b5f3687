/*
 * Holds typed references to the four TextViews of the dialog_finish layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind, which looks
 * up cancel_tv, message, positive_tv and title_tv in that order and constructs the instance only
 * if all four exist. An instance therefore never has a null field, and a layout lacking any of
 * these IDs makes bind throw instead of returning.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lt.dygzs.showcode.R;

/**
 * Binds a row of four text views.
 */
public final class FourTextRowBinding implements ViewBinding {

    /** Root row. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView positiveTv;

    @NonNull
    public final TextView titleTv;

    /** Creates a new instance. */
    private FourTextRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView cancelTv,
            @NonNull TextView message,
            @NonNull TextView positiveTv,
            @NonNull TextView titleTv
    ) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.message = message;
        this.positiveTv = positiveTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static FourTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no parent-derived layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static FourTextRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the return value the inflated root rather than the parent;
        // attachment happens through addView afterwards, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static FourTextRowBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            // Stops at the first null lookup; later IDs are not checked, so the error names just
            // this one.
            if (cancelTv == null) { break missingId; }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) { break missingId; }

            id = R.id.positive_tv;
            TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
            if (positiveTv == null) { break missingId; }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) { break missingId; }

            // A root that is not a LinearLayout fails here with ClassCastException rather than the
            // missing-view exception.
            return new FourTextRowBinding(
                    (LinearLayout) rootView,
                    cancelTv,
                    message,
                    positiveTv,
                    titleTv
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
