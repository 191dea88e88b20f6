/*
 * Prints the visible screen as plain text: the action bar title, then each visible text view of
 * the content tree, then the latest dialog's views if it is showing. print walks the tree depth
 * first, skips any hidden view together with everything inside it, and prints each text view by
 * its resource entry name, or by class name when it has no id, with its text and any hint.
 */
package horton.b.com.trigonometrycalculator;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric plays the Android host, creating, starting and resuming MainActivity as
 * Android launches it, then this prints what the screen shows. Run by the README's start command,
 * not by the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog was shown, and a dismissed dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog ==");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A hidden group returns before its children, so nothing inside it prints even when the
        // children themselves are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getResourceEntryName turns an id such as R.id.sideAEditText into sideAEditText;
            // views without an id fall back to their class name.
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
            // The hint part is appended only when a hint is set.
            System.out.println(indent + name + ": \"" + textView.getText() + "\"" + (textView.getHint() != null ? " (hint " + textView.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent passes through unchanged, so all lines share one indent whatever
                // their nesting depth.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
