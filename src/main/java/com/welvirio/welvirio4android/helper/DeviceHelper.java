/*
 * Turns device codes into Chinese display labels and fills the cells of fixed device grids for
 * three kinds of device list. Each showItemCell variant takes a list and an index. A cell whose
 * index falls inside the list is shown, gets a click listener that opens a device screen, has its
 * two status icons set from wifiStatus (and from alertStatus in two of the variants), and shows
 * the device name. A cell past the end of the list is hidden. Each click lambda captures the bean
 * it was bound with, so a later click acts on that bean even if the list is changed afterwards.
 */
package com.welvirio.welvirio4android.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.activity.DeviceMonitorDetailActivity;
import com.welvirio.welvirio4android.activity.DeviceNameSetttingActivity;
import com.welvirio.welvirio4android.bean.DeviceEntity;
import com.welvirio.welvirio4android.bean.DeviceList4AllUserSharedEntity;
import com.welvirio.welvirio4android.bean.DeviceUnsetBean;
import com.welvirio.welvirio4android.bean.SubDeviceListBean;
import com.welvirio.welvirio4android.constants.CommonConstants;
import com.welvirio.welvirio4android.utils.IntentUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;

import java.util.List;

public class DeviceHelper {

    private static volatile DeviceHelper instance;

    private DeviceHelper() {
    }


    /**
     * Double-checked lazy singleton over a volatile field.
     */
    public static DeviceHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceHelper.class) {
                if (instance == null) {
                    instance = new DeviceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only the exact string "1" gives the main-circuit label. Any other value, including null or
     * "", gives the branch label, because "1".equals(...) cannot throw on null.
     */
    public String getDeviceType(String deviceType) {
        String type = "";
        if ("1".equals(deviceType)) {
            type = "主路";
        } else {
            type = "支路";
        }

        return type;
    }

    /**
     * Same rule as getDeviceType: "1" means a single-phase device and any other value, null
     * included, means three-phase.
     */
    public String getDevicePhase(String phase) {
        String phaseText = "";
        if ("1".equals(phase)) {
            phaseText = "单相设备";
        } else {
            phaseText = "三相设备";
        }

        return phaseText;
    }

    /**
     * Applies the getDevicePhase rule to entity.deviceUseType, but returns null for a null entity
     * instead of a label. The initial value of phs is always overwritten by one of the two
     * branches.
     */
    public String getDeviceSpecPhase(DeviceEntity entity) {
        if (entity == null) {
            return null;
        }

        String phs = "单相设备";
        if ("1".equals(entity.deviceUseType)) {
            phs = "单相设备";
        } else {
            phs = "三相设备";
        }
        return phs;
    }

    /**
     * 设备状态轮询次数
     */
    public int getDeviceStautusLoopTimes() {
        // ENV is "RELEASE", not "XING", so this always yields 20.
        int loopTimes = 20;
        // The "XING" environment polls the device status 5 times; every other ENV value polls 20
        // times.
        if (CommonConstants.ENV.equals("XING")) {
            loopTimes = 5;
        } else {
            loopTimes = 20;
        }
        return loopTimes;
    }

    /**
     * Overload for cells with no companion image view.
     */
    public void showItemCell(Context con, View cell, List<SubDeviceListBean> list, int index) {
        showItemCell(con, cell, list, index, null);
    }

    public void showItemCell(final Context con, View cell, List<SubDeviceListBean> list, int index, View image) {

        // Shows the cell only while the index is inside the list. For example, with a list of size
        // 3, index 2 is shown and index 3 is hidden.
        if (list.size() > index) {
            cell.setVisibility(View.VISIBLE);
            // The optional companion image always follows the cell's visibility.
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
            //设备名字
            final SubDeviceListBean subDeviceListBean = list.get(index);
            // On click, a device with no id shows an error toast and an offline device (wifiStatus
            // 0) shows an offline toast; only a device that passes both checks opens the monitor
            // detail screen with its id and name.
            cell.setOnClickListener(v -> {
                if (TextUtils.isEmpty(subDeviceListBean.deviceId)) {
                    ToastUtils.showShortToast(con, "设备id为空，跳转异常");
                    return;
                }
                if (subDeviceListBean.wifiStatus == 0) {
                    ToastUtils.showShortToast(con, "设备已掉线!");
                    return;
                }
                DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(con, subDeviceListBean.deviceId, subDeviceListBean.deviceName);
            });
            //设备图标
            ImageView statusImgv = cell.findViewById(R.id.wifi_status_imgv);

            //设备状态
            ImageView deviceImgvStatus = cell.findViewById(R.id.device_imgv_status);
            // wifiStatus 0 sets the offline icons. wifiStatus 1 sets the normal icon when
            // alertStatus is 0 and the warning icon when it is 1. For any other alertStatus or
            // wifiStatus no icon is set, so both ImageViews keep whatever drawable they already
            // had from the layout or from an earlier bind.
            switch (subDeviceListBean.wifiStatus) {
                case 0:
                    //0:离线
                    statusImgv.setImageResource(R.drawable.sub_device_net);
                    deviceImgvStatus.setImageResource(R.drawable.sub_device_off);
                    break;
                case 1:
                    //1:在线
                    if (subDeviceListBean.alertStatus == 0) {
                        //0: 正常
                        statusImgv.setImageResource(R.drawable.sub_device_net_on);
                        deviceImgvStatus.setImageResource(R.drawable.sub_device_online);
                    } else if (subDeviceListBean.alertStatus == 1) {
                        statusImgv.setImageResource(R.drawable.sub_device_net_on);
                        deviceImgvStatus.setImageResource(R.drawable.sub_device_warning_1);
                    }
                    break;
                default:

                    break;
            }
            TextView nameTv = cell.findViewById(R.id.name_tv);
            // list.get(index) is the same element as subDeviceListBean.
            nameTv.setText(list.get(index).deviceName);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells in a
            // fixed grid stay in place.
            cell.setVisibility(View.INVISIBLE);
            if (image != null) {
                image.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 未配置
     */
    public void showItemCell4DeviceUnset(Context con, View cell, List<DeviceUnsetBean> list, int index) {
        // Variant for devices that are not yet configured. A click opens the naming screen with
        // the id and name in a Bundle under "device_id" and "device_name". There is no offline
        // check, so an offline device can be opened too; only an empty id is refused.
        if (list.size() > index) {
            cell.setVisibility(View.VISIBLE);
            //设备名字
            final DeviceUnsetBean unsetBean = list.get(index);
            cell.setOnClickListener(v -> {
                if (TextUtils.isEmpty(unsetBean.deviceId)) {
                    ToastUtils.showShortToast(con, "设备不存在，请选择设备");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("device_id", unsetBean.deviceId);
                bundle.putString("device_name", unsetBean.deviceName);
                IntentUtil.startActivity(con, DeviceNameSetttingActivity.class, bundle);
            });
            //设备图标
            ImageView statusImgv = cell.findViewById(R.id.wifi_status_imgv);

            //设备状态
            ImageView deviceImgvStatus = cell.findViewById(R.id.device_imgv_status);
            // Only wifiStatus is read here, so any online unconfigured device shows the normal
            // icon and never the warning icon.
            switch (unsetBean.wifiStatus) {
                case 0:
                    //0:离线
                    statusImgv.setImageResource(R.drawable.sub_device_net);
                    deviceImgvStatus.setImageResource(R.drawable.sub_device_off);
                    break;
                case 1:
                    //1:在线
                    statusImgv.setImageResource(R.drawable.sub_device_net_on);
                    deviceImgvStatus.setImageResource(R.drawable.sub_device_online);
                    break;
                default:

                    break;
            }
            TextView nameTv = cell.findViewById(R.id.name_tv);
            nameTv.setText(list.get(index).deviceName);
        } else {
            // This variant has no companion image to hide.
            cell.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 所有用户分享的
     */
    public void showItemCell4DeviceAllUserShared(Context con, View cell, List<DeviceList4AllUserSharedEntity> list, int index) {
        // Variant for devices shared by all users. It uses the same icon mapping as showItemCell,
        // but its click handler checks the two conditions in the opposite order.
        if (list.size() > index) {
            cell.setVisibility(View.VISIBLE);
            //设备名字
            final DeviceList4AllUserSharedEntity sharedEntity = list.get(index);
            cell.setOnClickListener(v -> {
                // The offline check runs before the id check. An offline device with an empty id
                // therefore shows the device_has_offline string resource, not the missing-id
                // toast.
                if (sharedEntity.wifiStatus == 0) {
                    ToastUtils.showShortToast(con, R.string.device_has_offline);
                    return;
                }
                if (TextUtils.isEmpty(sharedEntity.deviceId)) {
                    ToastUtils.showShortToast(con, "设备id为空，跳转异常");
                    return;
                }
                DeviceMonitorDetailActivity.startActivityWithDeviceIdAndName(con, sharedEntity.deviceId, sharedEntity.deviceName);
            });
            //设备图标
            ImageView statusImgv = cell.findViewById(R.id.wifi_status_imgv);

            //设备状态
            ImageView deviceImgvStatus = cell.findViewById(R.id.device_imgv_status);
            switch (sharedEntity.wifiStatus) {
                case 0:
                    //0:离线
                    statusImgv.setImageResource(R.drawable.sub_device_net);
                    deviceImgvStatus.setImageResource(R.drawable.sub_device_off);
                    break;
                case 1:
                    //1:在线
                    if (sharedEntity.alertStatus == 0) {
                        //0: 正常
                        statusImgv.setImageResource(R.drawable.sub_device_net_on);
                        deviceImgvStatus.setImageResource(R.drawable.sub_device_online);
                    } else if (sharedEntity.alertStatus == 1) {
                        statusImgv.setImageResource(R.drawable.sub_device_net_on);
                        deviceImgvStatus.setImageResource(R.drawable.sub_device_warning_1);
                    }
                    break;
                default:

                    break;
            }
            TextView nameTv = cell.findViewById(R.id.name_tv);
            nameTv.setText(list.get(index).deviceName);
        } else {
            cell.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Maps "1" to "5" to the labels run once, every day, on workdays, on rest days and custom; any
     * other string gives the unknown label. A null type throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public String getTimerFreq(String type) {
        String freqText = "";
        switch (type) {
            case "1":
                freqText = "执行一次";
                break;
            case "2":
                freqText = "每天执行";
                break;
            case "3":
                freqText = "工作日执行";
                break;
            case "4":
                freqText = "休息日执行";
                break;
            case "5":
                freqText = "自定义执行";
                break;
            default:
                freqText = "未知";
                break;
        }
        return freqText;
    }
}
