/*
 * The constructor only stores texts, icon and callbacks; onCreate, run when the dialog is first
 * shown, builds the view from dialog_confirm and wires both buttons.
 */
package shared.remote.app.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavo.universalacremote.accontroller.R;

/**
 * A yes/no dialog with an icon, a title and a message. Either button closes it and then runs its
 * callback.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Both callbacks are called without a null check, so each needs a value before its button is
     * clicked; they are read at click time.
     */
    public AdDismissCallback yesCallback, noCallback;
    public String yesText, noText, title, message;
    public int icon;

    public ConfirmDialog(Activity activity, AdDismissCallback yesCallback, AdDismissCallback noCallback,
                         String yesText, String noText, String title, String message, int icon) {
        super(activity);
        this.yesCallback = yesCallback;
        this.noCallback = noCallback;
        this.yesText = yesText;
        this.noText = noText;
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((ImageView) findViewById(R.id.dialog_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        // Texts and icon reach the views only here, at creation, so later changes to those fields
        // leave the shown dialog as it was.
        Button yes = findViewById(R.id.dialog_yes);
        Button no = findViewById(R.id.dialog_no);
        yes.setText(yesText);
        no.setText(noText);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the callback starts
                // another screen or dialog.
                dismiss();
                yesCallback.onComplete();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                noCallback.onComplete();
            }
        });
    }
}
