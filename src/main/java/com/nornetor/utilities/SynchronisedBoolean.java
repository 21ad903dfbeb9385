/*
 * Holds one boolean whose reads and writes lock on the same instance; setValue returns this for
 * chaining.
 */
package com.nornetor.utilities;

public class SynchronisedBoolean {
	private boolean m_value = false;
	
	public synchronized SynchronisedBoolean setValue(boolean value)
	{
		m_value = value;
		return this;
	}
	
	public synchronized boolean getValue()
	{
		return m_value;
	}

}
