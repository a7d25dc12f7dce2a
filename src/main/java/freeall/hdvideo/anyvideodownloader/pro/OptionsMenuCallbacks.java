/*
 * Interface with the same three options-menu callback signatures that Activity declares.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The options-menu callbacks of a screen with its own menu.
 */
public interface OptionsMenuCallbacks {

    boolean onCreateOptionsMenu(Menu menu);

    boolean onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);
}
