/*
 * Builds and shows an AlertDialog whose two buttons share one click listener, which passes the
 * pressed button on to a DialogResultListener.
 */
package com.nornetor.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MessageUtilities
{
	/**
	 * Shows a yes/no question. Either button calls back with DIALOG_TYPE_YESNO, the given id and
	 * the button's DialogInterface value.
	 */
	public static void yesnoDialog(Activity activity, String title, String message, final int id, final DialogResultListener listener)
	{
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// which is BUTTON_POSITIVE for yes and BUTTON_NEGATIVE for no. Cancelling with
				// Back calls no listener, because only the buttons have one.
				listener.onDialogResult(DialogResultListener.DialogType.DIALOG_TYPE_YESNO, id, which, null);
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(message)
			.setPositiveButton(android.R.string.yes, clickListener)
			.setNegativeButton(android.R.string.no, clickListener).show();
	}
}
