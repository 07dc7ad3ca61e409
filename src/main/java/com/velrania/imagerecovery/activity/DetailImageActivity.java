/*
 * Opens one image full size: onCreate decodes the file named by the intent's "image_path" extra
 * into the image view and puts the "date" extra into the text view, the two extras the grid sends
 * when an image is tapped.
 */
package com.velrania.imagerecovery.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrania.imagerecovery.R;

/**
 * Shows one image, decoded from the extra "image_path", under the text of the extra "date".
 */
public class DetailImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        ImageView image = findViewById(R.id.image);
        // BitmapFactory.decodeFile gives null for a file it cannot decode, so such a file leaves
        // the view empty instead of failing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_path")));
        TextView date = findViewById(R.id.date);
        date.setText(getIntent().getStringExtra("date"));
    }
}
