/*
 * Centres a string within a given width by adding spaces on both sides; text already that long or
 * longer comes back unchanged.
 */
package com.nornetor.utilities;

public class TextUtils 
{
	public static String padText(String sourceText, int length)
	{
		String resultText = sourceText;
		
		if (sourceText.length() < length)
		{
			int padLength = length - sourceText.length();
			int padLengthLeft, padLengthRight;
			
			// An odd padding puts the extra space on the left
			if ((padLength % 2) != 0)
			{
				// Example: "ab" to width 5 gives padLength 3, raised to 4, so 2 spaces left and 1
				// right, making "  ab ".
				padLength ++;
				padLengthLeft = padLength / 2;
				padLengthRight = padLengthLeft - 1;
			}
			else
			{
				padLengthRight = padLength / 2;
				padLengthLeft = padLengthRight;
			}
			
			StringBuilder sb = new StringBuilder(padLengthLeft + padLengthRight + sourceText.length());
			for (int i = 0; i < padLengthLeft; i ++)
			{
				sb.append(' ');
			}
			sb.append(sourceText);
			for (int i = 0; i < padLengthRight; i ++)
			{
				sb.append(' ');
			}
			
			resultText = sb.toString();
		}
		
		return resultText;
	}
	
}
