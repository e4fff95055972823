/*
 * Drives a table-driven state machine in which the current state and an integer input index two
 * parallel tables. One table gives the next state and the other gives an output callback. `input`
 * commits the next state only when that callback returns true, so the callback can veto a
 * transition. `setState` bypasses both tables, and `main` runs a three-state demo with tracing
 * turned on.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

public class StateMachine {

	public void input( int i ) {
		// Both `s` and `i` must be valid indices into both tables, or the lookups throw
		// `ArrayIndexOutOfBoundsException`.
		int s = m_State;

		if ( Trace.ifEnabled(m_TraceLevel, m_ModuleCode) )
			Trace.trace(m_TraceLevel, m_ModuleCode,"StateMachine "+m_Name+": old state = "+s + " input = "+i );

		// The next state is read before the callback runs, and `m_State` changes only after it
		// returns true. The callback therefore sees the old state, and if it throws, the state
		// stays unchanged.
		int ns = m_NewStateTable[s][i];
		// the output callback may veto the transition
		if ( m_OutputTable[s][i].output(s,i) ) {
			m_State = ns;
			// `m_Debug` gates only this new-state message; the old-state and rejection messages
			// depend on `Trace.ifEnabled` alone.
			if ( m_Debug && Trace.ifEnabled(m_TraceLevel, m_ModuleCode) )
				Trace.trace(m_TraceLevel, m_ModuleCode," -> new state = "+m_State );
		}
		else
		if ( Trace.ifEnabled(m_TraceLevel, m_ModuleCode) )
			Trace.trace(m_TraceLevel, m_ModuleCode," -> state change rejected");
	}

	public StateMachine( int s, int[][] ns, IStateMachineOutput[][] op ) {
		m_State = s;
		m_NewStateTable = ns;
		m_OutputTable = op;
	}

	public int getState() {
		return m_State;
	}

	/**
	 * Returns the previous state; no callback runs and the new value is not checked against the
	 * tables.
	 */
	public int setState( int s ) {
		int os = m_State;
		m_State = s;
		return os;
	}

	public void setDebugTrace( String name, int moduleCode, int level ) {
		m_Debug = true;
		m_Name = name;
		m_ModuleCode = moduleCode;
		m_TraceLevel = level;
	}

	public void debugOn() {
		m_Debug = true;
	}

	public void debugOff() {
		m_Debug = false;
	}

	public String toString() {
		String s = "StateMachine ".concat((m_Name != null ? m_Name : "") + ":");
		s = s.concat("state = " + m_State);
		return s;
	}

	private boolean m_Debug = false;
	private String m_Name;
	private int m_ModuleCode;
	private int m_TraceLevel;

	private int m_State;

	private int[][] m_NewStateTable;

	private IStateMachineOutput[][] m_OutputTable;


	public static void main( String[] args ) {
		class X implements IStateMachineOutput {
			public boolean output( int previousState, int input )  {
				System.out.println("X.output(".concat((String.valueOf(previousState)+(",")))+input+")");
				return true;
			}
		}
		X x = new X();

		class Y implements IStateMachineOutput {
			public boolean output( int previousState, int input )  {
				System.out.println("Y.output(".concat((String.valueOf(previousState)+(",")))+input+")");
				return true;
			}
		}
		Y y = new Y();

		class Z implements IStateMachineOutput {
			public boolean output( int previousState, int input )  {
				System.out.println("Z.output(".concat((String.valueOf(previousState)+(",")))+input+")");
				return true;
			}
		}
		Z z = new Z();

		// From state 0, three inputs of 0 go 0→1 (`x.output(0,0)`), 1→2 (`y`), then 2→0 (`z`), and
		// every callback returns true, so each step commits.
		int[][] nst = {{1,2,0},{2,0,1},{0,1,2}};
		IStateMachineOutput[][] om =
            {{x,x,x},{y,y,y},{z,z,z}};
		StateMachine sm = new StateMachine(0,nst,om);
		sm.setDebugTrace("TEST",Trace.MOD_BES,5);

		Trace.setModuleTrace(Trace.MOD_BES, true);
		Trace.setTraceLevel(5);

		sm.input(0);
		sm.input(0);
		sm.input(0);
		sm.input(1);
		sm.input(1);
		sm.input(1);
		sm.input(2);
		// The later inputs still change state and still print the old-state line; only the
		// new-state line is dropped.
		sm.debugOff();
		sm.input(2);
		sm.input(2);
	}

}
