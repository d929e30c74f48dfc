/*
 * Holds one shared serial port, set up from a SerialPortBean, and drives a modem on it with AT
 * commands. The first call to getSerialPortUtils builds the instance. The constructor finds the
 * port by the bean's name, registers an ownership listener, opens the port, sets baud, data bits,
 * stop bits and parity, raises DTR and RTS, sets flow control, and starts a thread that reports
 * incoming lines. Later calls return that same instance and ignore their bean. Every command
 * method writes through printStream, so either the constructor or openCommPort must have run
 * first.
 */
package serialPort.pjc;

import gnu.io.CommPortIdentifierInterface;

import gui.In;
import gui.run.DialBean;
import gui.touchtone.DialUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import serialPort.CommPortUtils;
import serialPort.InputStreamMonitor;
import serialPort.beans.SerialPortBean;
import serialPort.pjc.jtermios.JTermios;

import utils.OsUtils;
import utils.UnixCommands;

/**
 * Sets up input and output streams from the serial port, using the default
 * parameters set up in the SerialPortBean.
 */

public final class SerialPortBeanUtilsPjc
{
    /**
     * Set once by getSerialPortUtils; close does not clear it.
     */
    private static SerialPortBeanUtilsPjc serialPortBeanUtils = null;
    /**
     * Besides listening for ownership changes, it stores the port identifier that
     * getCommPortIdentifier reads back.
     */
    private final CommPortOwnershipBeanPjc portOwnershipBeanPjc = new
            CommPortOwnershipBeanPjc();
    private SerialPortInterface spi;
    /**
     * Wraps outputStream; every AT command is written through it.
     */
    private PrintStream printStream;
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPortBean spb;
    private CommPortUtilsPjc cpu;

    private SerialPortBeanUtilsPjc(SerialPortBean spb) throws
            UnsupportedCommOperationException,
            IOException, PortInUseException, NoSuchPortException
    {
        cpu = CommPortUtilsPjc.getCommPortUtils();
        this.spb = spb;
        System.out.println("setLogLevel...");
        // Turns up JTermios logging before any port work starts.
        JTermios.JTermiosLogging.setLogLevel(4);
        if (OsUtils.isLinux())
        {
            UnixCommands.checkUnixPermission();
        }

        String name=spb.getPortName();
        	    System.out.println("name:"+name);

        // The port is found by the name saved in the bean, not by asking the user.
        CommPortIdentifier cpi = cpu.getCommPortIdentifierByName(name);
        portOwnershipBeanPjc.setCommPortIdentifier(cpi);
	System.out.println("cpi:"+cpi);
        // The listener is removed only when the port is already owned. Just below it is added back
        // in every case.
        if(cpi.isCurrentlyOwned())
	{
	System.out.println("cpi is owned!!.....removing port owner");
	cpi.removePortOwnershipListener(portOwnershipBeanPjc);
	System.out.println("owner removed....");
	}
         cpi.addPortOwnershipListener(portOwnershipBeanPjc);

        String applicationName = "SerialPortBeanUtils";
	        System.out.println("added port ownership listener...attempting open...");

        // Waits up to 1000 ms to open the port under the owner name "SerialPortBeanUtils".
        spi = cpi.open(applicationName, 1000);
	System.out.println("open executed....");
        // The line parameters are set before DTR, RTS and flow control, and the streams are taken
        // only after all of that is done.
        spi.setSerialPortParams(spb.getBaudRateBean().getIntValue(),
                spb.getDataBitBean().getIntValue(),
                spb.getStopBitBean().getIntValue(),
                spb.getParityBean().getIntValue());

        spi.setDTR(true);
        spi.setRTS(true);
        spi.setFlowControlMode(this.spb.getFlowControl().getIntValue());
        inputStream = spi.getInputStream();
        outputStream = spi.getOutputStream();
        printStream = new PrintStream(outputStream);
        // The observer runs on the printer thread. Each line it gets still ends with its '\r'.
        // Empty lines are not printed, and a line containing "BUSY" prints a warning too.
        IOStreamManager.createCharacterConsolePrinter(inputStream,new Observer()
        {
            public void update (Observable observable, Object o)
            {
                    if(!o.toString().equals(""))
                    System.out.println("new line:" + o);
                    if(o.toString().contains("BUSY"))
                    {
                        System.out.println("get off the phone!");
                    }
            }
        });

	}

    public static SerialPortBeanUtilsPjc getSerialPortUtils(SerialPortBean spb) throws
            UnsupportedCommOperationException,
            NoSuchPortException, IOException, PortInUseException
    {
	    System.out.println("serialPortBeanUtils="+ serialPortBeanUtils);
// If the constructor throws, the field stays null, so the next call tries again with the bean
// passed to that call.
if (serialPortBeanUtils == null)
    {
	    System.out.println("calling new SerialPortBeanUtilsPjc....");
        serialPortBeanUtils = new SerialPortBeanUtilsPjc(spb);
    }
    	    System.out.println("SerialPortBeanUtilsPjc complete");
        return serialPortBeanUtils;
    }

    private static void testDial(SerialPortBeanUtilsPjc u)
    {
	System.out.println("-----------------> dialbean restore");
        // Keeps asking for a number and dialing it until the user says no. Any error is shown in a
        // dialog and the loop goes on.
        do
        {
            try
            {
                DialBean db = DialBean.restore();
                System.out.println("dialbean=" + db);
                u.dial(In.getString("enter number"),db);
            } catch (Exception e)
            {
                In.message(e);
            }
        } while (In.getBoolean("again?"));
    }

    public static void testSerialPortBeanUtils() throws
            UnsupportedCommOperationException, IOException, NoSuchPortException, PortInUseException
    {
        System.out.println("restore...");
        SerialPortBean spb = SerialPortBean.restore();
        System.out.println("serialPortBean1..." + spb);
            System.out.println("getSeriaPortUtils:");
            SerialPortBeanUtilsPjc u = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
            testDial(u);
    }

    private static void testDial() throws UnsupportedCommOperationException,
            NoSuchPortException, IOException, PortInUseException
    {
        // The seven-digit "8774187" counts as a local number, so no card or "1" is added. The
        // result is filtered again before it is sent.
        String dialString = DialUtils.getDialString("8774187",DialBean.restore());
        SerialPortBeanUtilsPjc spu = SerialPortBeanUtilsPjc.getSerialPortUtils(SerialPortBean.restore());
        String dialString2 = DialUtils.getFilteredDialString(dialString,DialBean.restore());
        spu.printStream.print(dialString2  + '\r');
			System.out.println("Get Bytes...");
				// The monitor's observer prints every value it reports from the port's input
				// stream.
				InputStreamMonitor ism = new InputStreamMonitor(spu.inputStream);
			ism.addObserver(
			new Observer()
			{
		public void update(Observable o, Object arg)
		{
		    System.out.println("arg:"+arg);
		}
		}
			);
    }

    public static void main(String[] args) throws
            UnsupportedCommOperationException, IOException,
            NoSuchPortException, PortInUseException,
            gnu.io.UnsupportedCommOperationException
    {
		System.out.println("restore....");
        SerialPortBean serialPortBean=SerialPortBean.restore();
		System.out.println("get utils....");
        SerialPortBeanUtilsPjc spu = SerialPortBeanUtilsPjc.getSerialPortUtils(serialPortBean);
        System.out.println("----test passed----");
	// openCommPort opens the port found by this name and replaces spi and the streams. close then
	// shuts down whatever spi holds at that point.
	spu.openCommPort("blah blah blah");
        spu.close();
	System.out.println("open close cycle");

	    }

    CommPortIdentifier getCommPortIdentifier()
    {
        // Uses the remembered identifier if there is one. Otherwise it asks the user for a port,
        // remembers it, and saves its name into the bean, so the next restore uses that port.
        CommPortIdentifier cpi =
        portOwnershipBeanPjc.getCommPortIdentifier();
        if (cpi == null)
        {

            cpi = cpu.getACommPortFromUser();
            portOwnershipBeanPjc.setCommPortIdentifier(cpi);
            spb.setPortName(cpi.getName());
            spb.save();
        }
        return cpi;
    }

    private void openCommPort(String portName) throws
            UnsupportedCommOperationException, IOException, PortInUseException,
            NoSuchPortException, gnu.io.UnsupportedCommOperationException
    {
        // Runs the same open and setup steps as the constructor, but looks the port up directly by
        // name. It adds no ownership listener and starts no printer thread.
        CommPortIdentifier cpi =
        CommPortIdentifier.getPortIdentifier(portName);
        String applicationName = "SerialPortBeanUtils";
        spi = cpi.open(applicationName, 1000);
        spi.setSerialPortParams(spb.getBaudRateBean().getIntValue(),
                spb.getDataBitBean().getIntValue(),
                spb.getStopBitBean().getIntValue(),
                spb.getParityBean().getIntValue());
        spi.setDTR(true);
        spi.setRTS(true);
        spi.setFlowControlMode(spb.getFlowControl().getIntValue());
        inputStream = spi.getInputStream();
        outputStream = spi.getOutputStream();
        printStream = new PrintStream(outputStream);
    }

    public void printLightStatus()
    {
        // These are live reads of the carrier detect, clear to send, data set ready and data
        // terminal ready lines. All four are printed on one line.
        boolean CDStatus = spi.isCD();
        boolean CTSStatus = spi.isCTS();
        boolean DSRStatus = spi.isDSR();
        boolean DTRStatus = spi.isDTR();

        System.out.println("CDStatus= " + CDStatus + " CTSStatus= " + CTSStatus + " DSRStatus= " +
                DSRStatus + " DTRStatus= " + DTRStatus);
    }

    /** @param number to dial
                @param db dialbean used to build the filtered dial string
     */
    public void dial(String number, DialBean db)
    {

        // A null cpu only shows a message. Otherwise the number is filtered, sent ending in a
        // carriage return, and then a dialog asks whether to hang up, which blocks this caller
        // until the user answers.
        if (cpu == null)
        {
            In.message("ER:SerialPortBeanUtils, dial er");
        } else
        {
            String dialString = DialUtils.getFilteredDialString(number, db);
            System.out.println("dialString=" + dialString);
            System.out.println("calling printStream....");

            printStream.print(dialString  + '\r');

            if(In.getBoolean("hang up?"))
            {
                hangup();
            }
        }
    }

    public void startPrintThread() throws IOException
    {
        // Does nothing when no port is open or when no bytes are waiting right now. The thread it
        // starts reads only once.
        if (spi == null)
        {
            return;
        }
        final InputStream dis = spi.getInputStream();
        if (dis.available() == 0)
        {
            return;
        }
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    readAndPrint(dis);
                } catch (IOException e)
                {
                    In.message(e);
                }
            }
        });
        t.start();
    }

    private void readAndPrint(InputStream dis) throws IOException
    {
        // One read of up to 256 bytes, decoded with the platform default charset. Whatever arrives
        // after that is not read here.
        byte[] buf = new byte[256];
        int count = dis.read(buf);
        System.out.println(new String(buf, 0, count));
    }

    public void hangup()
    {
        // ATH0 puts the modem on hook, which ends the call.
        printStream.print("ath0" + '\r');
    }

    public void closeThread()
    {
        // close runs on a new thread, so the caller goes on without waiting for it or for its
        // dialogs.
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                close();
            }
        });
        t.start();
    }

    public void setUp()
    {
        // Sends several settings in a single AT line. Among them, S0=0 turns off auto-answer, V1
        // selects word result codes, E1 turns on command echo, and Q0 turns result codes on.
        printStream.print("at S7=45 S0=0 L1 V1 X4 &c1 E1 Q0" + '\r');
    }

    public void loud()
    {

        printStream.print("atL3" + '\r');
    }

    public void resetModem()
    {
        printStream.print("ATZ" + '\r');
    }

    public void setLocalEchoOn()
    {
        printStream.print("ATE1" + '\r');
    }

    public void setDtmfSpeed(int s11)
    {
        // Writes the value into S register 11. For example, 70 sends "ats11=70".
        printStream.print("ats11=" + s11 + '\r');
    }

    public void echoResult()
    {
        printStream.print("atE1" + '\r' + '\r');
    }

    public void englishResultCodes()
    {
        printStream.print("atV1" + '\r');
    }

    public void setNumberOfRingsBeforeAnswer(int nor)
    {
        // For 3 rings this sends "atS0=3&w0". The &w0 stores the setting in the modem's first
        // profile.
        printStream.print("atS0=" + nor + "&w0" + '\r');
    }

    public void numericResultCodes()
    {
        printStream.print("atV0" + '\r');
    }

    public void print(String s)
    {
        // No carriage return is added, unlike sendLine and the command methods.
        printStream.print(s);
    }

    public void sendString(String s) throws IOException
    {
        // Writes straight to outputStream with no PrintStream in between, using the default
        // charset and no line ending.
        byte[] b = s.getBytes();
        outputStream.write(b);
    }

    public void listPorts()
    {
        System.out.println("testPortIdentifiers:start");
        // This local cpu is the separate CommPortUtils class, not the Pjc field of the same name.
        // If it finds no ports, the whole JVM exits.
        CommPortUtils cpu = CommPortUtils.getCommPortUtils();
        if (cpu == null)
        {
            return;
        }
        System.out.println("getting comm port identifiers...");
        CommPortIdentifierInterface[] cpids = CommPortUtils.getCommPortIdentifiers();
        System.out.println("comm port identifiers returned...");
        if (cpids.length == 0)
        {
            In.message("no com ports detected, program terminates.");
            System.exit(0);

        }
        for (int i=0;i<cpids.length;i++)
        {
	    cpu.print(cpids[i]);
        }
        System.out.println("testPortIdentifiers:done");
    }

    public void close()
    {
        In.message("close in SerialPortBeanUtilsPjc...");

        // Returns at once if no port was ever opened. Each stream is set to null only when closing
        // it succeeds, and the port itself is closed last. printStream and the shared instance
        // stay in place.
        if(spi==null)
        {
            In.message("Err:SerialPortBeanUtils.close spi==null!");
            return;
        }
        if(inputStream!=null)
        {
            try
            {
                In.message("close: inputStream");
                inputStream.close();
                inputStream=null;
            } catch (IOException e)
            {

                e.printStackTrace();
            }
        }
        if(outputStream!=null)
        {
            try
            {
                In.message("close: outputStream");
                outputStream.close();
                outputStream=null;
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        In.message("close:spi");
        spi.close();
        In.message("closed!");
    }

    public CommPortOwnershipBeanPjc getPortOwnershipBeanPjc()
    {
        return portOwnershipBeanPjc;
    }

    public void sendLine(String line)
    {
        // The carriage return makes the modem act on the line.
        printStream.print(line+'\r');
    }
}
