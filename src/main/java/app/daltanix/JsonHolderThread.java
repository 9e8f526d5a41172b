/*
 * Thread subclass carrying one JsonObject, set and read through plain accessors.
 */
package app.daltanix;

import com.google.gson.JsonObject;

// Json持有线程
public class JsonHolderThread extends Thread {

	private JsonObject json;

	public final JsonObject getJson() {
		return json;
	}

	public final void setJson(JsonObject json) {
		this.json = json;
	}
}
