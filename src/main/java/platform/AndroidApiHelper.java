/*
 * Gathers stateless static wrappers that each forward one call to a newer Android framework API.
 * These cover notification channels, job scheduling with work items, camera output configurations,
 * configuration colour mode, and TextView auto-sizing and font variations. Each wrapper passes its
 * arguments straight through, and none depends on call order.
 */
package platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.IBinder;
import android.util.Size;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

/**
 * 这里的方法仅仅是作为依赖api的地方
 */
public final class AndroidApiHelper {

    public static void setLightColorBlue(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void setLockscreenPrivate(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void setBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void isBypassDnd(NotificationChannel channel) {
        channel.canBypassDnd();
    }

    /**
     * Uses pkg as the channel id with a fixed channel name, so every channel created for the same
     * pkg gets the same id.
     */
    public static NotificationChannel createChannel(int importance, String pkg) {
        return new NotificationChannel(pkg, "com.luck.picture.lib", importance);
    }

    public static JobWorkItem createJobWorkItem(Intent service) {
        return new JobWorkItem(service);
    }

    /**
     * Queues the work item onto the job described by jobInfo. createJobWorkItem builds that item
     * from an Intent.
     */
    public static void enqueueJob(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem work) {
        scheduler.enqueue(jobInfo, work);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class klass) {
        return new OutputConfiguration(size, klass);
    }

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    /**
     * Assigns value to colorMode directly, with no check of its bits.
     */
    public static void setColorMode(Configuration configuration,int value){
        configuration.colorMode = value;
    }

    /**
     * All three sizes are read as pixels because the unit is fixed to COMPLEX_UNIT_PX. For
     * example, min 12, max 48 and step 4 give sizes 12, 16, and so on up to 48.
     */
    public static void setAutoSizeUniform(TextView textView,int minSize,int maxSize,int step){
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize,maxSize,step, TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * Each preset in sizes is likewise taken in pixels.
     */
    public static void setAutoSizePresets(TextView textView,int[] sizes){
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes,TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * @param textView the view whose font variation settings are set
     * @param tag      font variation settings string
     */
    public static void setFontVariation(TextView textView,String tag){
        textView.setFontVariationSettings(tag);
    }



}
