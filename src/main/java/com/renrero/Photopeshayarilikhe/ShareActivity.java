/*
 * Displays the image whose file path arrives in the starting intent under Constant.INT_FILEPATH,
 * and the share button sends that same file to a chooser of apps that accept images. The path
 * field is set once in onCreate and read later by the click handler.
 */
package com.renrero.Photopeshayarilikhe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renrero.Photopeshayarilikhe.Utils.Constant;

import java.io.File;

/**
 * Shows the saved picture and shares it through the FileProvider.
 */
public class ShareActivity extends AppCompatActivity {

    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra(Constant.INT_FILEPATH);
        ImageView imageShare = (ImageView) findViewById(R.id.imageShare);
        // decodeFile yields null when the file cannot be read or decoded, and the image view then
        // shows nothing.
        imageShare.setImageBitmap(BitmapFactory.decodeFile(path));
        Button buttonShare = (Button) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this,
                        "com.renrero.Photopeshayarilikhe.fileprovider", new File(path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }
}
