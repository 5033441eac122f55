// Stand-in for the host prototyping tool's API, which is not rebuilt here: only the members this plug-in calls.
package com.synezo.prototyper.api;

public class API {

	public static PrototypeLoader getPrototypeLoader() {
		return new PrototypeLoader();
	}
}
