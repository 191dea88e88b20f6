/*
 * Static one-line wrappers forward single calls to Android platform APIs on a SystemJobService,
 * window layout parameters and ErrnoException values. They keep no state, and the only order they
 * need is that the cast helper follow its matching type test.
 */
package androidx.work.impl.utils

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.system.ErrnoException
import android.view.WindowManager
import androidx.work.impl.background.systemjob.SystemJobService

object `NetworkApi21$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun jobFinished(service: SystemJobService, parameters: JobParameters, wantsReschedule: Boolean) {
        // wantsReschedule is passed on unchanged, and true asks JobScheduler to reschedule the
        // job.
        service.jobFinished(parameters, wantsReschedule)
    }

    @JvmStatic
    fun getApplication(service: SystemJobService): Application {
        return service.getApplication()
    }

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(lp: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        lp.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun isErrnoException(o: Any?): Boolean {
        // A null argument yields false, since an is check never matches null.
        return o is ErrnoException
    }

    @JvmStatic
    fun getApplicationContext(service: SystemJobService): Context {
        return service.getApplicationContext()
    }

    @JvmStatic
    fun castToErrnoException(o: Any?): ErrnoException? {
        // A null argument yields null, but any other non-ErrnoException throws ClassCastException,
        // so callers should check with isErrnoException first.
        return o as ErrnoException?
    }
}
