/*
 * Holds the component models whose templates make up one screen's page content.
 */
package com.synezo.generatejquerymobile;

import java.util.List;

public class Screen {
	
	public List<Component> getComponents() {
		return components;
	}
	
	private List<Component> components;

	public Screen(List<Component> components) {
		this.components = components;
	}
}
