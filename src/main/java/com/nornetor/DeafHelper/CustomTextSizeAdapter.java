/*
 * Binds an array of sentences to list rows. ArrayAdapter inflates R.layout.row and fills
 * R.id.itemText, and getView then sets that text's size and puts the shared touch listener on the
 * whole row. Both values are final, so changing either needs a new adapter.
 */
package com.nornetor.DeafHelper;

import android.content.Context;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows one sentence a row, at the given text size, with the touch listener on each row.
 */
public class CustomTextSizeAdapter extends ArrayAdapter<String>
{
	private final int				m_textSize;
	private final OnTouchListener	m_touchListener;

	public CustomTextSizeAdapter( Context context, String[] sentences, int textSize, OnTouchListener touchListener)
	{
		super( context, R.layout.row, R.id.itemText, sentences);
		m_textSize = textSize;
		m_touchListener = touchListener;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent)
	{
		View row = super.getView( position, convertView, parent);
		TextView text = (TextView) row.findViewById( R.id.itemText);
		// setTextSize(float) takes scaled pixels. It is set on every call because convertView may
		// be a recycled row.
		text.setTextSize( m_textSize);
		row.setOnTouchListener( m_touchListener);
		return row;
	}
}
