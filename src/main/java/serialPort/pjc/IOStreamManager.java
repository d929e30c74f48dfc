/*
 * Helpers for serial port streams. main opens a port by its identifier and sets it to 115200 baud,
 * 8 data bits, 1 stop bit, no parity, with RTS/CTS flow control both ways. sendData writes one
 * command line between fixed pauses. Each console printer starts a daemon thread that reads an
 * InputStream until it ends or fails. One printer echoes whole lines, one echoes single
 * characters, and one collects characters up to a carriage return and passes each finished line to
 * an Observer.
 */
package serialPort.pjc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Observable;
import java.util.Observer;

public class IOStreamManager {
    public IOStreamManager() {
    }

    public static void main(String[] args) throws NoSuchPortException,
            PortInUseException, UnsupportedCommOperationException {
        String port = "";
            CommPortIdentifier portId=  CommPortIdentifier.getPortIdentifier(port);
        // open waits up to 10000 ms and records this class's name as the owner.
        SerialPort sPort = (SerialPort)portId.open(IOStreamManager.class.getName(),10000);
            sPort.setSerialPortParams(115200,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
        // A read that gets no data returns after at most 1000 ms instead of blocking.
        sPort.enableReceiveTimeout(1000);
        sPort.setDTR(true);
        sPort.setRTS(true);
        // The flow-control values are separate bits, so OR-ing them gives 1 | 2 = 3, meaning
        // RTS/CTS in both directions.
        sPort.setFlowControlMode(SerialPort.FLOWCONTROL_RTSCTS_IN | SerialPort.FLOWCONTROL_RTSCTS_OUT);
    }

    /**
     * Each call takes at least three seconds: one second before the write and two after. The text
     * goes out as bytes in the platform default charset, followed by CR LF.
     */
    private static void sendData(OutputStream conn, String dataToSend)
            throws InterruptedException, IOException {
        //Wait a little bit before sending
        Thread.sleep(1000);
        //Converting the command to an array of bytes and writing them to
        //the stream
        conn.write(dataToSend.getBytes());

        //Commands end with CR LF
        conn.write("\r\n".getBytes());
        //Wait a little bit more so the data can go through the stream
        Thread.sleep(2000);
    }

    public static void createLineConsolePrinter(final InputStream is) {
        final Thread t = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // The reader's buffer is only 6 chars. readLine returning null means the
                        // stream has ended, so the thread prints a notice and stops. Both exit
                        // paths return, so the outer loop runs only once.
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(is), 6);
                        while (true) {
                            String s = br.readLine();

                            if (s == null) {
                                // TBD: inform program that the InputStream is closed.
                                System.out.println("Console Printer Cancelled");

                                return;
                            }
                            System.out.println(s);
                        }
                    } catch (IOException ex) {
                        System.out.println("Console Printer ERROR");
                        return;
                    }
                }
            }
        });

        // As a daemon thread, it does not keep the JVM running after the other threads finish.
        t.setDaemon(true);
        t.start();
    }

    public static void createCharacterConsolePrinter(final InputStream is, final Observer obs) {
        final Thread t = new Thread(new Runnable() {
            public void run() {
                StringBuffer sb = new StringBuffer();
                while (true) {

                    try {
                        while (true) {

                            int i;
                            while ((i = is.read()) != -1) {
                                // a carriage return ends the collected line and hands it to the observer
                                sb.append((char)i);
                                if(i=='\r')
                                {
                                    // The observer runs on this reader thread. It gets a new
                                    // throwaway Observable and the buffer, with the trailing '\r'
                                    // still in it.
                                    obs.update(new Observable(){},sb);
                                    // A fresh buffer means later reads never change the line the
                                    // observer already holds.
                                    sb = new StringBuffer();
                                }
                            }

                            // TBD: inform program that the InputStream is closed.
                            System.out.println("Console Printer Cancelled");

                            // Characters after the last carriage return are still in sb when the
                            // stream ends, and they are never delivered.
                            return;
                        }
                    } catch (IOException ex) {
                        System.out.println("Console Printer ERROR");
                        return;
                    }
                }
            }
        });

        t.setDaemon(true);
        t.start();
    }

        public static void createCharacterConsolePrinter(final InputStream is) {
        final Thread t = new Thread(new Runnable() {
            public void run() {
                while (true) {

                    try {
                        while (true) {

                            int i;
                            while ((i = is.read()) != -1) {
                                // Bytes are printed as they arrive, with no line breaks added, so
                                // the output looks the way the device sent it.
                                System.out.print((char) i);
                            }

                            // TBD: inform program that the InputStream is closed.
                            System.out.println("Console Printer Cancelled");

                            return;
                        }
                    } catch (IOException ex) {
                        System.out.println("Console Printer ERROR");
                        return;
                    }
                }
            }
        });

        t.setDaemon(true);
        t.start();
    }

}
