/*
 * Chooses the socket reader implementation from the namespace property SOCKET_READER_IMPL, which
 * defaults to the threaded value. The select reader is used only when it is configured, the
 * BaseUtils OS check returns false and SelectSocketReaderImpl.canInstantiate() is true; it is then
 * cached in m_reader. Any exception is traced and falls back to a new threaded reader.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

class DefaultSocketReaderImpl implements ISocketReaderFactory {
  ISocketReader m_reader;
  DefaultSocketReaderImpl() {
  }
  public  ISocketReader getSocketReader() {
    if(m_reader != null) { return m_reader; }
    
  
    try {
	    String s_defaultSocketReaderImpl = NamespaceFactory.getNamespace().getProperty(SOCKET_READER_IMPL, THREAD_SOCKET_READER_IMPL);

		// The select implementation is only used off NetApp OSs, when configured and when it can be instantiated.
		if ((!BaseUtils.isNetAppOS()) && s_defaultSocketReaderImpl.equals(SELECT_SOCKET_READER_IMPL) && SelectSocketReaderImpl.canInstantiate()) {
			m_reader = new SelectSocketReaderImpl();
			return m_reader;
		}
    } catch(Exception e) {
      Trace.stackTrace(e);
    }
    return new ThreadedSocketReaderImpl();
  }
}
