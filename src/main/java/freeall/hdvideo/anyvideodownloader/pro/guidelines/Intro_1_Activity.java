package freeall.hdvideo.anyvideodownloader.pro.guidelines;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import freeall.hdvideo.anyvideodownloader.pro.R;
import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Dash;

/**
 * The guide, shown offline from the splash, on the first run and from the dashboard's guide tile.
 * Its button goes on to the dashboard.
 */
public class Intro_1_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_intro_1);

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP returns to a dashboard already in the back stack instead of stacking
                // a second one.
                Intent intent = new Intent(Intro_1_Activity.this, FreeAllHDAnyVideo_Dash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
