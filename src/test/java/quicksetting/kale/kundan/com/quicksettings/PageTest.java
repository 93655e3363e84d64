/*
 * Base for the page tests. Each test first calls start(page), which runs HomeActivity through
 * setup, moves the pager to the given page without animation and drains the main looper. The other
 * helpers use the controller and activity fields that start sets. After every action they drain
 * the looper so posted work has run before assertions.
 */
package quicksetting.kale.kundan.com.quicksettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the launcher activity as the app does, and reads its rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {

    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    void start(int page) {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
    }

    /** Pauses and resumes the activity, so each page redraws its icons from the device. */
    void resume() {
        controller.pause().resume();
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    int icon(int id) {
        // Gives the resource id the ImageView's current drawable was created from, so icons are
        // compared by drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    Intent started() {
        // Removes and returns the next Intent the app started, or null when there is none, so each
        // call consumes one Intent.
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as layout and posted clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
