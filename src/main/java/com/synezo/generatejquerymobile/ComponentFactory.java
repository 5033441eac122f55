/*
 * Maps one prototype canvas component to a Component whose template is an HTML fragment, chosen by
 * the component's widget name and whether it implements ILabel or IRichText. Each branch reads the
 * component's value and, for list-like widgets, splits it on '|' into items. A component that
 * matches no branch still gets a Component, but its template is never set. The handler calls
 * getComponentModel once for each supported widget it finds and hands the results to the page
 * template inside a Screen.
 */
package com.synezo.generatejquerymobile;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ILabel;
import com.synezo.prototyper.api.ui.component.IRichText;

import java.util.StringTokenizer;

public class ComponentFactory {

	/**
	 * Get component model from a given Synezo Prototyper component.
	 * @param current the prototype component.
	 * @return the component model; its template stays unset if the component is not supported.
	 */
	public static Component getComponentModel(ICanvasComponent current) {
		Component result = new Component();
		
		// The name and the interface must both match. A "NavBar" that is not an ILabel falls
		// through to the later branches, matches none of them, and keeps no template.
		if (current.getApiWidgetName().equals("NavBar") &&
			current instanceof ILabel) {
			String template = "<div data-role=\"navbar\"><ul>";
			// StringTokenizer skips empty tokens, so "Home||About" gives two items and an empty
			// value gives an empty list. Every item gets the ui-btn-active class.
			StringTokenizer st = new StringTokenizer(((ILabel)current).getApiValue(), "|");
			while (st.hasMoreTokens()) 
				template += "<li><a href=\"\" class=\"ui-btn-active\">" + st.nextToken() + "</a></li>";
			template += "</ul></div><!-- /navbar --><br>";
			
			result.setTemplate(template);
			return result;
		} else if (current.getApiWidgetName().equals("BasicList") &&
			current instanceof ILabel) {
			String template = "<ul data-role=\"listview\" data-theme=\"c\">";
			StringTokenizer st = new StringTokenizer(((ILabel)current).getApiValue(), "|");
			while (st.hasMoreTokens()) 
				template += "<li><a href=\"\">" + st.nextToken() + "</a></li>";
			template += "</ul><br>";
			
			result.setTemplate(template);
			return result;			
		} else if (current.getApiWidgetName().equals("Button") &&
			current instanceof ILabel) {
			// Text before the first '|' becomes the title, and the rest is pasted into the tag as
			// raw attributes. For example, "Save|data-icon=\"check\"" gives <a href=""
			// data-role="button" data-icon="check">Save</a><br>. An empty title is kept here,
			// unlike in the tokenizer branches.
			String template = "<a href=\"\" data-role=\"button\"";
			String value = ((ILabel)current).getApiValue();
			String title = value;
			if (value.contains("|")) {
				title = value.substring(0, value.indexOf('|'));
				String options = value.substring(value.indexOf('|') + 1, value.length());
				template += " " + options + ">" + title + "</a><br>";
			} else {
				template += ">" + title + "</a><br>";
			}
			result.setTemplate(template);
		} else if (current.getApiWidgetName().equals("Input Label") &&
				current instanceof ILabel) {
			// The for attribute points at id "basic", which is the id the Input Text branch
			// writes.
			String template = "<label for=\"basic\">" + ((ILabel)current).getApiValue() + "</label>"; 
			result.setTemplate(template);
		} else if (current.getApiWidgetName().equals("Input Text") &&
				current instanceof ILabel) {			
			// The component's value is not read, so every Input Text produces this same fixed
			// markup.
			String template = "<input type=\"text\" name=\"name\" id=\"basic\" data-mini=\"true\"/><br>";
			result.setTemplate(template);			
		} else if (current.getApiWidgetName().equals("Textarea") &&
				current instanceof ILabel) {			
			String template = "<textarea cols=\"40\" rows=\"8\" name=\"textarea\" id=\"textarea\"></textarea><br>";
			result.setTemplate(template);
		} else if (current.getApiWidgetName().equals("Search") &&
				current instanceof ILabel) {			
			String template = "<input type=\"search\" name=\"password\" id=\"search\" value=\"\"  /><br>";
			result.setTemplate(template);
		} else if (current.getApiWidgetName().equals("Flip Switch") &&
				current instanceof ILabel) {			
			String template = "<select name=\"slider2\" id=\"slider2\" data-role=\"slider\"><option value=\"off\">";
			String value = ((ILabel)current).getApiValue();
			// Splits at the first '|'. Text before it labels the "off" option and the rest labels
			// "on", so "No|Yes" gives off "No" and on "Yes". With no '|', the whole value labels
			// "off" and there is no "on" option.
			if (value.contains("|")) {
				String off = value.substring(0, value.indexOf('|'));
				String on = value.substring(value.indexOf('|') + 1, value.length());
				template += off + "</option><option value=\"on\">" + on + "</option></select><br>"; 
			} else {
				template += value + "</option></select><br>";
			}
			result.setTemplate(template);
		} else if (current.getApiWidgetName().equals("Slider") &&
				current instanceof ILabel) {			
			// The value is ignored here too, and the slider always starts at 50 within 0 to 100.
			String template = "<input type=\"range\" name=\"slider\" id=\"slider\" value=\"50\" min=\"0\" max=\"100\" data-highlight=\"true\"/><br>";
			result.setTemplate(template);			
		} else if (current.getApiWidgetName().equals("Check box group") &&
				current instanceof ILabel) {
			String template = "<div data-role=\"fieldcontain\"><fieldset data-role=\"controlgroup\"><legend>Select options:</legend>";
			StringTokenizer st = new StringTokenizer(((ILabel)current).getApiValue(), "|");
			// Numbering starts at 1, giving ids checkbox-1a, checkbox-2a and so on, and each
			// label's for attribute points at its own box. Skipped empty tokens use up no number.
			int i = 1;
			while (st.hasMoreTokens()) {
				template += "<input type=\"checkbox\" name=\"checkbox-" + i + "a\" id=\"checkbox-" + i + "a\" class=\"custom\" />" +
							"<label for=\"checkbox-" + i + "a\">" + st.nextToken() + "</label>";
				i++;
			}
			template += "</fieldset></div>";
			result.setTemplate(template);
			return result;
		} else if (current.getApiWidgetName().equals("Radio choice") &&
				current instanceof ILabel) {			
			String template = "<div data-role=\"fieldcontain\"><fieldset data-role=\"controlgroup\"><legend>Select options:</legend>";
			StringTokenizer st = new StringTokenizer(((ILabel)current).getApiValue(), "|");
			// Same numbering scheme as the check boxes for the ids: radio-1a, radio-2a, and so on. All
			// radios share one name, so they form one group.
			int i = 1;
			while (st.hasMoreTokens()) {
				template += "<input type=\"radio\" name=\"radio-choice\" id=\"radio-" + i + "a\"/><label for=\"radio-" + i + "a\">" + st.nextToken() + "</label>";
				i++;
			}
			template += "</fieldset></div>";
			result.setTemplate(template);
			return result;
		} else if (current.getApiWidgetName().equals("Select list") &&
				current instanceof ILabel) {			
			String template = "<select name=\"select-choice-1\" id=\"select-choice-1\">"; 
			StringTokenizer st = new StringTokenizer(((ILabel)current).getApiValue(), "|");
			while (st.hasMoreTokens()) {
				// Each token serves as both the option's value and its shown text, so "Red|Blue"
				// gives two options valued "Red" and "Blue".
				String next_value = st.nextToken();
				template += "<option value=\"" + next_value + "\">" + next_value + "</option>";
			}
			template += "</select>";
			result.setTemplate(template);
			return result;			
        } else if (current.getApiWidgetName().equals("Paragraph") &&
				current instanceof IRichText) {
			// Unlike the other text widgets, Paragraph needs an IRichText, not an ILabel.
			String template = "<p>" +
							   ((IRichText)current).getApiValue() +
							  "</p>"; 
			result.setTemplate(template);
        } else if (current.getApiWidgetName().equals("H1") &&
				current instanceof ILabel) {
			String template = "<h1>" +
							   ((ILabel)current).getApiValue() +
							  "</h1>"; 
			result.setTemplate(template);
        } else if (current.getApiWidgetName().equals("H2") &&
				current instanceof ILabel) {
			String template = "<h2>" +
							   ((ILabel)current).getApiValue() +
							  "</h2>"; 
			result.setTemplate(template);
        } else if (current.getApiWidgetName().equals("H3") &&
				current instanceof ILabel) {
			String template = "<h3>" +
							   ((ILabel)current).getApiValue() +
							  "</h3>"; 
			result.setTemplate(template);
        } else if (current.getApiWidgetName().equals("HTML injection") &&
    			current instanceof IRichText) {
        	// The rich text's value becomes the whole template, with no wrapping element.
        	String template = ((IRichText)current).getApiValue();
        	result.setTemplate(template);
		}
		return result;
	}
}
