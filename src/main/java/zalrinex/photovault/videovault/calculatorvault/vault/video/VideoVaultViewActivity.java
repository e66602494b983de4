/*
 * Plays one video file. onCreate reads the path from the "videoPath" intent extra, attaches a
 * MediaController with play, pause and seek controls, and starts playback at once.
 */
package zalrinex.photovault.videovault.calculatorvault.vault.video;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import zalrinex.photovault.videovault.calculatorvault.R;

/**
 * Plays the hidden video whose file the "videoPath" extra names.
 */
public class VideoVaultViewActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_vault_view);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.start();
    }
}
