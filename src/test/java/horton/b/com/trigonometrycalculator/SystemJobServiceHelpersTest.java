/*
 * Checks the static helpers of NetworkApi21$$ExternalSyntheticApiModelOutline0 by their effects:
 * jobFinished is observed on a SystemJobService through its Robolectric shadow, getApplication and
 * getApplicationContext must return the test application, setLayoutInDisplayCutoutMode must set
 * the layout field, and the errno helpers must recognise and cast an ErrnoException. The second
 * test covers null and other types: null is no ErrnoException yet casts to null, while casting a
 * String throws ClassCastException.
 */
package horton.b.com.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.WindowManager;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.utils.NetworkApi21$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemJobServiceHelpersTest {

    @Test
    public void helpersFinishJobsGiveTheApplicationSetTheCutoutModeAndCastErrnoExceptions() {
        // get() constructs the service without running its create step, which is enough for the
        // shadow to record finished jobs.
        SystemJobService service = Robolectric.buildService(SystemJobService.class).get();
        JobParameters parameters = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null);

        NetworkApi21$$ExternalSyntheticApiModelOutline0.jobFinished(service, parameters, false);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        // The reschedule flag follows the boolean passed, false on the first call and true on this
        // one.
        NetworkApi21$$ExternalSyntheticApiModelOutline0.jobFinished(service, parameters, true);
        assertTrue(shadowOf(service).getIsRescheduleNeeded());

        assertSame(RuntimeEnvironment.getApplication(), NetworkApi21$$ExternalSyntheticApiModelOutline0.getApplication(service));
        assertSame(RuntimeEnvironment.getApplication(), NetworkApi21$$ExternalSyntheticApiModelOutline0.getApplicationContext(service));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        NetworkApi21$$ExternalSyntheticApiModelOutline0.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);

        ErrnoException error = new ErrnoException("open", OsConstants.ENOENT);
        assertTrue(NetworkApi21$$ExternalSyntheticApiModelOutline0.isErrnoException(error));
        assertSame(error, NetworkApi21$$ExternalSyntheticApiModelOutline0.castToErrnoException(error));
    }

    @Test
    public void nullAndOtherTypesAreNoErrnoException() {
        assertFalse(NetworkApi21$$ExternalSyntheticApiModelOutline0.isErrnoException(null));
        assertFalse(NetworkApi21$$ExternalSyntheticApiModelOutline0.isErrnoException("open"));
        // Casting null returns null rather than throwing, as any Java reference cast of null does.
        assertNull(NetworkApi21$$ExternalSyntheticApiModelOutline0.castToErrnoException(null));
        assertThrows(ClassCastException.class, () -> NetworkApi21$$ExternalSyntheticApiModelOutline0.castToErrnoException("open"));
    }
}
