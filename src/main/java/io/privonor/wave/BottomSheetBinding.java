/*
 * Binds the bottom-sheet layout to typed view references. inflate creates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up five required children by id,
 * binds the nested info bar through BindingInfoLogo, and fails with a NullPointerException naming
 * the first id it cannot find. The fields are fixed once the binding exists.
 */
package io.privonor.wave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class BottomSheetBinding {
    /**
     * Nested binding for the bottom info bar, built from the child view found under
     * bottom_info_bar.
     */
    public final BindingInfoLogo info;
    public final Button systemInfoButton;
    public final ImageView closeSheet;
    public final LinearLayout infoContainer;
    public final ImageView shield;
    /**
     * The inflated root. The bind method casts it to LinearLayout, so the layout's root must be
     * one.
     */
    private final LinearLayout rootLayout;

    private BottomSheetBinding(LinearLayout rootLayout,
                               BindingInfoLogo info,
                               Button systemInfoButton,
                               ImageView closeSheet,
                               LinearLayout infoContainer,
                               ImageView shield) {
        this.rootLayout = rootLayout;
        this.info = info;
        this.systemInfoButton = systemInfoButton;
        this.closeSheet = closeSheet;
        this.infoContainer = infoContainer;
        this.shield = shield;
    }

    /**
     * Lookups are nested in a fixed order, and id always holds the last id tried. That way the
     * exception names exactly the first missing view. A root that is not a LinearLayout fails at
     * the cast with a ClassCastException.
     */
    public static io.privonor.wave.BottomSheetBinding bind(View rootView) {
        int id;

        id = R.id.bottom_info_bar;
        View info = rootView.findViewById(id);
        if (info != null) {
            BindingInfoLogo infoBinding = BindingInfoLogo.bind(info);
            id = R.id.button_system_info;
            Button systemInfoButton = (Button) rootView.findViewById(id);
            if (systemInfoButton != null) {
                id = R.id.close_sheet;
                ImageView closeSheet = (ImageView) rootView.findViewById(id);
                if (closeSheet != null) {
                    id = R.id.info_container;
                    LinearLayout infoContainer = (LinearLayout) rootView.findViewById(id);
                    if (infoContainer != null) {
                        id = R.id.shield;
                        ImageView shield = (ImageView) rootView.findViewById(id);
                        if (shield != null) {
                            return new io.privonor.wave.BottomSheetBinding((LinearLayout) rootView,
                                    infoBinding, systemInfoButton, closeSheet, infoContainer, shield);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * getRoot and getRootLayout return the same instance and differ only in their declared types.
     */
    public View getRoot() {
        return rootLayout;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static io.privonor.wave.BottomSheetBinding inflate(LayoutInflater inflater) {
        return io.privonor.wave.BottomSheetBinding.inflate(inflater, null, false);
    }

    public static io.privonor.wave.BottomSheetBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        // Always inflates without attaching and adds the view manually, so bind receives the
        // layout root itself and not the parent. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.privonor_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return io.privonor.wave.BottomSheetBinding.bind(root);
    }
}
