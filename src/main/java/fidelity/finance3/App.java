/*
 * Entry point that downloads the daily pricing list and builds a symbol-to-fund-name map from it.
 * It hands the map to SequentialSearchServiceImpl, prints the elapsed time, then renders the
 * resulting holdings through FreemarkerUtils.createHtml. The printed time covers the download and
 * the search but not the rendering.
 */
package fidelity.finance3;

import fidelity.finance3.model.Holding;
import fidelity.finance3.service.SearchService;
import fidelity.finance3.service.impl.SequentialSearchServiceImpl;
import fidelity.finance3.util.FreemarkerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class App {
    
    private static final String FIDELITY_FUNDS_DAILY_PRICING_URL = "http://fundresearch.fidelity.com/mutual-funds/fidelity-funds-daily-pricing-yields/download";
    
    private final SearchService searchService;

    public App() {
        this.searchService = new SequentialSearchServiceImpl();
    }
    
    
    /**
     * Any exception is only printed; main then returns normally.
     */
    public static void main(String[] args) {
        try {
            App app = new App();
            app.run();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    public void run() {
        long dataMiningStart = System.nanoTime();
        Map<String, String> symbolMap = getSymbolMap();
        List<Holding> holdings = searchService.search(symbolMap);
        // The nanosecond difference is divided by 1e9, so 2,500,000,000 ns prints as 2.500000.
        System.out.format("operation took [%f] seconds to complete%n", (System.nanoTime() - dataMiningStart)/1000000000.0);
        
        FreemarkerUtils.createHtml(holdings);
    }

    private Map<String, String> getSymbolMap() {
        // Without MULTILINE, "^" anchors at line start, so each line yields at most one match. The
        // greedy "(.*)" stretches the name to the last quote that is followed by a comma, five
        // capitals and a comma.
        Pattern pattern = Pattern.compile("^\"(.*)\",([A-Z]{5}),");
        
        Map<String, String> result = new HashMap<String, String>();
        
        BufferedReader br = null;
        try {

            br = new BufferedReader(new InputStreamReader(new URL(FIDELITY_FUNDS_DAILY_PRICING_URL).openStream()));
            String line = br.readLine();
            while (line != null) {
                Matcher matcher = pattern.matcher(line);
                while (matcher.find()) {
                    String fundName = matcher.group(1);
                    String symbol = matcher.group(2);
                    // A symbol seen on several lines keeps the name from the last line.
                    result.put(symbol, fundName);
                }
                
                line = br.readLine();
            }
  
            br.close();
      
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
        }
        return result;
    }


}
