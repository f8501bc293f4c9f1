package com.oblalix.mobileApp.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.R;

public class Utils {

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void showDynamicSuccessErrorDialog(Context context, String title, String message, int image) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.attention_dialog);
        ((ImageView) dialog.findViewById(R.id.image_view_error)).setImageResource(image);
        ((TextView) dialog.findViewById(R.id.text_view_error)).setText(title);
        ((TextView) dialog.findViewById(R.id.text_view_message)).setText(message);
        dialog.findViewById(R.id.button_no).setVisibility(View.GONE);
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
