/*
 * An Eclipse command handler that exports a prototype as jQuery Mobile HTML pages. execute calls
 * generateJQueryCode, which loads a prototype and asks for a destination folder. It then copies
 * and unzips a bundled app skeleton there, renders each screen through the "Page" template of
 * Screen.stg into app/<screen name>.html, and opens the app folder. getScreenContent finds the
 * screen's Body component, collects the supported widgets depth-first and turns each one into a
 * Component through ComponentFactory. Any exception stops the remaining steps and is only printed.
 */
package com.synezo.generatejquerymobile.handlers;

import com.synezo.generatejquerymobile.APIUtilities;
import com.synezo.generatejquerymobile.Component;
import com.synezo.generatejquerymobile.ComponentFactory;
import com.synezo.generatejquerymobile.Screen;
import com.synezo.prototyper.api.API;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.util.file.FileUtils;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;
import org.stringtemplate.v4.AutoIndentWriter;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;

public class JQueryMobileHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Throws ExecutionException when there is no active workbench window, so the export runs
		// only when one exists.
		HandlerUtil.getActiveWorkbenchWindowChecked(event);
		
		generateJQueryCode();
		
		return null;
	}

	/**
	 * Generate jQuery files
	 */
	protected void generateJQueryCode() {
		BufferedWriter writer = null;
		try {
			// 1. Load prototype
			IPrototype prototype = loadPrototype();
			// A null prototype, for example after the file dialog is cancelled, ends the export
			// before any folder is asked for or file written.
			if (prototype == null) return;
			
			// 2. Choose destination folder
			DirectoryDialog dialog = new DirectoryDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
			String destination_folder = dialog.open();
			// A null result means the user cancelled the folder dialog.
			if (destination_folder == null) return; 
			
			// 3. Copy base files to destination folder
			InputStream input_stream = getClass().getResourceAsStream("resources/app_skeleton.zip");
			// The skeleton is first written out as a zip inside the destination folder and then
			// unzipped there.
			copyFileToFolder(input_stream, destination_folder + File.separator + "app_skeleton.zip");
			// 4. Unzip base files
			FileUtils.unZip(destination_folder + File.separator + "app_skeleton.zip", destination_folder);
			
			// 5. Get prototype screens
			List<IScreen> screens = prototype.getApiScreens();
			
			// 6. Generate code
			for (IScreen screen : screens) {
				// Generate code from screen model
				// Get the template group
		        String groupURL = "com/synezo/generatejquerymobile/handlers/resources/Screen.stg";
		        // The '$' delimiters mean attributes in the group file are written as $name$. The
		        // group is loaded again for each screen.
		        STGroup stGroup = new STGroupFile(groupURL, '$', '$');
				
		        // instantiate a StringTemplate through a group
		        ST page = stGroup.getInstanceOf("Page");
				
				// The screen name serves as both header and footer.
				page.add("header", screen.getApiName());
				page.add("footer", screen.getApiName());
				page.add("screencontent", getScreenContent(screen));

				// store rendered template file into a directory
				File file = new File(destination_folder + File.separator + "app" + File.separator + screen.getApiName() + ".html");
				if (!file.exists()) {
					FileUtils.deepCreateFile(file);
				} 
				// Opening with append set to false overwrites any file left by an earlier export.
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
				page.write(new AutoIndentWriter(writer));
				// Closing per screen completes each file before the next. The finally block closes
				// the last writer if writing throws.
				writer.close();
			}
			
	        // Open app folder
	        Desktop.getDesktop().open(new File(destination_folder + File.separator + "app"));						
		} catch (Exception e) {
			// Errors are only printed, and execute still returns null to the workbench.
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private IPrototype loadPrototype() throws Exception {
		IPrototype prototype = API.getPrototypeLoader().loadPrototype();
		if (prototype == null) {
			// Try with an imported visual proto
			Shell shell = new Shell();
			FileDialog dialog = new FileDialog(shell);
		    String path_to_vp = dialog.open();
		    shell.dispose();
		    if (path_to_vp == null) return null;
		    
		    // procedure to make the distributed visual proto work
		    String temp_directory = System.getProperty("java.io.tmpdir");
		    // The work directory under the system temp dir is emptied first, so files from an
		    // earlier import do not mix with this one.
		    FileUtils.deepDeleteDirExceptRoot(temp_directory + File.separator + "work");
			FileUtils.unZip(path_to_vp, temp_directory + File.separator + "work");
		    prototype = API.getPrototypeLoader().loadPrototype(temp_directory + File.separator + "work");
		}
		return prototype;
	}

	private Object getScreenContent(IScreen screen) {
		// These names must match the ComponentFactory branches. A name listed here without a
		// branch gives a Component with no template, and a branch not listed here is never
		// reached.
		List<String> jquery_mobile_components = new LinkedList<String>();
		jquery_mobile_components.add("NavBar");
		jquery_mobile_components.add("BasicList");
		jquery_mobile_components.add("Button");
		jquery_mobile_components.add("Input Label");
		jquery_mobile_components.add("Input Text");
		jquery_mobile_components.add("Textarea");
		jquery_mobile_components.add("Search");
		jquery_mobile_components.add("Flip Switch");
		jquery_mobile_components.add("Slider");
		jquery_mobile_components.add("Check box group");
		jquery_mobile_components.add("Radio choice");
		jquery_mobile_components.add("Select list");
		jquery_mobile_components.add("Paragraph");
		jquery_mobile_components.add("H1");
		jquery_mobile_components.add("H2");
		jquery_mobile_components.add("H3");
		jquery_mobile_components.add("HTML injection");
		
		// The search starts at the screen root, which is skipped because
		// findFirstOccurrenceComponent ignores IRootComponent. Without a Body, no content object
		// is built.
		ICanvasComponent body_component = APIUtilities.findFirstOccurrenceComponent("Body", screen.getApiRoot());
		if (body_component == null) return null;
		
		// Components come back in depth-first pre-order, so the page order follows the component
		// tree.
		List<ICanvasComponent> components = APIUtilities.findComponents(jquery_mobile_components, body_component);
		
		List<Component> component_models = new LinkedList<Component>();
		for (ICanvasComponent current : components) {
			component_models.add(ComponentFactory.getComponentModel(current));
		}
		
		// This Screen becomes the template's screencontent attribute.
		return new Screen(component_models);
	}

	private void copyFileToFolder(InputStream input_stream, String file)
			throws Exception {
		// Open streams
		OutputStream out = new FileOutputStream(new File(file));

		// Copy file
		int read = 0;
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
		byte[] bytes = new byte[1024];
		while ((read = input_stream.read(bytes)) != -1) {
			out.write(bytes, 0, read);
		}

		// Close streams
		input_stream.close();
		out.flush();
		out.close();
	}
}
