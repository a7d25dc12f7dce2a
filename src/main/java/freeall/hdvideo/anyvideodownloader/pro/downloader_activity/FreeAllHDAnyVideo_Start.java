package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import freeall.hdvideo.anyvideodownloader.pro.R;

/**
 * Start screen that the splash opens once the ad configuration is fetched. Its button opens the
 * dashboard.
 */
public class FreeAllHDAnyVideo_Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_start);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FreeAllHDAnyVideo_Start.this, FreeAllHDAnyVideo_Dash.class));
                finish();
            }
        });
    }
}
