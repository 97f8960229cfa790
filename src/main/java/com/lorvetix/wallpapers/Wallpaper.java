/*
 * Holds the display data for one list row; the constructors fill different subsets of fields, and
 * the four-argument one is used for category rows.
 */
package com.lorvetix.wallpapers;

public class Wallpaper {
	private int icon;
	private String title = "";
	private String key = ""; 
	private boolean isNew = false;
	private int total = 0;
	private String count = "";
	private int newicon;
	public Wallpaper() {
		super();
	}
	public Wallpaper(int icon, String title, String key) {
		super();
		this.icon = icon;
		this.title = title;
		this.key = key;
	}
	public Wallpaper(int icon, String title) {
		super();
		this.icon = icon;
		this.title = title;
	}
	
	public Wallpaper(int icon, String title, String key,int total,boolean isNew) {
		super();
		this.icon = icon;
		this.title = title;
		this.key = key;
		this.total = total;
		this.isNew = isNew;
	}
	/**
	 * An icon of 0 is replaced with R.drawable.bollywood, and count is wrapped in parentheses,
	 * e.g. "Unlimited" becomes "(Unlimited)"; key stays empty.
	 */
	public Wallpaper(int icon, String title, String count,int newicon) {
		super();
		this.icon = icon;
		this.title = title;
		this.newicon = newicon;
		if(icon == 0)
			this.icon = R.drawable.bollywood;
		this.count = "(" + count + ")";
	}
	public int getIcon() {
		return icon;
	}
	public String getTitle() {
		return title;
	}
	public String getKey() {
		return key;
	}
	public int getnewIcon() {
		return newicon;
	}
	public String getCount() {
		return count;
	}
}
