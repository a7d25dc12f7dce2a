/*
 * Shows a short toast; the tests read the latest text back through ShadowToast.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void ShowToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
