/*
 * Runs a right-triangle calculator screen: the user fills any two of sides a, b, hypotenuse c and
 * angles α, β, and one button fills in the rest plus the area. Text watchers keep
 * inputFieldWithValueArray in step with which fields hold a number, and CalcButton picks its
 * formula branch from that list. AngleCheck and NaNCheck can then veto the result, and only a
 * calculation that passes them reaches ShowAdCheck. Consent gathering decides when SetUpAds runs,
 * and SharedPreferences timestamps pace the pro-version dialog, the rate-app dialog and
 * interstitial ads.
 */
package horton.b.com.trigonometrycalculator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.content.ContentValues.TAG;

/**
 * Holds the whole calculator state in fields shared by every callback: the widget references bound
 * in onCreate, the parsed inputs and scratch results reused by each CalcButton branch, and the ad
 * objects created once consent allows.
 */
public class MainActivity extends AppCompatActivity {
    //SharedPrefs
    public final static String ALERT_DIALOG_SHARED_PREFS = "AlertDialogSharedPrefs";
    /**
     * Each of these names selects its own preferences file holding one long. Unlike the pro-dialog
     * file above it, this one stores when the rate dialog is next due, not when it was last shown,
     * and 0 means nothing stored yet.
     */
    public final static String ALERT_DIALOG_RATE_APP_SHARED_PREFS = "AlertDialogRateAppSharedPrefs";
    /**
     * Stores the time of the last interstitial attempt, read and written only by ShowAdCheck and
     * its helpers.
     */
    public final static String ADS_SHARED_PREFS = "AdsSharedPrefs";

    /**
     * Durations in milliseconds for dialog and ad pacing; e.g. a minute is 60 × 1000 = 60000.
     */
    public final static long MINUTE_MILLISECONDS = 60000;
    /**
     * Only used in AdsGetSharedPrefs' default, where it puts an unset time ten seconds in the
     * future so the first ad check passes.
     */
    public final static long TEN_SECONDS_MILLISECONDS = 10000;
    /**
     * Minimum gap between interstitial attempts enforced by ShowAdCheck.
     */
    public final static long FOUR_MINUTES_MILLISECONDS = 240000;
    /**
     * 7 × 24 × 3600 × 1000 = 604800000; gap between pro-dialog showings and the delay before the
     * first rate dialog.
     */
    public final static long WEEK_MILLISECONDS = 604800000;
    /**
     * Delay written when the user picks Later on the rate dialog.
     */
    public final static long TWO_WEEKS_MILLISECONDS = 1209600000;
    /**
     * 365.2425 days × 86400000 ms = 31556952000, beyond int range, hence the L suffix; written as
     * the next rate-dialog due time after the user agrees to rate.
     */
    public final static long YEAR_MILLISECONDS = 31556952000L;

    Button calcButton;
    TextView sideAEditText;
    TextView sideBEditText;
    TextView hypotenuseCEditText;
    TextView angleαEditText;
    TextView angleβEditText;
    /**
     * Output only: it gets no text watcher and no clear button, but it is in textViewList so a
     * full clear blanks it, and tapping it copies its text.
     */
    TextView areaAEditText;

    ImageView sideAClearButton;
    ImageView sideBClearButton;
    ImageView hypotenuseCClearButton;
    ImageView angleαClearButton;
    ImageView angleβClearButton;

    Spinner spinnerAngleα;
    Spinner spinnerAngleβ;

    /*ArrayAdapter when using the normal spinner*/
    ArrayAdapter<CharSequence> angleUnitAdapter;

    /**
     * Parsed copies of the five inputs, refreshed at the start of each CalcButton; empty text or a
     * lone "." becomes 0.0.
     */
    Double sideAEditTextDouble;
    Double sideBEditTextDouble;
    Double hypotenuseCEditTextDouble;
    Double angleαEditTextDouble;
    Double angleβEditTextDouble;

    /*Default Angle Units*/
    String angleαSelctedUnitString = "Degrees";
    /**
     * Only passed on to CheckAndSetAngleUnit; the enum fields below are what every formula reads.
     */
    String angleβSelctedUnitString = "Degrees";
    /*And give it one enum into each angle*/
    AngleUnitClass.AngleUnit angleαSelctedUnit = AngleUnitClass.AngleUnit.Degree;
    /**
     * Both start as Degree and are overwritten by CheckAndSetAngleUnit each time a spinner reports
     * a selection.
     */
    AngleUnitClass.AngleUnit angleβSelctedUnit = AngleUnitClass.AngleUnit.Degree;

    /*Variables*/
    Double resultCalc;
    /**
     * Scratch values shared by all branches of CalcButton; each branch writes resultCalc before
     * reading it, so nothing carries over between branches or presses.
     */
    Double resultCalc2;
    Double resultCalc3;
    /**
     * resultString and resultString2 are interchangeable scratch for the text written to a field.
     */
    String resultString;
    String resultString2;
    /*Input fields that currently hold a value*/
    List<InputFieldModel> inputFieldWithValueArray = new ArrayList<InputFieldModel>();
    /**
     * The six fields blanked together by ClearAllInputFields, filled in onCreate after the widgets
     * are looked up.
     */
    List<TextView> textViewList = new ArrayList<>();

    /*Boolean to check for setting of shared pref*/
    public boolean answerWasShown = true;

    /*Ads*/
    public InterstitialAd _interstitialAd;
    /**
     * The layout slot that SetUpAds adds the code-built banner AdView to.
     */
    private FrameLayout _adContainerView;
    private AdView _adView;
    /**
     * Flipped to true by SetUpAds through getAndSet, so of the two consent paths that may call
     * SetUpAds only the first does the work; requestNewInterstitial also reads it to skip loading
     * before setup.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Kept as a field because the consent-form callback reads canRequestAds on it after
     * requestConsentFromUser has returned.
     */
    private com.google.android.ump.ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything after super.onCreate sits in one try: an exception is only printed, and every
        // later setup step in the block is skipped, leaving those widgets or listeners unbound.
        try {
            /*Setups for back end stuff*/
            setContentView(R.layout.activity_main);
            // Lets AppCompat load vector drawables from resources on older platform versions.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            // ADJUST_PAN pans the window so the focused field stays above the keyboard instead of
            // the layout being resized.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            /*ActionBar Setup*/
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayShowHomeEnabled(true);

            // Must follow setContentView: if consent from an earlier session already allows ads,
            // SetUpAds runs inside this call and looks up the ad container view.
            requestConsentFromUser();
            /*Check for alert dialog to remind to get pro version apk*/
            ShowRateAppAlertDialogCheck();

            // Called on every onCreate; the check itself decides from the stored time whether the
            // dialog actually appears.
            ShowProVersionAlertDialogCheck();

            /*Widgets Id declaration*/
            calcButton = findViewById(R.id.calcButton);
            sideAEditText = findViewById(R.id.sideAEditText);
            sideBEditText = findViewById(R.id.sideBEditText);
            hypotenuseCEditText = findViewById(R.id.hypotCEditText);
            angleαEditText = findViewById(R.id.angleαEditText);
            angleβEditText = findViewById(R.id.angleβEditText);
            areaAEditText = findViewById(R.id.areaAEditText);
            sideAClearButton = findViewById(R.id.sideAClearButton);
            sideBClearButton = findViewById(R.id.sideBClearButton);
            hypotenuseCClearButton = findViewById(R.id.hypotCClearButton);
            angleαClearButton = findViewById(R.id.angleαClearButton);
            angleβClearButton = findViewById(R.id.angleβClearButton);
            spinnerAngleα = findViewById(R.id.spinnerAngleα);
            spinnerAngleβ = findViewById(R.id.spinnerAngleβ);

            // Nothing reassigns textViewList after its initializer, so this test passes; the
            // fields are added in the order ClearAllInputFields walks them.
            if (textViewList != null) {
                textViewList.add(sideAEditText);
                textViewList.add(sideBEditText);
                textViewList.add(hypotenuseCEditText);
                textViewList.add(angleαEditText);
                textViewList.add(angleβEditText);
                textViewList.add(areaAEditText);
            }

            /*Spinner SetUp stuff*/
            angleUnitAdapter = ArrayAdapter.createFromResource(this, R.array.AngleUnits, R.layout.spinner_item);
            // Specify the layout to use when the list of choices appears
            angleUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            spinnerAngleα.setAdapter(angleUnitAdapter);
            spinnerAngleβ.setAdapter(angleUnitAdapter);

            // Changing the unit only switches the enum; a number already in the angle field is not
            // converted, so the next calculation reads it in the new unit.
            spinnerAngleα.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The label text, not its position, decides the unit.
                    angleαSelctedUnitString = parent.getItemAtPosition(position).toString();
                    CheckAndSetAngleUnit(angleαSelctedUnitString, AngleUnitClass.AngleName.α);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerAngleβ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    angleβSelctedUnitString = parent.getItemAtPosition(position).toString();
                    CheckAndSetAngleUnit(angleβSelctedUnitString, AngleUnitClass.AngleName.β);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Attached last, once all fields are bound, since each watcher compares against the
            // field references.
            InputFieldChangeListener();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*End Of onCreate*/

    private void requestConsentFromUser() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // requestConsentInfoUpdate is asynchronous: the lambda and error callback run later, while
        // the canRequestAds check at the bottom runs right away on consent stored from an earlier
        // session.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // Shows the consent form only when one is required; the callback runs either
                    // way, with a non-null error only when gathering failed.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // Consent gathering failed.
                                if (loadAndShowError != null) {
                                    // A failure is only logged; if consent still allows ads, the
                                    // check below sets them up anyway.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    // This callback and the immediate check below can both reach
                                    // SetUpAds; SetUpAds' own getAndSet ensures only one of them
                                    // initialises ads.
                                    if (!isMobileAdsInitializeCalled.get()) {
                                        SetUpAds();
                                    }
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Example: on a later launch with consent already given, canRequestAds is true here
            // and ads start at once; when the form callback fires later, the flag is set and it
            // skips SetUpAds.
            if (!isMobileAdsInitializeCalled.get()) {
                SetUpAds();
            }
        }
    }

    /**
     * Finds which fields are known from inputFieldWithValueArray, parses the texts, validates the
     * count and combination, then runs the formula branch matching the known pair, writing every
     * unknown field and the area. Each setText fires that field's watcher, so after a calculation
     * all five inputs are in the list. The checks after the try run even after an exception; the
     * ad check runs only if none of them cleared answerWasShown.
     */
    public void CalcButton(View view) {
        try {
            /*Flags set to 0 when the matching field holds a value*/
            int angleαTextViewIsEmpty = 1;
            int angleβTextViewIsEmpty = 1;
            int sideATextViewIsEmpty = 1;
            int sideBTextViewIsEmpty = 1;
            int hypotCTextViewIsEmpty = 1;
            // The flags come from the list, not from the field text. A field holding only "." is
            // kept out of the list by the watcher, so it counts as empty here.
            for (InputFieldModel textViewItem : inputFieldWithValueArray) {
                // Each item is compared with all five fields, so each list entry clears exactly
                // one flag.
                if (textViewItem != null)
                    if (textViewItem.TextViewObject.equals(sideAEditText))
                        sideATextViewIsEmpty = 0;
                if (textViewItem != null)
                    if (textViewItem.TextViewObject.equals(sideBEditText))
                        sideBTextViewIsEmpty = 0;
                if (textViewItem != null)
                    if (textViewItem.TextViewObject.equals(hypotenuseCEditText))
                        hypotCTextViewIsEmpty = 0;
                if (textViewItem != null)
                    if (textViewItem.TextViewObject.equals(angleαEditText))
                        angleαTextViewIsEmpty = 0;
                if (textViewItem != null)
                    if (textViewItem.TextViewObject.equals(angleβEditText))
                        angleβTextViewIsEmpty = 0;
            }

            /*Get the string value from each TextView*/
            String sideA = sideAEditText.getText().toString();
            String sideB = sideBEditText.getText().toString();
            String hypotC = hypotenuseCEditText.getText().toString();
            String angleα = angleαEditText.getText().toString();
            String angleβ = angleβEditText.getText().toString();

            /*Assigning the respective text field values to their respective double variables*/
            sideAEditTextDouble = !IsNullOrEmpty(sideA) && !(sideA.startsWith(".") && sideA.length() == 1) ? Double.parseDouble(sideAEditText.getText().toString()) : 0.0;
            sideBEditTextDouble = !IsNullOrEmpty(sideB) && !(sideB.startsWith(".") && sideB.length() == 1) ? Double.parseDouble(sideBEditText.getText().toString()) : 0.0;
            hypotenuseCEditTextDouble = !IsNullOrEmpty(hypotC) && !(hypotC.startsWith(".") && hypotC.length() == 1) ? Double.parseDouble(hypotenuseCEditText.getText().toString()) : 0.0;
            angleαEditTextDouble = !IsNullOrEmpty(angleα) && !(angleα.startsWith(".") && angleα.length() == 1) ? Double.parseDouble(angleαEditText.getText().toString()) : 0.0;
            angleβEditTextDouble = !IsNullOrEmpty(angleβ) && !(angleβ.startsWith(".") && angleβ.length() == 1) ? Double.parseDouble(angleβEditText.getText().toString()) : 0.0;

            /*Firstly remove the keyboard after the button click*/
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            /*Lets do our checks first instead of checking individually inside each switch and if statement*/

            answerWasShown = true;
            /*Need to alert user by toast when they don't enter enough information*/
            if (inputFieldWithValueArray.size() == 1 && angleαTextViewIsEmpty != 0 && angleβTextViewIsEmpty != 0) {
                answerWasShown = false;
                Toast.makeText(this, R.string.MoreKnownValuesRequiredTitle, Toast.LENGTH_SHORT).show();
            }
            /*Check for 0 values*/
            if (inputFieldWithValueArray.isEmpty()) {
                answerWasShown = false;
                Toast.makeText(this, R.string.NoKnownValuesEnteredTitle, Toast.LENGTH_SHORT).show();
            }
            /***************************/
            /*Check for more than two values*/
            if (inputFieldWithValueArray.size() > 2) {
                answerWasShown = false;
                Toast.makeText(this, R.string.TooManyKnownValues, Toast.LENGTH_SHORT).show();
            }
            /***************************/
            /*Check for only the two angles being given*/
            if (inputFieldWithValueArray.size() == 2 && angleαTextViewIsEmpty == 0 && angleβTextViewIsEmpty == 0) {
                answerWasShown = false;
                Toast.makeText(this, R.string.GivenOnlyAnglesTitle, Toast.LENGTH_SHORT).show();
            }
            /***************************/

            /*2 known values. So one side and two angles can be calculated else the side must be known.*/
            if (inputFieldWithValueArray.size() == 2 && sideATextViewIsEmpty == 0 && sideBTextViewIsEmpty == 0) {
                /*Calculate the hyp*/
                resultCalc = Math.pow(sideAEditTextDouble, 2) + Math.pow(sideBEditTextDouble, 2);
                // With exactly two entries exactly two flags are 0, so at most one pair branch
                // matches. Here c = √(a² + b²); a = 3, b = 4 gives √25 = 5.0.
                resultCalc = Math.sqrt(resultCalc);
                resultString = Double.toString(resultCalc);
                hypotenuseCEditText.setText(resultString);

                /*Calculate the corresponding angles*/
                resultCalc = Math.atan(sideAEditTextDouble / sideBEditTextDouble);
                // α is opposite side a, so α = atan(a / b); 3 and 4 give 0.6435 rad, written as
                // 36.87 in degree mode. b = 0 makes a / b Infinity and atan gives π/2.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleαEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleαEditText.setText(resultString2);
                        break;
                }

                /*Check the value of the corresponding angle and convert the value to string and set to textView.*/
                resultCalc = Math.atan(sideBEditTextDouble / sideAEditTextDouble);
                // β = atan(b / a), the complement of α; 53.13 degrees for 3 and 4.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleβEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleβEditText.setText(resultString2);
                        break;
                }

                /*Lastly, calculate area*/
                resultCalc = (sideAEditTextDouble * sideBEditTextDouble) / 2;
                // Half the product of the legs: 3 × 4 / 2 = 6.0.
                resultString = Double.toString(resultCalc);
                areaAEditText.setText(resultString);
            }

            /*If they put in side A and hypot C*/
            if (inputFieldWithValueArray.size() == 2 && sideATextViewIsEmpty == 0 && hypotCTextViewIsEmpty == 0) {
                /*Calculate the side B*/
                resultCalc = (Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(sideAEditTextDouble, 2));
                // b = √(c² − a²); a = 3, c = 5 gives √16 = 4.0. If a exceeds c the root is of a
                // negative number and yields NaN, which NaNCheck later clears.
                resultCalc = Math.sqrt(resultCalc);
                resultString = Double.toString(resultCalc);
                sideBEditText.setText(resultString);

                /*Calculate the corresponding angles*/
                resultCalc = Math.asin(sideAEditTextDouble / hypotenuseCEditTextDouble);
                // sin α = a / c, so α = asin(0.6) = 36.87 degrees for 3 and 5; a / c above 1 also
                // gives NaN.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleαEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleαEditText.setText(resultString2);
                        break;
                }

                // a is adjacent to β, so cos β = a / c and β = acos(0.6) = 53.13 degrees.
                resultCalc = Math.acos(sideAEditTextDouble / hypotenuseCEditTextDouble);
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleβEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleβEditText.setText(resultString2);
                        break;
                }
                /*Lastly, calculate area*/
                resultCalc = (Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(sideAEditTextDouble, 2));
                // Recomputes b instead of reading the field just written: 3 × 4 / 2 = 6.0.
                resultCalc2 = (sideAEditTextDouble * Math.sqrt(resultCalc)) / 2;
                resultString = Double.toString(resultCalc2);
                areaAEditText.setText(resultString);
            }

            /*if they put in side a and angle α*/
            if (inputFieldWithValueArray.size() == 2 && sideATextViewIsEmpty == 0 && angleαTextViewIsEmpty == 0) {
                // Side a is opposite α, so b = a / tan α. Degree input goes through toRadians
                // because Math trig functions take radians; a = 3, α = 36.87 gives tan 0.75 and b
                // = 4.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = sideAEditTextDouble / Math.tan(Math.toRadians(angleαEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = sideAEditTextDouble / Math.tan(angleαEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                }
                // c = a / sin α; sin 36.87° = 0.6, so c = 3 / 0.6 = 5.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = sideAEditTextDouble / Math.sin(Math.toRadians(angleαEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = sideAEditTextDouble / Math.sin(angleαEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                }
                // β = 90 − α in degrees or π/2 − α in radians, then written in β's own unit; α =
                // 30 degrees with β in radians gives toRadians(60) = 1.0472. An α above 90 degrees
                // gives a negative β, which AngleCheck later rejects.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = a × b / 2 with b recomputed as a / tan α: 3 × 4 / 2 = 6.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = (sideAEditTextDouble * (sideAEditTextDouble / Math.tan(Math.toRadians(angleαEditTextDouble)))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (sideAEditTextDouble * (sideAEditTextDouble / Math.tan(angleαEditTextDouble))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                }
            }
            /*If they put in side a and angle β*/
            if (inputFieldWithValueArray.size() == 2 && sideATextViewIsEmpty == 0 && angleβTextViewIsEmpty == 0) {
                // Side a is adjacent to β, so b = a × tan β; a = 3, β = 53.13 gives tan 1.3333 and
                // b = 4.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = (sideAEditTextDouble * Math.tan(Math.toRadians(angleβEditTextDouble)));
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (sideAEditTextDouble * Math.tan(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                }
                // c = a / cos β; cos 53.13° = 0.6, so c = 5.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = sideAEditTextDouble / Math.cos(Math.toRadians(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = sideAEditTextDouble / Math.cos(angleβEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                }
                // Same complement rule with roles swapped: α = 90 − β, written in α's unit.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = a × (a × tan β) / 2, which is a × b / 2.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = (sideAEditTextDouble * (sideAEditTextDouble * Math.tan(Math.toRadians(angleβEditTextDouble)))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (sideAEditTextDouble * (sideAEditTextDouble * Math.tan(angleβEditTextDouble))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                }
            }
            /*if they put in side B and hypot C*/
            if (inputFieldWithValueArray.size() == 2 && sideBTextViewIsEmpty == 0 && hypotCTextViewIsEmpty == 0) {
                /*get side A*/
                resultCalc = (Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(sideBEditTextDouble, 2));
                // a = √(c² − b²); b = 4, c = 5 gives 3.0, and b greater than c gives NaN.
                resultCalc = Math.sqrt(resultCalc);
                resultString = Double.toString(resultCalc);
                sideAEditText.setText(resultString);

                /*Get corresponding angles*/
                /****************************/
                resultCalc = Math.acos(sideBEditTextDouble / hypotenuseCEditTextDouble);
                // b is adjacent to α, so α = acos(b / c) = acos(0.8) = 36.87 degrees.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleαEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleαEditText.setText(resultString2);
                        break;
                }

                // b is opposite β, so β = asin(b / c) = asin(0.8) = 53.13 degrees.
                resultCalc = Math.asin(sideBEditTextDouble / hypotenuseCEditTextDouble);
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultString = Double.toString(Math.toDegrees(resultCalc));
                        angleβEditText.setText(resultString);
                        break;
                    case Radian:
                        resultString2 = Double.toString(resultCalc);
                        angleβEditText.setText(resultString2);
                        break;
                }
                /****************************/
                /*Lastly, calculate area*/
                resultCalc = (Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(sideBEditTextDouble, 2));
                // Area = b × √(c² − b²) / 2, recomputing a: 4 × 3 / 2 = 6.0.
                resultCalc2 = (sideBEditTextDouble * Math.sqrt(resultCalc)) / 2;
                resultString = Double.toString(resultCalc2);
                areaAEditText.setText(resultString);
            }

            /*if they put in angle a and side B*/
            if (inputFieldWithValueArray.size() == 2 && sideBTextViewIsEmpty == 0 && angleαTextViewIsEmpty == 0) {
                // a = b × tan α; b = 4, α = 36.87 degrees gives 4 × 0.75 = 3.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = (Math.tan(Math.toRadians(angleαEditTextDouble)) * sideBEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (Math.tan(angleαEditTextDouble) * sideBEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                }
                // c = b / cos α = 4 / 0.8 = 5.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = sideBEditTextDouble / Math.cos(Math.toRadians(angleαEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = sideBEditTextDouble / Math.cos(angleαEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                }
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = b × (b × tan α) / 2 = 4 × 3 / 2 = 6.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = (sideBEditTextDouble * (sideBEditTextDouble * Math.tan(Math.toRadians(angleαEditTextDouble)))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (sideBEditTextDouble * (sideBEditTextDouble * Math.tan(angleαEditTextDouble))) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                }
            }

            /*if they put in side B and angle β*/
            if (inputFieldWithValueArray.size() == 2 && sideBTextViewIsEmpty == 0 && angleβTextViewIsEmpty == 0) {
                // b is opposite β, so a = b / tan β; 4 / 1.3333 = 3.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = sideBEditTextDouble / Math.tan(Math.toRadians(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (sideBEditTextDouble / Math.tan(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                }
                // c = b / sin β = 4 / 0.8 = 5.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = sideBEditTextDouble / Math.sin(Math.toRadians(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = sideBEditTextDouble / Math.sin(angleβEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        hypotenuseCEditText.setText(resultString);
                        break;
                }
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = (b / tan β) × b / 2, again half of a × b.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = ((sideBEditTextDouble / Math.tan(Math.toRadians(angleβEditTextDouble))) * sideBEditTextDouble) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = ((sideBEditTextDouble / Math.tan(angleβEditTextDouble)) * sideBEditTextDouble) / 2;
                        resultString = Double.toString(resultCalc);
                        areaAEditText.setText(resultString);
                        break;
                }
            }

            /*if they put in hyp C and angle α*/
            if (inputFieldWithValueArray.size() == 2 && hypotCTextViewIsEmpty == 0 && angleαTextViewIsEmpty == 0) {
                // a = c × sin α; c = 5, α = 36.87 degrees gives 3.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = hypotenuseCEditTextDouble * Math.sin(Math.toRadians(angleαEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = hypotenuseCEditTextDouble * Math.sin(angleαEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                }
                // b = c × cos α = 5 × 0.8 = 4.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = hypotenuseCEditTextDouble * Math.cos(Math.toRadians(angleαEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = hypotenuseCEditTextDouble * Math.cos(angleαEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                }
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = a × b / 2 with b taken as √(c² − a²) rather than c × cos α; c = 5 and a =
                // 3 give b = 4 and area 6.0.
                switch (angleαSelctedUnit) {
                    case Degree:
                        /*Need to find side a value again for this one*/
                        resultCalc = (hypotenuseCEditTextDouble * Math.sin(Math.toRadians(angleαEditTextDouble)));
                        resultCalc2 = Math.sqrt((Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(resultCalc, 2)));
                        resultCalc3 = (resultCalc * resultCalc2) / 2;
                        resultString = Double.toString(resultCalc3);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (hypotenuseCEditTextDouble * Math.sin(angleαEditTextDouble));
                        resultCalc2 = Math.sqrt((Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(resultCalc, 2)));
                        resultCalc3 = (resultCalc * resultCalc2) / 2;
                        resultString = Double.toString(resultCalc3);
                        areaAEditText.setText(resultString);
                        break;
                }
            }
            /*if they put in hyp C and angle β*/
            if (inputFieldWithValueArray.size() == 2 && hypotCTextViewIsEmpty == 0 && angleβTextViewIsEmpty == 0) {
                // β is opposite b, so a = c × cos β; c = 5, β = 53.13 degrees gives 3.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = hypotenuseCEditTextDouble * Math.cos(Math.toRadians(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = hypotenuseCEditTextDouble * Math.cos(angleβEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideAEditText.setText(resultString);
                        break;
                }
                // b = c × sin β = 5 × 0.8 = 4.0.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = hypotenuseCEditTextDouble * Math.sin(Math.toRadians(angleβEditTextDouble));
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = hypotenuseCEditTextDouble * Math.sin(angleβEditTextDouble);
                        resultString = Double.toString(resultCalc);
                        sideBEditText.setText(resultString);
                        break;
                }
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                        }
                        break;
                }
                // Area = a × √(c² − a²) / 2 with a = c × cos β, mirroring the α case.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = (hypotenuseCEditTextDouble * Math.cos(Math.toRadians(angleβEditTextDouble)));
                        resultCalc2 = Math.sqrt((Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(resultCalc, 2)));
                        resultCalc3 = (resultCalc * resultCalc2) / 2;
                        resultString = Double.toString(resultCalc3);
                        areaAEditText.setText(resultString);
                        break;
                    case Radian:
                        resultCalc = (hypotenuseCEditTextDouble * Math.cos(angleβEditTextDouble));
                        resultCalc2 = Math.sqrt((Math.pow(hypotenuseCEditTextDouble, 2) - Math.pow(resultCalc, 2)));
                        resultCalc3 = (resultCalc * resultCalc2) / 2;
                        resultString = Double.toString(resultCalc3);
                        areaAEditText.setText(resultString);
                        break;
                }
            }
            /*if they put in angle a*/
            if (inputFieldWithValueArray.size() == 1 && angleαTextViewIsEmpty == 0) {
                // A lone angle yields only its complement: α = 30 degrees gives β = 60. The β
                // branch below cannot also run, because its flag was fixed as empty before this
                // write.
                switch (angleαSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleαEditTextDouble;
                        switch (angleβSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleβEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleβEditText.setText(resultString);
                                break;
                        }
                        break;
                }
            }
            /*if they put in angle β*/
            if (inputFieldWithValueArray.size() == 1 && angleβTextViewIsEmpty == 0) {
                // Mirror of the α case: α = 90 − β, converted to α's unit.
                switch (angleβSelctedUnit) {
                    case Degree:
                        resultCalc = 90 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                            case Radian:
                                resultString2 = Double.toString(Math.toRadians(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                        }
                        break;
                    case Radian:
                        resultCalc = Math.PI / 2 - angleβEditTextDouble;
                        switch (angleαSelctedUnit) {
                            case Degree:
                                resultString2 = Double.toString(Math.toDegrees(resultCalc));
                                angleαEditText.setText(resultString2);
                                break;
                            case Radian:
                                resultString = Double.toString(resultCalc);
                                angleαEditText.setText(resultString);
                                break;
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // Any exception from parsing or a formula lands here; fields already written before it
            // keep their new text.
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.ErrorPleaseTryAgain, Toast.LENGTH_LONG).show();
            answerWasShown = false;
        }

        /*Check that the angles are valid*/
        AngleCheck();

        /*Check for NaN*/
        NaNCheck();

        /*If any new values/result were show the ad.*/
        if (answerWasShown) {
            // AngleCheck and NaNCheck run outside the try, even after an exception, and either can
            // clear answerWasShown, so only a result that passes both reaches the ad pacing.
            ShowAdCheck();
        }
    }

    /**
     * Wipes every field and the known-value list, the way to start a new problem once a
     * calculation has filled all fields.
     */
    public void ClearInputsButtonClick(View view) {
        ClearAllInputFields();
    }

    public void clearSideAClick(View view) {
        sideAEditText.setHint("");
        // Clearing the text fires the field's watcher, which drops it from
        // inputFieldWithValueArray and hides its clear button.
        sideAEditText.setText("");
    }

    public void clearSideBClick(View view) {
        sideBEditText.setHint("");
        sideBEditText.setText("");
    }

    public void clearHypotCClick(View view) {
        hypotenuseCEditText.setHint("");
        hypotenuseCEditText.setText("");
    }

    public void clearAngleαClick(View view) {
        angleαEditText.setHint("");
        angleαEditText.setText("");
    }

    public void clearAngleβClick(View view) {
        angleβEditText.setHint("");
        angleβEditText.setText("");
    }

    public void AngleαOnclick(View view) {
        // Opens the spinner's drop-down as if the spinner itself had been tapped.
        spinnerAngleα.performClick();
    }

    public void AngleβOnclick(View view) {
        spinnerAngleβ.performClick();
    }

    public void OnAreaAEditTextClick(View view) {
        // Tapping the area result copies it to the clipboard.
        CopyToClipBoard();
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's layout space; a null button is ignored.
     */
    private void toggleVisibility(final ImageView button, boolean isShown) {
        if (button != null) {
            if (isShown) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The list is cleared inside the loop, before the first setText, so the watchers fired by each
     * setText("") find nothing to remove. areaAEditText has no watcher and is simply blanked.
     */
    public void ClearAllInputFields() {
        /*Just need to clear all text fields*/
        for (TextView textViewItem : textViewList) {
            if (inputFieldWithValueArray != null)
                inputFieldWithValueArray.clear();
            textViewItem.setHint("");
            textViewItem.setText("");
        }
    }

    /**
     * An unset time reads as a minute in the future, which makes the second test true, so the
     * dialog appears on first launch and its time is stored. After that it reappears once a week
     * has passed, or at once if the stored time lies ahead of the device clock.
     */
    public void ShowProVersionAlertDialogCheck() {
        //Time the dialog was last shown
        long alertTime = AlertDialogGetProVersionSharedPrefs();

        // Example: stored at T and checked at T + 3 days, T + 3d is below T + 7d and T is not in
        // the future, so nothing shows.
        if (System.currentTimeMillis() >= alertTime + WEEK_MILLISECONDS || alertTime > System.currentTimeMillis()) {
            ShowGetProVersionAlertDialog();
            // The time is stored as the dialog opens, whichever button the user later picks.
            AlertDialogSetProVersionSharedPrefs();
        }
    }

    public void AlertDialogSetProVersionSharedPrefs() {
        SharedPreferences sharedPrefs = getSharedPreferences(ALERT_DIALOG_SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.putLong("AlertLastShownMilliSeconds", System.currentTimeMillis());
        prefsEditor.apply();
    }

    public long AlertDialogGetProVersionSharedPrefs() {
        SharedPreferences sharedPrefs = getSharedPreferences(ALERT_DIALOG_SHARED_PREFS, MODE_PRIVATE);
        // The default is computed per call as now plus a minute, so an unset value reads as
        // slightly in the future.
        return sharedPrefs.getLong("AlertLastShownMilliSeconds", System.currentTimeMillis() + MINUTE_MILLISECONDS);
    }

    public void ShowGetProVersionAlertDialog() {
        /*Alert dialog builder*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.alert_dialog, null))
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //User clicked ok button
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.trigonometrycalculatorpro"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.NoThanks, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //User cancelled the dialog
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * The stored value is the time the dialog next becomes due.
     */
    public void ShowRateAppAlertDialogCheck() {

        long alertTime = AlertDialogGetRateAppSharedPrefs();

        //Shared prefs will be set to zero initially, just set it to show after a week after the user installs the app
        if (alertTime == 0) {
            // First due time is install time plus a week; a first run at T writes T + 604800000.
            AlertDialogSetRateAppSharedPrefs(System.currentTimeMillis() + WEEK_MILLISECONDS);
        }

        //If current time greater then the alert can be shown and app is not init installation, then show the alert dialog
        if (System.currentTimeMillis() >= alertTime && alertTime != 0) {
            // The test still sees the old 0 on first run, so nothing shows that launch. Example:
            // due at T + 7d, a launch at T + 8d shows the dialog; closing it without a button
            // leaves the past due time, so it shows again next launch.
            ShowRateAppAlertDialog();
        }
    }

    public void AlertDialogSetRateAppSharedPrefs(long timeInMilliSeconds) {
        SharedPreferences sharedPrefs = getSharedPreferences(ALERT_DIALOG_RATE_APP_SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.putLong("RateAppAlertLastShownMilliSeconds", timeInMilliSeconds);
        prefsEditor.apply();
    }

    public long AlertDialogGetRateAppSharedPrefs() {
        SharedPreferences sharedPrefs = getSharedPreferences(ALERT_DIALOG_RATE_APP_SHARED_PREFS, MODE_PRIVATE);
        // 0 marks nothing stored for ShowRateAppAlertDialogCheck.
        return sharedPrefs.getLong("RateAppAlertLastShownMilliSeconds", 0);
    }

    /**
     * Yes pushes the next due time a year ahead and opens this app's store listing; Later pushes
     * it two weeks ahead.
     */
    public void ShowRateAppAlertDialog() {
        /*Alert dialog builder*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.alert_dialog_rate_app, null))
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //User clicked ok button
                        AlertDialogSetRateAppSharedPrefs(System.currentTimeMillis() + YEAR_MILLISECONDS);
                        final String appPackageName = getPackageName();
                        // getPackageName makes the link point at whatever package this build is
                        // installed as.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.Later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //User cancelled the dialog
                        AlertDialogSetRateAppSharedPrefs(System.currentTimeMillis() + TWO_WEEKS_MILLISECONDS);
                        // Example: Later at T writes T + 1209600000, so the first launch after two
                        // weeks shows the dialog again.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Copies the area field's text with any "°" removed. The toast appears only for non-empty
     * text, but the clip is set either way, so an empty area puts an empty string on the
     * clipboard.
     */
    public void CopyToClipBoard() {
        ClipboardManager clipBoard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        String edittext_String = areaAEditText.getText().toString();

        ClipData clipData = ClipData.newPlainText("text label", edittext_String.replace("°", ""));

        if (!IsNullOrEmpty(edittext_String)) {
            Toast.makeText(this, R.string.AnswerCopiedTitle,
                    Toast.LENGTH_SHORT).show();
        }

        if (clipBoard != null)
            clipBoard.setPrimaryClip(clipData);
    }

    /* Reads both angles and checks them when both are set*/
    public void AngleCheck() {
        // Both default to 0, and 0 doubles as unset: an empty field and an angle of exactly 0 both
        // skip the check.
        double _angleA = 0, _angleB = 0;
        try {
            // Reads the fields again instead of the parsed inputs, so it sees angles CalcButton
            // just computed as well as typed ones; a parse failure is only printed.
            if (angleαEditText.getText().toString().length() > 0)
                _angleA = Double.parseDouble(angleαEditText.getText().toString());

            if (angleβEditText.getText().toString().length() > 0)
                _angleB = Double.parseDouble(angleβEditText.getText().toString());

            if (_angleB != 0 && _angleA != 0)
                AngleCheckAction(_angleA, _angleB);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rejects two cases: a negative angle, which arises when a given angle exceeds the right angle
     * and its complement drops below zero, and angles whose sum plus the right angle exceeds 180
     * degrees or π radians, converting radians to degrees when the two units differ.
     */
    public void AngleCheckAction(double aAngleA, double aAngleB) {
        boolean previousAnswerNotAllowed = false;

        // Example: α = 100 degrees with side a gives β = 90 − 100 = −10, so this triggers.
        if (aAngleA < 0 || aAngleB < 0) {
            previousAnswerNotAllowed = true;
        }

        try {
            if (previousAnswerNotAllowed) {
                // Clears every field and the list, then writes back the other angle, which its
                // watcher re-adds as the only known value; with α = 100 and β = −10, α is refilled
                // with "100.0".
                ClearAllInputFields();
                if (aAngleA < 0) {
                    angleβEditText.setText(String.valueOf(aAngleB));
                } else {
                    angleαEditText.setText(String.valueOf(aAngleA));
                }
                answerWasShown = false;
                Toast.makeText(this, R.string.SumOfAnglesExceedsMaximumTitle, Toast.LENGTH_LONG).show();
            } else {
                switch (angleαSelctedUnit) {
                    case Degree:
                        switch (angleβSelctedUnit) {
                            case Degree:
                                // Strict >, so a sum of exactly 180 passes; typed angles of 40 and
                                // 60 give 190 and are rejected.
                                if ((aAngleA + aAngleB + 90) > 180) {
                                    answerWasShown = false;
                                    Toast.makeText(this, R.string.SumOfAnglesExceedsMaximumTitle, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case Radian:
                                // α in degrees, β in radians: 40 + toDegrees(1.0472) + 90 ≈ 190,
                                // which exceeds 180.
                                if ((aAngleA + Math.toDegrees(aAngleB) + 90) > 180) {
                                    answerWasShown = false;
                                    Toast.makeText(this, R.string.SumOfAnglesExceedsMaximumTitle, Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                        break;
                    case Radian:
                        switch (angleβSelctedUnit) {
                            case Degree:
                                if ((Math.toDegrees(aAngleA) + aAngleB + 90) > 180) {
                                    answerWasShown = false;
                                    Toast.makeText(this, R.string.SumOfAnglesExceedsMaximumTitle, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case Radian:
                                // Both in radians: compared against π, with π/2 for the right
                                // angle and no conversion.
                                if ((aAngleA + aAngleB + Math.PI / 2) > Math.PI) {
                                    answerWasShown = false;
                                    Toast.makeText(this, R.string.SumOfAnglesExceedsMaximumTitle, Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A NaN result, from a root of a negative number or an asin or acos argument above 1, shows as
     * "NaN"; lowercasing lets the substring test match it, after which every field and the list
     * are cleared.
     */
    public void NaNCheck() {

        String sA = sideAEditText.getText().toString().toLowerCase();
        String sB = sideBEditText.getText().toString().toLowerCase();
        String hypoC = hypotenuseCEditText.getText().toString().toLowerCase();
        String aA = angleαEditText.getText().toString().toLowerCase();
        String aB = angleβEditText.getText().toString().toLowerCase();

        if (sA.contains("nan") || sB.contains("nan") || hypoC.contains("nan") || aA.contains("nan") || aB.contains("nan")) {
            ClearAllInputFields();
            answerWasShown = false;
            Toast.makeText(this, R.string.InvalidCalculationTitle, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The label is trimmed and lowercased and compared with the lowercased names of the seven
     * degree constants listed here; anything else counts as radians, so a translated degree label
     * missing from AngleUnitClass.Degree would switch that angle to radian mode.
     */
    public void CheckAndSetAngleUnit(String pAngleNameString, AngleUnitClass.AngleName pAngleName) {
        pAngleNameString = pAngleNameString.trim().toLowerCase();
        boolean isDegreeUnit = pAngleNameString.equals(AngleUnitClass.Degree.Degrees.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.Degrés.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.Grados.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.度.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.डिग्री.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.Graus.toString().toLowerCase()) ||
                pAngleNameString.equals(AngleUnitClass.Degree.степени.toString().toLowerCase());

        // A null or unknown angle name changes neither unit.
        if (pAngleName != null && pAngleName.equals(AngleUnitClass.AngleName.α) ) {
            if (isDegreeUnit)
                angleαSelctedUnit = AngleUnitClass.AngleUnit.Degree;
            else
                angleαSelctedUnit = AngleUnitClass.AngleUnit.Radian;
        }
        else if (pAngleName != null && pAngleName.equals(AngleUnitClass.AngleName.β)) {
            if (isDegreeUnit)
                angleβSelctedUnit = AngleUnitClass.AngleUnit.Degree;
            else
                angleβSelctedUnit = AngleUnitClass.AngleUnit.Radian;
        }
    }

    private void SetUpAds() {
        // getAndSet(true) tests and sets the flag in one atomic step, so a second call from either
        // consent path returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Left empty: the loads below are issued without waiting for initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        _adContainerView = findViewById(R.id.ad_view_container);

        _adView = new AdView(this);
        // The unit id has to be set before loadAd; it comes from a string resource.
        _adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The AdView is built in code and added here, so the layout only provides the container.
        _adContainerView.addView(_adView);

        loadBannerAd();
        // Runs after the flag is set above, since requestNewInterstitial does nothing while it is
        // false.
        requestNewInterstitial();
    }

    /**
     * Attached after each successful load. A dismissed ad is dropped and a new one requested; one
     * that fails to show is dropped without a new request, and nothing else in this class loads
     * another.
     */
    private void setInterstitialAdCallBacks(){
        if (_interstitialAd != null) {
            _interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    // An interstitial shows once; clearing the reference keeps ShowAdCheck from
                    // calling show on a spent ad, and the reload refills it.
                    _interstitialAd = null;
                    requestNewInterstitial();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // Set the ad reference to null so you don't show the ad a second time.
                    _interstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.");
                }
            });
        }
    }

    private void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getBannerAdSize();
        // The size is set before loadAd, from the current screen width.
        _adView.setAdSize(adSize);
        _adView.loadAd(adRequest);
    }

    private AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels to density-independent pixels: 1080 px at density 2.625 gives 411 dp, with the
        // int cast dropping the fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void requestNewInterstitial() {

        // Does nothing until SetUpAds has set the flag.
        if (!isMobileAdsInitializeCalled.get()) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The _interstitialAd reference will be null until
                        // an ad is loaded.
                        _interstitialAd = interstitialAd;
                        // The callbacks belong to this ad instance, so each newly loaded ad gets
                        // its own.
                        setInterstitialAdCallBacks();
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // With no ad loaded, ShowAdCheck only logs and still restarts its
                        // four-minute wait.
                        _interstitialAd = null;
                    }
                });
    }

    /**
     * An unset time reads as ten seconds ahead, so the first calculation with a result qualifies;
     * after that an attempt is made at most once per four minutes, or at once if the stored time
     * is ahead of the clock. The time is stored whether or not an ad was ready.
     */
    public void ShowAdCheck() {
        //Time the ad was last shown
        long alertTime = AdsGetSharedPrefs();

        //Ads are shown at most every FOUR_MINUTES_MILLISECONDS to the free version user
        if (System.currentTimeMillis() >= alertTime + FOUR_MINUTES_MILLISECONDS || alertTime > System.currentTimeMillis()) {
            if (_interstitialAd != null) {
                _interstitialAd.show(this);
            }else
            {
                // Logs under the literal tag "TAG", not the imported TAG constant used elsewhere.
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            AdsSetSharedPrefs();
        }
    }

    public void AdsSetSharedPrefs() {
        SharedPreferences sharedPrefs = getSharedPreferences(ADS_SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.putLong("AdLastShownMilliSeconds", System.currentTimeMillis());
        prefsEditor.apply();
    }

    public long AdsGetSharedPrefs() {
        SharedPreferences sharedPrefs = getSharedPreferences(ADS_SHARED_PREFS, MODE_PRIVATE);
        // The default is ten seconds ahead of the current time, so ShowAdCheck reads an unset
        // value as a future time.
        return sharedPrefs.getLong("AdLastShownMilliSeconds", System.currentTimeMillis() + TEN_SECONDS_MILLISECONDS);
    }

    /*Call this method at onCreate to attach the text change listeners to the input fields*/
    public void InputFieldChangeListener() {
        // Only the five inputs get watchers; areaAEditText is never tracked in
        // inputFieldWithValueArray.
        OnInputFieldTextChanged(sideAEditText);
        OnInputFieldTextChanged(sideBEditText);
        OnInputFieldTextChanged(hypotenuseCEditText);
        OnInputFieldTextChanged(angleαEditText);
        OnInputFieldTextChanged(angleβEditText);
    }

    /**
     * Keeps inputFieldWithValueArray holding one entry per field whose text is a number, updated
     * on every change, including text written by CalcButton, AngleCheckAction and the clear
     * handlers.
     */
    private void OnInputFieldTextChanged(final TextView textViewObject) {
        try {
            if (textViewObject != null) {
                textViewObject.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        /*Show the clear button only when the field has text*/
                        setClearButtonVisibility(textViewObject, s.length() > 0);

                        // A lone ".", "-" or "-." is not a number yet and counts as empty, so an
                        // earlier entry for this field is removed.
                        if (s.length() != 0 && !s.toString().matches("-?\\.?")) {
                            // A new model object replaces any earlier entry for the field, so its
                            // Value follows the latest text.
                            InputFieldModel v = new InputFieldModel();
                            v.TextViewObject = textViewObject;
                            v.IsEmpty = false;
                            v.Value = Double.parseDouble(textViewObject.getText().toString());
                            /*Need to check if the value exist in the inputFieldWithValueArray*/
                            Boolean foundValue = false;
                            int i = 0;
                            // Searches for this field's entry so a field appears at most once;
                            // set(i, v) replaces it in place and keeps its position in the list.
                            for (InputFieldModel inputFieldModelItem : inputFieldWithValueArray) {
                                if (inputFieldModelItem != null && inputFieldModelItem.TextViewObject.equals(textViewObject)) {
                                    foundValue = true;
                                    inputFieldWithValueArray.set(i, v);
                                    break;
                                }
                                i++;
                            }
                            if (!foundValue)
                                inputFieldWithValueArray.add(v);
                        } else {
                            /*In this case we just want to remove the value from the arrayList, since it will be empty*/
                            for (InputFieldModel inputFieldModelItem : inputFieldWithValueArray) {
                                // break right after remove ends the for-each at once; iterating on
                                // after removing from the ArrayList would throw
                                // ConcurrentModificationException.
                                if (inputFieldModelItem.TextViewObject.equals(textViewObject)) {
                                    inputFieldWithValueArray.remove(inputFieldModelItem);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        catch (Exception ex)
        {
            // This catch covers only attaching the watcher; exceptions thrown later inside the
            // callbacks do not reach it.
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.ErrorPleaseTryAgain, Toast.LENGTH_LONG).show();
        }
    }

    /*Set the visibility of the clear button*/
    private void setClearButtonVisibility(final TextView textViewObject,
                                          boolean visibility) {

        if (textViewObject == null) {
            return;
        }

        // Compares references with == to pick the matching clear button; a field with none, such
        // as areaAEditText, matches no case.
        if (textViewObject == sideAEditText) {
            toggleVisibility(sideAClearButton, visibility);
        }
        else if (textViewObject == sideBEditText) {
            toggleVisibility(sideBClearButton, visibility);
        }
        else if (textViewObject == hypotenuseCEditText) {
            toggleVisibility(hypotenuseCClearButton, visibility);
        }
        else if (textViewObject == angleαEditText) {
            toggleVisibility(angleαClearButton, visibility);
        }
        else if (textViewObject == angleβEditText) {
            toggleVisibility(angleβClearButton, visibility);
        }
    }

    private Boolean IsNullOrEmpty(String pString) {
        // Returns a boxed Boolean that callers unbox in their conditions.
        return pString == null || pString.length() == 0;
    }

    @Override
    public void onBackPressed() {
        //Causes the app to go into the background
        //The result is that the app backgrounds but at least it's not finished
        moveTaskToBack(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (_adView != null) {
            // Releases the banner before the activity itself is torn down by super.onDestroy.
            _adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * The banner is resumed, paused and destroyed with the activity. _adView stays null until
     * consent allows SetUpAds, hence the checks.
     */
    @Override
    protected void onResume() {

        if (_adView != null) {
            _adView.resume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {

        if (_adView != null) {
            _adView.pause();
        }

        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_about) {
            // The About item opens AboutMenuActivity; every other item falls through to the
            // default handling.
            Intent intent = new Intent(this, AboutMenuActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
