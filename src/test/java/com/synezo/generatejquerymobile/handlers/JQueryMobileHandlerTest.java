/*
 * Tests the generate command handler. It must refuse to run when there is no active workbench
 * window. The page built from the Screen.stg Page template and a screen's content must show only
 * the Body's widgets, in order, and link only files found in the bundled app skeleton.
 */
package com.synezo.generatejquerymobile.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synezo.generatejquerymobile.TestPrototypes;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.EvaluationContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.stringtemplate.v4.AutoIndentWriter;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroupFile;

public class JQueryMobileHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(expected = ExecutionException.class)
	public void refusesWithoutActiveWorkbenchWindow() throws Exception {
		// The evaluation context has no active workbench window variable, so execute must throw
		// ExecutionException.
		ExecutionEvent event = new ExecutionEvent(new CommandManager().getCommand("generate"),
				Collections.EMPTY_MAP, null, new EvaluationContext(null, new Object()));
		new JQueryMobileHandler().execute(event);
	}

	/**
	 * Renders the Page template, read with $ as its delimiter, using the screen name as header and
	 * footer. The content comes from the private getScreenContent, called through reflection.
	 */
	private String page(IScreen screen) throws Exception {
		Method content = JQueryMobileHandler.class.getDeclaredMethod("getScreenContent", IScreen.class);
		content.setAccessible(true);
		ST page = new STGroupFile("com/synezo/generatejquerymobile/handlers/resources/Screen.stg", '$', '$').getInstanceOf("Page");
		page.add("header", screen.getApiName());
		page.add("footer", screen.getApiName());
		page.add("screencontent", content.invoke(new JQueryMobileHandler(), screen));
		StringWriter out = new StringWriter();
		page.write(new AutoIndentWriter(out));
		return out.toString();
	}

	@Test
	public void pageShowsBodyWidgetsInOrderAndLinksTheSkeleton() throws Exception {
		// Home has an H1 outside the Body that must not show up, and a Marquee that adds nothing.
		// Bare has no Body at all.
		List<IScreen> screens = TestPrototypes.load(folder.newFolder(), "<screen name='Home'>"
				+ "<label widget='H1' value='Outside'/><component widget='Body'><label widget='H1' value='Welcome'/>"
				+ "<component widget='Panel'><label widget='Button' value='Go'/></component>"
				+ "<label widget='Marquee' value='x'/><richtext widget='Paragraph' value='Some &lt;b&gt;bold&lt;/b&gt;'/>"
				+ "</component></screen><screen name='Bare'><label widget='H1' value='Lost'/></screen>");
		String home = page(screens.get(0));
		assertTrue(home, home.contains("<h1>Home</h1>") && home.contains("<h4>Home</h4>") && !home.contains("Outside"));
		// indexOf gives -1 when text is missing, so welcome > 0 and the ordering also prove
		// presence. The button nested in the Panel keeps its place, and the escaped markup in the
		// value comes out as real <b> tags.
		int welcome = home.indexOf("<h1>Welcome</h1>"), go = home.indexOf(">Go</a>"), bold = home.indexOf("<p>Some <b>bold</b></p>");
		assertTrue(home, welcome > 0 && welcome < go && go < bold);
		String bare = page(screens.get(1));
		// With no Body the content div stays empty, so the H1 "Lost" is dropped.
		assertTrue(bare, bare.contains("<h1>Bare</h1>") && bare.contains("class=\"ui-content\"></div>"));

		File zip = new File(folder.getRoot(), "app_skeleton.zip");
		Files.copy(getClass().getResourceAsStream("resources/app_skeleton.zip"), zip.toPath());
		FileUtils.unZip(zip.getPath(), folder.getRoot().getPath());
		// Each href or src must name a file under app/ in the extracted skeleton, and exactly
		// three such links are expected, so an extra link or a missing file fails.
		Matcher link = Pattern.compile("(?:href|src)=\"([^\"]+)\"").matcher(home);
		int links = 0;
		for (; link.find(); links++)
			assertTrue(link.group(1), new File(folder.getRoot(), "app/" + link.group(1)).isFile());
		assertEquals(3, links);
	}
}
