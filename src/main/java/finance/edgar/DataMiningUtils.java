package finance.edgar;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class DataMiningUtils {
	/** parses the page at url with Swing's HTML parser, calling back cb */
	public static void url2Data(URL url, HTMLEditorKit.ParserCallback cb) throws IOException {
		try (Reader r = new InputStreamReader(url.openStream())) {
			new ParserDelegator().parse(r, cb, true);
		}
	}
}
