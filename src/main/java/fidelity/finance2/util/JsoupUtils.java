/*
 * Scrapes HTML with jsoup and fills the finance3 model from it. Two finders fetch a page and
 * return the link of the first table row that holds an "N-Q" cell. getPageContent reads a page as
 * raw text. parseAssetsTable turns a holdings table into Groups of Assets on a Holding. It does
 * this by calling fillGroup repeatedly, which uses isAssetRow, isGroupHeaderRow and isSkipRow to
 * classify rows. Network failures are logged at info level, and the caller gets null, an empty or
 * partial string, or an unchanged holding.
 */
package fidelity.finance2.util;

import fidelity.finance3.model.Asset;
import fidelity.finance3.model.Group;
import fidelity.finance3.model.Holding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JsoupUtils {
	private final static Logger LOGGER = Logger.getLogger(JsoupUtils.class.getName());

	/**
	 * US grouping, so "1,234" parses as 1234. parse reads a leading number and throws
	 * ParseException when the text does not start with one.
	 */
	private static final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
	
    private static final String HTML_TD_TAG = "td"; //NOI18N
    private static final String HTML_FONT_TAG = "font"; //NOI18N
    private static final String HTML_HREF_ATTR = "href"; //NOI18N
    private static final String HTML_A_TAG = "a";
	
	/**
	 * Fetches the page with a 16 second timeout and scans rows of "table.tableFile2". It returns
	 * the raw href of the first anchor in the first row that has a cell whose whole text is "N-Q".
	 * It returns null when no row matches or the fetch fails.
	 */
	public static String getURLForFirstN_QFillingDocument(String url) {
		try {
			Document document = Jsoup.connect(url).timeout(16000).get();
			Elements tableRows = document.select("table.tableFile2 tr");
			for (Element tableRow : tableRows) {

				Elements tableData = tableRow.select(HTML_TD_TAG);
				for (Element td : tableData) {
					if ("N-Q".equals(td.text())) {
						Elements aTags = tableRow.select(HTML_A_TAG);
						return aTags.first().attr(HTML_HREF_ATTR);
					}
				}
			}
		} catch (IOException e) {
			LOGGER.info(e.getMessage());
		}
		return null;
	}
	
	/**
	 * Same search as getURLForFirstN_QFillingDocument, but over rows of "table.tableFile".
	 */
	public static String getURLForN_QTypeHtmlDocument(String url) {
		try {
			Document document = Jsoup.connect(url).timeout(16000).get();
			Elements tableRows = document.select("table.tableFile tr");
			for (Element tableRow : tableRows) {

				Elements tableData = tableRow.select(HTML_TD_TAG);
				for (Element td : tableData) {
					if ("N-Q".equals(td.text())) {
						Elements aTags = tableRow.select(HTML_A_TAG);
						return aTags.first().attr(HTML_HREF_ATTR);
					}
				}
			}
		} catch (IOException e) {
			LOGGER.info(e.getMessage());
		}
		return null;
	}
	

	/**
	 * Line terminators are dropped, so lines are joined with no separator. On any exception the
	 * text read so far is returned, possibly empty.
	 */
	public static String getPageContent(String url)  {
		StringBuilder result = new StringBuilder();
		URL pageUrl;
		try {
			pageUrl = new URL(url);
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(pageUrl.openStream()))) {
				String inputLine;

				while ((inputLine = in.readLine()) != null) {
					result.append(inputLine);
				}
			}
		} catch (Exception e) {
			LOGGER.info(e.getMessage());
		}
		return result.toString();
	}

    public static void parseAssetsTable(String htmlTable, Holding holding) {
        
    	if (htmlTable == null) {
            return;
        }
        
    	Document document = Jsoup.parse(htmlTable);
        // ":gt(2)" keeps rows whose sibling index is above 2, so the first three rows of each
        // tbody are ignored.
        Elements tableRows = document.select("tbody tr:gt(2)");
        
        // Each fillGroup call returns an index past its start, so this loop always ends.
        for (int i = 0; i < tableRows.size();) {
            i = fillGroup(i, tableRows, holding);
        }
    }
    
    /**
     * Collects consecutive rows from i into one Group and returns where the next call should
     * start. A header seen before any asset names the group. A header seen after assets closes the
     * group and returns that header's index, so the next call begins with it. For example, rows
     * [header A, asset, asset, header B, asset] give group A with two assets and return 3; the
     * next call returns 5. A skip row ends the call at the following index, and the group is kept
     * only if it has assets.
     */
    private static int fillGroup(int i, Elements tableRows, Holding holding) {
        Group group = new Group();
        
        int rowCounter = 0;
        
        for (; i < tableRows.size(); i++) {

            Element row = tableRows.get(i);
            
            if (isGroupHeaderRow(tableRows, i)) {
                if (rowCounter > 0) {//existing group
                    holding.addGroup(group);
                    return i;
                }
                group.setGroupName(row.select( HTML_FONT_TAG ).first().text());
            } else if (isAssetRow(tableRows, i)) {
                try {
                    // Columns 0, 1 and 3 give name, shares and value; column 2 is not read. For
                    // example, a value of "$ 1,250" becomes "1,250" and then 1250. longValue drops
                    // any fraction.
                    String assetName = row.select(HTML_TD_TAG).get(0).select(HTML_FONT_TAG).first().text();
                    Number shares = nf.parse(row.select(HTML_TD_TAG).get(1).select(HTML_FONT_TAG).first().text());
                    Number value = nf.parse(row.select(HTML_TD_TAG).get(3).select(HTML_FONT_TAG).first().text().replace("$", "").trim());
                    
                    // Non-breaking spaces are removed from the name.
                    group.addAsset(new Asset(assetName.replace("\u00A0",""), shares.longValue(), value.longValue()));
                    rowCounter++;
                    
                } catch (ParseException e) {
                    //highly likely it is a header or group row
                }
            } else if (isSkipRow(tableRows, i)) {
                if (rowCounter == 0) { //Group name is on the next line
                    return ++i;
                } else {
                    holding.addGroup(group);
                    return ++i;
                }
            }

        }
        
        if (rowCounter > 0) { //the table ended on an asset row
            holding.addGroup(group);
        }
        return i;
    }

    /**
     * An asset row has exactly four cells, with non-blank text in cells 0, 1 and 3.
     */
    private static boolean isAssetRow(Elements tableRows, int i) {
        
        Element row = tableRows.get(i);
        int rowSize = row.select(HTML_TD_TAG).size();
        if (rowSize != 4) {
            return false;
        }
        
        if (!StringUtils.isNotBlank(row.select(HTML_TD_TAG).get(0).text()) || 
            !StringUtils.isNotBlank(row.select(HTML_TD_TAG).get(1).text()) || 
            !StringUtils.isNotBlank(row.select(HTML_TD_TAG).get(3).text())) {
            return false;
        } 
        return true;
    }


	/**
	 * A header is a one-cell row that is not an asset row and is directly followed by an asset
	 * row. A one-cell row at the end of the table, or before a blank row, is a skip row instead.
	 */
	private static boolean isGroupHeaderRow(Elements tableRows, int i) {
        
        Element row = tableRows.get(i);
        
        int rowSize = row.select(HTML_TD_TAG).size();
        
        if (isAssetRow(tableRows, i)) {
            return false;
        }
        
        if (rowSize != 1) {
            return false;
        }
        
        // a header row must be followed by an asset row
        if ((i + 1) == tableRows.size() || !isAssetRow(tableRows, i + 1)) {
            return false;    
        } 
        
        return true;
    }
	
    /**
     * Everything that is neither an asset row nor a header, such as blank or spacer rows.
     */
    private static boolean isSkipRow(Elements tableRows, int i) {
        
        if (isAssetRow(tableRows, i) || isGroupHeaderRow(tableRows, i)) {
            return false;
        }
        return true;
    }

	/**
	 * The "N/A" default is set before the null check, so the holding always ends with some value.
	 * Only the first matched last row is read, taking its second cell's underlined text. For
	 * example, " $ 12,345" becomes "$12,345".
	 */
	public static void parseValuationTable(String htmlTable, Holding holding) {
		
        //default value
        holding.setEdgarTotalInvestmentsInSecurities("N/A");
		
		if (htmlTable == null) {
			return;
		}

		Document document = Jsoup.parse(htmlTable);

		Elements lastRow = document.select("tbody tr:last-child");

		if (!lastRow.isEmpty()) {
			Elements font = lastRow.first().select("td:eq(1) font > u");
			if (!font.isEmpty()) {
				String totalInvestments = font.first().text();
                holding.setEdgarTotalInvestmentsInSecurities("$" +
                        totalInvestments.replace("$", "").trim());
			}
		}
	}

	/**
	 * Sets the fund's 3, 5 and 10 year Sharpe ratios from the "Sharpe Ratio" row of its risk page;
	 * they stay "N/A" when the page cannot be read.
	 */
	public static void setSharpRatio(Holding holding) {
		try {
			// The loop does not stop at a match, so the last "Sharpe Ratio" row on the page wins.
			Document document = Jsoup.connect("http://finance.yahoo.com/q/rk?s=" + holding.getTicker()).timeout(16000).get();
			for (Element tableRow : document.select("tr")) {
				Elements tableData = tableRow.select(HTML_TD_TAG);
				if (tableData.size() == 4 && tableData.get(0).text().startsWith("Sharpe Ratio")) {
					holding.setSr3(tableData.get(1).text());
					holding.setSr5(tableData.get(2).text());
					holding.setSr10(tableData.get(3).text());
				}
			}
		} catch (IOException e) {
			LOGGER.info(e.getMessage());
		}
	}
}
