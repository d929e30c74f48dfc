/*
 * Reports this serial library's fixed version and fork name strings.
 */
package serialPort.pjc;

public class PureJavaComm
{
     public static String getVersion()
     {
         return("0.0.0.1");
     }

     public static String getFork()
     {
         return("SpareTimeLabs");
     }
}
