package fidelity.finance3.util;

import com.google.gson.Gson;

import fidelity.finance3.model.Holding;
import fidelity.finance3.service.impl.FileServiceImpl;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;

/**
 * The per-symbol results that createHolding saves as JSON in FileServiceImpl.TEMP_DIR, and the
 * rule that says when one may be used again.
 */
public class CacheUtils {

    private static final Gson gson = new Gson();

    /**
     * @return the holding saved in the file, or a new empty one to be filled when there is none
     */
    public static Holding getPreviousResultFor(String fileName) {
        try (Reader reader = new FileReader(FileServiceImpl.TEMP_DIR + fileName)) {
            Holding holding = gson.fromJson(reader, Holding.class);
            if (holding != null) {
                return holding;
            }
        } catch (IOException | RuntimeException e) {
            System.out.format("No previous result in %s%n", fileName);
        }
        return new Holding();
    }

    /**
     * A result is up to date when it was made for this symbol after the report page was last
     * modified.
     */
    public static boolean isResultUpToDateForSymbol(String symbol, Holding holding, Long reportPageLastModification) {
        return symbol.equals(holding.getTicker()) && holding.getLastModified() != null
                && reportPageLastModification != null && holding.getLastModified() > reportPageLastModification;
    }

    /**
     * @return the page's Last-Modified time in milliseconds, or null when the server gives none
     */
    public static Long getReportPageLastModification(String url) {
        try {
            long lastModified = new URL(url).openConnection().getLastModified();
            return lastModified == 0 ? null : lastModified;
        } catch (IOException e) {
            System.out.format("%s%n", e.getMessage());
            return null;
        }
    }
}
