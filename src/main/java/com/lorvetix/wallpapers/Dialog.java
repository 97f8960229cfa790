/*
 * An activity that exists only to show an alert built from its intent extras, and it finishes on
 * any button. Both buttons share one listener. Only the positive button of the rate variant leaves
 * for the store page, and because the alert cannot be cancelled, a button is the only way out.
 */
package com.lorvetix.wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows the "title" and "text" extras; "button" = "rate" adds a button that opens the store page.
 */
public class Dialog extends Activity implements DialogInterface.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(i.getStringExtra("title"))
				.setMessage(i.getStringExtra("text")).setCancelable(false);
		if ("rate".equals(i.getStringExtra("button"))) {
			builder.setPositiveButton("Rate Now", this).setNegativeButton("Later", this);
		} else {
			builder.setPositiveButton("OK", this);
		}
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE
				&& "rate".equals(getIntent().getStringExtra("button"))) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ getPackageName())));
		}
		dialog.dismiss();
		// Finishing closes the host activity together with its alert.
		finish();
	}
}
