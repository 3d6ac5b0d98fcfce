/*
 * Shows the step-limen settings screen and binds its title bar, prompt text, and an input field
 * with its row layout for each of phases A, B and C. Nothing in this class reads the inputs or
 * reacts to them.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.view.TitleBar;

public class StepLimenSettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mention_tv)
    TextView mMentionTv;
    @BindView(R.id.a_phase_et)
    EditText mAPhaseEt;
    @BindView(R.id.a_phase_layout)
    LinearLayout mAPhaseLayout;
    @BindView(R.id.b_phase_et)
    EditText mBPhaseEt;
    @BindView(R.id.b_phase_layout)
    LinearLayout mBPhaseLayout;
    @BindView(R.id.c_phase_et)
    EditText mCPhaseEt;
    @BindView(R.id.c_phase_layout)
    LinearLayout mCPhaseLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_step_limen_setting);

        ButterKnife.bind(this);
    }

    /**
     * Left empty, so all setup is the layout and binding done in onCreate.
     */
    @Override
    protected void initViewAndDate() {

    }
}
