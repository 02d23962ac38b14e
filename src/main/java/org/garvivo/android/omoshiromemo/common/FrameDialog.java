/*
 * Dialog with a shared frame layout and style. Callers supply their own content view, which fills
 * the frame's root container, and tapping outside cancels the dialog.
 */
package org.garvivo.android.omoshiromemo.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.garvivo.android.omoshiromemo.R;

public class FrameDialog extends Dialog {
    private LinearLayout rootLayout;

    public FrameDialog(Context context) {
        super(context, R.style.Garvivo_Dialog);

        // 枠組みは共通
        setContentView(R.layout.garvivo_dialog);
        rootLayout = findViewById(R.id.LayoutRoot);

        setCanceledOnTouchOutside(true);
    }

    public void setContent(View content) {
        // Clears any earlier content so the frame holds exactly one view.
        rootLayout.removeAllViews();
        rootLayout.addView(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
