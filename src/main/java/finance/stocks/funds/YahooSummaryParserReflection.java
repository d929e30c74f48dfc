package finance.stocks.funds;

import finance.edgar.DataMiningUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLEditorKit;

import utils.PrintUtils;
import utils.StringUtils;

public class YahooSummaryParserReflection extends HTMLEditorKit.ParserCallback{
	//This class will parse through the data stored at the Yahoo Summary Page and store the data in memory
	private final YahooSummaryData ysd; //The object we'll use to store all the data
	public static URL getYahooSummaryUrl(String ticker) throws MalformedURLException{
		return new URL("http://finance.yahoo.com/q/ks?s=" + ticker);
	}
	
	public YahooSummaryParserReflection(String tickerSymbol) throws IOException, BadLocationException{
		this.ysd = new YahooSummaryData(tickerSymbol);
		DataMiningUtils.url2Data(getYahooSummaryUrl(tickerSymbol), this);
	}
	
	public YahooSummaryData getValue() {
		//This function will return the value of the Object (i.e. deal with it upstream)
		return ysd;
	}

	private String label = null; // the last label read; the text after it is its value

	public void handleText(char[] text, int position) {
		String s = new String(text).trim();
		if (s.endsWith(":")) {
			label = s;
			return;
		}
		if (label == null) return;
		// a label may name its field as it stands or with its month names dropped
		String setter = "set" + getMethodStringFromYahooDataField(label);
		String datedSetter = "set" + getMethodStringFromYahooDataField(dates(label));
		label = null;
		Method[] methods = ysd.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (!(methods[i].getName().equalsIgnoreCase(setter) || methods[i].getName().equalsIgnoreCase(datedSetter)) || methods[i].getParameterTypes().length != 1) continue;
			String type = methods[i].getParameterTypes()[0].getSimpleName();
			try {
				methods[i].invoke(ysd, getYahooInt(type.equals("Date") ? dates(s).replaceAll(",", "") : s, type));
			} catch (Exception e) {
				System.out.println(setter + "(" + s + "): " + e);
			}
		}
	}
	
	
public static Number formatPercentages(String s) {
	//Note: This handles percentages
	final String percentage = "%";
	Number num = 0;
	try {
		num = NumberFormat.getInstance().parse(s);
	} catch (ParseException e) {e.printStackTrace();}
	if (s.contains(percentage))
		{num = num.doubleValue()/100.0;}//Convert percentages to fractions
	return num;
}

	public static Object getYahooInt(String s, String dataType) throws Exception{
		final String billion = "B";
		final String million = "M";
		final String percentage = "%";
		Number num = 0;
		if (s.contains(billion)) {
			//Determine if amount is in Billions, Millions or just a number
			num = Float.parseFloat(s.substring(0,s.indexOf(billion)))*Math.pow(10,9);
			return num.longValue();
		}
		else if (s.contains(million)) {
			num = Float.parseFloat(s.substring(0,s.indexOf(million)))*Math.pow(10,6);
			return num.longValue();
		}
		else if (s.contains(percentage)){
			return formatPercentages(s).floatValue();
		}
		else if (s.contains("N/A")) num = 0;
		else {
			if ( s.contains(",")) {
				//This is a long number
				num = Long.parseLong(s.replaceAll(",", ""));
			}else if (s.contains(".")){
				num = Float.parseFloat(s);
				
			}else if (s.contains("0.00")) num = 0;//Replace 0.00 with a zero
			else if (dataType.equals("float")){
				num = Float.parseFloat(s);
			}
			else if (dataType.equals("int")){
				num = Integer.parseInt(s);
			}
			else if (dataType.equals("double")){
				num = Double.parseDouble(s);
			}
			else if (dataType.equals("long")){
				num = Long.parseLong(s);
			}
			else if (dataType.equals("String")) return s;
			else if (dataType.equals("Date")){
				s = dates(s);
				SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
				if (s.equals("N/A")) return df;
				Date date;
				try{
					date = df.parse(s);
				}catch(Exception e){//In case the year is not added in.
					
					date = df.parse(s+"/2010");
				}
				return date;
			}
		}
		return num;
	}

	public static String getMethodStringFromYahooDataField(String s){
		//This method will take in a string and return the literal conversion that is acceptable by ysd
		String[][] replacements = {
				{" ",""},
				{"/",""},
				{"&","And"},
				{"(",""},
				{")",""},
				{",",""},
				{":",""},
				{"-",""},
				{"0",""},
				{"1",""},
				{"2",""},
				{"3",""},
				{"4",""},
				{"5",""},
				{"6",""},
				{"7",""},
				{"8",""},
				{"9",""},
				{" (prior month)","PriorMonth"},
				{"%","Percent"}
		};
		String st = new String(s);
		for (int i=0; i< replacements.length;i++){
			st = StringUtils.replaceAll(st,"50", "fifty");
			st = StringUtils.replaceAll(st,"200","twoHundred");
			st = StringUtils.replaceAll(st, replacements[i][0], replacements[i][1]);
		}
		return st;
	}

	
	public static String dates(String s){
		s = s.trim();
		s = s.replaceAll("Jan", "01");
		s = s.replaceAll("Feb", "02");
		s = s.replaceAll("Mar", "03");
		s = s.replaceAll("Apr", "04");
		s = s.replaceAll("May", "05");
		s = s.replaceAll("Jun", "06");
		s = s.replaceAll("Jul", "07");
		s = s.replaceAll("Aug", "08");
		s = s.replaceAll("Sep", "09");
		s = s.replaceAll("Oct", "10");
		s = s.replaceAll("Nov", "11");
		s = s.replaceAll("Dec", "12");
		s = s.replaceAll(" ", "/");
		return s;
	}
	
	public static void main(String[] args) throws IOException, BadLocationException {
		YahooSummaryParserReflection yahooSummaryParser = new YahooSummaryParserReflection("nick");
		YahooSummaryData ysd = yahooSummaryParser.getValue();
		PrintUtils.printReflection(ysd);
	}
	
	
	

}
