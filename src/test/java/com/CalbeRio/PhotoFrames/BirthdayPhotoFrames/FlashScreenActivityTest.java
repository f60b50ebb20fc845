/*
 * Checks the splash screen on Robolectric's main looper with the choreographer paused, so the test
 * moves time in 20 ms steps. It covers the shortcut broadcast sent only on the first start, the
 * title view that is set up on its first layout and then animated, and the hand-off to
 * TakeImageActivity after FlashScreenActivity.splashDelay. The second test wires the view,
 * AnimationHolder, TitanicAnimationRunnable and TitanicListenerAdapter by hand: the adapter, set
 * as the view's setup callback, runs the runnable once layout sets the view up, and the started
 * animator set is then found in the holder.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.listeners.AnimationHolder;
import app.listeners.TitanicAnimationRunnable;
import app.listeners.TitanicListenerAdapter;

import com.BirthdayPhotoFrames.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public class FlashScreenActivityTest extends AppTest {

    @Test
    public void splashInstallsShortcutOnceAnimatesTitleThenOpensHome() {
        // One frame each time the clock is moved, instead of every frame of the animation at once.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and makes the activity visible, so the shortcut
        // broadcast has already been sent here.
        FlashScreenActivity splash = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();

        // The application's shadow records every broadcast; a single entry means the shortcut is
        // the only one on a first run.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Photo Frames", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // Compared by resource name, which is what ShortcutIconResource carries.
        assertEquals(app.getResources().getResourceName(R.mipmap.ic_launcher), icon.resourceName);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut relaunches the splash screen, not the home screen.
        assertEquals(FlashScreenActivity.class.getName(), target.getComponent().getClassName());

        // The title is set up on its first layout (next frame), and the animation runs from then on.
        TitanicTextView title = splash.findViewById(R.id.my_text_view);
        // Not yet laid out, because the paused choreographer has not run a frame.
        assertFalse(title.isSetUp());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("Photo Frames", title.getText().toString());
        assertTrue(title.isSetUp());
        assertTrue(title.isSinking());
        assertEquals("Satisfy-Regular.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // Mask position before animating; it is compared again after 15 more steps of 20 ms, 300
        // ms in all.
        float maskX = title.getMaskX();
        float maskY = title.getMaskY();
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A delta of 0 makes any change count.
        assertNotEquals(maskX, title.getMaskX(), 0);
        assertNotEquals(maskY, title.getMaskY(), 0);
        assertTrue(title.isSinking());
        // About 320 ms in, the home screen must not have been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The time already passed plus a full splashDelay is past the point where the splash
        // starts the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FlashScreenActivity.splashDelay));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(TakeImageActivity.class.getName(), home.getComponent().getClassName());
        // The animations given for the transition out of the splash screen.
        assertEquals(R.anim.in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());

        // The next run sends no second shortcut.
        Robolectric.buildActivity(FlashScreenActivity.class).setup();
        // The second launch runs in the same application, so whatever the first launch recorded
        // survives and no shortcut is sent again.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void animationStartsThroughSetupCallbackOnceViewIsSetUp() {
        // Made without an activity, so nothing lays it out until the explicit layout call below.
        TitanicTextView view = new TitanicTextView(RuntimeEnvironment.getApplication());
        view.setText("Photo Frames");
        AnimationHolder holder = new AnimationHolder();
        Runnable start = new TitanicAnimationRunnable(holder, view);
        assertFalse(view.isSetUp());
        view.setAnimationSetupCallback(new TitanicListenerAdapter(holder, start));
        // Setting the callback alone starts nothing; the holder stays empty until the view is set
        // up.
        assertNull(holder.animatorSet);

        // The layout call sets the view up, which calls the adapter, which runs the runnable that
        // fills holder with a started animator set.
        view.layout(0, 0, 400, 100);
        assertTrue(view.isSetUp());
        assertTrue(holder.animatorSet.isStarted());
        assertTrue(view.isSinking());

        // Cancelling the set ends sinking, so isSinking follows the animator's run.
        holder.animatorSet.cancel();
        assertFalse(view.isSinking());
    }
}
