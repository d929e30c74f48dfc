/*
 * Reads the Google Finance page for a ticker as a Swing HTML parser callback and fills a
 * GoogleSummaryData with a company name taken from the page title. The constructor builds the URL
 * and hands it, with this callback, to DataMiningUtils.url2Data. The callbacks record the most
 * recent start tag, and handleText routes text by it. getValue returns the data object, whose name
 * stays null unless some title text yields one.
 */
package finance.google;

import finance.edgar.DataMiningUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import utils.StringUtils;

public class GoogleSummaryParser extends HTMLEditorKit.ParserCallback {

	private HTML.Tag startTag = null;

	private HTML.Tag endTag = null;

	private String lastText = "";

	private final GoogleSummaryData summaryData;

	public GoogleSummaryParser(String tickerSymbol) throws IOException,
			BadLocationException {
		summaryData = new GoogleSummaryData(tickerSymbol);
		System.out.println("summaryData:" + summaryData);
		// parse back through here

		URL url = getUrl(tickerSymbol);
		System.out.println("url:" + url);

		DataMiningUtils.url2Data(url, this);

	}

	public GoogleSummaryData getValue() {
		return summaryData;
	}

	public void handleEndTag(HTML.Tag endTag, int pos) {
		this.endTag = endTag;
	}

	/**
	 * startTag is not cleared by end tags, so text after a closed element is routed by the latest
	 * start tag seen.
	 */
	public void handleStartTag(HTML.Tag startTag, MutableAttributeSet a, int pos) {
		this.startTag = startTag;

	}

	public void handleText(char[] text, int position) {
		if (text == null) {
			return;
		}

		print(text);

		// Text inside TITLE feeds the company name, while TD text is only kept in lastText.
		if (startTag.equals(HTML.Tag.TITLE)) {
			processTitle(new String(text));
		} else if (startTag.equals(HTML.Tag.TD)) {
			processTd(new String(text));
		}

	}

	private static void print(char[] text) {
	}

	private void processTitle(String titleText) {
		if (titleText == null) {
			return;
		}
		// the company name is taken from between "- " and the next "-" of the title
		String s = StringUtils.isolate(titleText, "- ", "-");
		// A null from StringUtils.isolate leaves the name unchanged, and each later title text
		// that yields a value overwrites it.
		if (s == null) {
			return;
		}

		String name = s.trim();

		summaryData.setCompanyName(name);

	}

	private void processTd(String text) {
		lastText = text;
	}

	/**
	 * The ticker is appended to the query without encoding.
	 */
	public static URL getUrl(String ticker) throws MalformedURLException {
		return new URL("http://finance.google.com/finance?q=" + ticker);
	}

	public static void main(String[] args) throws IOException,
			BadLocationException {
		test("hd");
	}

	private static void test(String s) throws IOException, BadLocationException {
		GoogleSummaryData sd = new GoogleSummaryParser(s).getValue();
		System.out.println(sd.getCompanyName());
	}

}
