/*
 * Holds typed references to the activity_web_view layout: a LinearLayout root, a header bound
 * through ItemImageTextBinding, and a CompatibleWebView. Both inflate overloads inflate without
 * attaching through the inflater and pass the root to bind, which first casts the root, then finds
 * the header view and binds it as a nested binding, then finds the WebView. The header's own bind
 * runs before the WebView lookup, so a header missing any inner view fails first, with that
 * binding's exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lt.dygzs.showcode.R;
import com.lt.dygzs.showcode.view.CompatibleWebView;

/**
 * Binds the WebView page container.
 */
public final class WebPageBinding implements ViewBinding {

    /** Root layout. */
    @NonNull
    private final LinearLayout rootView;

    /** The root layout itself, exposed as a field. */
    @NonNull
    public final LinearLayout container;

    /** Header binding. */
    @NonNull
    public final ItemImageTextBinding innerHeaderItemBox;

    /** Main WebView. */
    @NonNull
    public final CompatibleWebView webview;

    /** Creates a new instance. */
    private WebPageBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull ItemImageTextBinding innerHeaderItemBox,
            @NonNull CompatibleWebView webview
    ) {
        this.rootView = rootView;
        // container and rootView refer to the same object, because bind passes the cast root for
        // both.
        this.container = container;
        this.innerHeaderItemBox = innerHeaderItemBox;
        this.webview = webview;
    }

    @Override
    @NonNull
    /** Returns the root view. */
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    /** Inflates the generated view-binding object. */
    public static WebPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** Binds the generated view-binding object. */
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        // Cast outside the labeled block, so a root that is not a LinearLayout throws
        // ClassCastException before any ID is looked up.
        LinearLayout container = (LinearLayout) rootView;

        // A missing view breaks out with id holding its resource ID.
        missingId: {
            // The header is found under R.id.title, which is not among the IDs that
            // ItemImageTextBinding itself checks.
            id = R.id.title;
            View innerHeaderItemBox = ViewBindings.findChildViewById(rootView, id);
            if (innerHeaderItemBox == null) { break missingId; }
            // Throws its own NullPointerException naming the inner ID if the header lacks one of
            // its eight views, and needs the header view to be a FrameLayout.
            ItemImageTextBinding innerHeaderItemBoxBinding = ItemImageTextBinding.bind(innerHeaderItemBox);

            id = R.id.webView;
            CompatibleWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) { break missingId; }

            return new WebPageBinding(
                    (LinearLayout) rootView,
                    container,
                    innerHeaderItemBoxBinding,
                    webview
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
