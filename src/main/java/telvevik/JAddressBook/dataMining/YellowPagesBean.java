/*
 * Holds the state code and category chosen for a listing search, plus the category list offered to
 * the user, and saves itself to one file in the user's home directory. restore falls back to a
 * fresh default bean, with state CT and category Consulting, when the file yields null or an
 * object of another type. The constructor fills the categories from YellowPagesUrlUtils.
 */
package telvevik.JAddressBook.dataMining;

import java.io.File;
import java.io.Serializable;

import utils.PreferencesUtils;
import utils.PrintUtils;
import utils.SystemUtils;

public class YellowPagesBean implements Serializable {

	private String twoLetterStateCode="CT";
	private String category="Consulting";
	private String[] categories=null;
	/**
	 * Static, so save and restore on any instance use this one file.
	 */
	private static File saveFile=new File(SystemUtils.getUserHome(), ".YellowPagesBean");
	
	public YellowPagesBean() {
		categories=YellowPagesUrlUtils.getCategories();
	}
	
	public String toString() {
		return "state:" + twoLetterStateCode + " cat:" + category;
	}

	public void save() {
		PreferencesUtils.save(this, saveFile);
	}
	
	public static YellowPagesBean restore() {
		final Object o=PreferencesUtils.restore(saveFile);
		if(o==null) {
			System.out.println("ER! preferences did not read (NULL!)");
			return new YellowPagesBean();
		} else if(o instanceof YellowPagesBean) {
			return (YellowPagesBean) o;
		} else {
			System.out.println("ER! preferences is not an instance of a YellowPagesBean!");
			return new YellowPagesBean();
		}
	}


	public String getTwoLetterStateCode() {
		return twoLetterStateCode;
	}


	public void setTwoLetterStateCode(String twoLetterStateCode) {
		this.twoLetterStateCode=twoLetterStateCode;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category=category;
	}

	
	
	public String[] getCategories() {
		return categories;
	}
	
	public void setCategories(String[] categories) {
		this.categories=categories;
	}
	
	public static void main(final String[] args) {
		recomputeCategories();
	}

	/**
	 * Builds a fresh bean, which fetches the category list again, then prints it and saves it.
	 * This also resets the stored state and category to the defaults.
	 */
	public static void recomputeCategories() {
		YellowPagesBean ypb=new YellowPagesBean();
		PrintUtils.print(ypb.getCategories());
		ypb.save();
	}
	
}
