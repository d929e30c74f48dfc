#!/usr/bin/env python3
# STAND-IN: the serial devices the programs talk to (an Arduino board and a modem),
# played on pseudo-terminal pairs. The program's end of each pair is linked at the
# port name that the code or its saved settings use; this script plays the device
# on the other end:
#   arduino  sends a reading "a0:<0..255>" every 50 ms and echoes each line it gets;
#   modem    prints each command line it gets and answers "OK".
# Like a closed board port, a port holds little that nobody reads: once more than
# WAITING bytes wait unread, they are dropped, and each line is sent whole.
# Start (as root, for the links in /dev): python3 stubs/serial-device.py
# Stop with Ctrl-C or kill; the links are removed.
import fcntl, os, select, signal, struct, termios, threading, time, tty, math

DEVICES = {
    '/dev/cu.wchusbserial1a134120': 'arduino',   # RunSerialManager, SerialMediator
    '/dev/cu.wchusbserial1444120': 'arduino',    # JunkArduinoOscillator
    '/dev/ttyACM0': 'arduino',                   # for the saved port beans (SerialPortBean, "SerialScope")
    '/dev/ttyUSB9': 'modem',                     # for the saved SerialPortBean of the dial programs
}
WAITING = 256


def serve(link, kind):
    master, slave = os.openpty()
    tty.setraw(slave)  # kept open, so the device end never sees a hang-up
    if os.path.lexists(link):
        os.remove(link)
    os.symlink(os.ttyname(slave), link)
    lock = threading.Lock()

    os.set_blocking(master, False)

    def send(s):
        with lock:
            waiting = struct.unpack('i', fcntl.ioctl(slave, termios.FIONREAD, b'\0' * 4))[0]
            if waiting > WAITING:
                termios.tcflush(slave, termios.TCIFLUSH)
            try:
                os.write(master, s.encode())
            except BlockingIOError:
                pass

    if kind == 'arduino':
        def readings():
            t = 0
            while True:
                send('a0:%d\r\n' % int(127.5 + 127.5 * math.sin(t / 5.0)))
                t += 1
                time.sleep(0.05)
        threading.Thread(target=readings, daemon=True).start()
    line = b''
    while True:
        select.select([master], [], [])
        for c in os.read(master, 1024):
            if c in b'\r\n':
                if line:
                    text = line.decode(errors='replace')
                    if kind == 'arduino':
                        send(text + '\r\n')
                    else:
                        print('%s got: %s' % (link, text), flush=True)
                        send('\r\nOK\r\n')
                line = b''
            else:
                line += bytes([c])


if __name__ == '__main__':
    signal.signal(signal.SIGTERM, signal.default_int_handler)  # a kill also removes the links
    for link, kind in DEVICES.items():
        threading.Thread(target=serve, args=(link, kind), daemon=True).start()
    print('serial devices:', ', '.join(DEVICES), flush=True)
    try:
        while True:
            time.sleep(1)
    except KeyboardInterrupt:
        for link in DEVICES:
            os.path.lexists(link) and os.remove(link)
