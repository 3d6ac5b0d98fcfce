/*
 * Shows a list of demo screens, each built from an activity class, and opens the one that is
 * tapped. onCreate creates the adapter, registers the click handler, collects the entries through
 * addItemList and hands them to the adapter, with a progress dialog shown around this. The
 * remaining members handle the overlay permission for the Esptouch demo. check sends the user to
 * the system overlay settings when the permission is missing on Android 6.0 and later.
 * onActivityResult checks again on return, either offering to ask again or opening the demo once
 * the permission is granted.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.adapter.DemoAdapter;
import com.welvirio.welvirio4android.bean.DemoItem;
import com.welvirio.welvirio4android.helper.LoadingHelper;
import com.welvirio.welvirio4android.my_anno.ActivityAnnotation;
import com.welvirio.welvirio4android.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class DemoListActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView mLv;

    private List<DemoItem> mDemoItemList;
    private DemoAdapter mDemoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_demo_item);
        ButterKnife.bind(this);

        // The dialog is closed at the end of onCreate, once the adapter has its data.
        LoadingHelper.getInstance().showProgressDialog(mContext, TAG);

        mDemoItemList = new ArrayList<>();
        if (mDemoAdapter == null) {
            mDemoAdapter = new DemoAdapter(mContext);
            mLv.setAdapter(mDemoAdapter);
        }

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item at the clicked position is taken to be a DemoItem, and its
                // activity class is launched directly.
                DemoItem item = (DemoItem) adapterView.getItemAtPosition(i);
                IntentUtil.startActivity(mContext, item.activityClass);
            }
        });

        // Entries are appended in call order, so the list shows them in the order of these three
        // calls.
        addItemList(SwipeListActivity.class);
        addItemList(EsptouchDemoActivity.class);
        addItemList(TestGlideActivity.class);

        mDemoAdapter.loadData(mDemoItemList);
        LoadingHelper.getInstance().closeDialog(this, TAG);
    }

    @Override
    protected void initViewAndDate() {

    }

    /**
     * The label is the class's simple name. The description comes from an ActivityAnnotation on
     * the class when one is present and otherwise stays unset.
     */
    private void addItemList(Class<? extends Activity> cls) {
        DemoItem item = new DemoItem();
        item.name = cls.getSimpleName();
        item.activityClass = cls;
        if (cls.isAnnotationPresent(ActivityAnnotation.class)) {
            ActivityAnnotation annotation = cls.getAnnotation(ActivityAnnotation.class);
            item.desc = annotation.value();
        }
        mDemoItemList.add(item);
    }

    /**
     * Request code that ties the overlay settings screen to the result handled in
     * onActivityResult.
     */
    private int REQUEST_SYSTEM_DIALOG_CODE = 1;

    private void go2Authorize() {
        // The "package:" URI opens the overlay setting for this app in particular rather than the
        // general list.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())),
                REQUEST_SYSTEM_DIALOG_CODE);
    }

    private void check() {
        // Below Android 6.0 (API 23) this method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                go2Authorize();
            } else {
                IntentUtil.startActivity(mContext, EsptouchDemoActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The version check is needed because Settings.canDrawOverlays only exists from API 23
        // onward.
        if (requestCode == REQUEST_SYSTEM_DIALOG_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("此权限不接受，将无法为你推送告警信息!!!")
                        .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Accepting reopens the settings page, which comes back to this
                                // handler again, so the prompt repeats until the permission is
                                // granted or the user declines.
                                go2Authorize();
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("不接收", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            } else {
                IntentUtil.startActivity(mContext, EsptouchDemoActivity.class);
            }
        }
    }
}
