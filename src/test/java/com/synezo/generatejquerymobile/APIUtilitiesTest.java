/*
 * Tests the two tree searches against one loaded screen. The first-match search goes depth first
 * and never returns the root. The multi-name search collects matches at every depth, each parent
 * ahead of its own children.
 */
package com.synezo.generatejquerymobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ILabel;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class APIUtilitiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The loader names the root "Screen", and one label also has widget Screen, so the tree shows
	 * whether the root itself can match.
	 */
	private ICanvasComponent root() throws Exception {
		return TestPrototypes.load(folder.getRoot(), "<screen name='S'><component widget='Body'>"
				+ "<component widget='Panel'><label widget='H1' value='a'/>"
				+ "<component widget='Panel'><label widget='H1' value='b'/></component></component>"
				+ "<label widget='H1' value='c'/><label widget='Screen' value='d'/>"
				+ "</component></screen>").get(0).getApiRoot();
	}

	@Test
	public void findFirstOccurrenceSkipsTheRootAndGoesDepthFirst() throws Exception {
		ICanvasComponent root = root();
		assertEquals("a", ((ILabel) APIUtilities.findFirstOccurrenceComponent("H1", root)).getApiValue());
		// Getting "d" rather than the root, whose widget name is also Screen, shows the root is
		// never a candidate.
		assertEquals("d", ((ILabel) APIUtilities.findFirstOccurrenceComponent("Screen", root)).getApiValue());
		assertNull(APIUtilities.findFirstOccurrenceComponent("Footer", root));
	}

	@Test
	public void findComponentsCollectsNestedMatchesParentFirst() throws Exception {
		String found = "";
		// Labels add their value and other matches add their widget name, so the string records
		// the visit order: Panel, a, inner Panel, b, c. Body and the Screen label are left out
		// because their names are not in the list.
		for (ICanvasComponent c : APIUtilities.findComponents(Arrays.asList("Panel", "H1"), root()))
			found += c instanceof ILabel ? ((ILabel) c).getApiValue() : c.getApiWidgetName();
		assertEquals("PanelaPanelbc", found);
	}
}
