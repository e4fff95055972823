package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Constants.IConstantsProperties;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class provides an API for working with Internet addresses including
 * determination of the local host address among other things. 
 *
 */

public class InetUtil implements IConstantsProperties {
    
    /**
     * Returns the local host address. On NetApp OS the address configured in
     * the my_ip_address property is used when it is set.
     * 
     * @return InetAddress the local host address.
     */
    public static InetAddress getLocalHost() throws UnknownHostException {
        try {
            // Falls back to the JVM host address when the property is missing or blank, or when
            // anything throws.
            if (BaseUtils.isNetAppOS()) {
                String s = NamespaceFactory.getNamespace().getProperty(
                                "my_ip_address", null);
                if ((s != null) && (s.trim().length() != 0)) {
                    InetAddress interfaceAddr = InetAddress.getByName(s);
                    return interfaceAddr;
                }
            }
        } catch (Exception e) {
            // swallow the error and get the default address
        }
        return InetAddress.getLocalHost();
    }

    /**
     * Returns the interface address for the core application, taken from the
     * namespace properties, or the local host address if none can be used.
     * 
     * @return InetAddress the interface address, or null if none is found.
     */
    public static InetAddress getInterfaceAddresForCoreApp() {
            String interfaceAddr = null;
            InetAddress interfaceAddrInet = null;
            String nameOfPropertyFromWhereIPAddressIsFetched = "";

            Namespace namespace = NamespaceFactory.getNamespace();
            interfaceAddr = namespace.getProperty("interface_to_coreapp",
                            null);

            // Empty or missing means the property name is chosen by platform. Only a null value
            // from that second lookup skips the resolve.
            if ((interfaceAddr == null) || (interfaceAddr.equals(""))) {

                    nameOfPropertyFromWhereIPAddressIsFetched =
                            "ccm_ip";

                    // on NetApp OS the interface address property is used instead
                    if (BaseUtils.isNetAppOS()) {
                            nameOfPropertyFromWhereIPAddressIsFetched =
                                    "interface_ip_address";
                    }

                    interfaceAddr = namespace.getProperty(
                                    nameOfPropertyFromWhereIPAddressIsFetched, null);
            }
            if (interfaceAddr != null) {
                    try {
                            interfaceAddrInet = InetAddress.getByName(interfaceAddr);
                            return interfaceAddrInet;
                    } catch (Exception e) {
                        BaseUtils.logMessage( 2,
                                              20,
                                              0,
                                              e.getLocalizedMessage() );
                        // The user log records the bad value and the property it came from.
                        userLog( 20001,
                                4,
                                6,
                                new Object[] { interfaceAddr, nameOfPropertyFromWhereIPAddressIsFetched } );
                    }
            }

            try {
                    /**
                     * finally, as the last ditch effort, return the local host name.
                     */
                    return getLocalHost();
            } catch (Exception e) {
                    userLog(20002,
                            4,
                            6,
                            null);
                    BaseUtils.logMessage( 2,
                                          20,
                                          0,
                                          e.getLocalizedMessage() );

            }

            // Reached only when both the configured address and the local host lookup fail.
            return null;
    }


    /**
     * Writes a message to the user log.
     * 
     * @param message_number the message number.
     * @param level log level
     * @param category log category
     * @param substitute_parms parameters to be substituted into the message.
     */
    static void userLog(final int message_number, int level, int category, Object[] substitute_parms) {

        // Log number 0, with no entity and an event of -1.
        LogFactory.getUserLog(0).log(
                message_number,
                level,
                category,
                null, // No entity
                -1, // No event
                substitute_parms);
    }

}
