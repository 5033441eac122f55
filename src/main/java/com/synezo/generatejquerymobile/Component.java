package com.synezo.generatejquerymobile;

public class Component {
	
	/**
	 * Null while the component is not supported; Screen.stg then adds nothing for it.
	 */
	public String getTemplate() {
		return template;
	}
	
	private String template;

	public void setTemplate(String template) {
		this.template = template;
	}
}
