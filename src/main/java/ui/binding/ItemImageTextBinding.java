/*
 * Holds typed references to the views of the title_activity layout: a FrameLayout root carrying a
 * left and a right LinearLayout, each with an ImageView and a TextView, plus a title TextView and
 * a view beneath it. Besides the inflate path, WebPageBinding calls bind directly on a view it
 * finds inside its own layout, so bind must work on any FrameLayout whose subtree carries these
 * eight IDs. bind checks the IDs in declaration order and only then calls the private constructor,
 * so each field of a built instance is non-null.
 */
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
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, since bind asks for nothing more specific for this ID.
     */
    @NonNull
    public final View viewTitleBottom;

    /** Creates a new instance. */
    private ItemImageTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight,
            @NonNull LinearLayout llLeft,
            @NonNull LinearLayout llRight,
            @NonNull TextView tvLeft,
            @NonNull TextView tvRight,
            @NonNull TextView tvTitle,
            @NonNull View viewTitleBottom
    ) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewTitleBottom = viewTitleBottom;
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
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static ItemImageTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching so the returned view is the layout root, then attaches by
        // hand when asked; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.title_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A missing view breaks out with id holding its resource ID.
        missingId: {
            id = R.id.ivLeft;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) { break missingId; }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) { break missingId; }

            id = R.id.llLeft;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) { break missingId; }

            id = R.id.llRight;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) { break missingId; }

            id = R.id.tvLeft;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) { break missingId; }

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) { break missingId; }

            // This resource ID is also bound, as tvTitle, in LoadingStatusBinding, so changing
            // it affects both layouts.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            id = R.id.viewTitleBottom;
            View viewTitleBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBottom == null) { break missingId; }

            // When reached from WebPageBinding, rootView is the included header view, and this
            // cast requires that view to be a FrameLayout.
            return new ItemImageTextBinding(
                    (FrameLayout) rootView,
                    ivLeft,
                    ivRight,
                    llLeft,
                    llRight,
                    tvLeft,
                    tvRight,
                    tvTitle,
                    viewTitleBottom
            );
        }
        // The message names the first absent ID in lookup order; a caller such as WebPageBinding
        // sees this exception, naming the inner ID, propagate out of its own bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
