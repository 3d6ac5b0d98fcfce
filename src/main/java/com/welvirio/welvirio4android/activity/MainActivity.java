/*
 * Entry screen with three links that each start the login, simple or Esptouch demo activity on
 * click. Two links share onViewClicked(View), which branches on the id, and the third has its own
 * no-argument overload.
 */
package com.welvirio.welvirio4android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvirio.welvirio4android.R;

public class MainActivity extends BaseActivity {
    @BindView(R.id.go_2_login_tv)
    TextView mGo2LoginTv;
    @BindView(R.id.go_2_simple_tv)
    TextView mGo2SimpleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    /**
     * Nothing to set up beyond the binding done in onCreate.
     */
    @Override
    public void initViewAndDate() {
    }

    @OnClick({R.id.go_2_login_tv, R.id.go_2_simple_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_2_login_tv:
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.go_2_simple_tv:
                mContext.startActivity(new Intent(mContext, SimpleActivity.class));
                break;
        }
    }

    @OnClick(R.id.go_2_esptouch_tv)
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, EsptouchDemoActivity.class));
    }
}
