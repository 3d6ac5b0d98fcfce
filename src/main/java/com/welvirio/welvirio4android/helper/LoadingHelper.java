/*
 * Shows one shared loading dialog and keeps, in a static map, a per-flag count of how many shows
 * are still waiting to be closed. showProgressDialog adds one to the flag's count and replaces any
 * visible dialog with a new one for the given activity. closeDialog takes one off the count and
 * dismisses the dialog only when the count reaches zero or below; it then wipes the counts for
 * every flag. The auto and manual close methods dismiss without looking at the counts and also
 * clear the map. Callers are expected to pair each show with a close that uses the same flag.
 */
package com.welvirio.welvirio4android.helper;

import android.app.Activity;
import android.content.Context;

import com.welvirio.welvirio4android.loading.LoadingDialog;
import com.welvirio.welvirio4android.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 一些解决方案：
 * 1、在显示loading时需要记录，requestid,用于关闭loading,因为app中是可能会存在多个网络请求同时发生，
 * 而造成loading视图获取错误，导致永远不消失的问题；
 * 在auto dismiss时，需要做强制清楚map map缓存
 */
public class LoadingHelper {

    /**
     * The single dialog; a visible one is replaced on each show, and the field is set to null when
     * the dialog is dismissed.
     */
    private LoadingDialog mDialog;
    private static LoadingHelper instance;//单例模式
    /**
     * Maps each flag to its count of open shows. It is null until the first show or close and set
     * back to null by clearLoaingMap, so every reader either checks it or recreates it.
     */
    private static Map<String, Integer> loadingMap;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        if (instance == null) {
            synchronized (LoadingHelper.class) {
                instance = new LoadingHelper();
            }
        }
        return instance;
    }

    /**
     * Drops the counts of all flags, not only the one being closed, and leaves the map null.
     */
    public static void clearLoaingMap() {
        if (loadingMap != null) {
            loadingMap.clear();
            loadingMap = null;
        }
    }

    /**
     * A Context that is not an Activity, such as the application context, shows no dialog and does
     * not change any count.
     */
    public void showProgressDialog(Context mContext, String flag) {
        if (mContext != null && mContext instanceof Activity) {
            showProgressDialog((Activity) mContext, flag);
        }
    }

    public void showProgressDialog(Activity mActivity, String flag) {
        if (mActivity == null) {
            return;
        }

        // Count trace: the first show for flag "a" stores 1, and a second show before any close
        // stores 2.
        int requestNum = 0;
        if (loadingMap != null) {
            if (loadingMap.get(flag) != null) {
                requestNum = loadingMap.get(flag);
            }
        } else {
            loadingMap = new HashMap<>();
        }
        loadingMap.put(flag, ++requestNum);

        // A dialog that is already showing is dismissed and rebuilt for the current activity, so
        // only one dialog is on screen and it belongs to the latest caller.
        if (mDialog != null && mDialog.isShowing()) { //加鬼确保只有一个loading dalog
            mDialog.dismiss();
            mDialog = null;
        }

        if (mDialog == null) {
            mDialog = new LoadingDialog(mActivity);
        }

        // The count has already been raised even when the activity is finishing and the dialog is
        // not shown.
        if (!mDialog.isShowing() && !mActivity.isFinishing()) {
            LogUtil.outLog(mActivity.getClass().getSimpleName() + "-------的Dialog正要加载中---------");
            mDialog.show();
        }
    }


    /**
     * 此方法需要与  showProgressDialog(Activity mActivity, String flag)一致用
     */
    public void closeDialog(Activity mActivity, String flag) {

        int requestNum;
        // Continuing the trace: a close takes "a" from 2 to 1 and the dialog stays up; the next
        // close takes it to 0 and the dialog is dismissed.
        if (loadingMap != null && loadingMap.get(flag) != null) {
            requestNum = loadingMap.get(flag);
            loadingMap.put(flag, --requestNum);
            LogUtil.outLog(loadingMap.get(flag));
        } else {
            // A flag with no stored count is treated as finished with a count of 0. This happens
            // when it was never shown, or when another flag's close has already cleared the map.
            loadingMap = new HashMap<>(); //预防空指针所做的方法
            loadingMap.put(flag, 0);
            requestNum = 0;
        }
        if (mDialog != null) {
            // Dismissal also requires the dialog to be showing and the activity not to be
            // finishing; otherwise both the dialog reference and the counts are kept.
            if (mDialog.isShowing() && !mActivity.isFinishing() &&
                    requestNum <= 0) {//该flag的请求全部完成后才关闭loading
                mDialog.dismiss();
                clearLoaingMap();
                mDialog = null;
            }
        } else {
            LogUtil.outLog(flag + " and requestNum = " + requestNum + " close dialog mDialog is null");
        }
    }

    /**
     * Always drops the dialog reference. The dialog is dismissed and the counts cleared only when
     * the activity is not finishing; for a finishing activity neither happens.
     */
    public void autoCloseDialog(Activity mActivity) {
        if (mDialog != null) {
            if (!mActivity.isFinishing()) {
                clearLoaingMap();
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * Acts only for an Activity that is not finishing. It clears the counts even when the dialog
     * is not showing, but it dismisses the dialog and drops the reference only when the dialog is
     * showing.
     */
    public void closeDialogManually(Context con) {
        if (mDialog != null) {
            LogUtil.outLog("activity " + con.getClass().getSimpleName()
                    + " is not finishing-->" + (con instanceof Activity && !((Activity) con).isFinishing()));
            if (con instanceof Activity) {
                if (!((Activity) con).isFinishing()) {
                    clearLoaingMap();
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            }
        } else {

            if (con != null) {
                LogUtil.outLog("---closeDialogManually in "
                        + con.getClass().getSimpleName()
                        + " mDialog is null----");
            } else {
                LogUtil.outLog("---closeDialogManually in mDialog is null----");
            }
        }
    }

    /**
     * Dismisses the dialog, clears the counts and drops the reference whatever state the activity
     * is in.
     */
    public void closeDialogManuallyWithoutActivityState(Context con) {
        if (mDialog != null) {
            LogUtil.outLog("activity " + con.getClass().getSimpleName()
                    + "is not finishing-->" + (con instanceof Activity && !((Activity) con).isFinishing()));
            clearLoaingMap();
            mDialog.dismiss();
            mDialog = null;
        } else {
            if (con != null) {
                LogUtil.outLog("---closeDialogManuallyWithoutActivityState in "
                        + con.getClass().getSimpleName()
                        + " mDialog is null----");
            } else {
                LogUtil.outLog("---closeDialogManuallyWithoutActivityState in mDialog is null----");
            }
        }
    }


}
