/*
 * Command-line tool that reads one license key from standard input and, if it passes a shape
 * check, stores it as the license_key property in the namespace returned by NamespaceFactory. A
 * read failure or a rejected key prints the failure message and returns without writing anything.
 */
package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Naming.NamespaceFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LicenseUpdate 
{
    private static final String EVAL_LICENSE = "CDEVALUATIONLICENSE";

    public static void main(String[] args) 
    {
        System.out.println("\n\n");
        System.out.println("RUN THIS PROGRAM ONLY WHEN YOUR LICENSE HAS EXPIRED.\n" 
        + "The License key has to be all upper case characters from A-Z and 0-9.\n"
        + "To exit the program type CTRL-c.\n"
        +"Rerun the program if a mistake was made.\n\n");

        System.out.print("Enter a new license key: ");

        String inString  = "";
        String failedmsg = "\nFailed to update license key.";
        String successmsg = "\n\nLicense key has been updated.\n"
        + "You will need to restart the Content Director services.\n"
        + "Wait for a few minutes and try to start the gui.\n"
        + "If errors still exist, then this usually means the license key is invalid.\n"
        + "Try to re-run this program again.\n\n";

        try
        {
            BufferedReader br = new BufferedReader( new InputStreamReader( System.in ));
            inString  = br.readLine();
            // readLine returns null at end of input; throwing here routes that case into the
            // failure message.
            if (inString == null) throw new Exception();
        }
        catch (Exception e)
        {
            System.out.println(failedmsg);
            return;
        }

        // Accepts the exact evaluation string or any input whose trimmed length is 20; the
        // untrimmed input is what gets stored, so a 20-character key with surrounding spaces
        // passes and keeps its spaces.
        if (inString.equals(EVAL_LICENSE) || inString.trim().length() == 20 ) 
        {
            NamespaceFactory.getNamespace().setProperty(0, "license_key", inString );
            System.out.println(successmsg);
        }
        else 
        {
		System.out.println(failedmsg);
		return;
	}
    }
}
