package com.welvirio.welvirio4android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.http.HttpConstants;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;

/**
 * The unread-message marker of the message icon.
 */
public class SetUnreadMsg {

    /**
     * Asks for the unread count and shows the red icon when it is above zero, the plain one
     * otherwise. May be called from any thread: HttpHelper delivers the reply on the main thread.
     * On failure or a null count the icon is left as it is.
     */
    public static void setUnreadMessageColor(final ImageView imageView, Context context) {
        RequestParams4Hop params = new RequestParams4Hop();

        HttpHelper.getInstance().post(HttpConstants.UNREAD_MESSAGE_NUM, params, new HttpRequestCallback(Integer.class, "count") {
            @Override
            public void onSuccess(Object response) {
                Integer unreadCount = (Integer) response;
                if (unreadCount != null) {
                    if (unreadCount > 0) {
                        imageView.setImageResource(R.drawable.msgiconred3);
                    } else {
                        imageView.setImageResource(R.drawable.msg_pop);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
