/*
 * Holds one app row: a display name, an image address the list adapter loads, and a store address
 * opened when the image is tapped.
 */
package com.solnelin;

public class ApplistData {

	
	private String name;
	private String image;
	public String getname() {
		return name;
	}
	public void setname(String name) {
		this.name = name;
	}
	public String getimage() {
		return image;
	}
	public void setimage(String image) {
		this.image = image;
	}
	public String getstore() {
		return store;
	}
	public void setstore(String store) {
		this.store = store;
	}
	private String store;
	
	public ApplistData(String name,String image,String store)
	{
		this.name=name;
		this.image=image;
		this.store=store;
	}
	
	
}
