package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lt.dygzs.showcode.R;

/**
 * Binds the image-and-text layout, also included as the header of {@link WebPageBinding}.
 */
public final class ItemImageTextBinding implements ViewBinding {

    /** Root container. */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final LinearLayout subInfo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final View divider;

    /** Creates a new instance. */
    private ItemImageTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight,
            @NonNull LinearLayout mainContent,
            @NonNull LinearLayout subInfo,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView fileSize,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.mainContent = mainContent;
        this.subInfo = subInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.fileSize = fileSize;
        this.divider = divider;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static ItemImageTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated without attaching, so the returned view is its own root and not
        // the parent. The parent, when given, still supplies the layout params, and the root is
        // added afterwards so bind always receives it.
        View root = inflater.inflate(R.layout.title_activity, parent, false);
        // A true flag with a null parent throws NullPointerException here, after inflation has
        // already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // Views are looked up in field order, and the first absent one ends the search. When
        // several are missing, only that first one is named.
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            id = R.id.ivLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) { break missingId; }

            id = R.id.ivRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) { break missingId; }

            id = R.id.llLeft;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) { break missingId; }

            id = R.id.llRight;
            LinearLayout subInfo = ViewBindings.findChildViewById(rootView, id);
            if (subInfo == null) { break missingId; }

            id = R.id.tvLeft;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) { break missingId; }

            id = R.id.tvRight;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) { break missingId; }

            // This resource ID is also bound, as tvMessage, in LoadingStatusBinding, so changing
            // it affects both layouts.
            id = R.id.tvTitle;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) { break missingId; }

            id = R.id.viewTitleBottom;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) { break missingId; }

            // The root is cast only after every child is found. A root that is not a FrameLayout
            // therefore fails with ClassCastException, not the missing-view error.
            return new ItemImageTextBinding(
                    (FrameLayout) rootView,
                    iconLeft,
                    iconRight,
                    mainContent,
                    subInfo,
                    titleText,
                    subtitleText,
                    fileSize,
                    divider
            );
        }
        // The message carries the resource name of the absent view. An ID unknown to these
        // resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
