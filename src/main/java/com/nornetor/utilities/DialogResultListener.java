/*
 * A callback for dialog answers: dialogType says which kind of dialog answered, and textResult
 * carries any text, which is null for yes/no.
 */
package com.nornetor.utilities;

/**
 * Receives the answer to a dialog shown by MessageUtilities.
 */
public interface DialogResultListener
{
	enum DialogType
	{
		DIALOG_TYPE_YESNO,
	}

	/**
	 * id is the caller's own number for the dialog; result is the DialogInterface value of the
	 * button pressed.
	 */
	void onDialogResult(DialogType dialogType, int id, int result, String textResult);
}
