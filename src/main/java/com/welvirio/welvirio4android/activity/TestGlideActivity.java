/*
 * Uses Glide to play the loading_point drawable as an animated GIF in the bound image view when
 * the screen is created.
 */
package com.welvirio.welvirio4android.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvirio.welvirio4android.R;

public class TestGlideActivity extends BaseActivity {

  @BindView(R.id.imgv)
  ImageView mImgv;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_test_glide);
    ButterKnife.bind(this);
    // asGif makes Glide decode the resource as an animated GIF. mImgv must already be bound, which
    // is why this call comes after ButterKnife.bind.
    Glide.with(mContext).asGif().load(R.drawable.loading_point).into(mImgv);
  }
  @Override
  protected void initViewAndDate() {

  }
}
