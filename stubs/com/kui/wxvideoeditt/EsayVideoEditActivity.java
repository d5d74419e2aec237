// Stand-in for the kui video editor's EsayVideoEditActivity (FFmpeg, plain stand-in): shows the video path
// from the "path" extra; no trimming is done, OK and back both close it.
package com.kui.wxvideoeditt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EsayVideoEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView path = new TextView(this);
        path.setId(android.R.id.text1);
        path.setText(getIntent().getStringExtra("path"));
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(path);
        layout.addView(ok);
        setContentView(layout);
    }
}
