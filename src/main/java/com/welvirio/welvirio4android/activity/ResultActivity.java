/*
 * Shows the images passed in the images extra, two per row, and uploads the compressed file of the
 * first image. onCreate reads the list, builds the rows in showImg, and then starts the upload
 * with that path. The upload callbacks take no action.
 */
package com.welvirio.welvirio4android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welvirio.welvirio4android.R;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.model.TImage;

public class ResultActivity extends Activity {
    /**
     * List read from the intent extra; both showImg and the first-image upload read it.
     */
    ArrayList<TImage> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_layout);

        images =(ArrayList<TImage>) getIntent().getSerializableExtra("images");
        showImg();

        // Only the first image's compressed path is uploaded.
        String path = images.get(0).getCompressPath();
        images.get(0).getOriginalPath();

        upload(path);

    }

    private void showImg() {
        LinearLayout llImages = (LinearLayout) this.findViewById(R.id.llImages);

        View v = null;
        int size = this.images.size();
        // Steps by two while a full pair remains: for 5 images i takes 0 and 2, giving rows (0,1)
        // and (2,3).
        for (int i = 0; i < size - 1; i += 2) {
            int j = i + 1;
            // Each row is a fresh image_show layout, inflated without a parent and appended to
            // llImages.
            v = LayoutInflater.from(this).inflate(R.layout.image_show, null);
            ImageView imgShow1 = (ImageView) v.findViewById(R.id.imgShow1);
            ImageView imgShow2 = (ImageView) v.findViewById(R.id.imgShow2);
            // Glide loads each picture from the compressed file on disk, not from the original
            // path.
            Glide.with(this)
                    .load(new File(images.get(i).getCompressPath()))
                    .into(imgShow1);
            Glide.with(this)
                    .load(new File(images.get(j).getCompressPath()))
                    .into(imgShow2);

            llImages.addView(v);
        }

        // An odd count leaves one image. For 5 it is index 4, placed in imgShow1 of its own row
        // with imgShow2 left empty; for 1 image the loop never runs and only this row appears.
        if (this.images.size() % 2 == 1) {
            v = LayoutInflater.from(this).inflate(R.layout.image_show, null);
            ImageView imgShow1 = (ImageView) v.findViewById(R.id.imgShow1);
            Glide.with(this)
                    .load(new File(images.get(images.size() - 1).getCompressPath()))
                    .into(imgShow1);
            llImages.addView(v);
        }
    }

    private void upload(String imgPath) {
        HttpHelper.getInstance().upload("/uploadSingle", imgPath, new HttpRequestCallback(String.class, null){

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
