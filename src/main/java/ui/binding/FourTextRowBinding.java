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
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView pathText;

    /** Creates a new instance. */
    private FourTextRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView nameTv,
            @NonNull TextView sizeTv,
            @NonNull TextView dateTv,
            @NonNull TextView pathTv
    ) {
        this.rootView = rootView;
        this.nameText = nameTv;
        this.sizeText = sizeTv;
        this.dateText = dateTv;
        this.pathText = pathTv;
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
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static FourTextRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated without attaching, so the returned view is the row root. The
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_finish, parent, false);
        // Passing true with a null parent throws NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static FourTextRowBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and the first absent view stops the search. Only that view
        // appears in the error, even if later ones are missing too.
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            id = R.id.cancel_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) { break missingId; }

            id = R.id.message;
            TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
            if (sizeTv == null) { break missingId; }

            id = R.id.positive_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) { break missingId; }

            id = R.id.title_tv;
            TextView pathTv = ViewBindings.findChildViewById(rootView, id);
            if (pathTv == null) { break missingId; }

            // The root is cast after all four views are found, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new FourTextRowBinding(
                    (LinearLayout) rootView,
                    nameTv,
                    sizeTv,
                    dateTv,
                    pathTv
            );
        }
        // The message uses the resource name of the absent view. An ID unknown to these resources
        // makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
