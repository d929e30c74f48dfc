/*
 * Describes one sampled-audio format as six bean properties and converts between them and
 * javax.sound.sampled AudioFormat objects. getFormatBeans supplies a fixed table of 240 beans,
 * which getAudioFormats converts in order. getSupportedTargetDataLineFormats then keeps only the
 * formats for which AudioSystem reports a capture line. getSupportedInputAudioFormat passes that
 * filtered list to In.getChoice, and getAudioDataFromInput opens a capture line in the returned
 * format and collects every byte read from it. setFormat goes the other way, copying an existing
 * AudioFormat into this bean, while main lists the table formats for which a playback line can be
 * obtained.
 */
package sound.recorder;

import gui.In;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioFormat.Encoding;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * Instances are mutable and hold only strings, a float, an int and a boolean, so default Java
 * serialization covers their whole state. The static option arrays belong to the class and are not
 * written with an instance.
 */
public class FormatBean implements Serializable {

    /**
     * getAudioFormat tests only "linear" and "alaw"; any other value, "ulaw" included, becomes
     * μ-law.
     */
    private String encodingS = "linear"; // linear, ulaw, alaw
    /**
     * Kept as a float so it passes straight into AudioFormat, where getAudioFormat also uses it as
     * the frame rate.
     */
    private float sampleRate = 8000.0f; // 8000,11025,16000,22050,44100
    /**
     * Read only when encodingS is "linear": "signed" gives PCM_SIGNED, and any other text gives
     * PCM_UNSIGNED.
     */
    private String signedS = "signed"; // signed, unsigned
    /**
     * Bits per sample. getAudioFormat divides it by 8 with integer division, so 8 gives 1 byte and
     * 16 gives 2.
     */
    private int size = 8; // 8,16
    /**
     * True means big-endian byte order; the value is passed unchanged as AudioFormat's bigEndian
     * argument.
     */
    private boolean endianB = false; // true,false
    /**
     * Multiplied by the bytes per sample to give the frame size in getAudioFormat.
     */
    private int channels = 1; // 1,2
    // ALL CONSTANTS 
    private static Integer[] sampleRates = {8000, 11025, 16000, 22050, 44100};
    /**
     * Together with sampleRates, encodingStrings, signedStrings and sampleSize are the arrays
     * whose nested loops in printEncodings produce the combinations listed in getFormatBeans.
     */
    private static String[] encodingStrings = {"linear", "ulaw", "alaw"};
    private static Integer[] sampleSize = {8, 16};
    private static String[] signedStrings = {"signed", "unsigned"};
    private static String[] endianStrings = {"little endian", "big endian"};
    private static String[] stereoStrings = {"mono", "stereo"};

    /**
     * Keeps the field defaults: linear, 8000 Hz, signed, 8 bits, little-endian, mono.
     */
    public FormatBean() { // default constructor
    }

    /**
     * @param encoding
     * @param sampleRate
     * @param signedString
     * @param size
     * @param isBigEndian
     * @param channels
     */
    public FormatBean(String encoding, int sampleRate, String signedString, int size, boolean isBigEndian, int channels) {
        // Arguments are stored exactly as given with no range or spelling check. The int sample
        // rate widens to float.
        encodingS = encoding;
        this.sampleRate = sampleRate;
        signedS = signedString;
        this.size = size;
        endianB = isBigEndian;
        this.channels = channels;
    }

    /**
     * Wraps s in double quotes so printEncodings can emit Java string literals, turning linear
     * into "linear".
     */
    private static String getQuote(String s) {
        return "\"" + s + "\"";
    }

    /**
     * Builds a new array of 240 beans on each call: 3 encodings × 5 rates × 2 signedness values ×
     * 2 sizes × 2 byte orders × 2 channel counts. They are nested in that order, with big-endian
     * before little-endian and mono before stereo. This is the same sequence printEncodings
     * prints. The ulaw and alaw rows still differ by signedness, but getAudioFormat ignores
     * signedS for them, so each such pair converts to the same format.
     */
    public static FormatBean[] getFormatBeans() {
        return new FormatBean[]{
                    new FormatBean("linear", 8000, "signed", 8, true, 1),
                    new FormatBean("linear", 8000, "signed", 8, true, 2),
                    new FormatBean("linear", 8000, "signed", 8, false, 1),
                    new FormatBean("linear", 8000, "signed", 8, false, 2),
                    new FormatBean("linear", 8000, "signed", 16, true, 1),
                    new FormatBean("linear", 8000, "signed", 16, true, 2),
                    new FormatBean("linear", 8000, "signed", 16, false, 1),
                    new FormatBean("linear", 8000, "signed", 16, false, 2),
                    new FormatBean("linear", 8000, "unsigned", 8, true, 1),
                    new FormatBean("linear", 8000, "unsigned", 8, true, 2),
                    new FormatBean("linear", 8000, "unsigned", 8, false, 1),
                    new FormatBean("linear", 8000, "unsigned", 8, false, 2),
                    new FormatBean("linear", 8000, "unsigned", 16, true, 1),
                    new FormatBean("linear", 8000, "unsigned", 16, true, 2),
                    new FormatBean("linear", 8000, "unsigned", 16, false, 1),
                    new FormatBean("linear", 8000, "unsigned", 16, false, 2),
                    new FormatBean("linear", 11025, "signed", 8, true, 1),
                    new FormatBean("linear", 11025, "signed", 8, true, 2),
                    new FormatBean("linear", 11025, "signed", 8, false, 1),
                    new FormatBean("linear", 11025, "signed", 8, false, 2),
                    new FormatBean("linear", 11025, "signed", 16, true, 1),
                    new FormatBean("linear", 11025, "signed", 16, true, 2),
                    new FormatBean("linear", 11025, "signed", 16, false, 1),
                    new FormatBean("linear", 11025, "signed", 16, false, 2),
                    new FormatBean("linear", 11025, "unsigned", 8, true, 1),
                    new FormatBean("linear", 11025, "unsigned", 8, true, 2),
                    new FormatBean("linear", 11025, "unsigned", 8, false, 1),
                    new FormatBean("linear", 11025, "unsigned", 8, false, 2),
                    new FormatBean("linear", 11025, "unsigned", 16, true, 1),
                    new FormatBean("linear", 11025, "unsigned", 16, true, 2),
                    new FormatBean("linear", 11025, "unsigned", 16, false, 1),
                    new FormatBean("linear", 11025, "unsigned", 16, false, 2),
                    new FormatBean("linear", 16000, "signed", 8, true, 1),
                    new FormatBean("linear", 16000, "signed", 8, true, 2),
                    new FormatBean("linear", 16000, "signed", 8, false, 1),
                    new FormatBean("linear", 16000, "signed", 8, false, 2),
                    new FormatBean("linear", 16000, "signed", 16, true, 1),
                    new FormatBean("linear", 16000, "signed", 16, true, 2),
                    new FormatBean("linear", 16000, "signed", 16, false, 1),
                    new FormatBean("linear", 16000, "signed", 16, false, 2),
                    new FormatBean("linear", 16000, "unsigned", 8, true, 1),
                    new FormatBean("linear", 16000, "unsigned", 8, true, 2),
                    new FormatBean("linear", 16000, "unsigned", 8, false, 1),
                    new FormatBean("linear", 16000, "unsigned", 8, false, 2),
                    new FormatBean("linear", 16000, "unsigned", 16, true, 1),
                    new FormatBean("linear", 16000, "unsigned", 16, true, 2),
                    new FormatBean("linear", 16000, "unsigned", 16, false, 1),
                    new FormatBean("linear", 16000, "unsigned", 16, false, 2),
                    new FormatBean("linear", 22050, "signed", 8, true, 1),
                    new FormatBean("linear", 22050, "signed", 8, true, 2),
                    new FormatBean("linear", 22050, "signed", 8, false, 1),
                    new FormatBean("linear", 22050, "signed", 8, false, 2),
                    new FormatBean("linear", 22050, "signed", 16, true, 1),
                    new FormatBean("linear", 22050, "signed", 16, true, 2),
                    new FormatBean("linear", 22050, "signed", 16, false, 1),
                    new FormatBean("linear", 22050, "signed", 16, false, 2),
                    new FormatBean("linear", 22050, "unsigned", 8, true, 1),
                    new FormatBean("linear", 22050, "unsigned", 8, true, 2),
                    new FormatBean("linear", 22050, "unsigned", 8, false, 1),
                    new FormatBean("linear", 22050, "unsigned", 8, false, 2),
                    new FormatBean("linear", 22050, "unsigned", 16, true, 1),
                    new FormatBean("linear", 22050, "unsigned", 16, true, 2),
                    new FormatBean("linear", 22050, "unsigned", 16, false, 1),
                    new FormatBean("linear", 22050, "unsigned", 16, false, 2),
                    new FormatBean("linear", 44100, "signed", 8, true, 1),
                    new FormatBean("linear", 44100, "signed", 8, true, 2),
                    new FormatBean("linear", 44100, "signed", 8, false, 1),
                    new FormatBean("linear", 44100, "signed", 8, false, 2),
                    new FormatBean("linear", 44100, "signed", 16, true, 1),
                    new FormatBean("linear", 44100, "signed", 16, true, 2),
                    new FormatBean("linear", 44100, "signed", 16, false, 1),
                    new FormatBean("linear", 44100, "signed", 16, false, 2),
                    new FormatBean("linear", 44100, "unsigned", 8, true, 1),
                    new FormatBean("linear", 44100, "unsigned", 8, true, 2),
                    new FormatBean("linear", 44100, "unsigned", 8, false, 1),
                    new FormatBean("linear", 44100, "unsigned", 8, false, 2),
                    new FormatBean("linear", 44100, "unsigned", 16, true, 1),
                    new FormatBean("linear", 44100, "unsigned", 16, true, 2),
                    new FormatBean("linear", 44100, "unsigned", 16, false, 1),
                    new FormatBean("linear", 44100, "unsigned", 16, false, 2),

                    // ULAW 
                    new FormatBean("ulaw", 8000, "signed", 8, true, 1),
                    new FormatBean("ulaw", 8000, "signed", 8, true, 2),
                    new FormatBean("ulaw", 8000, "signed", 8, false, 1),
                    new FormatBean("ulaw", 8000, "signed", 8, false, 2),
                    new FormatBean("ulaw", 8000, "signed", 16, true, 1),
                    new FormatBean("ulaw", 8000, "signed", 16, true, 2),
                    new FormatBean("ulaw", 8000, "signed", 16, false, 1),
                    new FormatBean("ulaw", 8000, "signed", 16, false, 2),
                    new FormatBean("ulaw", 8000, "unsigned", 8, true, 1),
                    new FormatBean("ulaw", 8000, "unsigned", 8, true, 2),
                    new FormatBean("ulaw", 8000, "unsigned", 8, false, 1),
                    new FormatBean("ulaw", 8000, "unsigned", 8, false, 2),
                    new FormatBean("ulaw", 8000, "unsigned", 16, true, 1),
                    new FormatBean("ulaw", 8000, "unsigned", 16, true, 2),
                    new FormatBean("ulaw", 8000, "unsigned", 16, false, 1),
                    new FormatBean("ulaw", 8000, "unsigned", 16, false, 2),
                    new FormatBean("ulaw", 11025, "signed", 8, true, 1),
                    new FormatBean("ulaw", 11025, "signed", 8, true, 2),
                    new FormatBean("ulaw", 11025, "signed", 8, false, 1),
                    new FormatBean("ulaw", 11025, "signed", 8, false, 2),
                    new FormatBean("ulaw", 11025, "signed", 16, true, 1),
                    new FormatBean("ulaw", 11025, "signed", 16, true, 2),
                    new FormatBean("ulaw", 11025, "signed", 16, false, 1),
                    new FormatBean("ulaw", 11025, "signed", 16, false, 2),
                    new FormatBean("ulaw", 11025, "unsigned", 8, true, 1),
                    new FormatBean("ulaw", 11025, "unsigned", 8, true, 2),
                    new FormatBean("ulaw", 11025, "unsigned", 8, false, 1),
                    new FormatBean("ulaw", 11025, "unsigned", 8, false, 2),
                    new FormatBean("ulaw", 11025, "unsigned", 16, true, 1),
                    new FormatBean("ulaw", 11025, "unsigned", 16, true, 2),
                    new FormatBean("ulaw", 11025, "unsigned", 16, false, 1),
                    new FormatBean("ulaw", 11025, "unsigned", 16, false, 2),
                    new FormatBean("ulaw", 16000, "signed", 8, true, 1),
                    new FormatBean("ulaw", 16000, "signed", 8, true, 2),
                    new FormatBean("ulaw", 16000, "signed", 8, false, 1),
                    new FormatBean("ulaw", 16000, "signed", 8, false, 2),
                    new FormatBean("ulaw", 16000, "signed", 16, true, 1),
                    new FormatBean("ulaw", 16000, "signed", 16, true, 2),
                    new FormatBean("ulaw", 16000, "signed", 16, false, 1),
                    new FormatBean("ulaw", 16000, "signed", 16, false, 2),
                    new FormatBean("ulaw", 16000, "unsigned", 8, true, 1),
                    new FormatBean("ulaw", 16000, "unsigned", 8, true, 2),
                    new FormatBean("ulaw", 16000, "unsigned", 8, false, 1),
                    new FormatBean("ulaw", 16000, "unsigned", 8, false, 2),
                    new FormatBean("ulaw", 16000, "unsigned", 16, true, 1),
                    new FormatBean("ulaw", 16000, "unsigned", 16, true, 2),
                    new FormatBean("ulaw", 16000, "unsigned", 16, false, 1),
                    new FormatBean("ulaw", 16000, "unsigned", 16, false, 2),
                    new FormatBean("ulaw", 22050, "signed", 8, true, 1),
                    new FormatBean("ulaw", 22050, "signed", 8, true, 2),
                    new FormatBean("ulaw", 22050, "signed", 8, false, 1),
                    new FormatBean("ulaw", 22050, "signed", 8, false, 2),
                    new FormatBean("ulaw", 22050, "signed", 16, true, 1),
                    new FormatBean("ulaw", 22050, "signed", 16, true, 2),
                    new FormatBean("ulaw", 22050, "signed", 16, false, 1),
                    new FormatBean("ulaw", 22050, "signed", 16, false, 2),
                    new FormatBean("ulaw", 22050, "unsigned", 8, true, 1),
                    new FormatBean("ulaw", 22050, "unsigned", 8, true, 2),
                    new FormatBean("ulaw", 22050, "unsigned", 8, false, 1),
                    new FormatBean("ulaw", 22050, "unsigned", 8, false, 2),
                    new FormatBean("ulaw", 22050, "unsigned", 16, true, 1),
                    new FormatBean("ulaw", 22050, "unsigned", 16, true, 2),
                    new FormatBean("ulaw", 22050, "unsigned", 16, false, 1),
                    new FormatBean("ulaw", 22050, "unsigned", 16, false, 2),
                    new FormatBean("ulaw", 44100, "signed", 8, true, 1),
                    new FormatBean("ulaw", 44100, "signed", 8, true, 2),
                    new FormatBean("ulaw", 44100, "signed", 8, false, 1),
                    new FormatBean("ulaw", 44100, "signed", 8, false, 2),
                    new FormatBean("ulaw", 44100, "signed", 16, true, 1),
                    new FormatBean("ulaw", 44100, "signed", 16, true, 2),
                    new FormatBean("ulaw", 44100, "signed", 16, false, 1),
                    new FormatBean("ulaw", 44100, "signed", 16, false, 2),
                    new FormatBean("ulaw", 44100, "unsigned", 8, true, 1),
                    new FormatBean("ulaw", 44100, "unsigned", 8, true, 2),
                    new FormatBean("ulaw", 44100, "unsigned", 8, false, 1),
                    new FormatBean("ulaw", 44100, "unsigned", 8, false, 2),
                    new FormatBean("ulaw", 44100, "unsigned", 16, true, 1),
                    new FormatBean("ulaw", 44100, "unsigned", 16, true, 2),
                    new FormatBean("ulaw", 44100, "unsigned", 16, false, 1),
                    new FormatBean("ulaw", 44100, "unsigned", 16, false, 2),
                    // ALAW 
                    
                    new FormatBean("alaw", 8000, "signed", 8, true, 1),
                    new FormatBean("alaw", 8000, "signed", 8, true, 2),
                    new FormatBean("alaw", 8000, "signed", 8, false, 1),
                    new FormatBean("alaw", 8000, "signed", 8, false, 2),
                    new FormatBean("alaw", 8000, "signed", 16, true, 1),
                    new FormatBean("alaw", 8000, "signed", 16, true, 2),
                    new FormatBean("alaw", 8000, "signed", 16, false, 1),
                    new FormatBean("alaw", 8000, "signed", 16, false, 2),
                    new FormatBean("alaw", 8000, "unsigned", 8, true, 1),
                    new FormatBean("alaw", 8000, "unsigned", 8, true, 2),
                    new FormatBean("alaw", 8000, "unsigned", 8, false, 1),
                    new FormatBean("alaw", 8000, "unsigned", 8, false, 2),
                    new FormatBean("alaw", 8000, "unsigned", 16, true, 1),
                    new FormatBean("alaw", 8000, "unsigned", 16, true, 2),
                    new FormatBean("alaw", 8000, "unsigned", 16, false, 1),
                    new FormatBean("alaw", 8000, "unsigned", 16, false, 2),
                    new FormatBean("alaw", 11025, "signed", 8, true, 1),
                    new FormatBean("alaw", 11025, "signed", 8, true, 2),
                    new FormatBean("alaw", 11025, "signed", 8, false, 1),
                    new FormatBean("alaw", 11025, "signed", 8, false, 2),
                    new FormatBean("alaw", 11025, "signed", 16, true, 1),
                    new FormatBean("alaw", 11025, "signed", 16, true, 2),
                    new FormatBean("alaw", 11025, "signed", 16, false, 1),
                    new FormatBean("alaw", 11025, "signed", 16, false, 2),
                    new FormatBean("alaw", 11025, "unsigned", 8, true, 1),
                    new FormatBean("alaw", 11025, "unsigned", 8, true, 2),
                    new FormatBean("alaw", 11025, "unsigned", 8, false, 1),
                    new FormatBean("alaw", 11025, "unsigned", 8, false, 2),
                    new FormatBean("alaw", 11025, "unsigned", 16, true, 1),
                    new FormatBean("alaw", 11025, "unsigned", 16, true, 2),
                    new FormatBean("alaw", 11025, "unsigned", 16, false, 1),
                    new FormatBean("alaw", 11025, "unsigned", 16, false, 2),
                    new FormatBean("alaw", 16000, "signed", 8, true, 1),
                    new FormatBean("alaw", 16000, "signed", 8, true, 2),
                    new FormatBean("alaw", 16000, "signed", 8, false, 1),
                    new FormatBean("alaw", 16000, "signed", 8, false, 2),
                    new FormatBean("alaw", 16000, "signed", 16, true, 1),
                    new FormatBean("alaw", 16000, "signed", 16, true, 2),
                    new FormatBean("alaw", 16000, "signed", 16, false, 1),
                    new FormatBean("alaw", 16000, "signed", 16, false, 2),
                    new FormatBean("alaw", 16000, "unsigned", 8, true, 1),
                    new FormatBean("alaw", 16000, "unsigned", 8, true, 2),
                    new FormatBean("alaw", 16000, "unsigned", 8, false, 1),
                    new FormatBean("alaw", 16000, "unsigned", 8, false, 2),
                    new FormatBean("alaw", 16000, "unsigned", 16, true, 1),
                    new FormatBean("alaw", 16000, "unsigned", 16, true, 2),
                    new FormatBean("alaw", 16000, "unsigned", 16, false, 1),
                    new FormatBean("alaw", 16000, "unsigned", 16, false, 2),
                    new FormatBean("alaw", 22050, "signed", 8, true, 1),
                    new FormatBean("alaw", 22050, "signed", 8, true, 2),
                    new FormatBean("alaw", 22050, "signed", 8, false, 1),
                    new FormatBean("alaw", 22050, "signed", 8, false, 2),
                    new FormatBean("alaw", 22050, "signed", 16, true, 1),
                    new FormatBean("alaw", 22050, "signed", 16, true, 2),
                    new FormatBean("alaw", 22050, "signed", 16, false, 1),
                    new FormatBean("alaw", 22050, "signed", 16, false, 2),
                    new FormatBean("alaw", 22050, "unsigned", 8, true, 1),
                    new FormatBean("alaw", 22050, "unsigned", 8, true, 2),
                    new FormatBean("alaw", 22050, "unsigned", 8, false, 1),
                    new FormatBean("alaw", 22050, "unsigned", 8, false, 2),
                    new FormatBean("alaw", 22050, "unsigned", 16, true, 1),
                    new FormatBean("alaw", 22050, "unsigned", 16, true, 2),
                    new FormatBean("alaw", 22050, "unsigned", 16, false, 1),
                    new FormatBean("alaw", 22050, "unsigned", 16, false, 2),
                    new FormatBean("alaw", 44100, "signed", 8, true, 1),
                    new FormatBean("alaw", 44100, "signed", 8, true, 2),
                    new FormatBean("alaw", 44100, "signed", 8, false, 1),
                    new FormatBean("alaw", 44100, "signed", 8, false, 2),
                    new FormatBean("alaw", 44100, "signed", 16, true, 1),
                    new FormatBean("alaw", 44100, "signed", 16, true, 2),
                    new FormatBean("alaw", 44100, "signed", 16, false, 1),
                    new FormatBean("alaw", 44100, "signed", 16, false, 2),
                    new FormatBean("alaw", 44100, "unsigned", 8, true, 1),
                    new FormatBean("alaw", 44100, "unsigned", 8, true, 2),
                    new FormatBean("alaw", 44100, "unsigned", 8, false, 1),
                    new FormatBean("alaw", 44100, "unsigned", 8, false, 2),
                    new FormatBean("alaw", 44100, "unsigned", 16, true, 1),
                    new FormatBean("alaw", 44100, "unsigned", 16, true, 2),
                    new FormatBean("alaw", 44100, "unsigned", 16, false, 1),
                    new FormatBean("alaw", 44100, "unsigned", 16, false, 2)
                };
    }

    /**
     * Prints one constructor call per combination to standard output, 3×5×2×2×2×2 = 240 lines. The
     * nesting order matches the table in getFormatBeans, so the printed text lines up with that
     * list entry by entry.
     */
    public static void printEncodings() {
        // Gives "true" before "false", which is why big-endian rows come first in each group.
        String[] booleanString = {"true", "false"};
        for (int e = 0; e < encodingStrings.length; e++) {
            for (int r = 0; r < sampleRates.length; r++) {
                for (int s = 0; s < signedStrings.length; s++) {
                    for (int ss = 0; ss < sampleSize.length; ss++) {
                        for (int i = 0; i < booleanString.length; i++) { // endian
                            // Channel counts 1 and 2 are looped directly rather than taken from
                            // stereoStrings.
                            for (int c = 1; c <= 2; c++) {
                                // The first line printed is new
                                // FormatBean("linear",8000,"signed",8,true,1), ending in a comma;
                                // unlike the hand-written table, it has no spaces after the
                                // commas.
                                System.out.println("new FormatBean(" + getQuote(encodingStrings[e]) + "," + sampleRates[r]
                                        + "," + getQuote(signedStrings[s]) + "," + sampleSize[ss] + ","
                                        + booleanString[i] + "," + c + "),");
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Depends on the platform check in getSupportedTargetDataLineFormats, so only formats a
     * capture line reports as supported are offered.
     */
    public static AudioFormat getSupportedInputAudioFormat() {
        AudioFormat[] targetDataLineFormats = FormatBean.getSupportedTargetDataLineFormats();
        // The result is cast to AudioFormat and returned as is; if In.getChoice returns null, the
        // caller receives null.
        AudioFormat audioFormat = (AudioFormat) In.getChoice(targetDataLineFormats,
                "select a target data line format", "audio input dialog");
        return audioFormat;
    }

    /**
     * @return Returns the encoding.
     */
    public String getEncodingS() {
        return encodingS;
    }

    /**
     * @param encoding The encoding to set.
     */
    public void setEncodingS(String encoding) {
        // No check is made here; an unknown string later turns into μ-law in getAudioFormat.
        this.encodingS = encoding;
    }

    /**
     * @return Returns the sampleRate.
     */
    public float getSampleRate() {
        return sampleRate;
    }

    /**
     * @param sampleRate The sampleRate to set.
     */
    public void setSampleRate(float sampleRate) {
        // getAudioFormat uses this one value as both the sample rate and the frame rate.
        this.sampleRate = sampleRate;
    }

    /**
     * @return Returns the signed.
     */
    public String getSignedS() {
        return signedS;
    }

    /**
     * @param signedS The signed to set.
     */
    public void setSignedS(String signedS) {
        // Has an effect only while encodingS is "linear".
        this.signedS = signedS;
    }

    /**
     * @return Returns the size.
     */
    public int getSize() {
        return size;
    }

    /**
     * @param size The size to set.
     */
    public void setSize(int size) {
        // Values that are not multiples of 8 lose their remainder in the frame-size sum in
        // getAudioFormat; for example, 12 bits gives 1 byte per sample.
        this.size = size;
    }

    /**
     * @return Returns the endianB.
     */
    public boolean isEndianB() {
        return endianB;
    }

    /**
     * @param endianB The endianB to set.
     */
    public void setEndianB(boolean endianB) {
        // Passing true selects big-endian when the bean is converted.
        this.endianB = endianB;
    }

    /**
     * @return Returns the channels.
     */
    public int getChannels() {
        return channels;
    }

    /**
     * @param channels The channels to set.
     */
    public void setChannels(int channels) {
        // Used as a multiplier for the frame size, so 2 doubles the bytes per frame.
        this.channels = channels;
    }

    /**
     * Returns the static array itself, not a copy, so writing into it changes what every later
     * caller and printEncodings see. The other static getters below behave the same way.
     */
    public static Integer[] getSampleRates() {
        return sampleRates;
    }

    public static String[] getEncodingStrings() {
        return encodingStrings;
    }

    public static Integer[] getSampleSize() {
        return sampleSize;
    }

    public static String[] getSignedStrings() {
        return signedStrings;
    }

    public static String[] getEndianStrings() {
        return endianStrings;
    }

    public static String[] getStereoStrings() {
        return stereoStrings;
    }

    /**
     * This method runs through all pre-coded audio formats and checks if the current platform supports that format. It
     * returns an array storing the audio formats supported for TargetDataLines.
     * 
     * @return AudioFormat array storing the supported target data line formats in the current platform.
     */
    public static AudioFormat[] getSupportedTargetDataLineFormats() {
        // Converts all 240 table entries and keeps, in table order, those for which AudioSystem
        // reports a supported TargetDataLine. If no format matches, the result is an empty array.
        AudioFormat[] af = getAudioFormats();
        // Raw Vector, collecting accepted formats in the order the loop visits them.
        Vector v = new Vector();
        for (int i = 0; i < af.length; i++) {
            // Describes a capture line with exactly this format; no line is obtained or opened
            // here.
            DataLine.Info info = new DataLine.Info(TargetDataLine.class, af[i]);
            if (AudioSystem.isLineSupported(info))
                v.addElement(af[i]);
        }
        // The array is sized to the Vector's current count so copyInto fills it exactly.
        AudioFormat[] filtered = new AudioFormat[v.size()];
        v.copyInto(filtered);
        return filtered;
    }

    /**
     * Returns an array of AudioFormat objects constructed from the pre-defined FormatBean objects.
     * 
     * @return AudioFormat array representing the pre-defined formats.
     */
    public static AudioFormat[] getAudioFormats() {
        // Conversion is one to one and keeps index order, so af[i] always corresponds to
        // getFormatBeans()[i].
        FormatBean[] fbs = getFormatBeans();
        AudioFormat[] af = new AudioFormat[fbs.length];
        for (int i = 0; i < af.length; i++)
            af[i] = FormatBean.getAudioFormat(fbs[i]);
        return af;
    }

    /**
     * Returns an AudioFormat object created from a FormatBean object.
     * 
     * @param formatBean
     * @return AudioFormat object constructed from FormatBean object.
     */
    public static AudioFormat getAudioFormat(FormatBean formatBean) {
        // Starting at ULAW makes μ-law the fallback for every encoding string other than "linear"
        // or "alaw".
        Encoding encoding = Encoding.ULAW;
        if (formatBean.getEncodingS().equals("linear")) {
            // Signedness is consulted only inside the linear branch, so it never affects the ulaw
            // or alaw results.
            if (formatBean.getSignedS().equals("signed"))
                encoding = Encoding.PCM_SIGNED;
            else
                encoding = Encoding.PCM_UNSIGNED;
        } else if (formatBean.getEncodingS().equals("alaw"))
            encoding = Encoding.ALAW;
        // Frame size is (size / 8) × channels, and the frame rate equals the sample rate. For
        // 16-bit stereo at 44100 Hz this gives (16/8)×2 = 4 bytes per frame and a frame rate of
        // 44100.0. For 8-bit mono it gives 1 byte per frame.
        return new AudioFormat(encoding, formatBean.getSampleRate(), formatBean.getSize(),
                formatBean.getChannels(), (formatBean.getSize() / 8) * formatBean.getChannels(),
                formatBean.getSampleRate(), formatBean.isEndianB());
    }

    /**
     * Copies an AudioFormat into this bean, roughly reversing getAudioFormat. The encoding is
     * compared by reference against the four Encoding constants. If it matches none of them,
     * encodingS and signedS keep their previous values, while the remaining four fields are always
     * overwritten.
     */
    public void setFormat(AudioFormat inputFormat) {
        Encoding format = inputFormat.getEncoding();
        // For ULAW and ALAW, signedS is left untouched, so it keeps whatever value the bean had
        // before.
        if (format == Encoding.ULAW)
            setEncodingS("ulaw");
        else if (format == Encoding.ALAW)
            setEncodingS("alaw");
        else if (format == Encoding.PCM_SIGNED) {
            setEncodingS("linear");
            setSignedS("signed");
        } else if (format == Encoding.PCM_UNSIGNED) {
            setEncodingS("linear");
            setSignedS("unsigned");
        }
        // The sample rate is taken from the frame rate, mirroring getAudioFormat, which writes one
        // value into both. When the two differ, the frame rate is what gets stored.
        setSampleRate(inputFormat.getFrameRate());
        // Stored without checking, so AudioSystem.NOT_SPECIFIED (-1) would be kept as the size.
        setSize(inputFormat.getSampleSizeInBits());
        setEndianB(inputFormat.isBigEndian());
        setChannels(inputFormat.getChannels());
    }

    /**
     * Asks for a format through getSupportedInputAudioFormat, then opens a TargetDataLine in that
     * format and appends each chunk it reads to a byte stream. It returns the collected bytes once
     * read returns -1. LineUnavailableException propagates if the line cannot be obtained or
     * opened.
     */
    public static byte[] getAudioDataFromInput() throws LineUnavailableException, IOException {
        final AudioFormat audioFormat = FormatBean.getSupportedInputAudioFormat();
        // The line is requested with the same format it is opened with below, so getLine and open
        // agree.
        final DataLine.Info info = new DataLine.Info(TargetDataLine.class, audioFormat);
        TargetDataLine line = (TargetDataLine) AudioSystem.getLine(info);
        // Requests a buffer equal to the size the line reports before it is opened.
        line.open(audioFormat, line.getBufferSize());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes per frame, from the chosen format; for 16-bit stereo this is 4.
        int frameSizeInBytes = audioFormat.getFrameSize();
        // The opened buffer size is divided by 8 to get the chunk length in frames. With a
        // 16000-byte buffer this gives 2000 frames.
        int bufferLengthInFrames = line.getBufferSize() / 8;
        // Converts the chunk length back to bytes. Continuing the example, 2000 frames × 4 bytes
        // gives 8000 bytes per read.
        int bufferLengthInBytes = bufferLengthInFrames * frameSizeInBytes;
        // One array is reused for every read; only its first numBytesRead bytes are copied each
        // time.
        byte[] data = new byte[bufferLengthInBytes];
        int numBytesRead;
        // The line must be started before read can deliver captured data.
        line.start();
        // The loop stops only when read returns -1; every other return, including 0, is appended
        // and reading continues.
        while ((numBytesRead = line.read(data, 0, bufferLengthInBytes)) != -1) {
            out.write(data, 0, numBytesRead);
        }
        // we reached the end of the stream.
        // stop and close the line.
        line.stop();
        // Closing after stop releases the line so other code can open it again.
        line.close();
        // stop and close the output stream
        out.flush();
        out.close();
        return out.toByteArray();
    }

    /**
     * Tries AudioSystem.getSourceDataLine for each of the 240 table formats and keeps those for
     * which the call returns without an exception. Failures are silently skipped. It then prints
     * the count and each kept format's text form.
     */
    public static void main(String[] args) {
        System.out.println("--- list of output formats");
        Vector v = new Vector();
        AudioFormat[] af = FormatBean.getAudioFormats();
        for (int i = 0; i < af.length; i++) {
            try {
                // The returned line is neither opened nor kept; only whether the call throws
                // decides inclusion.
                AudioSystem.getSourceDataLine(af[i]);
                v.addElement(af[i]);
            } catch (Exception e) {
            }
        }
        // Printed with no spaces, for example "found:12elements".
        System.out.println("found:" + v.size() + "elements");
        // Copies the raw Vector into a typed array, casting each element back to AudioFormat.
        AudioFormat[] afa = new AudioFormat[v.size()];
        for (int i = 0; i < afa.length; i++)
            afa[i] = (AudioFormat) v.elementAt(i);
        // Prints the formats in table order, since the Vector was filled in that order.
        for (int i = 0; i < afa.length; i++)
            System.out.println(afa[i]);
    }
}
