/*
 * Small stand-in for SupportBlurDialogFragment of the BlurDialogFragment library
 * (fr.tvbarthel.lib:blurdialogfragment), which no registry serves. Written from what this app's
 * dialog fragments use (the six hooks they override), not from the library's code. It does not
 * blur: it only dims the window behind the dialog when isDimmingEnable() is true.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogFragment whose background settings come from overridable hooks. Only
 * isDimmingEnable() has an effect here; the blur hooks are kept for the subclasses.
 */
public class SupportBlurDialogFragment extends DialogFragment {
    /** Dim amount used when dimming is enabled. */
    private static final float DIM_AMOUNT = 0.6f;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null && isDimmingEnable()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(DIM_AMOUNT);
        }
    }

    /** Whether debug logs are wanted. Unused by this stand-in. */
    protected boolean isDebugEnable() {
        return false;
    }

    /** Whether the window behind the dialog is dimmed. */
    protected boolean isDimmingEnable() {
        return false;
    }

    /** Whether the action bar would be blurred too. Unused by this stand-in. */
    protected boolean isActionBarBlurred() {
        return false;
    }

    /** Down-scale factor of the blur. Unused by this stand-in. */
    protected float getDownScaleFactor() {
        return 4.0f;
    }

    /** Blur radius. Unused by this stand-in. */
    protected int getBlurRadius() {
        return 8;
    }

    /** Whether the blur would use RenderScript. Unused by this stand-in. */
    protected boolean isRenderScriptEnable() {
        return false;
    }
}
