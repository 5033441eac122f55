/*
 * Checks the HTML template string built for each widget by loading the widgets inside a Body and
 * asking for each one's model. The tests cover lists split on bars with empty items dropped,
 * button options, and the numbering in flip switches and choice groups. They also check that a
 * wrong component kind or an unknown widget leaves the template null.
 */
package com.synezo.generatejquerymobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The body markup goes under the Body, which is the root's first child, so result[i] is the
	 * template of the i-th widget in document order.
	 */
	private String[] templates(String body) throws Exception {
		List<ICanvasComponent> components = TestPrototypes.load(folder.getRoot(),
				"<screen name='S'><component widget='Body'>" + body + "</component></screen>")
				.get(0).getApiRoot().getApiChildren().get(0).getApiChildren();
		String[] result = new String[components.size()];
		for (int i = 0; i < result.length; i++) result[i] = ComponentFactory.getComponentModel(components.get(i)).getTemplate();
		return result;
	}

	@Test
	public void listsSkipEmptyItems() throws Exception {
		// 'A||B' splits into A, an empty item and B; the empty one yields no li, and an empty
		// NavBar value gives an empty ul.
		String[] t = templates("<label widget='BasicList' value='A||B'/><label widget='NavBar' value=''/>");
		assertEquals("<ul data-role=\"listview\" data-theme=\"c\"><li><a href=\"\">A</a></li><li><a href=\"\">B</a></li></ul><br>", t[0]);
		assertEquals("<div data-role=\"navbar\"><ul></ul></div><!-- /navbar --><br>", t[1]);
	}

	@Test
	public void buttonTakesOptionsAfterTheFirstBar() throws Exception {
		// Text before the first bar becomes the button's label. Everything after that bar,
		// including the later bar and the x, is copied into the a tag as it stands, which the
		// expected prefix with check"|x shows.
		String[] t = templates("<label widget='Button' value='Go'/><label widget='Button' value='Save|data-icon=\"check\"|x'/>");
		assertTrue(t[0], t[0].startsWith("<a href=\"\" data-role=\"button\"") && t[0].endsWith(">Go</a><br>"));
		assertTrue(t[1], t[1].startsWith("<a href=\"\" data-role=\"button\" data-icon=\"check\"|x") && t[1].endsWith(">Save</a><br>"));
	}

	@Test
	public void flipSwitchesAndChoiceGroups() throws Exception {
		// For a flip switch, the first part is the off option and the second the on option, and a
		// single part gives only an off option. Checkbox and radio ids count from 1 with the
		// suffix a, as in checkbox-1a and radio-2a.
		String[] t = templates("<label widget='Flip Switch' value='No|Yes'/><label widget='Check box group' value='A|B'/>"
				+ "<label widget='Flip Switch' value='Power'/><label widget='Radio choice' value='A|B'/>");
		assertTrue(t[0], t[0].endsWith("<option value=\"off\">No</option><option value=\"on\">Yes</option></select><br>"));
		assertTrue(t[1], t[1].contains("id=\"checkbox-1a\" class=\"custom\" /><label for=\"checkbox-1a\">A</label>"));
		assertTrue(t[1], t[1].contains("id=\"checkbox-2a\" class=\"custom\" /><label for=\"checkbox-2a\">B</label></fieldset>"));
		assertTrue(t[2], t[2].endsWith("<option value=\"off\">Power</option></select><br>"));
		assertTrue(t[3], t[3].contains("<input type=\"radio\" name=\"radio-choice\" id=\"radio-1a\"/><label for=\"radio-1a\">A</label>"
				+ "<input type=\"radio\" name=\"radio-choice\" id=\"radio-2a\"/><label for=\"radio-2a\">B</label></fieldset>"));
	}

	@Test
	public void wrongTypeOrUnknownWidgetLeavesTemplateUnset() throws Exception {
		// The same widget name Paragraph gives null as a label but <p>c</p> as rich text, so the
		// choice depends on both the component kind and the name; Marquee matches nothing and
		// stays null.
		String[] t = templates("<label widget='Paragraph' value='a'/><label widget='Marquee' value='b'/><richtext widget='Paragraph' value='c'/>");
		assertNull(t[0]);
		assertNull(t[1]);
		assertEquals("<p>c</p>", t[2]);
	}
}
