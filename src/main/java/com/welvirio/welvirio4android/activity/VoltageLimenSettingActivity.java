/*
 * Activity screen that shows the ac_voltage_limen_setting layout and binds fourteen of its views
 * into fields: six text inputs, their six layouts, a title bar and a text view. It does not yet
 * read or write any of them.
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

public class VoltageLimenSettingActivity extends BaseActivity {
  @BindView(R.id.title_bar)
  TitleBar mTitleBar;
  @BindView(R.id.mention_tv)
  TextView mMentionTv;
  @BindView(R.id.a_hight_phase_et)
  EditText mAHightPhaseEt;
  @BindView(R.id.a_high_phase_layout)
  LinearLayout mAHighPhaseLayout;
  @BindView(R.id.a_low_phase_et)
  EditText mALowPhaseEt;
  @BindView(R.id.a_low_phase_layout)
  LinearLayout mALowPhaseLayout;
  @BindView(R.id.b_hight_phase_et)
  EditText mBHightPhaseEt;
  @BindView(R.id.b_hight_phase_layout)
  LinearLayout mBHightPhaseLayout;
  @BindView(R.id.b_low_phase_et)
  EditText mBLowPhaseEt;
  @BindView(R.id.b_low_phase_layout)
  LinearLayout mBLowPhaseLayout;
  @BindView(R.id.c_high_phase_et)
  EditText mCHighPhaseEt;
  @BindView(R.id.c_high_phase_layout)
  LinearLayout mCHighPhaseLayout;
  @BindView(R.id.c_low_phase_et)
  EditText mCLowPhaseEt;
  @BindView(R.id.c_low_phase_layout)
  LinearLayout mCLowPhaseLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding looks the fields up in the current content view. setContentView in initViewAndDate
    // must therefore have run before this line, or the required lookups throw.
    ButterKnife.bind(this);
  }

  @Override
  protected void initViewAndDate() {
    setContentView(R.layout.ac_voltage_limen_setting);
  }
}
