/*
 * Builds modem dial strings from telephone numbers and sends them out a serial port. A number is
 * first cut down to its digits and commas. getDialString then picks an AT prefix from the DialBean
 * and, when a calling card is set, decides with isLongDistance and isTollFree whether to add a
 * leading "1" or the card number. doModemDial gets the shared SerialPortBeanUtilsPjc for the port
 * bean and hands it the text to dial. testDoModemDial and main run a console check against the
 * saved beans.
 */
package serialPort.pjc;

import gui.In;
import gui.run.DialBean;
import gui.touchtone.DialUtils;

import java.io.IOException;

import serialPort.beans.SerialPortBean;
import serialPort.pjc.jtermios.testsuite.DialModem;

import utils.StringUtils;

/**
get touchtone for generic serialPort with the command 'Dial'
 */

public class DialUtilsPjc {
    public static String getFilteredDialString(String number, DialBean db) {
        return getDialString(filterOutSpacesParensAndDashes(number),db);
    }

    /**
     * Keeps only digits and commas, which AT dial strings treat as pauses, and drops everything
     * else. For example "(877) 555-1212, 9" becomes "8775551212,9". Dashes never reach the append
     * checks at all.
     */
    public static String filterOutSpacesParensAndDashes(String telephoneNumber) {
        StringBuffer theNumber = new StringBuffer();
        char c;
        char[] ca = telephoneNumber.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            c = ca[i];
            if (c != '-') {
                if (Character.isDigit(c)) {
                    theNumber.append(c);
                }
                if (c == ',') {
                    theNumber.append(c);
                }
            }
        }
        return theNumber.toString();
    }

    /**
     @param number to dial
     @param dialBean dialbean
     @return dial string
     */

    public static String getDialString(String number, DialBean dialBean) {
        // Trimming only removes outer whitespace; the number is not filtered here. With a calling
        // card "5550000", tone modem dialing and "2125551212": that number is long distance and
        // not toll free, so the result is "atdt55500002125551212". With "8775551212" it is toll
        // free, so the result is "atdt18775551212". With no card the result is just the prefix
        // plus the number.
        number = number.trim();
        String cc = dialBean.getCallingCardNumber();
        if (cc == null) {
            return getATPrefix(dialBean) + number;
        }
        if (!isLongDistance(number)) {
            return getATPrefix(dialBean) + number;
        }
        if (isTollFree(number)) {
            return getATPrefix(dialBean) + "1" + number;
        }
        return getATPrefix(dialBean) + filterOutSpacesParensAndDashes(cc + number);
    }

    /**
     * The test is a plain prefix match on the raw string. "8001234567" matches, but "18001234567"
     * does not, because it starts with "1".
     */
    public static boolean isTollFree(String number) {
        String s[] = {"800", "822", "833", "844", "855", "866", "877", "888"};
        for (int i = 0; i < s.length; i++) {
            if (number.startsWith(s[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * A number counts as long distance if it starts with "1" or has more than seven digits.
     * "5551212" (7 digits) is local, "15551212" and "2125551212" are not.
     */
    public static boolean isLongDistance(String number) {
        if (number.startsWith("1")) {
            return true;
        }
        if (StringUtils.getNumberOfDigits(number) > 7) {
            return true;
        }
        return false;
    }

    /**
     * Without modem dialing the prefix is empty, so callers get the bare number. Otherwise tone
     * dialing gives "atdt" and pulse dialing gives "atdp".
     */
    public static String getATPrefix(DialBean dialBean) {
        if (!dialBean.isModemDial()) {
            return "";
        }
        if (dialBean.isToneDial()) {
            return "atdt";
        }
        else {
            return "atdp";
        }
    }

    public static void doModemDial(String text, DialBean db, SerialPortBean spb) throws
            gnu.io.UnsupportedCommOperationException, IOException, gnu.io.NoSuchPortException,
            gnu.io.PortInUseException {
        // If getting the port fails, the stack trace is printed and the method returns without
        // dialing instead of throwing.
        SerialPortBeanUtilsPjc spu = null;
        try {
            spu = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
        } catch (UnsupportedCommOperationException e2) {
            e2.printStackTrace();
        } catch (NoSuchPortException e2) {
            e2.printStackTrace();
        } catch (PortInUseException e2) {
            e2.printStackTrace();
        }
        if (spu == null) return;   // the port could not be had
        spu.dial(text, db);
    }

    public static void doModemDialBusted(String text, DialBean db, SerialPortBean spb)
    {
        DialModem.dial(spb,text);
    }

    /**
     * Builds a toll-free dial string from the saved DialBean, then filters it again through
     * DialUtils before sending. Filtering strips the letters of an "atdt" prefix, so the second
     * pass leaves only digits and commas.
     */
    public static void testDoModemDial() throws gnu.io.UnsupportedCommOperationException,
            gnu.io.NoSuchPortException, IOException, gnu.io.PortInUseException, PortInUseException,
            NoSuchPortException, UnsupportedCommOperationException {
        System.out.println("--------testDoModemDial------");
        String phoneNumberBeforeFiltering = "8775551212";

        String dialString = getDialString(phoneNumberBeforeFiltering,DialBean.restore());
        System.out.println(dialString);
        System.out.println("------getting the serial port utils-----");
        SerialPortBean spb = SerialPortBean.restore();
        System.out.println("------restore:" + spb);
        SerialPortBeanUtilsPjc spu = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
        System.out.println("restored bean...");
        CommPortUtilsPjc cpu = CommPortUtilsPjc.getCommPortUtils();
        System.out.println("got cpu");
        // A null cpu only raises a message dialog; the method still goes on to print to the port.
        if (cpu == null) {
            In.message("ER:SerialPortBeanUtils, dial er");
        }
        System.out.println("----- DialString----");
        String dialString2 = DialUtils.getFilteredDialString(dialString,DialBean.restore());
        System.out.println("dialString=" + dialString2);
        // The carriage return ends the AT command line so the modem acts on it.
        spu.print(dialString2 + '\r');
        if(In.getBoolean("hang up?"))
        {
            spu.hangup();
        }
    }

    public static void main(String[] args) throws gnu.io.UnsupportedCommOperationException,
            gnu.io.PortInUseException, gnu.io.NoSuchPortException, IOException, NoSuchPortException,
            PortInUseException, UnsupportedCommOperationException {
        testDoModemDial();
    }
}
