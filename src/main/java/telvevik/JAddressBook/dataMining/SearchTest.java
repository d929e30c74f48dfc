/*
 * Fetches one results page of a law-firm directory and rewrites the HTML with a chain of regex
 * replacements into one pipe-separated line per firm. Each firm is then added to the restored
 * address database. addLawyers fixes the page at "2" and prints the stack trace of any IO failure.
 * A line needs at least five fields: name, street, city, a skipped field, and zip with state. Any
 * sixth field is only printed.
 */
package telvevik.JAddressBook.dataMining;

import telvevik.JAddressBook.AddressDataBase;
import telvevik.JAddressBook.AddressRecord;

import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.web.UrlUtils;

public class SearchTest {

	public static void main(final String[] args) {
		final AddressDataBase adb = AddressDataBase.restore();
		addLawyers(adb);
	}
	public static void addLawyers(final AddressDataBase adb) {
		try {
			getLawyersOnPage("2", adb);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static void getLawyersOnPage(final String pageNumber, final AddressDataBase adb) throws IOException {
		String source = UrlUtils.getOneBigUrlString(new URL("http://www.lawyers.com/Copyrights/Connecticut/All-Cities/law-firms-p" + pageNumber + ".html?searchtype=Q&consumertype=P"));
		
		// Replaces everything from a row end to the next row start with a newline, so each table
		// row becomes one line.
		Pattern pattern = Pattern.compile("(</tr>).*?(<tr)");
		Matcher matcher = pattern.matcher(source);
		source = matcher.replaceAll("\n");
		
		// Every tag becomes two spaces, which the " ,?[ ]+" rule later turns into field
		// separators.
		pattern = Pattern.compile("<.*?>");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("  ");
						
		// Keeps only the text between the first two "Results Page:" markers; 13 is the marker's
		// length.
		source = source.substring(source.indexOf("Results Page:") + 13);
		source = source.substring(0, source.indexOf("Results Page:"));

		// Collapses a newline and the whitespace run after it into one newline, so blank lines
		// disappear.
		pattern = Pattern.compile("\n[\n[\\s]*]*");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("\n");
				
		pattern = Pattern.compile("\n&nbsp;[\\s]*\n");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("\n");
				
		pattern = Pattern.compile("[\\s]+?\n");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("\n");
		
		// Needs two spaces, or a space, comma and space, so the single spaces inside "12 Main St"
		// keep it one field.
		pattern = Pattern.compile(" ,?[ ]+");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("|");
		
		// This rule and the next remove commas left at field edges, turning "|,|" and ",|" into
		// one separator.
		pattern = Pattern.compile("\\|,\\|");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("\\|");
		
		pattern = Pattern.compile(",\\|");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("\\|");
		
		// Removes a non-breaking-space entity together with the separator after it.
		pattern = Pattern.compile("&nbsp;\\|");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("");
				
		// Deletes leftover fragment lines, such as "More Info" and the page-number line ending in
		// "Next&gt;".
		pattern = Pattern.compile("align=\"right\">\n|More Info\n|>\n|&nbsp;\n|[0-9\\|]*Next&gt;\n");
		matcher = pattern.matcher(source);
		source = matcher.replaceAll("");
	
		StringTokenizer st = new StringTokenizer(source, "\n");
			
		while(st.hasMoreElements()){
			final String token = st.nextToken();
			
			StringTokenizer addressDetails = new StringTokenizer(token,"|");
			
			// A line with fewer than five fields cannot fill name, street, city and zip-state, so
			// it is skipped.
			if(addressDetails.countTokens() < 5) continue;
			
			final AddressRecord ar=new AddressRecord();
			ar.setName(addressDetails.nextToken());
			final String address=addressDetails.nextToken();
			final String city=addressDetails.nextToken();
			// The fourth field is read and discarded.
			addressDetails.nextToken();
			final String citystate=addressDetails.nextToken();
			// The fifth field is the zip, then the state. For example, "06484-1234 CT" gives zip
			// "06484-1234" and state "CT". A row without a zip there is skipped.
			pattern = Pattern.compile("([0-9]{5}[-0-9]*) (.*)");
			matcher = pattern.matcher(citystate);
			if(!matcher.find()) continue;
			System.out.println("Zip: \t\t\t" + matcher.group(1));
			System.out.println("State: \t\t\t" + matcher.group(2));
			final String zip=matcher.group(1);
			final String state2=matcher.group(2);
			
			// Stored as street, a newline, then "city, state zip"; for example "12 Main
			// St\nShelton, CT 06484-1234".
			ar.setAddress(address+"\n"+city+", "+state2+" "+zip);
			adb.addRecord(ar);
			System.out.println("Details: \t\t" + (addressDetails.hasMoreTokens() ? addressDetails.nextToken() : ""));
			System.out.println("* * * * * * * * * *");
		}
		System.out.println(adb);
		System.out.println(adb.getSize());
		
	}

	
	
	
}
