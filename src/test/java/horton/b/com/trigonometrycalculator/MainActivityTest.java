/*
 * Drives MainActivity under Robolectric as a user would, by typing into focused fields, pressing
 * Calculate, clicking dialog buttons and menu items, and checks what the screen, clipboard,
 * toasts, started intents and shared preferences hold afterward. The first group checks whole
 * jobs: solving a 3-4-5 right triangle, clearing, copying, the pro-version and rate-app dialogs,
 * the banner and interstitial, the about screen and back. The second group checks the rules under
 * those jobs, such as every solvable pair of known values, mixed angle units and each input
 * mistake. Any step whose effect is posted to the main looper is followed by idling that looper,
 * so spinner callbacks, dialog clicks and the posted ad and consent callbacks have run before the
 * asserts. Preferences written before start() set the timers that the dialogs and ads read on that
 * start.
 */
package horton.b.com.trigonometrycalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tolerance for computed values that come back with long decimals, e.g. an angle of
     * 36.86989764584402 checked against 36.8699.
     */
    private static final double DELTA = 1e-4;
    /**
     * One day in milliseconds, used to place stored show times a day or eight days away from now.
     */
    private static final long DAY = 86400000L;

    /**
     * Set by start(); every helper below reads it, so each test calls start() before using them.
     */
    private MainActivity activity;

    private void start() {
        // setup() runs create, start, resume and visible, so the dialogs, spinners and ad setup
        // from the activity's start are in place when it returns; calling it again builds a new
        // activity over the same preferences.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences prefs(String name) {
        // Read through the application, so tests can seed or inspect the values MainActivity keeps
        // between starts.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Types into the field as a user would: the field holds the focus. */
    private void type(TextView field, String text) {
        // Focus is set before the text, and the tests show it matters: with no focused view, the
        // same valid input makes Calculate show ErrorPleaseTryAgain instead of solving.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    private void calculate() {
        // performClick runs the click listener at once; idling the main looper then runs what it
        // posted, such as an interstitial load whose callback arrives through the looper.
        activity.calcButton.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        // Dialog button clicks likewise run their listener, and idling lets the dismissal and any
        // started activity settle before the asserts.
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static double value(TextView field) {
        // Double.parseDouble throws NumberFormatException on empty text, so this is used only on
        // fields the test expects to hold a plain number.
        return Double.parseDouble(field.getText().toString());
    }

    private static boolean adCheckRan() {
        // The tests take the presence of the AdLastShownMilliSeconds key as the sign that the ad
        // check ran, and expect it missing after every failed calculation.
        return prefs(MainActivity.ADS_SHARED_PREFS).contains("AdLastShownMilliSeconds");
    }

    private void assertToast(int stringId) {
        // Compares the resource string with the latest toast only, so each check covers the toast
        // of the step just before it.
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    // Jobs

    @Test
    public void startOpensTheScreenAsksConsentAndSetsUpAds() {
        start();

        // Each unit spinner offers two items, Degrees at position 0 and Radians at position 1.
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(2, activity.spinnerAngleα.getCount());
        assertEquals("Degrees", activity.spinnerAngleα.getItemAtPosition(0).toString());
        assertEquals("Radians", activity.spinnerAngleβ.getItemAtPosition(1).toString());
        type(activity.sideAEditText, "3");
        // Typing into a field shows its clear button, which stays gone while the field is empty.
        assertEquals(View.VISIBLE, activity.sideAClearButton.getVisibility());

        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // AdView.loadAd sets its text to Ad, so one child reading Ad shows the banner was added
        // and loaded exactly once.
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // The test expects the interstitial to be loaded by the time setup returns, since
        // InterstitialAd.load delivers it through a post to the main looper.
        assertNotNull(activity._interstitialAd);

        // On a first start with no stored time the pro-version dialog shows; its negative button
        // reads NoThanks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.NoThanks), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        long rateAt = activity.AlertDialogGetRateAppSharedPrefs();
        // The first start also schedules the rate-app dialog one week ahead; the 5000 ms slack
        // covers the time between start and this check.
        assertEquals(System.currentTimeMillis() + MainActivity.WEEK_MILLISECONDS, rateAt, 5000);
    }

    @Test
    public void consentFromAnEarlierStartSetsUpAdsOnce() {
        start();
        // ConsentInformation stores CanRequestAds in preferences, so the second start already
        // finds consent; the new activity must still hold a single banner.
        start();

        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void calculateSolvesFromTwoKnownValues() {
        start();
        type(activity.sideAEditText, "3");
        type(activity.sideBEditText, "4");

        calculate();

        // Legs 3 and 4 give c = sqrt(9 + 16) = 5, α = atan(3/4) = 36.8699°, β = 90 − α = 53.1301°
        // and area 3·4/2 = 6.
        assertEquals("5.0", activity.hypotenuseCEditText.getText().toString());
        assertEquals(36.8699, value(activity.angleαEditText), DELTA);
        assertEquals(53.1301, value(activity.angleβEditText), DELTA);
        assertEquals("6.0", activity.areaAEditText.getText().toString());
    }

    @Test
    public void oneAngleAloneGivesTheOther() {
        start();
        type(activity.angleαEditText, "30");

        calculate();

        // The two acute angles sum to 90 degrees, so α = 30 alone gives β = 60.0, while the two
        // angles together are refused with GivenOnlyAnglesTitle.
        assertEquals("60.0", activity.angleβEditText.getText().toString());
    }

    @Test
    public void eachAngleFollowsTheUnitOfItsSpinner() {
        start();
        // Passing null as the view still opens the unit list as a popup window.
        activity.AngleβOnclick(null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Position 1 selects Radians for β; idling lets the spinner's posted selection callback
        // run before any typing.
        activity.spinnerAngleβ.setSelection(1);
        shadowOf(getMainLooper()).idle();
        type(activity.sideAEditText, "3");
        type(activity.angleαEditText, "30");
        calculate();

        // With a = 3 and α = 30°, β = 60° shows in radians as π/3 ≈ 1.0472, and c = a / sin α = 3
        // / 0.5 = 6.
        assertEquals(1.0472, value(activity.angleβEditText), DELTA);
        assertEquals(6.0, value(activity.hypotenuseCEditText), DELTA);
    }

    @Test
    public void calculateWithNothingEnteredShowsItsToastAndNoAd() {
        start();
        // Focus is set with no text, so the failure comes from missing values and not from focus.
        shadowOf(activity).setCurrentFocus(activity.sideAEditText);

        calculate();

        assertToast(R.string.NoKnownValuesEnteredTitle);
        // A calculation stopped by a toast must not reach the ad check.
        assertFalse(adCheckRan());
    }

    @Test
    public void clearButtonEmptiesItsFieldAndItsKnownValue() {
        start();
        type(activity.sideAEditText, "3");
        type(activity.sideBEditText, "4");

        // Clicking by view id goes through the layout's listener as a user's tap would.
        activity.findViewById(R.id.sideBClearButton).performClick();

        assertEquals("", activity.sideBEditText.getText().toString());
        assertEquals(View.GONE, activity.sideBClearButton.getVisibility());
        calculate();
        // Only a is left known, so Calculate asks for more values: the clear button removed b from
        // the known values as well as emptying its text.
        assertToast(R.string.MoreKnownValuesRequiredTitle);
    }

    @Test
    public void clearAllEmptiesEveryField() {
        start();
        type(activity.sideAEditText, "3");
        type(activity.sideBEditText, "4");
        calculate();

        // Clearing after a solved triangle empties the computed fields too, and the known-value
        // list must be empty so the next Calculate starts fresh.
        activity.ClearInputsButtonClick(null);

        for (TextView field : activity.textViewList) {
            assertEquals("", field.getText().toString());
        }
        assertTrue(activity.inputFieldWithValueArray.isEmpty());
    }

    @Test
    public void tappingTheAreaCopiesItWithoutDegreeSigns() {
        start();
        // The degree sign is set by hand so the test can check that copying strips it.
        activity.areaAEditText.setText("6.0°");

        activity.areaAEditText.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the number without the sign, and the AnswerCopiedTitle toast confirms
        // the copy.
        assertEquals("6.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(R.string.AnswerCopiedTitle);
    }

    @Test
    public void proVersionDialogYesOpensTheProAppsStorePage() {
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Yes opens the pro app's store page through a market: URI and closes the dialog.
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.trigonometrycalculatorpro", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void proVersionDialogNoThanksOnlyCloses() {
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        click(dialog, AlertDialog.BUTTON_NEGATIVE);

        assertFalse(dialog.isShowing());
        // getNextStartedActivity returns null when no activity was started, so No Thanks only
        // dismisses.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Starts with the rate-app dialog due and the pro-version dialog shown a moment ago. */
    private AlertDialog startWithRateAppDue() {
        // A rate-app time one second in the past makes that dialog due, while a pro-version time
        // of now keeps the pro dialog hidden, so the latest dialog is the rate-app one.
        prefs(MainActivity.ALERT_DIALOG_RATE_APP_SHARED_PREFS).edit().putLong("RateAppAlertLastShownMilliSeconds", System.currentTimeMillis() - 1000).commit();
        prefs(MainActivity.ALERT_DIALOG_SHARED_PREFS).edit().putLong("AlertLastShownMilliSeconds", System.currentTimeMillis()).commit();
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Its negative button reads Later, which tells it apart from the pro dialog's NoThanks.
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        return dialog;
    }

    @Test
    public void rateAppDialogYesOpensThisAppsStorePageAndWaitsAYear() {
        AlertDialog dialog = startWithRateAppDue();

        click(dialog, AlertDialog.BUTTON_POSITIVE);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=horton.b.com.trigonometrycalculator", intent.getDataString());
        long next = prefs(MainActivity.ALERT_DIALOG_RATE_APP_SHARED_PREFS).getLong("RateAppAlertLastShownMilliSeconds", 0);
        // Yes opens this app's own store page and pushes the next rate-app show a year past now,
        // within 5000 ms.
        assertEquals(System.currentTimeMillis() + MainActivity.YEAR_MILLISECONDS, next, 5000);
    }

    @Test
    public void rateAppDialogLaterWaitsTwoWeeks() {
        AlertDialog dialog = startWithRateAppDue();

        click(dialog, AlertDialog.BUTTON_NEGATIVE);

        long next = prefs(MainActivity.ALERT_DIALOG_RATE_APP_SHARED_PREFS).getLong("RateAppAlertLastShownMilliSeconds", 0);
        // Later pushes the next show two weeks past now and closes the dialog.
        assertEquals(System.currentTimeMillis() + MainActivity.TWO_WEEKS_MILLISECONDS, next, 5000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialShowsAfterAnAnswerAtMostEveryFourMinutesAndReloads() {
        start();
        // A changed interstitial object after an answer is read as the sign that the ad was shown
        // and a fresh one loaded.
        Object first = activity._interstitialAd;

        enter("3", "4");
        Object second = activity._interstitialAd;
        assertNotNull(second);
        assertNotSame(first, second);

        enter("3", "4");
        // A second answer within four minutes of the first keeps the same object: no show and no
        // reload.
        assertSame(second, activity._interstitialAd);

        // Moving the stored show time back four minutes and one second makes the next answer due
        // for an ad again.
        prefs(MainActivity.ADS_SHARED_PREFS).edit().putLong("AdLastShownMilliSeconds", System.currentTimeMillis() - MainActivity.FOUR_MINUTES_MILLISECONDS - 1000).commit();
        enter("3", "4");
        assertNotSame(second, activity._interstitialAd);
    }

    @Test
    public void bannerPausesResumesAndIsDestroyedWithTheActivity() {
        // Keeping the controller lets the test step the same activity through pause, resume, stop
        // and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View adView = ((FrameLayout) controller.get().findViewById(R.id.ad_view_container)).getChildAt(0);

        controller.pause();
        // The banner's private paused and destroyed flags are read by reflection, since AdView
        // exposes no getter for them.
        assertTrue(ReflectionHelpers.<Boolean>getField(adView, "paused"));
        controller.resume();
        assertFalse(ReflectionHelpers.<Boolean>getField(adView, "paused"));
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(adView, "destroyed"));
    }

    @Test
    public void aboutMenuItemOpensTheAboutScreen() {
        start();

        // The menu click goes through the activity's options item handling, which must start
        // AboutMenuActivity.
        shadowOf(activity).clickMenuItem(R.id.action_about);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutMenuActivity.class.getName(), intent.getComponent().getClassName());
        // Building AboutMenuActivity from that same intent and finding exactly one view with
        // AboutText checks the screen it inflates.
        AboutMenuActivity about = Robolectric.buildActivity(AboutMenuActivity.class, intent).setup().get();
        View text = about.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        text.findViewsWithText(found, about.getString(R.string.AboutText), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void backMovesTheTaskToTheBackground() {
        start();

        // Back moves the task behind others and leaves the activity running instead of finishing
        // it.
        activity.onBackPressed();

        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    // The rules that the jobs rest on

    private TextView[] fields() {
        // Field order a, b, c, α, β matches the index order used by enter() and by the known-value
        // table.
        return new TextView[]{activity.sideAEditText, activity.sideBEditText, activity.hypotenuseCEditText, activity.angleαEditText, activity.angleβEditText};
    }

    /** Types each non-null value into its field (a, b, c, α, β), then presses Calculate. */
    private void enter(String... values) {
        // Clearing first keeps values from a previous enter() out of this one; a null entry leaves
        // its field empty, and fewer than five values leave the rest empty.
        activity.ClearAllInputFields();
        TextView[] fields = fields();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                type(fields[i], values[i]);
            }
        }
        calculate();
    }

    @Test
    public void eachPairOfKnownValuesSolvesTheSameTriangle() {
        start();
        // Values of the 3-4-5 triangle in field order, angles in degrees at full precision, so any
        // solvable pair rebuilds the others within DELTA.
        String[] known = {"3", "4", "5", "36.86989764584402", "53.13010235415598"};
        TextView[] fields = fields();
        // The loops visit the 10 unordered pairs of the five fields; the nine solvable ones must
        // each rebuild all five values and the area 6.
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                if (i == 3) {
                    continue; // the two angles alone
                }
                String[] values = new String[5];
                values[i] = known[i];
                values[j] = known[j];
                enter(values);
                for (int k = 0; k < 5; k++) {
                    assertEquals("given " + i + " and " + j + ", field " + k, Double.parseDouble(known[k]), value(fields[k]), DELTA);
                }
                assertEquals("given " + i + " and " + j + ", the area", 6.0, value(activity.areaAEditText), DELTA);
            }
        }
    }

    @Test
    public void mixedAngleUnitsAreConvertedBothWays() {
        start();
        // α switches to radians: 0.6435011087932844 rad is 36.8699°, so with a = 3 the triangle is
        // the 3-4-5 one, β in degrees reads 53.1301 and b reads 4.
        activity.spinnerAngleα.setSelection(1);
        shadowOf(getMainLooper()).idle();
        enter("3", null, null, "0.6435011087932844", null);
        assertEquals(53.1301, value(activity.angleβEditText), DELTA);
        assertEquals(4.0, value(activity.sideBEditText), DELTA);

        activity.spinnerAngleα.setSelection(0);
        // Units swap: β = 0.9272952180016122 rad is 53.1301°, so with c = 5 α reads 36.8699 in
        // degrees and a = 5 · sin α = 5 · 0.6 = 3.
        activity.spinnerAngleβ.setSelection(1);
        shadowOf(getMainLooper()).idle();
        enter(null, null, "5", null, "0.9272952180016122");
        assertEquals(36.8699, value(activity.angleαEditText), DELTA);
        assertEquals(3.0, value(activity.sideAEditText), DELTA);
    }

    @Test
    public void theDegreeUnitIsKnownByItsNameInEachLanguage() {
        start();
        for (AngleUnitClass.Degree name : AngleUnitClass.Degree.values()) {
            // Resetting β to Radians before each name shows that the degree check itself set
            // Degree; the upper-cased name padded with spaces must still match, so case and
            // surrounding spaces are ignored.
            activity.CheckAndSetAngleUnit("Radians", AngleUnitClass.AngleName.β);
            activity.CheckAndSetAngleUnit(" " + name.toString().toUpperCase() + " ", AngleUnitClass.AngleName.β);
            assertEquals(name.toString(), AngleUnitClass.AngleUnit.Degree, activity.angleβSelctedUnit);
        }
        // α's unit was never changed and keeps its Degree default.
        assertEquals(AngleUnitClass.AngleUnit.Degree, activity.angleαSelctedUnit);
    }

    @Test
    public void eachInputMistakeShowsItsToastAndNoAnswer() {
        start();
        enter("3");
        // One known value, three known values and two angles alone each stop with their own toast
        // before solving.
        assertToast(R.string.MoreKnownValuesRequiredTitle);
        enter("3", "4", "5");
        assertToast(R.string.TooManyKnownValues);
        enter(null, null, null, "30", "60");
        assertToast(R.string.GivenOnlyAnglesTitle);

        // 100 + 100 degrees exceeds the 90 the two acute angles may sum to.
        enter(null, null, null, "100", "100");
        assertToast(R.string.SumOfAnglesExceedsMaximumTitle);
        activity.spinnerAngleβ.setSelection(1);
        shadowOf(getMainLooper()).idle();
        // Reset so the next check cannot pass on the identical toast from the step before.
        ShadowToast.reset();
        // 30° plus 1.2 rad (about 68.75°) also exceeds 90, so the sum is taken after converting
        // both angles to one unit.
        enter(null, null, null, "30", "1.2");
        assertToast(R.string.SumOfAnglesExceedsMaximumTitle);
        activity.spinnerAngleβ.setSelection(0);
        shadowOf(getMainLooper()).idle();

        // A negative α brings the same toast; the test expects α emptied while β keeps 120.0 = 90
        // − (−30).
        enter(null, null, null, "-30");
        assertToast(R.string.SumOfAnglesExceedsMaximumTitle);
        assertEquals("", activity.angleαEditText.getText().toString());
        assertEquals("120.0", activity.angleβEditText.getText().toString());

        // a = 5 with c = 3 is impossible, since a leg must be shorter than the hypotenuse; the
        // failed computation empties every field.
        enter("5", null, "3");
        assertToast(R.string.InvalidCalculationTitle);
        for (TextView field : activity.textViewList) {
            assertEquals("", field.getText().toString());
        }

        activity.ClearAllInputFields();
        type(activity.sideAEditText, "3");
        type(activity.sideBEditText, "4");
        // With focus removed, the same valid input fails with ErrorPleaseTryAgain.
        shadowOf(activity).setCurrentFocus(null);
        calculate();
        assertToast(R.string.ErrorPleaseTryAgain);

        // None of the failures above reached the ad check.
        assertFalse(adCheckRan());
    }

    @Test
    public void theWatcherKeepsTheKnownValuesAndClearButtonsInStepWithTheText() {
        start();
        // A lone dot is text but no number: the field adds no known value yet shows its clear
        // button.
        type(activity.sideAEditText, ".");
        assertTrue(activity.inputFieldWithValueArray.isEmpty());
        assertEquals(View.VISIBLE, activity.sideAClearButton.getVisibility());

        type(activity.sideAEditText, "3");
        type(activity.sideAEditText, "5");
        // Retyping the same field replaces its entry rather than adding one, so the list holds a
        // single value, the latest 5.
        assertEquals(1, activity.inputFieldWithValueArray.size());
        assertEquals(5.0, activity.inputFieldWithValueArray.get(0).Value, 0);
        type(activity.sideAEditText, ".");
        // Replacing a number with a dot or a minus sign removes the field's known value again.
        assertTrue(activity.inputFieldWithValueArray.isEmpty());
        type(activity.sideAEditText, "-");
        assertTrue(activity.inputFieldWithValueArray.isEmpty());

        type(activity.sideAEditText, "");
        assertTrue(activity.inputFieldWithValueArray.isEmpty());
        // Empty text hides the clear button and leaves no known value.
        assertEquals(View.GONE, activity.sideAClearButton.getVisibility());
    }

    @Test
    public void proVersionDialogShowsAtMostOnceAWeekOrWhenItsTimeIsAhead() {
        long now = System.currentTimeMillis();
        // Stored times a day ago, eight days ago and a day ahead: only the first, under a week
        // old, keeps the dialog hidden, and a time in the future also lets it show.
        long[] stored = {now - DAY, now - 8 * DAY, now + DAY};
        boolean[] shows = {false, true, true};
        for (int i = 0; i < stored.length; i++) {
            prefs(MainActivity.ALERT_DIALOG_SHARED_PREFS).edit().putLong("AlertLastShownMilliSeconds", stored[i]).commit();
            // Counting shown dialogs before and after each start detects a new dialog even when an
            // earlier one is still the latest.
            int shown = ShadowDialog.getShownDialogs().size();
            start();
            assertEquals("stored " + (stored[i] - now), shows[i], ShadowDialog.getShownDialogs().size() > shown);
        }
    }

    @Test
    public void copyingAnEmptyAreaShowsNoToast() {
        start();

        activity.areaAEditText.performClick();

        // An empty area shows no toast at all, so nothing was copied.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
