/*
 * Holds a sentence's text and a running flag that starts false and only setRunning changes.
 */
package com.nornetor.DeafHelper;

/**
 * One sentence of the conversation and whether its row is running.
 */
public class Model
{
	private String	m_text;
	private boolean	m_running = false;

	public Model( String text)
	{
		m_text = text;
	}

	public void setRunning( boolean running)
	{
		m_running = running;
	}
}
