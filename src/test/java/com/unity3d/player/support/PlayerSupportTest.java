/*
 * Robolectric tests for the Java support classes of the engine's player. They cover loading each
 * class, the view hierarchy built by the player activity, the input dialog layout and the volume
 * observer. Calls that reach native code end in UnsatisfiedLinkError here, so tests assert that
 * error as the point where the Java work stops. The app field supplies the Robolectric application
 * as the context for views and system services.
 */
package com.unity3d.player.support;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.unity3d.player.AudioVolumeHandler;
import com.unity3d.player.PlayerOverlayView;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The Java parts of the engine's player support; each native method stops the job it is in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSupportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyClassLoadsThroughTheBinder() throws Exception {
        for (String name : new String[] {"BackInvokedListener", "CameraCaptureSessionCallback",
                "CameraSessionManager", "CrashHandler", "DialogCancelListener", "DialogDismissListener",
                "GlobalLayoutListener", "HandlerExecutor", "InputDialogLayout", "KeyListener",
                "NetworkStateCallback", "OnBackPressedHelper", "PixelCopyListener", "PlayerContainerView",
                "ProgressOverlay", "RequestRunnable", "RunnableTask", "SettingsObserver", "SurfaceOverlayView",
                "TouchListener", "TouchSurfaceView", "VolumeObserver"}) {
            // Passing true runs each class's static initializers, so this fails for a class whose
            // static setup throws, not only for a missing class.
            Class.forName("com.unity3d.player.support." + name, true, getClass().getClassLoader());
        }
    }

    @Test
    public void thePlayerActivityHostsThePlayerInPlayerContainerView() {
        // setup drives the activity through create, start and resume, so its content view is in
        // place.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container is expected to be the first child of the content frame.
        PlayerContainerView container = (PlayerContainerView) content.getChildAt(0);

        assertEquals(1, container.getChildCount());
        // The container holds exactly one child, the player view, and that view is a
        // PlayerOverlayView.
        assertSame(container.playerView, container.getChildAt(0));
        assertTrue(container.playerView instanceof PlayerOverlayView);
        // Both the player and a touch surface built on it use the activity as their context.
        assertSame(activity, container.player.getContext());
        assertSame(activity, new TouchSurfaceView(container.player).getContext());
        // Handling the back key reaches native code, so the call throws instead of returning.
        assertThrows(UnsatisfiedLinkError.class,
                () -> container.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void theInputDialogLayoutPutsTheFieldLeftOfTheOkButton() {
        EditText field = new EditText(app);
        InputDialogLayout layout = new InputDialogLayout(app, field);

        // The OK button is added first and the field second.
        assertSame(layout.okButton, layout.getChildAt(0));
        assertSame(field, layout.getChildAt(1));
        int[] fieldRules = ((RelativeLayout.LayoutParams) field.getLayoutParams()).getRules();
        // The field is placed left of the button through a LEFT_OF rule that holds the button's
        // id, so the button must have an id assigned.
        assertEquals(layout.okButton.getId(), fieldRules[RelativeLayout.LEFT_OF]);
        int[] okRules = ((RelativeLayout.LayoutParams) layout.okButton.getLayoutParams()).getRules();
        // The OK button is pinned to the parent's right edge.
        assertEquals(RelativeLayout.TRUE, okRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // The label comes from the platform's ok string resource.
        assertEquals(app.getString(android.R.string.ok), layout.okButton.getText().toString());
        assertEquals(16, layout.getPaddingLeft());
        // The background is a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void theVolumeObserverStartsFromTheMusicVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 sets the volume without showing any UI, and the observer built next must read 7
        // back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), audio, new AudioVolumeHandler());

        // The observer watches the music stream and caches its volume as it was at construction.
        assertEquals(AudioManager.STREAM_MUSIC, observer.streamType);
        assertEquals(7, observer.lastVolume);
        // A settings change with a null URI reaches native code and ends in UnsatisfiedLinkError.
        assertThrows(UnsatisfiedLinkError.class, () -> observer.onChange(false, null));
    }
}
