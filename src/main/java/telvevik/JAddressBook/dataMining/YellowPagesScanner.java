package telvevik.JAddressBook.dataMining;

import futils.Futil;
import futils.ReaderUtil;
import futils.WriterUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import javax.swing.text.BadLocationException;

import net.web.UrlUtils;

public class YellowPagesScanner {
	
	public static void main(final String[] args) throws IOException, BadLocationException, InterruptedException {
		String[] data = parseCsv();
		String[] results = getZipCodes(data);
		WriterUtil.writeString(results);
		System.out.println("Success!");
		System.exit(0);
	}

	/**
	 * Produces one output line per input line. The 800 ms sleep paces requests between lookups.
	 */
	private static String[] getZipCodes(String[] data) throws InterruptedException, BadLocationException, IOException {
		String[] toAdd = new String[data.length];
		for(int i = 0; i<data.length; i++) {
			Thread.sleep(800);
			boolean quote = false;
			String company;
			String city;
			String state;
			// Quoted row: company, then city up to the next comma, then the two characters before
			// the following quote as the state. For example, "Acme","Shelton, CT" gives Acme,
			// Shelton and CT.
			if(data[i].charAt(0)=='\"') {
				quote = true;
				int endofcompany = data[i].indexOf("\",\"");
				int endofcity = data[i].indexOf(",", endofcompany+3);
				int statelocation = data[i].indexOf("\"", endofcity)-2;
				city = data[i].substring(endofcompany+3, endofcity);
				state = data[i].substring(statelocation, statelocation +2);
				company = data[i].substring(1, endofcompany);
				
			} else {
				// Unquoted row: the city starts two characters after the first comma, skipping a
				// space, and the state is the two characters after the second comma and any space.
				int endofcompany = data[i].indexOf(",");
				int endofcity = data[i].indexOf(",", endofcompany+1);
				company = data[i].substring(0, endofcompany);
				city = data[i].substring(endofcompany +2, endofcity);
				state = data[i].substring(endofcity+1).trim().substring(0, 2);
			}
			String zip;
			try{
				String s = getHtmlOnAddress(city, state, company);	
				String find = "<span class=\"postal-code\">";
				int index = s.indexOf(find);
				// The postal-code tag is 26 characters long, so taking 31 and dropping the first
				// 26 leaves a five-digit zip.
				zip = s.substring(index, index+31);
				zip = zip.substring(26);
			} catch(Exception e) {
				String s = ybHtmlString(city, state, company);	
				String find = "<span class=\"postal-code\">";
				int index = s.indexOf(find);
				if(index < 0) {
					// A listing that neither site gives a zip for gets an empty one.
					zip = "";
				} else {
					zip = s.substring(index, index+31);
					zip = zip.substring(26);
				}
			}
			// A quoted row keeps everything up to and including its last quote-comma pair, an unquoted
			// row all of it and a comma; then the zip and a trailing comma are appended.
			int endofentry = data[i].lastIndexOf("\",");
			String temp = quote ? data[i].substring(0, endofentry+2) : data[i] + ",";
			toAdd[i] = temp + zip + ",";
			System.out.println(zip);
		}	
		return toAdd;
	}

	private static String[] parseCsv() throws FileNotFoundException {
		File f = Futil.getReadFile("select file for input (csv)");
		System.out.println(f);
		return ReaderUtil.getFileAsStringArray(f);
	}
	
	private static String getHtmlOnAddress(String city, String state, String company ) throws IOException, BadLocationException {
		String html;
		// Abbreviated Saint names are spelled out before the city goes into a URL.
		if(city.contains("Ste.")){
			city = city.replace("Ste.", "Sainte");
			System.out.println(city);
		}
		if(city.contains("St.")){
			city = city.replace("St.", "Saint");
			System.out.println(city);
		}
		try{  html = ypHtmlString(city, state, company);
		} catch(Exception e) {
			html = ybHtmlString(city, state, company);
		}
		return html;
	}

	private static String ybHtmlString(String city, String state, String company)
			throws IOException {
		//http://www.yellowbook.com/yellow-pages/?what=testex&where=.Shelton%20CT
		String address = "http://www.yellowbook.com/yellow-pages/?what=" + company.replace("&", "%26") + "&where=" + city + " " + state;
		// Only ampersands in the company and spaces are escaped. Other characters go into the URL unchanged.
		address = address.replace(" ", "%20");
		return UrlUtils.getOneBigUrlString(new URL(address));
	}

	private static String ypHtmlString(String city, String state, String company)
			throws IOException {
		return UrlUtils.getOneBigUrlString(new URL("http://www.yellowpages.com/"+city + "-" + state + "/" + company));
	}
	
}
