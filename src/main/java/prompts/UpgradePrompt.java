/*
 * Shows an upgrade notice in the shared frame dialog that only its close button can dismiss.
 */
package prompts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.FrameDialog;

public class UpgradePrompt {
    /**
     * The lint check is suppressed because the layout is inflated with a null parent; the dialog
     * frame becomes its parent in setContent.
     */
    @SuppressLint("InflateParams")
    public static void showUpgradeDialog(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(R.layout.dialog_upgrade, null);

        final FrameDialog dialog = new FrameDialog(activity);
        dialog.setContent(layout);
        // キャンセル不可にする
        dialog.setCancelable(false);

        // 閉じるボタン
        layout.findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

}
