/*
 * Modal loading dialog built from the progressbar_dialog layout, centred, sized to its content and
 * shown on a transparent window background, with outside taps not dismissing it. After
 * setContentView it looks up a progress bar, a message text and a status icon from the layout.
 */
package com.quadetix.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadetix.app.R;

public class LoadingDialog extends Dialog {

    private ProgressBar progressBar;
    private ImageView statusIcon;
    private TextView messageText;

    public LoadingDialog(Context context) {
        // The style is given to the Dialog constructor, before the content view is set.
        super(context, R.style.MyProgressBar);
        setContentView(R.layout.progressbar_dialog);

        // Runs after setContentView, because before that findViewById would find no views and
        // return null.
        initViews();

        // -1 selects a content-wrapping width instead of a share of the screen.
        this.applyWidthRatio(-1);
        this.setCanceledOnTouchOutside(false);
        this.setTitle(null);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.oauth2ProgressBar);
        messageText = (TextView) findViewById(R.id.progressbar_message);
        statusIcon = (ImageView) findViewById(R.id.statusIcon);
    }


    /**
     * 设置对话框的宽度
     *
     * @param ratio 占屏幕的比例.如果为-1则会自适应
     */
    public void applyWidthRatio(double ratio) {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = window.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Example: ratio 0.8 on a 1080-pixel-wide display gives a width of 864 pixels. Only
        // exactly -1 selects wrap width, and the height always wraps content.
        window.setLayout(ratio == -1 ? WindowManager.LayoutParams.WRAP_CONTENT :(int) (metrics.widthPixels*ratio) , WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

}
