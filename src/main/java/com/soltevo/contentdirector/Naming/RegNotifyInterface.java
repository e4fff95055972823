package com.soltevo.contentdirector.Naming;

/**
 * The RegNotify Interface is used to notify registered objects of a change
 * in the property list.
 *
 */


public interface RegNotifyInterface {
      /**
       * Called by {@link com.soltevo.contentdirector.Naming.RegJaf#notifyObjects()}
       * on each registered listener of an option.
       * Implementation of this method allows a listener to process this change
       * so that information for a specific registry option is updated.
       *
       * @param j    An instance of {@link com.soltevo.contentdirector.Naming.RegJaf RegJaf}
       *             the listener is registered on. It represents the option
       *             whose registry property value changed.
       */

      public void registryNotify                                (RegJaf j);
      
}
