/*
 * Keeps one integer state and the elapsedRealtime at which it was entered, a clock that wall-clock
 * changes don't move. Only the state goes into a Bundle.
 */
package com.nornetor.DeafHelper;

import android.os.Bundle;
import android.os.SystemClock;

/**
 * The activity's current state and the time it entered it.
 */
public class StateMachine
{
	private static final String	STATE = "StateMachineState";

	private int		m_state = 0;
	private long	m_stateStart = SystemClock.elapsedRealtime();

	public void changeState( int state)
	{
		m_state = state;
		m_stateStart = SystemClock.elapsedRealtime();
	}

	public int getState()
	{
		return m_state;
	}

	/**
	 * Milliseconds since the last changeState.
	 */
	public long timeInState()
	{
		return SystemClock.elapsedRealtime() - m_stateStart;
	}

	public void store( Bundle bundle)
	{
		bundle.putInt( STATE, m_state);
	}

	public void restore( Bundle bundle)
	{
		// A missing key keeps the current state, but the timer still restarts.
		changeState( bundle.getInt( STATE, m_state));
	}
}
