/*
 * Starts activities through one four-argument method; the three shorter overloads call it with the
 * defaults of no bundle and not finishing the caller.
 */
package com.welvirio.welvirio4android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, false);
    }

    public static void startActivity(Context context, Class<?> cls, boolean finishCaller) {
        startActivity(context, cls, null, finishCaller);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle, false);
    }

    /**
     * The bundle goes in as extras; with no bundle the Intent carries none.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, boolean finishCaller) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // A non-Activity context, such as a service or the application, has no task of its
            // own, so the new activity needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The caller is finished only after the new activity is started, and only when it is an
        // Activity; with any other context finishCaller has no effect.
        if (finishCaller && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
