package telvevik.JAddressBook.dataMining;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import net.web.UrlUtils;

import utils.StringUtils;

/** Addresses of the yellow-pages result pages, and the categories the site lists. */
public class YellowPagesUrlUtils {
	private static final String site = "http://www.yellowbook.com/yellow-pages/";

	/** @return result page number page for the category in the two-letter state */
	public static URL getYellowPagesUrl(String state, String category, int page) throws MalformedURLException {
		return new URL(site + "?what=" + URLEncoder.encode(category, StandardCharsets.UTF_8) + "&where=" + state + "&page=" + page);
	}

	/** @return the first result page that the bean selects */
	public static URL[] getUrls(YellowPagesBean bean) {
		try {
			return new URL[] {getYellowPagesUrl(bean.getTwoLetterStateCode(), bean.getCategory(), 1)};
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** @return the names of the site's category list, one per link item; none when it cannot be read */
	public static String[] getCategories() {
		Vector<String> v = new Vector<String>();
		try {
			String[] s = UrlUtils.getUrlStrings(new URL(site + "categories/"));
			for (int i = 0; i < s.length; i++) {
				String name = StringUtils.isolate(s[i], "<li><a href=", "</a></li>");
				if (name != null) v.add(name.substring(name.indexOf('>') + 1).replace("&amp;", "&"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return v.toArray(new String[0]);
	}
}
